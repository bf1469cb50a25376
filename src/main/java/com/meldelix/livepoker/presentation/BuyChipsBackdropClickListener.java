/*
 * Click listener tied to a buy-chips popup list; its click handler is empty, so clicking this view
 * has no effect.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsBackdropClickListener implements View.OnClickListener
{
    final BuyChipsPopupViewList popupList;

    BuyChipsBackdropClickListener(BuyChipsPopupViewList popupViewList)
    {
        popupList = popupViewList;
    }

    public void onClick(View view)
    {
    }
}
