package vendor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's server behind NetConstants' https URLs (api.php?s=...), on loopback
 * only. The app reaches it as its HTTPS proxy (JVM settings https.proxyHost/https.proxyPort): the
 * proxy port tunnels each CONNECT to the server, whose certificate for api.gamevendor.example is
 * made with keytool into the config's key_store; the app trusts it as its javax.net.ssl.trustStore.
 * The URLs stay as they are. Run: java stubs/vendor/VendorServer.java [port] [config file]
 * It checks each request's sig (sorted "k=v&..." pairs plus sign_key, MD5) and answers:
 *  sms/getConfig3  2000 with the "sdk" and "cp" config from its config file;
 *  pay/notify      a channel's report of a paid order (orderid, game_order, price in yuan);
 *  pay/ordercheck  2000 with orderid, game_order and price for the first check of a paid order,
 *                  3010 for a repeat, 4004 for an order not paid; 4001 for a bad sig.
 * Other requests get 404; a request to the proxy port that is not a CONNECT gets 405.
 */
public class VendorServer {
    private static final Properties config = new Properties();
    private static final Map<String, String[]> paidOrders = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> checkedOrders = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                args.length > 1 ? args[1] : "stubs/vendor/server.properties");
        System.out.println("vendor server stand-in: proxy 127.0.0.1:" + port + ", trust store " + config.getProperty("key_store"));
    }

    /** Starts the server on loopback and returns its proxy port; port 0 takes a free port. */
    public static int start(int port, String configFile) throws Exception {
        try (InputStream in = new FileInputStream(configFile)) {
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", VendorServer::handle);
        server.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "vendor-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
        return proxy.getLocalPort();
    }

    /** The server's TLS key, made with the JDK's keytool when the key store is not there yet. */
    private static SSLContext sslContext() throws Exception {
        File store = new File(config.getProperty("key_store"));
        char[] password = config.getProperty("key_store_password").toCharArray();
        if (!store.isFile()) {
            store.getAbsoluteFile().getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", store.getPath(), "-storepass", new String(password), "-alias", "vendor", "-keyalg", "RSA",
                    "-dname", "CN=api.gamevendor.example", "-ext", "SAN=dns:api.gamevendor.example", "-validity", "3650")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed for " + store);
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Answers a CONNECT, then copies bytes both ways between the client and the server. */
    private static void tunnel(Socket client, int serverPort) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), serverPort)) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException e) {
                    // the other direction has closed both sockets
                }
            }).start();
            server.getInputStream().transferTo(out);
        } catch (IOException e) {
            // the client or the server went away
        }
    }

    /** The config in force; a test may change it. */
    public static Properties config() {
        return config;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String action = exchange.getRequestURI().getPath().endsWith("/api.php") ? parse(query).get("s") : null;
        String answer;
        if ("pay/notify".equals(action)) {
            paidOrders.put(params.get("orderid"), new String[] {params.get("game_order"), params.get("price")});
            answer = "{\"code\":2000,\"msg\":\"ok\"}";
        } else if (("sms/getConfig3".equals(action) || "pay/ordercheck".equals(action)) && !sigOk(params)) {
            answer = "{\"code\":4001,\"msg\":\"sig error\"}";
        } else if ("sms/getConfig3".equals(action)) {
            answer = "{\"code\":2000,\"msg\":\"ok\",\"sdk\":{\"snow_pay_open\":" + config.getProperty("snow_pay_open", "0")
                    + ",\"channel_pay\":" + config.getProperty("channel_pay", "0")
                    + ",\"snow_pay_first\":" + config.getProperty("snow_pay_first", "0")
                    + "},\"cp\":" + config.getProperty("cp", "{}") + "}";
        } else if ("pay/ordercheck".equals(action)) {
            String orderId = params.get("orderid");
            String[] order = paidOrders.get(String.valueOf(orderId));
            int code = order == null ? 4004 : checkedOrders.putIfAbsent(orderId, true) == null ? 2000 : 3010;
            answer = "{\"code\":" + code + ",\"msg\":\"" + (code == 2000 ? "ok" : code == 3010 ? "already checked" : "order not paid")
                    + "\",\"orderid\":\"" + orderId + "\",\"game_order\":\"" + (order == null ? "" : order[0])
                    + "\",\"price\":\"" + (order == null ? "" : order[1]) + "\"}";
        } else {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"code\":404,\"msg\":\"not found\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean sigOk(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sig")) {
                text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        text.append(config.getProperty("sign_key", ""));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(params.get("sig"));
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new TreeMap<>();
        for (String pair : form == null ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
