/*
 * Forwards a click on its view to the owning settings panel's toggleChat, passing the clicked view
 * along.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.view.View.OnClickListener;

class ChatClickListener implements OnClickListener {

    final SettingsPanel owner;

    ChatClickListener(SettingsPanel _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleChat(v);
    }

}
