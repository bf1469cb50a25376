/*
 * Forwards a tap on the terms of service button to the controller's onClickTOS, which loads the
 * terms page into its web view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class TermsOfServiceClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    TermsOfServiceClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickTOS(view);
    }
}
