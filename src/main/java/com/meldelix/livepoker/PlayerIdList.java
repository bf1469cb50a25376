/*
 * Reads a player count and that many player ids from a flat string array, then offers them as an
 * iterable list of longs with a sum and a size.
 */
package com.meldelix.livepoker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class PlayerIdList implements Iterable<Long> {
    private static final int COUNT_INDEX = 4;
    private static final int VALUES_OFFSET = 5;
    private Collection<Long> values;

    public static PlayerIdList parse(String[] associativeArray) {
        PlayerIdList result = new PlayerIdList();
        result.values = new ArrayList<Long>();

        // The count at index 4 and each id are parsed as doubles and then truncated. For example,
        // a count of "3.0" gives 3, and the ids are then read from indexes 5, 6 and 7.
        int numPlayers = Double.valueOf(associativeArray[COUNT_INDEX]).intValue();

        for (int i = 0; i < numPlayers; ++i) {
            long value = Double.valueOf(associativeArray[i + VALUES_OFFSET]).longValue();
            result.values.add(value);
        }
        
        return result;
    }

    public long sum() {
        long result = 0L;
        for (Long n : values) {
            result += n;
        }
        return result;
    }

    @Override
    public Iterator<Long> iterator() {
        return values.iterator();
    }

    public int size() {
        return values.size();
    }
    
}
