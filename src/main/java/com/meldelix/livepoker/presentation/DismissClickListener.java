/*
 * Dialog button handler for the friends-load error alert; pressing the button closes the dialog
 * and does nothing else.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final FriendsActivityView friendsActivity;

    DismissClickListener(FriendsActivityView a) {
        friendsActivity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
