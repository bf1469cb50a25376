/*
 * Click handler that calls the HSM popup's help handler. The clicked view is not passed on.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HSMPopupSecondClickListener implements View.OnClickListener {
    final HSMPopupView hsmPopup;

    HSMPopupSecondClickListener(final HSMPopupView hsmPopup) {
        this.hsmPopup = hsmPopup;
    }

    @Override
    public void onClick(final View view) {
        this.hsmPopup.onHelpClicked();
    }
}
