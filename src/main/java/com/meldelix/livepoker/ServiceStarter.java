/*
 * Starts the content management service through Context.startService, using the context the task
 * was built with.
 */
package com.meldelix.livepoker;

import android.content.Context;
import android.content.Intent;

final class ServiceStarter implements Runnable
{
    final Context context;

    ServiceStarter(Context context)
    {
        this.context = context;
    }

    @Override
    public void run()
    {
        context.startService(new Intent(context,
                LivePokerContentManagementService.class));
    }

}
