/*
 * Reacts to buttons on a lobby popup. It keeps weak references to the lobby and the popup plus an
 * optional news item. Buy-chips opens the chip store, play-one-on-one tracks the event and
 * switches to OOOMovesActivity, and the neutral action opens the news item's button URL before
 * closing. Close removes the popup from the frame and releases whichever popup field of the
 * activity matches the popup's type. Option-change and return-to-menu do nothing.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.oneonone.presentation.OOOMovesActivity;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.application.LivePokerGameContext;

import java.lang.ref.WeakReference;

class LobbyPopupListener implements GamePopupViewListener {

    WeakReference<LobbyActivity> activityRef;
    WeakReference<GamePopupView> popupRef;
    /**
     * Null unless a DialogInfo was given; onClose clears it, so its link can be followed only
     * before the popup closes.
     */
    DialogInfo newsItem;

    public LobbyPopupListener(LobbyActivity act, GamePopupView popup, DialogInfo otherInfo)
    {
        activityRef = new WeakReference<LobbyActivity>(act);
        popupRef = new WeakReference<GamePopupView>(popup);
        if( null != otherInfo )
        {
            this.newsItem = otherInfo;
        }
    }

    @Override
    public void onOptionChanged(boolean acceptOffer)
    {

    }
    @Override
    public void onBuyChips()
    {
        LobbyActivity activity = activityRef.get();
        if( null != activity )
        {
            // The cast selects the ChipPurchaseListener overload of showBuyChips for the null
            // argument.
            activity.showBuyChips( (ChipPurchaseListener) null );
        }
    }

    @Override
    public void onPlayOneOnOne()
    {
        LobbyActivity activity = activityRef.get();
        if ( null != activity )
        {
            ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
                    "ftue", "confirm", null, "lobbycard", null, "count");

            /** null the listener when going to next onActivity loading*/
            LivePokerGameContext.getInstance().setActivityListener((LivePokerListener) null);
            // The game context's activity listener is cleared before the new activity starts, and
            // finish removes the lobby from the back stack.
            activity.startActivity(new Intent(activity, OOOMovesActivity.class));
            activity.finish();
        }
    }

    @Override
    public void onReturnToMenu()
    {
    }

    /** Close Method. */
    @Override
    public void onClose()
    {
        // Cleared first, so a later onNeutralAction on this listener only closes.
        newsItem = null;

        LobbyActivity activity = activityRef.get();
        GamePopupView popup = null;
        if(popupRef != null)
        {
            popup = popupRef.get();
        }

        // Hide the popup.
        if( activity != null && popup != null && activity.popupFrame != null )
        {
            activity.popupFrame.removeView( popup );
            activity.popupFrame.setClickable(false);
        }

        if ( activity != null && popup != null )
        {
            // The type chooses which field to release: NEWS releases chipsPopup, UPGRADE_BONUS
            // upgradeBonusPopup, SLOT_XPROMO_BONUS slotsXPromoPopup; any other type, or a listed
            // type whose field is already null, falls through to newsPopup, so a NEWS popup with
            // chipsPopup null releases newsPopup.
            if( popup.getType() == GamePopupType.NEWS && activity.chipsPopup != null )
            {
                activity.chipsPopup.onHidden();
                activity.chipsPopup = null;
            }
            else if(popup.getType() == GamePopupType.UPGRADE_BONUS && activity.upgradeBonusPopup != null)
            {
                activity.upgradeBonusPopup.onHidden();
                activity.upgradeBonusPopup = null;
            }
            else if(popup.getType() == GamePopupType.SLOT_XPROMO_BONUS && activity.slotsXPromoPopup != null)
            {
                activity.slotsXPromoPopup.onHidden();
                activity.slotsXPromoPopup = null;
            }
            else
            {
                if( activity.newsPopup != null )
                {
                    activity.newsPopup.onHidden();
                    activity.newsPopup = null;
                }
            }
            popup.onHidden();
            // With popupRef dropped, a second onClose finds no popup and leaves the frame and
            // fields alone.
            popupRef = null;
        }
    }

    /**
     * Upgrade Method.  Follows the news link, if any, then closes.
     */
    @Override
    public void onNeutralAction()
    {
        // If there is a news item, follow its link.
        if( newsItem != null )
        {
            String linkThing = newsItem.getButtonUrl();
            // A null URL skips the link but the popup still closes below.
            if( linkThing != null )
            {
                // A failure parsing or launching the view intent, such as
                // ActivityNotFoundException when no app handles the URL, is logged and the popup
                // still closes.
                try
                {
                    LobbyActivity activity = activityRef.get();
                    if ( activity != null )
                    {
                        Intent linkIntent = new Intent( Intent.ACTION_VIEW, Uri.parse( linkThing ) );
                        activity.startActivity( linkIntent );
                    }
                }
                catch( Exception e )
                {
                    AppLog.logError( "LobbyActivity", "Exception following News Link", e );
                }
            }
        }
        //else just close.
        onClose();
    }
}
