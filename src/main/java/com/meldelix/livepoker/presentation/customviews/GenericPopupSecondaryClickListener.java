/*
 * Click handler that forwards the click, with the clicked view, to the right-button handler of the
 * popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class GenericPopupSecondaryClickListener implements View.OnClickListener {
    final GenericPopupView genericPopup;

    GenericPopupSecondaryClickListener(final GenericPopupView genericPopup) {
        this.genericPopup = genericPopup;
    }

    @Override
    public void onClick(final View view) {
        this.genericPopup.onRightClick(view);
    }
}
