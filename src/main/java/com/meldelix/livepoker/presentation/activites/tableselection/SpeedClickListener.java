/*
 * Speed button handler: records a sit-and-go speed_click action, then lets the activity toggle
 * fast speed or start the purchase.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.view.View;

import com.meldelix.livepoker.zlib.Taxonomy;

class SpeedClickListener implements View.OnClickListener
{
    final TournamentTableSelectionActivity activity;

    SpeedClickListener(TournamentTableSelectionActivity host)
    {
        activity = host;
    }

    @Override
    public void onClick(View v)
    {
        Taxonomy.recordSitAndGoAction("speed_click");
        activity.onSpeedButtonClicked();
    }
}
