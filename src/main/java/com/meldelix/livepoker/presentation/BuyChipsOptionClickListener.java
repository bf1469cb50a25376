/*
 * Forwards a tap on the buy-chips popup list's option button to the list's hiLoCallBack.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsOptionClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsOptionClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    /**
     * hiLoCallBack must be set before any tap, because it is used without a null check.
     */
    @Override
    public void onClick(View view) {
        // The option button opens slots.
        list.hiLoCallBack.onPlaySlots();
    }


}
