// Stand-in for the game's server: serves the /v3/*.php endpoints that ApiService and SocketRoutes call, from in-memory state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A plain game server on 127.0.0.1: players, attacks, missiles and settings live in memory, and
 * every reply is computed from the request and that state. A device is known by its iPhoneID;
 * an unknown device is a guest (first_check answers "none", the status bar "logout").
 *
 * Seeded state:
 * - Test account: name "tester", password "secret1", user id "101", email tester@example.com;
 *   device id "dev-tester-0001" is already known as this account. It holds one nuke.
 * - Other players (always online): "Alpha" 102 / "alpha1", "Bravo" 103 / "bravo1" (no email),
 *   "Charlie" 104 / "charlie1", all within 300 m of DEFAULT_LAT/DEFAULT_LNG, in zone "1".
 * - Missiles "1" Scud and "2" Cruise (5 and 10 per player), 3 shields per player, health 100.
 * - Zones "1" Training Grounds and "2" Battlefield.
 * - Store products "shield_pack", "scud_pack" and "nuke_pack" (its button disabled while the player
 *   holds a nuke); transactions.php keeps each receipt (receipts()) and verifies none.
 * A missile lands after max(20 s, distance / speed) unless setFlightSeconds is set; everyone
 * but the attacker inside its blast radius, not shielded and not in a bunker, is hit.
 */
public class GameServer {

    public static final double DEFAULT_LAT = 37.4219983, DEFAULT_LNG = -122.084;
    public static final String TEST_NAME = "tester", TEST_PASSWORD = "secret1", TEST_USER_ID = "101",
            TEST_DEVICE_ID = "dev-tester-0001";

    private static final String[][] ZONES = {{"1", "Training Grounds"}, {"2", "Battlefield"}};
    private static final Object[][] RANKS = {{0, "Private", "man_01.png", "ins_man_none.png"},
            {50, "Corporal", "man_02.png", "ins_man_02.png"}, {100, "Sergeant", "man_03.png", "ins_man_03.png"},
            {200, "Lieutenant", "man_04.png", "ins_man_04.png"}, {400, "Captain", "man_05.png", "ins_man_05.png"}};
    private static final String[][] INSTRUCTIONS = {
            {"1", "How do I play?", "Pick a player on the map, in the Attacks list or in a report, choose a missile and launch it. Shields and the bunker keep you alive."},
            {"5", "Settings", "Hide players in bunkers or dead players on the map, choose units and a safe area."},
            {"11", "Missiles", "Each missile has a speed, a blast radius and a damage. Anyone inside the blast radius when it lands is hit."}};
    private static final String[][] RESP_CATS = {{"1", "Taunts"}, {"2", "Praise"}, {"3", "Apologies"}};
    private static final String[][] RESPONSES = {{"1", "Taunts", "Ha! Missed me!"}, {"2", "Taunts", "Is that all you've got?"},
            {"3", "Praise", "Nice shot!"}, {"4", "Apologies", "Sorry, nothing personal."}};
    private static final Map<String, String[]> AWARDS = Map.of("First Hit", new String[]{"medal_01_sm.png", "Hit another player."},
            "First Kill", new String[]{"medal_02_sm.png", "Took out another player."});
    private static final String[] SETTING_KEYS = {"alerts", "badges", "sounds", "maptype", "metric", "hide_bunkers",
            "bunker_expire", "friend_bunker", "hide_dead", "safe_area", "safe_dist"};
    private static final Map<String, String> SETTING_DEFAULTS = Map.of("hide_bunkers", "off", "hide_dead", "off",
            "friend_bunker", "off", "bunker_expire", "on", "maptype", "h", "safe_area", "on", "safe_dist", "0");

    static final class Missile {
        final String id, name, image;
        final int speed, blast, damage, accuracy; // m/s, metres, % health, %

        Missile(String id, String name, String image, int speed, int blast, int damage, int accuracy) {
            this.id = id; this.name = name; this.image = image;
            this.speed = speed; this.blast = blast; this.damage = damage; this.accuracy = accuracy;
        }
    }

    static final class Player {
        final String id;
        String name, password, email = "", pushToken = "", zone = "1", dothis;
        double lat, lng;
        int health = 100, shields = 3, nukes, score, reminders;
        boolean bunker, bot, endAttack;
        long bunkerBlockedUntil, lastSeen;
        final Map<String, Integer> arsenal = new LinkedHashMap<>();
        final Set<String> friends = new LinkedHashSet<>(), blocked = new HashSet<>(), unread = new LinkedHashSet<>();
        final List<String> popups = new ArrayList<>(), sounds = new ArrayList<>(), awards = new ArrayList<>();
        final Map<String, String> settings = new HashMap<>();

        Player(String id, String name, String password, double lat, double lng) {
            this.id = id; this.name = name; this.password = password; this.lat = lat; this.lng = lng;
        }
    }

    static final class Attack {
        final String id, attacker, target, missile; // target: a player id, "drill" or "multiple"
        final double lat, lng, fromLat, fromLng;
        final long launched, impact;
        String status = "en route", summary = "";
        final Set<String> shielded = new HashSet<>(), victims = new LinkedHashSet<>();
        final List<String[]> responses = new ArrayList<>(); // {user id, text}

        Attack(String id, String attacker, String target, String missile, double lat, double lng,
               double fromLat, double fromLng, long launched, long impact) {
            this.id = id; this.attacker = attacker; this.target = target; this.missile = missile; this.lat = lat;
            this.lng = lng; this.fromLat = fromLat; this.fromLng = fromLng; this.launched = launched; this.impact = impact;
        }
    }

    static final class Target {
        final String id, name;
        final double lat, lng;
        final boolean ok;

        Target(String id, String name, double lat, double lng, boolean ok) {
            this.id = id; this.name = name; this.lat = lat; this.lng = lng; this.ok = ok;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Player guest = new Player("0", "Guest", "", DEFAULT_LAT, DEFAULT_LNG);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, String> devices = new HashMap<>();
    private final Map<String, Missile> missiles = new LinkedHashMap<>();
    private final Map<String, Attack> attacks = new LinkedHashMap<>();
    private final List<String> receipts = new ArrayList<>();
    private int nextUser = 101, nextAttack = 1, refreshTime = 1, flightSeconds;
    private volatile boolean verbose;

    public GameServer(int port) throws IOException {
        missiles.put("1", new Missile("1", "Scud", "missile_01.png", 50, 100, 40, 80));
        missiles.put("2", new Missile("2", "Cruise", "missile_02.png", 30, 50, 25, 95));
        missiles.put("9", new Missile("9", "Nuke", "the_nuke.png", 200, 1000, 100, 100));
        Player t = newPlayer(TEST_NAME, TEST_PASSWORD, DEFAULT_LAT, DEFAULT_LNG);
        t.email = "tester@example.com";
        t.nukes = 1;
        newPlayer("Alpha", "alpha1", DEFAULT_LAT + 0.0018, DEFAULT_LNG).email = "alpha@example.com";
        newPlayer("Bravo", "bravo1", DEFAULT_LAT - 0.0012, DEFAULT_LNG + 0.0020);
        newPlayer("Charlie", "charlie1", DEFAULT_LAT, DEFAULT_LNG + 0.0030).email = "charlie@example.com";
        for (Player p : players.values()) p.bot = p != t;
        devices.put(TEST_DEVICE_ID, TEST_USER_ID);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/v3/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread th = new Thread(r, "game-server");
            th.setDaemon(true);
            return th;
        });
        http.setExecutor(pool);
        http.start();
    }

