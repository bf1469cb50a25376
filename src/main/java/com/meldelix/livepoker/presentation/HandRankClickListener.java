/*
 * Forwards a click on its view to the owning settings panel's openHandRankHelp, which opens the
 * hand rank help.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class HandRankClickListener implements OnClickListener {

    final SettingsPanel owner;

    HandRankClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.openHandRankHelp(v);
    }

}
