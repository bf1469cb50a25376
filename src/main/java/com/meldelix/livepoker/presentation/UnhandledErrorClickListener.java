/*
 * Button handler for the unhandled-error dialog. It cancels the dialog, finishes the activity,
 * then resets the activity's errorMessageShown flag to false.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class UnhandledErrorClickListener implements DialogInterface.OnClickListener {

    final UnhandledErrorRunnable parent;

    UnhandledErrorClickListener(UnhandledErrorRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        parent.activity.finish();
        parent.activity.errorMessageShown = false;
    }
}
