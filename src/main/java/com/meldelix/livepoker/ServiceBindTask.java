/*
 * Binds the given LazyDownloadConnection to the content management service with BIND_AUTO_CREATE,
 * so the service is created if needed and the connection then receives its binder.
 */
package com.meldelix.livepoker;

import android.content.Context;
import android.content.Intent;

final class ServiceBindTask implements Runnable
{
    final Context context;
    final LazyDownloadConnection connection;

    ServiceBindTask(Context context, LazyDownloadConnection connection)
    {
        this.context = context;
        this.connection = connection;
    }

    @Override
    public void run()
    {
        context.bindService(new Intent(context,
                LivePokerContentManagementService.class), connection,
                Context.BIND_AUTO_CREATE);
    }
}
