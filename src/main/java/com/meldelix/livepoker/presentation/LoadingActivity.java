/*
 * Runs app start-up as a chain guarded by a static flag. `onCreate`, `onNewIntent` and `onResume`
 * each call `startLoadingThread`, which returns while `loadingInProgress` is set; otherwise it
 * sends the pre-login request and starts a `LoadingInitThread`. `onLoadingStarted` picks an
 * identity path. The guest path, the secured-guest path and the OAUTH2 reply handler all end in
 * `loadSession`, which fetches experiments and then the EP batch on the background executor. After
 * the batch, `startLoading` connects the poker service. Progress is posted to the UI as steps 1 to
 * 5, and each of the three error methods clears `loadingInProgress`, so a later resume or
 * `restartApp` can run the chain again.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.AndroidIds;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.GameConfig;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.guest.Guest;
import com.meldelix.livepoker.guest.SecuredGuest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.socialnetwork.SocialNetworkType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.ServerCommands;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.util.UuidManager;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import unnamed.BeamHandler;
import unnamed.ClientException;
import unnamed.FacebookClient;
import unnamed.FacebookLoginListener;
import unnamed.GcmNotificationHelper;

/**
 * The launcher. Logs the device in as a guest, loads the session with the EP batch, connects to
 * SmartFox and hands over to the lobby (or to the table the server says the player is still at).
 */
public class LoadingActivity extends ScreenActivity
{
	private static final String TAG = "LoadingActivity";

	// Set while a load runs, so a relaunch does not start a second one.
	private static boolean loadingInProgress;

	// The Facebook app id from the pre-login reply.
	private static String fbAppId;

	/**
	 * Set by the static `handleServerResponse` from `GET_PLAYER_COUNT`, and 0 when no count is
	 * present. `LoadingRefreshTask` is posted afterwards to display it.
	 */
	int numPlayersOnline;
	ImageView indicatorView;
	TextView loadingIndicatorText;
	/**
	 * Reset to false each time a load starts and set to true on every `onPause`. `onPause` clears
	 * the load guard only while this is still false, so only the first pause after a load starts
	 * cancels that load.
	 */
	boolean lobbyStartedOrAppClosed;
	/**
	 * Extras of the latest launch intent, and may be null. `readLaunch` writes the beam values
	 * into this same Bundle.
	 */
	Bundle launchExtras;
	/**
	 * The launching intent's data URI as a string, updated on each new intent. It is null when the
	 * intent carries no data.
	 */
	String facebookData;

	/**
	 * Lets the next `startLoadingThread` call go ahead. It does not stop a load that is already
	 * running.
	 */
	public static void clearLoadingState()
	{
		loadingInProgress = false;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.loading;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The handler is installed for every thread of the process and is given the previous
		// default handler, so each `onCreate` wraps whatever handler is current at that moment.
		Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
		indicatorView = (ImageView) findViewById(R.id.loading_indicator);
		loadingIndicatorText = (TextView) findViewById(R.id.loading_indicator_text);
		findViewById(R.id.login_frame).setVisibility(View.GONE);
		// The admin button becomes visible and clickable only when `GameConfig.debugMode` is set.
		if (GameConfig.debugMode)
		{
			View admin = findViewById(R.id.admin_button);
			admin.setVisibility(View.VISIBLE);
			admin.setOnClickListener(new AdminButtonListener(this));
		}
		// `launchExtras` must be assigned before `readLaunch`, which both reads it and writes into
		// it.
		launchExtras = getIntent().getExtras();
		readLaunch(getIntent());
		facebookData = getIntent().getDataString();
		// Install tracking runs on the background executor and does not wait for, or block, the
		// load started next.
		BackgroundExecutor.execute(new InstallTrackingTask(this));
		startLoadingThread();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// `setIntent` makes later `getIntent` calls see this intent, including the secured-guest
		// lookup in `onLoadingStarted` and the cleanup in `onDestroy`.
		setIntent(intent);
		launchExtras = intent.getExtras();
		readLaunch(intent);
		facebookData = intent.getDataString();
		// While a load is running this call returns at once, so the new extras only reach steps
		// that have not yet read `launchExtras`.
		startLoadingThread();
	}

