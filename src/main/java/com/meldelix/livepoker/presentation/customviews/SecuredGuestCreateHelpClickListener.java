/*
 * Passes each click straight to the popup's onOwnerButtonClick. The popup given at construction
 * decides what happens, and this listener keeps no state of its own.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SecuredGuestCreateHelpClickListener
    implements View.OnClickListener {

    final SecuredGuestCreatePopupView popup;

    SecuredGuestCreateHelpClickListener(SecuredGuestCreatePopupView securedGuestCreatePopupView) {
        popup = securedGuestCreatePopupView;
    }

    @Override
    public void onClick(View view) {
        popup.onOwnerButtonClick();
    }
}
