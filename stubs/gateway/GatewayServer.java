// Stand-in for the app's HTTP gateway (the real one can't be had): checks the sign, answers the ApiUrls actions, serves icons, pages, downloads and WeChat's OAuth URLs.
package gateway;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Start: {@code GatewayServer.main} (port argument, default 8399) or {@code GatewayServer.start(0)} from tests;
 * the app is pointed at it with the system property gateway.url = {@link #baseUrl}.
 */
public class GatewayServer {
    static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    /** The headers HttpRequests sends and SignBuilder signs (vers-code, agent-code and wwwid are left out). */
    static final String[] SIGNED_HEADERS = {"app-id", "did", "mac", "version", "nonce-str", "time-stamp", "format", "sign-type", "charset", "method"};
    private static final Color[] PALETTE = {new Color(0xF5A623), new Color(0x4A90E2), new Color(0x7ED321), new Color(0xD0021B),
            new Color(0x9013FE), new Color(0x50E3C2), new Color(0xF8E71C), new Color(0x8B572A)};

    public final String baseUrl;
    private final HttpServer server;
    private final GatewayActions actions;
    private final Map<String, byte[]> images = new HashMap<>();

    private GatewayServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        actions = new GatewayActions(baseUrl, System.getProperty("gateway.data", "stubs/gateway/gamebox-data.json"));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gateway");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts the gateway on the port (0: a free one). */
    public static GatewayServer start(int port) throws IOException {
        return new GatewayServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GatewayServer gateway = start(args.length > 0 ? Integer.parseInt(args[0]) : 8399);
        System.out.println("[gateway] listening at " + gateway.baseUrl + "  (run the app with -Dgateway.url=" + gateway.baseUrl + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1/")) {
                api(ex, ex.getRequestURI().getRawPath().substring(4));
            } else if (path.startsWith("/sns/")) {
                send(ex, 200, "application/json; charset=utf-8", actions.wechat(path, query(ex.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sdk/xieyi.php")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body>" + actions.agreement() + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/share/") && path.endsWith(".html")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>399游戏盒</title></head><body>" + actions.shareTitle(path.substring(7, path.length() - 5)) + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                download(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** {model}/{action} with POST form fields or GET /key/value path segments. */
    private void api(HttpExchange ex, String path) throws IOException {
        String[] seg = path.split("/");
        Map<String, String> params = new HashMap<>();
        if ("POST".equals(ex.getRequestMethod())) {
            params.putAll(query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        for (int i = 2; i + 1 < seg.length; i += 2) {
            params.put(seg[i], URLDecoder.decode(seg[i + 1], StandardCharsets.UTF_8));
        }
        String key = seg[0] + "_" + (seg.length > 1 ? seg[1] : "");
        JsonObject answer = new JsonObject();
        JsonObject pub = new JsonObject();
        answer.add("public_response", pub);
        try {
            if (!sign(ex, params).equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("sign")))) {
                throw new GatewayActions.Fail(40001, "签名错误");
            }
            answer.add(key + "_response", actions.answer(key, params));
            pub.addProperty("code", 20000);
        } catch (GatewayActions.Fail f) {
            JsonObject fail = new JsonObject();
            fail.addProperty("sub_msg", f.getMessage());
            answer.add(key + "_response", fail);
            pub.addProperty("code", f.code);
        }
        send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** As SignBuilder: signed headers plus params (params win), empty values left out, "k=v" sorted, joined by "&", secret appended, MD5. */
    static String sign(HttpExchange ex, Map<String, String> params) {
        Map<String, String> all = new HashMap<>();
        for (String h : SIGNED_HEADERS) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null) all.put(h, v);
        }
        all.putAll(params);
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (!e.getValue().isEmpty()) pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        return md5(String.join("&", pairs) + SIGN_SECRET);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** A solid-colour PNG; its size follows the folder (icon, avatar, shot, banner). */
    private synchronized byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            int w = 96, h = 96;
            if (path.startsWith("/shot/")) {
                w = 240;
                h = 400;
            } else if (path.startsWith("/banner/")) {
                w = 720;
                h = 300;
            }
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int rgb = PALETTE[Math.floorMod(path.hashCode(), PALETTE.length)].getRGB();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    /** A generated 256 KB file named like the APK the answers point to; "Range: bytes=N-" gets the rest from N. */
    private void download(HttpExchange ex, String path) throws IOException {
        byte[] file = new byte[256 * 1024];
        byte[] name = path.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < file.length; i++) file[i] = name[i % name.length];
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.substring(6, range.length() - 1)) : 0;
        if (from > 0 && from < file.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
            byte[] rest = new byte[file.length - from];
            System.arraycopy(file, from, rest, 0, rest.length);
            send(ex, 206, "application/vnd.android.package-archive", rest);
        } else {
            send(ex, 200, "application/vnd.android.package-archive", file);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
