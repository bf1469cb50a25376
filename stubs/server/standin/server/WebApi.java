// The stand-in game server (part 3): the web API at <base>/ep.php (one JSON object, a key per command); /slices lists
// the one slice it serves, <base>'s last part (the admin screen's slice list).
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class WebApi {
    /** Small and big blinds of the cash tables, for 5 and 9 seats. */
    static final long[][] STAKES = {{1, 2}, {5, 10}, {10, 20}, {25, 50}, {50, 100}, {100, 200},
            {250, 500}, {500, 1000}, {1000, 2000}, {2500, 5000}, {5000, 10000}};
    static final long[] SITNGO_FEES = {100, 500, 1000, 5000, 10000, 50000};
    /** The sign-in service's users by access token: id and first name. */
    static final Map<String, String[]> SIGN_IN = Map.of("local-user-token", new String[]{"1000000001", "Local Player"});

    private final GameServer gs;
    private final HttpServer http;

    WebApi(GameServer gs, int port) throws IOException {
        this.gs = gs;
        http = HttpServer.create(new InetSocketAddress(GameServer.HOST, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> GameServer.thread("standin-web", r)));
        // started from a daemon thread, so that the server's dispatcher thread is a daemon too
        Thread t = GameServer.thread("standin-web-start", http::start);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    int port() { return http.getAddress().getPort(); }

    void stop() { http.stop(0); }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.contains("=") && !path.endsWith("/ZTrack.php")) parse(body, p);
        int status = path.endsWith(".php") || path.endsWith("/dapi/") || path.equals("/slices") ? 200 : 404;
        String reply = "{}";
        byte[] file = null;
        try {
            if (path.endsWith("/ep.php")) reply = ep(p).toString();
            else if (path.equals("/slices")) reply = new JSONObject().put(gs.baseUrl().substring(gs.baseUrl().lastIndexOf('/') + 1), gs.baseUrl()).toString();
            else if (path.contains("/CasinoSlots_")) reply = Casino.page(gs.baseUrl(), path, p);
            else if (path.endsWith(".php") || path.endsWith("/dapi/")) reply = gs.cmds.page(path, caller(p), p, body);
            else if ("GET".equals(ex.getRequestMethod()) && (file = gs.cmds.lobby.file(path)) != null) status = 200;
        } catch (JSONException | RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] out = file != null ? file : reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? Lobby.type(path) : "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String q, Map<String, String> into) {
        if (q == null) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The account a request's token (or else its device id) belongs to. */
    private Account caller(Map<String, String> p) {
        String[] keys = {"ug_access_token", "sg_access_token", "access_token", "wb_access_token", "newandid", "andid", "and_devid"};
        for (int i = 0; i < keys.length; i++) {
            Account a = (i < 4 ? gs.byToken : gs.byDevice).get(p.getOrDefault(keys[i], ""));
            if (a != null) return a;
        }
        return null;
    }

    private JSONObject ep(Map<String, String> p) throws JSONException {
        JSONObject out = new JSONObject();
        Account a = caller(p);
        for (String cmd : p.getOrDefault("cmd", "").split(",")) {
            if (cmd.equals("GUEST_AUTH")) {
                a = gs.guest(p.get("newandid"), p.get("andid"), p.get("and_devid"));
            } else if (cmd.equals("OAUTH2")) {
                String t = p.containsKey("access_token") ? p.get("access_token") : p.get("wb_access_token");
                // the sign-in service's user for its token (the sign-in stand-in's one user), as the server would ask it
                String[] user = t == null ? null : SIGN_IN.get(t);
                a = user == null ? null : gs.byToken.computeIfAbsent(t, k -> gs.byUid.containsKey(user[0]) ? gs.byUid.get(user[0]) : gs.create("1", user[1], user[0]));
            }
            Object r = answer(cmd, a, p);
            if (r != null) out.put(cmd, r);
            if (r != null) Bank.trialPay(gs, cmd, r);
        }
        return out;
    }

    private static JSONObject ok(Object res) throws JSONException {
        return new JSONObject().put("err", 1).put("res", res);
    }

    /** One command's reply, or null to leave its key out. */
    private Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        String host = GameServer.HOST;
        String sfxPort = Integer.toString(gs.sfx.port());
        switch (cmd) {
            case "GET_PLAYER_COUNT":
                return ok(new JSONObject().put("count", gs.sfx.online())).put("count", gs.sfx.online());
            case "GET_FB_APPID":
                return ok("100000000000001");
            case "GET_GOOGLE_PLAY_CREDENTIALS":
                return ok(new JSONObject().put("googleServicesProjectId", "100000000002"));
            case "GET_WEIBO_APPID":
                return ok("0");
            case "GET_PRE_LOGIN_DATA":
                return ok(new JSONObject().put("count", gs.sfx.online()));
            case "GUEST_ZID":
                Account g = gs.byDevice.get(p.getOrDefault("newandid", p.getOrDefault("andid", "")));
                return g == null ? new JSONObject().put("err", 0).put("res", "") : ok(g.key());
            case "EXP_VAR2":
                JSONArray exps = Commands.array(p.get("exps"));
                for (int i = 0; i < exps.length(); i++) {
                    JSONObject e = exps.optJSONObject(i);
                    Integer v = e == null ? null : gs.experiments.get(e.optString("n"));
                    if (v != null) e.put("v", v);
                }
                return new JSONObject().put("err", 1).put("variant", exps.toString());
            default:
                break;
        }
        Object more = gs.cmds.answer(cmd, a, p);
        if (more != null) return more;
        if (a == null) return new JSONObject().put("err", -1).put("res", new JSONObject());
        String base = gs.baseUrl();
        switch (cmd) {
            case "GUEST_AUTH":
                return ok(new JSONObject().put("snid", a.snid).put("uid", a.uid).put("name", a.name)
                        .put("hash", gs.issue(a)).put("chip_limit", "" + GameServer.setting("chipLimit", 100000000)).put("created", a.fresh ? "1" : "0")
                        .put("avatar", a.avatar).put("signed_request", gs.issue(a)).put("dailyDrip", Bank.drip(a))
                        .put("custom_notifies", Bank.buddyBonus(gs, a)));
            case "OAUTH2":
                return new JSONObject().put("err", 1).put("hash", gs.issue(a)).put("custom_notifies", Bank.buddyBonus(gs, a))
                        .put("user", new JSONObject().put("first_name", a.name).put("id", a.uid)
                                .put("picture", base + "/img/avatar1.png").put("sfxsnid", 1).put("snid", 1));
            case "GET_USER_PROFILE":
                JSONObject stats = new JSONObject().put("hands_won", Integer.toString(a.handsWon))
                        .put("hands_played", a.handsPlayed).put("biggest_pot", Long.toString(a.biggestPot));
                // none yet: no name and no cards, as the app reads it
                String[] h = a.bestHand == null ? new String[]{"", ""} : a.bestHand.split(":");
                stats.put("best_hand", new JSONArray().put(h[0]).put(new JSONArray(h[1].isEmpty() ? java.util.List.of() : java.util.Arrays.asList(h[1].split(" ")))));
                return ok(new JSONObject().put("xp", Integer.toString(a.xp)).put("level", Integer.toString(a.level()))
                        .put("daysInstalled", Long.toString((Commands.now() - a.kept.created) / 86400)).put("newBuyer", Boolean.toString(!a.kept.bought)).put("stats", stats));
            case "TABLELIST":
                JSONArray normal = new JSONArray();
                JSONArray sitngo = new JSONArray();
                for (int size : new int[]{5, 9}) {
                    for (long[] s : STAKES) {
                        normal.put(new JSONObject().put("size", size).put("smallBlind", s[0]).put("bigBlind", s[1])
                                .put("buyin", 10 * s[1]).put("fee", 0).put("speed", "fast"));
                    }
                    for (long fee : SITNGO_FEES) {
                        sitngo.put(new JSONObject().put("size", size).put("smallBlind", 10).put("bigBlind", 20)
                                .put("buyin", fee).put("fee", fee / 10).put("speed", "fast"));
                    }
                }
                return ok(new JSONObject().put("normal", normal).put("sitngo", sitngo));
            case "SFX":
                return ok(new JSONObject()
                        .put("sfxlist", new JSONObject().put("sfx", new JSONObject().put("1", host).put("2", host))
                                .put("sfxtype", new JSONObject().put("1", "TexasHoldemUp").put("2", "PokerSitNGo"))
                                .put("port", new JSONObject().put("1", sfxPort).put("2", sfxPort)))
                        .put("phpToSfxVars", new JSONObject().put("uid", a.uid).put("snid", a.snid).put("name", a.name))
                        .put("playnow", new JSONObject().put("buyin", 0.2)) // the share of the balance Play Now buys in with
                        .put("point", new JSONObject().put("server", host).put("serverID", 1).put("port", sfxPort))
                        .put("sitngo", new JSONObject().put("sitNGoServer", host).put("sitNGoID", 2)
                                .put("sitNGoPort", sfxPort).put("sitNGoAuto", 0))
                        .put("shootout", new JSONObject().put("1", 1).put("2", 1).put("3", 1))
                        .put("gifts", new JSONObject().put("hide", new JSONArray()).put("highlight", new JSONArray())));
            case "ZOOM":
                return ok(new JSONObject().put("host", host).put("port", Integer.toString(gs.presence.port()))
                        .put("hash", a.presenceKey + ":" + System.currentTimeMillis() / 1000));
            case "LEADERBOARD":
                JSONArray ids = new JSONArray();
                JSONArray users = new JSONArray();
                java.util.List<String> all = new java.util.ArrayList<>(a.friends);
                all.add(0, a.uid);
                for (String f : all) {
                    Account b = gs.byUid.get(f);
                    if (b == null) continue;
                    if (b != a) ids.put(b.uid);
                    users.put(new JSONObject().put("zid", b.key()).put("first_name", b.name).put("last_name", "")
                            .put("name", b.name).put("score", b.total()).put("xp_level", b.level())
                            .put("game_rank", 0).put("is_mobile", 1).put("canvas_time", 0));
                }
                return ok(new JSONObject().put("friends", ids).put("ageFilteredFriends", ids).put("allusers", users));
            case "GUEST_AVATAR_LIST":
                JSONObject av = new JSONObject();
                for (int i = 1; i <= 4; i++) av.put(Integer.toString(i), base + "/img/avatar" + i + ".png");
                return ok(av);
            case "GET_ITEMS": // items the account owns: none, as nothing is sold unpaid
                return ok(new JSONArray());
            case "RTL_CONDITIONALS": // return-to-lobby offers: the new buyer's (a table conditional) while the account has never bought
                JSONArray rtl = new JSONArray();
                if (!a.kept.bought) rtl.put(new JSONObject().put("id", 1).put("type", "table").put("variant", 1).put("popup", new JSONObject()
                        .put("title", "Half-price chips").put("description", "Your first chip package is 50% off. See the offers?")));
                return ok(rtl);
            case "SMART_HAMMER":
                return ok(new JSONArray().put(new JSONArray().put(5).put(3)).put(new JSONArray().put(9).put(5)));
            case "1ON1_BUYIN_CONFIG_V2":
                return ok(new JSONObject().put("minBuyIn", 100).put("maxBuyInForP", 50).put("maxBuyInForR", 50)
                        .put("maxBuyInForS", 50).put("hardMaxBuyInR", 100000).put("hardMaxBuyInNR", 100000)
                        .put("random", new JSONArray().put(100).put(500).put(1000))
                        .put("nonRandom", new JSONArray().put(100).put(500).put(1000).put(5000)));
            case "ABANDONMENT":
                return ok(new JSONObject().put("abandon", false));
            case "HEARTBEAT":
                return ok(new JSONObject().put("time", Commands.now()).put("online", gs.sfx.online()));
            case "FUSE":
                return ok(new JSONObject().put("zid", a.key()).put("snid", a.snid));
            case "FRIEND_AGING":
                JSONArray aging = new JSONArray();
                for (String f : a.friends) if (gs.byUid.containsKey(f)) aging.put(gs.byUid.get(f).key());
                return ok(aging);
            case "SEND_SOCIAL_PN":
                // the recipients the server knows: info.zid, or info.zids
                JSONObject info = new JSONObject(p.getOrDefault("pndata", "{}")).optJSONObject("info");
                JSONArray to = info == null ? new JSONArray() : info.optJSONArray("zids") != null ? info.optJSONArray("zids") : new JSONArray().put(info.optString("zid"));
                int sent = 0;
                for (int i = 0; i < to.length(); i++) if (gs.byKey(to.optString(i)) != null) sent++;
                return sent == 0 ? Commands.err(-1, "No such player") : ok(new JSONObject().put("sent", sent));
            default:
                return Commands.err(-1, "Unknown command " + cmd);
        }
    }
}
