/*
 * Forwards every click to the fragment's onAvatarSelected with the clicked view, which must be an
 * AvatarCellView because that method casts it.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class AvatarCellClickListener implements View.OnClickListener {

    final SecuredGuestAvatarSelectionFragment fragment;

    AvatarCellClickListener(SecuredGuestAvatarSelectionFragment parent) {
        this.fragment = parent;
    }

    @Override
    public void onClick(View v) {
        fragment.onAvatarSelected(v);
    }

}
