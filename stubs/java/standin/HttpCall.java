// Back-end stand-in: one HTTP request as the stand-in sees it (through the proxy setting the app sends absolute
// URIs, so host and path are both known), with its parameters parsed from the query string and from a form,
// multipart or JSON body, and the ways to answer it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpCall {

    private final HttpExchange ex;
    private final Backend backend;
    private byte[] body;
    private Map<String, String> params;
    private Map<String, byte[]> files;
    private boolean answered;

    HttpCall(HttpExchange ex, Backend backend) {
        this.ex = ex;
        this.backend = backend;
    }

    public Backend backend() {
        return backend;
    }

    public Store store() {
        return backend.store();
    }

    public String method() {
        return ex.getRequestMethod();
    }

    /** The host the app addressed, lower case, without the port. */
    public String host() {
        URI u = ex.getRequestURI();
        String h = u.getHost();
        if (h == null) {
            h = header("Host");
            if (h.contains(":")) h = h.substring(0, h.indexOf(':'));
        }
        return h.toLowerCase();
    }

    public String path() {
        String p = ex.getRequestURI().getPath();
        return p == null || p.isEmpty() ? "/" : p;
    }

    public URI uri() {
        return ex.getRequestURI();
    }

    public String header(String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    public synchronized byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                body = out.toByteArray();
            }
        }
        return body;
    }

    public String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** Query, form, multipart text fields and the top-level members of a JSON body, by name. */
    public synchronized Map<String, String> params() throws IOException {
        if (params == null) {
            params = new LinkedHashMap<>();
            files = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = header("Content-Type").toLowerCase();
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(bodyText(), params);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(header("Content-Type"), body());
            } else if (type.startsWith("application/json") || bodyText().trim().startsWith("{")) {
                try {
                    JsonElement e = JsonParser.parseString(bodyText());
                    if (e.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                            JsonElement v = m.getValue();
                            params.put(m.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (RuntimeException ignored) {
                }
            }
        }
        return params;
    }

    /** Files of a multipart body, by field name. */
    public synchronized Map<String, byte[]> files() throws IOException {
        params();
        return files;
    }

    public void send(int status, String contentType, byte[] bytes) throws IOException {
        answered = true;
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public void sendText(int status, String text) throws IOException {
        send(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public void sendJson(JsonElement json) throws IOException {
        send(200, "application/json; charset=utf-8", Backend.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    public void notFound() throws IOException {
        sendText(404, "not found: " + uri());
    }

    boolean answered() {
        return answered;
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.indexOf('"', 1));
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            if (name != null) {
                if (attr(head, "filename") != null) {
                    files.put(name, content);
                    params.put(name + ".filename", attr(head, "filename"));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
