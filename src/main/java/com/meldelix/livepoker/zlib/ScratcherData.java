package com.meldelix.livepoker.zlib;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.LazyDownloadConnection;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerContentManagementService;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.scratchers.presentation.RemoteScratchersAssets;
import com.meldelix.livepoker.scratchers.presentation.ScratchersAssets;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One scratcher allocation read from server JSON, with the winning number derived from the shown
 * values. It also decides whether a scratchers pop may be shown.
 */
public class ScratcherData {

    private static final String LOG_TAG = "ZScratcherData";
    private static final String TYPE_KEY = "type";

    private int cardNum;            // Number of scratcher cards left
    private int ftue;               // 1 only when it's the ftue allocation
    private int multiplier;         // Multiplier (x2)
    private long payout;            // Payout already won, 0 if none
    private long createdTime;
    private String winningNumber; // the number found three times, or the highest one found twice

    // The numbers shown on the scratchers.
    private ArrayList<String> numbers;

    // Download connection used to prefetch the scratcher images.
    com.meldelix.livepoker.LazyDownloadConnection imageCache;
    // Campaign data.
    private boolean hasCampaign;
    private int campaignId;
    // The type of scratcher
    private String type;

    // Setup our fallback data.
    public ScratcherData() {
        // Fallback values: "50000" is the only value seen twice, so winningNumber becomes "50000"
        // and getWinAmount gives 50000 x 2 = 100000.
        cardNum = 4;
        ftue = 0;
        multiplier = 2;
        payout = 0L;
        createdTime = 1337899756L;
        numbers = new ArrayList<String>(
            Arrays.asList("30000","62500","X2","50000","37500","50000","50000000","60000")
            );
        // Must run after numbers is filled, since it reads that list.
        computeWinningNumber();
        hasCampaign = true;
        campaignId = 1;
    }

    private static final String HAPPY_HOUR_SILVER = "happy_hour_silver";

    // Goes through a series of checks to see if we need to reset the scratchers pop count for the current scratchers.
    public static ScratcherData resetPopCountForNewScratcher(ScratcherData newData, Context context)
    {
        // With a null context or null data nothing is stored and newData is returned unchanged.
        if (context != null && newData != null) {
            final SharedPreferences prefs = context.getSharedPreferences("SCRATCHERS_DATA", Context.MODE_PRIVATE);

            // First we need to check to see if we have stored scratchers data...
            final long lastReset = prefs.getLong("time_created", -1L);

            // Then check to see if we need to update our shared preferences...
            if ((lastReset != newData.getCreatedTime()) && newData.hasCampaign()) {
                // Editor.apply() exists only from API 9, so older devices fall back to the
                // blocking commit().
                if (android.os.Build.VERSION.SDK_INT < 9) {
                    // Count and timestamp go in one edit so they always change together.
                    prefs.edit().putInt("pop_count", 0)
                        .putLong("time_created", newData.getCreatedTime())
                        .commit();
                }// if
                else {
                    prefs.edit().putInt("pop_count", 0)
                        .putLong("time_created", newData.getCreatedTime())
                        .apply();
                }// else
            }// if
        }

        return newData;
    }

    // Extract the data.
    // numbers : [], the sets of letters and digits for the scratchers
    // cardNum : number of scratchers left
    // FTUE : [true|false]. If set, this is the first-time-user allocation
    // multiplier: multiplier for the prize
    // createdTime: long, the time the scratcher set was created
    // payout: long, if set this is what the player won
    public ScratcherData(JSONObject data) {
        // A JSONException anywhere below stops parsing; later fields keep Java defaults, and
        // numbers stays null if the failure comes before it is built.
        try {
            AppLog.logDebug(LOG_TAG, "JSON scratcher data: " + data.toString());

            cardNum         = data.has("cardNum") ? data.getInt("cardNum") : 0;
            // Stored as 1 or 0; an absent or false FTUE gives 0.
            ftue            = data.has("FTUE") && data.getBoolean("FTUE") ? 1 : 0;
            multiplier      = data.has("multiplier") ? data.getInt("multiplier") : 0;
            createdTime     = data.has("createdTime") ? data.getLong("createdTime") : 0;
            payout          = data.has("payout") ? data.getLong("payout") : 0L;

            // Always a fresh list, empty when "numbers" is absent.
            numbers = new ArrayList<String>();
            if (data.has("numbers")) {
                JSONArray jsonNumbers = data.getJSONArray("numbers");
                for (int i = 0; i < jsonNumbers.length(); i++ ) {
                    numbers.add(jsonNumbers.getString(i));
                }// for
            }// if

            // Values found twice are compared with Integer.parseInt, so they must be integer
            // strings.
            computeWinningNumber();

            hasCampaign = data.has("campaign_id");

            if (hasCampaign) {
                try {
                    // A non-integer campaign_id is caught here so the rest of the parsing still
                    // runs, with the campaign turned off.
                    campaignId = data.getInt("campaign_id");
                }// try
                catch(JSONException jsonEx) {
                    hasCampaign = false;
                    campaignId = 0;
                    AppLog.logError("Scratchers v3 Data", "Failed to extract campaign info: " + jsonEx.getMessage());
                }// catch
            }// if
            else {
                campaignId = 0;
            }// else

            // Null when absent, which makes isHappyHourSilver false.
            this.type = data.has(TYPE_KEY) ? data.getString(TYPE_KEY) : null;

            // Runs last and replaces the shared ScratchersAssets instance to match this
            // allocation.
            setupScratchersAssets(data);
        }// try
        catch(JSONException jsonEx) {
            jsonEx.printStackTrace();
        }// catch
    }
    
