/*
 * Forwards a tap on the forums button to the support controller, which opens the forums page
 * through a VIEW intent.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class ForumsClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    ForumsClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickVisitForums(view);
    }
}
