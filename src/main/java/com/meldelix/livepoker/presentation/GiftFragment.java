/*
 * Shows the social panel as a popover fragment opened on its gifts tab. onCreateView builds a
 * FragmentPopoverFrameLayout and attaches a pending anchor view once. It then hands the social
 * view to a SocialScreen controller, selects the tab and wires the two gift action buttons when
 * the layout has them. The lifecycle methods keep the controller in step: the leaderboard is
 * refreshed on start, and chip-gift registration is made on resume and undone on stop.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldelix.livepoker.presentation.customviews.FragmentPopoverFrameLayout;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl.SocialTab;
import com.meldelix.livepoker.presentation.customviews.listeners.SocialMeterListener;
import com.meldelix.livepokerclassic.R;

public class GiftFragment extends Fragment implements SocialMeterListener
{
    /**
     * Anchor set before the view is built; onCreateView uses it and then clears it, so a later
     * rebuild does not reuse it.
     */
    View pendingView;
    private SocialScreen socialController = new SocialScreen();
    
    public GiftFragment()
    {
    }

    /**
     * defines the view (anchor) for the popover to point at
     */
    public void setPendingView(View v)
    {
        pendingView = v;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    { 
        FragmentPopoverFrameLayout theview  = new FragmentPopoverFrameLayout(this.getActivity(), R.layout.leaderboards_fragment);
        
        if (pendingView != null)
        {
            theview.setAnchorView(pendingView);
            pendingView = null;
        }

        socialController.initViews(theview.findViewById(R.id.social), getActivity());

        // state restore after screen rotation
         Bundle desiredView = new Bundle();
         // Gifts is the tab this fragment asks for. setupTabs gets it together with
         // savedInstanceState.
         desiredView.putInt("tab_to_show", SocialTab.TAB_GIFTS.getValue());
         socialController.setupTabs(savedInstanceState, desiredView);
         
         //hide the top frame.
        socialController.hideTopFrame();
        
        // the buttons are not present in every layout
        Button btn1 = (Button)theview.findViewById(R.id.giftFragmentSelectFriends);
        Button btn2 = (Button)theview.findViewById(R.id.giftFragmentSendAll);
        // Both buttons must be found; if either is missing, neither is passed to the controller.
        if (btn1 != null && btn2 != null)
            socialController.setActionButtons(btn1, btn2);
        
        return theview; 
    }
    
    @Override
    public void onResume() {
        super.onResume();
        socialController.registerForChipGifts();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        socialController.refreshLeaderboard();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
        // Undoes the registration made in onResume, so registration is paired with resume and stop
        // rather than with resume and pause.
        socialController.unregisterForChipGifts();
    }

    @Override
    public void onSocialMeterUpdated()
    {
    }
}