    public static GameServer start(int port) throws IOException {
        return new GameServer(port);
    }

    public static void main(String[] args) throws Exception {
        GameServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0).verbose(Arrays.asList(args).contains("-v"));
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/v3/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Logs each request's method, path and query to stdout. */
    public GameServer verbose(boolean on) {
        verbose = on;
        return this;
    }

    /** Adds a player with the seeded arsenal and returns the new user id. */
    public synchronized String addPlayer(String name, String password, double lat, double lng) {
        return newPlayer(name, password, lat, lng).id;
    }

    /** Binds a device id (the iPhoneID parameter) to a user, as a login does. */
    public synchronized void knowDevice(String deviceId, String userId) { devices.put(deviceId, userId); }

    /** Unbinds a device: its next status bar reply says "logout" and first_check says "none". */
    public synchronized void forgetDevice(String deviceId) { devices.remove(deviceId); }

    /** The push token held for a user, "" when none came. */
    public synchronized String pushToken(String userId) { return players.get(userId).pushToken; }

    /** Queues a status bar pop-up "tag|heading|message|image" for the user's next poll. */
    public synchronized void queuePopup(String userId, int tag, String heading, String message, String image) {
        players.get(userId).popups.add(tag + "|" + heading + "|" + message + "|" + image);
    }

    /** Launches a missile as attackerId (arsenal not used) and returns the attack id, or "" if refused. */
    public synchronized String launch(String attackerId, String targetId, String missileId) {
        Player me = players.get(attackerId);
        Target t = me == null ? null : target(me, targetId, null, null);
        Missile m = missiles.get(missileId);
        return t == null || !t.ok || m == null ? "" : launch(me, t, m, now()).id;
    }

    /** The transaction receipts uploaded to transactions.php so far, oldest first. */
    public synchronized List<String> receipts() { return new ArrayList<>(receipts); }

    /** Fixes every later flight time in seconds; 0 goes back to max(20 s, distance / speed). */
    public synchronized void setFlightSeconds(int seconds) { flightSeconds = seconds; }

    private Player newPlayer(String name, String password, double lat, double lng) {
        Player p = new Player(String.valueOf(nextUser++), name, password, lat, lng);
        p.arsenal.put("1", 5);
        p.arsenal.put("2", 10);
        players.put(p.id, p);
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + (raw == null ? "" : "?" + raw));
            String file = path.substring(path.lastIndexOf('/') + 1);
            Object reply;
            synchronized (this) {
                reply = route(file, parse(raw));
            }
            String type = file.equals("webview.php") ? "text/html" : reply instanceof String ? "text/plain" : "application/json";
            byte[] body = (reply == null ? "not found" : reply instanceof String ? (String) reply : gson.toJson(reply))
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            ex.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private Object route(String file, Map<String, String> q) {
        long now = now();
        for (Attack a : attacks.values()) if (a.status.equals("en route") && a.impact <= now) land(a);
        Player me = players.getOrDefault(devices.get(q.get("iPhoneID")), guest);
        if (me != guest) {
            me.lastSeen = now;
            Double la = num(q.getOrDefault("latitude", q.get("lat"))), lo = num(q.getOrDefault("longitude", q.get("long")));
            if (la != null && lo != null && (la != 0 || lo != 0)) { me.lat = la; me.lng = lo; }
        }
        switch (file) {
            case "new_user.php": return newUser(me, q);
            case "new_user_insert.php": return newUserInsert(me, q);
            case "terms.php":
                return env("Terms", row("instruction_ID", q.getOrDefault("inst_id", ""), "question", "Terms and Conditions of Use",
                        "answer", "Play fair. Your name, position and game events are stored on the game server. Terms version v20180309."));
            case "json_statusbar.php": return statusBar(me, now);
            case "json_map.php": return mapAttacks(me, now);
            case "json_getusers.php": return mapUsers(me, q.get("adduser"));
            case "json_attacks.php": return attackList(me, q, now);
            case "json_missiles.php": return missileList(me, q);
            case "attack_sent.php": return attackSent(me, q, now);
            case "json_attack_detail.php": return attackDetail(me, q, now);
            case "shield.php": return shield(me, attacks.get(q.get("attack_id")));
            case "abm.php": return gson.toJson(abm(me, attacks.get(q.get("attack_id"))));
            case "drop_nuke.php": return dropNuke(me, now);
            case "level.php": return level(me, q.get("level"));
            case "json_reports.php": return reports(me, q, now);
            case "add_resp.php": return addResp(me, q);
            case "json_profile.php": return profile(me, q, now);
            case "friend.php": return friend(me, players.get(q.get("friend_id")), q.get("action"));
            case "block.php": return block(me, q.get("block_id"));
            case "ad_watched.php": return adWatched(me, q.get("reward"));
            case "json_settings.php": return settings(me, q);
            case "webview.php": return webView(q.getOrDefault("page", ""));
            case "json_products.php":
                return env("Products", List.of(product(me, "shield_pack", "3 Shields", "Block three more missiles.", "shield.png", "consume", false),
                        product(me, "scud_pack", "5 Scuds", "Five more Scud missiles.", "missile_01.png", "once", false),
                        product(me, "nuke_pack", "1 Nuke", "One nuke, while you hold none.", "the_nuke.png", "once", me.nukes > 0)));
            case "transactions.php":
                receipts.add(q.getOrDefault("transaction_receipt", ""));
                return row("status", "invalid", "message", "Receipt not verified.");
            default: return null;
        }
    }

    // ---- account ----

