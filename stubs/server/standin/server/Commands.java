// The stand-in game server (part 14): hands the web API's other commands and pages to their handlers, and what they keep per account.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Commands {
    interface Handler {
        /** The command's reply, or null when this handler does not answer it. */
        Object answer(String cmd, Account a, Map<String, String> p) throws JSONException;
    }

    /** What the commands of parts 15-20 keep for one account. */
    static final class Kept {
        long lotteryDay = -1, pushedNews, dripAt, week, weekBase, lastScore, prizeWeek = -1, hiloDay = -1, scratchDay = -1, slotsAt;
        int newsSeen, hiloGames, hiloCard = -1, hiloRound, scratchCards, ooPlayed, ooWon;
        long ooChipsWon;
        /** bought: a chip purchase was credited (the account is no longer a new buyer). */
        boolean offerPaid, bought;
        long timedAt = now();
        final long created = now();
        int xpromoAt = -1;
        boolean bot, rated, viralClaimed, scratchFtue = true;
        final Set<Integer> incentives = new HashSet<>(), surveys = new HashSet<>(), optIn = new HashSet<>(), avatars = new HashSet<>();
        final Set<String> invited = new HashSet<>(), tokens = new HashSet<>(), buddyPaid = new HashSet<>();
        final Map<String, Long> sentOn = new HashMap<>();
        final Map<String, Social.Gift> gifts = new java.util.LinkedHashMap<>();
        final List<JSONObject> socialNews = new ArrayList<>();
        JSONObject props = new JSONObject(), scratch;
        List<Integer> hiloDeck;
    }

    final GameServer gs;
    final Lobby lobby;
    final Bank bank;
    final Social social;
    final OneOnOne ooo;
    final MiniGames mini;
    private final AccountCmds accounts;
    private final Handler[] all;

    Commands(GameServer gs) {
        this.gs = gs;
        lobby = new Lobby(gs);
        bank = new Bank(gs);
        social = new Social(gs);
        ooo = new OneOnOne(gs);
        mini = new MiniGames(gs);
        accounts = new AccountCmds(gs);
        all = new Handler[]{lobby, bank, social, ooo, mini, accounts};
    }

    Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        if (a == null && !cmd.startsWith("SGUEST_")) return null;
        for (Handler h : a == null ? new Handler[]{accounts} : all) {
            Object r;
            if (h == accounts) {
                r = h.answer(cmd, a, p); // unlocked: it issues login hashes, and creating an account takes this lock
            } else {
                synchronized (this) {
                    r = h.answer(cmd, a, p);
                }
            }
            if (r != null) return r;
        }
        return null;
    }

    /** The reply of an AJAX or tracking page. */
    synchronized String page(String path, Account a, Map<String, String> p, String body) throws JSONException {
        return lobby.page(path, a, p, body);
    }

    static JSONObject ok(Object res) throws JSONException { return new JSONObject().put("err", 1).put("res", res); }

    static JSONObject err(int code, String message) throws JSONException {
        return new JSONObject().put("err", code).put("res", new JSONObject().put("message", message).put("reason", message));
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static long day() { return now() / 86400; }

    /** Chips given outside play (bonuses, gifts, purchases): the week's score leaves them out. */
    static long grant(Account a, long chips) {
        Social.roll(a);
        a.give(chips);
        a.kept.weekBase += chips;
        return a.total();
    }

    static JSONArray array(String json) {
        try {
            return new JSONArray(json == null ? "[]" : json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
