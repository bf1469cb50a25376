/*
 * Reports the speed picked on the redesigned toggle by passing the label of the newly selected
 * side to TableSpeed.fromLabel, after ToggleTextButton has flipped.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTable.TableSpeed;

class TableSelectorRedesignSpeedListener implements View.OnClickListener {

    final TableSelectorOptionsRedesignView view;

    TableSelectorRedesignSpeedListener(TableSelectorOptionsRedesignView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onSpeedChanged(TableSpeed.fromLabel(view.speedButton.getSelectedText()));
        }
    }

}
