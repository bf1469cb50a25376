/*
 * Forwards a tap on the play-safe button to the support controller, which loads the localized
 * play-safe page into its web view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class PlaySafeClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    PlaySafeClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickPlaySafe(view);
    }
}
