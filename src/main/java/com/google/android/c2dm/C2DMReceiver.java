/*
 * Handles C2DM callbacks from its base class. Registration errors are only logged, and incoming
 * messages go to GcmNotificationHelper. A new registration id is passed to a.b and then to a.a
 * along with this receiver. onSetDeviceTokenComplete logs a successful outcome and calls a.f with
 * the application context on failure.
 */
package com.google.android.c2dm;

import android.content.Context;
import android.content.Intent;

import com.meldelix.livepoker.util.SetDeviceTokenRequestListener;
import com.meldelix.livepoker.util.AppLog;

import unnamed.GcmNotificationHelper;

/**
 * Receives C2DM registration results and incoming messages.
 */
public class C2DMReceiver extends C2DMBaseReceiver implements SetDeviceTokenRequestListener
{
    static final String l = "C2DMReceiver";

    /**
     * Sender identity passed to the base class constructor.
     */
    private static final String m = "c2dm.sender@mail.example";

    public C2DMReceiver()
    {
        super(m);
    }

    @Override
    protected void a(Intent intent)
    {
        // Uses the application context because this override receives no Context parameter.
        a.a(getApplicationContext(), this);
    }

    @Override
    public void a(Context context, String errorId)
    {
        AppLog.logDebug(l, "C2DMessaging registration error: " + errorId);
    }

    @Override
    protected void a(Context context, Intent intent)
    {
        GcmNotificationHelper.handleMessage(context, intent);
    }

    @Override
    public void b(Context context, String registrationId)
    {
        AppLog.logInfo(l, "C2DM Registration token received: " + registrationId);
        a.b(context, registrationId);
        a.a(context, this);
    }

    @Override
    public void onSetDeviceTokenComplete(boolean success)
    {
        if (!success)
        {
            AppLog.logWarning(l, "C2DM request finished without success");
            a.f(getApplicationContext());
        }
        else
        {
            AppLog.logDebug(l, "Setting C2DM device token was successful.");
        }
    }

}
