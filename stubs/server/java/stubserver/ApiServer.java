// Stand-in for the app's web service (all the hosts its api/ApiHelper* classes and screens call):
// an HTTPS server on 127.0.0.1:443 in the same JVM, started once. The JVM maps the app's host
// names here with -Djdk.net.hosts.file and trusts the certificate made by stubs/server/setup.sh.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {

    public static final Gson gson = new GsonBuilder().serializeNulls().create();

    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static final String[] PARTS = {"MainApi", "AccountApi", "TrainApi", "BusApi", "FlightApi",
            "InsuranceApi", "HotelApi", "CarRentalApi", "Bank", "CommonApi"};
    private static final Router router = new Router();
    private static final Map<String, JsonObject> data = new HashMap<>();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started)
            return;
        for (String part : PARTS) {
            try {
                Class.forName("stubserver." + part).getMethod("register", Router.class).invoke(null, router);
            } catch (ClassNotFoundException e) {
                // that part is not written yet
            }
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/stub-keystore.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ApiServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it, so the
        // server does not keep the JVM alive after the tests.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        started = true;
        Log.i("listening on https://127.0.0.1:443");
    }

    /** The data file stubs/server/data/<part>.json (folder: system property stub.data), read once. */
    public static synchronized JsonObject data(String part) {
        return data.computeIfAbsent(part, p -> {
            try {
                String dir = System.getProperty("stub.data", "stubs/server/data");
                String text = new String(Files.readAllBytes(Paths.get(dir, p + ".json")), StandardCharsets.UTF_8);
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A JSON object from key/value pairs; values go through Gson. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            object.add((String) keysAndValues[i], gson.toJsonTree(keysAndValues[i + 1]));
        return object;
    }

    private static void handle(HttpExchange exchange) {
        Reply reply;
        Req req = null;
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+$", "");
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
                body = "";
            }
            String token = exchange.getRequestHeaders().getFirst("Oauth-Token");
            req = new Req(exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("Host"),
                    URLDecoder.decode(path, "UTF-8"), token == null || token.isEmpty() ? null : token, params, body);
            Router.Handler handler = router.find(req);
            if (handler == null) {
                reply = Reply.json(404, obj("status", 404, "message", "not found"));
            } else {
                Object result = handler.handle(req);
                reply = result instanceof Reply ? (Reply) result : Reply.json(200, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("status", 500, "message", String.valueOf(e)));
        }
        Log.i(exchange.getRequestMethod() + " " + (req == null ? "" : req.host + req.path + " " + req.params)
                + " -> " + reply.code);
        try {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void parse(String text, Map<String, String> params) throws Exception {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
