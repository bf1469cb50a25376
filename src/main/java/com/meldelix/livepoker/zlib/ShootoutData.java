/*
 * Holds one shootout's state, read from a server JSON object: buy-in, last-played string, playing
 * value, round, shootout id, won count and the list of skipped round numbers. In the JSON
 * constructor, a missing key falls back to 0, an empty string or an empty list. A key that is
 * present but of the wrong type aborts construction with StateException. The no-argument
 * constructor leaves every field null until the setters fill them in.
 */
package com.meldelix.livepoker.zlib;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StateException;

public class ShootoutData {

    private Long buyin;
    private String lastPlayed;
    private Integer playing;
    private Integer round;
    private Integer shootoutId;
    private ArrayList<Integer> skippedRounds;
    private Integer wonCount;

    /**
     * Builds an empty object: every field, skippedRounds included, stays null, so each getter
     * returns null until its setter is called.
     */
    public ShootoutData() {
    }

    public ShootoutData(JSONObject data) {
        try {
            buyin    = data.has("buyin") ? data.getLong("buyin") : 0L;
            lastPlayed  = data.has("last_played") ? data.getString("last_played") : "";
            playing  = data.has("playing") ? data.getInt("playing"): 0;
            round  = data.has("round") ? data.getInt("round") : 0;
            shootoutId  = data.has("shootout_id") ? data.getInt("shootout_id") : 0;
            wonCount  = data.has("won_count") ? data.getInt("won_count") : 0;
            // The list is created before the key check, so a missing skipped_rounds key still
            // gives an empty list and never null.
            skippedRounds = new ArrayList<Integer>();
            if(data.has("skipped_rounds")) {
                JSONArray jsonArray = data.getJSONArray("skipped_rounds");
                for (int i = 0; i < jsonArray.length(); i++ ) {
                    skippedRounds.add(jsonArray.getInt(i));
                }
            }
        }
        catch(JSONException e) {
            // StateException is thrown here without a throws clause, so it is unchecked; callers
            // get a failure instead of a half-filled object.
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

    public String getLastPlayed() {
        return lastPlayed;
    }

    public void setLastPlayed(String lastPlayed) {
        this.lastPlayed = lastPlayed;
    }

    public Integer getPlaying() {
        return playing;
    }

    public void setPlaying(Integer playing) {
        this.playing = playing;
    }

    public Integer getRound() {
        return round;
    }

    public void setRound(Integer round) {
        this.round = round;
    }

    public Integer getShootoutId() {
        return shootoutId;
    }

    public void setShootoutId(Integer shootoutId) {
        this.shootoutId = shootoutId;
    }

    public ArrayList<Integer> getSkippedRounds() {
        return skippedRounds;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getSkippedRounds.
     */
    public void setSkippedRounds(ArrayList<Integer> skippedRounds) {
        this.skippedRounds = skippedRounds;
    }

    public Integer getWonCount() {
        return wonCount;
    }

    public void setWonCount(Integer wonCount) {
        this.wonCount = wonCount;
    }
}
