/*
 * Forwards clicks on the selector's action button to FriendSelectorBase.actionButtonOnClick,
 * passing the clicked view unchanged.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ActionButtonClickListener implements View.OnClickListener {

    final FriendSelectorBase selectorBase;

    ActionButtonClickListener(FriendSelectorBase a) {
        selectorBase = a;
    }

    @Override
    public void onClick(View view) {
        selectorBase.actionButtonOnClick(view);
    }
}
