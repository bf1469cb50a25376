/*
 * Hides whatever fragment the settings panel currently shows when clicked, which closes the tablet
 * about screen.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class AboutCloseListener implements OnClickListener {

    final SettingsPanel owner;

    AboutCloseListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
