// The stand-in game server (part 16): chip and gold packages, purchases, the daily bonus, the daily drip, incentives and happy hours.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Bank implements Commands.Handler {
    /** Product id, chips, gold, price (USD). */
    static final Object[][] PRODUCTS = {
            {"lp_chips_0199", 10000L, 0L, "1.99"}, {"lp_chips_0499", 30000L, 0L, "4.99"}, {"lp_chips_0999", 75000L, 0L, "9.99"},
            {"lp_chips_1999", 175000L, 0L, "19.99"}, {"lp_chips_4999", 500000L, 0L, "49.99"},
            {"lp_gold_0199", 0L, 20L, "1.99"}, {"lp_gold_0499", 0L, 60L, "4.99"}, {"lp_gold_0999", 0L, 150L, "9.99"}};
    /** The suffix of the three-option page's product ids, as the app keeps them. */
    static final String OFF = "_50off";
    /** Items sold for real money: item id, product id, name, count ("chips"), price (USD), seconds it lasts (0: for good). */
    static final Object[][] ITEMS = {{4, "lp_item_fast5", "Fast 5 Tables", "1", "0.99", 7 * 86400}, {6, "lp_item_hilo5", "Hi-Lo Mega Pack", "5", "0.99", 0},
            {7, "lp_item_scratch5", "Golden Scratchers", "5", "0.99", 0}};
    /** The timed incentive: its chips, pending once each period (standin.timedPeriod seconds; the first a period after the account's start). */
    static final long TIMED = 500;
    static final long DAILY_BASE = 1000, DRIP = 1000, DRIP_PERIOD = 86400, RATING = 1000, VIRAL = 5000;
    /** Chips per incentive id (1 home shortcut, 2 hand-strength trial, 3 slots cross-promotion). */
    private static final long[] INCENTIVES = {0, 2000, 0, 1000};
    private static final Map<String, String> TEXTS = Map.of("buy_page_title_chips", "Chips", "buy_page_subtitle_chips",
            "More chips, more tables", "buy_page_title_gold", "Gold", "buy_page_subtitle_gold", "Gold spins the slots and buys avatars");

    /**
     * GetBustOutModalData (AJAX): while the account's chips are below the table's minimum buy-in, the cheapest chip package
     * (modal 1) for a player at level 1, the two cheapest (modal 2) from level 2.
     */
    JSONObject bustOut(Account a, String req) throws JSONException {
        JSONObject rd = new JSONObject(req == null ? "{}" : req).optJSONObject("requestData");
        boolean show = a != null && rd != null && a.total() < rd.optLong("minBuyIn");
        JSONObject data = new JSONObject().put("showModal", show), packs = new JSONObject();
        int n = show && a.level() > 1 ? 2 : 1;
        for (int i = 0; show && i < n; i++) {
            packs.put("" + (i + 1), new JSONObject().put("pid", PRODUCTS[i][0]).put("chips", "" + PRODUCTS[i][1]).put("price", PRODUCTS[i][3])
                    .put("name", PRODUCTS[i][1] + " Chips").put("img", "img/" + PRODUCTS[i][0] + ".png"));
        }
        if (show) data.put("modalType", n).put("modalData", new JSONObject().put("packages", packs));
        return new JSONObject().put("action", "GetBustOutModalData").put("responseSuccess", true).put("responseCode", 1).put("responseData", data);
    }

    private final GameServer gs;
    /** The happy hour the server offers: every day from an hour before it started, for three hours (local time). */
    private final int hhStart;

    Bank(GameServer gs) {
        this.gs = gs;
        Calendar c = Calendar.getInstance();
        hhStart = Math.max(0, c.get(Calendar.HOUR_OF_DAY) - 1) * 3600;
    }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        Commands.Kept k = a.kept;
        switch (cmd) {
            case "CHIP_PRODUCTS_V2":
                JSONObject res = new JSONObject();
                JSONArray pages = Commands.array(p.getOrDefault("product_version_list", "[\"v1\",\"gold_products\"]"));
                for (int i = 0; i < pages.length(); i++) {
                    String page = pages.getString(i);
                    boolean gold = page.equals("gold_products");
                    JSONArray list = new JSONArray();
                    boolean off = page.equals("ftb_rtl");
                    for (Object[] pr : PRODUCTS) {
                        if (((Long) pr[2] > 0) != gold || off && list.length() == 3) continue;
                        long n = (Long) pr[gold ? 2 : 1];
                        Object[] q = off ? product(pr[0] + OFF) : pr; // the three-option page: its packages at half price, the full one crossed out
                        list.put(new JSONObject().put("pid", q[0]).put(gold ? "gold" : "chips", Long.toString(n)).put("price", q[3])
                                .put("name", String.format(Locale.US, "%,d %s", n, gold ? "Gold" : "Chips")).put("oldprice", off ? pr[3] : null)
                                .put("img", "img/" + pr[0] + ".png").put("burst", pr[0].equals("lp_chips_4999") ? "Best value" : ""));
                    }
                    JSONObject body = new JSONObject().put("products", list);
                    if (gold) {
                        body.put("buy_page_details", new JSONObject().put("chip_title", TEXTS.get("buy_page_title_chips"))
                                .put("gold_title", TEXTS.get("buy_page_title_gold")).put("marketing_text_chips", TEXTS.get("buy_page_subtitle_chips"))
                                .put("marketing_text_gold", TEXTS.get("buy_page_subtitle_gold")));
                    }
                    res.put(page, new JSONObject().put("err", "1").put("res", body));
                }
                return new JSONObject().put("err", "1").put("res", res);
            case "ITEM_PRODUCTS":
                JSONArray items = new JSONArray();
                for (Object[] it : ITEMS) {
                    if (!it[0].toString().equals(p.get("item_id"))) continue;
                    items.put(new JSONObject().put("item_id", it[0]).put("pid", it[1]).put("name", it[2]).put("chips", it[3])
                            .put("price", it[4]).put("expire", it[5]));
                }
                return items.length() == 0 ? Commands.err(-1, "No such item") : new JSONObject().put("err", "1").put("res", items);
            case "GET_IMAGES":
                JSONObject images = new JSONObject();
                JSONObject types = new JSONObject(p.getOrDefault("image_types", "{\"table_image\":1,\"chip_lobby_image\":1}"));
                for (Iterator<String> it = types.keys(); it.hasNext(); ) {
                    String t = it.next();
                    images.put(t, "img/" + t + ".png");
                }
                return Commands.ok(images);
            case "GET_TEXTS":
                JSONObject texts = new JSONObject();
                JSONArray keys = Commands.array(p.get("text_keys"));
                for (int i = 0; i < keys.length(); i++) if (TEXTS.containsKey(keys.optString(i))) texts.put(keys.optString(i), TEXTS.get(keys.optString(i)));
                return Commands.ok(texts);
            case "CHIP_RISKAPI":
                boolean known = product(p.get("product_id")) != null;
                for (Object[] it : ITEMS) known |= it[1].equals(p.get("product_id"));
                return new JSONObject().put("err", "1").put("res", known ? "accept" : "reject");
            case "CHIP_PURCHASE":
                JSONObject info;
                try {
                    info = new JSONObject(p.getOrDefault("productInfo", "{}"));
                } catch (JSONException e) {
                    info = new JSONObject();
                }
                Object[] pr = product(info.optString("productId", null));
                if (pr == null) return Commands.err(-1, "Unknown product");
                long chips = (Long) pr[1], gold = (Long) pr[2];
                Commands.grant(a, chips);
                a.gold += gold;
                a.kept.bought = true;
                // total_gold only for gold: the app takes a reply that has it for a gold purchase
                JSONObject bought = new JSONObject().put("amount", Long.toString(chips > 0 ? chips : gold))
                        .put("total_chip", Long.toString(a.total())).put("usd", pr[3]);
                return new JSONObject().put("err", "1").put("res", gold > 0 ? bought.put("total_gold", Long.toString(a.gold)) : bought);
            case "DAILY_LOTTERY":
                long bonus = 0;
                if (k.lotteryDay != Commands.day()) {
                    k.lotteryDay = Commands.day();
                    bonus = DAILY_BASE * (1 + GameServer.RANDOM.nextInt(5));
                    Commands.grant(a, bonus);
                }
                return Commands.ok(new JSONObject().put("bonus", bonus).put("total_chip", a.total()));
            case "DAILYDRIP_CLAIM":
                if (Commands.now() - k.dripAt < DRIP_PERIOD) return Commands.err(-2, "Already claimed");
                boolean first = k.dripAt == 0;
                k.dripAt = Commands.now();
                return Commands.ok(new JSONObject().put("total_chips", Commands.grant(a, DRIP)).put("first_view", first)
                        .put("variant", new JSONObject().put("free_1k_chips", new JSONObject().put("awarded", true).put("eligible", false))));
            case "INCENTIVE_GRANT":
                int id = (int) Sfx.num(p.get("incentive_id"), 0);
                if (id <= 0 || id >= INCENTIVES.length || !k.incentives.add(id)) return Commands.err(-1, "Not eligible");
                return Commands.ok(new JSONObject().put("incentive_id", id).put("granted", INCENTIVES[id])
                        .put("total_chip", Commands.grant(a, INCENTIVES[id])));
            case "INCENTIVE_HISTORY":
                JSONArray history = new JSONArray();
                for (int i : k.incentives) history.put(new JSONObject().put("incentive_id", i));
                return Commands.ok(history);
            case "INCENTIVIZED_RATING":
                boolean grant = "1".equals(p.get("ir_grant")) && !k.rated;
                k.rated = true;
                return Commands.ok(new JSONObject().put("granted", grant ? RATING : 0).put("total_chip", grant ? Commands.grant(a, RATING) : a.total()));
            case "HAPPY_HOUR_STATUS":
                SimpleDateFormat f = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                long ms = System.currentTimeMillis();
                return Commands.ok(new JSONArray().put(new JSONObject().put("happy_hour_id", 1).put("activity_id", 1)
                        .put("start_date", f.format(new Date(ms - 86400000L))).put("end_date", f.format(new Date(ms + 30 * 86400000L)))
                        .put("repeat", 127).put("start_time", hhStart).put("duration", 3 * 3600)));
            default:
                return null;
        }
    }

    /** TimedIncentPN_ClaimReward (AJAX): pays the pending timed incentive, once a period; amount 0 when none is pending. */
    static JSONObject timedIncent(Account a, String base) throws JSONException {
        boolean pending = Commands.now() - a.kept.timedAt >= GameServer.setting("timedPeriod", 4 * 3600);
        if (pending) a.kept.timedAt = Commands.now();
        long amount = pending ? TIMED : 0;
        JSONObject claim = new JSONObject().put("amount", amount).put("total_chip", pending ? Commands.grant(a, amount) : a.total())
                .put("id", "timed_incent").put("action", "none").put("headline", "Welcome back!").put("body", "You collected " + amount + " chips.")
                .put("image_url", base + "/img/banner_timed.png").put("display_time", "5");
        return new JSONObject().put("action", "TimedIncentPN_ClaimReward").put("responseSuccess", true).put("responseCode", 1)
                .put("responseMessage", "").put("responseData", new JSONObject().put("claimResult", claim));
    }

    /** GUEST_AUTH's dailyDrip: the free chips can be claimed once per DRIP_PERIOD. */
    static JSONObject drip(Account a) throws JSONException {
        boolean can = Commands.now() - a.kept.dripAt >= DRIP_PERIOD;
        return new JSONObject().put("err", 1).put("first_view", a.kept.dripAt == 0)
                .put("variant", new JSONObject().put("free_1k_chips", new JSONObject().put("awarded", !can).put("eligible", can)));
    }

    /** custom_notifies at login: the standin.buddyBonus setting's chips, paid once from each friend. */
    static JSONArray buddyBonus(GameServer gs, Account a) throws JSONException {
        JSONArray list = new JSONArray();
        long bonus = GameServer.setting("buddyBonus", 0);
        for (String uid : a.friends) {
            Account f = gs.byUid.get(uid);
            if (bonus <= 0 || f == null || !a.kept.buddyPaid.add(uid)) continue;
            Commands.grant(a, bonus);
            list.put(new JSONObject().put("type", "buddy").put("senderName", f.name).put("isSuccess", true).put("amount", bonus)
                    .put("timer", 10000).put("text", "You received a $" + bonus + " buddy bonus from " + f.name + "!")
                    .put("senderPic", gs.baseUrl() + "/img/avatar" + f.avatar + ".png"));
        }
        return list;
    }

    /**
     * A login reply's trialpay: the offer wall is for accounts with a lasting login (not a device's guest); the
     * standin.offerChips setting stands for chips earned on the offer service's page, credited at a login, once.
     */
    static void trialPay(GameServer gs, String cmd, Object reply) throws JSONException {
        if (!cmd.matches("S?GUEST_AUTH|OAUTH2") || ((JSONObject) reply).optInt("err") != 1) return;
        JSONObject r = cmd.equals("OAUTH2") ? (JSONObject) reply : ((JSONObject) reply).getJSONObject("res");
        Account a = gs.byUid.get(cmd.equals("OAUTH2") ? r.getJSONObject("user").getString("id") : r.getString("uid"));
        boolean eligible = offerWall(a);
        long chips = eligible && !a.kept.offerPaid ? GameServer.setting("offerChips", 0) : 0;
        if (chips > 0) {
            a.kept.offerPaid = true;
            Commands.grant(a, chips);
        }
        r.put("trialpay", new JSONObject().put("eligibility", eligible).put("chipGrant", chips).put("reason", eligible ? "none" : "guest"));
    }

    /** Whether the offer wall is for the account: a lasting login, not a device's guest. */
    static boolean offerWall(Account a) { return !a.snid.equals("24"); }

    /** Whether the happy hour is on now (local time). */
    boolean happyHour() {
        Calendar c = Calendar.getInstance();
        int s = c.get(Calendar.HOUR_OF_DAY) * 3600 + c.get(Calendar.MINUTE) * 60;
        return s >= hhStart && s < hhStart + 3 * 3600;
    }

    /** A product by its id; a chip package's id with OFF is that package at half price (the new buyer's page). */
    static Object[] product(String pid) {
        for (Object[] pr : PRODUCTS) {
            if (pr[0].equals(pid)) return pr;
            if ((Long) pr[1] > 0 && (pr[0] + OFF).equals(pid)) return new Object[]{pid, pr[1], pr[2], new BigDecimal((String) pr[3]).divide(BigDecimal.valueOf(2), 2, RoundingMode.DOWN).toPlainString()};
        }
        return null;
    }
}
