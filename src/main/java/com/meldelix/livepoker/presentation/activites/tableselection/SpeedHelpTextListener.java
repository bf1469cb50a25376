/*
 * Help text handler for fast tournaments, matching SpeedHelpIconListener: logs speed_help_click
 * under the sit-and-go actions and shows the fast tournament popup built for the activity.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.MessagePopupFactory;
import com.meldelix.livepoker.zlib.Taxonomy;

class SpeedHelpTextListener implements View.OnClickListener
{
    final TournamentTableSelectionActivity activity;

    SpeedHelpTextListener(TournamentTableSelectionActivity host)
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
