/*
 * Forwards back-button clicks to CasinoSlotMachineActivity, whose onBackButtonClicked only
 * finishes the activity and leaves the slots session unchanged.
 */
package com.meldelix.casino.slots;

import android.view.View;

class SlotMachineBackClickListener implements View.OnClickListener {
    final CasinoSlotMachineActivity activity;

    SlotMachineBackClickListener(CasinoSlotMachineActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.onBackButtonClicked(v);
    }
}
