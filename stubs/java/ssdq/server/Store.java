// Stand-in for the app's backend: the server's memory (accounts, codes, uploads) and the
// catalogue read from the JSON data files beside it.
package ssdq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {
    /** The catalogue: every top-level key of every data file. */
    final JsonObject cat = new JsonObject();
    final Map<String, User> users = new LinkedHashMap<>();
    /** SMS codes issued, by phone. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by URL path. */
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Booked places per time slot code. */
    final Map<String, Integer> booked = new HashMap<>();
    private int seq = 1000;

    Store(String dir) throws Exception {
        File[] files = new File(dir).listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no data directory " + new File(dir).getAbsolutePath());
        for (File f : files) {
            JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String k : o.keySet()) cat.add(k, o.get(k));
        }
    }

    synchronized String next() {
        return String.valueOf(++seq);
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day(int plus) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    JsonArray arr(String key) {
        JsonElement e = cat.get(key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(key)) l.add(e.getAsJsonObject());
        return l;
    }

    /** The entry of a list whose field `idKey` equals id, or a failure. */
    static JsonObject find(List<JsonObject> l, String idKey, String id, String what) {
        for (JsonObject o : l) if (Server.str(o, idKey).equals(id)) return o;
        throw Server.fail(what + "不存在");
    }

    JsonObject good(String gid) {
        return find(list("goods"), "Gid", gid, "商品");
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone) || phone.equals(u.name)) return u;
        return null;
    }

    User byOpenid(String openid) {
        if (openid.isEmpty()) return null;
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    /** Absolute URL of a path on this server. */
    static String url(String path) {
        return Server.start() + path;
    }

    /** An HTML page: the help pages of the data files and the baike articles. */
    String page(String key) {
        JsonObject pages = cat.getAsJsonObject("pages");
        String title = null, body = null;
        if (pages != null && pages.has(key)) {
            JsonObject p = pages.getAsJsonObject(key);
            title = Server.str(p, "title");
            body = Server.str(p, "content");
        } else if (key.startsWith("baike-")) {
            for (JsonObject b : list("baike"))
                if (Server.str(b, "id").equals(key.substring(6))) {
                    title = Server.str(b, "title");
                    body = Server.str(b, "content");
                }
        } else if (key.startsWith("goods-")) {
            for (JsonObject g : list("goods"))
                if (Server.str(g, "Gid").equals(key.substring(6))) {
                    title = Server.str(g, "Gdesc");
                    body = Server.str(g, "Gspecs") + "\n" + Server.str(g, "context");
                }
        }
        if (title == null) return null;
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + body.replace("\n", "</p><p>") + "</p></body></html>";
    }
}
