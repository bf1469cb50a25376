/*
 * On click, trims the typed text. If InputValidator accepts it, it sends a
 * RestoreSecuredGuestRequest built from the popup and that text; otherwise it reports invalid
 * input to the popup's listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.widget.EditText;

import com.meldelix.livepoker.guest.RestoreSecuredGuestRequest;
import com.meldelix.livepoker.util.InputValidator;

class ResetPasswordInputListener implements android.view.View.OnClickListener {
    final SecuredGuestResetPasswordPopupView popup;

    final EditText input;

    ResetPasswordInputListener(SecuredGuestResetPasswordPopupView view, EditText editText) {
        popup = view;
        input = editText;
    }

    @Override
    public void onClick(View view) {
        // Because the text is trimmed first, "  abc  " is validated and sent as "abc", and
        // all-blank input reaches the validator as empty text.
        String s = input.getText().toString().trim();
        if (InputValidator.isValid(s)) {
            (new RestoreSecuredGuestRequest(popup, s)).send();
            return;
        }

        // If no listener is set, invalid input is silently ignored.
        if (popup.listener != null) {
            popup.listener.onResetPasswordInvalidInput();
            return;
        }
    }
}
