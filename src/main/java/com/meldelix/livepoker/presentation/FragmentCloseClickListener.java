/*
 * Hides whatever fragment the settings panel currently shows when the tablet close frame behind it
 * is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class FragmentCloseClickListener implements OnClickListener {

    final SettingsPanel owner;

    FragmentCloseClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
