// Back-end stand-in: all data the stand-in keeps in memory. Loaded from /standin/seed.json: "global" tables
// (tenants, menus, app versions) and one set of tables per tenant ("tenants": {sysid: {table: [rows]}}).
// Text in the seed may hold date tokens: ${today}, ${today-3}, ${now}, ${today:yyyyMMdd}.
// Also keeps the files the stand-in serves (generated download files, uploaded images).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {

    public static final String SEED = "/standin/seed.json";

    private final Db global;
    private final Map<String, Db> tenants = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    public static class StoredFile {
        public final byte[] bytes;
        public final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    public Store(JsonObject seed) {
        seed = expand(seed).getAsJsonObject();
        global = new Db(seed.has("global") ? seed.getAsJsonObject("global") : null);
        if (seed.has("tenants")) {
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tenants").entrySet()) {
                tenants.put(t.getKey(), new Db(t.getValue().getAsJsonObject()));
            }
        }
    }

    /** A fresh store from the seed file on the class path. */
    public static Store load() {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException("seed not found on the class path: " + SEED);
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(r).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Db global() {
        return global;
    }

    /** The tables of one tenant (by sysid), or null when there is no such tenant. */
    public synchronized Db tenant(String sysid) {
        return tenants.get(sysid);
    }

    /** The sys_tenant row for a tenant code (企业号) or null. */
    public JsonObject tenantByCode(String code) {
        return global.first("sys_tenant", Json.eq("code", code));
    }

    public JsonObject tenantById(String sysid) {
        return global.first("sys_tenant", Json.eq("id", sysid));
    }

    public void putFile(String name, byte[] bytes, String contentType) {
        files.put(name, new StoredFile(bytes, contentType));
    }

    public StoredFile file(String name) {
        return files.get(name);
    }

    public boolean removeFile(String name) {
        return files.remove(name) != null;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static final Pattern TOKEN = Pattern.compile("\\$\\{(today|now)([+-]\\d+)?(?::([^}]+))?}");

    private static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), expand(x.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(expand(x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("${")) {
            Matcher m = TOKEN.matcher(e.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                if (m.group(2) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(2)));
                String pattern = m.group(3) != null ? m.group(3) : m.group(1).equals("now") ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
                m.appendReplacement(sb, Matcher.quoteReplacement(new SimpleDateFormat(pattern).format(c.getTime())));
            }
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }
}
