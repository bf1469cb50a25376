/*
 * Reacts to the buttons of the game popup view. Buy-chips and play-one-on-one leave the table room
 * when both a service and table info exist, then open the lobby with a flag extra and finish this
 * activity. Close restarts at the loading screen for a LOG_KO popup, and otherwise posts the
 * popup's removal. Return-to-menu leaves the table, first closing the connect and seat failure
 * menus. Several handlers send tracking events chosen by the popup's type.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;

import unnamed.CounterEventBuilder;

/**
 * provide the implementation for the listener interface
 */
class LivePokerGamePopupListener implements GamePopupViewListener {
    final LivePokerGameActivity activity;

    /**
     * Instantiates a new game popup listener.
     *
     * @param activity the activity
     */
    LivePokerGamePopupListener( final LivePokerGameActivity activity ) {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onBuyChips()
     */
    @Override
    public void onBuyChips() {
        // Leaving the room is skipped when there is no service or table info, but the lobby is
        // opened either way.
        if ( activity.getService() != null && activity.getTableInfo() != null ) {
            activity.getService().sendLeaveRoom();
        }

        final Intent i = new Intent( activity.getApplicationContext(), LobbyActivity.class );

        i.putExtra( "showBuyChips", true);

        // Calling finish() right after startActivity takes this table screen off the back stack,
        // so going back from the lobby does not return here.
        activity.startActivity( i );
        activity.finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onNeutralAction()
     */
    @Override
    public void onNeutralAction() {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onPlayOneOnOne()
     */
    @Override
    public void onPlayOneOnOne() {
        // The else binds to the inner if, so it runs when gamePopup is non-null but of another
        // type. The FTUE confirm event is then sent only for PLAY_ONE_ON_ONE_FTUE. The launch
        // event reports the badge's number text, or "0" when there is no badge.
        if ( activity.gamePopup != null ) if ( activity.gamePopup.getType() == GamePopupType.PLAY_ONE_ON_ONE )
            ZTracker.getInstance().trackEvent( "game_action", "1", "1on1", "launch", "play",
                    activity.numberBadge != null ? activity.numberBadge.getNumberText() : "0", "live", null, "count" );
        else if ( activity.gamePopup != null ) if ( activity.gamePopup.getType() == GamePopupType.PLAY_ONE_ON_ONE_FTUE )
            ZTracker.getInstance().trackEvent( "game_action", "1", "1on1", "ftue", "confirm", null, "live", null,
                    "count" );

        if ( activity.getService() != null && activity.getTableInfo() != null ) {
            activity.getService().sendLeaveRoom();
            // Unlike onBuyChips, this also sets the service's room to null after leaving.
            activity.getService().setRoom( null );
        }

        final Intent i = new Intent( activity.getApplicationContext(), LobbyActivity.class );
        i.putExtra( "playOneOnOne", true );
        activity.startActivity( i );
        activity.finish();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onClose()
     */
    @Override
    public void onClose() {
        AppLog.logDebug("LivePokerGameActivity", "Closing popup view");
        if ( activity.gamePopup != null ) {
            if ( activity.gamePopup.getType() == GamePopupType.LOG_KO ) {
                // For LOG_KO, the activity held by the game context is finished and the device is
                // reset, but only when that activity exists. After that, the loading screen starts
                // with no transition and this activity finishes.
                final Activity a = LivePokerGameContext.getInstance().getActivity();
                if ( a != null ) {
                    a.finish();
                    AppLog.logInfo("LivePokerGameActivity", "finishing LobbyActivity");
                    Device.getInstance().reset();
                }
                activity.startWithTransition( LoadingActivity.class, ScreenActivity.TransitionAnimationType.NONE );
                activity.finish();
            } else {
                // A HAND_IN_PROGRESS popup calls onHandReady as it closes. A PLAY_ONE_ON_ONE popup
                // logs a cancel event instead.
                if ( activity.gamePopup.getType() == GamePopupType.HAND_IN_PROGRESS )
                    activity.onHandReady();
                else if ( activity.gamePopup.getType() == GamePopupType.PLAY_ONE_ON_ONE )
                    ZTracker.getInstance().trackEvent( "game_action", "1", "1on1", "launch", "cancel", null, "live", null,
                            "count" );
                // The removal is posted to the UI handler rather than done inside this callback.
                // onReturnToMenu reads gamePopup.getType() again after it calls onClose.
                UiHandler.getInstance().post( new PopupDismissRunnable( this ) );
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onReturnToMenu()
     */
    @Override
    public void onReturnToMenu() {
        // Does nothing unless both the popup and getService() are non-null.
        if ( activity.gamePopup != null && activity.getService() != null ) {
            // inhibitReturnToMenu becomes true only for the two failure menus, which are closed
            // first. The flag is then passed to onLeaveTable.
            Boolean inhibitReturnToMenu = false;
            AppLog.logInfo("LivePokerGameActivity", "PopupView returnToMenu " + activity.gamePopup.getType());
            if ( activity.gamePopup.getType() == GamePopupType.FAILED_TO_CONNECT_MENU ||
                    activity.gamePopup.getType() == GamePopupType.FAILED_TO_BE_SEATED_MENU ) {
                onClose();
                inhibitReturnToMenu = true;
            }
            activity.onLeaveTable( inhibitReturnToMenu, false );
            // Only a LEAVE_TABLE popup sends the exit event. Its family is the table id, so table
            // 512 gives family "512", and its value is elapsedSeconds().
            if ( activity.gamePopup.getType() == GamePopupType.LEAVE_TABLE ) {
                try {
                    final int roomNumber = activity.getTableInfo().getTableId();
                    final CounterEventBuilder event = new CounterEventBuilder( Counter.TABLE, Kingdom.EXIT_SUB,
                            Phylum.fromGameType( Device.getInstance().getPokerService().getGameType() ) );
                    event.withFamily( Family.ofCustom( String.valueOf( roomNumber ) ) );
                    event.withGenus( Genus.CLICK );
                    event.withValue( activity.elapsedSeconds() );
                    event.send();
                } catch ( final Exception e ) {
                    // Any failure while tracking is only logged, including a null table info or
                    // poker service. The table was already left above.
                    AppLog.logError( "LivePokerGameActivity", "There was an error calling ztrack stat. " + "Exception: " + e.getMessage() );
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.meldelix.livepoker.presentation.customviews.listeners.
     * GamePopupViewListener#onOptionChanged(boolean)
     */
    @Override
    public void onOptionChanged( final boolean enabled ) {
    }

}
