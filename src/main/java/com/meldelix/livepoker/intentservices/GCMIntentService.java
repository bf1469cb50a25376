/*
 * Handles Google Cloud Messaging intents on the IntentService worker thread. A registration intent
 * stores the new registration id and sends it to a server URL built by GcmNotificationHelper. A
 * receive intent passes the message to GcmNotificationHelper along with the application context.
 * Intents with any other action are ignored.
 */
package com.meldelix.livepoker.intentservices;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.crittercism.app.Crittercism;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.broadcastreceivers.PushNotificationsBroadcastReceiver;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.AppLog;


import unnamed.GcmNotificationHelper;

public class GCMIntentService extends IntentService
{
	private static final String TAG = "GCMIntentService";
	public static final String REGISTRATION_ACTION = "com.google.android.c2dm.intent.REGISTRATION";
	public static final String REGISTRATION_ID_EXTRA = "registration_id";
	private static final String RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";
	
	public GCMIntentService()
	{
		super("GCMIntentService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent)
	{
		final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		gcm.getMessageType(intent);
		final String action = intent.getAction();
		
		if(action.equals(GCMIntentService.REGISTRATION_ACTION))
		{
			this.handleRegistration(intent);
		}
		else
		{
			if(action.equals(GCMIntentService.RECEIVE_ACTION))
			{
				this.handleReceive(intent);	
			}
		}
		
		// Reached after either branch and after unmatched actions, so the receiver's wakeful hold
		// is released for each intent that returns normally.
		PushNotificationsBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void handleRegistration(final Intent intent)
	{
		try
		{
			String registrationId = intent.getStringExtra(GCMIntentService.REGISTRATION_ID_EXTRA);
			if (registrationId != null)
			{
				GcmNotificationHelper.storeRegistrationId(registrationId);
				String url = GcmNotificationHelper.getSetTokenUrl(registrationId);
			
				HTTPRequestForJSON requestToken = new HTTPRequestForJSON(url, null, true);
				requestToken.executeAsync(null);
			}
			else
			{
				// Turns a missing id into an exception so it follows the same log-and-report path
				// as failures from storing the id or building the request.
				throw (new Exception("Error retrieving registration id for GCM."));
			}
		}
		catch (Exception e)
		{
			AppLog.logError(GCMIntentService.TAG, "Error retrieving registration id for GCM.");
			// Reports the exception to Crittercism as handled, and the service carries on.
			Crittercism.logHandledException(e);
		}
	}

	private void handleReceive(final Intent intent)
	{
		final Context context = LivePokerApplication.getContext();
		
		GcmNotificationHelper.handleMessage(context, intent);
	}	
}
