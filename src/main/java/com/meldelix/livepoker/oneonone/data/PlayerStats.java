/*
 * Serializable counts of games played, games won and chips won for a player, built either directly
 * or from a JSON object in which each missing key counts as zero.
 */
package com.meldelix.livepoker.oneonone.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStats implements Serializable {

    private static final long serialVersionUID = 1L;
	int gamesPlayed;
    int gamesWon;
    long chipsWon;

    public PlayerStats() {
    }

    public PlayerStats(int gamesPlayed, int gamesWon, long chipsWon) {
        this.gamesPlayed = gamesPlayed;
        this.gamesWon = gamesWon;
        this.chipsWon = chipsWon;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public int getGamesWon() {
        return gamesWon;
    }

    public void setGamesWon(int gamesWon) {
        this.gamesWon = gamesWon;
    }

    public long getChipsWon() {
        return chipsWon;
    }

    public void setChipsWon(long chipsWon) {
        this.chipsWon = chipsWon;
    }

    /**
     * Each key is optional, but a present non-numeric value makes getInt or getLong throw
     * JSONException. Example: {"gamesWon":3} gives (0, 3, 0). Nothing checks that gamesWon stays
     * at or below gamesPlayed.
     */
    public static PlayerStats fromJson(JSONObject objStats) throws JSONException {
        int gamesPlayed = objStats.has("gamesPlayed") ? objStats.getInt("gamesPlayed") : 0;
        int gamesWon = objStats.has("gamesWon") ? objStats.getInt("gamesWon") : 0;
        // Read through getLong, so values across the long range come through
        // unchanged.
        long chipsWon = objStats.has("chipsWon") ? objStats.getLong("chipsWon") : 0;

        return new PlayerStats(gamesPlayed, gamesWon, chipsWon);
    }

}
