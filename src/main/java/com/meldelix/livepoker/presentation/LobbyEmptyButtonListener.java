/*
 * Button listener for a lobby popup whose click has no effect; it keeps a reference to the lobby
 * activity it was created for.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;

class LobbyEmptyButtonListener implements ButtonListener
{
    final LobbyActivity activity;

    LobbyEmptyButtonListener(LobbyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked()
    {

    }
}
