/*
 * Any click on the view this is attached to dismisses the activity's open menu panels.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

/**
 * Implementation of the OnClickListener
 */

class MenuBarClickListener implements View.OnClickListener
{
    final MenuBarActivity activity;

    MenuBarClickListener(MenuBarActivity act)
    {
        this.activity = act;
    }

    @Override
    public void onClick(View view)
    {
        activity. dismissMenuPanels();
    }
}
