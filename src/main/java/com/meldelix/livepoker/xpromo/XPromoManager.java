package com.meldelix.livepoker.xpromo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;

/**
 * This class fetches configuration data from ClassicUnifiedXPromo_Get.php and displays
 * it to the user by means of popup alerts.
 *
 */
 

public class XPromoManager {

	private static final String TAG = "ClassicToUnified";

	// package name of the app that is promoted
	private static final String PACKAGE_NAME = "com.meldelix.livepoker";

	// json keys returned by endpoint
	private static final String KEY_BUTTON_TEXT = "c";
	private static final String KEY_POPUP_TYPE = "p";
	private static final String KEY_TITLE = "t";
	private static final String KEY_BODY = "b";
	private static final String KEY_SWITCH_BUTTON_TEXT = "c";
	private static final String KEY_NEGATIVE_BUTTON_TEXT = "d";
	private static final String KEY_UPGRADE_BUTTONS = "u";
	private static final String KEY_LAUNCH_COUNT = "s";

	// Shared Preference key for the launch count
	private static final String PREF_LAUNCH_COUNT = "cuasc";

	// Keep a reference to the current AlertDialog, so that
	// we can dismiss it later.
	private static AlertDialog currentDialog;

	/**
	 * This is the public API for invoking this class
	 */
	public static void showPromo(Activity activity)
	{
		//  Ensure we have a valid context.
		if (activity == null) {
			AppLog.logError(TAG, "showPromo called with a null context");
			return;
		}

		// Check to see if the activity has started the process of finishing/destroying.
		if (activity.isFinishing()) 
		{
			AppLog.logError(TAG, "Activity is being destroyed");
			return;
		}

		// get status of the app install
		boolean installed = Device.isAppInstalled(PACKAGE_NAME, activity.getPackageManager());

		JSONObject request = new JSONObject();
		try {
			request.put("i", installed);
			request.put(KEY_LAUNCH_COUNT, getLaunchCount());
		} catch (JSONException e) {
			AppLog.logError(TAG, "showPromo Error adding args to ClassicUnifiedXPromo_Get request.", e);
			return;
		}

		FeatureRequestSender sender = new FeatureRequestSender("ClassicUnifiedXPromo_Get.php", request);
		sender.sendWithListener(new PromoResponseListener(installed, activity));
	}

