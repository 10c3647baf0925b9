package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import galdafen.logomaker.esportdesigner.Api.Model.UrlUtils;

/**
 * Stand-in for the app's content server and feedback endpoint, which cannot be had here. It
 * listens on 127.0.0.1 (a free port) and serves the folder stubs/content:
 * <ul>
 * <li>POST /pg_logo_maker/data.php: the categories, built from the folders under logo_maker/
 * (a folder "1_Gaming" is category 1, "Gaming"; its thumb.png is the category thumbnail and each
 * of its template JSON files, with the PNG of the same name, is one template);</li>
 * <li>GET any file below stubs/content;</li>
 * <li>POST /feedback: keeps the form that was sent and answers success.</li>
 * </ul>
 * {@link #start()} points the app's UrlUtils settings at it.
 */
public final class ContentServer {

    public static final File ROOT = new File("stubs/content");
    /** Every feedback form body received, in order. */
    public static final List<String> feedback = new ArrayList<>();
    /** The path of every request received, in order. */
    public static final List<String> requests = new ArrayList<>();
    private static HttpServer server;

    private ContentServer() {
    }

    /** Starts the server once and points UrlUtils at it; returns its base address. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        UrlUtils.BaseUrl = base + "/pg_logo_maker/data.php";
        UrlUtils.ContentUrl = base + "/logo_maker";
        UrlUtils.StickerUrl = base + "/pg_logo_maker/";
        UrlUtils.FeedbackUrl = base + "/feedback";
        return base;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getPath(), StandardCharsets.UTF_8.name());
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (requests) {
            requests.add(path);
        }
        try {
            if (path.equals("/pg_logo_maker/data.php")) {
                send(exchange, 200, categories().toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/feedback")) {
                synchronized (feedback) {
                    feedback.add(new String(body, StandardCharsets.UTF_8));
                }
                send(exchange, 200, "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                File file = new File(ROOT, path);
                boolean inside = file.getCanonicalPath().startsWith(ROOT.getCanonicalPath() + File.separator);
                if (inside && file.isFile()) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            }
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject categories() throws Exception {
        JSONArray data = new JSONArray();
        File[] folders = new File(ROOT, "logo_maker").listFiles(File::isDirectory);
        Arrays.sort(folders);
        for (File folder : folders) {
            String name = folder.getName();
            JSONObject category = new JSONObject();
            category.put("cat_id", name.substring(0, name.indexOf('_')));
            category.put("cat_name", name.substring(name.indexOf('_') + 1));
            category.put("cat_thumb", "/" + name + "/thumb.png");
            JSONArray templates = new JSONArray();
            File[] jsons = folder.listFiles((dir, file) -> file.endsWith(".json"));
            Arrays.sort(jsons);
            for (File json : jsons) {
                String stem = "/" + name + "/" + json.getName().replace(".json", "");
                templates.put(new JSONObject().put("logo", stem + ".png").put("thumb", stem + ".png")
                        .put("json_link", stem + ".json"));
            }
            category.put("cat_data", templates);
            data.put(category);
        }
        return new JSONObject().put("data", data);
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
