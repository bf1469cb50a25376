/*
 * Dialog button handler that closes the dialog whose button was pressed; SocialScreen uses it for
 * the neutral button of its friend-load error alert.
 */
package com.meldelix.livepoker.presentation;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener 
{
    final SocialScreen owner;

    DismissDialogListener(SocialScreen social) {
        this.owner = social;
    }
    @Override
    public void onClick(DialogInterface view, int id) {
        view.dismiss();
    }    
}
