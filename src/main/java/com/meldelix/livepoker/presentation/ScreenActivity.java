/*
 * Supplies the shared lifecycle behaviour for the app's screens: each subclass names a layout and
 * optionally fills in hooks, and gets session checks, sounds, navigation with transition
 * animations, error dialogs and cleanup. onCreate decides whether the screen can run or must hand
 * over to LoadingActivity, while onPause and onResume keep the static livenessCount that marks
 * when the whole app goes to or returns from the background. Connection errors set shouldRestart
 * so the restart happens on the next onResume, and a finishing screen takes the Device lock in
 * onPause that onDestroy releases. Handler callbacks registered through registerHandlerCallback
 * are cancelled in onStop, and the view tree's drawables are detached in onDestroy.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.android.debug.hv.ViewServer;
import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.ApplicationLogoutListener;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController.OOOAction;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController;
import com.meldelix.livepoker.oneonone.controller.OOOGameListener;
import com.meldelix.livepoker.oneonone.data.FriendList;
import com.meldelix.livepoker.oneonone.data.GameInfo;
import com.meldelix.livepoker.oneonone.data.GameList;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.oneonone.presentation.OOOFriendsActivity;
import com.meldelix.livepoker.oneonone.presentation.OOOMovesActivity;
import com.meldelix.livepoker.oneonone.presentation.OOOTableActivity;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.SessionStats;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.FacebookLoginListener;
import unnamed.FacebookSessionHelper;
import unnamed.FlipAnimation;
import unnamed.SessionEvent;

/**
 * Base Activity class for all screen activities with some helper methods.
 */
public abstract class ScreenActivity extends FragmentActivity implements ApplicationLogoutListener, OOOGameListener
{
	/**
	 * Guards the error dialogs so only one is shown per visible period; each show method sets it,
	 * and onStart clears it again.
	 */
	public boolean errorMessageShown = false;
	protected static final String TAG = "ScreenActivity";

	/**
	 * 120000 ms is two minutes; a connection loss found after a longer background stay defers the
	 * restart to onResume instead of doing it at once.
	 */
	private static final long CONNECTION_LOST_TIMEOUT_MS = 120000L;
	
	/**
	 * Rises in every onResume and falls in every onPause, so it counts screens currently resumed;
	 * reaching 0 in onPause means the app went to the background.
	 */
	public static volatile int livenessCount = 0;
	
	/**
	 * Set in onPause when the activity is finishing and again in onDestroy; isDestroying reports
	 * it.
	 */
	private volatile boolean finishing;
	/**
	 * True only when this instance's tryLock in onPause succeeded, so onDestroy never unlocks a
	 * lock it did not take.
	 */
	private boolean bannerLocked;

	// OOO activities, keyed by their hash codes
	protected static Map<Integer, WeakReference<ScreenActivity>> oooActivities = new HashMap<Integer,  WeakReference<ScreenActivity>>();
	
	/**
	 * Reference to last paused activity
	 */
	private static WeakReference<Activity> lastPausedActivity = null;

	/**
	 * The animation type specified for the activity
	 */
	protected ScreenActivity.TransitionAnimationType transitionAnimationType;

	/**
	 * Handlers and their runnables currently pending. So we can ensure no callbacks still fire when activity
	 * is stopping.
	 */
	private ConcurrentHashMap<Handler, ArrayList<WeakReference<Runnable>>> handlerCallbacks;

	/**
	 * Session lifecycle helper
	 */
	private FacebookSessionHelper lifecycleDelegate;
	
	/**
	 * Set by showConnectionLostError after a long background stay and consumed by onResume;
	 * onPause clears it first, so only a flag set while paused survives to the next resume.
	 */
	private boolean shouldRestart;

	/**
	 * Per simple class name counts of onCreate, onStart and onResume calls, shared by all screens
	 * and kept for the life of the process.
	 */
	protected static HashMap<String, Integer> createCounts = new HashMap<String, Integer>();
	protected static HashMap<String, Integer> startCounts = new HashMap<String, Integer>();
	protected static HashMap<String, Integer> resumeCounts = new HashMap<String, Integer>();

