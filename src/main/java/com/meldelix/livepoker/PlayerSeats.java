/*
 * Keeps the players of a table in a map keyed by each player's level, built from a flat string
 * array of serialized players. The two parsers differ in how many leading entries they skip (4 or
 * 5) and in which ZPlayer deserializer they call, and both assume 23 entries per player. Lookups
 * go by map key, by social id or by each player's own seat index. Adding a player on a key that is
 * already taken replaces the earlier player and logs an error.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.util.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerSeats {
    private Map<Integer, ZPlayer> playersBySeat;

    public static PlayerSeats parseSeats(String[] params) {
        PlayerSeats result = new PlayerSeats();
        result.playersBySeat = new HashMap<Integer, ZPlayer>();
        
        // Integer division drops a trailing partial record. For example, 50 entries give (50 - 4)
        // / 23 = 2 players.
        int numPlayers = (params.length - 4) / 23;
        for (int j = 0; j < numPlayers; ++j) {
            result.addPlayer(ZPlayer.fromSerialized(params, j));
        }
        
        return result;
    }

    public static PlayerSeats parseSeatsAfterHeader(String[] params) {
        PlayerSeats result = new PlayerSeats();
        result.playersBySeat = new HashMap<Integer, ZPlayer>();
        
        // This skips one more leading entry than parseSeats, so 51 entries give (51 - 5) / 23 = 2
        // players.
        int numPlayers = (params.length - 5) / 23;
        for (int j = 0; j < numPlayers; ++j) {
            result.addPlayer(ZPlayer.fromSerializedAlt(params, j));
        }
        
        return result;
        
    }
    
    public int countSeatedPlayers() {
        // counts seats filled contiguously from seat 0
        int count = 0;
        // The loop stops at the first missing key. Keys 0, 1 and 3 give 2, while size() gives 3.
        while (getPlayer(count) != null) {
            count++;
        }
        return count;
    }
    
    public int size() {
        return playersBySeat.size();
    }
    
    public ZPlayer getPlayer(int index) {
        ZPlayer player;
        player = playersBySeat.get(index);

        return player;
    }

    void addPlayer(ZPlayer player) {
        ZPlayer old;
        // put returns the value previously stored under that level. A non-null result means that
        // earlier player is no longer in the map.
        old = playersBySeat.put(player.getLevel(), player);
        if (old != null) {
            AppLog.logError("SitStructure", "When adding player, " + (player == null ? null : player.getDisplayName()) + ", our app kicked out player, " + old.getDisplayName() + ", on seat " + player.getLevel(), new Exception("Error in SitStructure.addPlayer"));
        }
    }

    void removePlayer(int index) {
        playersBySeat.remove(Integer.valueOf(index));
    }
    
    /**
     * Scans every player linearly and compares social ids with equals; it returns null when none
     * matches. In debug builds it also gathers each scanned id and name into one string for the
     * log.
     */
    ZPlayer findPlayer(String playerId) {
        ZPlayer player;
        StringBuilder sb = null;
        if (AppLog.DEBUG_BUILD) {
            sb = new StringBuilder(128);
        }
        
        Iterator<ZPlayer> plIt = playersBySeat.values().iterator();
        while (plIt.hasNext()) {
            player = plIt.next();
            if (sb != null) {
                sb.append(player.getSocialId()).append(",").append(player.getDisplayName()).append(", ");
            }
            if (player.getSocialId().equals(playerId)) {
                if (AppLog.DEBUG_BUILD) {
                    AppLog.logDebug("SitStructure", "In findPlayer for " + playerId + " in players, " + sb);
                }
                return player;
            }
        }
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug("SitStructure", "In findPlayer for " + playerId + " in players, " + sb);
        }
        player = null;
        return player;
    }

    
    /**
     * This matches on the player's seat index rather than the map key, which is the level.
     * TableInfo.applySeating is what sets that seat index from the initial seating.
     */
    ZPlayer findPlayerBySeat(int seat) {
        Iterator<ZPlayer> plIt = playersBySeat.values().iterator();
        while (plIt.hasNext()) {
            ZPlayer player;
            player = plIt.next();
            if (player.getSeatIndex() == seat) {
                return player;
            }
        }
        return null;
    }
}
