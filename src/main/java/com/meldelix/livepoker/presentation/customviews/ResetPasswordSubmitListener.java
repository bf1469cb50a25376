/*
 * Forwards a click to the popup listener's onResetPasswordClosed. It does nothing when the popup
 * has no listener set.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ResetPasswordSubmitListener implements android.view.View.OnClickListener
{
    final SecuredGuestResetPasswordPopupView popup;

    ResetPasswordSubmitListener(SecuredGuestResetPasswordPopupView view)
    {
        popup = view;
    }

    @Override
    public void onClick(View view)
    {
        if(popup.listener != null)
        {
            popup.listener.onResetPasswordClosed();
        }
    }
}
