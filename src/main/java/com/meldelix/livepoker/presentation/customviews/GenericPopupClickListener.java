/*
 * Click handler that forwards the click, with the clicked view, to the left-button handler of the
 * popup given at construction.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class GenericPopupClickListener implements View.OnClickListener {
    final GenericPopupView genericPopup;

    GenericPopupClickListener(final GenericPopupView genericPopup) {
        this.genericPopup = genericPopup;
    }

    @Override
    public void onClick(final View view) {
        this.genericPopup.onLeftClick(view);
    }
}
