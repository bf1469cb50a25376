/*
 * Like the retry listener, sends each click to the popup's onOptOutClick and holds no state of its
 * own.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SecuredGuestCreateSubmitClickListener implements View.OnClickListener {
    final SecuredGuestCreatePopupView popup;

    SecuredGuestCreateSubmitClickListener(SecuredGuestCreatePopupView view) { this.popup = view; }

    @Override
    public void onClick(View view) { this.popup.onOptOutClick(); }
}
