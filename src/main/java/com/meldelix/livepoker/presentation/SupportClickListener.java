/*
 * Forwards a click on its view to the owning settings panel's openSupport, which opens the support
 * section.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class SupportClickListener implements OnClickListener {

    final SettingsPanel owner;

    SupportClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.openSupport(v);
    }

}
