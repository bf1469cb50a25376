/*
 * Inflates the help frame, lets the assigned HelpPagerBase fill and wire the frame's flipper and
 * paging buttons, and attaches the close listener to the close button.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepokerclassic.R;

public class HelpFrameFragment extends Fragment {

    View.OnClickListener closeListener;
    HelpPagerBase helpPager = null;

    public void setHelpPager(HelpPagerBase helpPager)
    {
        this.helpPager=helpPager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    { 
        super.onCreateView(inflater, container, savedInstanceState);
        Context ctx = LivePokerApplication.getContext();
        View theview = inflater.inflate(R.layout.help_frame, container, false);
        // A pager must be set with setHelpPager before the view is created, because it is called
        // here without a null check.
        helpPager.initCallbacks(theview, ctx);

        View closeButton = theview.findViewById(R.id.help_closebutton);
        // The listener is read only here, so calling setCloseListener after the view exists does
        // not change this button.
        closeButton.setOnClickListener(closeListener);
        return theview;
    }

    public void setCloseListener(View.OnClickListener clickListener)
    {
        this.closeListener = clickListener;
    }
}
