/*
 * Mutable holder for one ongoing game: its id, opponent, whose turn it is, the latest status
 * message and its time, and flags for unread chat and whether the opponent is online.
 * GameList.fromJson fills it from server JSON, and the two comparators sort on its timestamp and
 * online flag.
 */
package com.meldelix.livepoker.oneonone.data;

public class GameInfo {

    private static final String LOG_TAG = "OOOGameInfo";
    private String gameId;
    private String opponentName;
    /**
     * May stay null when the server omits "uid"; getAllOpponentUids skips nulls, and such a game
     * is never marked online.
     */
    private String opponentUid;
    private boolean isMyTurn;
    private String statusMessage;
    /**
     * Stays 0 when the server timestamp fails to parse, so that game sorts after any game with a
     * positive timestamp under RecentFirstComparator.
     */
    private long statusTimestamp;
    private boolean hasNewChat;
    private boolean isOpponentOnline;

    public String getGameId() {
        return gameId;
    }

    public boolean isMyTurn() {
        return isMyTurn;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public String getOpponentUid() {
        return opponentUid;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public long getStatusTimestamp() {
        return statusTimestamp;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setMyTurn(boolean isMyTurn) {
        this.isMyTurn = isMyTurn;
    }

    public void setOpponentName(String opponentName) {
        this.opponentName = opponentName;
    }

    public void setOpponentUid(String opponentUid) {
        this.opponentUid = opponentUid;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setStatusTimestamp(long statusTimestamp) {
        this.statusTimestamp = statusTimestamp;
    }

    public boolean hasNewChatFlag() {
        return hasNewChat;
    }

    public void setNewChat(boolean val) {
        hasNewChat = val;
    }

    public boolean isOpponentOnlineFlag() {
        return isOpponentOnline;
    }

    public void setOpponentOnline(boolean val) {
        isOpponentOnline = val;
    }

    /**
     * The chat and online flags are left out of this text.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("mGameId=").append(this.gameId)
            .append(", mIsMyTurn=").append(this.isMyTurn)
            .append(", mOpponentName=").append(this.opponentName)
            .append(", mOpponentUid=").append(this.opponentUid)
            .append(", mStatusMessage=").append(this.statusMessage)
            .append(", mStatusTimestamp=").append(this.statusTimestamp);
        return sb.toString();
    }

}
