// The stand-in game server (part 15): lobby cards, banners, news, social news (also as ad-hoc notifications), the survey; tracking, device tokens, cross-promotion, statics files.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Lobby implements Commands.Handler {
    static final String SURVEY = "standin_survey_1";
    /** The game the promotions offer (the new poker app). */
    static final String PROMO_GAME = "2";
    /** Banners: id, action (a screen the lobby opens), headline, body, button. */
    private static final String[][] BANNERS = {
            {"chips", "getChips", "Low on chips?", "Chip packages are waiting in the store.", "Get Chips"},
            {"leaders", "leaderboard", "This week's leaders", "See where you rank among your friends.", "Leaderboard"},
            {"profile", "profilePage", "Your profile", "Check your stats and best hand.", "Profile"},
            {"offers", "trialpay", "Free chips", "Complete an offer to earn chips.", "Offers"}};
    private static final String[][] NEWS = {
            {"1", "Welcome to the tables", "Your daily bonus, friends' gifts and the mini-games wait in the lobby.", "OK"}};

    private final GameServer gs;
    /** Tracked events as the app posted them, newest last. */
    final List<JSONObject> tracked = new ArrayList<>();
    private byte[] png;

    Lobby(GameServer gs) { this.gs = gs; }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        Commands.Kept k = a.kept;
        String base = gs.baseUrl();
        switch (cmd) {
            case "GET_SMART_LOBBYCARDS":
                JSONArray none = new JSONArray();
                JSONArray bucket = new JSONArray().put("playnow").put(none).put("holdem").put(none)
                        .put("tourney_and_more").put(new JSONArray().put("sitngo").put(none).put("shootouts").put(none).put("1on1").put(none))
                        .put("mini_games").put(new JSONArray().put("hilo").put(none).put("scratchers").put(none).put("slots").put(none)
                                .put("casino_slots").put(none));
                JSONObject cards = new JSONObject();
                for (String c : new String[]{"playnow", "holdem", "tourney_and_more", "sitngo", "shootouts", "1on1", "mini_games",
                        "hilo", "scratchers", "slots", "casino_slots"}) cards.put(c, new JSONObject());
                return Commands.ok(new JSONObject().put("bucket", bucket).put("lobbycards", cards).put("badge_text_color", "0xFFFFFF"));
            case "GET_LOBBYCARDS":
                JSONObject res = new JSONObject();
                String[] games = {"hilo", "scratchers", "slots", "1on1"};
                for (int i = 0; i < games.length; i++) {
                    res.put("card_" + games[i], new JSONObject().put("type", "game").put("position", Integer.toString(i + 1))
                            .put("panel", "1").put("image", base + "/img/lobbycard_" + games[i] + ".png").put("badge", i == 0 ? "NEW" : "")
                            .put("bodytext", "Play " + games[i]).put("buttontext", "Play").put("action", games[i]).put("actiondata", "")
                            .put("starts", Commands.now() - 3600).put("ends", Commands.now() + 7 * 86400));
                }
                return Commands.ok(res);
            case "GET_MARKETING_BANNERS":
                JSONArray list = new JSONArray();
                for (String[] b : BANNERS) if (!b[1].equals("trialpay") || Bank.offerWall(a)) list.put(banner(b, base)); // the offer wall's banner only for an account it is for
                return Commands.ok(list);
            case "GET_MARKETING_BANNERS_EXTRA":
                String[] pick = BANNERS[0];
                for (String[] b : BANNERS) if (p.containsValue(b[0]) && (!b[1].equals("trialpay") || Bank.offerWall(a))) pick = b; // the same rule: else as for a name it does not know
                return Commands.ok(banner(pick, base).put("total_chip", a.total()).put("total_gold", a.gold));
            case "NEWS":
                JSONArray news = new JSONArray();
                int seen = Math.max(k.newsSeen, (int) Sfx.num(p.get("id"), 0));
                for (String[] n : NEWS) {
                    if (Integer.parseInt(n[0]) <= seen) continue;
                    news.put(new JSONObject().put("id", n[0]).put("title", n[1]).put("text", n[2]).put("button_label", n[3]));
                    k.newsSeen = Math.max(k.newsSeen, Integer.parseInt(n[0]));
                }
                return Commands.ok(news);
            case "GET_SOCIAL_NEWS":
                return new JSONObject().put("err", "1").put("news", new JSONArray(k.socialNews));
            case "DEL_SOCIAL_NEWS":
                JSONArray gone = Commands.array(p.get("delnews"));
                int before = k.socialNews.size();
                for (int i = 0; i < gone.length(); i++) {
                    String ts = gone.optString(i);
                    k.socialNews.removeIf(n -> n.optString("timestamp").equals(ts));
                }
                return new JSONObject().put("err", "1").put("res", k.socialNews.size() < before);
            case "ADHOC_PN":
                // the newest social news not yet pushed, from its sender
                JSONObject pn = new JSONObject().put("poll", 300);
                for (JSONObject n : k.socialNews) {
                    long ts = Long.parseLong(n.optString("timestamp"));
                    if (ts <= k.pushedNews) continue;
                    k.pushedNews = ts;
                    Account from = gs.byUid.get(n.optString("senderuid"));
                    pn.put("title", from == null ? "" : from.name).put("message", n.optString("message"));
                }
                return Commands.ok(pn);
            case "SURVEY_GET":
                JSONArray surveys = new JSONArray();
                if (!k.surveys.contains(1) && Sfx.num(p.get("surveyid"), 0) != 1) {
                    surveys.put(new JSONObject().put("id", 1).put("name", SURVEY).put("experiment_value", 3)
                            .put("headline", "Tell us what you think").put("image_url", base + "/img/survey.png")
                            .put("notify_headline", "Thank you!").put("notify_text", "Your answer helps us improve the game.")
                            .put("button_label", "OK").put("button_url", base + "/survey/1.html")
                            .put("text", new JSONArray().put("Do you enjoy the mini-games?").put("Tap Yes if you do, or close this.").put("Yes")));
                }
                return Commands.ok(surveys);
            case "SET_GCM_DEVICE_TOKEN":
            case "SET_DEVICE_TOKEN":
                if (p.get("token") != null) k.tokens.add(p.get("token"));
                return Commands.ok(true);
            case "GET_CSLITE_PATH":
                return Commands.ok(new JSONObject().put("cslite_path", base + "/support/cslite.html"));
            default:
                return null;
        }
    }

    private static JSONObject banner(String[] b, String base) throws JSONException {
        return new JSONObject().put("id", b[0]).put("action", b[1]).put("headline", b[2]).put("body", b[3]).put("button_text", b[4])
                .put("image_url", base + "/img/banner_" + b[0] + ".png").put("game_id", "0").put("display_time", "5").put("frequency", "1");
    }

    /** AJAX pages and the tracking page; any other page gets an error reply. */
    String page(String path, Account a, Map<String, String> p, String body) throws JSONException {
        if (path.endsWith("/track/ZTrack.php")) {
            JSONArray events = Commands.array(body);
            for (int i = 0; i < events.length(); i++) {
                JSONObject e = events.optJSONObject(i);
                if (e == null) continue;
                tracked.add(e);
                Account by = gs.byUid.get(e.optString("user_id"));
                // the survey's popup answered (accepted or dismissed) is not offered again
                if (by != null && "no_code_test".equals(e.optString("kingdom")) && SURVEY.equals(e.optString("phylum"))
                        && "feature_dialog".equals(e.optString("class"))
                        && ("accept".equals(e.optString("genus")) || "dismiss".equals(e.optString("genus")))) {
                    by.kept.surveys.add(1);
                }
            }
            return "{}";
        }
        if (path.endsWith("/dapi/")) return promotions(p);
        String action = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
        if (action.equals("GetBustOutModalData")) return gs.cmds.bank.bustOut(a, p.get("zpAjaxRequest")).toString();
        if (action.equals("TimedIncentPN_ClaimReward") && a != null) return Bank.timedIncent(a, gs.baseUrl()).toString();
        if (!action.equals("ClassicUnifiedXPromo_Get")) {
            return new JSONObject().put("action", action).put("responseSuccess", false).put("responseCode", -1)
                    .put("responseMessage", a == null ? "Not logged in" : "Unknown page").toString();
        }
        JSONObject data = new JSONObject();
        // i: the new app is installed (offer to open it); else offer to install it at the first launch and every fifth after (s: launch count, 1 at the first); once per launch count
        JSONObject rd = new JSONObject(p.getOrDefault("zpAjaxRequest", "{}")).optJSONObject("requestData");
        boolean installed = rd != null && rd.optBoolean("i");
        int launches = rd == null ? 0 : rd.optInt("s");
        if (a != null && (installed || launches % 5 == 1) && a.kept.xpromoAt != launches) {
            a.kept.xpromoAt = launches;
            data.put("c", new JSONObject().put("p", "switch").put("t", installed ? "Your new poker app is installed" : "Try our new poker app")
                    .put("b", installed ? "Open it: your chips are waiting there." : "More tables, more tournaments, the same chips.")
                    .put("c", installed ? "Open" : "Install").put("d", "Not now"));
        }
        return new JSONObject().put("action", action).put("responseSuccess", true).put("responseCode", 1)
                .put("responseMessage", "").put("responseData", data).toString();
    }

    /** The promotions server (<base>/dapi/?method=zpromo.*): the new poker app's prestitial for a known player of another game; tracks kept. */
    private String promotions(Map<String, String> p) throws JSONException {
        JSONObject params = new JSONObject(p.getOrDefault("params", "{}"));
        Account by = gs.byUid.get(params.optString("snuid"));
        String method = p.getOrDefault("method", "");
        if (by == null) return new JSONObject().put("error", "Unknown player").toString();
        if (method.equals("zpromo.track")) {
            tracked.add(params);
            return new JSONObject().put("data", new JSONObject().put("tracked", true)).toString();
        }
        if (!method.equals("zpromo.getAll")) return new JSONObject().put("error", "Unknown method " + method).toString();
        JSONArray message = new JSONArray();
        if (!PROMO_GAME.equals(p.get("gameId"))) {
            message.put(new JSONObject().put("target_game_id", PROMO_GAME).put("track_id", "prestitial_" + by.uid)
                    .put("install_url", "market://details?id=com.meldelix.livepoker").put("launch_url", "livepokernew://play")
                    .put("asset_url", new JSONObject().put("value", gs.baseUrl() + "/img/promo_prestitial.png")));
        }
        return new JSONObject().put("data", new JSONObject().put("message", message)).toString();
    }

    /** A plain placeholder for a statics URL: a small page for .html, text for .txt/.json, else a picture. */
    synchronized byte[] file(String path) {
        if (path.endsWith(".html") || path.endsWith(".htm")) {
            return ("<html><body><h1>Stand-in page</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (path.endsWith(".txt") || path.endsWith(".json")) return ("placeholder " + path).getBytes(StandardCharsets.UTF_8);
        if (png == null) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x2e7d32));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            png = out.toByteArray();
        }
        return png;
    }

    static String type(String path) {
        return path.endsWith(".html") || path.endsWith(".htm") ? "text/html; charset=UTF-8"
                : path.endsWith(".txt") || path.endsWith(".json") ? "text/plain; charset=UTF-8" : "image/png";
    }
}
