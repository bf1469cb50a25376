/*
 * Help icon handler for fast tournaments: records a speed_help_click action and shows the fast
 * tournament popup, just as SpeedHelpTextListener does for the help text.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.zlib.Taxonomy;

class SpeedHelpIconListener implements View.OnClickListener
{
    final TournamentTableSelectionActivity activity;

    SpeedHelpIconListener(TournamentTableSelectionActivity host)
    {
        activity = host;
    }

    @Override
    public void onClick(View v)
    {
        Taxonomy.recordSitAndGoAction("speed_help_click");
        MessagePopupFactory.createFastTournamentPopup(activity).show();
    }
}
