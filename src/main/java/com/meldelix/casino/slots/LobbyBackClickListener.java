/*
 * Forwards back-button clicks to CasinoSlotsLobbyActivity, which clears the slots session, plays a
 * click sound and finishes.
 */
package com.meldelix.casino.slots;

import android.view.View;

class LobbyBackClickListener implements View.OnClickListener {
    final CasinoSlotsLobbyActivity activity;

    LobbyBackClickListener(CasinoSlotsLobbyActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackButtonClicked(v);
    }
}
