/*
 * Button handler for the low-memory dialog: any button just dismisses the dialog and leaves the
 * activity running.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class LowMemoryDismissClickListener implements DialogInterface.OnClickListener {

    final ScreenActivity activity;

    LowMemoryDismissClickListener(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }

}
