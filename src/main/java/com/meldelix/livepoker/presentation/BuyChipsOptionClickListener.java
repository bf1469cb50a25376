package com.meldelix.livepoker.presentation;

import android.view.View;

class BuyChipsOptionClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsOptionClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view) {
        // Sends the option button to the popup controller's secondary action.
        list.popupController.onSecondaryAction();
    }


}
