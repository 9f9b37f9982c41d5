/*
 * StubServer: a STAND-IN for the app's backend server. It is not the real backend (which can't be had);
 * it is a small working replacement written from the contract in /work/shared/API.md. It keeps its data in
 * memory (loaded from stubs/server/seed.json at every start, then changed by the requests it gets) and
 * computes every answer from that data. JDK only (com.sun.net.httpserver, javax.imageio) plus org.json.
 *
 * Endpoint: POST http://127.0.0.1:PORT/api.action?m=index, form-urlencoded UTF-8, field "type" names the
 * operation. Answers: 200, application/json; charset=UTF-8, one JSON object; refusals
 * {"result":0,"msg":"<reason>"}. GET /img/<name>_<W>x<H>_<rrggbb>.<png|jpg|gif> answers a solid-colour image
 * of that size and format; GET /upload/... answers an uploaded file (type 12).
 * Seed file: system property "stubserver.seed", else stubs/server/seed.json found from the working directory
 * (or one of its parents), else from the location of the compiled classes upwards.
 *
 * Readings chosen where API.md leaves a flag open:
 *  - type 25 flag: 0 = keyword (items whose content holds `keyword`, case-insensitive, newest first);
 *    1 = hot (most `up` first); 2 = newest first; 3 = random (shuffled anew on every request);
 *    4 = recommend = most comments first, then most visits; any other flag = newest.
 *  - type 40 flag: 1 = newest items; 7 + userId = the items that user saved, newest save first (row `time` is
 *    the save time); 8 + addtime ("yyyy-MM-dd", only the first 10 chars are used) = items posted that day;
 *    any other flag (the built-in tiles send 0/2/4/5/6) = newest items. typeId > 0 narrows every flag to
 *    that category; typeId 0 or absent = all categories.
 *  - type 39 (saved items, each row carrying the saver's niceName/icon/userId, row `time` = save time):
 *    no flag (or any other value) = every save by anyone, newest first, one row per save (an item saved by
 *    three users appears three times, once per saver); flag 1 + userId = saves made by the users that userId
 *    follows; flag 2 = one row per saved item (its latest saver), most-saved items first.
 *    cname narrows to that category only when it is a category name; any other cname is ignored.
 *  - type 28: isVisible=1 = users ranked by items posted; otherwise flag=1 = users ranked by items saved
 *    (isVisible wins when both are sent; neither = by items posted). Only users with num > 0 are listed.
 *  - type 33: flag 1 = the followers of userId; flag 2 = the users userId follows; newest follow first;
 *    `num` = the number of items that user saved.
 *  - type 34: flag 0 = unfollow; any other flag (the app sends 1) = follow.
 *  - type 41: `param` matches an image item's mood or its category name; empty param = all image items.
 *  - type 38: rows show the state they had before this request marks the conversation read; each row
 *    carries its sender as friendId/fname/icon/say (type 35 rows carry the conversation partner).
 *  - comments: newest first everywhere (FEED rows carry the first cNum, default 5, unless isComment=0;
 *    type 16 pages the same order). FEED `count` = the item's comment count.
 *  - type 19 flag 1 (any flag but 2) binds the device that most recently asked type 7 for the userId param; an
 *    unknown userId still logs in (nothing to bind). flag 2 needs a known userId.
 *  - USER/FEED "icon" for users and category icons: a generated 120x120 png (lists and the category
 *    grid hide icons under 100 px wide), or the uploaded avatar. Item images: sicon at the
 *    stated size, micon twice that size, same format.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class StubServer {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern IMG = Pattern.compile("/img/[A-Za-z0-9]+_(\\d+)x(\\d+)_([0-9a-fA-F]{6})\\.(png|jpg|gif)");
    private static final String[] COLORS = {"4a90d9", "e57399", "7cb342", "ffb300", "8e24aa", "26a69a", "ef5350"};

    static final class User { int id, age; String loginName = "", password = "", niceName, sex, address, say, color, upload; }
    static final class Item { int id, userId, typeId, up, visit, w, h; String content, time, color, ext, mood; }
    static final class Comment { int id, awkwardId, userId; String content, time; }
    static final class Save { int userId, awkwardId; String time; }
    static final class Msg { int id, from, to, state; String content, addtime; }
    static final class Cat { int id; String name, color; }
    /** One FEED row: the item, the time shown and filtered on, and the user whose name/icon/id the row carries. */
    private record Row(Item item, String time, User by) {}
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refusal(String msg) { super(msg, null, false, false); }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Cat> cats = new ArrayList<>();
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Save> saves = new ArrayList<>();
    private final List<int[]> follows = new ArrayList<>();          // {userId, friendId}, oldest first
    private final List<Msg> msgs = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();      // {userId, msg, time}
    private final Map<String, Integer> devices = new HashMap<>();   // imei -> userId bound to it
    private final Map<Integer, String> lastImei = new HashMap<>();  // userId -> imei that last asked type 7 for it
    private final Map<String, byte[]> uploads = new HashMap<>();    // "/upload/..." -> bytes
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private int nextUser, nextItem, nextComment, nextMsg, nextUpload;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;

    // ---------------------------------------------------------------- life cycle

    public static StubServer start(int port) {
        try {
            return new StubServer(port, findSeed());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port, Path seed) throws IOException {
        try {
            loadSeed(new JSONObject(Files.readString(seed, StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad seed file " + seed + ": " + e, e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() { return base + "/api.action?m=index"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        if (args.length > 1) System.setProperty("stubserver.seed", args[1]);
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.url());
    }

    private static Path findSeed() throws IOException {
        String prop = System.getProperty("stubserver.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no code source: the working directory must do
        }
        for (Path start : starts) {
            for (Path d = start; d != null; d = d.getParent()) {
                Path p = d.resolve("stubs/server/seed.json");
                if (Files.isRegularFile(p)) return p;
            }
        }
        throw new IOException("stubs/server/seed.json not found (set -Dstubserver.seed=<path>)");
    }

    private void loadSeed(JSONObject seed) throws Exception {
        JSONArray a = seed.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = new User();
            u.id = o.getInt("id");
            u.niceName = o.getString("niceName");
            u.sex = o.optString("sex", "1");
            u.age = o.optInt("age", 0);
            u.address = o.optString("address", "");
            u.say = o.optString("say", "");
            u.loginName = o.optString("loginName", "");
            u.password = o.optString("password", "");
            u.color = o.optString("color", COLORS[u.id % COLORS.length]);
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id);
        }
        JSONObject dev = seed.optJSONObject("devices");
        if (dev != null) {
            for (Iterator<String> it = dev.keys(); it.hasNext(); ) {
                String imei = it.next();
                devices.put(imei, dev.getInt(imei));
                lastImei.put(dev.getInt(imei), imei);
            }
        }
        a = seed.getJSONArray("categories");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Cat c = new Cat();
            c.id = o.getInt("id");
            c.name = o.getString("name");
            c.color = o.optString("color", COLORS[c.id % COLORS.length]);
            cats.add(c);
        }
        a = seed.getJSONArray("items");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Item it = new Item();
            it.id = o.getInt("id");
            it.userId = o.getInt("userId");
            it.typeId = o.optInt("typeId", 0);
            it.time = o.getString("time");
            it.up = o.optInt("up", 0);
            it.visit = o.optInt("visit", 0);
            it.content = o.getString("content");
            it.mood = o.optString("mood", "");
            JSONObject img = o.optJSONObject("image");
            if (img != null) {
                it.w = img.getInt("w");
                it.h = img.getInt("h");
                it.color = img.optString("color", "cccccc");
                it.ext = img.optString("ext", "jpg");
            }
            items.put(it.id, it);
            nextItem = Math.max(nextItem, it.id);
        }
        a = seed.getJSONArray("comments");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Comment c = new Comment();
            c.id = o.getInt("id");
            c.awkwardId = o.getInt("awkwardId");
            c.userId = o.getInt("userId");
            c.time = o.getString("time");
            c.content = o.getString("content");
            comments.add(c);
            nextComment = Math.max(nextComment, c.id);
        }
        a = seed.getJSONArray("saves");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Save s = new Save();
            s.userId = o.getInt("userId");
            s.awkwardId = o.getInt("awkwardId");
            s.time = o.getString("time");
            saves.add(s);
        }
        a = seed.getJSONArray("follows");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            follows.add(new int[]{o.getInt("userId"), o.getInt("friendId")});
        }
        a = seed.getJSONArray("messages");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Msg m = new Msg();
            m.id = o.getInt("id");
            m.from = o.getInt("userId");
            m.to = o.getInt("friendId");
            m.addtime = o.getString("addtime");
            m.state = o.optInt("state", 0);
            m.content = o.getString("content");
            msgs.add(m);
            nextMsg = Math.max(nextMsg, m.id);
        }
        a = seed.optJSONArray("feedback");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            feedback.add(new String[]{o.optString("userId"), o.optString("msg"), o.optString("time")});
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                serveImage(ex, path);
            } else if (path.startsWith("/upload/")) {
                byte[] b;
                synchronized (this) {
                    b = uploads.get(path);
                }
                if (b == null) send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, mime(path), b);
            } else {
                Map<String, String> p = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
                JSONObject answer;
                synchronized (this) {
                    answer = dispatch(p);
                }
                send(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void parseForm(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            out.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        Matcher m = IMG.matcher(path);
        if (!m.matches()) {
            send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] b = images.computeIfAbsent(path,
                k -> render(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3), m.group(4)));
        send(ex, 200, mime(path), b);
    }

    private static byte[] render(int w, int h, String rgb, String format) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            if (!ImageIO.write(img, "jpg".equals(format) ? "jpeg" : format, out)) throw new IOException("no writer " + format);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- operations

    private JSONObject dispatch(Map<String, String> p) {
        try {
            String type = p.getOrDefault("type", "").trim();
            switch (type) {
                case "4": return categories();
                case "5": return days(p);
                case "7": return device(p);
                case "12": return editProfile(p);
                case "13": return post(p);
                case "14": return oneItem(p);
                case "15": return comment(p);
                case "16": return commentList(p);
                case "17": return save(p);
                case "18": return feedback(p);
                case "19": return account(p);
                case "25": return list25(p);
                case "27": return like(p);
                case "28": return rank(p);
                case "33": return followList(p);
                case "34": return follow(p);
                case "35": return conversations(p);
                case "36": return sendMessage(p);
                case "38": return conversation(p);
                case "39": return savedByUsers(p);
                case "40": return list40(p);
                case "41": return imageList(p);
                case "42": return unread(p);
                case "": throw new Refusal("缺少参数：type");
                default: throw new Refusal("未知的请求类型：" + type);
            }
        } catch (Refusal r) {
            return obj("result", 0, "msg", r.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return obj("result", 0, "msg", "服务器内部错误");
        }
    }

    private JSONObject categories() {
        JSONArray a = new JSONArray();
        for (Cat c : cats) {
            long n = items.values().stream().filter(i -> i.typeId == c.id).count();
            a.put(obj("id", c.id, "name", c.name, "count", n, "icon", img("c" + c.id, 120, 120, c.color, "png")));
        }
        return ok(a);
    }

    private JSONObject days(Map<String, String> p) {
        TreeMap<String, Integer> days = new TreeMap<>(Comparator.reverseOrder());
        for (Item i : items.values()) days.merge(i.time.substring(0, 10), 1, Integer::sum);
        List<JSONObject> rows = new ArrayList<>();
        days.forEach((d, n) -> rows.add(obj("time", d, "num", n)));
        return list(rows.size(), new JSONArray(page(rows, p)), days.isEmpty() ? "" : days.firstKey());
    }

    private JSONObject device(Map<String, String> p) {
        String imei = need(p, "imei");
        Integer id = devices.get(imei);
        User u = id == null ? null : users.get(id);
        if (u == null) {
            u = new User();
            u.id = ++nextUser;
            String name = p.getOrDefault("niceName", "").trim();
            u.niceName = name.isEmpty() ? "用户" + u.id : name;
            u.sex = "1";
            u.address = "";
            u.say = "";
            u.color = COLORS[u.id % COLORS.length];
            users.put(u.id, u);
            devices.put(imei, u.id);
        }
        lastImei.put(u.id, imei);
        return ok(obj("id", u.id, "loginName", u.loginName, "niceName", u.niceName, "sex", u.sex,
                "address", u.address, "icon", icon(u), "age", u.age, "say", u.say));
    }

    private JSONObject editProfile(Map<String, String> p) {
        User u = user(p, "userId");
        if (p.containsKey("file") || p.containsKey("data")) {
            String path = "/upload/u" + u.id + "_" + (++nextUpload) + p.get("suffix");
            uploads.put(path, Base64.getDecoder().decode(need(p, "data").replaceAll("\\s", "")));
            u.upload = path;
            return ack(icon(u));
        }
        if (p.containsKey("niceName")) {
            u.niceName = need(p, "niceName").trim();
            return ack("昵称已修改");
        }
        if (p.containsKey("address")) {
            u.address = p.get("address").trim();
            return ack("地址已修改");
        }
        if (p.containsKey("say")) {
            u.say = p.get("say").trim();
            return ack(u.say);
        }
        if (p.containsKey("sex")) {
            u.sex = p.get("sex").trim();
            return ack("性别已修改");
        }
        throw new Refusal("缺少要修改的资料");
    }

    private JSONObject post(Map<String, String> p) {
        User u = user(p, "userId");
        Item it = new Item();
        it.id = ++nextItem;
        it.userId = u.id;
        it.typeId = intParam(p, "typeId", 0);
        it.content = need(p, "content").trim();
        it.time = now();
        it.mood = "";
        items.put(it.id, it);
        return ack("发布成功");
    }

    private JSONObject oneItem(Map<String, String> p) {
        Item it = item(p, "id");
        it.visit++;
        return ok(obj("id", it.id, "content", it.content, "time", it.time, "count", commentsOf(it.id).size(),
                "niceName", userOrEmpty(it.userId).niceName, "visit", it.visit, "sicon", sicon(it),
                "micon", micon(it), "up", it.up));
    }

    private JSONObject comment(Map<String, String> p) {
        User u = user(p, "userId");
        Item it = item(p, "awkwardId");
        Comment c = new Comment();
        c.id = ++nextComment;
        c.awkwardId = it.id;
        c.userId = u.id;
        c.content = need(p, "content").trim();
        c.time = now();
        comments.add(c);
        return ack("评论成功");
    }

    private JSONObject commentList(Map<String, String> p) {
        Item it = item(p, "awkwardId");
        List<Comment> all = commentsOf(it.id);
        JSONArray a = new JSONArray();
        for (Comment c : page(all, p)) {
            User u = userOrEmpty(c.userId);
            a.put(obj("id", c.id, "content", c.content, "time", c.time, "userId", c.userId,
                    "awkwardId", c.awkwardId, "niceName", u.niceName, "icon", icon(u)));
        }
        return list(all.size(), a);
    }

    private JSONObject save(Map<String, String> p) {
        User u = user(p, "userId");
        Item it = item(p, "awkwardId");
        String issave = need(p, "issave").trim();
        boolean had = saves.removeIf(s -> s.userId == u.id && s.awkwardId == it.id);
        if (issave.equals("0")) return ack(had ? "已取消收藏" : "没有收藏过这条");
        Save s = new Save();
        s.userId = u.id;
        s.awkwardId = it.id;
        s.time = now();
        saves.add(s);
        return ack(had ? "已经收藏过了" : "收藏成功");
    }

    private JSONObject feedback(Map<String, String> p) {
        User u = user(p, "userId");
        feedback.add(new String[]{String.valueOf(u.id), need(p, "msg"), now()});
        return ack("感谢您的反馈");
    }

    private JSONObject account(Map<String, String> p) {
        String name = need(p, "loginName").trim();
        String pwd = need(p, "password").trim();
        String flag = need(p, "flag").trim();
        if (flag.equals("2")) {
            User u = user(p, "userId");
            for (User o : users.values()) {
                if (o != u && o.loginName.equals(name)) throw new Refusal("用户名已被注册");
            }
            u.loginName = name;
            u.password = pwd;
            return ack("注册成功");
        }
        User acc = users.values().stream().filter(o -> o.loginName.equals(name)).findFirst().orElse(null);
        if (acc == null || !acc.password.equalsIgnoreCase(pwd)) throw new Refusal("用户名或密码错误");
        String imei = lastImei.get(intParam(p, "userId", 0));
        if (imei != null) {
            devices.put(imei, acc.id);
            lastImei.put(acc.id, imei);
        }
        return ack("登录成功");
    }

    private JSONObject list25(Map<String, String> p) {
        List<Item> list = new ArrayList<>(items.values());
        list.sort(NEWEST);
        switch (p.getOrDefault("flag", "2").trim()) {
            case "0":
                String kw = need(p, "keyword").trim().toLowerCase();
                list.removeIf(i -> !i.content.toLowerCase().contains(kw));
                break;
            case "1":
                list.sort(Comparator.comparingInt((Item i) -> -i.up).thenComparing(NEWEST));
                break;
            case "3":
                Collections.shuffle(list);
                break;
            case "4":
                list.sort(Comparator.comparingInt((Item i) -> -commentsOf(i.id).size())
                        .thenComparingInt(i -> -i.visit).thenComparing(NEWEST));
                break;
            default:
                break;
        }
        return feed(byPoster(list), p);
    }

    private JSONObject like(Map<String, String> p) {
        Item it = item(p, "awkwardId");
        it.up++;
        return obj("result", 1, "data", "已赞", "up", it.up);
    }

    private JSONObject rank(Map<String, String> p) {
        boolean bySaves = !"1".equals(p.get("isVisible")) && "1".equals(p.get("flag"));
        Map<Integer, Integer> num = new HashMap<>();
        if (bySaves) for (Save s : saves) num.merge(s.userId, 1, Integer::sum);
        else for (Item i : items.values()) num.merge(i.userId, 1, Integer::sum);
        List<User> list = users.values().stream().filter(u -> num.getOrDefault(u.id, 0) > 0)
                .sorted(Comparator.comparingInt((User u) -> -num.get(u.id)).thenComparingInt(u -> u.id))
                .collect(Collectors.toList());
        JSONArray a = new JSONArray();
        for (User u : page(list, p)) a.put(userRow(u, num.get(u.id)));
        return list(list.size(), a);
    }

    private JSONObject followList(Map<String, String> p) {
        User u = user(p, "userId");
        String flag = need(p, "flag").trim();
        List<User> list = new ArrayList<>();
        for (int i = follows.size() - 1; i >= 0; i--) {
            int[] f = follows.get(i);
            if (flag.equals("1") && f[1] == u.id && users.containsKey(f[0])) list.add(users.get(f[0]));
            if (flag.equals("2") && f[0] == u.id && users.containsKey(f[1])) list.add(users.get(f[1]));
        }
        JSONArray a = new JSONArray();
        for (User o : page(list, p)) a.put(userRow(o, (int) saves.stream().filter(s -> s.userId == o.id).count()));
        return list(list.size(), a);
    }

    private JSONObject follow(Map<String, String> p) {
        User u = user(p, "userId");
        User f = user(p, "friendId");
        if (u == f) throw new Refusal("不能关注自己");
        boolean had = follows.removeIf(x -> x[0] == u.id && x[1] == f.id);
        if ("0".equals(p.getOrDefault("flag", "1").trim())) return ack(had ? "已取消关注" : "没有关注过TA");
        follows.add(new int[]{u.id, f.id});
        return ack(had ? "已经关注过了" : "关注成功");
    }

    private JSONObject conversations(Map<String, String> p) {
        User u = user(p, "userId");
        Map<Integer, Msg> newest = new HashMap<>();
        for (Msg m : msgs) {
            if (m.from != u.id && m.to != u.id) continue;
            int partner = m.from == u.id ? m.to : m.from;
            Msg old = newest.get(partner);
            if (old == null || MSG_ORDER.compare(m, old) > 0) newest.put(partner, m);
        }
        List<Msg> list = new ArrayList<>(newest.values());
        list.sort(MSG_ORDER.reversed());
        JSONArray a = new JSONArray();
        for (Msg m : page(list, p)) a.put(msgRow(m, u.id));
        return list(list.size(), a);
    }

    private JSONObject sendMessage(Map<String, String> p) {
        User u = user(p, "userId");
        User f = user(p, "friendId");
        if (u == f) throw new Refusal("不能给自己发私信");
        Msg m = new Msg();
        m.id = ++nextMsg;
        m.from = u.id;
        m.to = f.id;
        m.content = need(p, "content").trim();
        m.addtime = now();
        msgs.add(m);
        return ack("发送成功");
    }

    private JSONObject conversation(Map<String, String> p) {
        User u = user(p, "userId");
        User f = user(p, "friendId");
        List<Msg> list = msgs.stream().filter(m -> (m.from == u.id && m.to == f.id) || (m.from == f.id && m.to == u.id))
                .sorted(MSG_ORDER).collect(Collectors.toList());
        JSONArray a = new JSONArray();
        for (Msg m : page(list, p)) a.put(msgRow(m, u.id, m.from));
        for (Msg m : list) if (m.to == u.id) m.state = 1;
        return list(list.size(), a);
    }

    private JSONObject savedByUsers(Map<String, String> p) {
        String flag = p.getOrDefault("flag", "").trim();
        String cname = p.getOrDefault("cname", "").trim();
        Cat cat = cats.stream().filter(c -> c.name.equals(cname)).findFirst().orElse(null);
        List<Save> list = saves.stream().filter(s -> items.containsKey(s.awkwardId) && users.containsKey(s.userId))
                .filter(s -> cat == null || items.get(s.awkwardId).typeId == cat.id)
                .sorted(SAVE_NEWEST).collect(Collectors.toList());
        if (flag.equals("1")) {
            User u = user(p, "userId");
            Set<Integer> followed = follows.stream().filter(f -> f[0] == u.id).map(f -> f[1]).collect(Collectors.toSet());
            list.removeIf(s -> !followed.contains(s.userId));
        } else if (flag.equals("2")) {
            Map<Integer, Long> count = list.stream().collect(Collectors.groupingBy(s -> s.awkwardId, Collectors.counting()));
            Map<Integer, Save> latest = new LinkedHashMap<>();
            for (Save s : list) latest.putIfAbsent(s.awkwardId, s);
            list = new ArrayList<>(latest.values());
            list.sort(Comparator.comparingLong((Save s) -> -count.get(s.awkwardId)).thenComparing(SAVE_NEWEST));
        }
        List<Row> rows = new ArrayList<>();
        for (Save s : list) rows.add(new Row(items.get(s.awkwardId), s.time, users.get(s.userId)));
        return feed(rows, p);
    }

    private JSONObject list40(Map<String, String> p) {
        String flag = p.getOrDefault("flag", "1").trim();
        int typeId = intParam(p, "typeId", 0);
        Predicate<Item> inType = i -> typeId <= 0 || i.typeId == typeId;
        if (flag.equals("7")) {
            User u = user(p, "userId");
            List<Row> rows = new ArrayList<>();
            saves.stream().filter(s -> s.userId == u.id && items.containsKey(s.awkwardId)).sorted(SAVE_NEWEST)
                    .map(s -> items.get(s.awkwardId)).filter(inType)
                    .forEach(i -> rows.add(new Row(i, savedTime(u.id, i.id), userOrEmpty(i.userId))));
            return feed(rows, p);
        }
        List<Item> list = items.values().stream().filter(inType).sorted(NEWEST).collect(Collectors.toList());
        if (flag.equals("8")) {
            String day = need(p, "addtime").trim();
            String d = day.length() > 10 ? day.substring(0, 10) : day;
            list.removeIf(i -> !i.time.startsWith(d));
        }
        return feed(byPoster(list), p);
    }

    private JSONObject imageList(Map<String, String> p) {
        String param = p.getOrDefault("param", "").trim();
        List<Item> list = items.values().stream().filter(i -> i.ext != null)
                .filter(i -> param.isEmpty() || param.equals(i.mood) || param.equals(catName(i.typeId)))
                .sorted(NEWEST).collect(Collectors.toList());
        List<Row> rows = filterSince(byPoster(list), p);
        JSONArray a = new JSONArray();
        for (Row r : page(rows, p)) {
            Item it = r.item;
            a.put(obj("id", it.id, "sicon", sicon(it), "swidth", it.w, "sheight", it.h, "up", it.up,
                    "content", it.content, "micon", micon(it), "comment", commentArray(it, p)));
        }
        return list(rows.size(), a, newest(rows, p));
    }

    private JSONObject unread(Map<String, String> p) {
        User u = user(p, "userId");
        long n = msgs.stream().filter(m -> m.to == u.id && m.state != 1).count();
        return ok(obj("mNum", n));
    }

    // ---------------------------------------------------------------- rows and helpers

    private static final Comparator<Item> NEWEST = Comparator.comparing((Item i) -> i.time).thenComparingInt(i -> i.id).reversed();
    private static final Comparator<Save> SAVE_NEWEST = Comparator.comparing((Save s) -> s.time).reversed();
    private static final Comparator<Msg> MSG_ORDER = Comparator.comparing((Msg m) -> m.addtime).thenComparingInt(m -> m.id);

    private JSONObject feed(List<Row> rows, Map<String, String> p) {
        rows = filterSince(rows, p);
        JSONArray a = new JSONArray();
        for (Row r : page(rows, p)) {
            Item it = r.item;
            a.put(obj("id", it.id, "content", it.content, "time", r.time, "sicon", sicon(it), "micon", micon(it),
                    "up", it.up, "niceName", r.by.niceName, "icon", icon(r.by), "userId", r.by.id,
                    "count", commentsOf(it.id).size(), "comment", commentArray(it, p)));
        }
        return list(rows.size(), a, newest(rows, p));
    }

    private static String since(Map<String, String> p) {
        String t = p.getOrDefault("time", "").trim();
        return t.equals("null") ? "" : t;
    }

    private static List<Row> filterSince(List<Row> rows, Map<String, String> p) {
        String t = since(p);
        return t.isEmpty() ? rows : rows.stream().filter(r -> r.time.compareTo(t) > 0).collect(Collectors.toList());
    }

    private static String newest(List<Row> rows, Map<String, String> p) {
        String t = since(p);
        for (Row r : rows) if (r.time.compareTo(t) > 0) t = r.time;
        return t;
    }

    private List<Row> byPoster(List<Item> list) {
        List<Row> rows = new ArrayList<>();
        for (Item i : list) rows.add(new Row(i, i.time, userOrEmpty(i.userId)));
        return rows;
    }

    private String savedTime(int userId, int itemId) {
        return saves.stream().filter(s -> s.userId == userId && s.awkwardId == itemId).map(s -> s.time).findFirst().orElse("");
    }

    private JSONArray commentArray(Item it, Map<String, String> p) {
        JSONArray a = new JSONArray();
        if ("0".equals(p.get("isComment"))) return a;
        List<Comment> list = commentsOf(it.id);
        int n = Math.max(0, intParam(p, "cNum", 5));
        for (Comment c : list.subList(0, Math.min(n, list.size()))) {
            a.put(obj("id", c.id, "content", c.content, "time", c.time, "niceName", userOrEmpty(c.userId).niceName,
                    "userId", c.userId, "awkwardId", c.awkwardId));
        }
        return a;
    }

    /** The item's comments, newest first. */
    private List<Comment> commentsOf(int itemId) {
        return comments.stream().filter(c -> c.awkwardId == itemId)
                .sorted(Comparator.comparing((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed())
                .collect(Collectors.toList());
    }

    private JSONObject userRow(User u, int num) {
        return obj("id", u.id, "niceName", u.niceName, "sex", u.sex, "address", u.address, "icon", icon(u),
                "num", num, "say", u.say);
    }

    private JSONObject msgRow(Msg m, int me) { return msgRow(m, me, m.from == me ? m.to : m.from); }

    private JSONObject msgRow(Msg m, int me, int who) {
        User f = userOrEmpty(who);
        return obj("id", m.id, "content", m.content, "addtime", m.addtime, "state", m.state, "friendId", f.id,
                "fname", f.niceName, "icon", icon(f), "say", f.say, "flag", m.from == me ? 1 : 2);
    }

    private String img(String name, int w, int h, String color, String ext) {
        return base + "/img/" + name + "_" + w + "x" + h + "_" + color + "." + ext;
    }

    private String sicon(Item i) { return i.ext == null ? "" : img("s" + i.id, i.w, i.h, i.color, i.ext); }

    private String micon(Item i) { return i.ext == null ? "" : img("m" + i.id, i.w * 2, i.h * 2, i.color, i.ext); }

    private String icon(User u) { return u.upload != null ? base + u.upload : img("u" + u.id, 120, 120, u.color, "png"); }

    private String catName(int typeId) {
        return cats.stream().filter(c -> c.id == typeId).map(c -> c.name).findFirst().orElse("");
    }

    private User userOrEmpty(int id) {
        User u = users.get(id);
        if (u != null) return u;
        u = new User();
        u.id = id;
        u.niceName = "";
        u.sex = "1";
        u.address = "";
        u.say = "";
        u.color = "999999";
        return u;
    }

    private User user(Map<String, String> p, String key) {
        User u = users.get(intParam(p, key, -1, true));
        if (u == null) throw new Refusal("用户不存在：" + key + "=" + p.get(key));
        return u;
    }

    private Item item(Map<String, String> p, String key) {
        Item it = items.get(intParam(p, key, -1, true));
        if (it == null) throw new Refusal("内容不存在：" + key + "=" + p.get(key));
        return it;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Refusal("缺少参数：" + key);
        return v;
    }

    private static int intParam(Map<String, String> p, String key, int dflt) {
        return intParam(p, key, dflt, false);
    }

    private static int intParam(Map<String, String> p, String key, int dflt, boolean required) {
        String v = required ? need(p, key) : p.get(key);
        try {
            return v == null || v.trim().isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            if (required) throw new Refusal("参数不是整数：" + key + "=" + v);
            return dflt;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int no = Math.max(1, intParam(p, "pageNo", 1));
        int size = Math.max(1, intParam(p, "pageSize", 10));
        long from = (long) (no - 1) * size;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static JSONObject list(int size, JSONArray data) {
        return obj("result", 1, "size", size, "data", data);
    }

    private static JSONObject list(int size, JSONArray data, String time) {
        return obj("result", 1, "size", size, "time", time, "data", data);
    }

    /** A JSON object of the given key/value pairs, in that order (the Map constructor needs no JSONException). */
    private static JSONObject obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return new JSONObject(m);
    }

    private static JSONObject ok(Object data) { return obj("result", 1, "data", data); }

    private static JSONObject ack(String text) { return ok(text); }

    private static String now() { return LocalDateTime.now().format(TIME); }
}
