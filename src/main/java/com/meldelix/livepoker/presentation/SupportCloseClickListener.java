/*
 * Handles the support fragment's close button: once the controller has nothing left to close, the
 * tap goes to the fragment's close listener.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class SupportCloseClickListener implements View.OnClickListener {

    final SupportFragment fragment;

    SupportCloseClickListener(SupportFragment suppportfragment)
    {
        fragment = suppportfragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.supportController.backButtonOnClick(view))
            fragment.closeListener.onClick(view);
    }
}
