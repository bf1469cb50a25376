/*
 * Dismisses the tip-the-dealer tooltip on click by setting it to GONE, which takes it out of
 * layout, without tipping or tracking anything.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.TipTheDealerTooltipView;

class TipTooltipDismissListener implements View.OnClickListener {
    final LivePokerGameActivity activity;
    final TipTheDealerTooltipView view;

    TipTooltipDismissListener(LivePokerGameActivity activity, TipTheDealerTooltipView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setVisibility(View.GONE);
    }
}
