// The stand-in game server (part 12): the shootout: its config, each player's round, and a table for that round.
package standin.server;

import java.util.Map;

/** Three rounds of five-player tables; the winner of a round goes on to the next, the last round's winner is paid. */
final class Shootout {
    static final int ID = 1, VERSION = 1, ROUNDS = 3, SIZE = 5;
    static final long BUYIN = 2000;
    static final long[] PAYOUTS = {0, 0, 200000};
    private static final long MODIFIED = System.currentTimeMillis() / 1000;

    private Shootout() {
    }

    static boolean request(Sfx sfx, Sfx.Conn c, Account a, String cmd, Map<String, String> v) {
        switch (cmd) {
            case "getShootoutConfig":
                c.send(config());
                return true;
            case "getUserShootoutState":
                c.send(state(a));
                return true;
            case "pickRoom":
            case "findRoom":
                if (cmd.equals("findRoom") && !"Shootout".equals(v.get("gameType"))) return false;
                if (a.shootRound == 1 && a.chips < BUYIN) {
                    c.send(Tourney.notEnough(BUYIN, a.chips));
                    return true;
                }
                Table t = Tourney.find(sfx, SIZE, BUYIN, a.shootRound, "fast");
                if (cmd.equals("findRoom")) sfx.moveTo(c, t);
                else c.send("%xt%roomPicked%-1%" + t.id + "%");
                return true;
            default:
                return false;
        }
    }

    /** shootoutConfig; also pushed after each login: the client asks for it only back in a shootout server's lobby. */
    static String config() {
        return "%xt%shootoutConfig%-1%{\"shootout\":{\"id\":" + ID + ",\"idVersion\":" + VERSION + ",\"buyin\":" + BUYIN
                + ",\"payouts\":[[" + PAYOUTS[0] + "],[" + PAYOUTS[1] + "],[" + PAYOUTS[2] + "]],\"players\":[5,5,5],\"rounds\":"
                + ROUNDS + ",\"winner_count\":[1,1,1],\"last_modified\":\"" + MODIFIED + "\"}}%";
    }

    static String state(Account a) {
        Table t = a.table;
        return "%xt%userShootoutState%-1%{\"user\":{\"shootout_id\":" + ID + ",\"round\":" + a.shootRound + ",\"buyin\":" + BUYIN
                + ",\"won_count\":" + a.shootWon + ",\"skipped_rounds\":[],\"playing\":"
                + (t != null && t.tourney != null && t.tourney.round > 0 ? 1 : 0) + ",\"last_played\":\""
                + (a.shootPlayed == 0 ? "" : Long.toString(a.shootPlayed / 1000)) + "\"}}%";
    }

    /** A round won moves the player on; a round lost, or the last one won, starts the shootout again. */
    static void result(Account a, int round, boolean won, Sfx.Conn c) {
        a.shootRound = won && round < ROUNDS ? round + 1 : 1;
        a.shootWon = a.shootRound == 1 ? 0 : a.shootWon + 1;
        if (c != null) c.send(state(a));
    }
}
