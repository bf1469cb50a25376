package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.util.TabletHelper;

class BuyChipsOkClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsOkClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view)
    {
        // On tablets the OK button does nothing; on other devices it opens Hi-Lo.
        if(!TabletHelper.isTabletDevice())
            list.hiLoCallBack.onPlayHiLo();
    }
}