    private String newUser(Player me, Map<String, String> q) {
        if ("1".equals(q.get("first_check"))) return me == guest ? "none" : me.id;
        String action = q.getOrDefault("action", ""), name = q.getOrDefault("username", ""), pass = q.getOrDefault("password", "");
        Player p = byName(name);
        if (action.equals("login")) {
            if (name.isEmpty() || pass.isEmpty()) return "";
            if (p == null || !p.password.equals(pass)) return "badlogin";
            if (underAttack(p)) return "toosoon";
            bind(q.get("iPhoneID"), p, q.get("pushtokenid"));
            return p.id;
        }
        if (action.equals("reminder")) {
            if (p == null) return "no_user";
            if (p.email.isEmpty()) return "no_email";
            return ++p.reminders > 3 ? "too_many" : "check_email";
        }
        return "";
    }

    private String newUserInsert(Player me, Map<String, String> q) {
        if ("yes".equals(q.get("push"))) {
            if (me != guest) me.pushToken = q.getOrDefault("pushtokenid", "");
            return "ok";
        }
        if (!"1".equals(q.get("newaccount"))) return "";
        String name = q.getOrDefault("username", "").trim();
        if (name.isEmpty() || byName(name) != null) return "exist";
        Player p = newPlayer(name, q.getOrDefault("password", ""), DEFAULT_LAT, DEFAULT_LNG);
        p.email = q.getOrDefault("email", "");
        p.settings.put("metric", q.getOrDefault("metric", ""));
        bind(q.get("iPhoneID"), p, q.get("pushtokenid"));
        return p.id;
    }

    private void bind(String device, Player p, String token) {
        if (device != null) devices.put(device, p.id);
        if (token != null && !token.isEmpty() && !token.equals("null")) p.pushToken = token;
    }

    private Player byName(String name) {
        for (Player p : players.values()) if (p.name.equalsIgnoreCase(name)) return p;
        return null;
    }

    // ---- status bar and map ----

    private Object statusBar(Player me, long now) {
        Attack in = null;
        int badge = 0;
        for (Attack a : attacks.values()) {
            if (me == guest || !a.status.equals("en route")) continue;
            if (involves(me, a)) badge++;
            if (threatened(me, a) && (in == null || a.impact < in.impact)) in = a;
        }
        long left = in == null ? 0 : Math.max(0, (in.impact - now) / 1000);
        List<String> pop = new ArrayList<>(me.popups);
        for (String p : pop) if (intOr(p.substring(0, p.indexOf('|')), 0) > 0) me.unread.add(p.substring(0, p.indexOf('|')));
        String sounds = String.join(",", me.sounds), dothis = me.dothis;
        boolean end = me.endAttack;
        me.popups.clear(); me.sounds.clear(); me.dothis = null; me.endAttack = false;
        String title = me == guest ? "" : me.health == 0 ? "You are dead" : in != null ? "INCOMING!" : me.bunker ? "In Bunker" : "";
        return env("Info", row("accountid", me == guest ? "logout" : me.id, "popmsg", pop,
                "xtra_status", in != null ? "\u2009Incoming " + missiles.get(in.missile).name + ": impact in " + left + " s"
                        : me == guest ? "" : "Zone: " + zoneName(me.zone),
                "timeinterval", "1", "attack_status", title, "status_color", in != null || me.health == 0 ? "red" : "green",
                "refreshtime", String.valueOf(refreshTime), "player_status", me == guest ? "Not logged in"
                        : me.name + "  \u2764 " + me.health + "%  \uD83D\uDEE1 " + me.shields + "  \u2605 " + me.score,
                "safe_breach", "0", "status_color_blue", "0", "status_color_red", "0", "status_color_green", "0",
                "status_text_color_blue", "255", "status_text_color_red", "255", "status_text_color_green", "255",
                "play_sound", sounds, "dothis", dothis, "badge", String.valueOf(badge),
                "bearing", in == null ? "0" : String.valueOf((float) bearing(me.lat, me.lng, in.fromLat, in.fromLng)),
                "endAttack", end ? "1" : "0", "hq_badge", String.valueOf(me.unread.size()),
                "showcompass", in == null ? "hidden" : "shown"));
    }

    private Object mapAttacks(Player me, long now) {
        List<Object> rows = new ArrayList<>();
        for (Attack a : attacks.values()) {
            if (!a.status.equals("en route")) continue;
            Missile m = missiles.get(a.missile);
            long left = Math.max(0, a.impact - now);
            rows.add(row("attack_attacker", a.attacker, "attack_target", a.target, "attack_ID", a.id,
                    "missile_blast_meters", (double) m.blast, "attack_description", describe(a), "missile_lat", str(a.lat),
                    "missile_long", str(a.lng), "countdown", String.valueOf(left),
                    "circle", threatened(me, a) ? "red" : a.attacker.equals(me.id) ? "yellow" : "blue", "img_name", m.image,
                    "subtitle", "Impact in " + left / 1000 + " s", "bullseye", "bullseye_red.png", "missile_type", m.name,
                    "showshield", threatened(me, a) && me.shields > 0 && !a.shielded.contains(me.id) ? "1" : "0"));
        }
        return env("Attacks", rows);
    }

    private Object mapUsers(Player me, String add) {
        boolean hideBunkers = setting(me, "hide_bunkers").equals("on"), hideDead = setting(me, "hide_dead").equals("on");
        List<Object> rows = new ArrayList<>();
        for (Player p : players.values()) {
            boolean forced = p == me || p.id.equals(add);
            if (!forced && (!p.zone.equals(me.zone) || hideBunkers && p.bunker || hideDead && p.health == 0)) continue;
            rows.add(row("rank_icon", icon(p), "user_latitude", str(p.lat), "user_longitude", str(p.lng), "user_name", p.name,
                    "ID", p.id, "rank_name", rank(p)[1], "rank_insignia", rank(p)[3]));
        }
        return row("Map", rows);
    }

    // ---- attacks ----

    private Object attackList(Player me, Map<String, String> q, long now) {
        boolean abm = "abm".equals(q.get("action")), enRoute = abm || "1".equals(q.get("en_route"));
        List<Attack> list = new ArrayList<>();
        for (Attack a : attacks.values())
            if (involves(me, a) && (!enRoute || a.status.equals("en route")) && (!abm || threatened(me, a))) list.add(0, a);
        int page = Math.max(0, intOr(q.get("page"), 0)), from = Math.min(page * 10, list.size());
        String next = list.size() > from + 10 ? String.valueOf(page + 1) : "0";
        List<Object> rows = new ArrayList<>();
        for (Attack a : list.subList(from, Math.min(from + 10, list.size()))) rows.add(attackRow(me, a, next, abm, now));
        return env("Attacks", rows);
    }

