package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.util.TabletHelper;

class BuyChipsResetClickListener implements View.OnClickListener {

    final BuyChipsPopupViewList list;

    BuyChipsResetClickListener(BuyChipsPopupViewList buychipspopupviewlist)
    {
        list = buychipspopupviewlist;
    }

    @Override
    public void onClick(View view)
    {
        // On non-tablets this opens Hi-Lo and clears the pending daily drip; tablets
        // ignore the click.
        if(!TabletHelper.isTabletDevice())
        {
            list.hiLoCallBack.onPlayHiLo();
            list.dailyDripPending = false;
        }
    }
}
