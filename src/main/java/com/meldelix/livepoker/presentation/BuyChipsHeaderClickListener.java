/*
 * Click listener for the header of a buy-chips popup list; it keeps a reference to the list, but
 * its click handler does nothing.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsHeaderClickListener
    implements android.view.View.OnClickListener
{

	final BuyChipsPopupViewList popupList;
	
    BuyChipsHeaderClickListener(BuyChipsPopupViewList popupViewList)
    {
    	
    	popupList = popupViewList;
    }

    public void onClick(View view)
    {
    }
}