    private Map<String, Object> attackRow(Player me, Attack a, String next, boolean abm, long now) {
        Missile m = missiles.get(a.missile);
        Player other = other(me, a);
        boolean enRoute = a.status.equals("en route");
        long left = Math.max(0, (a.impact - now) / 1000);
        Map<String, Object> r = row("attack_date", date(a.launched), "attack_ID", a.id, "attack_attacker", a.attacker,
                "attack_status", a.status, "attack_target", a.target, "countdown", enRoute ? String.valueOf(left) : "",
                "distance", dist(me.lat, me.lng, a.lat, a.lng), "missile_lat", str(a.lat), "missile_long", str(a.lng),
                "countdown_text", "s to impact", "img_name2", m.image, "img_name", other == null ? "bullseye_red.png" : icon(other),
                "shield_img1", "shield.png", "shield_img2", "shield_none.png", "attack_description", describe(a),
                "textlabel", label(me, a), "attack_shield_used", a.shielded.contains(me.id) ? "yes" : "no",
                "row_color_R", "255", "row_color_G", enRoute ? "220" : "255", "row_color_B", enRoute ? "220" : "255",
                "row_alpha", "0.9", "next", next, "report_code", "attacks",
                "showshield", enRoute && threatened(me, a) ? String.valueOf(me.shields) : "0", "TargetID", a.target,
                "abmSize", "1.0", "abmTime", (int) left, "abmAlpha", "1.0", "missile_speed", m.speed + " m/s", "abmRotate", 0.0,
                "missile", m.id, "rply", enRoute ? "0" : responded(a, me) ? "1" : "2");
        if (other != null) {
            r.put("p_ID", other.id);
            r.put("p_img", icon(other));
            r.put("p_hth", other.health + "%");
        }
        if (abm) {
            r.put("abmXaxis", String.valueOf((int) bearing(me.lat, me.lng, a.fromLat, a.fromLng)));
            r.put("abmYaxis", String.valueOf(20 + (int) (60 * Math.max(0, a.impact - now) / Math.max(1, a.impact - a.launched))));
        }
        return r;
    }

    private Object attackSent(Player me, Map<String, String> q, long now) {
        Missile m = missiles.get(q.get("missileID"));
        Target t = target(me, q.get("targetID"), q.get("touchedLat"), q.get("touchedLong"));
        if (m == null || t == null || !t.ok || m.id.equals("9") || me.arsenal.getOrDefault(m.id, 0) <= 0) return "";
        me.arsenal.merge(m.id, -1, Integer::sum);
        Attack a = launch(me, t, m, now);
        return t.id.equals("multiple") ? "multiple" : a.id;
    }

    private Attack launch(Player me, Target t, Missile m, long now) {
        double d = dist(me.lat, me.lng, t.lat, t.lng);
        long secs = flightSeconds > 0 ? flightSeconds : Math.max(20, Math.round(d / m.speed));
        Attack a = new Attack(String.valueOf(nextAttack++), me.id, t.id, m.id, t.lat, t.lng, me.lat, me.lng, now, now + secs * 1000);
        attacks.put(a.id, a);
        for (Player p : players.values())
            if (p != me && p.health > 0 && threatened(p, a)) {
                p.popups.add("0|Incoming!|" + me.name + " launched a " + m.name + " at " + (p.id.equals(t.id) ? "you" : "your area") + ".|warning.png");
                p.sounds.add("incoming.aif");
            }
        refreshTime++;
        return a;
    }

    private void land(Attack a) {
        Player att = players.get(a.attacker);
        Missile m = missiles.get(a.missile);
        if (a.target.equals("drill")) {
            finish(a, "drill", "Drill complete: your " + m.name + " landed on target.", "airdrop_01.png");
            return;
        }
        List<String> names = new ArrayList<>();
        for (Player p : players.values()) {
            if (p == att || p.health == 0 || p.bunker || a.shielded.contains(p.id) || dist(p.lat, p.lng, a.lat, a.lng) > m.blast) continue;
            p.health = Math.max(0, p.health - m.damage);
            p.dothis = "refreshprofile";
            a.victims.add(p.id);
            names.add(p.name);
            att.score += p.health == 0 ? 50 : 10;
            award(att, p.health == 0 ? "First Kill" : "First Hit");
            p.popups.add(a.id + "|Hit!|" + att.name + "'s " + m.name + " hit you (-" + m.damage + "%).|hit_you.png");
            p.sounds.add("hit_you.aif");
        }
        Player aimed = players.get(a.target);
        if (aimed != null && !a.victims.contains(aimed.id))
            aimed.popups.add("0|Safe|" + att.name + "'s " + m.name + " missed you.|miss_you.png");
        if (!names.isEmpty()) finish(a, "hit", att.name + "'s " + m.name + " hit " + String.join(", ", names) + ".", "youhit.png");
        else if (!a.shielded.isEmpty()) finish(a, "shielded", att.name + "'s " + m.name + " was blocked by a shield.", "shield.png");
        else finish(a, "missed", att.name + "'s " + m.name + " missed.", "miss_them.png");
    }

    private void finish(Attack a, String status, String summary, String image) {
        Player att = players.get(a.attacker);
        a.status = status;
        a.summary = summary;
        att.popups.add("0|" + cap(status) + "|" + summary + "|" + image);
        att.endAttack = true;
        for (String id : a.victims) players.get(id).endAttack = true;
        if (players.containsKey(a.target)) players.get(a.target).endAttack = true;
        refreshTime++;
    }

