/*
 * On any tap, calls closeMenu on the buy-chips popup list, the same action the cancel listener
 * takes.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsDismissClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsDismissClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view) {
        list.closeMenu();

    }
}
