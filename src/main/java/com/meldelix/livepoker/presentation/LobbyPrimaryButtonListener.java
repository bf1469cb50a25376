/*
 * Button listener whose click sends the lobby back to the loading screen by calling
 * returnToLoading on the activity it was built with.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;

class LobbyPrimaryButtonListener implements ButtonListener
{
    final LobbyActivity activity;

    LobbyPrimaryButtonListener(LobbyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked()
    {
        activity.returnToLoading();
    }
}
