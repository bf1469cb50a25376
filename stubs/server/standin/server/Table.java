// The stand-in game server (part 5): a cash table with seats, stand-in players and Texas Hold'em hands.
package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** All state changes run on the table's own thread (run/later). Seats are numbered from 0. */
final class Table {
    private static final String[] BOTS = {"Ava", "Ben", "Cleo", "Dan", "Eve"};
    private static final AtomicInteger NEXT_BOT = new AtomicInteger(900000);

    final Sfx sfx;
    final int id, size;
    long sb, bb;
    final String speed;
    /** The password a seated player's login carries to rejoin (rejoinPass). */
    final String pass = GameServer.token();
    private final ScheduledExecutorService ex;
    private final Random rnd;
    final Seat[] seats;
    final List<Sfx.Conn> conns = new ArrayList<>();
    final List<Integer> board = new ArrayList<>();
    Tourney tourney;
    final TableSocial social = new TableSocial(this);
    private List<Integer> deck;
    private boolean running, pending, ranOut;
    private int hand, button = -1, turn = -1, turnId, raises;
    private long curBet, minRaise;

    static final class Seat {
        Account acct;
        Sfx.Conn conn;
        String name, sid;
        long stack, bet, total;
        final List<Integer> cards = new ArrayList<>();
        boolean in, folded, allin, acted, leaving, won;
    }

    Table(Sfx sfx, int id, int size, long sb, long bb, String speed) {
        this.sfx = sfx;
        this.id = id;
        this.size = size;
        this.sb = sb;
        this.bb = bb;
        this.speed = speed;
        long seed = GameServer.setting("seed", 0);
        rnd = seed == 0 ? new Random() : new Random(seed + id);
        seats = new Seat[size];
        ex = Executors.newSingleThreadScheduledExecutor(r -> GameServer.thread("standin-table-" + id, r));
        for (int i = 0; i < (size == 9 ? 5 : 3); i++) {
            Seat s = seats[i] = new Seat();
            s.name = BOTS[i];
            s.sid = "24:" + NEXT_BOT.incrementAndGet();
            s.stack = 50 * bb;
        }
    }

