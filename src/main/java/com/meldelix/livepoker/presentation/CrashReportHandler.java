/*
 * Uncaught exception handler for the loading activity that logs the throwable, then tries to send
 * one crash event with device and app details through the tracker. Whatever happens while
 * reporting, it hands the exception on to the handler it wrapped.
 */
package com.meldelix.livepoker.presentation;

import android.content.pm.PackageManager;
import android.os.Build;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.StringPair;
import com.meldelix.livepoker.zlib.ZTracker;

import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;

class CrashReportHandler implements UncaughtExceptionHandler
	{
	final LoadingActivity				activity;
	final UncaughtExceptionHandler		defaultHandler;

	CrashReportHandler(LoadingActivity activity, UncaughtExceptionHandler defaultHandler)
		{
		this.activity = activity;
		this.defaultHandler = defaultHandler;
		}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable)
		{
		AppLog.logError("LoadingActivity", "Uncaught exception", throwable);
		
		try
			{
			// The one extra pair is the device clock in whole seconds; for example 12345678 ms
			// becomes "12345".
			StringPair[] optList = new StringPair[1];
			long seconds = System.currentTimeMillis() / 1000;

			optList[0] = new StringPair();
			
			optList[0].first = "client_device_ts";
			optList[0].second = String.valueOf(seconds);
			
			ZTracker zTracker = ZTracker.getInstance();

			// Fields in order are locale, OS release, app version name, device model and the
			// throwable's text, with no value for the three after that.
			zTracker.trackEventWithParams(
				"flow",
				"1",
				"crash_info",
				activity.getResources().getConfiguration().locale.toString(),
				Build.VERSION.RELEASE,
				activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName,
				Device.getInstance().getDeviceModelName(),
				throwable.toString(),
				null,
				null,
				null,
				optList);
			// Sends the queued event now rather than leaving it for a later batch.
			ZTracker.getInstance().sendBatch();
			}
		catch(PackageManager.NameNotFoundException nnfe)
			{
			com.crittercism.app.d.a(nnfe);
			}
		catch (IOException ioe)
			{
			com.crittercism.app.d.a(ioe);
			}
		catch (Exception e)
			{
			com.crittercism.app.d.a(e);
			}

		// Reached after a reporting failure too, so the wrapped handler still receives every
		// crash.
		defaultHandler.uncaughtException(thread, throwable);
		}
	}
