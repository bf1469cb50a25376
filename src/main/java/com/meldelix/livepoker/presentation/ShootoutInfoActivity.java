/*
 * Shows the help page of the shootout tournament. It reuses the shootout layout, moves its flipper
 * on to the next page, and hides and disables the close controls, so the screen is left through
 * the back navigation of the base activity.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.view.View;
import android.widget.ViewFlipper;

import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepokerclassic.R;

public class ShootoutInfoActivity extends SelectionActivity
{
    ViewFlipper flipper;
    @Override
    protected int getLayoutResId()
    {
        return R.layout.shootout_tournament;
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        flipper = (ViewFlipper)findViewById(R.id.shootoutTournament_flipper);

        // The layout starts on the round selection page; showing the next child switches this
        // screen to the info page.
        flipper.showNext();

        findViewById(R.id.TableSelector_closeButton).setVisibility(View.GONE);
        findViewById(R.id.TableSelector_closeFrame).setEnabled(false);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // The pop-up frame's children are removed and the field is cleared so the destroyed
        // activity no longer holds those views.
        if (popupFrame != null)
        {
            popupFrame.removeAllViews();
            popupFrame = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the value is already in place when the base class's
        // onCreate runs.
        fragmentContainerId = R.id.table_back;
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    public void onPlayerFolded(ZPlayer player)
    {
    }
}
