/*
 * On a tap, switches the buy-chips popup list's item images to the gold item type by calling
 * updateItemImages with GOLD and true.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu.ItemType;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;

class BuyChipsGoldClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsGoldClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view) {
        list.updateItemImages(BuyChipsMenu.ItemType.GOLD, true);
    }

}
