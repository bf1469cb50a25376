/*
 * Base for one-on-one screens that show a buy-in popup inside popupFrame. showBuyInPopup asks the
 * session's BuyInConfig for buy-in bounds from the player's points and, for a named friend, that
 * friend's score. It then configures a new OOOBuyIntoGameView wired to a TableBuyinCallback and
 * swaps it into popupFrame only if configuration succeeds; onLobbyLeft removes and recycles it.
 * Subclasses supply getMyName and onBuyInConfirmed and may override getOpponentName. popupFrame is
 * not assigned in this class, so a subclass must set it before either popup method runs.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.oneonone.data.BuyInConfig;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepokerclassic.R;

abstract public class OOOScreenActivity extends ScreenActivity {

    private static final String TAG = "OOOScreenActivity";
    /**
     * Fallback opponent label for a random opponent when getOpponentName returns null.
     */
    protected static final String RANDOM_OPPONENT_KEY = "RANDOM";

    protected ViewGroup popupFrame;
    /**
     * The popup currently shown, or null; at most one is kept in popupFrame.
     */
    protected OOOBuyIntoGameView buyInView;

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Hides the frame and makes it non-clickable; the view is removed and recycled, and the sound
     * played, only if a popup exists.
     */
    protected void onLobbyLeft() {
        AppLog.logDebug(TAG, "In hideBuyInPopup");
        popupFrame.setClickable(false);
        popupFrame.setVisibility(View.GONE);
        if (buyInView != null) {
            popupFrame.removeView(buyInView);
            buyInView.recycle();
            buyInView = null;
            SoundManager.playOnce(getApplication(), R.raw.betting_wheel_disappear);
        }
    }

    /**
     *
     * @param friend null for a random opponent.
     * @param gameId the game to buy into
     */
    protected void showBuyInPopup(Friend friend, String gameId) {
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In showBuyInPopup, friend=" + ((friend == null) ? "null" : "notNull")
                    + ", gameId=" + gameId);
        }
        // This local view shadows the field; it becomes the field only after configure succeeds,
        // so a failed setup leaves any current popup in place.
        OOOBuyIntoGameView buyInView = new OOOBuyIntoGameView(getApplication());
        int gravity = Gravity.CENTER_HORIZONTAL;
        gravity |= Gravity.CENTER_VERTICAL;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                gravity);
        SessionData data = Device.getInstance().getGameSession();
        // With no session or no login info from the poker service the method returns without
        // showing anything.
        if (data != null) {
            LivePokerService service = Device.getInstance().getPokerService();
            LoginInfo loginInfo = ((service == null) ? null : service.getGameInfo());
            if (loginInfo != null) {
                buyInView.setListener(new TableBuyinCallback(this, friend, gameId));
                boolean isOpponentRandom = (friend == null);
                BuyInConfig config = data.getOneOnOneData();
                if (config == null) {
                    AppLog.logError(TAG, "Null buyInConfig.");
                    Toast.makeText(this, "Error: buy-in config is empty!", Toast.LENGTH_LONG).show();
                } else {
                    // A random opponent passes -1 in place of a friend score. The first two
                    // returned values are passed to configure as its two bound amounts.
                    long[] buyInAmounts = config.getMaxBuyIns(loginInfo.getPoints(), isOpponentRandom ? -1
                            : friend.getScore(), isOpponentRandom);
                    String opponentName = "";
                    if (isOpponentRandom) {
                        // The label is the subclass opponent name, falling back to
                        // RANDOM_OPPONENT_KEY, or the friend's first name for a named opponent.
                        opponentName = getOpponentName();
                        if (opponentName == null) {
                            opponentName = RANDOM_OPPONENT_KEY;
                        }
                    } else {
                        opponentName = friend.getFirstName();
                    }
                    // Random and named opponents use different preset amount lists from the same
                    // config.
                    if (buyInView.configure(buyInAmounts[0], buyInAmounts[1], loginInfo.getPoints(), isOpponentRandom ? config.getRandomAmounts() : config.getNonRandomAmounts(), getMyName(), opponentName) == true) {
                        // Any previous popup is removed and recycled before the new one is added,
                        // so popupFrame never holds two.
                        if (this.buyInView != null) {
                            popupFrame.removeView(this.buyInView);
                            this.buyInView.recycle();
                        }
                        this.buyInView = buyInView;
                        popupFrame.setVisibility(View.VISIBLE);
                        // The frame becomes clickable only while a popup is shown; onLobbyLeft
                        // turns this off again.
                        popupFrame.setClickable(true);
                        popupFrame.addView(buyInView, params);
                        SoundManager.playOnce(getApplication(), R.raw.betting_wheel_appear);
                    }
                }
            }
        }
    }

    /**
     * Default label source for a random opponent; null makes showBuyInPopup use
     * RANDOM_OPPONENT_KEY.
     */
    protected String getOpponentName() {
        return null;
    }

    abstract protected void onBuyInConfirmed(Friend friend, long buyInAmount, String gameId);

    abstract protected String getMyName();
}
