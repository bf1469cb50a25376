/*
 * Forwards a tap on the license button to the support controller, which hides the button frame and
 * shows the license notes.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class LicenseNotesClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    LicenseNotesClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickLicenseNotes(view);
    }
}
