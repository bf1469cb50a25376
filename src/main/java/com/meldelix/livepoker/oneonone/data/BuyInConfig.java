/*
 * Holds buy-in limits read from a JSON object and works out the minimum and maximum a player may
 * buy in with. fromJson fills the two amount lists in array order and turns whole-number
 * percentages into fractions. getMaxBuyIns then scales chip counts by those fractions and clamps
 * the result with a hard cap. The class is Serializable, so instances can go through Java object
 * serialization.
 */
package com.meldelix.livepoker.oneonone.data;

import com.meldelix.livepoker.util.AppLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyInConfig implements Serializable {

    private static final String LOG_TAG = "OOOBuyInConfig";
    private static final long serialVersionUID = 1L;

    private long minBuyIn;
    private float maxBuyInPercentForRandom;
    private float maxBuyInPercentForPrimary;
    private float maxBuyInPercentForSecondary;
    private long hardMaxBuyInRandom;
    private long hardMaxBuyInNonRandom;
    /**
     * Both lists are created in the constructor, so the getters never return null, even before
     * fromJson has filled them.
     */
    private List<Long> randomAmounts, nonRandomAmounts;

    public BuyInConfig() {
        randomAmounts = new ArrayList<Long>();
        nonRandomAmounts = new ArrayList<Long>();
    }

    public float getMaxBuyInPercentForPrimary() {
        return maxBuyInPercentForPrimary;
    }

    public float getMaxBuyInPercentForSecondary() {
        return maxBuyInPercentForSecondary;
    }

    public float getMaxBuyInPercentForRandom() {
        return maxBuyInPercentForRandom;
    }

    public long getHardMaxBuyInNonRandom() {
        return hardMaxBuyInNonRandom;
    }

    public long getHardMaxBuyInRandom() {
        return hardMaxBuyInRandom;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public List<Long> getRandomAmounts() {
        return randomAmounts;
    }

    public List<Long> getNonRandomAmounts() {
        return nonRandomAmounts;
    }

    /**
     * Every key read here is required: getJSONArray and getLong throw JSONException when a key is
     * missing, so one absent field fails the whole parse rather than leaving a default.
     */
    public static BuyInConfig fromJson(JSONObject jsonObj) throws JSONException {
        BuyInConfig buyInConfig = new BuyInConfig();
        JSONArray array = jsonObj.getJSONArray("random");
        int len = array.length();
        for (int i = 0; i < len; i++) {
            buyInConfig.getRandomAmounts().add(array.getLong(i));
        }

        array = jsonObj.getJSONArray("nonRandom");
        len = array.length();
        for (int i = 0; i < len; i++) {
            buyInConfig.getNonRandomAmounts().add(array.getLong(i));
        }

        // The JSON carries percentages as whole numbers and they are stored as fractions, so a
        // value of 25 becomes 0.25f.
        buyInConfig.maxBuyInPercentForPrimary = jsonObj.getLong("maxBuyInForP") / 100f;
        buyInConfig.maxBuyInPercentForSecondary = jsonObj.getLong("maxBuyInForS") / 100f;
        buyInConfig.maxBuyInPercentForRandom = jsonObj.getLong("maxBuyInForR") / 100f;
        buyInConfig.hardMaxBuyInNonRandom = jsonObj.getLong("hardMaxBuyInNR");
        buyInConfig.hardMaxBuyInRandom= jsonObj.getLong("hardMaxBuyInR");
        buyInConfig.minBuyIn= jsonObj.getLong("minBuyIn");
        return buyInConfig;
    }

    /**
     * Returns a two-element array where index 0 is always minBuyIn and index 1 is the maximum. For
     * a random game only pChips counts: for example 0.5 of 1000 is 500, then it is capped by
     * hardMaxBuyInRandom. Otherwise the smaller of the two scaled stacks is taken: P 0.5 of 1000
     * and S 0.25 of 2000 both give 500, and a hard cap of 400 then gives 400. The long casts
     * truncate, so 0.25 of 1001 is 250. Nothing here makes index 1 at least index 0.
     */
    public long[] getMaxBuyIns(long pChips, long sChips, boolean isRandom) {
        long[] maxBuyins = new long[2];


        maxBuyins[0] = minBuyIn;

        // The string is built only in debug builds, so release builds skip the concatenation.
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(LOG_TAG, "primaryChips=" + pChips + ", secondaryChips=" + sChips +
                ", mMaxBuyInPercentForRandom=" + this.maxBuyInPercentForRandom +
                ", mMaxBuyInPercentForPrimary=" + this.maxBuyInPercentForPrimary +
                ", mMaxBuyInPercentForSecondary=" + this.maxBuyInPercentForSecondary +
                ", mHardMaxBuyInNonRandom=" + hardMaxBuyInNonRandom +
                ", mHardMaxBuyInRandom=" + hardMaxBuyInRandom);
        }

        if (isRandom) {
            maxBuyins[1] = (long) (this.maxBuyInPercentForRandom * pChips);
            maxBuyins[1] = Math.min(maxBuyins[1], this.hardMaxBuyInRandom);
        } else {
            maxBuyins[1] =
                    Math.min((long) (this.maxBuyInPercentForPrimary * pChips), (long) (this.maxBuyInPercentForSecondary * sChips));
            maxBuyins[1] = Math.min(maxBuyins[1], this.hardMaxBuyInNonRandom);
        }

        return maxBuyins;
    }
}
