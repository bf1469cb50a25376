// The stand-in game server (part 17): chip gifts between friends, invites and the viral bonus, weekly leaderboards and their prizes.
package standin.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Social implements Commands.Handler {
    static final long GIFT = 1000;
    /** Last week's prizes for the first three among friends. */
    static final long[] PRIZES = {5000, 2500, 1000};
    private static final AtomicLong STAMP = new AtomicLong();

    /** A chip gift waiting for its receiver; ty = sent as a thank-you for the receiver's gift. */
    static final class Gift {
        final String id;
        final Account from;
        final boolean ty;

        Gift(String id, Account from, boolean ty) {
            this.id = id;
            this.from = from;
            this.ty = ty;
        }
    }

    private final GameServer gs;
    private final AtomicInteger nextGift = new AtomicInteger(1);

    private final List<Account> seeded = new ArrayList<>();

    Social(GameServer gs) { this.gs = gs; }

    /** A new account starts its week and meets each seeded friend. */
    void welcome(Account a) {
        synchronized (gs.cmds) {
            roll(a);
            for (Account f : seeded) meet(f, a);
        }
    }

    /** The seeded friend meets every account there is; it has won a little this week. */
    void seed(Account f) {
        synchronized (gs.cmds) {
            f.kept.weekBase -= 1500;
            for (Account a : gs.byUid.values()) if (a != f) meet(f, a);
            seeded.add(f);
        }
    }

    /** Friendship, a chip gift waiting and a one-on-one game opened from f to a. */
    private void meet(Account f, Account a) {
        try {
            befriend(f, a);
            send(f, a, false);
            gs.cmds.ooo.start(f, a.uid, 1000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final long START = Commands.now();

    /** The current week's number, weeks counted from the server's start (numbered from START, never a new account's 0);
     *  standin.weekSeconds sets their length (a week). */
    static long week() { return START + (Commands.now() - START) / GameServer.setting("weekSeconds", 7 * 86400); }

    /** Starts a new week for the account when one began: last week's score is kept for the prize. */
    static void roll(Account a) {
        Commands.Kept k = a.kept;
        long w = week();
        if (k.week == w) return;
        k.lastScore = k.week == w - 1 ? Math.max(0, a.total() - k.weekBase) : 0;
        k.week = w;
        k.weekBase = a.total();
    }

    /** Chips won this week: what the account gained beyond what was given to it. */
    static long score(Account a) {
        roll(a);
        return Math.max(0, a.total() - a.kept.weekBase);
    }

    /** Makes the two accounts friends, each told in its social news. */
    void befriend(Account a, Account b) throws JSONException {
        a.friends.add(b.uid);
        b.friends.add(a.uid);
        news(a, b, 2, b.name + " is now your friend");
        news(b, a, 2, a.name + " is now your friend");
    }

    static void news(Account to, Account from, int type, String msg) throws JSONException {
        to.kept.socialNews.add(new JSONObject().put("sendersnid", from.snid).put("senderuid", from.uid).put("message", msg)
                .put("lobbymsg", msg).put("timestamp", Long.toString(STAMP.updateAndGet(x -> Math.max(x + 1, System.currentTimeMillis()))))
                .put("type", Integer.toString(type)));
    }

    /** Sends a gift from a to b unless a already sent b one today. */
    boolean send(Account a, Account b, boolean ty) throws JSONException {
        if (b == null || !a.friends.contains(b.uid) || a.kept.sentOn.getOrDefault(b.uid, -1L) == Commands.day()) return false;
        a.kept.sentOn.put(b.uid, Commands.day());
        String id = Integer.toString(nextGift.getAndIncrement());
        b.kept.gifts.put(id, new Gift(id, a, ty));
        news(b, a, 8, a.name + " sent you " + GIFT + " chips");
        return true;
    }

    private JSONObject accept(Account a, String id) throws JSONException {
        Gift g = a.kept.gifts.remove(id);
        if (g == null) {
            return new JSONObject().put("success", false).put("chips", 0).put("tygift", false).put("message", "Gift not found").put("total_chip", a.total());
        }
        return new JSONObject().put("success", true).put("chips", GIFT).put("tygift", g.ty).put("message", "From " + g.from.name)
                .put("total_chip", Commands.grant(a, GIFT));
    }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        Commands.Kept k = a.kept;
        switch (cmd) {
            case "ZMC_ENABLED":
                return Commands.ok(1);
            case "ZMC_LIST":
                JSONArray list = new JSONArray();
                for (Gift g : k.gifts.values()) {
                    list.put(new JSONObject().put("id", g.id).put("sender", g.from.key()).put("snid", g.from.snid).put("uid", g.from.uid));
                }
                return Commands.ok(list.toString()).put("poll", 300);
            case "LIST_CHIP_GIFT_SEND":
                JSONArray sent = new JSONArray();
                for (Map.Entry<String, Long> e : k.sentOn.entrySet()) {
                    Account b = gs.byUid.get(e.getKey());
                    if (b != null && e.getValue() == Commands.day()) sent.put(new JSONObject().put("snid", b.snid).put("uid", b.uid));
                }
                return Commands.ok(sent.toString());
            case "ZMC_ACCEPT":
                return Commands.ok(accept(a, p.get("id")));
            case "ZMC_IGNORE":
                return Commands.ok(k.gifts.remove(p.get("id")) != null);
            case "ZMC_SEND":
                JSONArray to = p.containsKey("to_id_list") ? Commands.array(p.get("to_id_list")) : new JSONArray().put(p.get("to_id"));
                JSONArray fids = new JSONArray();
                for (int i = 0; i < to.length(); i++) {
                    if (send(a, gs.byKey(to.optString(i, null)), p.containsKey("id"))) fids.put(to.optString(i));
                }
                return Commands.ok(new JSONObject()).put("fids", fids);
            case "ZMC_SEND_ALL":
                JSONArray all = new JSONArray();
                for (String f : a.friends) if (send(a, gs.byUid.get(f), false)) all.put(gs.byUid.get(f).key());
                return Commands.ok(new JSONObject()).put("fids", all);
            case "ZMC_ACCEPT_AND_SEND_ALL":
                JSONObject ids = new JSONObject(p.getOrDefault("ids", "{}"));
                JSONObject res = new JSONObject();
                JSONArray back = new JSONArray();
                for (Iterator<String> it = ids.keys(); it.hasNext(); ) {
                    String id = it.next();
                    Gift g = k.gifts.get(id);
                    res.put(id, accept(a, id));
                    if (g != null && !g.ty && send(a, g.from, true)) back.put(g.from.key());
                }
                return Commands.ok(res).put("fids", back);
            case "MOBILE_LOST_FRIENDS":
                JSONArray mobile = new JSONArray();
                for (String f : a.friends) if (gs.byUid.containsKey(f)) mobile.put(gs.byUid.get(f).key());
                return Commands.ok(new JSONObject().put("mobile", mobile));
            case "USER_PROPERTIES_SET":
                JSONObject props = new JSONObject(p.getOrDefault("properties", "{}"));
                for (Iterator<String> it = props.keys(); it.hasNext(); ) {
                    String key = it.next();
                    k.props.put(key, props.get(key));
                }
                return Commands.ok(k.props);
            case "USER_PROPERTIES_GET":
                JSONObject got = new JSONObject();
                JSONArray want = Commands.array(p.get("propkeys"));
                for (int i = 0; i < want.length(); i++) {
                    got.put(want.optString(i), k.props.has(want.optString(i)) ? k.props.get(want.optString(i)) : new JSONObject().put("c", 0).put("f", true));
                }
                return Commands.ok(got);
            case "VIRAL_STORE_INVITES":
                for (String id : p.getOrDefault("invitelist", "[]").replaceAll("[\\[\\]\\s]", "").split(",")) if (!id.isEmpty()) k.invited.add(id);
                return Commands.ok(new JSONObject());
            case "VIRAL_STATUS_GET":
                return Commands.ok(viral(a));
            case "VIRAL_BONUS_CLAIM":
                if (!viral(a).getBoolean("collect")) return Commands.ok(new JSONObject().put("msg", "No bonus to collect yet"));
                k.viralClaimed = true;
                return Commands.ok(new JSONObject().put("granted", Bank.VIRAL).put("total_chip", Commands.grant(a, Bank.VIRAL)).put("msg", "Bonus collected"));
            case "LEADERBOARD_GET":
                return Commands.ok(board(a));
            case "LEADERBOARD_CLAIM":
                long prize = prize(a);
                if (prize == 0) return Commands.err(-1, "No prize to claim");
                k.prizeWeek = week() - 1;
                return Commands.ok(new JSONObject().put("granted", prize).put("total_chip", Commands.grant(a, prize)));
            default:
                return null;
        }
    }

    /** Invited friends that joined: invited ids naming an account of this server. */
    private JSONObject viral(Account a) throws JSONException {
        JSONArray mine = new JSONArray();
        int joined = 0;
        for (String id : a.kept.invited) {
            mine.put("1:" + id);
            if (gs.byUid.containsKey(id)) joined++;
        }
        return new JSONObject().put("amount", Bank.VIRAL).put("collect", joined >= 1 && !a.kept.viralClaimed).put("invitedbyme", mine)
                .put("invitedbyothers", new JSONArray()).put("joinedfriends", joined).put("minimumreferralcountforbonus", 1)
                .put("msg", joined + " of your invited friends joined");
    }

    /** The account and its friends, best first by this week's score (last=false) or last week's (true). */
    private List<Account> ranked(Account a, boolean last) {
        List<Account> l = new ArrayList<>();
        l.add(a);
        for (String f : a.friends) if (gs.byUid.containsKey(f)) l.add(gs.byUid.get(f));
        for (Account x : l) roll(x);
        l.sort((x, y) -> Long.compare(last ? y.kept.lastScore : score(y), last ? x.kept.lastScore : score(x)));
        return l;
    }

    /** Last week's prize still to be claimed, or 0. */
    private long prize(Account a) {
        List<Account> l = ranked(a, true);
        int r = l.indexOf(a);
        return a.kept.lastScore > 0 && r < PRIZES.length && a.kept.prizeWeek != week() - 1 ? PRIZES[r] : 0;
    }

    private JSONObject entry(Account x, Account me, int rank, long value) throws JSONException {
        JSONObject e = new JSONObject().put("firstName", x.name).put("value", value).put("rank", rank).put("zid", x.key())
                .put("profilePic", gs.baseUrl() + "/img/avatar" + x.avatar + ".png");
        return x == me ? e.put("user", 1) : e;
    }

    private JSONObject board(Account a) throws JSONException {
        JSONArray friends = new JSONArray();
        List<Account> l = ranked(a, false);
        for (int i = 0; i < l.size(); i++) friends.put(entry(l.get(i), a, i + 1, score(l.get(i))));
        List<Account> everyone = new ArrayList<>(gs.byUid.values());
        everyone.sort((x, y) -> Long.compare(score(y), score(x)));
        JSONArray top = new JSONArray();
        for (int i = 0; i < Math.min(10, everyone.size()); i++) top.put(entry(everyone.get(i), a, i + 1, score(everyone.get(i))));
        long len = GameServer.setting("weekSeconds", 7 * 86400); // the week's seconds left
        JSONObject res = new JSONObject().put("friends", friends).put("top", top).put("expire", len - (Commands.now() - START) % len).put("refreshTime", 60)
                .put("myRankInFriendList", l.indexOf(a) + 1).put("regionalChampionWinning", everyone.isEmpty() ? 0 : score(everyone.get(0)));
        long prize = prize(a);
        if (prize > 0) {
            List<Account> last = ranked(a, true);
            Account topGuy = last.get(0);
            res.put("claimViewTitleText", "Last week's results").put("winState", new JSONObject()
                    .put("yourResults", new JSONObject().put("lbWinnings", prize).put("buddyRank", last.indexOf(a) + 1).put("regionalRank", 0)
                            .put("chipsWonLastPeriod", a.kept.lastScore).put("myRankInFriendList", last.indexOf(a) + 1).put("xpWinnings", 0))
                    .put("topGuy", new JSONObject().put("profilePic", gs.baseUrl() + "/img/avatar" + topGuy.avatar + ".png")
                            .put("chipsWon", topGuy.kept.lastScore).put("firstName", topGuy.name)));
        }
        return res;
    }
}
