/*
 * On a play-now tap in the redesigned panel, dims and disables the button before notifying the
 * listener, so repeat taps are ignored until enablePlayNow runs again.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

class TableSelectorRedesignPlayNowListener implements View.OnClickListener {

    final TableSelectorOptionsRedesignView view;

    TableSelectorRedesignPlayNowListener(TableSelectorOptionsRedesignView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.playNowButton.startAnimation(view.dimAnimation);
        view.playNowButton.setEnabled(false);
        view.playNowButton.setClickable(false);
        if (view.listener != null) {
            view.listener.onPlayNow();
        }
    }
}
