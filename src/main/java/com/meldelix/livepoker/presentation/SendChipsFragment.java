/*
 * Shows the send-chips tray. onCreateView wraps the sendchips layout in a popover frame and lets a
 * SendChipsFriendsFragment bind and drive its views. It also shows the buddy-missed popup when the
 * arguments ask for it. onStop removes any open popup and records a cancel event.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepoker.presentation.customviews.FragmentPopoverFrameLayout;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class SendChipsFragment extends Fragment {

    /**
     * View to anchor the popover to. The next onCreateView uses it and then clears it, so it must
     * be set beforehand.
     */
    View pendingView;

    /**
     * Used only to bind and drive this fragment's views; its bindViews is called directly.
     */
    SendChipsFriendsFragment sendChips = new SendChipsFriendsFragment();

    @Override
    public void onStop() {
        super.onStop();
        sendChips.createUnselectedAdapter();
        ZTracker.getInstance().trackEvent("mfs", null, "gifts_tray", "cancel", null, "click", null, null, "count");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZTracker.getInstance().trackEvent("mfs", null, "gifts_tray", null, null, "view", null, null, "count");

        FragmentPopoverFrameLayout rootView = new FragmentPopoverFrameLayout(getActivity(), R.layout.sendchips_fragment);

        if (pendingView != null) {
            rootView.setAnchorView(pendingView);
            pendingView = null;
        }

        sendChips.bindViews(rootView, getActivity());
        sendChips.hideCloseButton();

        // The key matches SendChipsFriendsFragment.BUDDY_MISSED_KEY, and a missing key counts as
        // false.
        if (this.getArguments() != null && this.getArguments().getBoolean("BuddyMissed", false) == true) {
            sendChips.showBuddyMissedPopup(savedInstanceState, this.getArguments());
        }

        rootView.findViewById(R.id.action_button).requestFocus();

        return rootView;
    }

    public void setPendingView(View changesScreenView) {
        pendingView = changesScreenView;
    }
}
