/*
 * Forwards a click on its view to the owning settings panel's toggleSfx, passing the clicked view
 * along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class SfxClickListener implements OnClickListener {

    final SettingsPanel owner;

    SfxClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleSfx(v);
    }

}