	/**
	 * Inflates the subclass layout with no parent, so the root's own layout params are not
	 * applied; onCreate passes the result to setContentView.
	 */
	protected ViewGroup inflateContentView()
	{
        LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup view = (ViewGroup)vi.inflate(getLayoutResId(), null);
		return view;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Bumps the create count for this class name, starting at 1 for a name not yet in the map.
		final String className = getClass().getSimpleName();
		int count = 0;

		if (createCounts.containsKey(className))
		{
			count = createCounts.get(className);
		}
		count++;

		createCounts.put(className, count);

		AppLog.logInfo(TAG, "[onCreate] " + this);
		super.onCreate(savedInstanceState);

		// The Facebook session helper receives every forwarded lifecycle callback below, so it
		// must exist before onActivityResult, onSaveInstanceState, onResume or onDestroy run.
		lifecycleDelegate = new FacebookSessionHelper(this, new FacebookLoginListener(this));
		final String userUuid = Device.getUuid();

		// Without a device uuid no active session is requested, but the helper is still created
		// for the later callbacks.
		if (userUuid != null) {
			lifecycleDelegate.ensureActiveSession(savedInstanceState, userUuid);
		}

		setContentView(inflateContentView());
		// Subclass hook, run after the content view is set so findViewById already sees the
		// inflated layout.
		setupViews();

		/* Initialize the UI Handler for this thread */
		UiHandler.getInstance();

		// Makes the hardware volume keys adjust the music stream that the game sounds play on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		final Intent startedIntent = super.getIntent();
		final String overrideAnim = startedIntent.getStringExtra("overrideAnimation");

		if (overrideAnim != null)
		{
			// valueOf throws IllegalArgumentException if the extra is not exactly one of the enum
			// names, which every caller here avoids by writing toString() of a constant.
			transitionAnimationType = ScreenActivity.TransitionAnimationType.valueOf(overrideAnim);
		}
		else
		{
			transitionAnimationType = ScreenActivity.TransitionAnimationType.NONE;
		}

		// A screen without a usable session hands over to LoadingActivity and finishes, skipping
		// the appear sound, OOO registration and the ViewServer window.
		if (needsRestart())
		{
			AppLog.logDebug(TAG, "###### Restart LoadingActivity due to null user.");

			if (this instanceof LivePokerGameActivity)
			{
				LivePokerGameActivity.isTableActive = false;
			}

			restartToLoading();
			
			finish();
		}
		else
		{
			playScreenAppearSound();

			// Only the three one-on-one screens are tracked, so clearOooActivities can finish them
			// together.
			if (this instanceof OOOMovesActivity || this instanceof OOOFriendsActivity || this instanceof OOOTableActivity)
			{
				oooActivities.put(hashCode(), new WeakReference<ScreenActivity>(this));
			}

			ViewServer.get(this).addWindow(this);
		}
	}

	protected void playScreenAppearSound()
	{
		SoundManager.playOnce(getApplication(), R.raw.screen_appear);
	}

	@Override
	protected void onStart()
	{
		final String className = getClass().getSimpleName();
		int count = 0;

		if (startCounts.containsKey(className))
		{
			count = startCounts.get(className);
		}
		count++;

		startCounts.put(className, count);

		AppLog.logInfo(TAG, "[onStart] " + this);
		super.onStart();

		// Each new visible period may show one error dialog again.
		errorMessageShown = false;
	}

