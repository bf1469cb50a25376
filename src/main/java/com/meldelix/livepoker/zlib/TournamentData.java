/*
 * Holds a tournament definition read from a server JSON object: buy-in, id, idVersion,
 * last-modified string, round count, and three lists. The lists are the payouts (a list of lists
 * of amounts), the players and the winner counts. In the JSON constructor, a missing key falls
 * back to 0, an empty string or an empty list. A present key of the wrong shape aborts with
 * StateException, for example a payouts entry that is not an array. The no-argument constructor
 * leaves every field null until the setters fill them in.
 */
package com.meldelix.livepoker.zlib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateException;

public class TournamentData {

    private Long buyin;
    private Integer id;
    private Integer idVersion;
    private String lastModified;
    private ArrayList<ArrayList<Long>> payouts;
    private ArrayList<Integer> players;
    private Integer rounds;
    private ArrayList<Integer> winnerCount;

    /**
     * Builds an empty object: every field, the three lists included, stays null until its setter
     * is called.
     */
    public TournamentData() {
    }

    public TournamentData(JSONObject data) {
        try {
            buyin    = data.has("buyin") ? data.getLong("buyin") : 0L;
            id  = data.has("id") ? data.getInt("id") : 0;
            // Read from the camelCase key idVersion, unlike the underscored keys last_modified and
            // winner_count; renaming it on either side breaks the match and yields 0.
            idVersion  = data.has("idVersion") ? data.getInt("idVersion"): 0;
            lastModified  = data.has("last_modified") ? data.getString("last_modified") : "";
            // Each element of payouts must itself be an array, and the nesting order is kept. For
            // example, [[100,50],[200]] becomes two inner lists of sizes 2 and 1, and
            // payouts.get(1).get(0) is 200.
            payouts = new ArrayList<ArrayList<Long>>();
            if(data.has("payouts")) {
                JSONArray jsonPayouts = data.getJSONArray("payouts");
                for (int i = 0; i < jsonPayouts.length(); i++ ) {
                    JSONArray jsonSinglePayout = jsonPayouts.getJSONArray(i);
                    ArrayList<Long> tempArray = new ArrayList<Long>();
                    for(int j = 0; j < jsonSinglePayout.length(); j++) {
                        tempArray.add(jsonSinglePayout.getLong(j));
                    }
                    payouts.add(tempArray);
                }
            }
            // As with payouts and winnerCount, the list is created before the key check, so an
            // absent key still leaves an empty list, never null.
            players = new ArrayList<Integer>();
            if(data.has("players")) {
                JSONArray jsonPlayers = data.getJSONArray("players");
                for (int i = 0; i < jsonPlayers.length(); i++ ) {
                    players.add(jsonPlayers.getInt(i));
                }
            }
            rounds  = data.has("rounds") ? data.getInt("rounds") : 0;
            winnerCount = new ArrayList<Integer>();
            if(data.has("winner_count")) {
                JSONArray jsonWinner = data.getJSONArray("winner_count");
                for (int i = 0; i < jsonWinner.length(); i++ ) {
                    winnerCount.add(jsonWinner.getInt(i));
                }
            }
        }
        catch(JSONException e) {
            // StateException is thrown without a throws clause, so it is unchecked; the whole
            // object is abandoned rather than returned with some fields unset.
            throw new StateException(e);
        }
    }

    /**
     * Getters/Setters
     */

    public Long getBuyin() {
        return buyin;
    }

    public void setBuyin(Long buyin) {
        this.buyin = buyin;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdVersion() {
        return idVersion;
    }

    public void setIdVersion(Integer idVersion) {
        this.idVersion = idVersion;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public ArrayList<ArrayList<Long>> getPayouts() {
        return payouts;
    }

    /**
     * Stores the caller's nested list itself, so later changes to it or to its inner lists show
     * through getPayouts.
     */
    public void setPayouts(ArrayList<ArrayList<Long>> payouts) {
        this.payouts = payouts;
    }

    public ArrayList<Integer> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Integer> players) {
        this.players = players;
    }

    public Integer getRounds() {
        return rounds;
    }

    public void setRounds(Integer rounds) {
        this.rounds = rounds;
    }

    public ArrayList<Integer> getWinnerCount() {
        return winnerCount;
    }

    public void setWinnerCount(ArrayList<Integer> winnerCount) {
        this.winnerCount = winnerCount;
    }
}
