/*
 * Caches one instance of profile statistics read from the current lobby profile: biggest pot, best
 * hand name, hands played, and five card image names for the best hand. getInstance rebuilds the
 * cached instance whenever the key taken from the profile's server key differs from the one stored
 * by the last constructor. When no session or lobby is reachable, the constructor gives all five
 * cards the default back and leaves the numbers at zero.
 */
package com.meldelix.livepoker;

import android.content.Context;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.UserProfile;

import org.json.JSONArray;

public class PlayerStats {
    private static final String TAG = "PlayerStats";
    private static PlayerStats instance = null;
    private static String cachedKey = "";
    private long sessionId;
    private String handLabel;
    private int stakeLevel;
    private String[] cardBacks;
    private final short cardCount = 5;

    public static final PlayerStats getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerStats(context);
        } else {
            // Any change in the extracted key builds a new instance; otherwise the existing one is
            // reused.
            boolean flush = !cachedKey.equals(extractKey());
            if (flush) {
                instance = new PlayerStats(context);
            }
        }

        return instance;
    }

    private PlayerStats(Context context) {
        cardBacks = new String[cardCount];
        // The key is stored before the profile is read, so it is recorded even when the fallback
        // path below returns early.
        cachedKey = extractKey();

        com.meldelix.livepoker.zlib.PlayerStats playerStats = null;
        UserProfile userProfile = null;
        
        try {
            userProfile = Device.getInstance().getGameSession().getLobby();
            playerStats = userProfile.getStats();
        } catch (NullPointerException e) {
            for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
                cardBacks[cardIndex] = "card_back_small_noshadow";
            }
            return;
        }

        // By the code, sessionId holds the biggest pot and stakeLevel holds the number of hands
        // played.
        sessionId = playerStats.getBiggestPot();
        handLabel = playerStats.getBestHandName();
        if (handLabel == null) {
            handLabel = "";
        }
        stakeLevel = playerStats.getHandsPlayed();
        JSONArray bestHandArray = playerStats.getBestHandArray();
        for (int cardIndex = 0; cardIndex < cardCount; cardIndex++) {
            if (bestHandArray == null) {
                cardBacks[cardIndex] = "card_back_small_noshadow";
            }
            else {
                // Missing array positions fall back to the default card back name before it is
                // converted to a resource name.
                cardBacks[cardIndex] = PokerUtil.profileCardResourceName(bestHandArray.optString(cardIndex, "card_back_small_noshadow"));
            }
        }
    }

    private static String extractKey()
    {
        UserProfile userProfile = Device.getInstance().getGameSession().getLobby();
        // No lobby profile yet: an empty key, and the constructor falls back to the default card backs.
        if (userProfile == null) {
            return "";
        }
        // Keeps the part after the first colon, so "a:b:c" gives "b". A key with no colon makes
        // index 1 throw ArrayIndexOutOfBoundsException.
        return userProfile.getServerKey().split(":")[1];
    }

    public long getSessionId() {
        return sessionId;
    }

    public int getStakeLevel() {
        return stakeLevel;
    }

    public String getHandLabel() {
        return handLabel;
    }

    public String[] getCardBacks() {
        return cardBacks;
    }
}
