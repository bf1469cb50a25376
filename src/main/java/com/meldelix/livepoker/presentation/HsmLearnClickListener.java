/*
 * Forwards a click on its view to the owning settings panel's showHsmInfo, which adds the info
 * popup.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HsmLearnClickListener implements OnClickListener {

    final SettingsPanel owner;

    HsmLearnClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.showHsmInfo(v);
    }

}