	/**
	 * Parses a JSON object and displays popup dialogs to user
	 */
	static void displayPromoPopup(JSONObject popupConfig, Context context)
	{	
		try {

			if (((Activity)context).isFinishing()) {
				AppLog.logInfo(TAG, "displayPromoPopup: Activity is finishing!");
				return;
			}

			// get parameters from json
			String popupType = popupConfig.getString(KEY_POPUP_TYPE);
			String popupTitle = popupConfig.getString(KEY_TITLE);
			String popupBody = popupConfig.getString(KEY_BODY);

			// we need type, title and body
			if (popupType != null && popupTitle != null && popupBody !=null) {

				// create dialog
				AlertDialog.Builder alert = buildDialog(context, popupTitle, popupBody);

				// set click listeners on buttons
				if ("upgrade".equals(popupType)) {
					alert = addUpgradeButton(context, alert, popupConfig);
				} else if ("switch".equals(popupType)) {
					alert = addAppSwitchButtons(context, alert, popupConfig);
				}

				if (alert == null) {
					return;
				}

				int launchCount = "force_switching".equals(popupType) ? popupConfig.getInt(KEY_LAUNCH_COUNT) : 0;

				// trigger dialog
				currentDialog = alert.create();
				currentDialog.setCanceledOnTouchOutside(false);
				currentDialog.setCancelable(false);
				currentDialog.show();

				// track that the popup was viewed
				CounterEventBuilder trackingEvent = new CounterEventBuilder(
						ZTrackEnums.Counter.MIGRATION,
						ZTrackEnums.Kingdom.ofCustom("app_launch"),
						ZTrackEnums.Phylum.ofCustom(getTrackingName(popupType)));
				trackingEvent.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).withZClass(ZTrackEnums.ZClass.ofCustom("view")).send();

				// schedule dialog to be dismissed and open the other app
				if ("force_switching".equals(popupType)) {
					scheduleDialogDismiss(context, currentDialog, launchCount);
				}

			} else {
				// without these we won't have any text to present
				// no point in showing popup
				AppLog.logError(TAG, "showPromo Invalid params for popup config. popupType=" + popupType
						+ ", popupTitle=" + popupTitle + ", popupBody=" + popupBody);
			}

		} catch (JSONException e) {
			AppLog.logError(TAG, "displayPromoPopup: Error parsing popupConfig.", e);
		}
	}

	/**
	 * Dismiss the AlertDialog after the given number of seconds and open the other app.
	 */
	private static void scheduleDialogDismiss(Context context, AlertDialog dialog, int launchCount)
	{
		// After the specified amount of time, dismiss the dialog
		new Handler().postDelayed
		( 		
			new DismissAndLaunchRunnable(dialog, context), 
			(launchCount*1000)
		);
	}

	/**
	 * Get the number of times the app has been launched.
	 */
	private static int getLaunchCount()
	{
		SharedPreferences prefs = Device.getInstance().getPrefs();
		return prefs.getInt(PREF_LAUNCH_COUNT, 0);
	}

	/**
	 * Increment the number of times the app has been launched.
	 */
	public static void incrementLaunchCount()
	{
		int launchCount = 0;
		SharedPreferences prefs = Device.getInstance().getPrefs();
		if (prefs.contains(PREF_LAUNCH_COUNT))
			launchCount = prefs.getInt(PREF_LAUNCH_COUNT, 0);

		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt(PREF_LAUNCH_COUNT, ++launchCount);
		edit.apply();
	}

	/**
	 * Helper method that instantiates an AlertDialog.Builder and customizes it with a title and message 
	 */
	private static AlertDialog.Builder buildDialog(Context context, String title, String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle(title);
		alert.setMessage(message);
		return alert;
	}

	/**
	 * Add upgrade button
	 */
	private static AlertDialog.Builder addUpgradeButton(Context context, AlertDialog.Builder alert, JSONObject popupConfig) {
		String upgradeButtonText;
		JSONArray upgradeButtons;
		String popupType;
		try {

			upgradeButtonText = popupConfig.getString(KEY_BUTTON_TEXT);
			upgradeButtons = popupConfig.getJSONArray(KEY_UPGRADE_BUTTONS);
			popupType = popupConfig.getString(KEY_POPUP_TYPE);
		} catch (JSONException e) {
			AppLog.logError(TAG, "Error getting upgrade popup button in config.", e);
			return null;
		}
		alert.setPositiveButton(upgradeButtonText, new UrlFallbackClickListener(popupType, upgradeButtons, context));
		return alert;
	}

	/**
	 * Add app switch buttons
	 */
	private static AlertDialog.Builder addAppSwitchButtons(Context context, AlertDialog.Builder alert, JSONObject popupConfig) {
		String popupType;
		String switchButtonText;
		String negativeButtonText;
		try {

			popupType = popupConfig.getString(KEY_POPUP_TYPE);
			switchButtonText = popupConfig.getString(KEY_SWITCH_BUTTON_TEXT);
			negativeButtonText = popupConfig.getString(KEY_NEGATIVE_BUTTON_TEXT);
		} catch (JSONException e) {
			AppLog.logError(TAG, "addAppSwitchButtonsToAlert Error getting app switch popup button in config.", e);
			return null;
		}

		alert.setPositiveButton(switchButtonText, new InstallClickListener(popupType, context))
		.setNegativeButton(negativeButtonText, new DeclineClickListener(popupType));
		return alert;
	}

	/**
	 * Writes the login credentials of this app to the xpromo database,
	 * replacing any previous entries.
	 */
	static void saveAppCredentials(Context context){

		try{

			//  Get the user's profile.
			UserProfile connInfo =  Device.getInstance().getConnectionInfo();

			if(connInfo != null){
				
				ContentResolver resolver = context.getContentResolver();
				resolver.delete(XPromoContentProvider.CONTENT_URI, null, null);
				
				//  Timestamp for login freshness.
				Calendar calendar = Calendar.getInstance();
				System.out.println("Current time => " + calendar.getTime());
				String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendar.getTime());
				
				int serverId = connInfo.getDefaultServerId();
				JSONObject credentials = new JSONObject();
				credentials.put("sn", serverId);

				switch(serverId){
				case 1:{
					String accessToken = FacebookClient.getEncodedAccessToken();
	
					String uid = Device.getInstance().getSessionUserId();

					if(accessToken != null && uid != null){
						credentials.put("accessToken", accessToken);
						credentials.put("uid", uid);						
					}
					else{
						return;
					}
				}break;

				case 29:{
					String uname = Settings.getInstance(LivePokerApplication.getContext()).getSguestEmail();
					String pass = Settings.getInstance(LivePokerApplication.getContext()).getSguestPassword();

					if(uname != null && pass != null){
						credentials.put("uname", uname);
						credentials.put("pass", pass);
					}
					else{
						return;
					}

				}

				}
				
				String credentialsString = credentials.toString();
				ContentValues values = new ContentValues();
				
				values.put(XPromoContentProvider.COLUMN_TIMESTAMP, timeStamp);
				values.put(XPromoContentProvider.COLUMN_CREDENTIALS, credentialsString);
				
				
				resolver.insert(XPromoContentProvider.CONTENT_URI, values);
				com.crittercism.app.d.b("Writing xpromo credentials to database : timeStamp = " + timeStamp);
			}  
		}
		catch(Exception ex){
			AppLog.logError(TAG, "saveAppCredentials Error saving app credentials.", ex);
		}
	}

	/**
	 * Tracks a button of the popup, like the view event.
	 */
	static void trackClick(String popupType, String button)
	{
		new CounterEventBuilder(ZTrackEnums.Counter.MIGRATION, ZTrackEnums.Kingdom.ofCustom("app_launch"),
				ZTrackEnums.Phylum.ofCustom(getTrackingName(popupType)))
				.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
				.withZClass(ZTrackEnums.ZClass.ofCustom(button)).send();
	}

	/**
	 * Get the tracking name to use for the popup type
	 */
	static String getTrackingName(String popupType)
	{
		//  Determine the popup type.
		if ("upgrade".equals(popupType)) {
			return "upgrade_dialog";

		} else if ("switch".equals(popupType)) {
			return "app_switch_dialog";
		} else if ("force_switching".equals(popupType)) {
			return "hard_gate";
		} else {
			return "";
		}
	}
	
	/**
	 * Dismiss any open AlertDialog.
	 */
	public static void dismissPromo()
	{
		if (currentDialog!=null)
		{
			currentDialog.dismiss();
			currentDialog = null;
		}

	}
	
}
