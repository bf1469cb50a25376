/*
 * Closes the BuyChipsMenu it was built with on any click, whichever view the listener is attached
 * to.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BuyChipsMenuClickListener implements View.OnClickListener {
    final BuyChipsMenu menu;

    BuyChipsMenuClickListener(BuyChipsMenu menu) {
        this.menu = menu;
    }

    public void onClick(View v) {
        this.menu.closeMenu();
    }
}
