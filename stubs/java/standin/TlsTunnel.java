// Back-end stand-in: the https side of the proxy setting. The app's https URLs (the API, util/Api, and the scan-pay
// gateways, util/scanpay) come to this port of 127.0.0.1 as "CONNECT host:port"; it answers 200, takes the TLS
// handshake as the server with the stand-in's own key (/standin/standin.p12, a self-signed certificate that names
// their hosts, which Backend.configureProxy also makes the JVM's trust store) and passes the plain HTTP inside to the stand-in's HTTP
// server, which routes it by host and path like any other request. Plain JDK javax.net.ssl (the provider the JVM
// puts first: the JDK's, or Conscrypt under Robolectric).
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsTunnel {

    public static final String KEY_STORE = "/standin/standin.p12";
    public static final String PASSWORD = "standin";

    private final int target;
    private final SSLSocketFactory tls;
    private final ServerSocket server;
    private final ExecutorService pool;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    /** Listens on a free port of 127.0.0.1 and passes what it decrypts to the HTTP server on target. */
    TlsTunnel(int target) throws IOException, GeneralSecurityException {
        this.target = target;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = TlsTunnel.class.getResourceAsStream(KEY_STORE)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-tls");
            t.setDaemon(true);
            return t;
        });
        pool.execute(this::accept);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Closes the port and every open connection, which ends the tunnel's threads. */
    void stop() {
        close(server);
        for (Socket s : open) close(s);
        pool.shutdownNow();
    }

    /** The key store's file, for the trust store property (which takes a path): target/classes/standin/standin.p12. */
    static String keyStoreFile() {
        try {
            return Paths.get(TlsTunnel.class.getResource(KEY_STORE).toURI()).toString();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                open.add(client);
                pool.execute(() -> tunnel(client));
            } catch (IOException | RuntimeException e) {
                return;
            }
        }
    }

    /** CONNECT answered with 200, then TLS as the server; the plain HTTP inside goes both ways to the HTTP server. */
    private void tunnel(Socket client) {
        SSLSocket secure = null;
        Socket http = null;
        try {
            String head = readHead(client.getInputStream());
            if (!head.startsWith("CONNECT ")) return;
            OutputStream out = client.getOutputStream();
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // Layered over the accepted socket in server mode (the form both the JDK's provider and Conscrypt, which
            // Robolectric puts first, take).
            secure = (SSLSocket) tls.createSocket(client, client.getInetAddress().getHostAddress(), client.getPort(), true);
            secure.setUseClientMode(false);
            open.add(secure);
            http = new Socket(InetAddress.getByName("127.0.0.1"), target);
            open.add(http);
            Socket from = http;
            Socket to = secure;
            pool.execute(() -> pipe(from, to));
            pipe(secure, http);
        } catch (IOException | RuntimeException e) {
            // the app or the stand-in closed the connection
        } finally {
            for (Socket s : new Socket[] {client, secure, http}) {
                if (s == null) continue;
                close(s);
                open.remove(s);
            }
        }
    }

    /** The request line and headers, up to the empty line (read a byte at a time: nothing after it is taken). */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        int c;
        while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) >= 0) head.append((char) c);
        return head.toString();
    }

    /** Copies until either side ends, then closes both. */
    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
