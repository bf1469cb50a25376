/*
 * Shows the social panel as a popover fragment. The first tab depends on leaderboard eligibility,
 * and the gift button row is hidden. onCreateView attaches a pending anchor view once, hands the
 * social view to a SocialScreen controller and selects the tab. The leaderboard is refreshed on
 * start, and chip-gift registration is made on resume and undone on stop.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.FragmentPopoverFrameLayout;
import com.meldelix.livepoker.presentation.customviews.SocialTabControl.SocialTab;
import com.meldelix.livepoker.presentation.customviews.listeners.SocialMeterListener;
import com.meldelix.livepokerclassic.R;

public class LeaderboardFragment extends Fragment implements SocialMeterListener
{
    /**
     * Anchor set before the view is built; onCreateView uses it once and then clears it.
     */
    View pendingView;
    private SocialScreen socialController = new SocialScreen();
    
    public LeaderboardFragment()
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
         // Without leaderboards the gifts tab is requested; otherwise the leaderboard
         // tab is.
         int defaultTab = (!ExperimentManager.getInstance().isLeaderboardsEligible()) ? SocialTab.TAB_GIFTS.getValue() : SocialTab.TAB_LEADERBOARD.getValue();
         // For example, when isLeaderboardsEligible returns true, the bundle carries the
         // TAB_LEADERBOARD value, and setupTabs gets it together with savedInstanceState.
         desiredView.putInt("tab_to_show", defaultTab);
         socialController.setupTabs(savedInstanceState, desiredView);
         
         //hide the top frame.
        socialController.hideTopFrame();
        
        // the gift buttons are not present in every layout
        LinearLayout btnLayout = (LinearLayout)theview.findViewById(R.id.giftButton_layout);
        if (btnLayout != null)
        {
            // INVISIBLE rather than GONE keeps the space the buttons take up in the layout.
            btnLayout.setVisibility(View.INVISIBLE);
        }
        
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
        // Undoes the registration made in onResume.
        socialController.unregisterForChipGifts();
    }

    @Override
    public void onSocialMeterUpdated()
    {
    }
}
