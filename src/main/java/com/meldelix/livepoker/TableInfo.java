/*
 * Describes one poker table built from room variables by fromRoomParams: blinds, buy-in, fees,
 * size, game and table type, and a turn timeout reduced to one of two values. It also holds
 * seat-occupant and initial-seating maps supplied by the caller, plus a PlayerSeats set later
 * through setSeats. setSeats copies seat indexes from the initial seating onto the matching
 * players. getSeatedCount, removePlayer and getPlayerByName dereference seats directly, so they
 * need setSeats to have been called first.
 */
package com.meldelix.livepoker;

import android.util.SparseIntArray;

import com.meldelix.livepoker.smartfox.SmartfoxXmlHelper;

import java.util.Map;

public class TableInfo {
    public static final int SHORT_TURN_TIMEOUT = 7;
    public static final int LONG_TURN_TIMEOUT = 14;
    
    /**
     * Maps table size to the minimum number of players: 5 seats need 3 and 9 seats need 5. Other
     * sizes have no entry and read as 0. setMinPlayersBySize replaces the whole table.
     */
    private static SparseIntArray MIN_PLAYERS_BY_SIZE = new SparseIntArray(2);
    static {
        MIN_PLAYERS_BY_SIZE.append(5, 3);
        MIN_PLAYERS_BY_SIZE.append(9, 5);        
    }
    
    private int tableId;

    private long maxBuyIn;
    private int maxPlayers;
    private long bigBlind;
    private long smallBlind;
    private long hostFee;
    private long entryFee;
    private GameType gameType;
    private int numberOfPlayers;
    private TableType tableType;
    private int turnTimeout;
    
    private Map<Integer, String> seatOccupants;
    private Map<Integer,String> initialSeating;

    private PlayerSeats seats;
    private ZPlayer currentPlayer;
    
    public static TableInfo fromRoomParams(int tableId, SmartfoxXmlHelper variables, Map<Integer,String> seatOccupants, Map<Integer,String> initialSeating) {
        TableInfo table = new TableInfo();
        table.tableId = tableId;
        table.maxBuyIn         = variables.getLongVariable("maxBuyin");
        table.maxPlayers       = variables.getIntVariable("maxPlayers");
        table.gameType         = GameType.fromName(variables.getVariable("gameType"));
        // Fees are read only for tournaments; for other game types they stay 0.
        if (table.gameType == GameType.TOURNAMENT) {
            table.hostFee          = variables.getLongVariable("hostFee");
            table.entryFee         = variables.getLongVariable("entryFee");
        }
        table.bigBlind         = variables.getLongVariable("bigBlind");
        table.numberOfPlayers  = variables.getIntVariable("numberOfPlayers");
        table.tableType        = TableType.fromName(variables.getVariable("tableType"));
        table.smallBlind       = variables.getLongVariable("smallBlind");
        
        table.seatOccupants   = seatOccupants;
        table.initialSeating = initialSeating;
        
        // default when the room has no turnTimeout variable
        table.turnTimeout = LONG_TURN_TIMEOUT;
        
        String turnTimeoutVar = variables.getVariable("turnTimeout");
        if (turnTimeoutVar != null) {
            // The variable is read as an int only after its string form is confirmed present.
            // Values up to 10 give the short timeout and larger ones give the long timeout, so 10
            // gives 7 and 15 gives 14.
            int timeoutIndex = variables.getIntVariable("turnTimeout");

            if (timeoutIndex <= 10) {
                table.turnTimeout = SHORT_TURN_TIMEOUT;
            } else {
                table.turnTimeout = LONG_TURN_TIMEOUT;
            }
        }
        
        return table;
    }
    
    public int getTableId() {
        return tableId;
    }
    
