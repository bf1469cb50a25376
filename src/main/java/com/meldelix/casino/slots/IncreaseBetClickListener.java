/*
 * Forwards clicks on the increase-bet button to its CasinoSlotMachineActivity, which steps the bet
 * index up with wrap-around.
 */
package com.meldelix.casino.slots;

import android.view.View;

class IncreaseBetClickListener implements View.OnClickListener {
    final CasinoSlotMachineActivity activity;

    IncreaseBetClickListener(CasinoSlotMachineActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onIncreaseBetClicked(v);
    }
}
