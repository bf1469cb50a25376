/*
 * Fragment that shows the hand-rankings help frame and gives its close button whatever listener
 * was set before the view was created.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepokerclassic.R;

public class HelpHandRanksFragment extends Fragment
{
    View.OnClickListener closeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    { 
            super.onCreateView(inflater, container, savedInstanceState);     
            View theview = inflater.inflate(R.layout.help_hand_ranks_frame, container, false);
    
            View closeButton = theview.findViewById(R.id.helphands_closebutton);
            // closeListener is passed to the button only when the view is created; a later
            // setCloseListener call does not reach the existing button.
            closeButton.setOnClickListener(closeListener);
            return theview;
    }
    public void setCloseListener(View.OnClickListener clickListener){
            this.closeListener = clickListener;
    }
}
