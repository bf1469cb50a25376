/*
 * Click handler that calls the HSM popup's yes handler. The clicked view is not passed on.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HSMPopupFirstClickListener implements View.OnClickListener {
    final HSMPopupView hsmPopup;

    HSMPopupFirstClickListener(final HSMPopupView hsmPopup) {
        this.hsmPopup = hsmPopup;
    }

    @Override
    public void onClick(final View view) {
        this.hsmPopup.onYesClicked();
    }
}
