/*
 * Forwards a click on its view to the owning settings panel's toggleHsm, passing the clicked view
 * along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HsmOptionClickListener implements OnClickListener {

    final SettingsPanel owner;

    HsmOptionClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleHsm(v);
    }

}
