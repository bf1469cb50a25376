// The stand-in game server (part 19): the mini-games: HiLo from a shuffled deck, scratch cards and the poker slots, drawn and paid here.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MiniGames implements Commands.Handler {
    /** HiLo: what a game pays when cashed out at each round; the milestones keep their value when a guess misses. */
    static final long[] HILO_PAYS = {0, 100, 250, 1000, 2000, 3000, 6000, 9000, 12000, 25000, 50000};
    static final int[] MILESTONES = {3, 5, 8, 10};
    /** Scratch card values; a card wins when one value shows three times. */
    static final String[] SCRATCH = {"50", "100", "250", "500", "1000", "2500", "5000", "10000", "25000", "50000"};
    /** Reel symbols and how often each shows on a reel. */
    static final String[] SYMBOLS = {"R", "7", "C", "B1", "B2", "B3", "D", "H", "U", "S", "Z"};
    private static final int[] WEIGHTS = {6, 2, 5, 4, 3, 2, 5, 5, 4, 5, 1};
    static final long SLOT_BASE = 500, SLOTS_PERIOD = 4 * 3600;

    private final GameServer gs;
    private final Random rnd;

    MiniGames(GameServer gs) {
        this.gs = gs;
        long seed = GameServer.setting("seed", 0);
        rnd = seed == 0 ? new Random() : new Random(seed + 7);
    }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        Commands.Kept k = a.kept;
        if (k.hiloDay != Commands.day()) {
            k.hiloDay = Commands.day();
            k.hiloGames++;
        }
        if (k.scratchDay != Commands.day()) {
            k.scratchDay = Commands.day();
            k.scratchCards++;
        }
        switch (cmd) {
            case "HILO_STATUS":
                if (k.hiloCard < 0) {
                    if (k.hiloGames == 0) return new JSONObject().put("err", -1);
                    k.hiloGames--;
                    k.hiloDeck = Poker.deck(rnd);
                    k.hiloCard = k.hiloDeck.remove(0);
                    k.hiloRound = 0;
                }
                JSONObject ms = new JSONObject();
                for (int m : MILESTONES) ms.put(Integer.toString(m), Long.toString(HILO_PAYS[m]));
                return Commands.ok(card(k, p).put("milestone", ms));
            case "HILO_GET_NEXT":
                if (k.hiloCard < 0) return Commands.err(-1, "No game in progress");
                int next = k.hiloDeck.remove(0), was = Poker.rank(k.hiloCard), now = Poker.rank(next);
                boolean right = "low".equals(p.get("hilo")) ? now <= was : now >= was;
                k.hiloCard = next;
                long pays = 0;
                if (right) k.hiloRound++;
                if (!right || k.hiloRound == HILO_PAYS.length - 1) {
                    for (int m : MILESTONES) if (m <= k.hiloRound) pays = HILO_PAYS[m];
                    a.give(pays);
                }
                boolean over = !right || pays > 0;
                JSONObject res = card(k, p).put("gameOver", over ? 1 : 0).put("jackpot", right ? pays : 0).put("total_chip", a.total());
                if (over) k.hiloCard = -1;
                return Commands.ok(res);
            case "HILO_CASHOUT":
                if (k.hiloCard < 0 || k.hiloRound == 0) return Commands.err(-1, "Nothing to cash out");
                long amount = HILO_PAYS[k.hiloRound];
                a.give(amount);
                k.hiloCard = -1;
                return Commands.ok(new JSONObject().put("amount", amount).put("total_chip", a.total()).put("quedGames", k.hiloGames));
            case "GOLDEN_SCRATCHER_GET":
                if (k.scratch == null && k.scratchCards == 0) return new JSONObject().put("err", -1);
                if (k.scratch == null) k.scratch = scratch(k);
                return Commands.ok(k.scratch);
            case "GOLDEN_SCRATCHER_BONUS_CLAIM":
                if (k.scratch == null) return new JSONObject().put("err", -12).put("res", new JSONObject().put("cardNum", 0).put("total_chip", a.total()));
                a.give(k.scratch.getLong("payout"));
                k.scratch = k.scratchCards > 0 ? scratch(k) : null;
                return Commands.ok((k.scratch == null ? new JSONObject().put("cardNum", 0) : new JSONObject(k.scratch.toString()))
                        .put("total_chip", a.total()));
            case "SLOTS_FREE_ELIGIBLE":
                long at = k.slotsAt + SLOTS_PERIOD;
                return Commands.ok(new JSONObject().put("eligible", Boolean.toString(Commands.now() >= at))
                        .put("next_eligible_time", Long.toString(Math.max(at, Commands.now()))).put("multiplier", 1));
            case "SLOTS_FREE_CLAIM":
                if (Commands.now() < k.slotsAt + SLOTS_PERIOD) return Commands.err(-1, "The free spin is not ready");
                k.slotsAt = Commands.now();
                return Commands.ok(spin(a, 1, true));
            case "SLOTS_PAID_CLAIM":
                int gold = (int) Sfx.num(p.get("goldAmount"), 1);
                if (gold < 1 || a.gold < gold) return Commands.err(-2, "Not enough gold");
                a.gold -= gold;
                return Commands.ok(spin(a, gold, false));
            default:
                return null;
        }
    }

    /** The card's image path below the host, as the client joins it to its asset URL; small for hilo_resolution 1. */
    private static JSONObject card(Commands.Kept k, Map<String, String> p) throws JSONException {
        String c = Poker.text(k.hiloCard);
        return new JSONObject().put("card", c).put("card_imgurl", "/mobile/images/iphone/highlow/highlow_card_" + c
                + ("1".equals(p.get("hilo_resolution")) ? "_s.png" : "_l.png"))
                .put("round", k.hiloRound).put("quedGames", k.hiloGames);
    }

    /** A new scratch card: eight values (the client's 2 x 4 grid), three of one value when it wins (two in five cards), else eight different ones. */
    private JSONObject scratch(Commands.Kept k) throws JSONException {
        k.scratchCards--;
        List<String> values = new ArrayList<>(List.of(SCRATCH));
        Collections.shuffle(values, rnd);
        boolean win = rnd.nextInt(5) < 2;
        List<String> cells = new ArrayList<>(values.subList(0, win ? 6 : 8));
        if (win) cells.addAll(List.of(cells.get(0), cells.get(0)));
        Collections.shuffle(cells, rnd);
        int mult = rnd.nextInt(10) == 0 ? 2 : 1;
        boolean ftue = k.scratchFtue;
        k.scratchFtue = false;
        JSONObject card = new JSONObject().put("cardNum", k.scratchCards + 1).put("FTUE", ftue).put("multiplier", mult)
                .put("createdTime", Commands.now()).put("payout", win ? Long.parseLong(values.get(0)) * mult : 0)
                .put("numbers", new JSONArray(cells)).put("campaign_id", 1)
                .put("type", gs.cmds.bank.happyHour() ? "happy_hour_silver" : "golden");
        for (String asset : new String[]{"scratch_area_fg", "scratch_area_bg", "scratch_card_bg", "scratch_card_logo",
                "scratch_particle1", "scratch_particle2", "scratch_particle3"}) card.put(asset, "img/" + asset + ".png");
        return card;
    }

    /** Three reels drawn here, paid by the pay table times the bet; the free spin always pays. */
    private JSONObject spin(Account a, int mult, boolean free) throws JSONException {
        String[] combo = new String[3];
        int pays = 0;
        for (int tries = 0; tries < 50 && (pays == 0 || tries == 0) && (free || tries == 0); tries++) {
            for (int r = 0; r < 3; r++) combo[r] = draw();
            pays = pays(combo);
        }
        long won = pays * SLOT_BASE * mult;
        a.give(won);
        return new JSONObject().put("combos", new JSONArray().put(combo[0]).put(combo[1]).put(combo[2])).put("chip_granted", won)
                .put("total_chip", a.total()).put("total_gold", a.gold).put("actual_multiplier", mult)
                .put("next_eligible_time", Long.toString(Math.max(a.kept.slotsAt + SLOTS_PERIOD, Commands.now())));
    }

    private String draw() {
        int n = rnd.nextInt(42);
        for (int i = 0; i < SYMBOLS.length; i++) {
            n -= WEIGHTS[i];
            if (n < 0) return SYMBOLS[i];
        }
        return SYMBOLS[0];
    }

    /** The pay table: how many bets a combo pays. */
    static int pays(String[] c) {
        String all = c[0] + c[1] + c[2];
        if (c[0].equals(c[1]) && c[1].equals(c[2])) {
            switch (c[0]) {
                case "Z": return 100;
                case "7": return 50;
                case "B3": return 25;
                case "B2": return 15;
                case "B1": return 10;
                case "R": return 8;
                case "U": return 6;
                default: return 5;
            }
        }
        if (all.replaceAll("B[123]", "").isEmpty()) return 4;
        if (all.replaceAll("[CDHS]", "").isEmpty()) return 3;
        return c[0].equals("R") ? (c[1].equals("R") ? 2 : 1) : 0;
    }
}
