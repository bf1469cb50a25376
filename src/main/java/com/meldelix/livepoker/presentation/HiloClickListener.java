/*
 * Forwards a click on its view to the owning settings panel's toggleHiLo, passing the clicked view
 * along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HiloClickListener implements OnClickListener {

    final SettingsPanel owner;

    HiloClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleHiLo(v);
    }

}
