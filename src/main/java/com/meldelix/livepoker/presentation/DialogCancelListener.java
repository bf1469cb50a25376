/*
 * Dialog button handler that cancels the dialog and then resets the static connectionSlowWarned
 * flag to false.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final LivePokerGameActivity activity;

    DialogCancelListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick( final DialogInterface dialog, final int id ) {
        dialog.cancel();
        LivePokerGameActivity.connectionSlowWarned = false;
    }
}
