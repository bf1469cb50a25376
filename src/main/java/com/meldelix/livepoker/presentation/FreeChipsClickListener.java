/*
 * Forwards a click on its view to the owning settings panel's toggleFreeChips, passing the clicked
 * view along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class FreeChipsClickListener implements OnClickListener {

    final SettingsPanel owner;

    FreeChipsClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleFreeChips(v);
    }

}
