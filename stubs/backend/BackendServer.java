// Stand-in for the app's backend server (the real one can't be had here): a plain HTTP server on loopback that
// answers the app's /api paths from the one data file stubs/backend/data.json, keeps state changes in memory,
// and serves the web pages (/h5/<name>.html) and images (/img/<name>.png) the data links to.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final long DAY = 24L * 3600 * 1000;
    private static BackendServer running;

    private final HttpServer http;
    private final JsonObject db;

    /** An error reply: code 400 bad/missing parameter, 401 missing/unknown token, 404 unknown project/room. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port) throws IOException {
        try (Reader r = reader(System.getProperty("backend.data", "stubs/backend/data.json"))) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the port of qd_base_domain_url in the app's settings file; returns the running one if any. */
    public static synchronized BackendServer start() {
        return running != null ? running : start(configPort());
    }

    /** Starts the server on the given port (0 = any free port); returns the running one when it already has that port. */
    public static synchronized BackendServer start(int port) {
        if (running != null) {
            if (port == 0 || running.getPort() == port) {
                return running;
            }
            throw new IllegalStateException("backend already running on port " + running.getPort());
        }
        try {
            running = new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return running;
    }

    /** Stops the running server; its in-memory state is dropped (the next start reads the data file again). */
    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = args.length > 0 ? start(Integer.parseInt(args[0])) : start();
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    static int configPort() {
        String file = System.getProperty("backend.config", "src/main/res/raw/app_config.json");
        try (Reader r = reader(file)) {
            URI uri = URI.create(JsonParser.parseReader(r).getAsJsonObject().get("qd_base_domain_url").getAsString());
            return uri.getPort() > 0 ? uri.getPort() : 80;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + file, e);
        }
    }

    private static Reader reader(String file) throws IOException {
        return new InputStreamReader(Files.newInputStream(Paths.get(file)), UTF_8);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
            if (path.startsWith("/api/")) {
                JsonObject env = new JsonObject();
                JsonElement data;
                try {
                    synchronized (this) {
                        data = api(path.substring(4), params(ex), ex.getRequestHeaders().getFirst("token"), base);
                    }
                    env.addProperty("code", 200);
                    env.addProperty("message", "ok");
                } catch (ApiError e) {
                    env.addProperty("code", e.code);
                    env.addProperty("message", e.getMessage());
                    data = null;
                }
                env.add("data", abs(data, base));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
            } else if (path.matches("/h5/[\\w-]+\\.html")) {
                JsonObject page = db.getAsJsonObject("pages").getAsJsonObject(path.substring(4, path.length() - 5));
                send(ex, page != null ? 200 : 404, "text/html; charset=utf-8", html(page, base).getBytes(UTF_8));
            } else if (path.matches("/img/[\\w-]+\\.png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Query parameters, plus the form-encoded body of a POST. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), map);
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), map);
        }
        return map;
    }

    private static void parse(String s, Map<String, String> map) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    // ------------------------------------------------------------------ API

    private JsonElement api(String path, Map<String, String> q, String token, String base) {
        switch (path) {
            case "/banner/project":
                return obj("banners", list(board(q), "banners"));
            case "/notice/index":
                return obj("notices", list(board(q), "notices"));
            case "/menu/index":
                return obj("menus", menus(list(board(q), "homeMenus"), base));
            case "/menu/groupAll": {
                JsonArray groups = new JsonArray();
                for (JsonElement g : list(board(q), "menuGroups")) {
                    groups.add(obj("groupTitle", g.getAsJsonObject().get("groupTitle"), "menus", menus(list(g.getAsJsonObject(), "menus"), base)));
                }
                return obj("menuGroups", groups);
            }
            case "/index/projectActivity/findIndexProjectActivityList":
                return activities(board(q), token);
            case "/marketactivity/getProjectActivity":
                return board(q).has("groupBuy") ? board(q).get("groupBuy") : new JsonObject();
            case "/marketactivity/getProductByMiao":
                return spike(q);
            case "/project/indexProject":
                return nearestProject(point(q));
            case "/gate/passModes":
                return obj("passModes", list(project(need(q, "projectId")), "passModes"));
            case "/popup/getVoteDetail":
                return db.get("ad");
            case "/upgrade/getVoteDetail":
                return db.get("upgrade");
            case "/callhk/getHouseKeeperInfo":
                return housekeeper(account(token), q.get("roomId"));
            case "/city/all":
                return cities();
            case "/project/byCity":
                return projectsOfCity(need(q, "cityId"), point(q));
            case "/project/all":
                return allProjects();
            case "/roomRelation/getMemberRoomList":
                return memberRoomList(account(token));
            case "/roomRelation/indexRoom":
                return indexRoom(account(token));
            case "/roomRelation/myRooms": {
                JsonArray rooms = new JsonArray();
                for (JsonElement rel : list(account(token), "rooms")) {
                    rooms.add(roomDto(rel.getAsJsonObject()));
                }
                return rooms;
            }
            case "/roomRelation/roomMembers":
                return roomMembers(account(token), need(q, "roomId"));
            case "/roomRelation/deleteMember":
                return deleteMember(account(token), need(q, "memberId"));
            case "/roomRelation/unbind":
                return unbind(account(token), need(q, "roomRelatedId"));
            case "/roomRelation/setDefaultRoom":
                return setDefaultRoom(account(token), need(q, "roomRelatedId"));
            case "/roomRelation/cancelBindRequest":
                return cancelBindRequest(account(token), need(q, "roomBindApplyId"));
            default:
                throw new ApiError(404, "接口不存在：" + path);
        }
    }

    // ------------------------------------------------------------------ home boards

    private JsonObject board(Map<String, String> q) {
        JsonObject project = project(need(q, "projectId"));
        return project.has("board") ? project.getAsJsonObject("board") : new JsonObject();
    }

    /** Menu entries of the catalog by key; url = the skip JSON SkipModelManager parses (skno, loginTag, houseAuthTag, url). */
    private JsonArray menus(JsonArray keys, String base) {
        JsonArray out = new JsonArray();
        for (JsonElement key : keys) {
            JsonObject menu = db.getAsJsonObject("menus").getAsJsonObject(key.getAsString());
            JsonElement skip = menu.get("skip");
            out.add(obj("name", menu.get("name"), "imgUrl", menu.get("imgUrl"),
                    "url", skip == null ? "" : GSON.toJson(abs(skip, base))));
        }
        return out;
    }

    /** Activity times are kept as days from now; status and the caller's participation are computed. */
    private JsonObject activities(JsonObject board, String token) {
        long now = System.currentTimeMillis();
        JsonObject acc = findAccount(token);
        JsonArray out = new JsonArray();
        for (JsonElement e : list(board, "activities")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            long begin = now + a.remove("beginDay").getAsLong() * DAY;
            long end = now + a.remove("endDay").getAsLong() * DAY;
            JsonArray partakers = (JsonArray) a.remove("partakers");
            a.addProperty("beginTime", begin);
            a.addProperty("endTime", end);
            a.addProperty("activityStatus", now < begin ? 1 : now <= end ? 2 : 3);
            a.addProperty("partakeStatus", acc != null && partakers != null && partakers.contains(acc.get("accountId")) ? 1 : 0);
            out.add(a);
        }
        return obj("activityName", board.get("activityName"), "list", out);
    }

    /** The spike runs from startMinute to endMinute (minutes from now). */
    private JsonObject spike(Map<String, String> q) {
        String projectId = need(q, "projectId");
        JsonObject board = board(q);
        if (!board.has("spike")) {
            return new JsonObject();
        }
        JsonObject s = board.getAsJsonObject("spike").deepCopy();
        long now = System.currentTimeMillis();
        long start = now + s.remove("startMinute").getAsLong() * 60000;
        s.addProperty("startTime", start);
        s.addProperty("endTime", now + s.remove("endMinute").getAsLong() * 60000);
        s.addProperty("isStart", now >= start);
        s.addProperty("projectId", projectId);
        return s;
    }

    // ------------------------------------------------------------------ cities and projects

    /** The entry of the list whose key has the value; error 404 "<what>不存在" when there is none. */
    private static JsonObject find(JsonArray list, String key, String value, String what) {
        for (JsonElement e : list) {
            if (str(e, key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, what + "不存在：" + value);
    }

    private JsonObject project(String projectId) {
        return find(db.getAsJsonArray("projects"), "projectId", projectId, "社区");
    }

    private JsonObject city(String cityId) {
        return find(db.getAsJsonArray("cities"), "id", cityId, "城市");
    }

    private static JsonObject projectBean(JsonObject p) {
        return obj("projectId", p.get("projectId"), "projectName", p.get("projectName"));
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数" + key);
        }
        return v.trim();
    }

    /** lat/lng of the request: null when both are empty, error 400 when not numbers. */
    private static double[] point(Map<String, String> q) {
        String lat = q.getOrDefault("lat", "").trim();
        String lng = q.getOrDefault("lng", "").trim();
        if (lat.isEmpty() && lng.isEmpty()) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(lat), Double.parseDouble(lng)};
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数lat/lng有误");
        }
    }

    /** Squared distance on a local flat projection (enough to rank projects); 0 without a point. */
    private static double distance(double[] at, JsonObject p) {
        if (at == null || !p.has("lat")) {
            return at == null ? 0 : Double.MAX_VALUE;
        }
        double dLat = p.get("lat").getAsDouble() - at[0];
        double dLng = (p.get("lng").getAsDouble() - at[1]) * Math.cos(Math.toRadians(at[0]));
        return dLat * dLat + dLng * dLng;
    }

    private JsonObject nearestProject(double[] at) {
        JsonObject best = null;
        for (JsonElement e : db.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("lat") && (best == null || distance(at, p) < distance(at, best))) {
                best = p;
            }
        }
        return best == null ? null : projectBean(best);
    }

    private List<JsonObject> sortedCities() {
        List<JsonObject> cities = new ArrayList<>();
        db.getAsJsonArray("cities").forEach(c -> cities.add(c.getAsJsonObject()));
        cities.sort(Comparator.comparing(c -> str(c, "pinyin")));
        return cities;
    }

    private List<JsonObject> projectsIn(String cityId) {
        List<JsonObject> projects = new ArrayList<>();
        db.getAsJsonArray("projects").forEach(p -> {
            if (str(p, "cityId").equals(cityId)) {
                projects.add(p.getAsJsonObject());
            }
        });
        return projects;
    }

    /** Cities grouped by the first letter of their pinyin. */
    private JsonObject cities() {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : sortedCities()) {
            groups.computeIfAbsent(str(c, "pinyin").substring(0, 1).toUpperCase(), k -> new JsonArray())
                    .add(obj("id", c.get("id"), "name", c.get("name")));
        }
        JsonArray out = new JsonArray();
        groups.forEach((letter, cities) -> out.add(obj("groupTitle", letter, "cities", cities)));
        return obj("cityGroups", out);
    }

    /** The city's projects grouped by district; with a location, nearest projects and districts first. */
    private JsonObject projectsOfCity(String cityId, double[] at) {
        city(cityId);
        List<JsonObject> projects = projectsIn(cityId);
        projects.sort(Comparator.comparingDouble(p -> distance(at, p)));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject p : projects) {
            groups.computeIfAbsent(str(p, "district"), k -> new JsonArray()).add(projectBean(p));
        }
        return projectGroups(groups);
    }

    /** All projects grouped by city (title = city name), cities in pinyin order. */
    private JsonObject allProjects() {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject c : sortedCities()) {
            for (JsonObject p : projectsIn(str(c, "id"))) {
                groups.computeIfAbsent(str(c, "name"), k -> new JsonArray()).add(projectBean(p));
            }
        }
        return projectGroups(groups);
    }

    private static JsonObject projectGroups(Map<String, JsonArray> groups) {
        JsonArray out = new JsonArray();
        groups.forEach((title, projects) -> out.add(obj("groupTitle", title, "projects", projects)));
        return obj("projectGroups", out);
    }

    // ------------------------------------------------------------------ accounts and rooms

    private JsonObject findAccount(String token) {
        for (JsonElement a : db.getAsJsonArray("accounts")) {
            if (token != null && !token.isEmpty() && str(a, "token").equals(token)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject account(String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(401, "请先登录");
        }
        JsonObject acc = findAccount(token);
        if (acc == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return acc;
    }

    private JsonObject room(String roomId) {
        return find(db.getAsJsonArray("rooms"), "roomId", roomId, "房屋");
    }

    private static boolean approved(JsonElement rel) {
        return rel.getAsJsonObject().get("auditStatus").getAsInt() == 3;
    }

    /** The default bound room, else the first bound room, else (when allowed) the first application. */
    private static JsonObject pickRoom(JsonObject acc, boolean orApplication) {
        JsonObject first = null;
        for (JsonElement rel : list(acc, "rooms")) {
            if (approved(rel) && rel.getAsJsonObject().get("isDefault").getAsInt() == 1) {
                return rel.getAsJsonObject();
            }
            if (first == null && (approved(rel) || orApplication)) {
                first = rel.getAsJsonObject();
            }
        }
        return first;
    }

    /** After a room left the account: the first bound room becomes the default when none is. */
    private static void fixDefault(JsonObject acc) {
        JsonObject rel = pickRoom(acc, false);
        if (rel != null) {
            rel.addProperty("isDefault", 1);
        }
    }

    /** One relation as MineRoomsDto / MineDefultRoomBean (role, default and audit status of the account). */
    private JsonObject roomDto(JsonObject rel) {
        JsonObject room = room(str(rel, "roomId"));
        JsonObject p = project(str(room, "projectId"));
        return obj("id", rel.get("id"), "roomId", room.get("roomId"), "projectId", p.get("projectId"),
                "cityName", city(str(p, "cityId")).get("name"), "projectName", p.get("projectName"),
                "buildingName", room.get("buildingName"), "unit", room.get("unit"), "ownerRoomNumber", room.get("ownerRoomNumber"),
                "roleTag", rel.get("roleTag"), "memberRole", rel.get("memberRole"), "isDefault", rel.get("isDefault"),
                "auditStatus", rel.get("auditStatus"), "memberCount", list(room, "members").size());
    }

    private JsonObject memberRoomList(JsonObject acc) {
        JsonArray rooms = new JsonArray();
        for (JsonElement rel : list(acc, "rooms")) {
            if (approved(rel)) {
                JsonObject dto = roomDto(rel.getAsJsonObject());
                dto.add("brickRoomId", dto.get("roomId"));
                dto.add("brickProjectId", dto.get("projectId"));
                dto.addProperty("isBind", 1);
                rooms.add(dto);
            }
        }
        return obj("roomDtoList", rooms);
    }

    private JsonObject indexRoom(JsonObject acc) {
        JsonObject rel = pickRoom(acc, true);
        if (rel == null) {
            return obj("serviceNo", null, "rooms", null);
        }
        JsonObject dto = roomDto(rel);
        dto.addProperty("ownerRoomCount", list(acc, "rooms").size());
        return obj("serviceNo", project(str(dto, "projectId")).get("serviceNo"), "rooms", dto);
    }

    /** The account's bound room with that roomId (error 404 when it has none). */
    private static JsonObject boundRoom(JsonObject acc, String roomId) {
        for (JsonElement rel : list(acc, "rooms")) {
            if (approved(rel) && str(rel, "roomId").equals(roomId)) {
                return rel.getAsJsonObject();
            }
        }
        throw new ApiError(404, "房屋不存在：" + roomId);
    }

    /** Housekeeper of the project of the given room, or of the default room when roomId is empty. */
    private JsonObject housekeeper(JsonObject acc, String roomId) {
        JsonObject rel = roomId != null && !roomId.isEmpty() ? boundRoom(acc, roomId) : pickRoom(acc, false);
        if (rel == null) {
            throw new ApiError(404, "未绑定房屋");
        }
        return obj("housekeeperDto", project(str(room(str(rel, "roomId")), "projectId")).get("housekeeper"));
    }

    private JsonObject roomMembers(JsonObject acc, String roomId) {
        JsonObject rel = boundRoom(acc, roomId);
        JsonObject dto = roomDto(rel);
        String address = str(dto, "cityName") + str(dto, "projectName") + str(dto, "buildingName") + str(dto, "unit") + str(dto, "ownerRoomNumber");
        JsonArray members = new JsonArray();
        for (JsonElement m : list(room(roomId), "members")) {
            JsonObject member = m.getAsJsonObject().deepCopy();
            JsonElement accountId = member.remove("accountId");
            member.addProperty("selfTag", acc.get("accountId").equals(accountId));
            members.add(member);
        }
        return obj("address", address, "members", members);
    }

    /** Only the room's owner may delete a member (not the owner); the member's account loses the room too. */
    private JsonObject deleteMember(JsonObject acc, String memberId) {
        for (JsonElement r : db.getAsJsonArray("rooms")) {
            for (JsonElement m : list(r.getAsJsonObject(), "members")) {
                if (!str(m, "id").equals(memberId)) {
                    continue;
                }
                boolean owner = false;
                for (JsonElement rel : list(acc, "rooms")) {
                    owner |= approved(rel) && str(rel, "roomId").equals(str(r, "roomId")) && rel.getAsJsonObject().get("memberRole").getAsInt() == 1;
                }
                if (!owner) {
                    throw new ApiError(400, "只有业主可以删除成员");
                }
                if (m.getAsJsonObject().get("memberRole").getAsInt() == 1) {
                    throw new ApiError(400, "不能删除业主");
                }
                r.getAsJsonObject().getAsJsonArray("members").remove(m);
                for (JsonElement a : db.getAsJsonArray("accounts")) {
                    if (a.getAsJsonObject().get("accountId").equals(m.getAsJsonObject().get("accountId"))) {
                        drop(a.getAsJsonObject(), rel -> str(rel, "roomId").equals(str(r, "roomId")));
                    }
                }
                return success();
            }
        }
        throw new ApiError(404, "成员不存在：" + memberId);
    }

    /** Removes the account's relations that match, then makes sure a bound room is the default. */
    private static void drop(JsonObject acc, Predicate<JsonObject> which) {
        JsonArray rooms = list(acc, "rooms");
        for (int i = rooms.size() - 1; i >= 0; i--) {
            if (which.test(rooms.get(i).getAsJsonObject())) {
                rooms.remove(i);
            }
        }
        fixDefault(acc);
    }

    private JsonObject unbind(JsonObject acc, String relationId) {
        JsonObject rel = find(list(acc, "rooms"), "id", relationId, "房屋");
        if (!approved(rel)) {
            throw new ApiError(400, "房屋审核中，请取消申请");
        }
        JsonArray members = list(room(str(rel, "roomId")), "members");
        for (int i = members.size() - 1; i >= 0; i--) {
            if (acc.get("accountId").equals(members.get(i).getAsJsonObject().get("accountId"))) {
                members.remove(i);
            }
        }
        drop(acc, r -> r == rel);
        return success();
    }

    private JsonObject setDefaultRoom(JsonObject acc, String relationId) {
        JsonObject rel = find(list(acc, "rooms"), "id", relationId, "房屋");
        if (!approved(rel)) {
            throw new ApiError(400, "房屋审核中，不能设为默认");
        }
        list(acc, "rooms").forEach(r -> r.getAsJsonObject().addProperty("isDefault", r == rel ? 1 : 0));
        return success();
    }

    private JsonObject cancelBindRequest(JsonObject acc, String applyId) {
        JsonObject rel = find(list(acc, "rooms"), "id", applyId, "申请");
        if (rel.get("auditStatus").getAsInt() != 1) {
            throw new ApiError(400, "该申请不在审核中");
        }
        drop(acc, r -> r == rel);
        return success();
    }

    private static JsonObject success() {
        return obj("success", true);
    }

    // ------------------------------------------------------------------ pages and images

    /** A plain page: title, text, links opened through the app's JS object "common" when present, optional login button. */
    private static String html(JsonObject page, String base) {
        String title = page == null ? "页面不存在" : esc(str(page, "title"));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width\"><title>").append(title).append("</title>")
                .append("<script>function go(u){if(window.common){window.common.gotoNewWebView(u);}else{location.href=u;}}</script>")
                .append("</head><body><h1>").append(title).append("</h1>");
        if (page != null) {
            b.append("<p>").append(esc(str(page, "text"))).append("</p><ul>");
            for (JsonElement link : list(page, "links")) {
                b.append("<li><a href=\"javascript:go('").append(base).append(esc(link.getAsJsonArray().get(1).getAsString()))
                        .append("')\">").append(esc(link.getAsJsonArray().get(0).getAsString())).append("</a></li>");
            }
            b.append("</ul>");
            if (page.has("login")) {
                b.append("<button onclick=\"window.common&&window.common.gotoLogin()\">登录后查看更多</button>");
            }
        }
        return b.append("</body></html>").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A small solid-colour PNG; the colour comes from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.6f, 0.8f)));
        g.fillRect(0, 0, 320, 180);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ JSON helpers

    private static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static JsonArray list(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    /** A copy in which the data's server-relative links (/h5/..., /img/...) point at this server. */
    private static JsonElement abs(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return JsonNull.INSTANCE;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(abs(x, base)));
            return a;
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), abs(x.getValue(), base)));
            return o;
        }
        String s = e.getAsJsonPrimitive().isString() ? e.getAsString() : null;
        return s != null && (s.startsWith("/h5/") || s.startsWith("/img/")) ? new JsonPrimitive(base + s) : e;
    }
}
