/*
 * Forwards a click on its view to the owning settings panel's openAbout, passing the clicked view
 * along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class AboutClickListener implements OnClickListener {

    final SettingsPanel owner;

    AboutClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.openAbout(v);
    }

}
