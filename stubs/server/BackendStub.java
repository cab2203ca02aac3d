// Stands in for the app's backend: splash config, video feed, captcha + SMS-code accounts and media files.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Serves the app's backend endpoints from a local HTTP server bound to the loopback address only,
 * with splash settings and the video feed read from JSON files under the data folder and every
 * other path served as a file from that folder. Captchas, SMS codes and accounts live only in
 * in-memory maps, so all of them are lost when the process stops. The SMS code is printed to
 * standard output rather than sent to the phone. Login therefore takes calls in this order: fetch
 * the captcha image, which sets the captchaId cookie; post the phone and the captcha text to
 * verifycode, which logs a six-digit code; then post that code to register or login, which
 * consumes it on success. Root-relative image and play URLs in the JSON replies are rewritten to
 * absolute URLs using the request's Host header. The nested Json class parses only the shapes the
 * data files use.
 */
public class BackendStub {
    static final Path DATA = Path.of(System.getProperty("backend.data", "stubs/server/data")).toAbsolutePath().normalize();
    static final SecureRandom RND = new SecureRandom();
    static final String COOKIE = "captchaId";
    static final Map<String, String> captchas = new ConcurrentHashMap<>(); // cookie id -> captcha text
    static final Map<String, String> codes = new ConcurrentHashMap<>();    // phone -> SMS code
    static final Map<String, String> accounts = new ConcurrentHashMap<>(); // phone -> userId
    static final AtomicLong userIds = new AtomicLong(100000);
    static final Map<String, String> TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "m3u8", "application/vnd.apple.mpegurl", "ts", "video/mp2t", "mp4", "video/mp4",
            "json", "application/json; charset=utf-8", "html", "text/html; charset=utf-8");

    public static HttpServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
            try {
                handle(ex);
            } catch (Exception e) {
                if (!(e instanceof IOException)) e.printStackTrace();
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub on http://127.0.0.1:" + server.getAddress().getPort() + ", data " + DATA);
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> f = form(ex.getRequestURI().getRawQuery());
        f.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        String phone = f.getOrDefault("phone", "").trim();
        switch (path) {
            case "/splash/setting" -> {
                @SuppressWarnings("unchecked") Map<String, Object> cfg = (Map<String, Object>) new Json(read("splash.json")).value();
                cfg.computeIfPresent("navbarBackgroundImage", (k, v) -> abs(base, v));
                cfg.computeIfPresent("showImages", (k, v) -> ((List<?>) v).stream().map(u -> abs(base, u)).collect(Collectors.toList()));
                json(ex, cfg);
            }
            case "/video/feed" -> {
                int pageNo = num(f.get("pageNo"), 0), pageSize = num(f.get("pageSize"), 10), subject = num(f.get("subjectId"), 0);
                List<Object> page = ((List<?>) new Json(read("feed.json")).value()).stream()
                        .map(r -> { @SuppressWarnings("unchecked") Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) r); return m; })
                        .filter(r -> subject == 0 || ((Number) r.get("subjectId")).intValue() == subject)
                        .skip(pageNo < 0 ? Long.MAX_VALUE : (long) pageNo * pageSize).limit(Math.max(pageSize, 0))
                        .peek(r -> { r.computeIfPresent("picPath", (k, v) -> abs(base, v)); r.computeIfPresent("playUrl", (k, v) -> abs(base, v)); })
                        .collect(Collectors.toList());
                Map<String, Object> reply = reply(true, page, null);
                reply.put("retCd", 0);
                json(ex, reply);
            }
            case "/video-center/user/verifyImgCode" -> captcha(ex);
            case "/video-center/user/verifycode" -> {
                String code = f.getOrDefault("code", "").trim();
                if (!phone.matches("1[3-9]\\d{9}")) json(ex, fail("phone", "请输入正确的手机号"));
                else if (code.isEmpty() || cookieIds(ex).stream().map(captchas::get).noneMatch(code::equalsIgnoreCase))
                    json(ex, fail("code", "图形验证码错误"));
                else {
                    String sms = String.format("%06d", RND.nextInt(1_000_000));
                    codes.put(phone, sms);
                    System.out.println("SMS code for " + phone + " (type " + f.get("type") + "): " + sms);
                    json(ex, reply(true, Map.of("code", 200), null));
                }
            }
            case "/video-center/user/register", "/video-center/user/login" -> {
                boolean register = path.endsWith("register");
                String vc = f.getOrDefault("verifycode", "").trim();
                if (vc.isEmpty() || !vc.equals(codes.get(phone))) json(ex, fail("verifycode", "验证码错误"));
                else if (register && accounts.putIfAbsent(phone, String.valueOf(userIds.incrementAndGet())) != null)
                    json(ex, fail("phone", "该手机号已注册"));
                else if (!accounts.containsKey(phone)) json(ex, fail("phone", "该手机号未注册"));
                else {
                    codes.remove(phone);
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("pass", true);
                    user.put("phone", phone);
                    user.put("userId", accounts.get(phone));
                    json(ex, reply(true, user, null));
                }
            }
            case "/video-center/user/unregister" ->
                    json(ex, accounts.remove(phone) != null ? reply(true, null, null) : fail("phone", "该手机号未注册"));
            default -> file(ex, path);
        }
    }

    static void captcha(HttpExchange ex) throws IOException {
        String id = cookieIds(ex).stream().filter(captchas::containsKey).findFirst().orElse(null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/; HttpOnly");
        }
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789", text = "";
        for (int i = 0; i < 4; i++) text += chars.charAt(RND.nextInt(chars.length()));
        captchas.put(id, text);
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(235, 240, 245));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
            g.drawLine(RND.nextInt(100), RND.nextInt(40), RND.nextInt(100), RND.nextInt(40));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(RND.nextInt(120), RND.nextInt(120), RND.nextInt(120)));
            g.drawString(String.valueOf(text.charAt(i)), 8 + i * 22, 29 + RND.nextInt(7) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        send(ex, 200, "image/png", png.toByteArray());
    }

    static void file(HttpExchange ex, String path) throws IOException {
        Path f = DATA.resolve(path.substring(1)).normalize();
        if (!f.startsWith(DATA) || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = f.getFileName().toString();
        send(ex, 200, TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1), "application/octet-stream"), Files.readAllBytes(f));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
        }
    }

    static void json(HttpExchange ex, Object o) throws IOException {
        send(ex, 200, TYPES.get("json"), Json.write(o).getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, Object> reply(boolean success, Object data, Map<String, Object> error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("error", error);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String field, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("code", "400");
        e.put("message", message);
        e.put("field", field);
        return reply(false, null, e);
    }

    static List<String> cookieIds(HttpExchange ex) {
        List<String> ids = new ArrayList<>();
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";"))
                if (c.trim().startsWith(COOKIE + "=")) ids.add(c.trim().substring(COOKIE.length() + 1));
        return ids;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        return m;
    }

    static int num(String s, int def) {
        try {
            return s == null || s.isBlank() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Object abs(String base, Object url) {
        return url instanceof String u && u.startsWith("/") ? base + u : url;
    }

    static String read(String name) throws IOException {
        return Files.readString(DATA.resolve(name));
    }

    /** Just enough JSON for the data files: objects, arrays, strings, numbers, true/false/null. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                if (close('}')) return m;
                do {
                    ws();
                    String k = (String) value();
                    ws();
                    i++; // ':'
                    m.put(k, value());
                    ws();
                } while (s.charAt(i++) == ',');
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                if (close(']')) return l;
                do { l.add(value()); ws(); } while (s.charAt(i++) == ',');
                return l;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; b.append(c))
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                        else c = switch (c) { case 'n' -> '\n'; case 't' -> '\t'; case 'r' -> '\r'; case 'b' -> '\b'; case 'f' -> '\f'; default -> c; };
                    }
                return b.toString();
            }
            int st = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(st, i);
            return switch (t) {
                case "true" -> true;
                case "false" -> false;
                case "null" -> null;
                default -> t.matches("-?\\d+") ? (Object) Long.parseLong(t) : (Object) Double.parseDouble(t);
            };
        }

        boolean close(char c) {
            i++;
            ws();
            if (s.charAt(i) != c) return false;
            i++;
            return true;
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            if (o instanceof Map<?, ?> m)
                return m.entrySet().stream().map(e -> write(e.getKey()) + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"));
            if (o instanceof List<?> l) return l.stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            if (!(o instanceof String str)) return String.valueOf(o);
            StringBuilder b = new StringBuilder("\"");
            for (char c : str.toCharArray())
                b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            return b.append('"').toString();
        }
    }
}
