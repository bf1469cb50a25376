/*
 * On any tap, closes the buy-chips popup list's menu by calling closeMenu on the list.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsCancelClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsCancelClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view)
    {
        list.closeMenu();
    }
}
