/*
 * Hides whatever fragment the settings panel currently shows when the hand ranks help's close
 * control is clicked.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HelpHandRanksCloseListener implements OnClickListener {

    final SettingsPanel owner;

    HelpHandRanksCloseListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.hideFragment();
    }

}
