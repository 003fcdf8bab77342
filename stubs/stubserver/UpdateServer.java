// Stand-in for the app's version server, which cannot be had: it answers the version request from
// the data file version.json in the served folder and serves every file of that folder by its path
// (the update APK, the files a page previews). Run: UpdateServer [port [folder]].
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class UpdateServer {
    static final String VERSION_PATH = "/api/trip2-enterprise-business/trip-version/selectTripVersion";

    private UpdateServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dir = new File(args.length > 1 ? args[1] : ".");
        HttpServer server = start(port, dir);
        System.out.println("Serving " + dir.getAbsolutePath() + " on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving dir on port (0 picks a free one); stop it with stop(0). */
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dir) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod()) && VERSION_PATH.equals(path)) {
            JsonObject request;
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                request = JsonParser.parseReader(body).getAsJsonObject();
            }
            send(exchange, 200, "application/json; charset=utf-8", versionAnswer(new File(dir, "version.json"), request));
            return;
        }
        File file = new File(dir, path).getCanonicalFile();
        if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile() || !file.toPath().startsWith(dir.getCanonicalFile().toPath())) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /**
     * The answer as VersionBeanYL reads it (code, message, data) with BaseResponse's status: data
     * holds version.json's appVersion, apkUrl, updateContent and needUpdate, and the request's
     * currentVersion.
     */
    private static byte[] versionAnswer(File versionFile, JsonObject request) throws IOException {
        JsonObject version;
        try (Reader reader = Files.newBufferedReader(versionFile.toPath(), StandardCharsets.UTF_8)) {
            version = JsonParser.parseReader(reader).getAsJsonObject();
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"appVersion", "apkUrl", "updateContent", "needUpdate"}) {
            data.add(key, version.get(key));
        }
        data.add("currentVersion", request.get("currentVersion"));
        JsonObject answer = new JsonObject();
        answer.add("code", version.get("code"));
        answer.addProperty("status", 200);
        answer.addProperty("message", "");
        answer.add("data", data);
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
