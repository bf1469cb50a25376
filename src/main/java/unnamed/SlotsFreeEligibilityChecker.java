/*
 * Asks the server whether the user may play free slots, at most once per five minutes across all
 * instances, and reports the answer to a weakly held lobby listener. onSuccess treats an "err"
 * value of 1 as success, copies next_eligible_time and multiplier into static fields of
 * SlotsGameActivity, and then calls onLobbyVisibilityChanged. If the listener has been collected,
 * the response is parsed but nothing is stored or reported.
 */
package unnamed;

import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsLobbyListener;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotsFreeEligibilityChecker implements HTTPRequestForJSON.HTTPRequestForJSONListener {
    private static final String LOG_TAG = "SlotsFreeEligibilityController";
    /**
     * 1000 * 60 * 5 = 300,000 ms.
     */
    private static final long MIN_INTERVAL_MS = 1000 * 60 * 5;

    /**
     * Static, so every instance shares the throttle; it is set only when a request is actually
     * sent.
     */
    private static long lastRequestTime = 0;

    /**
     * Held weakly so a pending request does not keep the lobby listener alive.
     */
    private WeakReference<SlotsLobbyListener> listenerRef;

    public SlotsFreeEligibilityChecker(SlotsLobbyListener listener) {
        listenerRef = new WeakReference<SlotsLobbyListener>(listener);
    }

    @Override
    public void onSuccess( HTTPRequestForJSON jsonRequest,
                           JSONObject jsonObject ) {

        AppLog.logDebug(LOG_TAG, "In onSuccess");

        SlotsLobbyListener listener = listenerRef.get();
        boolean isSlotsFreeEligible = false;

        try {
            // Here err == 1 means the call succeeded; any other value only logs an error.
            if ( jsonObject.getJSONObject( "SLOTS_FREE_ELIGIBLE" ).getInt( "err" ) == 1 ) {
                    //Get the elegibility status of the current user
                    String freeSlotsEligibilityStatus = "";
                    JSONObject resultsJSON = jsonObject.getJSONObject( "SLOTS_FREE_ELIGIBLE" ).getJSONObject( "res" );

                    if ( resultsJSON.has( "eligible" ) ) {
                        freeSlotsEligibilityStatus = resultsJSON.getString( "eligible" );
                    }

                    if ( AppLog.DEBUG_BUILD ) {
                        AppLog.logDebug( LOG_TAG, "isSlotsFreeEligible=" + freeSlotsEligibilityStatus );
                    }

                    // parseBoolean gives true only for "true" in any case; a missing "eligible"
                    // key leaves "" and therefore false.
                    isSlotsFreeEligible = Boolean.parseBoolean( freeSlotsEligibilityStatus );

                if (listener != null) {

                    if (resultsJSON.has( "next_eligible_time")){
                        // The value arrives as a string, is parsed as an int and stored as an int,
                        // e.g. "3600" becomes 3600.
                        long nextEligibleTimeInSeconds = Integer.parseInt(resultsJSON.getString( "next_eligible_time"));
                        SlotsGameActivity.pendingBonusValue = (int) nextEligibleTimeInSeconds;
                    }

                    if( resultsJSON.has( "multiplier" ) ) {
                        int bonusMultiplier = resultsJSON.getInt( "multiplier" );
                        SlotsGameActivity.bonusMultiplier = (int) bonusMultiplier;
                    }

                    listener.onLobbyVisibilityChanged(isSlotsFreeEligible);
                }
            } else {

                AppLog.logError( LOG_TAG, "Failed to get free slots eligibility." );
            }

        } catch (JSONException ex) {
            AppLog.logError( LOG_TAG, "Exception caught in onSuccess.", ex );
            Toast.makeText(LivePokerApplication.getContext(), "Error: " + ex, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(HTTPRequestForJSON jsonRequest,
                        RequestError error) {

        AppLog.logError(LOG_TAG, "Exception executing JSON Request", error);
    }

    public void requestFreeSlotsEligibility() {

        final Device device = Device.getInstance();
        final SessionData session = device.getGameSession();
        final long currentTime = System.currentTimeMillis();
        final long delta = currentTime - lastRequestTime;
        final UserProfile user = (session == null) ? null : session.getLobby();

        // Calls within 300,000 ms of the last sent request do nothing, not even the toast.
        // Example: last request at 1,000,000, now 1,200,000; delta 200,000 is below the limit, so
        // the call is skipped.
        if (delta >= MIN_INTERVAL_MS) {
            if (user != null) {
                String freeSlotsRequestUrl = UrlHelper.appendIpid("SLOTS_FREE_ELIGIBLE");
                if (freeSlotsRequestUrl != null) {
                    final StringBuilder url = new StringBuilder(freeSlotsRequestUrl);
                    final HTTPRequestForJSON request = new HTTPRequestForJSON(url.toString(), null, true);
                    request.executeAsync(this);
                    // Updated only after a request is issued, so a missing user or URL does not
                    // start the throttle window.
                    lastRequestTime = currentTime;
                }
            }

            if (user == null) {
                Toast.makeText(LivePokerApplication.getContext(), "User is null!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
