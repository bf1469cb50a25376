// The stand-in game server (part 2): one player's account, kept in memory while the server runs.
package standin.server;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Account {
    final String uid;
    String snid;
    String name;
    final Set<String> friends = ConcurrentHashMap.newKeySet();
    /** Players who asked this one to be buddies (uids). */
    final Set<String> buddyAsks = ConcurrentHashMap.newKeySet();
    /** Shootout: the round to play next (1..3), rounds won in it, when a round was last played. */
    int shootRound = 1, shootWon;
    long shootPlayed;
    final String presenceKey;
    boolean fresh = true;
    long chips;
    int xp;
    int handsPlayed;
    int handsWon;
    long biggestPot;
    long bestScore = -1;
    String bestHand;
    /** Web API (parts 14-20): secured-guest login, avatar, gold, and what the other commands keep. */
    String email, password;
    int avatar = 1;
    long gold;
    final Commands.Kept kept = new Commands.Kept();
    /** The table where this account holds a seat, if any. */
    volatile Table table;

    Account(String uid, String snid, String name, long chips, String presenceKey) {
        this.uid = uid;
        this.snid = snid;
        this.name = name;
        this.chips = chips;
        this.presenceKey = presenceKey;
    }

    /** The id the app compares seats with: "<snid>:<uid>". */
    String key() { return snid + ":" + uid; }

    int level() { return 1 + xp / 100; }

    /** Takes up to max chips off the account and returns what was taken. */
    synchronized long take(long max) {
        long t = Math.max(0, Math.min(max, chips));
        chips -= t;
        return t;
    }

    synchronized void give(long n) { chips += n; }

    public String name() { return name; }

    /** Chips on the account plus the stack at its table. */
    public long total() {
        Table t = table;
        return chips + (t == null ? 0 : t.stackOf(this));
    }
}