    void run(Runnable r) {
        if (ex.isShutdown()) return;
        ex.execute(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    /** Runs r after ms unless the hand changed meanwhile. */
    private void later(long ms, Runnable r) {
        int h = hand;
        if (!ex.isShutdown()) ex.schedule(() -> run(() -> {
            if (h == hand) r.run();
        }), ms, TimeUnit.MILLISECONDS);
    }

    void shutdown() { ex.shutdownNow(); }

    long minBuy() { return 10 * bb; }

    int free() { return (int) Arrays.stream(seats).filter(s -> s == null).count(); }

    long stackOf(Account a) {
        int i = seatOf(a);
        return i < 0 || tourney != null ? 0 : seats[i].stack;
    }

    int seatOf(Account a) {
        for (int i = 0; i < size; i++) if (seats[i] != null && seats[i].acct == a && !seats[i].leaving) return i;
        return -1;
    }

    String str(String action, Object... f) {
        StringBuilder sb = new StringBuilder("%xt%").append(action).append('%').append(id).append('%');
        for (Object o : f) sb.append(o).append('%');
        return sb.toString();
    }

    void all(String m) { for (Sfx.Conn c : conns) c.send(m); }

    private String user(String uid, String sid, String name) {
        return "<u i='" + uid + "' m='0' s='0' p='-1'><n>" + Sfx.esc(sid) + "</n><vars><var n='fullname' t='s'>"
                + Sfx.esc(name) + "</var></vars></u>";
    }

    /** The user id in the room: the seat once seated (the client takes <u i> as the seat), else the account's uid. */
    private String uid(Sfx.Conn c) {
        int i = seatOf(c.acct);
        return i >= 0 ? "" + i : c.acct.uid;
    }

    private String joinOK() {
        StringBuilder v = new StringBuilder("<pid id='0'/><vars>");
        Object[] vars = {"maxBuyin", 200 * bb, "maxPlayers", size, "gameType", "Challenge", "smallBlind", sb,
                "bigBlind", bb, "numberOfPlayers", size - free(), "tableType", "Public",
                "turnTimeout", speed.equalsIgnoreCase("fast") ? 10 : 15};
        if (tourney != null) vars = tourney.vars(vars);
        for (int i = 0; i < vars.length; i += 2) {
            v.append("<var n='").append(vars[i]).append("' t='").append(vars[i + 1] instanceof String ? 's' : 'n')
                    .append("'>").append(vars[i + 1]).append("</var>");
        }
        v.append("</vars><uLs r='").append(id).append("'>");
        for (int k = 0; k < size; k++) if (seats[k] != null && seats[k].acct == null) v.append(user("" + k, seats[k].sid, seats[k].name));
        for (Sfx.Conn c : conns) v.append(user(uid(c), c.acct.key(), c.acct.name));
        return Sfx.sys("joinOK", id, v.append("</uLs>").toString());
    }

    /** A seat's 23 fields as sitStructure carries them (sitJoined takes another order). The client keeps the stack
     *  under two names (ZPlayer tableChips/getChipsOnTable and balance), so the stack fills both (also in updateChips). */
    Object[] fields(int i, boolean joined) {
        Seat s = seats[i];
        String pic = sfx.gs.baseUrl() + "/img/avatar" + (i % 4 + 1) + ".png";
        int played = s.acct == null ? 0 : s.acct.handsPlayed;
        return joined ? new Object[]{s.name, i, s.stack, i, pic, s.sid, s.stack, 0, "US", 0, pic, played, 0, 0, 0}
                : new Object[]{i, s.name, s.stack, pic, s.sid, s.stack, s.acct == null ? 0 : s.acct.level(), "US", 0,
                pic, played, "-", pic, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    }

    private String chips() {
        List<Object> f = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (seats[i] != null && seats[i].in && !seats[i].leaving) f.addAll(Arrays.asList(i, seats[i].stack, seats[i].stack));
        }
        return str("updateChips", f.toArray());
    }

    void points(Account a) {
        for (Sfx.Conn c : conns) if (c.acct == a) c.send("%xt%pointsUpdate%-1%" + a.total() + "%");
    }

    void join(Sfx.Conn c) {
        if (!conns.contains(c)) {
            conns.removeIf(o -> o.acct == c.acct);
            all(Sfx.sys("uER", id, user(uid(c), c.acct.key(), c.acct.name)));
            conns.add(c);
        }
        c.room = this;
        int i = seatOf(c.acct);
        if (i >= 0) seats[i].conn = c;
        c.send(joinOK());
        List<Object> f = new ArrayList<>();
        for (int k = 0; k < size; k++) if (seats[k] != null && !seats[k].leaving) f.addAll(Arrays.asList(fields(k, false)));
        if (tourney != null) f.add(0, tourney.left());
        c.send(str(tourney == null ? "sitStructure" : "initTourney", f.toArray()));
        maybeStart();
    }

    void request(Sfx.Conn c, String cmd, Map<String, String> v) {
        int i = seatOf(c.acct);
        long n = Sfx.num(v.get("amount"), 0);
        switch (cmd) {
            case "sit":
            case "playNow":
                sit(c, (int) Sfx.num(v.get("sitNo"), 0), Sfx.num(v.get("buyIn"), c.acct.total() / 5));
                break;
            case "standUp":
                if (i >= 0) unseat(i);
                break;
            case "act":
                String a = v.getOrDefault("action", "f") + "f";
                if (i >= 0 && i == turn && running) act(i, a.charAt(0), Sfx.num(v.get("chips"), -1));
                break;
            case "replayState":
                replay(c, i);
                break;
            case "tipTheDealer":
                if (i < 0 || n <= 0 || n > seats[i].stack) {
                    c.send(str("tipTooExpensive"));
                    break;
                }
                seats[i].stack -= n;
                all(str("dealerTipped", "{\"amount\":" + n + ",\"fromSit\":" + i + "}"));
                all(str("updateChips", i, seats[i].stack, seats[i].stack));
                break;
            default:
                social.request(c, i, cmd, v);
        }
    }

    private void sit(Sfx.Conn c, int want, long buyIn) {
        Account a = c.acct;
        int i = want >= 0 && want < size && seats[want] == null ? want : -1;
        for (int k = 0; k < size && i < 0; k++) if (seats[k] == null) i = k;
        if (seatOf(a) >= 0) return;
        long need = tourney == null ? minBuy() : tourney.cost();
        if (i < 0 || tourney != null && !tourney.open(a)) {
            c.send(str("sitTaken", want));
        } else if (a.chips < need) {
            c.send("%xt%notEnoughChipsForBuyin%-1%{\"fee\":" + need + ",\"chips\":" + a.chips + "}%");
        } else {
            Seat s = seats[i] = new Seat();
            s.acct = a;
            s.conn = c;
            s.name = a.name.replace("%", "");
            s.sid = a.key();
            s.stack = tourney != null ? tourney.buyIn(a) : a.take(Math.min(Math.max(buyIn, minBuy()), 200 * bb));
            a.table = this;
            all(str("sitJoined", fields(i, true)));
            all(Sfx.sys("uER", id, user("" + i, a.key(), a.name)));
            if (tourney != null) tourney.fill();
            maybeStart();
        }
    }

    /** An account seated with no connection (the seeded friend), its stack 100 big blinds. */
    void seat(Account a) {
        int i = 0;
        while (seats[i] != null) i++;
        Seat s = seats[i] = new Seat();
        s.acct = a;
        s.name = a.name;
        s.sid = a.key();
        s.stack = a.take(100 * bb);
        a.table = this;
    }

    /** The seat's player goes: folded if in the hand, the stack back to the account (at a tournament, a place). */
    private void unseat(int i) {
        Seat s = seats[i];
        if (tourney == null) s.acct.give(s.stack);
        else tourney.quit(i);
        s.stack = 0;
        s.acct.table = null;
        all(str("userLost", i));
        points(s.acct);
        if (!running || !s.in) {
            seats[i] = null;
            return;
        }
        s.leaving = true;
        if (!s.folded) {
            s.folded = true;
            if (i == turn) {
                turnId++;
                advance(i);
            } else if (live().size() == 1) {
                award(live().get(0));
            }
        }
    }

    void leave(Sfx.Conn c, boolean toLobby) {
        int i = seatOf(c.acct);
        String u = uid(c);
        if (i >= 0) unseat(i);
        conns.remove(c);
        if (c.room == this) c.room = null;
        if (toLobby) sfx.toLobby(c);
        all(Sfx.sys("userGone", id, "<user id='" + u + "'/>"));
        if (conns.isEmpty() && Arrays.stream(seats).noneMatch(s -> s != null && s.acct != null && !s.leaving)) {
            sfx.tables.remove(id);
            ex.shutdown();
        }
    }

    /** The connection dropped: the seat stays for a rejoin and the turn timer plays for it. */
    void gone(Sfx.Conn c) {
        conns.remove(c);
        for (Seat s : seats) if (s != null && s.conn == c) s.conn = null;
    }

    void chat(Sfx.Conn c, String text) {
        all(Sfx.sys("pubMsg", id, "<user id='" + uid(c) + "'/><txt><![CDATA[" + Sfx.esc(text) + "]]></txt>"));
    }

    /** A hand starts when a connected player with chips and at least one other are seated. */
    private void maybeStart() {
        boolean human = false;
        int ready = 0;
        for (Seat s : seats) {
            if (s == null || s.leaving || s.stack <= 0 && s.acct != null) continue;
            ready++;
            human |= s.acct != null && s.conn != null;
        }
        if (!running && !pending && human && ready >= 2) {
            pending = true;
            later(GameServer.setting("handGap", 2500), this::begin);
        }
    }

    private List<Seat> live() {
        List<Seat> l = new ArrayList<>();
        for (Seat s : seats) if (s != null && s.in && !s.folded) l.add(s);
        return l;
    }

    private int next(int from, boolean canAct) {
        for (int k = 1; k <= size; k++) {
            int i = (from + k + size) % size;
            Seat s = seats[i];
            if (s != null && s.in && (!canAct || !s.folded && !s.allin)) return i;
        }
        return -1;
    }

    private void pay(Seat s, long n) {
        n = Math.min(n, s.stack);
        s.stack -= n;
        s.bet += n;
        s.total += n;
        s.allin = s.stack == 0;
    }

    private void begin() {
        pending = false;
        int n = 0;
        boolean human = false;
        for (int i = 0; i < size; i++) {
            Seat s = seats[i];
            if (s != null && s.acct != null && s.conn == null && s.stack == 0 && !s.leaving) unseat(i);
            if (s != null && s.leaving) seats[i] = null;
            if (seats[i] == null) continue;
            if (s.acct == null && s.stack < bb && tourney == null) s.stack = 50 * bb;
            s.in = s.stack > 0;
            s.folded = s.allin = s.acted = s.won = false;
            s.bet = s.total = 0;
            s.cards.clear();
            n += s.in ? 1 : 0;
            human |= s.in && s.acct != null && s.conn != null;
        }
        if (n < 2 || !human || tourney != null && !tourney.deal()) return;
        social.beat();
        hand++;
        running = true;
        ranOut = false;
        board.clear();
        deck = Poker.deck(rnd);
        all(str("clear"));
        all(chips());
        button = next(button, false);
        all(str("turnChanged", button));
        int small = n == 2 ? button : next(button, false);
        int big = next(small, false);
        for (int i : new int[]{small, big}) {
            pay(seats[i], i == small ? sb : bb);
            all(str("postBlind", i, seats[i].bet, seats[i].stack));
            all(str("updateChips", i, seats[i].stack, seats[i].stack));
        }
        for (int k = 0; k < 2; k++) for (Seat s : seats) if (s != null && s.in) s.cards.add(deck.remove(0));
        for (Sfx.Conn c : conns) {
            int i = seatOf(c.acct);
            c.send(i >= 0 && seats[i].in ? str("dealHoles", i, Poker.wire(seats[i].cards.get(0)),
                    Poker.wire(seats[i].cards.get(1))) : str("dealHoles", -1));
        }
        curBet = minRaise = bb;
        raises = 0;
        advance(big);
    }

    /** markTurn to all; the player to act also gets callOption (to call) and raiseOption (min and max raise-to). */
    private void prompt(Sfx.Conn only) {
        Seat s = seats[turn];
        long owed = curBet - s.bet;
        Sfx.Conn to = only != null ? only : s.conn;
        if (only == null) all(str("markTurn", turn));
        else only.send(str("markTurn", turn));
        if (to != null && to == s.conn) {
            to.send(str("callOption", Math.min(owed, s.stack)));
            to.send(str("raiseOption", owed, Math.min(curBet + minRaise, s.bet + s.stack), s.bet + s.stack));
        }
        if (only != null) return;
        int my = ++turnId;
        int i = turn;
        later(s.acct == null || s.conn == null ? GameServer.setting("botDelay", 700)
                : 1000 * GameServer.setting("turnSeconds", 20), () -> {
            if (turnId != my) return;
            if (seats[i].acct == null) bot(i);
            else act(i, owed > 0 ? 'f' : 'c', -1);
        });
    }

    /** A stand-in player's plain rule: raise strong hands, check when free, call cheap bets, else fold. */
    private void bot(int i) {
        Seat s = seats[i];
        long owed = curBet - s.bet;
        int a = Poker.rank(s.cards.get(0));
        int b = Poker.rank(s.cards.get(1));
        List<Integer> all = new ArrayList<>(board);
        all.addAll(s.cards);
        int strength = board.isEmpty() ? (a == b ? 2 : Math.min(a, b) >= 10 || Math.max(a, b) == 14 ? 1 : 0)
                : Math.min(2, Poker.category(Poker.best(all)));
        if (strength == 2 && raises < 2 && s.stack > owed) act(i, 'r', curBet + Math.max(minRaise, pot() / 2));
        else if (owed == 0 || strength >= 1 && owed <= s.stack / 4 || owed <= bb) act(i, 'c', -1);
        else act(i, 'f', -1);
    }

    private long pot() { return Arrays.stream(seats).mapToLong(s -> s == null ? 0 : s.total).sum(); }

    /** f = fold, c = check or call, r = raise to chips (bounded by the minimum raise and the stack). */
    private void act(int i, char a, long chips) {
        Seat s = seats[i];
        turnId++;
        long owed = curBet - s.bet;
        long to = Math.min(Math.max(chips, curBet + minRaise), s.bet + s.stack);
        if (a == 'r' && to > curBet && s.stack > owed) {
            pay(s, to - s.bet);
            minRaise = Math.max(minRaise, to - curBet);
            curBet = to;
            raises++;
            for (Seat o : seats) if (o != null) o.acted = false;
            all(str(s.allin ? "allin" : "raise", i, s.bet, s.stack));
        } else if (a == 'f') {
            s.folded = true;
            all(str("fold", i));
        } else {
            long before = s.stack;
            pay(s, owed);
            boolean allin = s.allin && owed > 0;
            all(str(allin ? "allin" : "call", i, allin ? s.bet : before - s.stack, s.stack));
        }
        s.acted = true;
        if (!s.folded) all(str("updateChips", i, s.stack, s.stack));
        advance(i);
    }

    private void advance(int from) {
        List<Seat> live = live();
        if (live.size() == 1) {
            award(live.get(0));
            return;
        }
        for (int k = 1; k <= size; k++) {
            Seat s = seats[(from + k) % size];
            if (s != null && s.in && !s.folded && !s.allin && (!s.acted || s.bet < curBet)) {
                turn = (from + k) % size;
                prompt(null);
                return;
            }
        }
        endRound();
    }

    /** Main and side pots from what each player put in: {amount, bits of the seats that may win it}. */
    private List<long[]> pots() {
        TreeSet<Long> levels = new TreeSet<>();
        long max = 0;
        for (Seat s : live()) {
            max = Math.max(max, s.total);
            if (s.allin && s.total > 0) levels.add(s.total);
        }
        if (max > 0) levels.add(max);
        List<long[]> pots = new ArrayList<>();
        long prev = 0;
        long sum = 0;
        for (long level : levels) {
            long[] p = new long[2];
            for (int i = 0; i < size; i++) {
                Seat s = seats[i];
                if (s == null || !s.in) continue;
                p[0] += Math.max(0, Math.min(s.total, level) - prev);
                if (!s.folded && s.total >= level) p[1] |= 1L << i;
            }
            pots.add(p);
            sum += p[0];
            prev = level;
        }
        if (!pots.isEmpty()) pots.get(pots.size() - 1)[0] += pot() - sum;
        return pots;
    }

    private String potMessage(String action) {
        List<Object> f = new ArrayList<>();
        for (long[] p : pots()) f.add(p[0]);
        f.add(0, f.size());
        return str(action, f.toArray());
    }

    /** The betting round is over: the pots, then the next street (all cards shown if at most one can still bet). */
    private void endRound() {
        turn = -1;
        all(potMessage("makePot"));
        int canAct = 0;
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Seat s = seats[i];
            if (s == null) continue;
            s.bet = 0;
            s.acted = false;
            if (!s.in || s.folded) continue;
            canAct += s.allin ? 0 : 1;
            shown.addAll(Arrays.asList(i, Poker.wire(s.cards.get(0)), Poker.wire(s.cards.get(1))));
        }
        if (canAct <= 1 && board.size() < 5 && !ranOut) {
            ranOut = true;
            all(str("allinwar", shown.toArray()));
        }
        int live = canAct;
        later(GameServer.setting("streetDelay", 900), () -> {
            if (board.size() == 5) {
                showdown();
                return;
            }
            List<Object> cards = new ArrayList<>();
            for (int k = board.isEmpty() ? 3 : 1; k > 0; k--) {
                board.add(deck.remove(0));
                cards.add(Poker.wire(board.get(board.size() - 1)));
            }
            all(str(board.size() == 3 ? "flop" : board.size() == 4 ? "street" : "river", cards.toArray()));
            curBet = 0;
            minRaise = bb;
            raises = 0;
            if (live <= 1) endRound();
            else advance(button);
        });
    }

    /** Each pot goes to the best hand among the seats that may win it; ties split it. A winner's entry carries its
     *  chips after the pot (the client reads the total and takes the stack it had), then the chips before the next pot. */
    private void showdown() {
        social.badBeat();
        List<long[]> pots = pots();
        for (int p = 0; p < pots.size(); p++) {
            long[] best = null;
            List<Integer> won = new ArrayList<>();
            List<long[]> hands = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if ((pots.get(p)[1] >> i & 1) == 0) continue;
                List<Integer> all = new ArrayList<>(board);
                all.addAll(seats[i].cards);
                long[] h = Poker.best(all);
                if (best == null || h[0] > best[0]) {
                    best = h;
                    won.clear();
                    hands.clear();
                }
                if (h[0] == best[0]) {
                    won.add(i);
                    hands.add(h);
                }
            }
            List<Object> f = new ArrayList<>(Arrays.asList(p, won.size()));
            long amount = pots.get(p)[0];
            for (int w = 0; w < won.size(); w++) {
                Seat s = seats[won.get(w)];
                long share = amount / won.size() + (w == 0 ? amount % won.size() : 0);
                s.stack += share;
                record(s, share, hands.get(w));
                f.addAll(Arrays.asList(won.get(w), s.stack, Poker.wire(s.cards.get(0)), Poker.wire(s.cards.get(1)),
                        Poker.describe(hands.get(w))));
            }
            all(str("winners", f.toArray()));
            if (p + 1 < pots.size()) all(chips());
        }
        finish();
    }

