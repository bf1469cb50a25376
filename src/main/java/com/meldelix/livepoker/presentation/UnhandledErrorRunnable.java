/*
 * Builds the unhandled-error dialog from string resources for its title, message and button, and
 * shows it. UnhandledErrorClickListener handles the button, which finishes the activity.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.util.DialogHelper;
import com.meldelix.livepokerclassic.R;

class UnhandledErrorRunnable implements Runnable {

    final ScreenActivity activity;

    UnhandledErrorRunnable(ScreenActivity parent) {
        this.activity = parent;
    }

    @Override
    public void run() {
        final DialogHelper dh = new DialogHelper(activity, R.string.unhandled_error_message_title, R.string.unhandled_error_message_text,
                R.string.unhandled_error_message_button_text, new UnhandledErrorClickListener(this));
        dh.show();
    }
}
