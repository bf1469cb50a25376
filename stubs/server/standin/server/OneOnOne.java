// The stand-in game server (part 18): one-on-one games between two accounts: buy-in, antes, betting turns, showdown and stats.
package standin.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Seat 0 is the player who started the game (primary), seat 1 the opponent. Accounts marked bot answer by themselves. */
final class OneOnOne implements Commands.Handler {
    static final long PRACTICE = 10000, MIN_BUYIN = 100, MAX_BUYIN = 100000;
    static final int HOLE = 2, FLOP = 3, TURN = 4, LAST = 5, END = 6, END_FOLD = 7, GAME_END = 20;
    static final int FOLD = 1, CHECK = 2, CALL = 3, RAISE = 4, DENY = 12, NEW_HAND = 13, HAND_END = 14, GAME_OVER = 15, CHAT = 21;

    static final class Hand {
        final long[] stack = new long[2], put = new long[2], rb = new long[2];
        final int[][] hole = new int[2][2];
        final List<Integer> board = new ArrayList<>();
        final JSONArray actions = new JSONArray();
        List<Integer> deck;
        int round, starter, phase = HOLE, numbets, raises;
        long ante;
        boolean showdown;
        JSONObject result;
    }

    static final class Game {
        final String id;
        final Account[] p;
        final long buyin;
        final boolean[] closed = new boolean[2];
        final long[] won = new long[2];
        boolean bought, over;
        Hand cur, prev;
        int turn;
        long updated = Commands.now();

        Game(String id, Account a, Account b, long buyin) {
            this.id = id;
            p = new Account[]{a, b};
            this.buyin = buyin;
        }
    }

    private final GameServer gs;
    final Map<String, Game> games = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Random rnd;

    OneOnOne(GameServer gs) {
        this.gs = gs;
        long seed = GameServer.setting("seed", 0);
        rnd = seed == 0 ? new Random() : new Random(seed);
    }

    @Override
    public Object answer(String cmd, Account a, Map<String, String> p) throws JSONException {
        Game g = games.get(p.getOrDefault("game_id", ""));
        int v = g == null ? -1 : g.p[0] == a ? 0 : g.p[1] == a ? 1 : -1;
        switch (cmd) {
            case "1ON1_FRIENDS_V2":
                JSONArray friends = new JSONArray();
                for (String f : a.friends) if (gs.byUid.containsKey(f)) friends.put(new JSONObject().put("uid", f).put("lastdate", Long.toString(Commands.now())));
                return Commands.ok(new JSONObject().put("friends", friends));
            case "1ON1_LIST_V2":
                JSONArray on = new JSONArray();
                for (Game x : games.values()) {
                    int s = x.p[0] == a ? 0 : x.p[1] == a ? 1 : -1;
                    if (s < 0 || x.closed[s]) continue;
                    String msg = "";
                    for (int i = x.cur.actions.length() - 1; i >= 0 && msg.isEmpty(); i--) {
                        if (!"21".equals(x.cur.actions.getJSONObject(i).getString("action"))) msg = x.cur.actions.getJSONObject(i).getString("msg");
                    }
                    on.put(new JSONObject().put("gameId", x.id).put("myTurn", (x.over ? !x.closed[s] : x.turn == s) ? "1" : "0").put("newChat", "0")
                            .put("opponent", new JSONObject().put("name", x.p[1 - s].name).put("uid", x.p[1 - s].uid))
                            .put("status", new JSONObject().put("msg", msg).put("timestamp", Long.toString(x.updated))));
                }
                return Commands.ok(new JSONObject().put("OnGoing", on));
            case "1ON1_STATS_V2":
                Account op = v >= 0 ? g.p[1 - v] : gs.byKey(p.get("opponent_uid"));
                JSONObject stats = new JSONObject().put("ownStats", stats(a));
                return Commands.ok(op == null ? stats : stats.put("opStats", stats(op)));
            case "1ON1_START_V2":
                return start(a, p.get("opponent_uid"), Sfx.num(p.get("buyin_amount"), 0));
            case "1ON1_STATUS_V2":
                return v < 0 ? Commands.err(-1, "No such game") : Commands.ok(status(g, v));
            case "1ON1_ACTION_V2":
                if (v < 0) return Commands.err(-1, "No such game");
                JSONObject e = act(g, v, p.getOrDefault("action", ""), Sfx.num(p.get("amount"), 0), p.getOrDefault("chat_text", ""));
                if (e != null) return e;
                g.updated = Commands.now();
                bots(g);
                return Commands.ok(status(g, v));
            default:
                return null;
        }
    }

