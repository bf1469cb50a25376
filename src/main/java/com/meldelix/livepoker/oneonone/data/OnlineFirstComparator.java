/*
 * Orders GameInfo objects so that games with an online opponent come before offline ones, and
 * treats two games with the same status as equal. GameList relies on that tie to keep its earlier
 * recent-first order.
 */
package com.meldelix.livepoker.oneonone.data;

import java.util.Comparator;

class OnlineFirstComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        return compareOnlineStatus((GameInfo) object1, (GameInfo) object2);
    }

    /**
     * XOR is true only when the two statuses differ; an online lhs then returns -1, which puts it
     * first. The raw Comparator casts, so a non-GameInfo argument throws ClassCastException.
     */
    public int compareOnlineStatus(GameInfo lhs, GameInfo rhs) {
        boolean online1 = lhs.isOpponentOnlineFlag();
        boolean online2 = rhs.isOpponentOnlineFlag();

        if (online1 ^ online2) {
            if (online1) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

} // End of class OnlineFirstComparator
