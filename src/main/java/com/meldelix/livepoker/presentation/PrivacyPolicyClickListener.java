/*
 * Forwards a tap on the privacy policy button to the support controller, which loads the privacy
 * policy page into its web view.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class PrivacyPolicyClickListener implements View.OnClickListener {

    final SupportViewController supportView;

    PrivacyPolicyClickListener(SupportViewController supportviewcontroller)
    {
        supportView = supportviewcontroller;
    }

    @Override
    public void onClick(View view)
    {
        supportView.onClickPrivacyPolicy(view);
    }
}
