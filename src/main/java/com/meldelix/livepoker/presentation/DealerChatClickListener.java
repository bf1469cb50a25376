/*
 * Forwards a click on its view to the owning settings panel's toggleDealerChat, passing the
 * clicked view along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class DealerChatClickListener implements OnClickListener {

    final SettingsPanel owner;

    DealerChatClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleDealerChat(v);
    }

}