    static JSONObject stats(Account a) throws JSONException {
        return new JSONObject().put("gamesPlayed", a.kept.ooPlayed).put("gamesWon", a.kept.ooWon).put("chipsWon", a.kept.ooChipsWon);
    }

    /** Starts a game of a against the account with that uid ("random": any other account). */
    JSONObject start(Account a, String uid, long buyin) throws JSONException {
        Account b = null;
        if ("random".equals(uid)) {
            List<Account> others = new ArrayList<>(gs.byUid.values());
            others.remove(a);
            if (!others.isEmpty()) b = others.get(rnd.nextInt(others.size()));
        } else {
            b = gs.byKey(uid);
        }
        if (b == null || b == a) return Commands.err(-1, "No such opponent");
        if (buyin != 0 && (buyin < MIN_BUYIN || buyin > MAX_BUYIN)) return Commands.err(4, "Buy-in out of limits");
        if (a.chips < buyin) return Commands.err(3, "Not enough chips");
        stake(a, buyin);
        Game g = new Game("g" + nextId.getAndIncrement(), a, b, buyin);
        g.bought = buyin == 0;
        games.put(g.id, g);
        newHand(g, 0);
        bots(g);
        return Commands.ok(status(g, 0).put("opStats", stats(b)));
    }

    /** Applies one player's action; null when done, else the error reply. */
    private JSONObject act(Game g, int v, String action, long amount, String chat) throws JSONException {
        Hand h = g.cur;
        Account me = g.p[v];
        int o = 1 - v;
        switch (action) {
            case "chat":
                log(g, v, CHAT, chat, null, null);
                return null;
            case "decline":
                if (v != 1 || g.bought || g.over) return Commands.err(-1, "Cannot decline");
                back(g.p[0], g.buyin, g.buyin);
                log(g, v, DENY, me.name + " declined the game", null, null);
                g.over = true;
                g.closed[1] = true;
                h.phase = GAME_END;
                g.turn = -1;
                return null;
            case "resign":
            case "finish":
                g.closed[v] |= action.equals("finish");
                if (g.over) return null;
                if (action.equals("resign")) {
                    h.stack[o] += h.stack[v] + h.put[0] + h.put[1];
                    h.stack[v] = 0;
                } else {
                    for (int i = 0; i < 2; i++) h.stack[i] += h.put[i];
                }
                h.put[0] = h.put[1] = 0;
                int w = h.stack[0] == h.stack[1] ? -1 : h.stack[0] > h.stack[1] ? 0 : 1;
                h.result = new JSONObject().put("position", Integer.toString(w)).put("pot", "0");
                gameOver(g, v, me.name + (action.equals("resign") ? " resigned" : " finished the game"));
                return null;
            case "newhand":
                if (g.over || h.phase != END && h.phase != END_FOLD) return Commands.err(-1, "The hand is not over");
                newHand(g, v);
                return null;
            default:
        }
        if (g.over || h.phase < HOLE || h.phase > LAST || g.turn != v) return Commands.err(-1, "Not your turn");
        if (v == 1 && !g.bought) {
            if (me.chips < g.buyin) return Commands.err(3, "Not enough chips");
            stake(me, g.buyin);
            g.bought = true;
        }
        long toCall = h.rb[o] - h.rb[v];
        if (action.equals("call") && toCall <= 0) action = "check";
        switch (action) {
            case "fold":
                log(g, v, FOLD, me.name + " folded", null, null);
                h.stack[o] += h.put[0] + h.put[1];
                h.result = new JSONObject().put("position", Integer.toString(o)).put("pot", Long.toString(h.put[0] + h.put[1]));
                h.phase = END_FOLD;
                endHand(g, o, g.p[o].name + " wins the pot");
                return null;
            case "check":
                if (toCall > 0) return Commands.err(-1, "Cannot check");
                h.numbets++;
                log(g, v, CHECK, me.name + " checked", null, null);
                if (h.numbets >= 2) street(g);
                else g.turn = o;
                return null;
            case "call":
                long c = Math.min(toCall, h.stack[v]);
                move(h, v, c);
                h.numbets++;
                if (c < toCall) move(h, o, c - toCall); // the uncalled part goes back
                log(g, v, CALL, me.name + " called " + c, null, null);
                street(g);
                return null;
            case "raise":
                long max = Math.min(h.rb[v] + h.stack[v], h.rb[o] + h.stack[o]);
                long step = (g.buyin > 0 ? g.buyin : PRACTICE / 2) / 10;
                long to = Math.min(Math.max(amount, h.rb[o] + step), max);
                if (to <= h.rb[o] || h.raises >= 4) return act(g, v, "call", 0, chat);
                move(h, v, to - h.rb[v]);
                h.raises++;
                h.numbets++;
                log(g, v, RAISE, me.name + " raised to " + to, "raise", Long.toString(to));
                g.turn = o;
                return null;
            default:
                return Commands.err(-1, "Unknown action");
        }
    }

