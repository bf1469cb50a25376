/*
 * Forwards a tap on the customer service button to the support controller, which starts the
 * feedback screen while its context is still held.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class CustomerServiceClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    CustomerServiceClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickCustomerService(view);
    }
}