	@Override
	protected void onPause()
	{
		// Cleared before any restart request can arrive while paused, so onResume acts only on a
		// request made during the pause.
		shouldRestart = false;
		livenessCount--;
		
		LivePokerApplication.onAppInvisible();
		
		final LivePokerService service = Device.getInstance().getPokerService();
		
		if (service != null)
		{
			// Only the last resumed screen going away records the background time; moving between
			// two screens pauses A (1 to 0) before B resumes, and B's onResume resets the time.
			if (livenessCount == 0)
			{
				// Track the time we went into the background.
				service.setTimeGoBackground(System.currentTimeMillis());
			}
		}

		AppLog.logInfo(TAG, "[onPause] " + this + ", sLivenessCount=" + livenessCount);
		super.onPause();

		if (lifecycleDelegate != null)
			lifecycleDelegate.onPause();

		// Lets onResume tell whether the same activity came back, which points to a return from
		// the background rather than a switch of screens.
		lastPausedActivity = new WeakReference<Activity>(this);

		SoundManager.pauseAll();

		// A finishing activity tries to take the banner lock here; it is released in onDestroy().
		if (isFinishing())
		{	
			finishing = true;

			final Lock lock = Device.getInstance().getLock();
			try
			{
				bannerLocked = lock.tryLock();
				
				if (AppLog.DEBUG_BUILD)
				{
					AppLog.logDebug(TAG, "In onPause, mBannerLocked=" + bannerLocked + ", in " + this);
				}
			}
			catch (Exception ex)
			{
				AppLog.logError(TAG, "Lock failed", ex);
			}
			// A finishing one-on-one screen is dropped from the registry early so
			// clearOooActivities will not finish it twice.
			oooActivities.remove(hashCode());
		}

		Adjust.onPause();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		// Forwards results so the Facebook session helper can complete login flows started from
		// this screen.
		lifecycleDelegate.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		lifecycleDelegate.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop()
	{
		AppLog.logInfo(TAG, "[onStop] " + this);

		super.onStop();

		// When online friends are loaded, a connection check is scheduled while no screen is
		// visible; onResume cancels it.
		if (Device.getOnlineFriends() != null)
		{
			OnlineFriendsController.scheduleConnectionCheck();
		}

		// Stored in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
		Device.setBackgroundUnixTime(System.currentTimeMillis() / 1000);
		
		// Cancels pending runnables registered through registerHandlerCallback so none fire on a
		// stopped screen.
		removeHandlerCallbacks();
	}

	@Override
	protected void onResume()
	{
		final String className = getClass().getSimpleName();
		int count = 0;

		if (resumeCounts.containsKey(className))
		{
			count = resumeCounts.get(className);
		}
		count++;

		resumeCounts.put(className, count);

		LivePokerApplication.onAppVisible();
		OnlineFriendsController.cancelConnectionCheck();
		
		final LivePokerService service = Device.getInstance().getPokerService();
		
		if (service != null)
		{
			// livenessCount is still 0 only if no other screen is resumed, i.e. the app is coming
			// back from the background, so the stored background time is discarded.
			if (livenessCount == 0)
			{
				// Re-set the time we went into the background.
				service.resetTimeGoBackground();
			}
		}
		
		livenessCount++;

		AppLog.logInfo(TAG, "[onResume]" + this + ", sLivenessCount=" + livenessCount + ", shouldRestartInOnResume=" + shouldRestart);
		super.onResume();

		lifecycleDelegate.onResume();
		
		Device.touchActivity();

		// The same activity that paused resuming means the app came back from the background, so
		// sounds are stopped rather than resumed.
		if (lastPausedActivity != null && lastPausedActivity.get() == this)
		{
			AppLog.logDebug(TAG, "RESUMING SAME ACTIVITY THAT PAUSED, LIKELY WE CAME BACK FROM BACKGROUND");

			SoundManager.stopAll();
		}
		else
		{
			SoundManager.resumeAll();
		}

		lastPausedActivity = null;

		// A restart requested while paused runs now: the device state is reset and LoadingActivity
		// replaces this screen.
		if (shouldRestart)
		{
			shouldRestart = false;
			
			final boolean logoutRequestedByUser = !(this instanceof LobbyActivity);
			
			// If the user wasn't on the lobby we know this isn't a "forced logout"
			Device.getInstance().resetInstanceOnLogout(logoutRequestedByUser);
			
			restartToLoading();
			
			finish();
		}
		else
		{
			checkNetworkConnection();
			
			final SessionData session = Device.getInstance().getGameSession();
			final UserProfile userData = (session != null) ? session.getLobby() : null;

			// A session stats period starts only when the lobby has a positive default server id.
			if (userData != null && userData.getDefaultServerId() > 0)
			{
				SessionStats.getInstance().startSession(System.currentTimeMillis());
			}
			
			ViewServer.get(this).setFocusedWindow(this);
			
			Adjust.onResume();
		}
	}

	public static int getLivenessCount()
	{
		return livenessCount;
	}

	@Override
	protected void onDestroy()
	{
		AppLog.logDebug(TAG, "[onDestroy] " + this);
		super.onDestroy();

		// The helper, the OOO registry and the banner lock are released after super.onDestroy;
		// finishing is set here too for activities destroyed without going through a finishing
		// onPause.
		lifecycleDelegate.onDestroy();

		finishing = true;
		oooActivities.remove(hashCode());

		if (bannerLocked)
		{
			try
			{
				// Make sure that we do get the unlocked here
				Device.getInstance().getLock().unlock();

				if (AppLog.DEBUG_BUILD)
				{
					AppLog.logDebug(TAG, "In onDestroy, unlocked banner lock in " + this);
				}
			}
			catch (Exception ex)
			{
				AppLog.logError(TAG, "Unlock failed", ex);
			}
			finally
			{
				// Cleared even if unlock threw, so a second onDestroy call does not try again.
				bannerLocked = false;
			}
		}
		
		// Detaches drawables from the whole content tree before the window is removed from
		// ViewServer.
		releaseDrawables();
		
		ViewServer.get(this).removeWindow(this);
	}

	/**
	 * Reports a session event only if the SESSION timer is running and stopSeconds returns a
	 * positive value, which is taken as the start time in seconds. Duration is now minus that
	 * value, e.g. start 1000 and now 1600 give 600; the timer is then cancelled.
	 */
	protected void trackSessionTime()
	{
		if (ZTrackUtil.isRunning(ZTrackUtil.ZTrackTimeKey.SESSION) && ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.SESSION) > 0L) {
			long start = ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.SESSION);
			long stop = System.currentTimeMillis() / 1000;
			long duration = stop - start;
			new SessionEvent(duration, stop).withTargetId(start).send();
			ZTrackUtil.cancel(ZTrackUtil.ZTrackTimeKey.SESSION);
		}
	}

	/**
	 * True once the activity began finishing in onPause or reached onDestroy.
	 */
	public boolean isDestroying()
	{
		return finishing;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key goes through backButtonOnClick with a null view, and returning true stops
		// the platform's own back handling, so click sound and exit animation always play.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.backButtonOnClick(null);
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	protected abstract int getLayoutResId();

	protected void setupViews()
	{
	}

	/**
	 * ANIMATION_NORMAL brings the new screen in from the bottom, while applyExitAnimation uses the
	 * reverse pair; ANIMATION_FADE uses the same fade both ways and NONE leaves the platform
	 * default.
	 */
	protected void applyEnterAnimation(final ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		switch (transitionAnimationType)
		{
			case ANIMATION_FADE:
				overridePendingTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
				break;

			case ANIMATION_NORMAL:
				overridePendingTransition(this, R.anim.screen_bottom_in, R.anim.screen_top_out);
				break;

			default:
				break;
		}
	}

	protected void applyExitAnimation(ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		switch (transitionAnimationType)
		{
			case ANIMATION_FADE:
				overridePendingTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
				break;

			case ANIMATION_NORMAL:
				overridePendingTransition(this, R.anim.screen_top_in, R.anim.screen_bottom_out);
				break;

			default:
				break;
		}
	}

	/**
	 * Reads the one-on-one first-time-use flag from Settings.
	 */
	protected boolean isSettingsFlagSet()
	{
		return Settings.getInstance(getApplicationContext()).isOneOnOneFtu();
	}

	/**
	 * Counts one-on-one games where it is the user's turn; any missing session, lobby, game list
	 * or list gives 0.
	 */
	protected int getPendingOooCount()
	{
		final SessionData session = Device.getInstance().getGameSession();
		final UserProfile userData = (session != null) ? session.getLobby() : null;

		int count = 0;

		if (userData != null)
		{
			final GameList gameList = userData.getGameState();

			if (gameList != null)
			{
				final List<GameInfo> myTurnGames = gameList.getMyTurnGames();

				if (myTurnGames != null)
				{
					count = myTurnGames.size();
				}
			}
		}

		return count;
	}

	/**
	 * Unlike navigateTo, first finishes every live table activity held weakly in
	 * LivePokerGameActivity.instancesByHash, so no table stays behind the new screen.
	 */
	public void switchTo(Class<? extends Activity> intent, ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		for (WeakReference<LivePokerGameActivity> weakRef : LivePokerGameActivity.instancesByHash.values())
		{
			ScreenActivity activity = weakRef.get();

			if (activity != null)
			{
				activity.finish();
			}
		}

		startWithTransition(intent, transitionAnimationType);
		finish();
	}

	public void navigateTo(Class<? extends Activity> intent, ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		startWithTransition(intent, transitionAnimationType);
		finish();
	}

	/**
	 * Finishes before starting the target and also passes this class name as the "source" extra.
	 */
	public void launchAndFinish(Class<? extends Activity> intent, ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		finish();

		Intent i = new Intent(this.getApplicationContext(), intent);
		i.putExtra("source", this.getClass().getName());
		i.putExtra("overrideAnimation", transitionAnimationType.toString());
		startActivity(i);

		applyEnterAnimation(transitionAnimationType);
	}

	/**
	 * The animation name travels as "overrideAnimation" so the started screen's onCreate stores it
	 * in transitionAnimationType for its own back exit.
	 */
	public void startWithTransition(Class<?> intentClass, ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		Intent i = new Intent(this.getApplicationContext(), intentClass);
		i.putExtra("overrideAnimation", transitionAnimationType.toString());
		startActivity(i);

		applyEnterAnimation(transitionAnimationType);
	}

	public void startIntentWithTransition(Intent i, ScreenActivity.TransitionAnimationType transitionAnimationType)
	{
		i.putExtra("overrideAnimation", transitionAnimationType.toString());
		startActivity(i);

		applyEnterAnimation(transitionAnimationType);
	}

	public void onDataLoaded()
	{
	}

	public void onDataRefresh()
	{
	}

	public void onDataError()
	{
	}

	@Override
	public void onLogoutStarted()
	{
	}

	@Override
	public void onLogoutFinished()
	{
		// Device state is reset only if a game session exists, then LoadingActivity is brought up
		// with CLEAR_TOP and SINGLE_TOP so an existing instance is reused and screens above it are
		// closed.
		if (Device.getInstance().isGameSessionCreated())
		{
			Device.getInstance().reset();
		}

		startActivity(new Intent(getApplicationContext(), LoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

		// LoadingActivity itself stays, since it is the screen being brought to the front.
		if (!(this instanceof LoadingActivity))
		{
			finish();
		}
	}
	
	/**
	 * Shows the error dialog; its button hands the error to onUnexpectedError.
	 */
	public void showUnexpectedError(int messageId, Throwable cause)
	{
		// Posts rather than shows directly, so the call may come from any thread.
		UiHandler.getInstance().post(new ErrorDialogRunnable(this, this, messageId, cause));
	}

	public void onUnexpectedError(int errorType, Throwable cause)
	{
		AppLog.logDebug(TAG, "In showUnexpectedError");
		// Shows the same dialog as showUnexpectedError, with the error type in the message id's
		// place.
		UiHandler.getInstance().post(new ErrorDialogRunnable(this, this, errorType, cause));
	}
	
	public void onException(int errorCode, Throwable exception)
	{
	}

	public void showServerConnectionError(String msg)
	{

		// Sends an error counter and then shows the dialog once per visible period.
		if ( !errorMessageShown )
		{
			AppLog.logWarning(TAG, "showServerConnectionErrorMessage() " + this);

			errorMessageShown = true;
			try {
				new CounterEventBuilder(ZTrackEnums.Counter.ERROR,
						ZTrackEnums.Kingdom.LOGIN,
						ZTrackEnums.Phylum.FACEBOOK)
						.withZClass(ZTrackEnums.ZClass.ofCustom("serverConnectionError"))
						.withFamily(ZTrackEnums.Family.ofCustom(msg))
						.send();
			}
			catch(Exception e){
				AppLog.logError(TAG, "Error making ztrack call. Exception type: " + e.getClass() + ", Exception message: " + e.getMessage());
			}


			runOnUiThread(new ConnectionErrorDialogRunnable(this));
		}
	}

	protected void showServerConnectionToast()
	{
		Toast.makeText(this, R.string.server_connection_error_message_text, Toast.LENGTH_SHORT).show();
	}

	public void showConnectionLostError()
	{
		
		AppLog.logWarning(TAG, "In showConnectionLostErrorMessage, " + this);
		
		// Table and loading screens show a restart dialog once; other screens either defer the
		// restart or perform it right away.
		if (this instanceof LivePokerGameActivity || this instanceof LoadingActivity)
		{
			if ( !errorMessageShown )
			{
				errorMessageShown = true;
				runOnUiThread(new ConnectionErrorRestartRunnable(this));
			}
		}
		else
		{
			final LivePokerService pokerService =  Device.getInstance().getPokerService();
			// Without a service the background time is 0, which skips the deferred branch and
			// restarts at once.
			final long timeGoneToBackground = (pokerService == null) ? 0 :
				pokerService.getTimeGoBackground();
			final long currentTime = System.currentTimeMillis();
			
			// After a long time in the background, restart on the next resume instead of right away.
			if (timeGoneToBackground > 0 && currentTime > timeGoneToBackground && (currentTime - timeGoneToBackground) > CONNECTION_LOST_TIMEOUT_MS)
			{
				AppLog.logDebug(TAG, "###### App needs reloading, timeWentBackground=" + timeGoneToBackground + ", currentTime=" + currentTime + ", diff=" + (currentTime - timeGoneToBackground));
				
				shouldRestart = true;
			}
			else
			{
				AppLog.logDebug(TAG, "Restart app after connection lost.");
				
				// If the user wasn't on the lobby then this is a "forced logout" and we do
				// not want to potentially show the login screen, as this isn't user triggered.
				final boolean logoutRequestedByUser = !(this instanceof LobbyActivity);
			
				Device.getInstance().resetInstanceOnLogout(logoutRequestedByUser);
									
				startWithTransition(LoadingActivity.class, ScreenActivity.TransitionAnimationType.NONE);
				finish();
			}
		}
	}

	public void showLoginFailErrorMessage()
	{
		// Shows the login failure dialog once per visible period, on the UI thread.
		if ( !errorMessageShown )
		{
			AppLog.logWarning(TAG, "showLoginFailErrorMessage() " + this);

			errorMessageShown = true;
			runOnUiThread(new LoggingProblemDialogRunnable(this));
		}
	}

	public void showUnhandledError()
	{
		// Shows the unhandled error dialog once per visible period, on the UI thread.
		if ( !errorMessageShown )
		{
			errorMessageShown = true;
			AppLog.logWarning(TAG, "showUnhandledErrorMessage() " + this);
			runOnUiThread(new UnhandledErrorRunnable(this));
		}
	}
	
	public void backButtonOnClick(View view)
	{
		SoundManager.playOnce(getApplication(), R.raw.button_click);
		// finish comes before applyExitAnimation because the transition override applies to the
		// finish just requested.
		finish();
		applyExitAnimation(transitionAnimationType);
		SoundManager.playOnce(getApplication(), R.raw.screen_disappear);
	}

	/**
	 * Called from onLowMemory; shows a dialog asking the user to close applications, and any
	 * exception from building or showing it is only printed.
	 */
	private void onLobbyLeft()
	{
		try
		{
			AppLog.logWarning(TAG, "LOW MEMORY");

			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Memory is Low!");
			alert.setMessage("You are running low on memory, please close some applications.");

			alert.setNeutralButton("Close", new LowMemoryDismissClickListener(this));

			alert.create().show();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Checks whether this activity has to be replaced by the LoadingActivity, which is the case when the
	 * service is missing or no game session with a lobby exists.
	 * 
	 * @return true if the app should restart from the LoadingActivity
	 */
	protected boolean needsRestart()
	{
		boolean needsRestart = true;
		
		// A null service always requires a restart for any screen except LoadingActivity, and a
		// toast tells the user why.
		if (Device.getInstance().getPokerService() == null && !(this instanceof LoadingActivity))
		{
			Toast.makeText(this, "Restarting app due to null service", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Otherwise a restart is needed when the session is not created or lacks a session
			// object or lobby, again never for LoadingActivity itself.
			final boolean isGameSessionCreated = Device.getInstance().isGameSessionCreated() &&
					Device.getInstance().getGameSession() != null && Device.getInstance().getGameSession().getLobby() != null;
			
			needsRestart = (!isGameSessionCreated && !(this instanceof LoadingActivity));
		}
		
		return needsRestart;
	}
	
	public void restartToLoading()
	{
		// CLEAR_TOP closes the screens above an existing LoadingActivity, and the extras ask for
		// no transition and no logo.
		Intent intent = new Intent(this.getApplicationContext(), LoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		intent.putExtra(
				"overrideAnimation",
				ScreenActivity.TransitionAnimationType.NONE.toString());
		
		intent.putExtra("NO_MELDELIX_LOGO", true);
		
		startActivity(intent);
	}

	/**
	 * Looked up once by reflection; stays null where Activity has no such method, which turns
	 * every transition call into a no-op.
	 */
	protected static Method overridePendingTransitionMethod;
	static
	{
		try
		{
			overridePendingTransitionMethod = Activity.class.getMethod("overridePendingTransition", new Class[] { int.class, int.class });
			
		}
		catch (NoSuchMethodException ex)
		{
			// Not available on this platform.
			overridePendingTransitionMethod = null;
		}
	}

	/**
	 * Any failure of the reflective call is swallowed, so a transition can be lost but never
	 * throws to the caller.
	 */
	public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim)
	{
		if (overridePendingTransitionMethod != null)
		{
			try
			{
				overridePendingTransitionMethod.invoke(activity, enterAnim, exitAnim);
			}
			catch (Exception ex)
			{
			}
		}
	}
	
	public boolean isNetworkConnected()
	{
		final ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// False when the connectivity service or the active network info is missing.
		return connMgr != null && connMgr.getActiveNetworkInfo() != null ? connMgr.getActiveNetworkInfo().isConnected() : false;
	}
	
	public boolean checkNetworkConnection()
	{
		boolean isConnected = true;
		
		// Compares the exact class, so LoadingActivity itself is skipped and reports connected,
		// but a subclass of it is checked.
		if (!this.getClass().equals(LoadingActivity.class))
		{
			if (!isNetworkConnected())
			{
				isConnected = false;
				
				AppLog.logError(TAG, "[No Network Connection]");
				
				// A table screen hands the loss to onDealerChanged; any other screen goes through
				// showConnectionLostError.
				if (this instanceof LivePokerGameActivity)
				{
					((LivePokerGameActivity)this).onDealerChanged();
				}
				else
				{
					showConnectionLostError();
				}
			}
			else
			{
				AppLog.logInfo(TAG, "[Network Connected]");
			}
		}
		
		return isConnected;
	}
	
	public void onActivityReady()
	{
	}

	public void onActivityStopped()
	{
		
	}
	
	/**
	 * Runs from onDestroy, detaching the content tree's drawables and then asking for a garbage
	 * collection.
	 */
	private void releaseDrawables()
	{
		AppLog.logDebug(TAG, "unbindDrawables began...");
		
		final View layoutContainer = findViewById(android.R.id.content);
		
		unbindViewDrawables(layoutContainer);
		
		AppLog.logDebug(TAG, "unbindDrawables ended.");
		
		System.gc();
	}
	
	/**
	 * Recurses depth first: backgrounds and image drawables lose their callbacks and are cleared,
	 * and a group's children are unbound before the group empties itself.
	 */
	protected void unbindViewDrawables(View view)
	{
		if (view != null)
		{
			if (view.getBackground() != null)
			{
				view.getBackground().setCallback(null);
			}
			
			view.setBackgroundDrawable(null);
			
			if (view instanceof ImageView)
			{
				final ImageView imageView = (ImageView) view;
				final Drawable imageDrawable = imageView.getDrawable();
				
				if (imageDrawable != null)
				{
					imageDrawable.setCallback(null);
				}
				
				imageView.setImageDrawable(null);
				imageView.setBackgroundDrawable(null);
			}
			else if (view instanceof ViewGroup)
			{
				final ViewGroup viewGroup = (ViewGroup) view;
				
				for (int i = 0; i < viewGroup.getChildCount(); i++)
				{
					unbindViewDrawables(viewGroup.getChildAt(i));
				}
				
				// Some view groups throw when asked to remove all children, and such a failure
				// leaves the drawables already cleared.
				try
				{
					viewGroup.removeAllViews();
				}
				catch (Exception ex)
				{
					// Ignored.
				}
			}
		}
	}

	protected void disableContentClicks()
	{
		ViewGroup group = (ViewGroup)findViewById(android.R.id.content);
		disableClicksRecursive(group);
	}
	
	/**
	 * Changes only leaf views; nested groups are walked but keep their own clickable state.
	 */
	protected void disableClicksRecursive(ViewGroup group)
	{
		int childCount = group.getChildCount();
		View child;

		for (int i = 0; i < childCount; i++)
		{
			child = group.getChildAt(i);

			if (child != null)
			{
				if (child instanceof ViewGroup)
				{
					disableClicksRecursive((ViewGroup)child);
				}
				else
				{
					child.setClickable(false);
				}
			}
		}
	}

	protected void enableContentClicks()
	{
		ViewGroup group = (ViewGroup)findViewById(android.R.id.content);
		enableClicksRecursive(group);
	}

	/**
	 * Sets every leaf clickable, including leaves that were not clickable before
	 * disableClicksRecursive ran.
	 */
	protected void enableClicksRecursive(ViewGroup group)
	{
		int childCount = group.getChildCount();
		View child;

		for (int i = 0; i < childCount; i++)
		{
			child = group.getChildAt(i);

			if (child != null)
			{
				if (child instanceof ViewGroup)
				{
					enableClicksRecursive((ViewGroup)child);
				}
				else
				{
					child.setClickable(true);
				}
			}
		}
	}

	// Decodes the resource as a purgeable RGB_565 bitmap to save memory.
	protected void setImageFromResource(int viewId, int resourceId)
	{
		ImageView view = (ImageView)findViewById(viewId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		
		options.inPurgeable = true;
		options.inInputShareable = true;
		// RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, so a 100 by 100 image needs
		// 20,000 bytes instead of 40,000.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId, options);
		
		// The bitmap is decoded even when the view is missing; it is set only if both exist.
		if (view != null && bmp != null)
		{
			view.setImageBitmap(bmp);
		}
	}

	protected void setBackgroundFromResource(int viewId, int resourceId)
	{
		ViewGroup group = (ViewGroup)findViewById(viewId);
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId, options);

		// Unlike setImageFromResource, the drawable is built and set even when decoding returned
		// null.
		if (group != null)
		{
			BitmapDrawable drawable = new BitmapDrawable(getResources(), bmp);
			group.setBackgroundDrawable(drawable);
		}
	}
	
	protected void playRandomCardDealSound()
	{
		final Random rand = new Random();
		// nextInt(6) gives 0 to 5; 0 falls to default and plays card_deal_1, so that sound comes
		// up twice as often as each of the others.
		final int rnd = rand.nextInt(6);
		
		switch (rnd)
		{
			case 1:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_1);
				break;
				
			case 2:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_2);
				break;
				
			case 3:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_3);
				break;
				
			case 4:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_4);
				break;
				
			case 5:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_5);
				break;
				
			default:
				SoundManager.playOnce(getApplication(), R.raw.card_deal_1);
				break;
		}
	}
	
	protected void setCard(Card card, CardView cardView, long delayBeforeDealMillis)
	{
		// Always animates; setCardWithAnimation with false shows the card at once.
		final boolean showAnimation = true;
		setCardWithAnimation(card, cardView, delayBeforeDealMillis, showAnimation);
	}
	
	protected void setCardWithAnimation(Card card, CardView cardView, long delayBeforeDealMillis, boolean showAnimation)
	{
        if (AppLog.DEBUG_BUILD)
		{
			AppLog.logDebug(TAG, "In setCard, card=" + card + ", showAnimation=" + showAnimation);
		}

		// Face-down cards and the no-animation case show the card directly; a null card takes the
		// animated path when showAnimation is true.
		if (card != null && card.isFaceDown())
		{
			cardView.setAlpha(255);
			cardView.setCard(card);
		}
		else
		{
			if (!showAnimation)
			{
				cardView.setAlpha(255);
				cardView.setCard(card);
			}
			else
			{
				cardView.setBackCard();
				cardView.setAlpha(255);
				
				// The flip turns the view from -90 to 0 degrees around the centre of its current
				// drawable, which is the card back just set.
				final float centerX = cardView.getDrawable().getIntrinsicWidth() / 2.0f;
				final float centerY = cardView.getDrawable().getIntrinsicHeight() / 2.0f;
				
				FlipAnimation flipAnimation = new FlipAnimation(-90.0f, 0.0f, centerX, centerY);
				flipAnimation.setDuration(500);
				flipAnimation.setAnimationListener(new CardAnimationListener(this, cardView, card));

				cardView.setVisibility(View.VISIBLE);
				// Holds the card back until the delay has passed, then the flip starts.
				AlphaAnimation alphaAnimation = new AlphaAnimation(255.0f, 255.0f);
				// With a 300 ms delay the hold lasts 800 ms before its listener receives the flip
				// animation.
				alphaAnimation.setDuration(500 + delayBeforeDealMillis);
				alphaAnimation.setStartOffset(0);
				alphaAnimation.setAnimationListener(new CardFlipAnimationListener(this, cardView, flipAnimation));

				AppLog.logDebug(TAG, "In setCard, started alpha animation");

				cardView.startAnimation(alphaAnimation);
			}
		}
	}

	/**
	 * Finishes every one-on-one screen still alive in the weak registry; entries are removed as
	 * each one pauses or is destroyed.
	 */
	protected void clearOooActivities()
	{
		AppLog.logDebug(TAG, "In clearOooActivities");

		for (WeakReference<ScreenActivity> weakRef : oooActivities.values())
		{
			ScreenActivity activity = weakRef.get();

			if (activity != null)
			{
				activity.finish();
			}
		}
	}

	/**
	 * Keep track of registered handler and runnables that will be removed when activity
	 * stops
	 * 
	 * @param handler
	 * @param callback
	 */
	protected void registerHandlerCallback(Handler handler, Runnable callback)
	{
		// The map is created on first use, and each handler keeps a list of weak references so
		// registration never keeps a runnable alive.
		if (handlerCallbacks == null)
			handlerCallbacks = new ConcurrentHashMap<Handler, ArrayList<WeakReference<Runnable>>>();

		ArrayList<WeakReference<Runnable>> callbacks;

		if (!handlerCallbacks.containsKey(handler))
		{
			callbacks = new ArrayList<WeakReference<Runnable>>();
			handlerCallbacks.put(handler, callbacks);
		}
		else
		{
			callbacks = handlerCallbacks.get(handler);
		}

		callbacks.add(new WeakReference<Runnable>(callback));
	}

	/**
	 * Entries stay in the map after removal; runnables already collected are skipped.
	 */
	private void removeHandlerCallbacks()
	{
		if (handlerCallbacks != null)
		{
			for (Handler handler : handlerCallbacks.keySet())
			{
				for (WeakReference<Runnable> weakRef : handlerCallbacks.get(handler))
				{
					Runnable callback = weakRef.get();

					if (callback != null)
					{
						handler.removeCallbacks(callback);
					}
				}
			}
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		// Reacts to the platform low-memory callback by showing the low memory dialog.
		onLobbyLeft();
	}

	@Override
	public void onGameListLoaded(GameList gameList)
	{
		// Does nothing.
	}
	
	@Override
	public void onUpdateRequested() {
		// Does nothing.
	}

	@Override
	public void onCancelled()
	{
		// Does nothing.
	}

	@Override
	public void onException(Throwable exception)
	{
		// Does nothing.
		
	}

	@Override
	public void onErrorResponse(Friend friend)
	{
	
	}

	@Override
	public void onFriendListLoaded(FriendList friendList)
	{
	
	}

	public void handleServerError(JSONObject response)
	{
		
	}

	/**
	 * Shows a long toast; the screen stays open.
	 */
	@Override
	public void onSessionExpired()
	{
		final Context context = this;
		Toast.makeText(context, R.string.OOO_session_expired, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onStatusUpdated(OOOStatus oooStatus, boolean paymentSetup, OOOGameActionController.OOOAction messageType)
	{
	
	}

	@Override
	public void onOpponentClicked(GameInfo game, View toolbar)
	{
	
	}

	@Override
	public void onStatsUpdated(PlayerStats oneOnOneStats, PlayerStats session, String username)
	{
	
	}

	@Override
	public void onBannerTapped(GameInfo game)
	{
	
	}

	@Override
	public void onLoadingFinished()
	{
		// Does nothing.
	}

	public void handleServerResponse(JSONObject jsonObject)
	{
		
	}


/**
 * Screen transition animation types.
 */
public enum TransitionAnimationType
{
	/**
	 * NONE is the default when no "overrideAnimation" extra is present, and both animation methods
	 * then do nothing.
	 */
	NONE,
	ANIMATION_FADE,
	ANIMATION_NORMAL
}
}