    private Object attackDetail(Player me, Map<String, String> q, long now) {
        if (q.get("action") != null) bunker(me, q.get("action"), now);
        Attack a = attacks.get(q.get("attack_id"));
        if (a == null) {
            a = new Attack("0", me.id, "drill", "1", me.lat, me.lng, me.lat, me.lng, now, now);
            a.status = "none";
        }
        Missile m = missiles.get(a.missile);
        Player att = players.getOrDefault(a.attacker, guest), tgt = players.get(a.target), other = other(me, a);
        boolean enRoute = a.status.equals("en route"), threat = enRoute && threatened(me, a), shielded = a.shielded.contains(me.id);
        long left = enRoute ? Math.max(0, (a.impact - now + 999) / 1000) : 0;
        double d = dist(me.lat, me.lng, a.lat, a.lng), feet = m.blast * 3.28084, path = dist(a.fromLat, a.fromLng, a.lat, a.lng);
        Map<String, Object> r = row("attack_date", date(a.launched), "next", "0", "user_id", me.id, "attacker_name", att.name,
                "attack_ID", a.id, "attack_attacker", a.attacker, "attack_status", a.status, "attack_target", a.target,
                "background", "background_steel.png", "target_rank", tgt == null ? "" : rank(tgt)[1], "attacker_ID", att.id,
                "attacker_rank", rank(att)[1], "target_ID", a.target, "missile_ID", m.id, "missile_name", m.name,
                "missile_speed", m.speed + " m/s", "missile_accuracy", "Accuracy " + m.accuracy + "%",
                "missile_damage", "Damage " + m.damage + "%", "missile_blast_radius", String.valueOf(Math.round(feet)),
                "missile_blast_meters", String.valueOf(m.blast), "rank_value", String.valueOf(att.score),
                "missile_img", m.image, "missile_img2", "", "missile_type", m.name,
                "Box1", enRoute ? "Impact in " + left + " s" : cap(a.status), "blast_radius", String.valueOf((float) feet),
                "resp_1", response(a, 0), "resp_2", response(a, 1), "rank_icon", other == null ? "bullseye_red.png" : icon(other),
                "other_rank", other == null ? "" : "\u2764 " + other.health + "%", "user_subtitle", other == null ? "" : rank(other)[1],
                "other_guy_ID", other == null ? "" : other.id, "other_guy_lat", str(other == null ? a.lat : other.lat),
                "other_guy_long", str(other == null ? a.lng : other.lng), "other_guy", other == null ? targetName(a) : other.name,
                "distance", d, "target_distance", (int) Math.round(path), "target_latitude", str(a.lat), "target_longitude", str(a.lng),
                "missile_lat", str(a.lat), "missile_long", str(a.lng), "target_position", str(a.lat) + "," + str(a.lng),
                "attacker_position", str(a.fromLat) + "," + str(a.fromLng), "attacker_latitude", str(a.fromLat),
                "attacker_longitude", str(a.fromLng), "countdown", String.valueOf(left),
                "attack_impact_distance", Math.round(d) + " m from you", "attack_summary1", enRoute ? describe(a) : a.summary,
                "img_name2", "", "img_name", m.image, "attack_description", describe(a), "shield_button", threat ? "yes" : "no",
                "shield_button_color", shielded ? "button2.png" : me.shields > 0 ? "button.png" : "button4.png",
                "shield", shielded ? "Shielded" : "Use Shield (" + me.shields + ")", "add_button", enRoute ? "no" : "yes",
                "resp_header", "Responses (" + a.responses.size() + ")", "user_name", a.attacker.equals(me.id) ? "You" : att.name,
                "other_value", other == null ? "" : "Points " + other.score, "textlabel", label(me, a), "Box2", "Blast " + m.blast + " m",
                "findme", other != null && other.health > 0 && !other.bunker ? "find" : "nofind",
                "bg_R", threat ? "200" : "0", "bg_G", threat ? "0" : "120", "bg_B", "0", "bg_A", "0.6",
                "enroute_dist", Math.round(enRoute ? path * left * 1000 / Math.max(1, a.impact - a.launched) : 0) + " m to go",
                "get", threat ? 1 : 0, "rank_img2", other == null ? "" : icon(other), "rank_img1", icon(me),
                "rank_img3", other != null && other.bunker ? "bunker.png" : "", "commentbox", enRoute ? "hide" : "show");
        r.putAll(bunkerFields(me, other, now));
        return env("Details", r);
    }

    private String shield(Player me, Attack a) {
        if (a == null || me == guest) return "Unknown attack";
        if (!a.status.equals("en route")) return "Too late";
        if (!threatened(me, a)) return "Not in danger";
        if (a.shielded.contains(me.id)) return "Shielded";
        if (me.shields <= 0) return "No shields left";
        me.shields--;
        a.shielded.add(me.id);
        refreshTime++;
        return "Shielded";
    }

    private String abm(Player me, Attack a) {
        if (a == null || me == guest || !a.status.equals("en route") || !threatened(me, a)) return "Missed";
        finish(a, "destroyed", me.name + " shot down " + players.get(a.attacker).name + "'s " + missiles.get(a.missile).name + ".", "explosion.png");
        return "Missile destroyed";
    }

    private String dropNuke(Player me, long now) {
        if (me == guest || me.nukes <= 0 || me.health == 0) return "no_nuke";
        me.nukes--;
        launch(me, new Target("multiple", "Nuke zone", me.lat, me.lng, true), missiles.get("9"), now);
        return "dropped";
    }

    private Target target(Player me, String tid, String tLat, String tLng) {
        if (tid == null || me == guest) return null;
        if (tid.equals("drill")) return new Target("drill", "Drill", me.lat, me.lng, me.health > 0);
        if (tid.equals("multiple")) {
            Double la = num(tLat), lo = num(tLng);
            return la == null || lo == null ? null : new Target("multiple", "Target spot", la, lo, me.health > 0 && !me.bunker);
        }
        Player p = players.get(tid);
        return p == null ? null : new Target(p.id, p.name, p.lat, p.lng,
                p != me && p.health > 0 && me.health > 0 && !p.bunker && !me.bunker && !p.blocked.contains(me.id));
    }

    private boolean threatened(Player p, Attack a) {
        return !a.attacker.equals(p.id) && !a.target.equals("drill")
                && (a.target.equals(p.id) || dist(p.lat, p.lng, a.lat, a.lng) <= missiles.get(a.missile).blast);
    }

    private boolean involves(Player p, Attack a) {
        return a.attacker.equals(p.id) || a.target.equals(p.id) || a.victims.contains(p.id) || a.status.equals("en route") && threatened(p, a);
    }

    private boolean underAttack(Player p) {
        for (Attack a : attacks.values()) if (a.status.equals("en route") && threatened(p, a)) return true;
        return false;
    }

    private Player other(Player me, Attack a) {
        Player o = players.get(a.attacker.equals(me.id) ? a.target : a.attacker);
        return o == me ? null : o;
    }

    private String targetName(Attack a) {
        return players.containsKey(a.target) ? players.get(a.target).name : a.target.equals("drill") ? "Drill" : "Target spot";
    }

    private String describe(Attack a) {
        return players.get(a.attacker).name + "'s " + missiles.get(a.missile).name + " \u279C " + targetName(a);
    }

    private String label(Player me, Attack a) {
        return (a.attacker.equals(me.id) ? "You" : players.get(a.attacker).name) + " \u279C " + (a.target.equals(me.id) ? "You" : targetName(a));
    }

    private String response(Attack a, int i) {
        return i < a.responses.size() ? players.get(a.responses.get(i)[0]).name + ": " + a.responses.get(i)[1] : "";
    }

    private boolean responded(Attack a, Player me) {
        for (String[] r : a.responses) if (r[0].equals(me.id)) return true;
        return false;
    }

    // ---- missiles ----

