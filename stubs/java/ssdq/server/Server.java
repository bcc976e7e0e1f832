// Stand-in for the app's backend (which can't be had): a small HTTP server on 127.0.0.1.
// This class holds the HTTP part, routing, JSON helpers and the sign and login checks.
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class Server {
    /** The app's HttpHelper.SECRET; a setting in case the app's is changed. */
    static final String SECRET = System.getProperty("ssdq.server.secret", "YOUR_API_SECRET");
    static final int NONE = 0, OPT = 1, LOGIN = 2;
    private static final Map<String, Object[]> ROUTES = new HashMap<>();
    private static String base;
    private static HttpServer http;
    static Store store;

    interface Api {
        JsonElement run(Req r);
    }

    /** A refused request: status 0 (failure) or -1 (not logged in). */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String info) {
            super(info);
            this.status = status;
        }
    }

    static Fail fail(String info) {
        return new Fail(0, info);
    }

    /** One request: its parameters (the JSON of `data`) and the logged-in user, if any. */
    static final class Req {
        final JsonObject p;
        final Map<String, byte[]> files;
        User u;
        String info = "操作成功";

        Req(JsonObject p, Map<String, byte[]> files) {
            this.p = p;
            this.files = files;
        }

        String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String need(String k, String what) {
            String v = s(k).trim();
            if (v.isEmpty()) throw fail("请填写" + what);
            return v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The page asked for (page, pageSize) of a list. */
        JsonArray page(List<? extends JsonElement> all) {
            int size = Math.max(1, i("pageSize", 10)), from = (Math.max(1, i("page", 1)) - 1) * size;
            JsonArray a = new JsonArray();
            for (int k = from; k < all.size() && k < from + size; k++) a.add(all.get(k));
            return a;
        }
    }

    static void on(String path, int auth, Api api) {
        ROUTES.put("/App/" + path, new Object[]{api, auth});
    }

    /** Starts the server once and answers its base URL, like "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (base != null) return base;
        try {
            store = new Store(System.getProperty("ssdq.server.data", "stubs/data"));
            LoginApi.register();
            UserApi.register();
            MainApi.register();
            ShopApi.register();
            ServiceApi.register();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", Server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "ssdq-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            base = "http://127.0.0.1:" + http.getAddress().getPort();
            return base;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(start());
        Thread.currentThread().join();
    }

    /** The last SMS code issued for a phone (the SMS gateway's message, read on this machine). */
    public static String lastCode(String phone) {
        if (store == null) return null;
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/App/")) {
                reply(ex, 200, "application/json; charset=utf-8", api(path, ex).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/sms/lastCode")) {
                String q = ex.getRequestURI().getRawQuery(), phone = q == null ? "" : form(q).getOrDefault("phone", "");
                String code = lastCode(phone);
                reply(ex, code == null ? 404 : 200, "text/plain", (code == null ? "" : code).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                String html = store.page(path.substring(6));
                reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] b;
                synchronized (store) {
                    b = store.uploads.get(path);
                }
                if (b != null) reply(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", b);
                else reply(ex, 200, "image/png", png(path.hashCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject api(String path, HttpExchange ex) throws Exception {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) multipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        else fields.putAll(form(new String(body, StandardCharsets.UTF_8)));
        if (ex.getRequestURI().getRawQuery() != null) fields.putAll(form(ex.getRequestURI().getRawQuery()));
        Object[] route = ROUTES.get(path);
        String data = fields.getOrDefault("data", "{}");
        JsonObject out = new JsonObject();
        try {
            if (route == null) throw fail("接口不存在");
            if (!md5(SECRET + data).equals(fields.get("apisign"))) throw fail("签名错误");
            JsonElement pe = JsonParser.parseString(data.isEmpty() ? "{}" : data);
            Req r = new Req(pe.isJsonObject() ? pe.getAsJsonObject() : new JsonObject(), files);
            JsonElement result;
            synchronized (store) {
                int auth = (Integer) route[1];
                String uid = r.s("user_id");
                if (auth == LOGIN || auth == OPT && !uid.isEmpty()) {
                    User u = store.users.get(uid);
                    if (u == null || u.token == null || !u.token.equals(r.s("token"))) throw new Fail(-1, "请先登录");
                    r.u = u;
                }
                result = ((Api) route[0]).run(r);
                // Answers often are the store's own records; a copy taken under the lock keeps a
                // later request from changing them while this answer is written out.
                if (result != null) result = result.deepCopy();
            }
            out.addProperty("status", 1);
            out.addProperty("info", r.info);
            out.add("data", result == null ? JsonNull.INSTANCE : result);
        } catch (Fail f) {
            out.addProperty("status", f.status);
            out.addProperty("info", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        out.addProperty("time", System.currentTimeMillis() / 1000);
        return out;
    }

    // ---- JSON helpers ----

    /** An object from alternating keys and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(json(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A sum of money as the app shows it, two decimals. */
    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    // ---- HTTP helpers ----

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1), sep = "--" + boundary.replace("\"", "");
        for (String part : all.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String h = part.substring(0, head), v = part.substring(head + 4);
            if (v.endsWith("\r\n")) v = v.substring(0, v.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(h);
            if (!name.find()) continue;
            byte[] raw = v.getBytes(StandardCharsets.ISO_8859_1);
            if (h.contains("filename=")) files.put(name.group(1), raw);
            else fields.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** A plain 8x8 PNG in one colour taken from the seed (placeholder art for any picture path). */
    static byte[] png(int seed) {
        try {
            int c = 0x404040 | (seed & 0xbfbfbf);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < 8; y++) {
                raw.write(0);
                for (int x = 0; x < 8; x++) {
                    raw.write(c >> 16);
                    raw.write(c >> 8);
                    raw.write(c);
                }
            }
            Deflater z = new Deflater();
            z.setInput(raw.toByteArray());
            z.finish();
            byte[] zb = new byte[512];
            int zn = z.deflate(zb);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(o, "IHDR", new byte[]{0, 0, 0, 8, 0, 0, 0, 8, 8, 2, 0, 0, 0});
            chunk(o, "IDAT", java.util.Arrays.copyOf(zb, zn));
            chunk(o, "IEND", new byte[0]);
            return o.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] d) throws Exception {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + d.length);
        b.putInt(d.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(d);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 4, 4 + d.length);
        b.putInt((int) crc.getValue());
        o.write(b.array());
    }
}
