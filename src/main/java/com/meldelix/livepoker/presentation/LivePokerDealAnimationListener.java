/*
 * Handles the hole-card deal animations at the poker table. On start it resets the target seat's
 * second hole card transform. On end it may play a deal sound and then finds the player in the
 * animated seat. For another player it shrinks and rotates that card by device class and shows the
 * seat image fully opaque. For the local player it shows a card back, schedules a delayed update
 * and, if a seat is selected, marks the player as playing. Errors are logged and not rethrown.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

class LivePokerDealAnimationListener implements Animation.AnimationListener {

    final LivePokerGameActivity activity;
    final int seatIndex;
    final int cardIndex;
    LivePokerDealAnimationListener(LivePokerGameActivity act, int sIndex, int cIndex){
        activity = act;
        seatIndex = sIndex;
        cardIndex = cIndex;
    }
    
    @Override
    public void onAnimationEnd(Animation animation) {
        try
        {
            // The sound plays whenever the two indices differ; a deal with equal seat and card
            // indices is silent.
            if ( seatIndex != cardIndex ) {
                SoundManager.playOnce( activity.getApplication(), R.raw.deal_card );
            }
            // The seat comes from the animation rather than the seatIndex field, so the animation
            // must be a DealCardAnimation; any other type ends in the catch.
            int sIndex = ((DealCardAnimation)animation).getSeatIndex();
            String seatUserId = activity.getTableInfo().getPlayerAt(((PlayerView)activity.playerViews.get(sIndex)).getSeat()).getSocialId();
            
            // A seat belongs to the local player when its social id equals getTableLabel().
            if ( !seatUserId.equals( activity.getTableLabel() ) ){
                Context ctx = LivePokerApplication.getContext();
                // For example, a phone at 160 dpi gets scale 0.7, one at 320 dpi gets 0.9, and any
                // tablet gets 0.95, each with the same first argument of 11.
                int densityDpi = ctx.getResources().getDisplayMetrics().densityDpi;
                // smaller hole cards on tablets' opposite: low density screens get the smallest scale
                if (TabletHelper.isTabletDevice())
                    activity.holeCardViews[1][sIndex].setTransform( 11f, 0.95f, 0.95f );
                else if (densityDpi <= 160)
                    activity.holeCardViews[1][sIndex].setTransform( 11f, 0.7f, 0.7f );
                else 
                    activity.holeCardViews[1][sIndex].setTransform( 11f, 0.9f, 0.9f );
                activity.seatImages[sIndex].setVisibility( View.VISIBLE );
                // mutate gives this drawable its own state, so the alpha change does not reach
                // other views that share the same image.
                activity.seatImages[sIndex].getDrawable().mutate().setAlpha( 255 );
            }
            else
            {
                ((MyPlayerView)activity.playerViews.get(sIndex)).getMyCards()[1].setBackCard();
                ((MyPlayerView)activity.playerViews.get(sIndex)).getMyCards()[1].setVisibility( View.VISIBLE );
                activity.scheduleDelayedUpdate();
                // The local player is marked PLAYING only after the matching seat's card lands,
                // and only if a seat was selected.
                if (activity.isSeatSelected)
                    activity.setPlayerStatus(activity.getPlayer(), Status.PLAYING);
            }
        }
        catch(Exception e)
        {
            AppLog.logError("LivePokerGameActivity", "Exception when attempting to deal cards: " + e, e);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        try
        {
            int sIndex = ((DealCardAnimation)animation).getSeatIndex();
            activity.holeCardViews[1][sIndex].setTransform( 0, 1f, 1f );
        }
        catch(Exception e)
        {
            AppLog.logError("LivePokerGameActivity", "Exception when attempting to deal cards: " + e, e);
        }
    }

}