    private Object missileList(Player me, Map<String, String> q) {
        Target t = target(me, q.get("target_id"), q.get("touchedLat"), q.get("touchedLong"));
        String mid = q.get("missile_id");
        List<Object> rows = new ArrayList<>();
        for (Missile m : missiles.values()) if (mid != null ? m.id.equals(mid) : !m.id.equals("9")) rows.add(missileRow(me, m, t));
        if (rows.isEmpty()) rows.add(missileRow(me, missiles.get("1"), t));
        return env("Missiles", rows);
    }

    private Map<String, Object> missileRow(Player me, Missile m, Target t) {
        int count = m.id.equals("9") ? me.nukes : me.arsenal.getOrDefault(m.id, 0);
        double d = t == null ? 0 : dist(me.lat, me.lng, t.lat, t.lng);
        long secs = flightSeconds > 0 ? flightSeconds : Math.max(20, Math.round(d / m.speed));
        String where = t == null ? "No target" : "Target: " + t.name + " (" + Math.round(d) + " m)";
        return row("row_alpha", count > 0 ? 0.9 : 0.4,
                "self_blast_notice", t != null && dist(me.lat, me.lng, t.lat, t.lng) <= m.blast && !t.id.equals("drill") ? "You are inside the blast radius!" : "",
                "missile_image2", "", "missile_ID", m.id, "missile_image", m.image, "missile_name", m.name, "missile_name_detail", m.name,
                "missile_description", "Speed " + m.speed + " m/s. Blast radius " + m.blast + " m. Damage " + m.damage + "%.",
                "missile_launch", "Launch", "target_id", t == null ? "" : t.id, "target_distance", Math.round(d) + " m",
                "sub_text", "Flight time about " + secs + " s", "missile_blast_radius", String.valueOf(Math.round(m.blast * 3.28084)),
                "column1", count > 0 ? "Ready" : "Empty", "column2", m.speed + " m/s", "column3", m.blast + " m",
                "column4", m.damage + "%", "column5", m.accuracy + "%", "top_desc", where,
                "row_color_R", "255", "row_color_G", "255", "row_color_B", "255", "hdr_color_R", "60", "hdr_color_G", "60",
                "hdr_color_B", "60", "hdr_alpha", "0.8", "missile_speed", m.speed + " m/s", "missile_accuracy", m.accuracy + "%",
                "Box1", "Speed " + m.speed + " m/s", "Box2", "Blast " + m.blast + " m", "Box3", "Damage " + m.damage + "%",
                "Box4", "Accuracy " + m.accuracy + "%", "Box7", "You have " + count, "Box8", where, "Box9", "Flight " + secs + " s",
                "Box10", "", "Box11", "", "missile_count", String.valueOf(count),
                "target_name", t == null ? "No Target" : "Launch at " + t.name, "missile_box", "shown",
                "attack_button", t == null ? "hidden" : count <= 0 || !t.ok ? "disabled" : "enabled",
                "top_desc1", where, "top_desc2", "Speed", "top_desc3", "Blast", "top_desc4", "Damage", "top_desc5", "Accuracy");
    }

    // ---- HQ reports ----

