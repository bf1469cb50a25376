/*
 * Orders GameInfo objects by status timestamp, with larger, more recent values first.
 */
package com.meldelix.livepoker.oneonone.data;

import java.util.Comparator;

class RecentFirstComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        return compareTimestamps((GameInfo) object1, (GameInfo) object2);
    }

    /**
     * Compares with < and > instead of subtracting, so a large gap between longs cannot overflow
     * into the wrong sign. Example: 200 against 100 gives -1. Equal timestamps give 0, which keeps
     * a stable sort's earlier order.
     */
    public int compareTimestamps(GameInfo lhs, GameInfo rhs) {
        if (lhs.getStatusTimestamp() > rhs.getStatusTimestamp()) {
            return -1;
        } else if (lhs.getStatusTimestamp() < rhs.getStatusTimestamp()) {
            return 1;
        } else {
            return 0;
        }
    }

} // End of class RecentFirstComparator