    /** A buy-in leaves the account; the week's score counts only what the game wins or loses. */
    private static void stake(Account a, long buyin) {
        Social.roll(a);
        a.take(buyin);
        a.kept.weekBase -= buyin;
    }

    private static void back(Account a, long chips, long buyin) {
        Social.roll(a);
        a.give(chips);
        a.kept.weekBase += buyin;
    }

    private static void move(Hand h, int i, long chips) {
        h.stack[i] -= chips;
        h.rb[i] += chips;
        h.put[i] += chips;
    }

    private void newHand(Game g, int actor) throws JSONException {
        Hand old = g.cur, h = new Hand();
        long base = g.buyin > 0 ? g.buyin : PRACTICE;
        h.round = old == null ? 1 : old.round + 1;
        h.starter = old == null ? 0 : 1 - old.starter;
        h.ante = Math.max(1, base / 20);
        h.deck = Poker.deck(rnd);
        for (int i = 0; i < 2; i++) {
            h.stack[i] = old == null ? base : old.stack[i];
            h.put[i] = Math.min(h.ante, h.stack[i]);
            h.stack[i] -= h.put[i];
            h.hole[i][0] = h.deck.remove(0);
            h.hole[i][1] = h.deck.remove(0);
        }
        g.prev = old;
        g.cur = h;
        g.turn = h.starter;
        h.phase = 1;
        log(g, actor, NEW_HAND, g.p[actor].name + " dealt hand " + h.round, "initial",
                new JSONArray().put(h.stack[0]).put(h.stack[1]).put(h.ante));
        h.phase = HOLE;
        if (h.stack[0] == 0 || h.stack[1] == 0) street(g);
    }

