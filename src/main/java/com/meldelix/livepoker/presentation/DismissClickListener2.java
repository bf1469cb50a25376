package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {

    final ScreenActivity activity;

    DismissClickListener2(ScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        // Whichever button was pressed, this only dismisses the dialog.
        dialog.dismiss();
    }

}
