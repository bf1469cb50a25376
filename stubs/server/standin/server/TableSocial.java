// The stand-in game server (part 10): a table's social side: buddies, gifts, the bad-beat jackpot, HSM rake, heartbeats.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Runs on its table's thread, as the table calls it. */
final class TableSocial {
    /** Percent taken from each pot won while the hand-strength meter is on; it goes to the jackpot. */
    static final int RAKE = 3;
    /** The most rake one pot gives, in big blinds. */
    private static final int MAX_RAKE = 6;
    /** A stake's jackpot starts (and starts again after a hit) at this many big blinds. */
    private static final long SEED = 5000;
    /** The weakest losing hand that hits the jackpot: aces full of kings (as Poker scores it). */
    private static final long MIN_HAND = 6L << 20 | 0xEEEDDL;
    private static final Map<Long, AtomicLong> JACKPOTS = new ConcurrentHashMap<>();
    private static final String[] CATEGORIES = {"Drinks", "Food", "Fun"};
    /** id, category, price, unlock level, name. */
    private static final Object[][] GIFTS = {{101, 1, 100, 1, "Beer"}, {102, 1, 500, 2, "Martini"},
            {103, 1, 2000, 4, "Champagne"}, {201, 2, 200, 1, "Pizza"}, {202, 2, 800, 2, "Cake"},
            {203, 2, 5000, 5, "Lobster"}, {301, 3, 300, 1, "Rose"}, {302, 3, 1000, 3, "Cigar"},
            {303, 3, 10000, 6, "Trophy"}};

    private final Table t;
    private final Set<Account> hsm = new HashSet<>();
    /** Heartbeats sent and not yet answered, by account. */
    private final Map<Account, String> beats = new HashMap<>();
    private int beat;

    TableSocial(Table t) { this.t = t; }

    private static AtomicLong jackpot(long bb) { return JACKPOTS.computeIfAbsent(bb, k -> new AtomicLong(SEED * k)); }

