/*
 * Shows a queue of notification popups in the lobby, one at a time. The constructor copies the
 * given notifications into a FIFO queue. showNextPopup skips entries whose isSuccess is false,
 * builds a popup for the next successful one, adds it centred in the lobby popup frame and
 * registers this manager as its listener. dismissPopup removes and releases the current popup and
 * then calls showNextPopup, so each dismissal advances the queue until it is empty. The activity
 * and popup are held weakly, so either may be gone when a method runs.
 */
package com.meldelix.livepoker.presentation;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.meldelix.livepoker.presentation.customviews.IncentPnPopupView;
import com.meldelix.livepoker.zlib.BuddyNotify;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class IncentPnPopupManager {

    WeakReference<LobbyActivity> activityRef;
    WeakReference<IncentPnPopupView> popupRef;
    Queue<BuddyNotify> pendingPopups;

    public IncentPnPopupManager(LobbyActivity act, List<BuddyNotify> list)
    {
        activityRef = new WeakReference<LobbyActivity>(act);
        // The list is copied, so later changes to the caller's list do not reach the queue; a null
        // list throws here.
        pendingPopups = new LinkedList<BuddyNotify>(list);
    }

    public void showNextPopup()
    {
        BuddyNotify notif;
        LobbyActivity activity = activityRef.get();
        if(activity != null && !pendingPopups.isEmpty())
        {
            notif = pendingPopups.remove();
            // Unsuccessful notifications are discarded; if the queue runs out first the method
            // returns with nothing shown and the queue left empty.
            while( !notif.isSuccess() )
            {
                if( pendingPopups.isEmpty() )
                {
                    return;
                }
                notif = pendingPopups.remove();
            }
            IncentPnPopupView popup = new IncentPnPopupView( activity.getApplicationContext(), notif );

            // Stored on the activity so its own code can tell a popup is showing; dismissPopup
            // clears it again.
            activity.incentPnPopup = popup;

            // Display the popup.
            if( activity.popupFrame == null )
            {
                // The frame lookup is cached on the activity the first time it is needed.
                activity.popupFrame = (FrameLayout) activity.findViewById( R.id.lobby_popup_frame );
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER );
            activity.popupFrame.addView( popup, params );

            popup.setPopupListener( this );
            popupRef = new WeakReference<IncentPnPopupView>( popup );
            popup.showPopup();
        }
    }

    public void dismissPopup()
    {
        LobbyActivity activity = activityRef.get();
        IncentPnPopupView popup = null;
        if(popupRef != null)
        {
            popup = popupRef.get();
        }

        if(activity != null)
        {
            // Cleared even when the popup reference is already gone, so the activity does not keep
            // pointing at the dismissed popup.
            activity.incentPnPopup = null;
        }

        // Hide the popup.

        if( activity != null && popup != null && activity.popupFrame != null )
        {
            activity.popupFrame.removeView( popup );
            activity.popupFrame.setClickable(false);
        }
        if( activity != null && popup != null )
        {
            popup.releaseViews();
            popupRef = null;
        }
        // Runs even when nothing was removed, so each dismissal tries to show the next queued
        // notification.
        showNextPopup();
    }

    /**
     * Calculates the location of the buy chips button
     *
     * @param location An int[] of size 2
     */
    public void getChipButtonLocation(int[] location)
    {
        // location must hold at least two ints; the button's on-screen x and y are written into
        // it.
        LobbyActivity activity = activityRef.get();
        activity.menuBarView.findViewById(R.id.MenuBar_btnGetChips).getLocationOnScreen(location);
    }



}
