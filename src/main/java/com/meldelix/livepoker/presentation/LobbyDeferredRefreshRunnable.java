/*
 * A Runnable that calls refreshLobby(true) on the lobby activity it was built with; it keeps that
 * activity strongly referenced until it runs.
 */
package com.meldelix.livepoker.presentation;

class LobbyDeferredRefreshRunnable implements Runnable
{
    final LobbyActivity activity;

    LobbyDeferredRefreshRunnable(LobbyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.refreshLobby(true);
    }
}
