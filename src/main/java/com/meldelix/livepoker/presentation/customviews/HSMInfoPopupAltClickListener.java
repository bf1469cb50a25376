/*
 * Click handler that reports a confirm to the HSM info popup's listener. When no listener is set,
 * the click does nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HSMInfoPopupAltClickListener implements View.OnClickListener {
    final HSMInfoPopupView hsmInfoPopup;

    HSMInfoPopupAltClickListener(final HSMInfoPopupView hsmInfoPopup) {
        this.hsmInfoPopup = hsmInfoPopup;
    }

    @Override
    public void onClick(final View view) {
        if (this.hsmInfoPopup.listener != null) {
            this.hsmInfoPopup.listener.onConfirm();
        }
    }
}
