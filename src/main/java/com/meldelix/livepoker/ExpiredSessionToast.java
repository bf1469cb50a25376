/*
 * Shows a long toast with the session-expired message through the application context. Toast needs
 * a thread with a Looper, so this must be posted to one, such as the main thread.
 */
package com.meldelix.livepoker;

import android.widget.Toast;

import com.meldelix.livepokerclassic.R;

class ExpiredSessionToast implements Runnable
{
    final ChipGiftData session;

    ExpiredSessionToast(ChipGiftData session)
    {
        this.session = session;
    }

    @Override
    public void run()
    {
        Toast.makeText(LivePokerApplication.getContext(), R.string.OOO_session_expired,
                Toast.LENGTH_LONG).show();
    }
}
