/*
 * Forwards a click on its view to the owning settings panel's openInterfaceHelp, which opens the
 * interface help.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class InterfaceClickListener implements OnClickListener {

    final SettingsPanel owner;

    InterfaceClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.openInterfaceHelp(v);
    }

}
