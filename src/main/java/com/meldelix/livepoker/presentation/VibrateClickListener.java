/*
 * Forwards a click on its view to the owning settings panel's toggleVibrate, passing the clicked
 * view along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class VibrateClickListener implements OnClickListener {

    final SettingsPanel owner;

    VibrateClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleVibrate(v);
    }

}
