// Stand-in for the app's own backend, which can't be had: a loopback HTTP server (com.sun.net.httpserver)
// serving the endpoints the com.video.lizhi.server.api.API_* classes call, from the made-up catalogue
// stubs/backend/catalogue.json. It keeps users, sessions (cookie "token"), SMS codes, collect / history
// lists, follows, comments, video requests and reports in memory. Answers are {code, msg, data}.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LoopbackServer {
    private static final int PAGE_SIZE = 10;
    private static LoopbackServer running;

    private final HttpServer server;
    private final JsonObject cat;
    private final String base;
    private final Random random = new Random();
    private final Map<String, JsonObject> users = new HashMap<>();      // uid -> user
    private final Map<String, String> sessions = new HashMap<>();       // token -> uid
    private final Map<String, String> codes = new HashMap<>();          // phone -> SMS code
    private final Map<String, List<JsonObject>> lists = new HashMap<>();       // uid + "/collect|read|follow", "c/" + news_id -> items
    private final Map<String, Integer> counters = new HashMap<>();      // reports by name
    private final JsonArray asks = new JsonArray();
    private int unreadReplies;
    private int nextId = 1000;

    /** Starts the server on 127.0.0.1:port (0: any free port), points the app at it and returns its base address. */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            running = new LoopbackServer(port);
            AdServer.serve(running.server, running.base);
        }
        System.setProperty("lizhi.server", running.base);
        return running.base;
    }

    public static void stop() {
        LoopbackServer stopping;
        // not under the class lock: a request in flight takes it, and stop waits for that request
        synchronized (LoopbackServer.class) {
            stopping = running;
            running = null;
        }
        if (stopping != null) {
            stopping.server.stop(0);
        }
    }

    /** The last SMS code sent to phone (the replacement sends no SMS; it prints the code and keeps it here). */
    public static synchronized String lastCode(String phone) {
        return running == null ? null : running.codes.get(phone);
    }

    /** Times a report (e.g. "ad/fxAdUpload", "report/watch") was received. */
    public static synchronized int count(String path) {
        Integer n = running == null ? null : running.counters.get(path);
        return n == null ? 0 : n;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765));
    }

    private LoopbackServer(int port) throws IOException {
        File file = new File(System.getProperty("lizhi.catalogue", "stubs/backend/catalogue.json"));
        cat = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement u : cat.getAsJsonArray("users")) {
            users.put(str(u, "uid"), u.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> p = form(ex);
        String token = cookie(ex);
        Object[] out;
        synchronized (LoopbackServer.class) {
            try {
                out = route(path, p, sessions.get(token));
            } catch (RuntimeException e) {
                out = new Object[]{500, String.valueOf(e), null};
            }
        }
        if (out.length > 3) {
            ex.getResponseHeaders().add("Set-Cookie", "token=" + out[3] + "; Path=/; Max-Age=31536000");
        }
        byte[] bytes;
        if (path.startsWith("media/")) {
            // Made-up media: an m3u8 (media/<video>/<episode>[_<definition>].m3u8) of its two .ts segments beside it, each
            // half the video's duration (minutes) in the catalogue (absolute addresses, <stem>-1.ts and <stem>-2.ts;
            // root-relative, /<stem>-1.ts, for the videos the catalogue names so), and 1 KB of zeros for a segment; no
            // other path is there.
            if (!path.matches("media/[^/]+/[^/.-]+(\\.m3u8|-[12]\\.ts)")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().add("Content-Type", path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t"); // Aria's file-size probe waits for ever on a 200 without one
            String video = path.split("/")[1], half = String.valueOf(segmentSeconds(video));
            String stem = (cat.getAsJsonArray("root_relative_media").contains(new JsonPrimitive(video)) ? "/" : base) + path.substring(0, path.length() - 5);
            bytes = path.endsWith(".m3u8") ? ("#EXTM3U\n#EXT-X-TARGETDURATION:" + half + "\n#EXTINF:" + half + ",\n" + stem + "-1.ts\n#EXTINF:"
                    + half + ",\n" + stem + "-2.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8) : new byte[1024];
        } else if (path.startsWith("page/")) {
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            bytes = ("<html><body><h3>" + path.substring(5) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject answer = new JsonObject();
            answer.addProperty("code", (Integer) out[0]);
            answer.addProperty("msg", (String) out[1]);
            answer.add("data", out[2] instanceof JsonElement ? (JsonElement) out[2] : out[2] == null ? null : new Gson().toJsonTree(out[2]));
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // the catalogue's pictures (img/...) are this port's
            bytes = answer.toString().replace("\"img/", "\"" + base + "img/").getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object[] route(String path, Map<String, String> p, String uid) {
        String id = p.getOrDefault("news_id", "");
        int page = Math.max(1, num(p.get("page"), 1));
        switch (path) {
            // ---- catalogue
            case "video/tabs":
            case "video/doubanTabs":
                return ok(obj("list", cat.get("columns")));
            case "video/tabsType":
                return ok(obj("times", cat.get("tabs_times")));
            case "video/filter": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject v : videos()) {
                    boolean match = true;
                    for (Map.Entry<String, String> e : p.entrySet()) {
                        if (!e.getKey().equals("page") && v.has(e.getKey()) && !str(v, e.getKey()).contains(e.getValue())) {
                            match = false;
                        }
                    }
                    if (match) found.add(card(v));
                }
                return ok(obj("list", page(found, page)));
            }
            case "tv/column": {
                JsonObject r = obj("style", 1);
                r.add("navbar_list", cat.get("columns"));
                JsonArray banners = new JsonArray();
                for (JsonObject v : column(p.get("column_id"))) {
                    JsonObject b = obj("title", v.get("title"));
                    b.addProperty("jump_type", "1");
                    b.addProperty("jump_news_id", str(v, "news_id"));
                    b.addProperty("img_url", str(v, "har_pic"));
                    b.addProperty("is_ad_item", "0");
                    b.addProperty("type", "1");
                    banners.add(b);
                }
                for (JsonObject b : iter(cat.getAsJsonArray("banners"))) {
                    if (!str(b, "column_id").equals(p.get("column_id"))) continue;  // the other targets: album, web page, live channel
                    JsonObject other = b.deepCopy();
                    if (other.has("jump_link")) other.addProperty("jump_link", base + str(other, "jump_link"));
                    banners.add(other);
                }
                r.add("banner_list", banners);
                r.add("new_banner_list", banners);
                r.add("list", page(cards(column(p.get("column_id"))), 1));
                return ok(r);
            }
            case "tv/sections": {
                List<JsonObject> section = new ArrayList<>();
                for (JsonElement c : cat.getAsJsonArray("columns")) {
                    if (column(str(c, "column_id")).isEmpty()) continue;  // a column with pages of its own (刷一刷, 直播, 颜值)
                    JsonObject s = obj("style", "3");
                    s.addProperty("title", str(c, "name"));
                    s.add("list", page(cards(column(str(c, "column_id"))), 1));
                    section.add(s);
                }
                JsonObject r = obj("section_list", page(section, page));
                r.addProperty("section_total_page", (section.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return ok(r);
            }
            case "tv/list":
                return ok(obj("list", page(cards(column(p.get("column_id"))), page)));
            case "tv/guess": {
                JsonObject r = obj("style", "120");
                r.addProperty("title", "猜你喜欢");
                r.add("list", page(cards(videos()), 1));
                return ok(r);
            }
            case "tv/correlation": {
                List<JsonObject> related = new ArrayList<>();
                JsonObject self = video(id);
                for (JsonObject v : videos()) {
                    if (self != null && !v.equals(self) && shares(str(v, "cat"), str(self, "cat"))) related.add(card(v));
                }
                return ok(obj("list", page(related, page)));
            }
            case "tv/doubanlist": {
                List<JsonObject> after = new ArrayList<>();
                String last = p.getOrDefault("last_id", "");
                boolean take = last.isEmpty() || last.equals("0");
                for (JsonObject v : column(p.get("column_id"))) {
                    if (take) after.add(card(v));
                    take |= str(v, "news_id").equals(last);
                }
                return ok(page(after, 1));
            }
            case "tv/catRank": {
                List<JsonObject> ranked = new ArrayList<>();
                for (JsonObject v : videos()) {
                    if (str(v, "cat").contains(p.getOrDefault("key", ""))) ranked.add(card(v));
                }
                ranked.sort((a, b) -> str(b, "score").compareTo(str(a, "score")));
                return ok(page(ranked, 1));
            }
            case "tv/calendar": {
                JsonArray days = new JsonArray();
                JsonArray perDay = new JsonArray();
                List<JsonObject> all = videos();
                for (int d = 0; d < cat.getAsJsonArray("days").size(); d++) {
                    days.add(obj("week", cat.getAsJsonArray("days").get(d)));
                    JsonArray day = new JsonArray();
                    day.add(card(all.get(d % all.size())));
                    perDay.add(day);
                }
                JsonObject r = obj("day_list", days);
                r.add("list", perDay);
                return ok(r);
            }
            case "tv/live": {
                List<JsonObject> channels = new ArrayList<>();
                for (JsonObject c : iter(cat.getAsJsonArray("channels"))) {
                    JsonObject l = card(c);
                    l.addProperty("vid", str(c, "news_id"));
                    l.addProperty("is_collect", contains(list(uid, "collect"), str(c, "news_id")) ? "1" : "0");
                    channels.add(l);
                }
                return ok(channels);
            }
            case "tv/detail": {
                JsonObject v = video(id);
                if (v == null) return fail(404, "视频不存在");
                JsonObject d = card(v);
                d.addProperty("tongJiNews_type", str(v, "news_type"));
                d.addProperty("comment_count", String.valueOf(list("c", id).size()));
                d.addProperty("is_collect", contains(list(uid, "collect"), id) ? "1" : "0");
                d.addProperty("is_traceup", contains(list(uid, "follow"), id) ? "1" : "0");
                d.addProperty("is_show_traceup_btn", 1);
                d.addProperty("broadcast_reporting_time", 60);
                d.addProperty("play_seconds", "0");
                String watched = "0"; // the 0-based episode index saved in the user's read list, else the first
                for (JsonObject read : list(uid, "read")) {
                    if (str(read, "news_id").equals(id)) watched = str(read, "pl_id");
                }
                d.addProperty("playlink_num", watched);
                d.add("share_info", share());
                return ok(d);
            }
            case "tv/episodes": {
                JsonObject v = video(id);
                JsonArray eps = new JsonArray();
                for (int i = 1; v != null && i <= num(str(v, "up_count"), 1); i++) {
                    JsonObject e = obj("name", "第" + i + "集");
                    e.addProperty("playlink_num", String.valueOf(i));
                    e.addProperty("news_id", id);
                    eps.add(e);
                }
                return ok(eps);
            }
            case "tv/series": {
                JsonArray series = new JsonArray();
                JsonObject self = video(id);
                for (JsonObject v : videos()) {
                    if (self != null && shares(str(v, "cat"), str(self, "cat"))) {
                        JsonObject s = card(v);
                        s.addProperty("name", str(v, "title"));
                        series.add(s);
                    }
                }
                JsonObject info = obj("style", 1);
                info.add("series_list", series);
                JsonArray r = new JsonArray();
                r.add(info);
                return ok(r);
            }
            case "tv/sign": {
                JsonArray catlist = new JsonArray();
                JsonObject v = video(id);
                for (String c : (v == null ? "" : str(v, "cat")).split(",")) {
                    JsonObject o = obj("name", c + "榜");
                    o.addProperty("list_name", c + "榜"); // the ranking page asks for it less its last character
                    catlist.add(o);
                }
                JsonObject r = obj("catlist", catlist);
                r.add("share_info", share());
                return ok(r);
            }
            case "tv/playUrl":
            case "tv/parse": {
                if (path.equals("tv/playUrl") && video(id) == null) return fail(404, "视频不存在");
                String num = p.getOrDefault("playlink_num", "1");
                String def = p.getOrDefault("def", "").isEmpty() ? "高清" : p.get("def"); // none asked: the default one
                // A page to parse (its address ends in <video>/<episode>.<ext>) plays the made-up media of that episode.
                String episode = p.getOrDefault("web_url", "").replaceAll("^.*/([^/]+/[^/.]+)[^/]*$", "$1");
                String video = id.isEmpty() ? p.get("cp_id") : id;
                String url = base + "media/" + (episode.isEmpty() ? video + "/" + num : episode) + ".m3u8";
                // The definitions the catalogue names for the video (else the one asked), each at its own address.
                JsonArray defs = cat.getAsJsonObject("defs").has(id) ? cat.getAsJsonObject("defs").getAsJsonArray(id) : new Gson().toJsonTree(new String[]{def}).getAsJsonArray();
                JsonArray urls = new JsonArray();
                for (int i = 0; i < defs.size(); i++) {
                    JsonObject link = obj("surl", i == 0 ? url : url.replace(".m3u8", "_" + (i + 1) + ".m3u8"));
                    link.addProperty("def_name", defs.get(i).getAsString());
                    link.addProperty("def_rate", defs.get(i).getAsString());
                    urls.add(link);
                }
                JsonObject r = obj("playlink_num", num);
                r.add("url_list", urls);
                r.addProperty("site", "loop");
                r.addProperty("site_name", "本机");
                r.addProperty("play_form", "1");
                r.addProperty("cp_id", id);
                r.addProperty("wurl", url);
                r.addProperty("pl_id", num);
                r.addProperty("mpl_id", "0");
                JsonObject item = video(id);  // its pre-roll, where the catalogue gives one
                r.addProperty("is_free_ad", item != null && item.has("is_free_ad") ? num(str(item, "is_free_ad"), 1) : 1);
                if (item != null && item.has("ad_data")) r.add("ad_data", item.get("ad_data"));
                // the episode's intro and credits marks (start, end), forced skip and shortest play time, where the catalogue gives them
                JsonObject marks = cat.getAsJsonObject("marks").getAsJsonObject(id);
                if (marks != null && marks.has(num)) marks.getAsJsonObject(num).entrySet().forEach(m -> r.add(m.getKey(), m.getValue()));
                r.addProperty("play_timeout", 15);
                r.addProperty("def", def);
                r.add("defs", defs);
                r.addProperty("is_show_float_window", cat.getAsJsonArray("float_window").contains(new JsonPrimitive(id)) ? 1 : 0);
                r.addProperty("is_down", cat.getAsJsonArray("downloadable").contains(new JsonPrimitive(id)) ? 1 : 0);
                if (path.equals("tv/parse")) {
                    // A parsed page comes in segments (url and seconds of each).
                    JsonArray durl = new JsonArray();
                    for (int i = 1; i <= 2; i++) {
                        JsonObject seg = obj("url", url.replace(".m3u8", "-" + i + ".ts"));
                        seg.addProperty("seconds", segmentSeconds(video));
                        durl.add(seg);
                    }
                    r.add("durl", durl);
                }
                return ok(r);
            }
            case "tv/notVideo": {
                JsonObject v = video(id);
                if (v == null) return fail(404, "视频不存在");
                JsonObject r = card(v);
                r.addProperty("online_time", LocalDate.of(num(str(v, "year"), 1970), 1, 1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
                r.add("act", new JsonArray());
                r.add("images", new JsonArray());
                r.add("comments", page(fakeComments(id, 0), 1));
                return ok(r);
            }
            case "tv/notVideoComments":
                return ok(page(fakeComments(id, num(p.get("index"), 0)), 1));
            case "album/list": {
                List<JsonObject> albums = new ArrayList<>();
                for (JsonElement a : cat.getAsJsonArray("albums")) albums.add(a.getAsJsonObject());
                JsonObject r = obj("data", page(albums, page));
                r.addProperty("pageCount", (albums.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                return ok(r);
            }
            case "album/detail": {
                for (JsonElement a : cat.getAsJsonArray("albums")) {
                    if (str(a, "id").equals(p.get("special_id"))) {
                        List<JsonObject> found = new ArrayList<>();
                        for (JsonElement n : a.getAsJsonObject().getAsJsonArray("news_ids")) found.add(card(video(n.getAsString())));
                        JsonObject r = obj("title", a.getAsJsonObject().get("title"));
                        r.add("list", page(found, page));
                        return ok(r);
                    }
                }
                return fail(404, "专辑不存在");
            }
            case "rank/tags":
                return ok(cat.get("rank_tags"));
            case "nineshow/rooms": {
                List<JsonObject> rooms = new ArrayList<>();
                for (JsonElement r : cat.getAsJsonArray("rooms")) {
                    if (str(r, "type").equals(p.get("type"))) rooms.add(r.getAsJsonObject());
                }
                // the hot list (YanZhiListFragment) counts its pages from 0, the others from 1
                return ok(page(rooms, "hot".equals(p.get("type")) ? num(p.get("page"), 0) + 1 : page));
            }
            // ---- search
            case "search/hot": {
                JsonArray tabs = new JsonArray();
                for (JsonElement h : cat.getAsJsonArray("hot")) {
                    JsonArray words = new JsonArray();
                    for (JsonElement w : h.getAsJsonObject().getAsJsonArray("words")) {
                        JsonObject v = video(w.getAsString());
                        JsonObject word = obj("title", v.get("title"));
                        word.add("news_info", card(v));
                        words.add(word);
                    }
                    JsonObject tab = obj("title", h.getAsJsonObject().get("title"));
                    tab.add("word_list", words);
                    tabs.add(tab);
                }
                return ok(tabs);
            }
            case "search/list": {
                String key = p.getOrDefault("key", "");
                String type = p.getOrDefault("news_type", "0");
                List<JsonObject> found = search(key);
                if (!type.equals("0")) {
                    return ok(page(ofType(found, type), page));  // one result type, page by page
                }
                // the first answer: "全部" (whole), then one entry per video type (named by the rank tags) that has results
                JsonArray types = new JsonArray();
                JsonObject whole = obj("news_type", "0");
                whole.addProperty("news_typeN", "0");
                whole.addProperty("title", "全部");
                whole.add("list", new Gson().toJsonTree(found));
                types.add(whole);
                for (JsonElement tag : cat.getAsJsonArray("rank_tags")) {
                    for (Map.Entry<String, JsonElement> c : tag.getAsJsonObject().entrySet()) {
                        List<JsonObject> ofType = ofType(found, c.getKey());
                        if (ofType.isEmpty()) continue;
                        JsonObject t = obj("news_type", c.getKey());
                        t.addProperty("news_typeN", c.getKey());
                        t.addProperty("title", c.getValue().getAsString());
                        t.add("list", page(ofType, 1));
                        types.add(t);
                    }
                }
                JsonObject r = obj("search_list", types);
                for (JsonElement a : cat.getAsJsonArray("actors")) {
                    if (str(a, "china_name").equals(key)) r.add("actor_info", actor(a.getAsJsonObject()));
                }
                for (JsonElement t : cat.getAsJsonArray("third_parties")) {
                    if (found.isEmpty() && !key.isEmpty() && str(t, "title").contains(key)) {
                        JsonObject other = t.getAsJsonObject().deepCopy();
                        other.addProperty("down_url", base + str(t, "down_url"));
                        r.add("three_parties", other);
                    }
                }
                return ok(r);
            }
            // ---- settings
            case "setting/update":
                return ok(cat.get("update"));
            case "setting/qq":
                return ok(obj("qq", cat.get("qq")));
            case "user/setting": {
                JsonObject s = cat.getAsJsonObject("setting").deepCopy();
                s.addProperty("share_link", base + str(s, "share_link"));
                return ok(s);
            }
            case "user/later":
                return ok(cat.get("later"));
            case "ad/getShareUrl":
                return ok(share());
            case "ad/getAD": {
                JsonElement codes = cat.getAsJsonObject("ads").get(p.getOrDefault("position", ""));
                codes = codes == null ? null : codes.deepCopy();
                for (JsonObject c : codes == null ? new ArrayList<JsonObject>() : iter(codes.getAsJsonArray())) {
                    if (c.has("url")) c.addProperty("url", base + str(c, "url"));  // a promoted page
                }
                JsonObject r = obj("code_list", codes == null ? new JsonArray() : codes);
                r.addProperty("type", 1);
                if (p.getOrDefault("position", "").equals("1")) {
                    // The launcher's answer (TvADEntry): the splash codes under "open", beside the app's mode and switches.
                    JsonObject launch = cat.getAsJsonObject("launch").deepCopy();
                    launch.getAsJsonObject("open").add("code_list", r.get("code_list"));
                    launch.addProperty("turntable_url", base + str(launch, "turntable_url"));
                    return ok(launch);
                }
                return ok(r);
            }
            case "host/ng": {
                JsonObject post = obj("phone_type", "android");
                post.addProperty("versions_code", str(cat.getAsJsonObject("update"), "version_code"));
                post.addProperty("app_id", "1");
                post.addProperty("ad_version", "1");
                JsonObject r = obj("post_data", post);
                r.addProperty("token_uri", "host/token");
                r.addProperty("list_uri", "tv/list");
                r.addProperty("play_param_uri", "tv/playUrl");
                JsonArray hosts = new JsonArray();
                hosts.add(base);
                r.add("host_list", hosts);
                return ok(r);
            }
            case "push/citySort":
                return ok(obj("city_sort", cat.get("city_sort")));
            // ---- login
            case "user/sendCode": {
                String phone = p.getOrDefault("phone", "");
                if (!phone.matches("1\\d{10}")) return fail(1700, "手机号格式不正确");
                String code = String.valueOf(1000 + random.nextInt(9000));
                codes.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                return ok(null);
            }
            case "user/loginCode": {
                String phone = p.getOrDefault("phone", "");
                if (!p.getOrDefault("code", "").equals(codes.get(phone))) return fail(1701, "验证码错误");
                codes.remove(phone);
                return login(byKey("phone", phone, "用户" + phone.substring(phone.length() - 4)));
            }
            case "user/resetPassword": {
                String phone = p.getOrDefault("phone", "");
                if (!p.getOrDefault("code", "").equals(codes.get(phone))) return fail(1701, "验证码错误");
                if (p.getOrDefault("password", "").length() < 6) return fail(1704, "密码至少6位");
                codes.remove(phone);
                JsonObject u = byKey("phone", phone, "用户" + phone.substring(phone.length() - 4));
                u.addProperty("password", p.get("password"));
                return login(u);
            }
            case "user/login": {
                JsonObject u = null;
                for (JsonObject x : users.values()) {
                    if (str(x, "phone").equals(p.get("phone"))) u = x;
                }
                if (u == null || !str(u, "password").equals(p.get("password"))) return fail(1702, "账号或密码错误");
                return login(u);
            }
            case "user/verifyLogin":
                if (p.getOrDefault("token", "").isEmpty()) return fail(1703, "授权失败");
                return login(byKey("verify", p.get("token"), "一键登录用户"));
            case "user/thirdLogin":
                if (p.getOrDefault("open_id", "").isEmpty() || p.getOrDefault("token", "").isEmpty()) return fail(1703, "授权失败");
                return login(byKey("open_id", p.get("source") + ":" + p.get("open_id"), p.get("source") + "用户"));
            case "page/agreement":
            case "page/privacy":
            case "page/share":
                return ok(null);
        }
        // ---- reports (no login needed)
        if (path.startsWith("report/") || path.equals("ad/fxAdUpload") || path.equals("ad/showChaAD")
                || path.equals("tv/complete") || path.equals("tv/bug")) {
            counters.merge(path, 1, Integer::sum);
            if (path.equals("report/watch") && uid != null) {
                JsonObject u = users.get(uid);
                u.addProperty("watch_seconds", num(str(u, "watch_seconds"), 0) + num(p.get("up_time"), 0));
            }
            if (path.equals("report/watch")) {
                // every so many watch reports, the page is asked to show its play interstitial
                JsonObject plaque = cat.getAsJsonObject("watch_plaque");
                JsonObject r = obj("is_plaque", counters.get(path) % num(str(plaque, "every"), 1) == 0 ? "1" : "0");
                r.add("table_enters_hom_page_ad_data", obj("code_list", plaque.get("code_list")));
                return ok(r);
            }
            return ok(path.equals("tv/bug") ? "反馈成功" : null);
        }
        if (path.equals("seek/ask")) {
            JsonObject ask = new Gson().toJsonTree(p).getAsJsonObject();
            asks.add(ask);
            List<JsonObject> found = search(p.getOrDefault("title", ""));
            ask.addProperty("state", found.isEmpty() ? "求片中" : "已解决");
            if (found.isEmpty()) return ok(null);
            unreadReplies++;
            return ok(page(found, 1));
        }
        if (path.equals("seek/list")) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement a : asks) {
                if ("全部".equals(p.get("state")) || str(a, "state").equals(p.get("state"))) mine.add(0, a.getAsJsonObject());
            }
            return ok(page(mine, page));
        }
        if (path.equals("seek/replyCount")) {
            if ("1".equals(p.get("type"))) unreadReplies = 0;
            JsonObject r = obj("ask_type", cat.get("ask_type"));
            r.addProperty("count", unreadReplies);
            return ok(r);
        }
        if (path.equals("comment/list")) {
            return ok(page(list("c", id), page));
        }
        // ---- the user's own data
        if (uid == null) return fail(401, "请先登录");
        JsonObject user = users.get(uid);
        switch (path) {
            case "user/info": {
                JsonObject shown = user.deepCopy();
                shown.remove("password");
                return ok(obj("userinfo", shown));
            }
            case "user/collect": {
                List<JsonObject> l = list(uid, "collect");
                remove(l, id);
                if (num(p.get("collected"), 0) == 0) l.add(0, card(video(id)));
                return ok(null);
            }
            case "tv/follow": {
                List<JsonObject> l = list(uid, "follow");
                remove(l, id);
                if (num(p.get("state"), 1) == 1) l.add(0, card(video(id)));
                return ok(null);
            }
            case "tv/addRead": {
                List<JsonObject> l = list(uid, "read");
                remove(l, id);
                JsonObject item = card(video(id));
                item.addProperty("current", p.get("current"));
                item.addProperty("pl_id", p.get("pl_id"));
                l.add(0, item);
                return ok(null);
            }
            case "user/list":
                return ok(page(list(uid, p.get("list")), page));
            case "user/listDelete": {
                List<JsonObject> l = list(uid, p.get("list"));
                if (p.containsKey("ids")) {
                    for (String x : p.get("ids").split(",")) remove(l, x);
                } else {
                    l.clear();
                }
                return ok(new JsonObject());
            }
            case "comment/add": {
                if (p.getOrDefault("content", "").trim().isEmpty()) return fail(1800, "评论不能为空");
                JsonObject c = obj("comment_id", String.valueOf(nextId++));
                c.addProperty("content", p.get("content"));
                c.addProperty("nickname", str(user, "nickname"));
                c.addProperty("headerimage_bz", str(user, "headpic"));
                c.addProperty("comment_time", String.valueOf(System.currentTimeMillis() / 1000));
                c.addProperty("comment_count", 0);
                list("c", id).add(0, c);
                return ok(obj("comment_id", c.get("comment_id")));
            }
        }
        return fail(404, "no such api: " + path);
    }

    // ---- helpers

    private Object[] login(JsonObject user) {
        String token = Long.toHexString(random.nextLong());
        sessions.put(token, str(user, "uid"));
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        return new Object[]{200, "登录成功", shown, token};
    }

    private JsonObject byKey(String key, String value, String nickname) {
        for (JsonObject u : users.values()) {
            if (str(u, key).equals(value)) return u;
        }
        JsonObject u = obj("uid", String.valueOf(nextId++));
        u.addProperty(key, value);
        u.addProperty("nickname", nickname);
        u.addProperty("headpic", "");
        users.put(str(u, "uid"), u);
        return u;
    }

    private List<JsonObject> videos() {
        return iter(cat.getAsJsonArray("videos"));
    }

    private List<JsonObject> column(String columnId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (str(v, "column_id").equals(columnId)) r.add(v);
        }
        return r;
    }

    /** Seconds of each of the two segments of a video's made-up media: half its duration in minutes (2 where none). */
    private int segmentSeconds(String id) {
        JsonObject v = video(id);
        return (v == null ? 2 : num(str(v, "duration"), 2)) * 30;
    }

    /** The catalogue's share text, its page at this server's address. */
    private JsonObject share() {
        JsonObject s = cat.getAsJsonObject("share").deepCopy();
        s.addProperty("share_url", base + str(s, "share_url"));
        return s;
    }

    private JsonObject video(String id) {
        for (JsonObject v : videos()) {
            if (str(v, "news_id").equals(id)) return v;
        }
        for (JsonObject c : iter(cat.getAsJsonArray("channels"))) {  // a live channel: its play address, collect
            if (str(c, "news_id").equals(id)) return c;
        }
        return null;
    }

    /** Videos whose title, actors or category hold the keyword. */
    private List<JsonObject> search(String key) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : videos()) {
            if (!key.isEmpty() && (str(v, "title") + str(v, "act") + str(v, "cat")).contains(key)) r.add(card(v));
        }
        return r;
    }

    /** An actor with the videos they play in (top_list) and the actors they play with (relevant_actor). */
    private JsonObject actor(JsonObject a) {
        JsonObject r = a.deepCopy();
        JsonArray works = new JsonArray();
        JsonArray partners = new JsonArray();
        List<String> seen = new ArrayList<>();
        seen.add(str(a, "china_name"));
        for (JsonObject v : videos()) {
            List<String> names = java.util.Arrays.asList(str(v, "act").split(","));
            if (!names.contains(str(a, "china_name"))) continue;
            works.add(card(v));
            for (JsonElement other : cat.getAsJsonArray("actors")) {
                if (names.contains(str(other, "china_name")) && !seen.contains(str(other, "china_name"))) {
                    seen.add(str(other, "china_name"));
                    partners.add(other);
                }
            }
        }
        r.add("top_list", works);
        r.add("relevant_actor", partners);
        return r;
    }

    /** The videos of one type (news_type). */
    private static List<JsonObject> ofType(List<JsonObject> videos, String type) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : videos) {
            if (str(v, "news_type").equals(type)) r.add(v);
        }
        return r;
    }

    /** One video under the names the app's beans read. */
    private JsonObject card(JsonObject v) {
        JsonObject c = v.deepCopy();
        c.addProperty("id", str(v, "news_id"));
        c.addProperty("tv_id", str(v, "news_id"));
        c.addProperty("name", str(v, "title"));
        c.addProperty("news_typeN", str(v, "news_type"));
        return c;
    }

    private List<JsonObject> cards(List<JsonObject> videos) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject v : videos) r.add(card(v));
        return r;
    }

    private List<JsonObject> fakeComments(String id, int after) {
        List<JsonObject> r = new ArrayList<>();
        for (int i = after + 1; i <= 25; i++) {
            JsonObject c = obj("index", i);
            c.addProperty("content", "第" + i + "条影评：" + id);
            r.add(c);
        }
        return r;
    }

    private List<JsonObject> list(String uid, String name) {
        return uid == null ? new ArrayList<>() : lists.computeIfAbsent(uid + "/" + name, k -> new ArrayList<>());
    }

    private static JsonArray page(List<JsonObject> all, int page) {
        JsonArray r = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) r.add(all.get(i));
        return r;
    }

    private static List<JsonObject> iter(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private static boolean contains(List<JsonObject> l, String id) {
        for (JsonObject e : l) {
            if (str(e, "news_id").equals(id)) return true;
        }
        return false;
    }

    private static void remove(List<JsonObject> l, String id) {
        for (int i = l.size() - 1; i >= 0; i--) {
            if (str(l.get(i), "news_id").equals(id)) l.remove(i);
        }
    }

    private static boolean shares(String a, String b) {
        for (String x : a.split(",")) {
            if (b.contains(x)) return true;
        }
        return false;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
        return o;
    }

    private static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static Object[] ok(Object data) {
        return new Object[]{200, "ok", data};
    }

    private static Object[] fail(int code, String msg) {
        return new Object[]{code, msg, null};
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        String all = (q == null ? "" : q + "&") + body.toString("UTF-8");
        for (String pair : all.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("token=")) return c.trim().substring(6);
            }
        }
        return null;
    }
}
