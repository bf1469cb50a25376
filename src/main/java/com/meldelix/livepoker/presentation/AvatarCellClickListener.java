package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Forwards avatar cell clicks to the fragment's onAvatarSelected.
 */
class AvatarCellClickListener implements View.OnClickListener {

    final AvatarSelectionFragment2 fragment2;

    AvatarCellClickListener(AvatarSelectionFragment2 parent) {
        this.fragment2 = parent;
    }

    @Override
    public void onClick(View v) {
        fragment2.onAvatarSelected(v);
    }

}