    private Object reports(Player me, Map<String, String> q, long now) {
        String report = q.getOrDefault("report", ""), searched = q.getOrDefault("searched", "");
        Player subject = players.getOrDefault(q.get("attackID"), me);
        Attack about = attacks.get(q.get("attackID"));
        List<Map<String, Object>> rows = new ArrayList<>();
        String title = "Headquarters";
        switch (report) {
            case "":
                rows.add(row("num_name_rank", "Rankings", "report_code", "ranks", "rank_icon", "ranks.png"));
                rows.add(row("num_name_rank", "Who's Online", "report_code", "online", "rank_icon", "radar.png"));
                rows.add(row("num_name_rank", "Combat Zones", "report_code", "levels", "rank_icon", "zones.png"));
                rows.add(row("num_name_rank", "Attack History", "report_code", "whoattackedyou", "rank_icon", "report_missile.png"));
                rows.add(row("num_name_rank", "Drill", "report_type", "drill", "report_code", "drill", "rank_icon", "airdrop_01.png"));
                rows.add(row("num_name_rank", "Find a Player", "report_code", "find", "rank_icon", "find.png"));
                rows.add(row("num_name_rank", "Friends", "report_code", "friends", "rank_icon", "friends.png"));
                rows.add(row("num_name_rank", "Settings", "report_code", "settings", "rank_icon", "settings.png"));
                rows.add(row("num_name_rank", "Instructions", "report_code", "instructions", "rank_icon", "help.png"));
                rows.add(row("num_name_rank", "News", "report_type", "web", "report_code", "news", "rank_icon", "news.png"));
                rows.add(row("num_name_rank", "Store", "report_code", "store", "rank_icon", "store.png"));
                if (me.nukes > 0) rows.add(row("num_name_rank", "Drop the Nuke", "score", String.valueOf(me.nukes), "nukePush", "1", "rank_icon", "nuke.png"));
                break;
            case "ranks": case "online": case "find": case "friends":
                title = report.equals("find") ? "Find: " + searched : cap(report);
                List<Player> list = new ArrayList<>(players.values());
                list.removeIf(p -> report.equals("online") ? !p.bot && now - p.lastSeen > 300_000
                        : report.equals("find") ? searched.isEmpty() || !p.name.toLowerCase().contains(searched.toLowerCase())
                        : report.equals("friends") && !subject.friends.contains(p.id));
                list.sort((x, y) -> y.score - x.score);
                for (Player p : list) rows.add(row("num_name_rank", (rows.size() + 1) + ". " + p.name, "score", String.valueOf(p.score),
                        "name_rank", p.name, "user_id", p.id, "rank_icon", icon(p), "subtitle", rank(p)[1]));
                break;
            case "levels":
                title = "Combat Zones";
                for (String[] z : ZONES) rows.add(row("num_name_rank", z[1] + (me.zone.equals(z[0]) ? " (you are here)" : ""),
                        "score", String.valueOf(players.values().stream().filter(p -> p.zone.equals(z[0])).count()),
                        "levelsPush", "1", "instruction_ID", z[0], "instruction_category", z[1], "rank_icon", "zones.png"));
                break;
            case "whoattackedyou":
                title = "Attacks on " + subject.name;
                for (Attack a : attacks.values())
                    if (a.target.equals(subject.id) || a.victims.contains(subject.id))
                        rows.add(0, row("num_name_rank", describe(a), "score", a.status, "subtitle", date(a.launched),
                                "attack_ID", a.id, "rank_icon", missiles.get(a.missile).image));
                break;
            case "total_points":
                title = "Points of " + subject.name;
                long hits = attacks.values().stream().filter(a -> a.attacker.equals(subject.id) && !a.victims.isEmpty()).count();
                rows.add(row("num_name_rank", "Points", "score", String.valueOf(subject.score), "report_code", "blank"));
                rows.add(row("num_name_rank", "Hits", "score", String.valueOf(hits), "report_code", "blank"));
                rows.add(row("num_name_rank", "Health", "score", subject.health + "%", "report_code", "blank"));
                break;
            case "arsenal":
                title = "Arsenal of " + subject.name;
                for (Missile m : missiles.values()) if (!m.id.equals("9")) rows.add(row("num_name_rank", m.name,
                        "score", String.valueOf(subject.arsenal.getOrDefault(m.id, 0)), "missile_id", m.id, "rank_icon", m.image));
                rows.add(row("num_name_rank", "Shields", "score", String.valueOf(subject.shields), "report_code", "blank", "rank_icon", "shield.png"));
                break;
            case "myawards":
                title = "Awards of " + subject.name;
                for (String aw : subject.awards) rows.add(row("num_name_rank", aw, "awardsPush", "1", "medaltitle", aw,
                        "subtitle", AWARDS.get(aw)[1], "rank_icon", AWARDS.get(aw)[0]));
                break;
            case "thresholds":
                title = "Ranks";
                for (Object[] k : RANKS) rows.add(row("num_name_rank", k[1], "score", k[0] + " pts", "rank_icon", k[2], "report_code", "blank"));
                break;
            case "instructions":
                title = "Instructions";
                for (String[] i : INSTRUCTIONS) rows.add(row("num_name_rank", i[1], "instruction_ID", i[0], "rank_icon", "help.png"));
                break;
            case "one_quest":
                String[] found = {"", "Unknown topic", ""};
                for (String[] i : INSTRUCTIONS) if (i[0].equals(q.get("inst_id"))) found = i;
                rows.add(row("num_name_rank", found[1], "question", found[1], "answer", found[2], "report_code", "blank"));
                break;
            case "resp_cat":
                title = "Respond to attack " + q.getOrDefault("attackID", "");
                for (String[] c : RESP_CATS) rows.add(row("num_name_rank", c[1], "resp_cat_ID", c[0], "response_category", c[1], "rank_icon", "comment.png"));
                break;
            case "responses":
                title = q.containsKey("cat") ? q.get("cat") : "Responses";
                for (String[] r : RESPONSES) if (!q.containsKey("cat") || r[1].equals(q.get("cat")))
                    rows.add(row("num_name_rank", r[2], "response_ID", r[0], "rank_icon", "walkietalkie.png"));
                break;
            case "allresponses":
                title = "All responses";
                if (about != null) for (int i = 0; i < about.responses.size(); i++) rows.add(row("num_name_rank", response(about, i), "report_code", "blank"));
                break;
            default:
                title = cap(report);
        }
        int page = Math.max(0, intOr(q.get("page"), 0)), from = Math.min(page * 12, rows.size());
        boolean more = rows.size() > from + 12;
        List<Map<String, Object>> out = new ArrayList<>(rows.subList(from, Math.min(from + 12, rows.size())));
        if (out.isEmpty()) out.add(row("num_name_rank", report.equals("find") && searched.isEmpty() ? "Type a name and tap Find." : "Nothing to show.", "report_code", "blank"));
        if (more) out.add(row("num_name_rank", "More \u25B6", "gonext", "1", "report_code", report));
        Map<String, Object> head = out.get(0);
        head.put("top_desc", title);
        head.put("header", title);
        head.put("ColTitleL", "");
        head.put("ColTitleR", report.equals("ranks") || report.equals("online") ? "Points" : "");
        head.put("next", more ? String.valueOf(page + 1) : "0");
        head.putIfAbsent("report_code", report);
        for (Map<String, Object> r : out) {
            for (String k : new String[]{"score", "subtitle", "rank_icon", "rank_icon2"}) r.putIfAbsent(k, "");
            r.putIfAbsent("row_color_R", "255"); r.putIfAbsent("row_color_G", "255"); r.putIfAbsent("row_color_B", "255");
            r.putIfAbsent("row_alpha", "0.9");
        }
        return env("Ranks", out);
    }

    private String addResp(Player me, Map<String, String> q) {
        if (me == guest) return "error";
        if ("markread".equals(q.get("action"))) return me.unread.remove(q.getOrDefault("ai", "")) ? "ok" : "none";
        Attack a = attacks.get(q.get("attackID"));
        for (String[] r : RESPONSES)
            if (a != null && r[0].equals(q.get("response"))) {
                a.responses.add(new String[]{me.id, r[2]});
                Player o = other(me, a);
                if (o != null) o.popups.add("0|Response|" + me.name + ": " + r[2] + "|comment.png");
                return "ok";
            }
        return "error";
    }

    private String level(Player me, String zone) {
        for (String[] z : ZONES)
            if (me != guest && z[0].equals(zone)) {
                me.zone = zone;
                refreshTime++;
                return "ok";
            }
        return "no_zone";
    }

    // ---- profile ----

    private Object profile(Player me, Map<String, String> q, long now) {
        if (q.get("action") != null) bunker(me, q.get("action"), now);
        Player p = players.getOrDefault(q.get("id"), me);
        boolean friend = me.friends.contains(p.id);
        int place = 1, total = 0;
        for (Player o : players.values()) {
            if (o.score > p.score) place++;
            if (o.bot || now - o.lastSeen <= 300_000) total++;
        }
        List<String> medals = new ArrayList<>();
        for (String aw : p.awards) medals.add(AWARDS.get(aw)[0]);
        Map<String, Object> r = row("rank_name", rank(p)[1], "rank_img", rank(p)[3], "rank_hat", "", "rank_id", String.valueOf(Arrays.asList(RANKS).indexOf(rank(p))),
                "user_name", p.name, "user_id", p.id, "user_latitude", str(p.lat), "user_longitude", str(p.lng),
                "rank_and_user", rank(p)[1] + " " + p.name, "rank_img2", icon(p), "rank_img3", p.bunker ? "bunker.png" : "",
                "Box1", "\u2764 " + p.health + "%", "Box2", "Rank #" + place, "Box12", "Arsenal " + p.arsenal.values().stream().mapToInt(i -> i).sum(),
                "Box11", "Online " + total, "Box8", "Points " + p.score, "medalarray", medals, "Box9", zoneName(p.zone),
                "Box3", "\uD83D\uDEE1 " + p.shields, "PlayAdButton", p == me && p.health == 0 ? "enabled" : "disabled",
                "friend", p == me ? "Friends" : friend ? "Remove Friend" : "Add Friend",
                "friend_url", baseUrl() + "friend.php?action=" + (friend ? "remove_friend" : "add_friend"),
                "friend_button_color", friend ? "button3.png" : "button.png", "block", me.blocked.contains(p.id) ? "Unblock" : "Block",
                "findme", p.bunker || p.health == 0 ? "nofind" : p == me ? "findme" : "find");
        for (String n : new String[]{"01", "02", "03", "04", "05", "07", "09", "18", "19", "23"}) {
            r.put("Award" + n, "");
            r.put("AwardNum" + n, "");
        }
        r.putAll(bunkerFields(me, p == me ? null : p, now));
        return env("Profile", r);
    }

