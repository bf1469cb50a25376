/*
 * Carries the parameters of a table join as a mutable bean tagged with a JoinMethod. The three
 * factories fill different subsets. create sets only the method. createLiveJoin sets LIVEJOIN with
 * a table id, seat and name. createDetailed sets the given method with size, password, buy-in,
 * seat and table id. Fields no factory sets (blinds, speed, turn timeout, minimum players, table
 * size and entry fee) stay 0 or null until a setter is called. The constructor is package-private,
 * so code outside the package goes through the factories.
 */
package com.meldelix.livepoker;

import com.meldelix.livepoker.LivePokerService.JoinMethod;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;

public class TableJoinRequest {
    private JoinMethod joinMethod;
    
    // LIVE JOIN
    private int tableId;
    private int seatIndex;
    private String tableName;
    
    /**
     * Filled only by createDetailed; the other factories leave it at 0.
     */
    private int maxPlayers;
    private int minPlayers;
    
    private String password;
    /**
     * Kept separate from maxPlayers and filled by no factory; it stays 0 unless setTableSize is
     * called.
     */
    private int tableSize;
    
    /**
     * buyIn, smallBlind, bigBlind and entryFee are longs, matching the long amounts TableInfo
     * reads from room variables.
     */
    private long buyIn;
    private long smallBlind;
    private long bigBlind;
    private TableSpeed tableSpeed;
    /**
     * Stored as given, with no reduction to the short or long values that TableInfo applies.
     */
    private int turnTimeout;
    
    private long entryFee;
    
    TableJoinRequest(JoinMethod joinMethod) {
        setJoinMethod(joinMethod);
    }
    
    // Creates a simple request for table
    public static TableJoinRequest create(JoinMethod joinMethod) {
        return new TableJoinRequest(joinMethod);
    }
    
    // Creates a live join request 
    public static TableJoinRequest createLiveJoin(int tableId, int seatIndex, String tableName) {
        // The method is fixed to LIVEJOIN whatever the caller wants. maxPlayers and buyIn stay 0,
        // and password stays null.
        TableJoinRequest req = new TableJoinRequest(JoinMethod.LIVEJOIN);
        req.setTableId(tableId);
        req.setSeatIndex(seatIndex);
        req.setTableName(tableName);
        return req;
    }
    
    // Creates a request with password, buy-in, seat and table
    public static TableJoinRequest createDetailed(JoinMethod joinMethod,
            int maxPlayers, String password, long buyIn, int seatIndex, int tableId) {
        // The arguments run maxPlayers, password, buyIn, seatIndex, tableId, so seat and table id
        // come last, unlike in createLiveJoin. tableName stays null here.
        TableJoinRequest req = new TableJoinRequest(joinMethod);
        req.setMaxPlayers(maxPlayers);
        req.setPassword(password);
        req.setBuyIn(buyIn);
        req.setSeatIndex(seatIndex);
        req.setTableId(tableId);
        return req;
    }
    
    public JoinMethod getJoinMethod() {
        return joinMethod;
    }

    public void setJoinMethod(JoinMethod joinMethod) {
        this.joinMethod = joinMethod;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(long buyIn) {
        this.buyIn = buyIn;
    }

    public int getTableSize() {
        return tableSize;
    }

    public void setTableSize(int tableSize) {
        this.tableSize = tableSize;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMinPlayers(int minPlayers) {
        this.minPlayers = minPlayers;
    }

    public long getSmallBlind() {
        return smallBlind;
    }

    public void setSmallBlind(long smallBlind) {
        this.smallBlind = smallBlind;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;
    }

    public TableSpeed getTableSpeed() {
        return tableSpeed;
    }

    public void setTableSpeed(TableSpeed tableSpeed) {
        this.tableSpeed = tableSpeed;
    }

    public int getTurnTimeout() {
        return turnTimeout;
    }

    public void setTurnTimeout(int turnTimeout) {
        this.turnTimeout = turnTimeout;
    }

    public long getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(long entryFee) {
        this.entryFee = entryFee;
    }
    
}
