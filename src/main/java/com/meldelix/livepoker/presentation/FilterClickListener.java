/*
 * Routes taps on the filter text field to FriendSelectorBase.focusFilter, which makes the field
 * focusable and focuses it.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final FriendSelectorBase selectorBase;

    FilterClickListener(FriendSelectorBase a) {
        selectorBase = a;
    }

    @Override
    public void onClick(View view) {
        selectorBase.focusFilter(view);
    }
}