    /** The attack-or-bunker button of the viewer: attack the other player, else enter or leave the bunker. */
    private Map<String, Object> bunkerFields(Player me, Player other, long now) {
        boolean blocked = now < me.bunkerBlockedUntil;
        String timeout = me.bunker ? "In bunker" : blocked ? "Bunker re-entry in " + (me.bunkerBlockedUntil - now + 999) / 1000 + " s" : "";
        if (other != null && other.health > 0 && me.health > 0 && !me.bunker && me != guest)
            return row("attack_button", "yes", "bunker", "Attack", "bunker_text", "Attack", "bunker_url", "",
                    "attack_button_color", other.bunker ? "button4.png" : "button.png", "bunker_timeout", timeout);
        if (me.bunker)
            return row("attack_button", "no", "bunker", "Leave Bunker", "bunker_text", "Leave Bunker", "bunker_url", "leave",
                    "attack_button_color", "button3.png", "bunker_timeout", timeout);
        return row("attack_button", "no", "bunker", "Enter Bunker", "bunker_text", "Enter Bunker", "bunker_url", "enter",
                "attack_button_color", blocked || me.health == 0 || me == guest ? "button4.png" : "button2.png", "bunker_timeout", timeout);
    }

    private void bunker(Player me, String action, long now) {
        if (me == guest) return;
        if (action.equals("enter") && !me.bunker && me.health > 0 && now >= me.bunkerBlockedUntil) me.bunker = true;
        else if (action.equals("leave") && me.bunker) {
            me.bunker = false;
            me.bunkerBlockedUntil = now + 120_000;
        } else return;
        refreshTime++;
    }

    private String friend(Player me, Player f, String action) {
        if (me == guest || f == null || f == me) return "No player";
        if ("remove_friend".equals(action)) {
            me.friends.remove(f.id);
            return "Add Friend";
        }
        me.friends.add(f.id);
        return "Remove Friend";
    }

    private String block(Player me, String id) {
        if (me == guest || !players.containsKey(id)) return "No player";
        return me.blocked.remove(id) ? "Unblocked" : me.blocked.add(id) ? "Blocked" : "";
    }

    private String adWatched(Player me, String reward) {
        if (me == guest) return "error";
        if (!"resurrect".equals(reward)) return "ok";
        if (me.health > 0) return "not_dead";
        me.health = 100;
        me.dothis = "refreshprofile";
        refreshTime++;
        return "resurrected";
    }

    // ---- settings, web page, store ----

    private Object settings(Player me, Map<String, String> q) {
        if (!"yes".equals(q.get("echo"))) {
            if (me == guest) return "error";
            for (String k : SETTING_KEYS) if (q.containsKey(k)) me.settings.put(k, q.get(k));
            refreshTime++;
            return "saved";
        }
        return env("Settings", row("safe_radii", List.of(0, 50, 100, 150, 200), "hide_bunkers", "hide_bunkers=" + setting(me, "hide_bunkers"),
                "bunker_expire", "bunker_expire=" + setting(me, "bunker_expire"), "friend_bunker", "friend_bunker=" + setting(me, "friend_bunker"),
                "hide_dead", "hide_dead=" + setting(me, "hide_dead"), "maptype", setting(me, "maptype"),
                "safe_area", "safe_area=" + setting(me, "safe_area"), "safe_dist", setting(me, "safe_dist")));
    }

    /** A player's saved setting as json_settings.php stored it (null when never saved). */
    public synchronized String savedSetting(String userId, String key) { return players.get(userId).settings.get(key); }

    private String setting(Player p, String key) {
        return p.settings.getOrDefault(key, SETTING_DEFAULTS.getOrDefault(key, ""));
    }

    private String webView(String page) {
        StringBuilder sb = new StringBuilder("<html><body><h2>").append(esc(cap(page))).append("</h2>");
        if (page.equals("news")) {
            List<Attack> list = new ArrayList<>(attacks.values());
            for (int i = list.size() - 1; i >= Math.max(0, list.size() - 10); i--)
                sb.append("<p>").append(esc(describe(list.get(i)) + ": " + list.get(i).status)).append("</p>");
            if (list.isEmpty()) sb.append("<p>All quiet.</p>");
        } else sb.append("<p>Nothing here yet.</p>");
        return sb.append("</body></html>").toString();
    }

    private Map<String, Object> product(Player me, String sku, String name, String desc, String image, String type, boolean owned) {
        return row("google_id", sku, "product_name", name, "product_description", desc, "button_img", owned ? "button4.png" : "buybutton.png",
                "button", me == guest || owned ? "disabled" : "enabled", "product_price", "", "product_image", image, "product_image2", "",
                "product_type", type, "purchase_status", owned ? "active" : "", "user_account", me.id, "purchase_token", "", "purchase_transactionid", "",
                "product_user1", "", "product_user2", "", "show", 1);
    }

    // ---- helpers ----

    private Object[] rank(Player p) {
        Object[] r = RANKS[0];
        for (Object[] k : RANKS) if (p.score >= (Integer) k[0]) r = k;
        return r;
    }

    private String icon(Player p) { return p.health == 0 ? "dead.png" : (String) rank(p)[2]; }

    private static void award(Player p, String name) { if (!p.awards.contains(name)) p.awards.add(name); }

    private static String zoneName(String id) {
        for (String[] z : ZONES) if (z[0].equals(id)) return z[1];
        return id;
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> env(String key, Object rows) {
        return row(key, rows instanceof List ? rows : List.of(rows));
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            q.putIfAbsent(dec(i < 0 ? part : part.substring(0, i)), i < 0 ? "" : dec(part.substring(i + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static Double num(String s) {
        try {
            return s == null ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long now() { return System.currentTimeMillis(); }

    private static String str(double d) { return String.valueOf(d); }

    private static String cap(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String date(long ms) { return new SimpleDateFormat("MMM d, HH:mm", Locale.US).format(new Date(ms)); }

    private static double dist(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2)
                + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static double bearing(double la1, double lo1, double la2, double lo2) {
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2), dl = Math.toRadians(lo2 - lo1);
        double y = Math.sin(dl) * Math.cos(p2), x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
