/*
 * Moves the tip-the-dealer tooltip to its second step. It sets the second body text, shows the
 * two-button row in place of the single one, sets state 2 and schedules a fade for that state.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepokerclassic.R;

class TipDealerTooltipNextListener implements android.view.View.OnClickListener {
    final TipTheDealerTooltipView tooltip;

    TipDealerTooltipNextListener(TipTheDealerTooltipView view) { tooltip = view; }

    @Override
    public void onClick(View view) {
        tooltip.bodyText.setText(R.string.TipDealerTooltip_Body2);
        tooltip.singleButtonLayout.setVisibility(View.GONE);
        tooltip.doubleButtonLayout.setVisibility(View.VISIBLE);
        // The state is updated before scheduleFadeOut(2), so a check against state 2, such as the
        // one TooltipFadeRunnable makes, passes.
        tooltip.state = 2;
        tooltip.scheduleFadeOut(2);
    }
}
