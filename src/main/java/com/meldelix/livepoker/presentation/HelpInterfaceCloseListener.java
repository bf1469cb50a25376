/*
 * Hides whatever fragment the settings panel currently shows when the interface help frame's close
 * control is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HelpInterfaceCloseListener implements OnClickListener {

    final SettingsPanel owner;

    HelpInterfaceCloseListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
