/*
 * Application subclass run at process start: it captures the application context, initializes the
 * Device singleton, counts the session and launch, initializes server config, reads the manifest
 * version name and configures Adjust. Static accessors expose the context, the version and a
 * visibility flag set by onAppVisible and onAppInvisible. getContext returns null until onCreate
 * has stored the context.
 */
package com.meldelix.livepoker;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.xpromo.XPromoManager;
import com.meldelix.livepoker.zlib.util.ServerConfig;

/**
 * Main application class for LivePoker.
 *
 */
public class LivePokerApplication extends Application
{

    public static final String LOG_TAG = "LivePokerApplication";

    /**
     * Held statically; model code such as the gift classes reads resources through getContext.
     */
    private static Context appContext;

    private static boolean visible = false;
    /**
     * Stays Unknown if the package lookup in onCreate fails.
     */
    private static String versionName = "Unknown";

    /**
     * @see Application#onCreate
     */
    @Override
    public void onCreate()
    {
        super.onCreate();

        // do basic global setup stuff
        appContext = getApplicationContext();

        // init the main device synchronously
        Device.getInstance().init();
        Device.incrementAppSessionCount();
        XPromoManager.incrementLaunchCount();

	    // Uses the context stored above, so it must follow that assignment.
	    ServerConfig.init(appContext);

        try
        {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        }
        catch (NameNotFoundException e)
        {
            AppLog.logError(LOG_TAG, "Exception parsing app version from manifest: ", e);
        }
        initAdjust(appContext);
    }


    private static void initAdjust(Context appContext)
    {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        // Adjust is configured against its sandbox environment.
        String environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        AdjustConfig config = new AdjustConfig(appContext, appToken, environment);
        Adjust.onCreate(config);
    }

    /**
     * @return The context in which this object is living. May be null.
     */
    public static Context getContext()
    {
        return appContext;
    }

    public static String getVersionName()
    {
        return versionName;
    }

    public static String getAppVersion()
    {
        // Returned when the lookup fails; unlike getVersionName, this queries the package manager
        // on every call.
        String appVersion = "1";
        try
        {
            appVersion = LivePokerApplication.getContext()
                    .getPackageManager().getPackageInfo(LivePokerApplication.getContext().getPackageName(), 0).versionName;
        }
        catch (NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static boolean isVisible()
    {
        return visible;
    }

    public static void onAppVisible()
    {
		AppLog.logDebug(LOG_TAG, "application visible");
        // isVisible reports whichever of onAppVisible and onAppInvisible ran last.
        visible = true;
    }

    public static void onAppInvisible()
    {
		AppLog.logDebug(LOG_TAG, "application invisible");
        visible = false;
    }

}