    void request(Sfx.Conn c, int i, String cmd, Map<String, String> v) {
        Account a = c.acct;
        try {
            switch (cmd) {
                case "addBuddy":
                    Table.Seat asked = bot(v.get("zid"));
                    if (asked != null && a.friends.add(uid(asked))) tell(a, "newBuddy", asked.sid, asked.name);
                    ask(a, i, t.sfx.gs.byKey(v.get("zid")));
                    break;
                case "acceptBuddy":
                    Account b = t.sfx.gs.byKey(v.get("zid"));
                    Table.Seat bot = bot(v.get("zid"));
                    if (b == null && bot != null && a.buddyAsks.remove(uid(bot))) {
                        a.friends.add(uid(bot));
                        tell(a, "newBuddy", bot.sid, bot.name);
                    }
                    if (b == null || !a.buddyAsks.remove(b.uid)) break;
                    a.friends.add(b.uid);
                    b.friends.add(a.uid);
                    b.buddyAsks.remove(a.uid);
                    tell(a, "newBuddy", b.key(), b.name.replace("%", ""));
                    tell(b, "newBuddy", a.key(), a.name.replace("%", ""));
                    break;
                case "getGiftPrices2":
                    long cat = Sfx.num(v.get("category"), -1);
                    JSONObject o = new JSONObject();
                    JSONArray l = new JSONArray();
                    if (cat < 0) {
                        for (int k = 0; k < CATEGORIES.length; k++) {
                            l.put(new JSONObject().put("id", k + 1).put("name", CATEGORIES[k]));
                        }
                        o.put("categories", l);
                    } else {
                        for (Object[] g : GIFTS) if ((int) g[1] == cat) l.put(gift(g, a));
                        o.put("categoryId", cat).put("gifts", l);
                    }
                    c.send(t.str("giftPrices2", o));
                    break;
                case "getGiftInfo2":
                    Object[] g = find(Sfx.num(v.get("giftId"), -1));
                    if (g != null) c.send(t.str("giftInfo2", new JSONArray().put(gift(g, a))));
                    break;
                case "buyGift2":
                    buy(a, i, v.getOrDefault("toZid", "all"), find(Sfx.num(v.get("giftId"), -1)));
                    break;
                case "rakeEnable":
                    hsm.add(a);
                    break;
                case "rakeDisable":
                    hsm.remove(a);
                    break;
                case "badBeatJackpotInfoRequest":
                    long bb = Sfx.num(v.get("bigBlind"), t.bb);
                    c.send(t.str("badBeatJackpotInfoResponse", new JSONObject()
                            .put("jackpot", t.tourney != null ? 0 : jackpot(bb).get()).put("minHand", "Aces full of Kings (AAAKK)")
                            .put("minStake", WebApi.STAKES[0][1]).put("maxRake", MAX_RAKE).put("badBeatPercentage", 5000)
                            .put("bestHandPercentage", 2500).put("restOfTablePercentage", 2500)));
                    break;
                case "heartBeatRes":
                    beats.remove(a, v.get("id"));
                    break;
                default:
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] find(long id) {
        for (Object[] g : GIFTS) if ((int) g[0] == id) return g;
        return null;
    }

    private JSONObject gift(Object[] g, Account a) throws JSONException {
        return new JSONObject().put("id", g[0]).put("name", g[4]).put("price", g[2])
                .put("picIphoneUrl", t.sfx.gs.baseUrl() + "/img/gift" + g[0] + ".png")
                .put("greyOut", a.level() < (int) g[3]).put("unlock_level", String.valueOf(g[3]));
    }

    /** Sends to the player's connections that sit in a room (the client reads these only there). */
    private void tell(Account to, String action, Object... f) {
        for (Sfx.Conn c : t.sfx.conns) {
            Table r = c.room;
            if (c.acct == to && r != null) c.send(r.str(action, f));
        }
    }

    /** A stand-in player seated here with that zid (it takes buddy asks at once and asks those who gift it). */
    private Table.Seat bot(String zid) {
        for (Table.Seat s : t.seats) if (s != null && s.acct == null && s.sid.equals(zid)) return s;
        return null;
    }

    private static String uid(Table.Seat s) { return s.sid.substring(s.sid.indexOf(':') + 1); }

    private void ask(Account a, int i, Account b) {
        if (b == null || b == a || a.friends.contains(b.uid)) return;
        b.buddyAsks.add(a.uid);
        tell(b, "buddyRequest", i, a.key(), a.name.replace("%", ""));
    }

    /** The seated buyer pays price x recipients, from the account's chips, else from the stack at a cash table. */
    private void buy(Account a, int i, String to, Object[] g) {
        if (i < 0 || g == null) return;
        List<Integer> targets = new ArrayList<>();
        for (int k = 0; k < t.size; k++) {
            Table.Seat s = t.seats[k];
            if (s != null && !s.leaving && (to.equals("all") || s.sid.equals(to))) targets.add(k);
        }
        long cost = (int) g[2] * (long) targets.size();
        Table.Seat me = t.seats[i];
        long off = a.take(cost);
        if (off < cost && (t.tourney != null || me.stack < cost - off)) {
            a.give(off);
            return;
        }
        if (off < cost) {
            me.stack -= cost - off;
            t.all(t.str("updateChips", i, me.stack, me.stack));
        }
        for (int k : targets) t.all(t.str("boughtGift2", "{\"giftId\":" + g[0] + ",\"fromSit\":" + i + ",\"toSit\":" + k + "}"));
        for (int k : targets) {
            Table.Seat s = t.seats[k];
            if (s.acct == null && !a.friends.contains(uid(s)) && a.buddyAsks.add(uid(s))) tell(a, "buddyRequest", k, s.sid, s.name);
        }
        t.points(a);
    }

    /** At a cash table, the rake off a pot won with the meter on. */
    void won(Table.Seat s, long amount) {
        long rake = Math.min(amount * RAKE / 100, MAX_RAKE * t.bb);
        if (t.tourney != null || !hsm.contains(s.acct) || rake <= 0) return;
        s.stack -= rake;
        jackpot(t.bb).addAndGet(rake);
        if (s.conn != null) {
            s.conn.send(t.str("rakeAmount", "{\"chipsWon\":" + amount + ",\"amountFromChips\":" + rake + ",\"amountFromPoints\":0}"));
        }
    }

    /**
     * Before a showdown: the best losing hand at aces full of kings or better takes half the jackpot, the winner a
     * quarter, the rest of the table a quarter.
     */
    void badBeat() {
        if (t.tourney != null) return;
        int win = -1;
        int lose = -1;
        long[] score = new long[t.size];
        for (int k = 0; k < t.size; k++) {
            Table.Seat s = t.seats[k];
            if (s == null || !s.in || s.folded) continue;
            List<Integer> cards = new ArrayList<>(t.board);
            cards.addAll(s.cards);
            score[k] = Poker.best(cards)[0];
            if (win < 0 || score[k] > score[win]) {
                lose = win;
                win = k;
            } else if (score[k] < score[win] && (lose < 0 || score[k] > score[lose])) {
                lose = k;
            }
        }
        if (lose < 0 || score[lose] >= score[win] || score[lose] < MIN_HAND) return;
        long pot = jackpot(t.bb).getAndSet(SEED * t.bb);
        List<Integer> rest = new ArrayList<>();
        for (int k = 0; k < t.size; k++) if (t.seats[k] != null && !t.seats[k].leaving && k != win && k != lose) rest.add(k);
        long each = rest.isEmpty() ? 0 : pot / 4 / rest.size();
        t.seats[lose].stack += pot / 2;
        t.seats[win].stack += pot / 4;
        for (int k : rest) t.seats[k].stack += each;
        t.all(t.str("badBeatNotificationResponse", "{\"badBeatPayout\":" + pot / 2 + ",\"badBeatSeat\":" + lose
                + ",\"bestHandPayout\":" + pot / 4 + ",\"bestHandSeat\":" + win + ",\"restOfTablePayout\":" + each + "}"));
        List<Object> f = new ArrayList<>();
        for (int k = 0; k < t.size; k++) {
            if (t.seats[k] != null && !t.seats[k].leaving) f.addAll(List.of(k, t.seats[k].stack, t.seats[k].stack));
        }
        t.all(t.str("updateChips", f.toArray()));
    }

    /** At a hand's start, a heartbeat to each connected seated player; heartBeatRes answers it. */
    void beat() {
        for (Table.Seat s : t.seats) {
            if (s == null || s.acct == null || s.conn == null) continue;
            String id = Integer.toString(++beat);
            beats.put(s.acct, id);
            s.conn.send(t.str("requestHeartBeat", "{\"id\":\"" + id + "\",\"delay\":0}"));
        }
    }
}