	/** A home-shortcut launch keeps its variant for the lobby; a beam's records (BeamHandler) become the lobby's beam extras. */
	private void readLaunch(Intent intent)
	{
		if (launchExtras != null && launchExtras.containsKey("INCENTIVIZED_LAUNCH"))
		{
			Device.getInstance().setBonusCounter(launchExtras.getInt("INCENTIVIZED_LAUNCH"));
		}
		Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
		// Only an `NDEF_DISCOVERED` action that carries messages is handled. The first message's
		// first four records are read in order as room id, server, login type and friend id; the
		// first two must be decimal text or `parseInt` throws.
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(intent.getAction()) && messages != null)
		{
			NdefRecord[] records = ((NdefMessage) messages[0]).getRecords();
			launchExtras.putInt(BeamHandler.ROOM_ID_EXTRA, Integer.parseInt(new String(records[0].getPayload())));
			launchExtras.putInt(BeamHandler.SERVER_EXTRA, Integer.parseInt(new String(records[1].getPayload())));
			launchExtras.putSerializable(BeamHandler.LOGIN_TYPE_EXTRA, LoginType.valueAtIndex(new String(records[2].getPayload())));
			launchExtras.putString(BeamHandler.FRIEND_ID_EXTRA, new String(records[3].getPayload()));
		}
	}

	private void startLoadingThread()
	{
		// The flag is static, so a second instance, or a resume during a load, returns here.
		if (loadingInProgress)
		{
			return;
		}
		loadingInProgress = true;
		// `Device` is initialised only when it has no prefs yet.
		if (Device.getInstance().getPrefs() == null)
		{
			Device.getInstance().init();
		}
		// Marks the start time of this load attempt.
		Device.startTimestamp = System.currentTimeMillis();
		lobbyStartedOrAppClosed = false;
		errorMessageShown = false;
		updateLoadingStep(1);
		// The pre-login request is asynchronous and the init thread runs on its own, so neither
		// waits for the other.
		new HTTPRequestForJSON(UrlHelper.getScriptUrl(ServerCommands.preLoginCommandList), new HashMap<String, String>(), true)
				.executeAsync(new LoadingPreLoginListener(this));
		Device.getInstance().startSendToSmartfoxThread(new LoadingInitThread(this));
	}

	/**
	 * Runs on a background thread: picks the identity (a Facebook login asked for, a secured guest
	 * handed over by its screens, the last Facebook session, or the device's guest), then loads.
	 */
	void onLoadingStarted()
	{
		updateLoadingStep(2);
		// With no launch extras an empty Bundle is used, so each flag check below reads false.
		Bundle extras = launchExtras != null ? launchExtras : new Bundle();
		// The Facebook flag is stored as a serializable. `Boolean.TRUE.equals` treats a missing or
		// non-Boolean value as false.
		if (Boolean.TRUE.equals(extras.getSerializable("facebook_login_intent_key")))
		{
			preLogin().executeAsync(new LoadingFacebookLoginListener(this));
		}
		else if (extras.getBoolean("LOGIN_SECURED_GUEST") || Settings.getInstance(this).isUnsecGuestLocked())
		{
			SecuredGuest guest = (SecuredGuest) IntentExtras.get(getIntent(), "SECURED_GUEST_INFO");
			if (guest != null)
			{
				Device.getInstance().setSessionKey(guest.getSgAccessToken());
				loadSession(new UserProfile(guest), SocialNetworkType.GUEST);
			}
			else
			{
				startActivity(new Intent(this, SecuredGuestLoginActivity.class).putExtra("FROM_LOADING_ACTIVITY", true));
				finish();
			}
		}
		else if (Device.getInstance().getLastSessionType() == 1)
		{
			preLogin().executeAsync(new LoadingResumeSessionListener(this));
		}
		else
		{
			loginAsGuest();
		}
	}

	private HTTPRequestForJSON preLogin()
	{
		return new HTTPRequestForJSON(UrlHelper.getScriptUrl(ServerCommands.preLoginCommandList), new HashMap<String, String>(), true);
	}

	private void loginAsGuest()
	{
		try
		{
			// Unlike `executeAsync`, `execute()` waits for the reply, which is why guest login
			// depends on `onLoadingStarted` running off the UI thread.
			JSONObject reply = new HTTPRequestForJSON(guestAuthUrl(), null, true).execute();
			// A reply without `GUEST_AUTH.res` throws `JSONException` and ends in the
			// unexpected-error path.
			JSONObject res = reply.getJSONObject("GUEST_AUTH").getJSONObject("res");
			Guest guest = new Guest(res);
			Device.getInstance().setSessionKey(guest.getSignedRequest());
			Device.getInstance().parseTrialPay(res);
			Device.getInstance().parseDailyDrip(res);
			// Marks a guest session, so the next launch does not take the Facebook resume branch.
			Device.getInstance().setLastSessionType(24);
			loadSession(new UserProfile(guest), SocialNetworkType.GUEST);
		}
		catch (RequestError e)
		{
			// Request failures go to the connection-error dialog and JSON failures to the
			// unexpected-error dialog. Both clear the load guard.
			showErrorWithOptions(R.string.error_meldelix_service_could_not_connect, new ClientException(e), true);
		}
		catch (JSONException e)
		{
			showUnexpectedError(R.string.unhandled_error_message_text, e);
		}
	}

	/** Stores the profile as the session's lobby, fetches the experiments, then the EP batch. */
	private void loadSession(final UserProfile profile, final SocialNetworkType type)
	{
		// The lobby profile is set on the calling thread, before any of the background work below
		// starts.
		Device.getInstance().getGameSession().setLobby(profile);
		Device.getInstance().resetChipGiftsData();
		updateLoadingStep(3);
		BackgroundExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Experiments are fetched first, in the same executor task, so they are loaded
				// before the EP request is built.
				ExperimentManager.getInstance().fetchExperiments(false);
				updateLoadingStep(4);
				// Facebook sessions use the standard list. Guests get the avatar list when the
				// profile has the snid flag and the plain guest list otherwise; for example, a
				// secured guest without the flag gets `commandListGuest`.
				new HTTPRequestForJSON(UrlHelper.appendIpid(type == SocialNetworkType.FACEBOOK ? ServerCommands.commandListStandard
						: profile.hasSnidFlag() ? ServerCommands.commandListWithAvatars : ServerCommands.commandListGuest), null, true)
						.executeAsync(new EpRequestListener(LoadingActivity.this, type));
			}
		});
	}

	/** The OAUTH2 reply of a Facebook login (FacebookLoginListener): the Facebook user's profile. */
	@Override
	public void handleServerResponse(JSONObject json)
	{
		try
		{
			// Only the `OAUTH2` object is read, and it feeds both the trial-pay parsing and the
			// profile.
			JSONObject oauth = json.getJSONObject("OAUTH2");
			Device.getInstance().parseTrialPay(oauth);
			Device.getInstance().setLastSessionType(1);
			loadSession(new UserProfile(oauth, false), SocialNetworkType.FACEBOOK);
		}
		catch (JSONException e)
		{
			showUnexpectedError(R.string.error_facebook_could_not_process_user_info, e);
		}
	}

	private String guestAuthUrl()
	{
		StringBuilder url = new StringBuilder(UrlHelper.getScriptUrl("GUEST_AUTH"));
		AndroidIds ids = Device.getInstance().getAndroidIdPair();
		// Each id is appended only when it is present, so a missing id adds no parameter.
		if (ids.getAndroidId() != null)
		{
			url.append("&andid=").append(ids.getAndroidId());
		}
		if (ids.getNewAndroidId() != null)
		{
			url.append("&newandid=").append(ids.getNewAndroidId());
		}
		url.append("&andSdkInt=").append(Build.VERSION.SDK_INT);
		url.append("&ipid=").append(Device.getInstance().getIpid());
		String uuid = UuidManager.getUuid(getApplicationContext());
		if (uuid != null)
		{
			// The same uuid is sent under two parameter names.
			url.append("&oldudid=").append(uuid).append("&ipid_hash=").append(uuid);
		}
		if (Device.getInstance().getRawDeviceId() != null)
		{
			url.append("&and_devid=").append(Device.getInstance().getRawDeviceId());
		}
		return url.toString();
	}

	/** Called by EpRequestListener once the session is loaded: connect to SmartFox. */
	void startLoading()
	{
		// The listener is registered before `connectChallenge`, so it is already in place when
		// connection events arrive.
		updateLoadingStep(5);
		LivePokerGameContext.getInstance().setActivityListener(new LoadingLivePokerListener(this));
		Device.getInstance().getPokerService().connectChallenge(true);
		Device.getInstance().getPokerService().startPingThread();
		GcmNotificationHelper.register();
	}

	/**
	 * Handles the pre-login reply: the Facebook app id and the player count. Returns false for a
	 * reply with no data.
	 */
	static boolean handleServerResponse(LoadingActivity activity, JSONObject data)
	{
		// A null reply returns false and changes no fields.
		if (data == null)
		{
			return false;
		}
		JSONObject appId = data.optJSONObject("GET_FB_APPID");
		if (appId != null)
		{
			// `optString` falls back to the current value, so an existing app id is kept when
			// `res` is absent.
			fbAppId = appId.optString("res", fbAppId);
		}
		JSONObject count = data.optJSONObject("GET_PLAYER_COUNT");
		if (count != null)
		{
			JSONObject res = count.optJSONObject("res");
			// The count is read from `res` when present, and from the `GET_PLAYER_COUNT` object
			// itself otherwise. For example, {"res":{"count":120}} and {"count":120} both give
			// 120, and a missing count gives 0.
			activity.numPlayersOnline = (res != null ? res : count).optInt("count", 0);
			// The field is written on the calling thread, and the view update is posted to the UI
			// thread.
			UiHandler.getInstance().post(new LoadingRefreshTask(activity));
		}
		return true;
	}

	static void showNumPlayersOnline(LoadingActivity activity, int count)
	{
		TextView text = (TextView) activity.findViewById(R.id.loading_num_players_text);
		// A count of 0 or less leaves the text unchanged, as does a layout without this view.
		if (text != null && count > 0)
		{
			text.setText(activity.getString(R.string.players_online, count));
		}
	}

	void updateLoadingStep(int step)
	{
		// Posting lets background threads report progress; a full load goes through steps 1 to 5.
		UiHandler.getInstance().post(new LoadingLevelUpdater(this, step));
	}

	void showErrorWithOptions(int messageId, ClientException cause, boolean retry)
	{
		// Logs the error, clears the guard so a later resume can retry, records the failure, and
		// then shows the connection-error dialog.
		AppLog.logError(TAG, getString(messageId), cause);
		loadingInProgress = false;
		trackGameLoadFailure();
		showServerConnectionError(getString(messageId));
	}

	@Override
	public void showUnexpectedError(int messageId, Throwable cause)
	{
		AppLog.logError(TAG, getString(messageId), cause);
		loadingInProgress = false;
		trackGameLoadFailure();
		super.showUnexpectedError(messageId, cause);
	}

	@Override
	public void showServerConnectionError(String msg)
	{
		AppLog.logError(TAG, "server connection error: " + msg);
		loadingInProgress = false;
		// `errorMessageShown` allows one dialog per load attempt and is reset by
		// `startLoadingThread`. A finishing activity shows no dialog.
		if (!errorMessageShown && !isFinishing())
		{
			errorMessageShown = true;
			UiHandler.getInstance().post(new ConnectionErrorRunnable(this));
		}
	}

	void trackGameLoadFailure()
	{
		AppLog.logWarning(TAG, "game load failed");
	}

	void restartApp()
	{
		// The guard has to be cleared first, or `startLoadingThread` would return at once.
		clearLoadingState();
		startLoadingThread();
	}

	void startFacebookLogin()
	{
		// Both logins use the `fbAppId` cached from the pre-login reply. It stays null if that
		// reply has not arrived or had no `GET_FB_APPID`.
		FacebookClient.login(this, fbAppId, new FacebookLoginListener(this));
	}

	void openFacebookSession()
	{
		FacebookClient.loginFromCache(this, fbAppId, new FacebookLoginListener(this));
	}

	/** Left (closed, or under the admin screen), it starts no lobby; a load cut short starts again when it is back. */
	@Override
	protected void onPause()
	{
		// For example, if a load starts and the admin screen opens, `onPause` sees false, clears
		// the guard and sets the flag. `onResume` then starts the load again, which also resets
		// the flag.
		if (!lobbyStartedOrAppClosed)
		{
			loadingInProgress = false;
		}
		lobbyStartedOrAppClosed = true;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// This also runs right after `onCreate`, where the guard set there makes the call return.
		startLoadingThread();
	}

	/** Finished, it loads no more: the secured guest its intent brought is let go. */
	@Override
	protected void onDestroy()
	{
		// Only a real finish removes the stored guest. A destroy for a configuration change keeps
		// it for the recreated activity.
		if (isFinishing())
		{
			IntentExtras.removeExtra(getIntent(), "SECURED_GUEST_INFO");
		}
		super.onDestroy();
	}
}
