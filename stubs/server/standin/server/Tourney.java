// The stand-in game server (part 11): Sit & Go and shootout-round tables: entry, rising blinds, places and prizes.
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** A table's tournament: its own chips, the blinds rising every few hands, played until one player is left. */
final class Tourney {
    /** Big blinds by level (small blind = half); past the end they double. */
    private static final long[] BLINDS = {20, 30, 50, 100, 150, 200, 300, 400, 600, 1000};
    /** Tournament chips each player starts with. */
    static final long STACK = 1500;
    private static final String[] BOTS = {"Finn", "Gus", "Hana", "Ivy", "Jon", "Kim", "Lea", "Max", "Ned"};
    private static final AtomicInteger NEXT_BOT = new AtomicInteger(950000);

    final Table t;
    /** Sit & Go: the entry fee (the host fee, a tenth, comes on top); shootout: the buy-in of round 1. */
    final long fee;
    /** 0 for a Sit & Go, else the shootout round. */
    final int round;
    private final Map<Account, Long> paid = new HashMap<>();
    private boolean started, over;
    private int hands, level;

    private Tourney(Table t, long fee, int round) {
        this.t = t;
        this.fee = fee;
        this.round = round;
        for (Table.Seat s : t.seats) if (s != null) s.stack = STACK;
    }

    static String notEnough(long fee, long chips) {
        return "%xt%notEnoughChipsForBuyin%-1%{\"fee\":" + fee + ",\"chips\":" + chips + "}%";
    }

    /** hyperFindSitNGo (entryFee = the TABLELIST entry's fee, a tenth) and findRoom with gameType Tournament (buyin);
     *  the shootout's requests go on to Shootout. */
    static boolean request(Sfx sfx, Sfx.Conn c, Account a, String cmd, Map<String, String> v) {
        boolean find = cmd.equals("findRoom") && "Tournament".equals(v.get("gameType"));
        if (!find && !cmd.equals("hyperFindSitNGo")) return Shootout.request(sfx, c, a, cmd, v);
        long want = Sfx.num(v.get(find ? "buyin" : "entryFee"), 0) * (find ? 1 : 10);
        long fee = -1;
        for (long f : WebApi.SITNGO_FEES) if (fee < 0 || f <= want) fee = f;
        if (a.chips < fee + fee / 10) c.send(notEnough(fee + fee / 10, a.chips));
        else sfx.moveTo(c, find(sfx, Sfx.num(v.get("maxPlayers"), 5) == 9 ? 9 : 5, fee, 0, v.getOrDefault("speed", "fast")));
        return true;
    }

    /** A table of these terms that no player has sat at yet, else a new one. */
    static Table find(Sfx sfx, int size, long fee, int round, String speed) {
        for (Table x : sfx.tables.values()) {
            Tourney y = x.tourney;
            if (y != null && y.round == round && y.fee == fee && x.size == size && x.speed.equalsIgnoreCase(speed)
                    && y.open(null) && y.paid.isEmpty()) return x;
        }
        Table x = new Table(sfx, sfx.nextRoom.incrementAndGet(), size, BLINDS[0] / 2, BLINDS[0], speed);
        x.tourney = new Tourney(x, fee, round);
        sfx.tables.put(x.id, x);
        return x;
    }

    /** The room variables of a tournament table. */
    Object[] vars(Object[] v) {
        List<Object> l = new ArrayList<>(List.of(v));
        l.set(l.indexOf("gameType") + 1, round > 0 ? "Shootout" : "Tournament");
        l.addAll(List.of("entryFee", fee, "hostFee", round > 0 ? 0 : fee / 10));
        return l.toArray();
    }

    /** Players still in; initTourney carries it before the seats. */
    int left() {
        int n = 0;
        for (Table.Seat s : t.seats) if (s != null && !s.leaving && (s.stack > 0 || !started)) n++;
        return n;
    }

    /** Whether a can sit: before the first hand, and at the round its shootout has reached. */
    boolean open(Account a) { return !started && !over && (a == null || round == 0 || a.shootRound == round); }

    long cost() { return round == 0 ? fee + fee / 10 : round == 1 ? fee : 0; }

    /** Charges the entry and gives the tournament's chips. */
    long buyIn(Account a) {
        paid.put(a, a.take(cost()));
        if (round > 0) a.shootPlayed = System.currentTimeMillis();
        t.points(a);
        return STACK;
    }

    /** Stand-in players take the empty seats, and the tournament can start. */
    void fill() {
        for (int k = 0; k < t.size; k++) {
            if (t.seats[k] != null) continue;
            Table.Seat s = t.seats[k] = new Table.Seat();
            int n = NEXT_BOT.incrementAndGet();
            s.name = BOTS[n % BOTS.length];
            s.sid = "24:" + n;
            s.stack = STACK;
            t.all(t.str("sitJoined", t.fields(k, true)));
        }
    }

    /** Before each hand: the blind level (every 4 hands fast, else 6); false once it is over. */
    boolean deal() {
        if (over) return false;
        started = true;
        int lv = hands++ / (t.speed.equalsIgnoreCase("fast") ? 4 : 6);
        if (lv != level) {
            level = lv;
            t.bb = lv < BLINDS.length ? BLINDS[lv] : BLINDS[BLINDS.length - 1] << (lv - BLINDS.length + 1);
            t.sb = t.bb / 2;
            t.all(t.str("bC", t.bb));
        }
        return true;
    }

    /** After each hand: those left without chips go out, the one who had less before the hand in the worse place. */
    boolean afterHand() {
        List<Integer> out = new ArrayList<>();
        int alive = 0;
        for (int k = 0; k < t.size; k++) {
            Table.Seat s = t.seats[k];
            if (s == null || s.leaving) continue;
            if (s.stack > 0) alive++;
            else out.add(k);
        }
        out.sort(Comparator.comparingLong(k -> t.seats[k].total));
        for (int n = 0; n < out.size(); n++) {
            int k = out.get(n);
            result(t.seats[k], alive + out.size() - n);
            t.all(t.str("userLost", k));
            t.seats[k] = null;
        }
        for (Table.Seat s : t.seats) if (s != null && alive == 1 && s.stack > 0) result(s, 1);
        boolean human = false;
        for (Table.Seat s : t.seats) human |= s != null && s.acct != null && !s.leaving;
        over |= !human;
        return !over;
    }

    /** A seated player leaves: before the first hand the entry comes back, later it is a place. */
    void quit(int i) {
        Table.Seat s = t.seats[i];
        if (over) return;
        if (!started) {
            Long back = paid.remove(s.acct);
            s.acct.give(back == null ? 0 : back);
            return;
        }
        result(s, left());
        over = true;
        for (Table.Seat o : t.seats) over &= o == null || o == s || o.acct == null || o.leaving;
    }

    /** The player's place: tover (place, text; a shootout's: the prize), the prize, and the shootout's next state. */
    private void result(Table.Seat s, int place) {
        over |= place == 1;
        Account a = s.acct;
        if (a == null) return;
        long pool = fee * t.size;
        long prize = round > 0 ? (place == 1 ? Shootout.PAYOUTS[round - 1] : 0)
                : place == 1 ? pool / 2 : place == 2 ? pool * 3 / 10 : place == 3 ? pool / 5 : 0;
        a.give(prize);
        if (a.table == t) a.table = null;
        String text = round > 0 ? Long.toString(prize) : "You finished in place " + place + (prize > 0 ? " and won " + prize + " chips" : "");
        if (s.conn != null) s.conn.send(t.str("tover", place, text));
        t.points(a);
        if (round > 0) Shootout.result(a, round, place == 1, s.conn);
    }
}
