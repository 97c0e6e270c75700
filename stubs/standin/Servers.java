package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.zallatra.pkuszh.util.encrypt.DataEncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * STAND-IN for the hospital's servers (not their code): index.hospital-app.example, service.hospital-app.example and
 * api.hospital.example over https on 443, staging.hospital-app.example over http on 80, consult.hospital-app.example
 * over http on 9800. It answers only from replies handed to it by a test or run; it holds no answers of its own.
 *
 * <p>The app is pointed at it by settings, not by its URLs: the JVM hosts file named by -Djdk.net.hosts.file (written
 * by start() with the address bound) and -Djavax.net.ssl.trustStore=src/test/standin/standin.p12, the self-signed
 * certificate the https server presents (surefire's argLine in pom.xml sets both).
 *
 * <pre>
 * Servers.start();                                    // once per JVM, later calls do nothing
 * Servers.clear();                                    // forget replies and requests (call in @Before)
 * Servers.reply("user/doLogin", "{\"status\":1,\"msg\":\"ok\",\"data\":{...}}");
 *     // key: "c/a" of app_index.php?c=..&a=.., else the URL path, e.g. "wechat/getMyBalance/v1",
 *     // "csm-saas/app/getPatientPlan.action", "wechat/images/code.png"
 * ... app code runs; idle the main looper until done (src/test: standin.Idle.until(...)) ...
 * Servers.requests("user/doLogin")   // one map per request: query, form fields and the fields decoded from signpush
 * Servers.files("user/doIcon")       // file parts of the last multipart request: part name -> bytes
 * </pre>
 * A key without a reply answers 404. A reply goes out DES-encoded (DataEncryptUtils) when the request carried
 * signpush, as-is otherwise (the JsonNotDes path, images); a JSON object reply gets request_timestamp = the request's
 * pushtime. As its own process: {@code java -Djdk.net.hosts.file=.. -cp <classpath> standin.Servers <replyDir>}
 * answers key k from the file replyDir/k.
 */
public class Servers {
    static final String[] HTTPS_HOSTS = {"index.hospital-app.example", "service.hospital-app.example", "api.hospital.example"};
    static final String[] HTTP_HOSTS = {"staging.hospital-app.example", "consult.hospital-app.example"};
    /** JVM-wide state of JDK types only, so that every class loader (Robolectric sandboxes) sees one server. */
    private static final String STATE = "standin.state";

    public static void main(String[] args) {
        replyFrom(new File(args[0]));
        start();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> state() {
        synchronized (System.getProperties()) {
            Map<String, Object> state = (Map<String, Object>) System.getProperties().get(STATE);
            if (state == null) {
                state = new ConcurrentHashMap<>();
                state.put("replies", new ConcurrentHashMap<String, byte[]>());
                state.put("log", Collections.synchronizedList(new ArrayList<Object[]>()));
                System.getProperties().put(STATE, state);
            }
            return state;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> replies() {
        return (Map<String, byte[]>) state().get("replies");
    }

    @SuppressWarnings("unchecked")
    private static List<Object[]> log() {
        return (List<Object[]>) state().get("log");
    }

    public static void start() {
        Map<String, Object> state = state();
        synchronized (state) {
            if (state.containsKey("address")) {
                return;
            }
            String address = "127.0.0.1";
            try {
                bind(address);
            } catch (BindException e) {
                // another run holds the ports on 127.0.0.1: take a loopback address of this process
                long pid = ProcessHandle.current().pid();
                address = "127." + ((pid >> 8) & 255) + "." + (pid & 255) + ".2";
                System.err.println("standin: ports busy on 127.0.0.1, serving on " + address);
                try {
                    bind(address);
                } catch (IOException e2) {
                    throw new IllegalStateException("standin: cannot bind 443/80/9800", e2);
                }
            } catch (IOException e) {
                throw new IllegalStateException("standin: cannot bind 443/80/9800", e);
            }
            writeHostsFile(address);
            state.put("address", address);
        }
    }

    /** Answers key with body from now on. */
    public static void reply(String key, String body) {
        replies().put(key, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers each key without a reply() from the file dir/key, if there is one. */
    public static void replyFrom(File dir) {
        state().put("dir", dir);
    }

    public static void clear() {
        replies().clear();
        log().clear();
        state().remove("dir");
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> requests(String key) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (log()) {
            for (Object[] entry : log()) {
                if (entry[0].equals(key)) {
                    found.add((Map<String, String>) entry[1]);
                }
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, byte[]> files(String key) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        synchronized (log()) {
            for (Object[] entry : log()) {
                if (entry[0].equals(key)) {
                    files = (Map<String, byte[]>) entry[2];
                }
            }
        }
        return files;
    }

    private static void bind(String address) throws IOException {
        List<HttpServer> servers = new ArrayList<>();
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            servers.add(https);
            servers.add(HttpServer.create(new InetSocketAddress(address, 80), 0));
            servers.add(HttpServer.create(new InetSocketAddress(address, 9800), 0));
        } catch (IOException e) {
            for (HttpServer server : servers) {
                server.stop(0);
            }
            throw e;
        }
        for (HttpServer server : servers) {
            server.createContext("/", Servers::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "standin");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("standin.keystore", System.getProperty("javax.net.ssl.trustStore"));
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        try (InputStream in = new FileInputStream(path)) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void writeHostsFile(String address) {
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null) {
            return;
        }
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HTTPS_HOSTS) {
            hosts.append(address).append(' ').append(host).append('\n');
        }
        for (String host : HTTP_HOSTS) {
            hosts.append(address).append(' ').append(host).append('\n');
        }
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            boolean signed = params.containsKey("signpush");
            if (signed) {
                JSONObject fields = new JSONObject(DataEncryptUtils.decrypt(params.remove("signpush")));
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    params.put(name, fields.getString(name));
                }
            }
            String key = params.containsKey("c") && params.containsKey("a") ? params.get("c") + "/" + params.get("a")
                    : exchange.getRequestURI().getPath().substring(1);
            log().add(new Object[]{key, params, files});

            byte[] reply = replies().get(key);
            File dir = (File) state().get("dir");
            if (reply == null && dir != null && new File(dir, key).isFile()) {
                reply = Files.readAllBytes(new File(dir, key).toPath());
            }
            if (reply == null) {
                send(exchange, 404, ("standin: no reply for " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(reply, StandardCharsets.UTF_8);
            if (params.containsKey("pushtime") && text.trim().startsWith("{")) {
                text = new JSONObject(text).put("request_timestamp", params.get("pushtime")).toString();
                reply = text.getBytes(StandardCharsets.UTF_8);
            }
            if (signed) {
                reply = DataEncryptUtils.encrypt(text).getBytes(StandardCharsets.UTF_8);
            }
            send(exchange, 200, reply);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: text parts into params, parts with a filename into files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] parts = all.split("--" + java.util.regex.Pattern.quote(boundary));
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i];
            if (part.startsWith("--")) {
                break;
            }
            int split = part.indexOf("\r\n\r\n");
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
