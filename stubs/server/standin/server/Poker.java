// The stand-in game server (part 6): the deck, the card tokens and the hand evaluator.
package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** Cards are ints 0..51: rank = c / 4 + 2 (2..14, ace 14), suit = c % 4 (0 d, 1 h, 2 s, 3 c). */
final class Poker {
    static final String[] NAMES = {"HighCard", "Pair", "TwoPair", "Trips", "Straight", "Flush",
            "FullHouse", "Quads", "StraightFlush", "RoyalFlush"};

    private Poker() {
    }

    static int rank(int c) { return c / 4 + 2; }

    /** Wire form: rank 1..13 (ace 1), then suit 0..3 (0 diamonds, 1 hearts, 2 spades, 3 clubs). */
    static String wire(int c) {
        int r = rank(c);
        return (r == 14 ? 1 : r) + "%" + (c % 4);
    }

    /** Text form, e.g. "Ah" or "Td". */
    static String text(int c) { return "23456789TJQKA".charAt(rank(c) - 2) + "" + "dhsc".charAt(c % 4); }

    static List<Integer> deck(Random rnd) {
        List<Integer> d = new ArrayList<>();
        for (int i = 0; i < 52; i++) {
            d.add(i);
        }
        Collections.shuffle(d, rnd);
        return d;
    }

    /** Best five of the given cards: {score, c1..c5}; score = category << 20 | ranks. */
    static long[] best(List<Integer> cards) {
        long[] best = null;
        int n = cards.size();
        int[] idx = new int[5];
        for (idx[0] = 0; idx[0] < n; idx[0]++)
            for (idx[1] = idx[0] + 1; idx[1] < n; idx[1]++)
                for (idx[2] = idx[1] + 1; idx[2] < n; idx[2]++)
                    for (idx[3] = idx[2] + 1; idx[3] < n; idx[3]++)
                        for (idx[4] = idx[3] + 1; idx[4] < n; idx[4]++) {
                            int[] five = new int[5];
                            for (int i = 0; i < 5; i++) five[i] = cards.get(idx[i]);
                            long[] s = score(five);
                            if (best == null || s[0] > best[0]) best = s;
                        }
        return best;
    }

    private static long[] score(int[] five) {
        int[] count = new int[15];
        boolean flush = true;
        for (int c : five) {
            count[rank(c)]++;
            flush &= c % 4 == five[0] % 4;
        }
        Integer[] order = new Integer[5];
        for (int i = 0; i < 5; i++) order[i] = five[i];
        java.util.Arrays.sort(order, (a, b) -> count[rank(b)] != count[rank(a)]
                ? count[rank(b)] - count[rank(a)] : rank(b) - rank(a));
        int top = rank(order[0]);
        int distinct = 0;
        for (int r = 2; r <= 14; r++) if (count[r] > 0) distinct++;
        boolean straight = distinct == 5 && (top - rank(order[4]) == 4
                || (top == 14 && rank(order[1]) == 5));
        if (straight && top == 14 && rank(order[1]) == 5) {
            top = 5;
            Integer ace = order[0];
            System.arraycopy(order, 1, order, 0, 4);
            order[4] = ace;
        }
        int c0 = count[rank(order[0])];
        int c1 = count[rank(order[c0])];
        int cat = straight && flush ? 8 : c0 == 4 ? 7 : c0 == 3 && c1 == 2 ? 6 : flush ? 5
                : straight ? 4 : c0 == 3 ? 3 : c0 == 2 && c1 == 2 ? 2 : c0 == 2 ? 1 : 0;
        long s = cat;
        for (int i = 0; i < 5; i++) s = s << 4 | (straight ? (i == 0 ? top : 0) : rank(order[i]));
        long[] r = new long[6];
        r[0] = s;
        for (int i = 0; i < 5; i++) r[i + 1] = order[i];
        return r;
    }

    static int category(long[] best) { return (int) (best[0] >> 20); }

    /** "HandName:Ah Kd Qs Jc Th" as the winners message carries it. */
    static String describe(long[] best) {
        int cat = category(best);
        StringBuilder sb = new StringBuilder(NAMES[cat == 8 && rank((int) best[1]) == 14 ? 9 : cat]).append(':');
        for (int i = 1; i <= 5; i++) sb.append(i > 1 ? " " : "").append(text((int) best[i]));
        return sb.toString();
    }
}