    /** Ends the betting round: the next street, or the showdown after the river or when a player is all in. */
    private void street(Game g) throws JSONException {
        Hand h = g.cur;
        h.rb[0] = h.rb[1] = 0;
        h.numbets = 0;
        h.raises = 0;
        boolean allIn = h.stack[0] == 0 || h.stack[1] == 0;
        if (h.phase < LAST && !allIn) {
            h.phase++;
            while (h.board.size() < h.phase) h.board.add(h.deck.remove(0));
            g.turn = h.starter;
            return;
        }
        while (h.board.size() < 5) h.board.add(h.deck.remove(0));
        long[][] best = new long[2][];
        for (int i = 0; i < 2; i++) {
            List<Integer> cards = new ArrayList<>(h.board);
            cards.add(h.hole[i][0]);
            cards.add(h.hole[i][1]);
            best[i] = Poker.best(cards);
        }
        int w = best[0][0] == best[1][0] ? -1 : best[0][0] > best[1][0] ? 0 : 1;
        long pot = h.put[0] + h.put[1];
        if (w < 0) {
            h.stack[0] += h.put[0];
            h.stack[1] += h.put[1];
        } else {
            h.stack[w] += pot;
        }
        h.showdown = true;
        h.phase = END;
        h.result = new JSONObject().put("position", Integer.toString(w)).put("pot", Long.toString(pot))
                .put("winner_rank", Integer.toString(rank(best[Math.max(w, 0)]))).put("loser_rank", Integer.toString(rank(best[w < 0 ? 1 : 1 - w])));
        endHand(g, w, (w < 0 ? "Split pot with " : g.p[w].name + " wins with ") + Poker.describe(best[Math.max(w, 0)]).split(":")[0]);
    }

    private static int rank(long[] best) {
        int cat = Poker.category(best);
        return cat == 8 && Poker.rank((int) best[1]) == 14 ? 9 : cat;
    }

    private void endHand(Game g, int winner, String msg) throws JSONException {
        Hand h = g.cur;
        log(g, h.phase == END_FOLD ? 1 - winner : Math.max(winner, 0), HAND_END, msg, null, null); // a fold's end is the folder's
        if (h.stack[0] == 0 || h.stack[1] == 0) gameOver(g, Math.max(winner, 0), g.p[h.stack[0] > 0 ? 0 : 1].name + " won the game");
        else g.turn = 1 - h.starter;
    }

    /** The game ends: with a buy-in each account gets its stack back; stats follow. */
    private void gameOver(Game g, int actor, String msg) throws JSONException {
        Hand h = g.cur;
        if (!g.bought) stake(g.p[1], g.buyin);
        g.bought = g.over = true;
        g.turn = -1;
        h.phase = GAME_END;
        log(g, actor, GAME_OVER, msg, null, null);
        int w = h.stack[0] == h.stack[1] ? -1 : h.stack[0] > h.stack[1] ? 0 : 1;
        for (int i = 0; i < 2; i++) {
            Commands.Kept k = g.p[i].kept;
            g.won[i] = g.buyin > 0 ? h.stack[i] : 0;
            back(g.p[i], g.won[i], g.buyin);
            k.ooPlayed++;
            if (i == w) {
                k.ooWon++;
                k.ooChipsWon += Math.max(0, g.won[i] - g.buyin);
            }
        }
    }

    private void log(Game g, int who, int code, String msg, String key, Object value) throws JSONException {
        Hand h = g.cur;
        JSONObject e = new JSONObject().put("msg", msg).put("turn", Integer.toString(who)).put("action", Integer.toString(code))
                .put("phase", Integer.toString(h.phase)).put("numbets", Integer.toString(h.numbets))
                .put("chips", new JSONArray().put(h.stack[0]).put(h.stack[1])).put("pot", new JSONArray().put(h.put[0]).put(h.put[1]));
        h.actions.put(key == null ? e : e.put(key, value));
    }

