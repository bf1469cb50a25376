/*
 * Runs a two-button help pager. initCallbacks finds the ViewFlipper in a help view, replaces its
 * children with the pages a subclass creates, and attaches next and previous listeners that call
 * back into showNextScreen and showPreviousScreen. Each move first sets which button is enabled
 * and which in and out animations to use, then flips.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

public abstract class HelpPagerBase
{
    protected ViewFlipper flipper;

    protected int currentIndex = 0;
    protected ImageButton nextButton;
    protected ImageButton previousButton;

    private String logTag = "HelpCallbacks";
    
    protected void initCallbacks( View view, Context context )
    {
        AppLog.logVerbose( logTag, "Initializing help callbacks from view: " + view );
        
        flipper = (ViewFlipper)view.findViewById( R.id.help_detail_menu_flipper );
        // Clearing first keeps repeated initialisation from stacking pages left from earlier
        // calls.
        flipper.removeAllViews();
        View[] newViews = createHelpViews( flipper );
        for (View mView : newViews)
        {
            flipper.addView(mView);
        }
        
        nextButton = (ImageButton)view.findViewById( R.id.HelpDetailNextScreen );
        nextButton.setOnClickListener( new HelpNextClickListener( this ) );
        previousButton = (ImageButton)view.findViewById( R.id.HelpDetailPreviousScreen );
        previousButton.setOnClickListener( new HelpPreviousClickListener( this ) );
    }
    
    /**
     * Receives the flipper itself; the subclasses shown use it only for its context.
     */
    protected abstract View[] createHelpViews( View toClone );

    protected void showNextScreen()
    {
        // With the two-page subclasses shown, one step forward reaches the last page, so next is
        // disabled and previous is enabled.
        nextButton.setEnabled( false );
        previousButton.setEnabled( true );

        flipper.setInAnimation( flipper.getContext(), android.R.anim.fade_in );
        flipper.setOutAnimation( flipper.getContext(), android.R.anim.slide_out_right );

        flipper.showNext();
    }

    protected void showPreviousScreen()
    {
        // One step back from the second page returns to the first, so previous is disabled and
        // next is enabled again.
        previousButton.setEnabled( false );
        nextButton.setEnabled( true );

        flipper.setOutAnimation( flipper.getContext(), android.R.anim.fade_out );
        flipper.setInAnimation( flipper.getContext(), android.R.anim.slide_in_left );

        flipper.showPrevious();
    }
}
