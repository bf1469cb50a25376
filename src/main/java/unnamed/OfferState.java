/*
 * Static, process-wide state for one offer: its id (-1 until set), a token, a ready flag and a
 * pending flag that can be taken only once.
 */
package unnamed;

import android.util.Log;

public class OfferState {
    private static int offerId = -1;
    private static boolean offerPending;
    private static boolean offerReady;
    private static String offerToken;

    public static void setOfferId(int newOfferId) {
        offerId = newOfferId;
    }

    public static int getOfferId() {
        return offerId;
    }

    public static void setOfferReady(boolean newOfferReady) {
        offerReady = newOfferReady;
    }

    public static boolean isOfferReady() {
        return offerReady;
    }

    public static void consumeOffer() {
        Log.d("TEST", "consume offer");
        offerReady = false;
    }

    public static void clearPending() {
        offerPending = false;
    }

    public static void markPending() {
        offerPending = true;
    }

    /**
     * Reads and clears pending in one step, so a marked pending offer is reported at most once.
     */
    private static boolean takePending() {
        boolean result = offerPending;
        offerPending = false;
        return result;
    }

    public static boolean consumePendingOffer() {
        // takePending runs first and clears the flag even when the offer is not ready, so a later
        // ready offer needs markPending again.
        if (takePending() && isOfferReady()) {
           return true;
        }

       return false;
    }

    public static void setOfferToken(String token) {
        offerToken = token;
    }

    public static String getOfferToken() {
        return offerToken;
    }
}
