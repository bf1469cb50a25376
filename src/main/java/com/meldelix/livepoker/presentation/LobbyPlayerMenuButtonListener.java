/*
 * Opens the player settings menu when its button is clicked. On a tablet, a SettingsFragment is
 * built, tied to the settings button and to the activity, and shown inside the lobby with a sound.
 * On other devices, SettingsActivity is started instead.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

class LobbyPlayerMenuButtonListener implements ButtonListener
{
    final LobbyActivity activity;

    LobbyPlayerMenuButtonListener(LobbyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked()
    {
        if(TabletHelper.isTablet(activity.getApplicationContext()))
        {
            // The appear sound plays only on the tablet path.
            SoundManager.playOnce(activity.getApplication(), R.raw.player_menu_appear);

            SettingsFragment settingsFragment = new SettingsFragment();

            // The settings button view is handed to the fragment before the callbacks are bound
            // and the fragment is shown.
            settingsFragment.setPendingView(activity.getSettingsButton());
            // All three callback sets are bound to the activity before showMenuFragment is called.
            settingsFragment.defaultCallbacks.setActivity(activity);
            settingsFragment.guestCallbacks.setActivity(activity);
            settingsFragment.securedCallbacks.setActivity(activity);
            activity.showMenuFragment(settingsFragment);
        }
        else
        {
            Intent intent = new Intent().setClass(
                    activity.getApplicationContext(), SettingsActivity.class);
            // If a SettingsActivity is already in the task, the activities above it are closed
            // rather than a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
