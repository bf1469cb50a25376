/*
 * Sends each click to the popup's onOptOutClick and keeps no state of its own; the popup decides
 * the outcome.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class SecuredGuestCreateRetryClickListener implements android.view.View.OnClickListener {
    final SecuredGuestCreatePopupView popup;

    SecuredGuestCreateRetryClickListener(SecuredGuestCreatePopupView view) { popup = view;}

    @Override
    public void onClick(View view) { popup.onOptOutClick(); }
}
