/*
 * Hides whatever fragment the settings panel currently shows when the support fragment's close
 * control is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class SupportCloseListener implements OnClickListener {

    final SettingsPanel owner;

    SupportCloseListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
