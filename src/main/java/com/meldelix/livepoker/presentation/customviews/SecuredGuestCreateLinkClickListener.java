/*
 * Passes each click straight to the popup's onFbButtonClick. The popup given at construction
 * decides what happens, and this listener keeps no state of its own.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SecuredGuestCreateLinkClickListener
    implements View.OnClickListener {

    final SecuredGuestCreatePopupView popup;

    SecuredGuestCreateLinkClickListener(SecuredGuestCreatePopupView securedGuestCreatePopupView) {
        popup = securedGuestCreatePopupView;
    }

    @Override
    public void onClick(View view) {
        popup.onFbButtonClick();
    }
}