    /**
     * The following methods are used to read the scratcher image names and build their URLs.
     * 
     */
    private String getStringOrEmpty(JSONObject data, String key) throws JSONException {
        // An absent key gives "", which callers treat as "no asset".
        return data.has(key) ? data.getString(key) : "";
    }

    private URL buildAssetUrl(String base, String suffix) throws MalformedURLException {
        // An empty name gives a null URL instead of the bare base, e.g. base "B" with "a.png"
        // gives "B/a.png".
        return suffix.length() > 0 ? new URL(base + "/" + suffix) : null;
    }

    /**
     * Each call starts a new download connection and queues the seven images; a missing name
     * passes a null URL.
     */
    public void loadBitmaps(JSONObject data) throws JSONException {
        /**
         * If the bitmaps change in server end of scratchers api then this method should be modified accordinly.
         */
        final String scratchAreaForegroundImage = getStringOrEmpty(data, "scratch_area_fg");
        final String scratchAreaBackgroundImage = getStringOrEmpty(data, "scratch_area_bg");
        final String scratchCardBackground = getStringOrEmpty(data, "scratch_card_bg");
        final String scratchCardScratch = getStringOrEmpty(data, "scratch_card_logo");
        final String scratchParticleOne = getStringOrEmpty(data, "scratch_particle1");
        final String scratchParticleTwo = getStringOrEmpty(data, "scratch_particle2");
        final String scratchParticleThree = getStringOrEmpty(data, "scratch_particle3");

        final String prefix = ServerConfig.getCurrent().getStaticsUrl();

        imageCache = new LazyDownloadConnection();
        LivePokerContentManagementService.startLazyDownloadWithCallback(
                LivePokerApplication.getContext(), imageCache);

        try {
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchAreaForegroundImage), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchAreaBackgroundImage), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchCardBackground), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchCardScratch), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchParticleOne), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchParticleTwo), null, null);
            BitmapHelper.getLazyBitmap(imageCache, buildAssetUrl(prefix, scratchParticleThree), null, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    private void setupScratchersAssets(JSONObject data) throws JSONException 
    {
        String finalDownUri = getStringOrEmpty(data, "scratch_area_fg");
        String finalUpUri = getStringOrEmpty(data, "scratch_area_bg");
        String cardBackground = getStringOrEmpty(data, "scratch_card_bg");
        String logoUri = getStringOrEmpty(data, "scratch_card_logo");
        String uri1 = getStringOrEmpty(data, "scratch_particle1");
        String uri2 = getStringOrEmpty(data, "scratch_particle2");
        String uri3 = getStringOrEmpty(data, "scratch_particle3");

        // One non-empty name is enough to use remote assets; the missing ones become null URLs.
        boolean hasAssets = finalDownUri.length() > 0 || finalUpUri.length() > 0 || 
                            cardBackground.length() > 0 ||
                            logoUri.length() > 0 || uri1.length() > 0 || uri2.length() > 0 || uri3.length() > 0;

        if (!hasAssets)
        {
            // Use default scratchers assets, remove any remote instance we may still have
            ScratchersAssets current = ScratchersAssets.getInstance();
            boolean hasRemote = (current instanceof RemoteScratchersAssets);
            // Only a remote instance is cleared; any other instance stays in place.
            if (current != null && hasRemote)
            {
                ScratchersAssets.setInstance(null);
            }

            return;
        }

        // Assemble the asset URLs and create the assets object with the remote images
        String prefix = ServerConfig.getCurrent().getStaticsUrl();
        try {
            // Arguments follow the RemoteScratchersAssets constructor: card background first, not
            // the order the keys were read.
            RemoteScratchersAssets assets = new RemoteScratchersAssets(LivePokerApplication.getContext(),
                buildAssetUrl(prefix, cardBackground),
                buildAssetUrl(prefix, finalDownUri), buildAssetUrl(prefix, finalUpUri), buildAssetUrl(prefix, logoUri),
                buildAssetUrl(prefix, uri1), buildAssetUrl(prefix, uri2), buildAssetUrl(prefix, uri3)
            );

            ScratchersAssets.setInstance(assets);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts each value. A value seen three times wins at once; otherwise the largest value seen
     * twice wins. If several values are seen three times, HashMap order picks one.
     */
    private void computeWinningNumber() {
        HashMap<String,Integer> map = new HashMap<String,Integer> ();
        for (int i = 0; i < numbers.size(); i++) {
            if (!map.containsKey(numbers.get(i))) {
                map.put(numbers.get(i), 0);
            }
            map.put(numbers.get(i), map.get(numbers.get(i))+1);
        }
        for (String key : map.keySet()) {
            if ((key.contains("x") || key.contains("X"))) {
                // Multipliers are never a winning number
            } else if (map.get(key) == 3) {
                winningNumber = key;
                break;
            } else if (map.get(key) == 2) {
                if (winningNumber == null) {
                    winningNumber = key;
                } else if (Integer.parseInt(winningNumber) < Integer.parseInt(key)) {
                    winningNumber = key;
                }
            }
        }
    }

    /**
     * Getters
     */
    public Integer getCardNum() {
        return cardNum;
    }
    public Long getCreatedTime() {
        return createdTime;
    }
    public Integer getMultiplier() {
        return multiplier;
    }
    public ArrayList<String> getNumbers() {
        return numbers;
    }
    public Long getPayout() {
        return payout;
    }
    
    // If you won anything here, return how much. 0 means it wasn't a win
    public long getWinAmount()
    {
        // A payout from the server takes priority over the computed win.
        long win = 0;
        if ( payout > 0 )
            win = payout;
        else if ( winningNumber != null )
        {
            // e.g. winningNumber "50000" with multiplier 2 gives 100000.
            win = Long.parseLong(winningNumber);
            win *= multiplier;
        }

        return win;
    }

    // Return the indices that are going to win (including multipliers)
    public ArrayList<Integer> getWinningIndices()
    {
        ArrayList<Integer> list = new ArrayList<Integer>();

        if ( numbers != null )
        {
            for (int i = 0; i < numbers.size(); i++)
            {
                // Multiplier cells are matched by a leading x or X, e.g. "X2".
                if ( numbers.get(i).equals(winningNumber) || numbers.get(i).startsWith("x") || numbers.get(i).startsWith("X") )
                    list.add(i);
            }
        }

        return list;
    }

    public boolean isFtue () {
        return ftue == 1;
    }
    // Returns our campaign_id.
    public int getCampaignId() {
        return campaignId;
    }
    // If true the current ScratchersData object has a valid campaign_id.
    public boolean hasCampaign() {
        return hasCampaign;
    }

    // Set once a scratchers pop has been shown in this session.
    private static boolean popShownThisSession = false;
    // Attempts to consume a "pop" event and returns true if we should show
    // another scratchers alert. The consume parameter tells whether the
    // pop count should be increased.
    public boolean tryConsumePop (boolean consume, Context context) {
        // Not even a scratcher, return false.
        if (this.getCardNum() <= 0) {
            return false;
        }

        // Check to see if we have a FTUE.
        if (this.isFtue() && !Settings.getInstance(context).isScratchersFtueComplete()) {
            // A pending FTUE bypasses the campaign check and the session limit, and consumes
            // nothing.
            return true;
        }

        // If the scratcher we received doesn't have a campaign it is not
        // even possible to show the user a scratchers pop.
        if (!this.hasCampaign() || popShownThisSession) {
            return false;
        }

        // Read how many pops were already shown.
        final SharedPreferences prefs = context.getSharedPreferences("SCRATCHERS_DATA", Context.MODE_PRIVATE);
        // A default of 2 means that with no stored count no pop is shown; only
        // resetPopCountForNewScratcher writes 0.
        int popCount = prefs.getInt("pop_count", 2);
        
        // Don't show the pop.
        if (popCount >= 2) {
            // At most two pops are shown per created scratcher set.
            return false;
        }

        if (consume) {
            // If the caller just wants to consume a pop, we need to do so.
            if (android.os.Build.VERSION.SDK_INT < 9) {
                prefs.edit().putInt("pop_count", ++popCount).commit();
            }// if
            else {
                prefs.edit().putInt("pop_count", ++popCount).apply();
            }// else
        }// if

        // Set even when consume is false, so later calls in this process return false.
        popShownThisSession = true;
        return true;
    }

    public boolean isHappyHourSilver()
    {
        return type != null && type.equals(HAPPY_HOUR_SILVER);
    }
}
