// Stand-in for the app's content server (and its analytics / event-log collectors): a plain JDK HTTP server on
// 127.0.0.1 that answers every ApiRequests request (POST /api/{factoryName}, JSON body) from stubs/server/data.json
// and its own in-memory state (favourites, downloads, purchases with coins, push tokens, campaign tickets), serves a
// solid-colour placeholder PNG for every /img/<name>.png, and records the analytics and event-log bodies it gets.
package com.peldatia.android.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import javax.imageio.ImageIO;

public class StubServer {

    /** A request the server received: its name (api factory name, or the path for analytics/event logs) and body. */
    public static class Received {
        public final String name;
        public final String body;

        Received(String name, String body) {
            this.name = name;
            this.body = body;
        }

        public JsonObject json() {
            return JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        }
    }

    /** An error answer: HTTP status with {"code":N,"message":"..."}. */
    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    // ---- state, static so tests can read and set it; reset by start() ----
    private static final List<Received> apiRequests = new CopyOnWriteArrayList<>();
    private static final List<Received> analytics = new CopyOnWriteArrayList<>();
    private static final List<Received> eventLogs = new CopyOnWriteArrayList<>();
    private static final Map<String, Integer> coins = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> downloads = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> purchases = new ConcurrentHashMap<>();
    private static final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    private static final Map<String, Set<Integer>> tickets = new ConcurrentHashMap<>();
    private static final Map<String, Set<Integer>> rewards = new ConcurrentHashMap<>();
    private static volatile Integer wallpaperChangeCount; // null: the data file's count

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> decos = new HashMap<>();
    private final Map<String, Function<JsonObject, Object>> handlers = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("decos").entrySet()) {
            decos.put(e.getKey(), expand(e.getKey(), e.getValue().getAsJsonObject()));
        }
        registerHandlers();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with fresh state. */
    public static StubServer start(int port) {
        for (Map<?, ?> m : new Map<?, ?>[]{coins, favorites, downloads, purchases, pushTokens, tickets, rewards}) {
            m.clear();
        }
        apiRequests.clear();
        analytics.clear();
        eventLogs.clear();
        wallpaperChangeCount = null;
        try {
            StubServer server = new StubServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("content server stand-in at " + server.baseUrl());
    }

    // ---- accessors for tests ----
    public static void giveCoins(String uuid, int n) {
        coins.merge(uuid, n, Integer::sum);
    }

    /** How many wallpapers the changer's list carries from now on; null goes back to the data file's count. */
    public static void setWallpaperChangeCount(Integer count) {
        wallpaperChangeCount = count;
    }

    public static int coins(String uuid) {
        return coins.getOrDefault(uuid, 0);
    }

    /** Every /api request received, in order. */
    public static List<Received> requests() {
        return new ArrayList<>(apiRequests);
    }

    /** The /api requests received under this factory name, in order. */
    public static List<Received> requests(String name) {
        List<Received> list = new ArrayList<>();
        for (Received r : apiRequests) {
            if (r.name.equals(name)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Analytics requests (GET/POST under /analytics): name = path with query, body = POST body. */
    public static List<Received> analytics() {
        return new ArrayList<>(analytics);
    }

    /** Event-log uploads (POST /mplatform...): name = path, body = raw body. */
    public static List<Received> eventLogs() {
        return new ArrayList<>(eventLogs);
    }

    /** Favourites of a uuid, as "DECOTYPE:seq". */
    public static Set<String> favorites(String uuid) {
        return new LinkedHashSet<>(set(favorites, uuid));
    }

    public static Set<String> downloads(String uuid) {
        return new LinkedHashSet<>(set(downloads, uuid));
    }

    public static Set<String> purchases(String uuid) {
        return new LinkedHashSet<>(set(purchases, uuid));
    }

    public static String pushToken(String uuid) {
        return pushTokens.get(uuid);
    }

    /** Campaign seqs whose reward this uuid claimed. */
    public static Set<Integer> rewardsClaimed(String uuid) {
        return new LinkedHashSet<>(set(rewards, uuid));
    }

    private static <T> Set<T> set(Map<String, Set<T>> map, String uuid) {
        return map.computeIfAbsent(uuid, k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
    }

    // ---- the request table: factory name -> answer; names without an entry answer their "answers" entry or {} ----
    private void registerHandlers() {
        for (String name : data.getAsJsonObject("answers").keySet()) {
            handlers.put(name, p -> answer(name));
        }
        // cells
        handlers.put("tabCells", p -> {
            JsonElement spec = data.getAsJsonObject("tabCells").get(String.valueOf(intOr(p, "tabSeq", -1)));
            if (spec == null) {
                throw error("notFound", 404, "no tab " + p.get("tabSeq"));
            }
            JsonObject s = spec.getAsJsonObject();
            if (s.has("type")) {
                JsonObject page = cellPage(decos(s.get("type").getAsString(), uuid(p)), p);
                // a typed tab may put fixed cells (collections) above its first page
                if (s.has("cells") && intOr(p, "page", 1) <= 1) {
                    for (JsonElement c : s.getAsJsonArray("cells")) {
                        page.getAsJsonArray("nonPagingList").add(cellSpec(c.getAsJsonObject(), uuid(p)));
                    }
                }
                return page;
            }
            JsonObject a = new JsonObject();
            JsonArray cells = new JsonArray();
            for (JsonElement c : s.getAsJsonArray("cells")) {
                cells.add(cellSpec(c.getAsJsonObject(), uuid(p)));
            }
            a.add("nonPagingList", cells);
            a.add("pagingList", new JsonArray());
            a.addProperty("hasMore", false);
            return a;
        });
        Function<JsonObject, Object> related = p -> cellPage(decos("WALLPAPER", uuid(p)), p);
        handlers.put("cellList", related);
        for (String name : new String[]{"cellsPaged", "cellsByType", "cellsByGroup", "cellsByOwner"}) {
            handlers.put(name, related);
        }
        handlers.put("decoCells", p -> cellPage(decos(decoTypeName(p.get("decoType")), uuid(p)), p));
        handlers.put("rawResponse", p -> absolute(new Gson().toJsonTree(related.apply(p))).toString());
        // "also like" for a wallpaper: the data file's "alsoLike" row, starting at an item chosen by the seq
        handlers.put("nonPagingList", p -> {
            JsonObject spec = data.getAsJsonObject("alsoLike").deepCopy();
            spec.getAsJsonObject("items").addProperty("from", Math.floorMod(intOr(p, "wallpaperSeq", 0), 10));
            JsonObject a = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(cellSpec(spec, uuid(p)));
            a.add("nonPagingList", list);
            return a;
        });
        // deco lists
        Function<JsonObject, Object> decoList = p -> {
            String type = decoTypeName(p.get("decoType"));
            String listType = String.valueOf(first(p, "listType")).replace("\"", "");
            String uuid = uuid(p);
            List<JsonObject> list;
            if (listType.equalsIgnoreCase("FAVORITE") || listType.equalsIgnoreCase("DOWNLOAD")) {
                Set<String> keys = new LinkedHashSet<>(set(listType.equalsIgnoreCase("FAVORITE") ? favorites : downloads, uuid));
                JsonElement local = first(p, "localItems");
                if (local != null && local.isJsonArray()) {
                    for (JsonElement e : local.getAsJsonArray()) {
                        keys.add(type + ":" + e.getAsInt());
                    }
                }
                list = decosByKeys(keys, type, uuid);
            } else {
                list = decos(type == null ? "WALLPAPER" : type, uuid);
                int category = intOr(p, "category", 0);
                if (category > 0) {
                    list.removeIf(d -> intOr(d, "category", category) != category);
                }
            }
            return listPage(list, p);
        };
        for (String name : new String[]{"decoList", "userDecoList", "localDecoList", "decoPage"}) {
            handlers.put(name, decoList);
        }
        // more widget packs under a pack's detail, as cells
        handlers.put("widgetPackPage", p -> {
            JsonObject a = new JsonObject();
            JsonArray cells = new JsonArray();
            page(decos("WIDGETPACK", uuid(p)), p, data.get("listPageSize").getAsInt(), a).forEach(d -> cells.add(cell(d)));
            a.add("list", cells);
            return a;
        });
        // collections
        Function<JsonObject, Object> collection = p -> {
            JsonElement id = first(p, "id", "key");
            for (JsonElement e : data.getAsJsonArray("collections")) {
                JsonObject c = e.getAsJsonObject();
                if (id == null || c.get("collectionSeq").getAsString().equals(id.getAsString()) || c.get("key").getAsString().equals(id.getAsString())) {
                    JsonObject a = c.deepCopy();
                    JsonObject items = (JsonObject) a.remove("items");
                    List<JsonObject> all = decos(items.get("type").getAsString(), uuid(p));
                    int from = intOr(items, "from", 0);
                    List<JsonObject> in = all.subList(from, Math.min(all.size(), from + items.get("count").getAsInt()));
                    JsonArray cells = new JsonArray();
                    for (JsonObject d : page(in, p, data.get("listPageSize").getAsInt(), a)) {
                        cells.add(cell(d));
                    }
                    a.add("itemList", cells);
                    return a;
                }
            }
            throw error("notFound", 404, "no collection " + id);
        };
        handlers.put("collectionDetail", collection);
        handlers.put("wallpaperCollection", collection);
        // one deco
        Function<JsonObject, Object> detail = p -> {
            String type = decoTypeName(p.get("decoType"));
            String uuid = uuid(p);
            JsonObject d = deco(type, intOr(p, "decoSeq", 0), uuid);
            int n = d.get("decoSeq").getAsInt() - data.getAsJsonObject("decos").getAsJsonObject(type).get("seqBase").getAsInt();
            if ("THEME".equals(type)) {
                List<JsonObject> icons = decos("ICON", uuid).subList(n - 1, Math.min(n + 3, decos.get("ICON").size()));
                icons.forEach(i -> i.add("themeSeq", d.get("decoSeq")));
                d.add("iconList", toArray(icons));
                d.add("wallpaperList", toArray(decos("WALLPAPER", uuid).subList(n - 1, n)));
                JsonArray rec = new JsonArray();
                decos("WIDGETPACK", uuid).subList(0, 3).forEach(w -> rec.add(cell(w)));
                d.add("recommendedWidgetPackList", rec);
            } else if ("WIDGETPACK".equals(type)) {
                JsonArray rec = new JsonArray();
                decos("THEME", uuid).subList(0, 3).forEach(t -> rec.add(cell(t)));
                d.add("recommendedIconPackList", rec);
                d.add("wallpaperList", toArray(decos("WALLPAPER", uuid).subList(n - 1, n)));
            } else if ("WALLPAPER".equals(type)) {
                JsonObject info = oldWallpaper(d);
                for (String k : new String[]{"subtitle", "description", "copyright", "resolution", "registeredDate"}) {
                    d.add(k, info.get(k));
                }
                // related: the wallpaper collections that hold it, with their item counts
                JsonArray rel = new JsonArray();
                for (JsonElement c : data.getAsJsonArray("collections")) {
                    JsonObject items = c.getAsJsonObject().getAsJsonObject("items");
                    int from = intOr(items, "from", 0);
                    int count = Math.min(decos.get("WALLPAPER").size() - from, items.get("count").getAsInt());
                    if (!"WALLPAPER".equals(items.get("type").getAsString()) || n <= from || n > from + count) {
                        continue;
                    }
                    JsonObject cc = new JsonObject();
                    cc.add("itemType", enumNo("cellItemType", "INTEGRATION_COLLECTION"));
                    cc.add("itemSeq", c.getAsJsonObject().get("collectionSeq"));
                    for (String k : new String[]{"title", "thumbnailUrl", "scheme"}) {
                        cc.add(k, c.getAsJsonObject().get(k));
                    }
                    cc.addProperty("itemCount", count);
                    rel.add(cc);
                }
                d.add("relatedCollectionList", rel);
            }
            return d;
        };
        handlers.put("decoDetail", detail);
        handlers.put("decoItem", detail);
        handlers.put("itemState", p -> {
            String key = requireDecoKey(p, uuid(p));
            JsonObject a = new JsonObject();
            a.addProperty("purchased", set(purchases, uuid(p)).contains(key));
            return a;
        });
        // favourites and downloads: {item, flag} sets or clears; byIds adds each id of the item's type
        handlers.put("favorite", p -> mark(favorites, p));
        handlers.put("download", p -> mark(downloads, p));
        handlers.put("byIds", p -> {
            String type = decoKey(p).split(":")[0];
            for (JsonElement id : p.getAsJsonArray("ids")) {
                set(favorites, uuid(p)).add(type + ":" + id.getAsInt());
            }
            return new JsonObject();
        });
        handlers.put("userDataCount", p -> {
            JsonObject a = new JsonObject();
            a.addProperty("favoriteCount", set(favorites, uuid(p)).size());
            a.addProperty("downloadCount", set(downloads, uuid(p)).size());
            return a;
        });
        // coins and purchases; billing (coins for money) answers unpaid, see the "purchaseReserve" answer
        handlers.put("coinBalance", p -> balance(uuid(p)));
        handlers.put("purchase", p -> {
            String uuid = uuid(p);
            String key = requireDecoKey(p, uuid);
            String[] k = key.split(":");
            JsonObject d = deco(k[0], Integer.parseInt(k[1]), uuid);
            int price = d.has("discountEndDateTime") ? d.get("discountedPrice").getAsInt() : d.get("price").getAsInt();
            synchronized (coins) {
                if (!set(purchases, uuid).contains(key)) {
                    if (coins(uuid) < price) {
                        throw error("notEnoughCoins", 400, "not enough coins: " + coins(uuid) + " < " + price);
                    }
                    coins.put(uuid, coins(uuid) - price);
                    set(purchases, uuid).add(key);
                }
            }
            JsonObject a = balance(uuid);
            a.addProperty("purchased", true);
            a.addProperty("decoSeq", Integer.parseInt(k[1]));
            return a;
        });
        handlers.put("purchaseHistory", p -> {
            List<JsonObject> list = new ArrayList<>();
            for (String key : set(purchases, uuid(p))) {
                String[] k = key.split(":");
                list.add(deco(k[0], Integer.parseInt(k[1]), uuid(p)));
            }
            return listPage(list, p);
        });
        // push
        handlers.put("pushToken", p -> {
            JsonElement token = first(p, "regId");
            boolean enabled = !p.has("enabled") || p.get("enabled").getAsBoolean();
            if (enabled && token != null) {
                pushTokens.put(uuid(p), token.getAsString());
            } else {
                pushTokens.remove(uuid(p));
            }
            JsonObject a = new JsonObject();
            a.addProperty("enabled", enabled);
            a.addProperty("registrationId", pushTokens.get(uuid(p)));
            return a;
        });
        handlers.put("push", p -> find(data.getAsJsonArray("pushes"), "seq", p.get("id")));
        // offerwall campaigns: a ticket per campaign and user; the reward is claimed once
        handlers.put("campaigns", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("campaigns")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                int seq = c.get("campaignSeq").getAsInt();
                JsonObject ticket = new JsonObject();
                ticket.addProperty("campaignSeq", seq);
                ticket.addProperty("userSeq", uuid(p).hashCode() & 0x7fffffff);
                c.add("userCampaignTicket", ticket);
                c.addProperty("installComplete", set(rewards, uuid(p)).contains(seq));
                list.add(c);
            }
            JsonObject a = new JsonObject();
            a.add("campaigns", list);
            return a;
        });
        handlers.put("submitData", p -> {
            int seq = find(data.getAsJsonArray("campaigns"), "campaignSeq", campaignSeq(p)).get("campaignSeq").getAsInt();
            set(tickets, uuid(p)).add(seq);
            return new JsonObject();
        });
        handlers.put("submitOptions", p -> {
            JsonObject campaign = find(data.getAsJsonArray("campaigns"), "campaignSeq", campaignSeq(p));
            int seq = campaign.get("campaignSeq").getAsInt();
            if (!set(tickets, uuid(p)).contains(seq)) {
                throw error("noTicket", 400, "no ticket for campaign " + seq);
            }
            if (!set(rewards, uuid(p)).add(seq)) {
                throw error("rewardClaimed", 409, "reward of campaign " + seq + " already claimed");
            }
            // the claim is recorded; coins are given only by a test's own call (giveCoins)
            return new JsonObject();
        });
        // LINE message: sent only to friends of the friend list
        handlers.put("message", p -> {
            JsonArray friends = data.getAsJsonObject("answers").getAsJsonObject("lineFriendStatus").getAsJsonArray("friendList");
            JsonArray receivers = p.has("receivers") ? p.getAsJsonArray("receivers") : new JsonArray();
            if (receivers.isEmpty()) {
                throw error("badRequest", 400, "no receivers");
            }
            for (JsonElement mid : receivers) {
                find(friends, "mid", mid);
            }
            return new JsonObject();
        });
        // wallpaper changer: the first wallpapers (as many as the data file or a test says) plus the settings of the data file
        handlers.put("wallpaperChanges", p -> {
            JsonObject a = data.getAsJsonObject("wallpaperChanges").deepCopy();
            int count = a.remove("count").getAsInt();
            a.add("list", toArray(decos("WALLPAPER", uuid(p)).subList(0, wallpaperChangeCount != null ? wallpaperChangeCount : count)));
            return a;
        });
        // old wallpaper pager (bean.Wallpaper): one wallpaper, a page of a collection or of all, the like toggle
        handlers.put("wallpaper", p -> oldWallpaper(deco("WALLPAPER", intOr(p, "seq", 0), uuid(p))));
        handlers.put("wallpaperLike", p -> {
            JsonObject d = deco("WALLPAPER", intOr(p, "seq", 0), uuid(p));
            Set<String> liked = set(favorites, uuid(p));
            if (p.get("flag").getAsBoolean()) {
                liked.add("WALLPAPER:" + d.get("decoSeq").getAsInt());
            } else {
                liked.remove("WALLPAPER:" + d.get("decoSeq").getAsInt());
            }
            return oldWallpaper(deco("WALLPAPER", d.get("decoSeq").getAsInt(), uuid(p)));
        });
        handlers.put("wallpaperPage", p -> {
            List<JsonObject> all = decos("WALLPAPER", uuid(p));
            for (JsonElement e : data.getAsJsonArray("collections")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("collectionSeq").getAsInt() == intOr(p, "collectionSeq", -1)) {
                    JsonObject items = c.getAsJsonObject("items");
                    all = all.subList(intOr(items, "from", 0), Math.min(all.size(), intOr(items, "from", 0) + items.get("count").getAsInt()));
                }
            }
            JsonObject a = new JsonObject();
            JsonArray list = new JsonArray();
            page(all, p, data.get("listPageSize").getAsInt(), a).forEach(d -> list.add(oldWallpaper(d)));
            a.add("list", list);
            return a;
        });
        // gallery (old Tumblr-shaped source): one post by id, or a page of posts
        handlers.put("gallery", p -> find(galleryPosts(), "id", p.get("id")));
        handlers.put("galleryPosts", p -> {
            JsonObject page = new JsonObject();
            JsonArray posts = new JsonArray();
            List<JsonObject> all = new ArrayList<>();
            galleryPosts().forEach(e -> all.add(e.getAsJsonObject()));
            page(all, p, data.getAsJsonObject("gallery").get("pageSize").getAsInt(), page).forEach(posts::add);
            page.add("posts", posts);
            JsonObject a = new JsonObject();
            a.add("response", page);
            return a;
        });
    }

    /**
     * A wallpaper in the old pager's shape: title, like and lock state (paid and not bought); every fourth from the
     * first has a theme banner, from the second a wallpaper banner; every fifth is a LINE share event item.
     */
    private JsonObject oldWallpaper(JsonObject d) {
        JsonObject w = d.deepCopy();
        int seq = d.get("decoSeq").getAsInt();
        int n = seq - data.getAsJsonObject("decos").getAsJsonObject("WALLPAPER").get("seqBase").getAsInt();
        w.add("title", d.get("displayName"));
        w.addProperty("subtitle", "Wallpapers");
        w.addProperty("description", "A wallpaper for every day");
        w.addProperty("copyright", "Deco");
        w.addProperty("tags", "wallpaper");
        w.addProperty("resolution", "1080x1920");
        w.addProperty("registeredDate", 1700000000000L + n * 86400000L);
        w.add("liked", d.get("favorite"));
        w.addProperty("locked", d.get("price").getAsInt() > 0 && !d.get("purchased").getAsBoolean());
        if (n % 4 == 1 || n % 4 == 2) {
            JsonObject banner = new JsonObject();
            banner.addProperty("type", n % 4 == 1 ? "THEME" : "WALLPAPER");
            banner.addProperty("targetSeq", n % 4 == 1 ? 1001 : seq + 1);
            banner.addProperty("title", n % 4 == 1 ? "Theme 1" : "Next wallpaper");
            banner.addProperty("imageUrl", "/img/banner-wallpaper-" + n + ".png");
            w.add("banner", banner);
        }
        if (n % 5 == 0) {
            JsonObject content = JsonParser.parseString("{\"shareEvent\":{\"quota\":{\"maxCount\":1}}}").getAsJsonObject();
            content.addProperty("decoType", enumNo("decoType", "WALLPAPER").getAsInt());
            content.addProperty("targetSeq", seq);
            content.addProperty("contentSeq", seq);
            JsonObject deco = new JsonObject();
            deco.addProperty("id", seq);
            content.add("deco", deco);
            w.add("shareContent", content);
        }
        return w;
    }

    private JsonArray galleryPosts() {
        JsonObject g = data.getAsJsonObject("gallery");
        JsonArray posts = new JsonArray();
        for (int n = 1; n <= g.get("count").getAsInt(); n++) {
            posts.add(JsonParser.parseString(g.getAsJsonObject("fields").toString().replace("{n}", String.valueOf(n))));
        }
        return posts;
    }

    private JsonObject mark(Map<String, Set<String>> store, JsonObject p) {
        String key = requireDecoKey(p, uuid(p));
        JsonElement flag = first(p, "flag");
        if (flag == null || flag.getAsBoolean()) {
            set(store, uuid(p)).add(key);
        } else {
            set(store, uuid(p)).remove(key);
        }
        return new JsonObject();
    }

    private JsonObject balance(String uuid) {
        JsonObject a = new JsonObject();
        a.addProperty("coinBalance", coins(uuid));
        return a;
    }

    /**
     * The campaign seq of a ticket request: submitData/submitOptions send {"ticket": {campaignSeq, userSeq}}; a ticket
     * must carry the userSeq that the campaign list gave this uuid.
     */
    private JsonElement campaignSeq(JsonObject p) {
        if (!p.has("ticket")) {
            return p.get("campaignSeq");
        }
        JsonObject ticket = p.getAsJsonObject("ticket");
        if (!ticket.has("userSeq") || ticket.get("userSeq").getAsDouble() != (uuid(p).hashCode() & 0x7fffffff)) {
            throw error("badTicket", 400, "the ticket's userSeq is not this user's");
        }
        return ticket.get("campaignSeq");
    }

    private JsonObject find(JsonArray array, String key, JsonElement value) {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            // numbers compare by value: a ticket read into a Map<String, Object> comes back as 1.0
            if (value != null && (v.getAsString().equals(value.getAsString())
                    || v.getAsJsonPrimitive().isNumber() && value.getAsJsonPrimitive().isNumber() && v.getAsDouble() == value.getAsDouble())) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw error("notFound", 404, "no " + key + " " + value);
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    // ---- the catalogue: deco items expanded from the data file's templates ----
    private List<JsonObject> expand(String type, JsonObject spec) {
        List<JsonObject> list = new ArrayList<>();
        int count = spec.get("count").getAsInt();
        int seqBase = spec.get("seqBase").getAsInt();
        int paidEvery = intOr(spec, "paidEvery", 0);
        int discountEvery = intOr(spec, "discountEvery", 0);
        int categories = intOr(spec, "categories", 0);
        for (int n = 1; n <= count; n++) {
            int seq = seqBase + n;
            String text = spec.getAsJsonObject("fields").toString().replace("{n}", String.valueOf(n)).replace("{seq}", String.valueOf(seq));
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                if (f.getValue().isJsonPrimitive() && f.getValue().getAsString().matches("\\d+")) {
                    f.setValue(new JsonPrimitive(Long.parseLong(f.getValue().getAsString())));
                }
            }
            o.add("decoType", enumNo("decoType", type));
            o.addProperty("decoSeq", seq);
            o.addProperty("seq", seq);
            if (!o.has("themeSeq")) {
                o.addProperty("themeSeq", "THEME".equals(type) ? seq : 0);
            }
            o.addProperty("separated", false);
            boolean paid = paidEvery > 0 && n % paidEvery == 0;
            o.add("priceType", enumNo("priceType", paid ? "PAID" : "FREE"));
            o.addProperty("price", paid ? spec.get("price").getAsInt() : 0);
            // -1: no discount (the app shows a struck regular price only for another value)
            o.addProperty("discountedPrice", -1);
            o.add("discountType", enumNo("discountType", "None"));
            if (paid && discountEvery > 0 && n % discountEvery == 0) {
                o.addProperty("discountedPrice", spec.get("discountedPrice").getAsInt());
                o.add("discountType", enumNo("discountType", "TimeLimit"));
                o.addProperty("discountHours", intOr(spec, "discountHours", 48));
            }
            if (categories > 0) {
                o.addProperty("category", (n - 1) % categories + 1);
            }
            list.add(o);
        }
        return list;
    }

    /** The wire value (number or name) of an app enum constant, from the data file's "enums". */
    private JsonElement enumNo(String en, String name) {
        return data.getAsJsonObject("enums").getAsJsonObject(en).get(name);
    }

    /** The deco type named by a request value: the enum name ("THEME") or its number. */
    private String decoTypeName(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        String v = e.getAsString();
        for (Map.Entry<String, JsonElement> m : data.getAsJsonObject("enums").getAsJsonObject("decoType").entrySet()) {
            if (m.getKey().equalsIgnoreCase(v) || m.getValue().getAsString().equals(v)) {
                return m.getKey();
            }
        }
        return null;
    }

    /** A copy of the deco with the asking user's state and current discount times filled in. */
    private JsonObject deco(String type, int seq, String uuid) {
        for (JsonObject o : decos.getOrDefault(type, Collections.emptyList())) {
            if (o.get("decoSeq").getAsInt() == seq) {
                JsonObject c = o.deepCopy();
                String key = type + ":" + seq;
                c.addProperty("favorite", set(favorites, uuid).contains(key));
                c.addProperty("purchased", set(purchases, uuid).contains(key));
                if (c.has("discountHours")) {
                    long now = System.currentTimeMillis();
                    c.addProperty("discountStartDateTime", now - 3600_000L);
                    c.addProperty("discountEndDateTime", now + c.remove("discountHours").getAsLong() * 3600_000L);
                }
                return c;
            }
        }
        throw new ApiError(404, intOr(data.getAsJsonObject("errors"), "notOnSale", 404), "no " + type + " " + seq + " on sale");
    }

    private List<JsonObject> decos(String type, String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : decos.getOrDefault(type, Collections.emptyList())) {
            list.add(deco(type, o.get("decoSeq").getAsInt(), uuid));
        }
        return list;
    }

    /** The home/list cell for a deco item. */
    private JsonObject cell(JsonObject d) {
        String type = decoTypeName(d.get("decoType"));
        JsonObject c = new JsonObject();
        c.add("itemType", enumNo("cellItemType", type));
        c.addProperty("itemSeq", d.get("decoSeq").getAsInt());
        c.add("title", d.get("displayName"));
        c.add("thumbnailUrl", d.get("thumbnailUrl"));
        c.add("scheme", d.get("scheme"));
        for (String k : new String[]{"price", "discountedPrice", "discountStartDateTime", "discountEndDateTime", "color", "ratio"}) {
            if (d.has(k)) {
                c.add(k, d.get(k));
            }
        }
        if (d.get("price").getAsInt() > 0) {
            c.addProperty("badgeImageUrl", "/img/badge-paid.png");
        }
        return c;
    }

    /** Expands a cell spec of the data file: "items":{"type","from","count"} become its subItems. */
    private JsonObject cellSpec(JsonObject spec, String uuid) {
        JsonObject c = spec.deepCopy();
        JsonElement t = c.remove("cellType");
        if (t != null) {
            c.add("itemType", enumNo("cellItemType", t.getAsString()));
        }
        JsonObject items = (JsonObject) c.remove("items");
        if (items != null) {
            JsonArray sub = new JsonArray();
            List<JsonObject> all = decos(items.get("type").getAsString(), uuid);
            int from = intOr(items, "from", 0);
            for (int i = from; i < Math.min(all.size(), from + items.get("count").getAsInt()); i++) {
                String filter = items.has("filter") ? items.get("filter").getAsString() : "";
                if (filter.isEmpty() || filter.equals("paid") && all.get(i).get("price").getAsInt() > 0
                        || filter.equals("discount") && all.get(i).has("discountEndDateTime")) {
                    JsonObject cell = cell(all.get(i));
                    if (items.has("cellType")) {
                        cell.add("itemType", enumNo("cellItemType", items.get("cellType").getAsString()));
                    }
                    sub.add(cell);
                }
            }
            c.add("subItems", sub);
            c.addProperty("itemCount", sub.size());
        }
        if (c.has("subItems")) {
            JsonArray sub = c.getAsJsonArray("subItems");
            for (int i = 0; i < sub.size(); i++) {
                if (sub.get(i).getAsJsonObject().has("cellType")) {
                    sub.set(i, cellSpec(sub.get(i).getAsJsonObject(), uuid));
                }
            }
        }
        return c;
    }

    /** One page of list: from "offset" when above 0, else by the 1-based "page"; "limit" items (else size). */
    private static <T> List<T> page(List<T> list, JsonObject p, int size, JsonObject answer) {
        int limit = intOr(p, "limit", size);
        int offset = intOr(p, "offset", 0);
        int from = offset > 0 ? offset : Math.max(0, intOr(p, "page", 1) - 1) * limit;
        from = Math.min(from, list.size());
        int to = Math.min(list.size(), from + limit);
        answer.addProperty("hasMore", to < list.size());
        answer.addProperty("totalCount", list.size());
        return list.subList(from, to);
    }

    private JsonObject cellPage(List<JsonObject> decoList, JsonObject p) {
        JsonObject a = new JsonObject();
        JsonArray cells = new JsonArray();
        for (JsonObject d : page(decoList, p, data.get("cellPageSize").getAsInt(), a)) {
            cells.add(cell(d));
        }
        a.add("pagingList", cells);
        a.add("nonPagingList", new JsonArray());
        return a;
    }

    private JsonObject listPage(List<JsonObject> decoList, JsonObject p) {
        JsonObject a = new JsonObject();
        JsonArray list = new JsonArray();
        page(decoList, p, data.get("listPageSize").getAsInt(), a).forEach(list::add);
        a.add("list", list);
        return a;
    }

    /** The deco a request names: decoType and seq at the top or in an object parameter (item, deco). */
    private String decoKey(JsonObject p) {
        // purchase(first, second) names the deco as (decoType, decoSeq)
        String type = decoTypeName(first(p, "decoType", "decoTypeNo", "first"));
        JsonElement seq = first(p, "decoSeq", "seq", "second");
        if (type != null && seq != null) {
            return type + ":" + seq.getAsInt();
        }
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (e.getValue().isJsonObject()) {
                String k = decoKey(e.getValue().getAsJsonObject());
                if (k != null) {
                    return k;
                }
            }
        }
        return null;
    }

    private String requireDecoKey(JsonObject p, String uuid) {
        String key = decoKey(p);
        if (key == null) {
            throw new ApiError(400, intOr(data.getAsJsonObject("errors"), "badRequest", 400), "no deco in request");
        }
        String[] k = key.split(":");
        deco(k[0], Integer.parseInt(k[1]), uuid);
        return key;
    }

    private List<JsonObject> decosByKeys(Set<String> keys, String type, String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (String k : keys) {
            String[] s = k.split(":");
            if (s[0].equals(type)) {
                list.add(deco(type, Integer.parseInt(s[1]), uuid));
            }
        }
        return list;
    }

    private static JsonElement first(JsonObject p, String... keys) {
        for (String k : keys) {
            if (p.has(k) && !p.get(k).isJsonNull()) {
                return p.get(k);
            }
        }
        return null;
    }

    private static int intOr(JsonObject p, String key, int def) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? def : e.getAsInt();
    }

    private static String uuid(JsonObject p) {
        JsonElement e = p.get("uuid");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject answer(String name) {
        JsonElement a = data.getAsJsonObject("answers").get(name);
        return a == null ? new JsonObject() : a.getAsJsonObject().deepCopy();
    }

    private ApiError error(String key, int status, String message) {
        return new ApiError(status, intOr(data.getAsJsonObject("errors"), key, status), message);
    }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(path.substring(5)));
            } else if (path.startsWith("/analytics")) {
                analytics.add(new Received(ex.getRequestURI().toString(), body));
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mplatform") && "POST".equals(ex.getRequestMethod())) {
                eventLogs.add(new Received(path, body));
                send(ex, 200, "application/json", "{\"resultCode\":\"0\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/") && "POST".equals(ex.getRequestMethod())) {
                String name = path.substring(5);
                apiRequests.add(new Received(name, body));
                JsonObject p = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                Function<JsonObject, Object> h = handlers.get(name);
                Object answer = h != null ? h.apply(p) : new JsonObject();
                String json = answer instanceof String ? (String) answer : absolute(new Gson().toJsonTree(answer)).toString();
                send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
            } else {
                throw new ApiError(404, 404, "no such path " + path);
            }
        } catch (ApiError e) {
            error(ex, e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            error(ex, 500, 500, String.valueOf(e));
        }
    }

    private static void error(HttpExchange ex, int status, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        send(ex, status, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("image") ? "" : "; charset=utf-8"));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Image paths in the data ("/img/x.png") are answered as absolute URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                m.setValue(absolute(m.getValue()));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString());
        }
        return e;
    }

    /** One solid-colour 48x48 PNG per name; the colour comes from the name, so items tell apart. */
    private byte[] image(String name) {
        return images.computeIfAbsent(name, n -> {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((n.hashCode() & 0xffff) / 65536f, 0.55f, 0.9f);
            for (int y = 0; y < 48; y++) {
                for (int x = 0; x < 48; x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
