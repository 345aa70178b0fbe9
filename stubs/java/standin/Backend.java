// Back-end stand-in: stands in for the app's back-end (util/Api, util/HttpClient), its download server
// (Api.URL_DOWN), the version file host and the payment gateways (util/scanpay). A plain JDK HTTP server on
// 127.0.0.1; the app reaches it through the JVM's proxy properties (configureProxy; https through TlsTunnel), so
// every URL in the app stays as written. API calls are routed by model/fun, everything else by host and path.
// The API and the payment gateways are https (tlsPath): they answer only what came through TlsTunnel.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    public static final int DEFAULT_PORT = 8899;
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The TLS tunnel port of each running stand-in, by its HTTP port (what configureProxy is given). */
    private static final Map<Integer, Integer> TLS_PORTS = new ConcurrentHashMap<>();

    private final Store store;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final AtomicInteger logins = new AtomicInteger();
    private HttpServer server;
    private ExecutorService pool;
    private TlsTunnel tunnel;
    private boolean log = !"false".equals(System.getProperty("standin.log"));

    private static class Route {
        final String host;
        final String prefix;
        final PathHandler handler;
        final boolean tls;

        Route(String host, String prefix, PathHandler handler, boolean tls) {
            this.host = host;
            this.prefix = prefix;
            this.handler = handler;
            this.tls = tls;
        }
    }

    /** A stand-in with a fresh copy of the seed data. */
    public Backend() {
        this(Store.load());
    }

    public Backend(Store store) {
        this.store = store;
        tlsPath(null, "/sysapi/", this::api);
        // The areas of the API. Each later area adds its class here.
        register(new SystemApi());
        register(new BaseApi());
        register(new DownloadApi());
        register(new WarehouseApi());
        register(new MasterDataApi());
        register(new CashApi());
        register(new BillApi());
        register(new ReportApi());
    }

    public void register(Area area) {
        area.install(this);
    }

    /** Adds model/fun; model matches without regard to case (the app sends system.Mlogin and system.mlogin), fun too. */
    public void endpoint(String model, String fun, Endpoint endpoint) {
        endpoints.put(key(model, fun), endpoint);
    }

    /** Adds a plain HTTP route: host (null = any) and a path prefix; a host match, then the longest prefix, wins. */
    public void path(String host, String prefix, PathHandler handler) {
        routes.add(new Route(host == null ? null : host.toLowerCase(Locale.ROOT), prefix, handler, false));
    }

    /** Adds an https route, like path: it answers only requests that came through the TLS tunnel. */
    public void tlsPath(String host, String prefix, PathHandler handler) {
        routes.add(new Route(host == null ? null : host.toLowerCase(Locale.ROOT), prefix, handler, true));
    }

    public Store store() {
        return store;
    }

    /** A new session id for a login; Request reads the tenant and user back from it. */
    String newLogid(String sysid, String userId) {
        return sysid + "-" + userId + "-" + logins.incrementAndGet();
    }

    private static String key(String model, String fun) {
        return (model == null ? "" : model.toLowerCase(Locale.ROOT)) + "/" + (fun == null ? "" : fun.toLowerCase(Locale.ROOT));
    }

    // ---- server ----

    public synchronized int start(int port) {
        if (server != null) return getPort();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            HttpCall call = new HttpCall(ex, this);
            try {
                dispatch(call);
            } catch (Throwable t) {
                t.printStackTrace();
                if (!call.answered()) call.sendText(500, String.valueOf(t));
            } finally {
                ex.close();
            }
        });
        server.start();
        try {
            tunnel = new TlsTunnel(getPort());
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot start the TLS tunnel", e);
        }
        TLS_PORTS.put(getPort(), tunnel.port());
        return getPort();
    }

    /** Starts on a free port and returns it. */
    public int start() {
        return start(0);
    }

    public synchronized void stop() {
        if (server != null) {
            TLS_PORTS.remove(getPort());
            tunnel.stop();
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public synchronized int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /**
     * Sends the JVM's plain-HTTP traffic (OkHttp, HttpURLConnection) to the stand-in on 127.0.0.1:port, and its https
     * traffic to that stand-in's TLS tunnel, with the stand-in's own key store as the JVM's trust store.
     */
    public static void configureProxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Integer tls = TLS_PORTS.get(port);
        if (tls == null) return;
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tls));
        System.setProperty("javax.net.ssl.trustStore", TlsTunnel.keyStoreFile());
        System.setProperty("javax.net.ssl.trustStorePassword", TlsTunnel.PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Backend backend = new Backend();
        port = backend.start(port);
        System.out.println("standin back-end listening on 127.0.0.1:" + port);
        System.out.println("use it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort="
                + TLS_PORTS.get(port) + " -Djavax.net.ssl.trustStore=" + TlsTunnel.keyStoreFile() + " -Djavax.net.ssl.trustStorePassword="
                + TlsTunnel.PASSWORD + " -Djavax.net.ssl.trustStoreType=PKCS12");
    }

    // ---- routing ----

    private void dispatch(HttpCall call) throws IOException {
        String host = call.host();
        String path = call.path();
        Route best = null;
        for (Route r : routes) {
            if (!path.startsWith(r.prefix) && !(path + "/").equals(r.prefix)) continue;
            if (r.host != null && !r.host.equals(host)) continue;
            if (best == null || (best.host == null && r.host != null)
                    || ((best.host == null) == (r.host == null) && r.prefix.length() > best.prefix.length())) {
                best = r;
            }
        }
        if (best == null) {
            call.notFound();
            return;
        }
        // Through the proxy a plain request has an absolute URI; one through TlsTunnel has a relative one.
        if (best.tls && call.uri().getHost() != null) {
            call.sendText(400, "plain HTTP request sent to an https server");
            return;
        }
        best.handler.handle(call);
    }

    /** POST …/sysapi/ with model, fun, pds: answered with {"errCode","errMsg","result"}. */
    private void api(HttpCall call) throws IOException {
        Map<String, String> params = call.params();
        Request req = new Request(params.get("model"), params.get("fun"), params, call.files(), call);
        JsonObject answer = new JsonObject();
        Endpoint e = endpoints.get(key(req.model, req.fun));
        try {
            if (e == null) throw new ApiError("404", "接口不存在:" + req.model + "/" + req.fun);
            Object result = e.handle(req);
            answer.addProperty("errCode", "100");
            answer.addProperty("errMsg", "成功");
            answer.add("result", toJson(result));
            for (Map.Entry<String, JsonElement> m : req.topMembers().entrySet()) answer.add(m.getKey(), m.getValue());
        } catch (ApiError err) {
            answer = new JsonObject();
            answer.addProperty("errCode", err.errCode);
            answer.addProperty("errMsg", err.getMessage());
            answer.addProperty("result", "");
        } catch (RuntimeException ex) {
            ex.printStackTrace();
            answer = new JsonObject();
            answer.addProperty("errCode", "500");
            answer.addProperty("errMsg", "服务器内部错误:" + ex);
            answer.addProperty("result", "");
        }
        if (log) {
            System.out.println("[standin] " + req.model + "/" + req.fun + " -> " + answer.get("errCode").getAsString()
                    + ("100".equals(answer.get("errCode").getAsString()) ? "" : " " + answer.get("errMsg").getAsString()));
        }
        call.send(200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static JsonElement toJson(Object result) {
        if (result == null) return new JsonPrimitive("");
        if (result instanceof JsonElement) return (JsonElement) result;
        if (result instanceof String) return new JsonPrimitive((String) result);
        if (result instanceof Number) return new JsonPrimitive((Number) result);
        if (result instanceof Boolean) return new JsonPrimitive((Boolean) result);
        return GSON.toJsonTree(result);
    }
}
