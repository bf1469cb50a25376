/*
 * Forwards clicks on the decrease-bet button to its CasinoSlotMachineActivity, which steps the bet
 * index down with wrap-around.
 */
package com.meldelix.casino.slots;

import android.view.View;

class DecreaseBetClickListener implements View.OnClickListener {
    final CasinoSlotMachineActivity activity;

    DecreaseBetClickListener(CasinoSlotMachineActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onDecreaseBetClicked(v);
    }
}
