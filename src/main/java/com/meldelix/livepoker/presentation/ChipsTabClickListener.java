/*
 * Switches the buy-chips popup to the chips tab by asking the popup list to redraw its item images
 * for the CHIPS item type.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu.ItemType;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;

class ChipsTabClickListener
    implements android.view.View.OnClickListener
{
	final BuyChipsPopupViewList popupList;   
	
    ChipsTabClickListener(BuyChipsPopupViewList popupViewList)
    {    	
    	popupList = popupViewList;
    }

    public void onClick(View view)
    {

        popupList.updateItemImages(BuyChipsMenu.ItemType.CHIPS, true);
    }
}
