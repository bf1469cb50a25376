/*
 * Reads jackpot, minimum hand, minimum stake, max rake and three percentage settings from a JSON
 * object given as an argument-array element. It uses per-key defaults for anything the JSON lacks,
 * and exposes the results through plain getters.
 */
package com.meldelix.livepoker.smartfox;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartFoxTableSettings {

    private static final int DEFAULT_LEVEL = 4;
    private static final long DEFAULT_JACKPOT = 0;
    private static final String DEFAULT_MIN_HAND = "Aces full of Kings (AAAKK)";
    private static final long DEFAULT_MIN_STAKE = 1000;
    private static final int DEFAULT_MAX_RAKE = 6;
    private static final int DEFAULT_BAD_BEAT_PERCENTAGE = 5000;
    private static final int DEFAULT_BEST_HAND_PERCENTAGE = 2500;
    private static final int DEFAULT_REST_OF_TABLE_PERCENTAGE = 2500;

    private long jackpot;
    private String minHand;
    private long minStake;
    private int maxRake;
    private int badBeatPercentage;
    private int bestHandPercentage;
    private int restOfTablePercentage;

    public SmartFoxTableSettings(String[] arguments) {

        // The settings JSON is the fifth argument.
        if (arguments.length >= 5) {

            String jsonObjectPayload = arguments[4];
            JSONObject rawPayload = null;

            try {

                rawPayload = new JSONObject(jsonObjectPayload);
            } catch (JSONException e) {

                e.printStackTrace();
                // Invalid JSON likewise returns early, leaving all fields at 0 or null.
                return;
            }

            // Each opt call falls back to its DEFAULT_ constant when the key is absent, or when
            // its value cannot be coerced to the wanted type.
            this.jackpot = rawPayload.optLong("jackpot", SmartFoxTableSettings.DEFAULT_JACKPOT);
            this.minHand = rawPayload.optString("minHand", SmartFoxTableSettings.DEFAULT_MIN_HAND);
            this.minStake = rawPayload.optLong("minStake", SmartFoxTableSettings.DEFAULT_MIN_STAKE);
            this.maxRake = rawPayload.optInt("maxRake", SmartFoxTableSettings.DEFAULT_MAX_RAKE);
            this.badBeatPercentage = rawPayload.optInt("badBeatPercentage", SmartFoxTableSettings.DEFAULT_BAD_BEAT_PERCENTAGE);
            this.bestHandPercentage = rawPayload.optInt("bestHandPercentage", SmartFoxTableSettings.DEFAULT_BEST_HAND_PERCENTAGE);
            this.restOfTablePercentage = rawPayload.optInt("restOfTablePercentage", SmartFoxTableSettings.DEFAULT_REST_OF_TABLE_PERCENTAGE);

            // Scale the percentages down by 100.
            this.badBeatPercentage = this.badBeatPercentage / 100;
            this.bestHandPercentage = this.bestHandPercentage / 100;
            this.restOfTablePercentage = this.restOfTablePercentage / 100;
        }
    }

    public long getJackpot() {

        return jackpot;
    }

    public String getMinHand() {

        return minHand;
    }

    public long getMinStake() {

        return minStake;
    }

    public int getMaxRake() {

        return maxRake;
    }

    public int getBadBeatPercentage() {

        return badBeatPercentage;
    }

    public int getBestHandPercentage() {

        return bestHandPercentage;
    }

    public int getRestOfTablePercentage() {

        return restOfTablePercentage;
    }
}
