/*
 * Handles a tap on the right half of a ToggleTextButton by flipping the selection first, so the
 * forwarded listener sees the new side.
 */
package com.meldelix.livepoker.presentation.customviews.buttons;

import android.view.View;

class ToggleRightClickListener implements View.OnClickListener {

    final ToggleTextButton button;

    ToggleRightClickListener(ToggleTextButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        button.toggle();
        if (button.clickListener != null) {
            button.clickListener.onClick(v);
        }
    }

}