    /** Moves for the accounts marked bot while it is their turn: raise with a pair or better, call small bets, else fold. */
    private void bots(Game g) throws JSONException {
        for (int n = 0; n < 40 && !g.over && g.turn >= 0 && g.p[g.turn].kept.bot; n++) {
            int v = g.turn;
            Hand h = g.cur;
            if (h.phase == END || h.phase == END_FOLD) {
                newHand(g, v);
                continue;
            }
            List<Integer> cards = new ArrayList<>(h.board);
            cards.add(h.hole[v][0]);
            cards.add(h.hole[v][1]);
            boolean good = cards.size() >= 5 ? Poker.category(Poker.best(cards)) >= 1
                    : Poker.rank(h.hole[v][0]) == Poker.rank(h.hole[v][1]) || Math.max(Poker.rank(h.hole[v][0]), Poker.rank(h.hole[v][1])) >= 12;
            long toCall = h.rb[1 - v] - h.rb[v];
            String move = good && h.raises == 0 ? "raise" : toCall <= 0 ? "check" : good || toCall * 3 <= h.put[0] + h.put[1] ? "call" : "fold";
            if (act(g, v, move, 0, "") != null) act(g, v, toCall > 0 ? "fold" : "check", 0, "");
            g.updated = Commands.now();
        }
    }

    private JSONObject hand(Game g, Hand h, int v) throws JSONException {
        JSONObject cards = new JSONObject();
        for (int i = 0; i < 2; i++) {
            if (i == v || h.showdown) cards.put("hole" + i, new JSONArray().put(Poker.text(h.hole[i][0])).put(Poker.text(h.hole[i][1])));
        }
        JSONArray flop = new JSONArray();
        for (int i = 0; i < Math.min(3, h.board.size()); i++) flop.put(Poker.text(h.board.get(i)));
        if (h.board.size() >= 3) cards.put("flop", flop);
        if (h.board.size() >= 4) cards.put("turn", Poker.text(h.board.get(3)));
        if (h.board.size() >= 5) cards.put("river", Poker.text(h.board.get(4)));
        if (h.result != null) cards.put("result", h.result);
        String[] noMore = new String[2];
        for (int i = 0; i < 2; i++) noMore[i] = h.raises >= 4 || h.stack[0] == 0 || h.stack[1] == 0 ? "1" : "0";
        return new JSONObject().put("chips", new JSONArray().put(Long.toString(h.stack[0])).put(Long.toString(h.stack[1])))
                .put("actionQueue", h.actions).put("hand", cards)
                .put("gameStatus", new JSONObject().put("round", h.round).put("starter", Integer.toString(h.starter))
                        .put("phase", Integer.toString(h.phase)).put("numbets", Integer.toString(h.numbets))
                        .put("pot", new JSONArray().put(Long.toString(h.put[0])).put(Long.toString(h.put[1])))
                        .put("noMoreRaise", new JSONArray().put(noMore[0]).put(noMore[1])).put("rematchAllowed", g.over ? "1" : "0"));
    }

    JSONObject status(Game g, int v) throws JSONException {
        JSONObject s = hand(g, g.cur, v).put("gameId", g.id).put("myTurn", (g.over ? !g.closed[v] : g.turn == v) ? "1" : "0")
                .put("primaryUser", new JSONObject().put("uid", g.p[0].uid).put("name", g.p[0].name))
                .put("secondaryUser", new JSONObject().put("uid", g.p[1].uid).put("name", g.p[1].name))
                .put("buyin", g.buyin).put("totalChips", g.p[v].total()).put("secondaryBoughtIn", g.bought ? "1" : "0");
        boolean seen = false; // the last hand is sent until v acts in the new one
        for (int i = 0; i < g.cur.actions.length(); i++) {
            JSONObject e = g.cur.actions.getJSONObject(i);
            seen |= e.getString("turn").equals(Integer.toString(v)) && !e.getString("action").equals(Integer.toString(CHAT));
        }
        if (g.prev != null && !seen) s.put("prev_hand", hand(g, g.prev, v));
        if (g.over) s.put("awards", new JSONObject().put("0", new JSONObject().put("chip", g.won[0])).put("1", new JSONObject().put("chip", g.won[1])));
        return s;
    }
}
