/*
 * Forwards a click on its view to the owning settings panel's openControlsHelp, which opens the
 * controls help.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class ControlsClickListener implements OnClickListener {

    final SettingsPanel owner;

    ControlsClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.openControlsHelp(v);
    }

}