    public long getMinBuyIn() {
        // The minimum buy-in is ten big blinds, so a bigBlind of 200 gives 2000.
        return getBigBlind() * 10L;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public GameType getGameType() {
        return gameType;
    }

    public long getBigBlind() {
        return bigBlind;
    }
    
    
    public long getHostFee() {
        return hostFee;
    }

    public long getEntryFee() {
        return entryFee;
    }
    
    public long getStake() {
        return getBigBlind();
    }

    public String getSeatOccupant(Integer seat) {
        return seatOccupants.get(seat);
    }
    
    public int getPlayerCount() {
        // Before setSeats, this is the room's numberOfPlayers; afterwards it is the number of
        // entries in the seat map.
        return seats != null ? seats.size() : numberOfPlayers;
    }
    
    public TableType getTableType() {
        return tableType;
    }
    
    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSeats(PlayerSeats seats) {
        this.seats = seats;
        applySeating();
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    public int getTurnTimeout() {
        return turnTimeout;
    }

    /**
     * Whether the table uses the short turn timeout.
     */
    public boolean isShortTurn() {
        return turnTimeout == SHORT_TURN_TIMEOUT;
    }
    
    public void setTurnTimeout(int turnTimeout) {
        this.turnTimeout = turnTimeout;
    }
    public boolean isFull() {
        // Uses getPlayerCount, so it follows the same seats-or-room source.
        return getPlayerCount() == getMaxPlayers();
    }
    
    public static void setMinPlayersBySize(SparseIntArray minPlayersBySize) {
        MIN_PLAYERS_BY_SIZE = minPlayersBySize;
    }
    
    public boolean hasEnoughPlayers() {
        // A size with no entry gives 0, which means no minimum. For example, maxPlayers 9 with 4
        // players gives false, and with 5 players gives true.
        int minPlayerCount = MIN_PLAYERS_BY_SIZE.get(getMaxPlayers());
        return minPlayerCount == 0 || getPlayerCount() >= minPlayerCount;
    }

    public int getSeatedCount() {
        return seats.countSeatedPlayers();
    }

    public ZPlayer getPlayerAt(int seat) {
        ZPlayer player = null;
        // Returns null when seats is unset; any exception from the lookup is printed and null is
        // returned.
        try {
            if (seats != null) {
                player = seats.getPlayer(seat);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        return player;
    }
    
    public void addPlayer(ZPlayer player) {
        // When seats is unset or player is null, nothing is added and nothing is reported.
        if (seats != null && player != null) {
            seats.addPlayer(player);
        }
    }

    public void setCurrentPlayer(ZPlayer currentPlayer) {
        this.currentPlayer = currentPlayer;
    }

    public void removePlayer(int seat) {
        seats.removePlayer(seat);
    }
    
    /**
     * The string is matched against players' social ids, not display names.
     */
    public ZPlayer getPlayerByName(String seat) {
        return seats.findPlayer(seat);
    }
    
    public ZPlayer getPlayerByInitialSeat(int level) {
        // initialSeating maps a seat index to a social id, and that id is then looked up among the
        // parsed players.
        String seat = initialSeating.get(Integer.valueOf(level));
        return seat != null ? seats.findPlayer(seat) : null;
    }
    
    public boolean isCurrentPlayer(ZPlayer player) {
        if (player == null) throw new NullPointerException();
        
        // Compares by reference: only the exact instance passed to setCurrentPlayer matches.
        return currentPlayer == player;
    }

    public boolean hasCurrentPlayer() {
        return currentPlayer != null;
    }

    public void removeSeatOccupant(Integer seat) {
        seatOccupants.remove(seat);
    }
    
    public void addSeatOccupants(Map<Integer, String> occupants) {
        seatOccupants.putAll(occupants);
    }

    private void applySeating() {
        if (initialSeating != null && seats != null) {
            // Each entry's key becomes the seat index of the player whose social id equals the
            // entry's value. Entries with no matching player are skipped.
            // PlayerSeats.findPlayerBySeat later matches against these indexes.
            for (Map.Entry<Integer, String> seat : initialSeating.entrySet()) {
                ZPlayer player = seats.findPlayer(seat.getValue());
                if (player != null) {
                    player.setSeatIndex(seat.getKey().intValue());
                }
            }
        }
    }
}