    private void award(Seat s) {
        long amount = pot();
        s.stack += amount;
        record(s, amount, null);
        all(str("defaultWinner", Arrays.asList(seats).indexOf(s), s.stack));
        finish();
    }

    private void record(Seat s, long amount, long[] best) {
        Account a = s.acct;
        if (a == null) return;
        s.won = true;
        social.won(s, amount);
        a.handsWon++;
        a.biggestPot = Math.max(a.biggestPot, amount);
        if (best != null && best[0] > a.bestScore) {
            a.bestScore = best[0];
            a.bestHand = Poker.describe(best);
        }
    }

    /** Chips and XP after the hand; players keep their stacks at the table until they leave. */
    private void finish() {
        running = false;
        turn = -1;
        turnId++;
        for (Seat s : seats) if (s != null) s.bet = 0;
        all(chips());
        for (Seat s : seats) {
            if (s == null || !s.in || s.leaving || s.acct == null) continue;
            int delta = s.won ? 5 : 2;
            s.acct.handsPlayed++;
            s.acct.xp += delta;
            if (s.conn != null) {
                s.conn.send(str("xpEarned", "{\"level\":" + s.acct.level() + ",\"xp\":" + s.acct.xp
                        + ",\"xpLevelEnd\":" + s.acct.level() * 100 + ",\"xpDelta\":" + delta + "}"));
            }
            points(s.acct);
        }
        // busted at a cash table: stood up
        for (int i = 0; i < size; i++) if (tourney == null && seats[i] != null && seats[i].acct != null && seats[i].stack == 0 && !seats[i].leaving) unseat(i);
        hand++;
        if (tourney == null || tourney.afterHand()) maybeStart();
    }

    /** The hand so far, for a player who (re)joined during it. */
    private void replay(Sfx.Conn c, int i) {
        if (!running) return;
        if (i >= 0 && seats[i].in) {
            c.send(str("replayHoles", i, Poker.wire(seats[i].cards.get(0)), Poker.wire(seats[i].cards.get(1))));
        }
        List<Object> f = new ArrayList<>();
        for (int k = 0; k < size; k++) if (seats[k] != null && seats[k].in && !seats[k].folded) f.add(k);
        c.send(str("replayPlayers", f.toArray()));
        f.clear();
        for (int card : board) f.add(Poker.wire(card));
        if (board.size() >= 3) c.send(str("replayCards", f.toArray()));
        c.send(potMessage("replayPots"));
        if (turn >= 0) prompt(c);
    }
}
