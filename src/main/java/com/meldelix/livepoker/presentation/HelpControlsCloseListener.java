/*
 * Hides whatever fragment the settings panel currently shows when the controls help frame's close
 * control is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HelpControlsCloseListener implements OnClickListener {

    final SettingsPanel owner;

    HelpControlsCloseListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
