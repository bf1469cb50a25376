/*
 * Sends slot spin claims to the server and reports the outcome to a game listener. spinFree and
 * spinPaid build a claim command, append the ipid and send it asynchronously with this object as
 * the callback. onSuccess reads the response under the claim key. On success it builds a
 * SlotsSpinInfo, and when next_eligible_time is present it stores that value in
 * SlotsGameActivity.pendingBonusValue and reschedules the Lucky Bonus local notification. Every
 * failure path, whether a bad response, a parse error or a request error, ends with onSpinFinished
 * so the listener can stop the spin. The listener is held weakly, and all notifications are
 * skipped once it is collected.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsGameListener;
import com.meldelix.livepoker.slots.presentation.SlotsGameActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.LivePokerNotification.NotificationType;
import com.meldelix.livepoker.util.LocalNotification;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slots Machine spin handler.
 */
public class SlotsSpinActionController implements HTTPRequestForJSONListener {

	private final static String logTag = "SlotsSpinActionController";

	/**
	 * Weak so a pending request does not keep the game listener alive.
	 */
	private WeakReference<SlotsGameListener> listenerRef;

	public SlotsSpinActionController(SlotsGameListener listener) {
		listenerRef = new WeakReference<SlotsGameListener>(listener);
	}

	@Override
	public void onSuccess(HTTPRequestForJSON req, JSONObject json) {
		AppLog.logDebug(logTag, "In onSuccess");
		// Set from whichever claim key the response contains. The free key is checked first, so a
		// response carrying both is treated as free.
		Boolean isFree = false;
		SlotsGameListener listener = listenerRef.get();
		try {
			String claimType = null;
			if (json.has("SLOTS_FREE_CLAIM")) {
				isFree = true;
				claimType = "SLOTS_FREE_CLAIM";

			} else if (json.has("SLOTS_PAID_CLAIM")) {
				isFree = false;
				claimType = "SLOTS_PAID_CLAIM";
			} else {
				AppLog.logDebug(logTag, "Unexpected response. " + json.toString());
				return;
			}

			// err equal to 1 is the success case. Any other value ends the spin through
			// onSpinFinished without a result.
			if (json.getJSONObject(claimType).getInt("err") == 1) {
				JSONObject jsonRes = json.getJSONObject(claimType).getJSONObject("res");
				SlotsSpinInfo spinResultInfo = SlotsSpinInfo.fromJson(jsonRes, isFree);

				if (jsonRes.has("next_eligible_time")) {
					try {
						//reset the Lucky Bonus value to the "next_eligible_time" field.
						SlotsGameActivity.pendingBonusValue = Integer.parseInt(jsonRes.getString("next_eligible_time"));

						// The pending Lucky Bonus notification is cancelled before a new one is
						// scheduled, so only the latest schedule remains. The notification used to
						// cancel is built with the same LUCKY_BONUS id.
						cancelLuckyBonusNotification();
						// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which fits in an int
						// before widening. The fire time is one day from now and does not use the
						// parsed next_eligible_time.
						long notificationFireTime = System.currentTimeMillis() + (24 * 60 * 60 * 1000);

						AppLog.logDebug(logTag, "onSuccess -- scheduling Lucky Bonus local notifications");
						scheduleLuckyBonusNotification(notificationFireTime);
					} catch (NumberFormatException e) {
						AppLog.logError(logTag, "In onSuccess -- unable to retrieve next_eligible_time for Lucky Bonus", e);
					}
				}

				// Combo entries are null when the response had fewer than three, and string
				// concatenation prints them as null.
				if (AppLog.DEBUG_BUILD) {
					String[] combos = spinResultInfo.getCombos();
					AppLog.logDebug(logTag, "spinCombo=" + combos[0] + combos[1] + combos[2]);
					AppLog.logDebug(logTag, "chipGranted=" + spinResultInfo.getChipGranted());
					AppLog.logDebug(logTag, "totalChip=" + spinResultInfo.getTotalChip());
					AppLog.logDebug(logTag, "totalGold=" + spinResultInfo.getTotalGold());
				}

				// If the listener has been collected, the parsed result is dropped.
				if (listener != null) {
					listener.onSpinResult(spinResultInfo);
				}
			} else {

				if (listener != null) {
					listener.onSpinFinished();
				}
			}
		} catch (JSONException e) {
			AppLog.logError(logTag, "Exception caught in onSuccess.", e);

			if (listener != null) {
				listener.onSpinFinished();
			}
		}

	}

	/**
	 * A failed request ends the spin the same way as an unsuccessful response.
	 */
	@Override
	public void onError(HTTPRequestForJSON req, RequestError error) {
		SlotsGameListener listener = listenerRef.get();

		if (listener != null) {
			listener.onSpinFinished();
		}

		AppLog.logError(logTag, "Exception executing JSON Request", error);
	}

	/**
	 * Free claims send no multiplier, so the 0 is never used.
	 */
	public void spinFree() {
		spin(true, 0);
	}

	public void spinPaid(int selectedMultiplier) {
		spin(false, selectedMultiplier);
	}

	/**
	 * Builds the claim command; for example, spinPaid(5) gives SLOTS_PAID_CLAIM&goldAmount=5.
	 * Nothing is sent when there is no session, no lobby user, or appendIpid returns null. The
	 * toast appears only in the first two cases, because user stays null when the session is
	 * missing.
	 */
	private void spin(boolean isFree, int selectedMultiplier) {
		if (AppLog.DEBUG_BUILD)
			AppLog.logDebug(logTag, "In spinSlots. IsFree=" + Boolean.toString(isFree));

		Device device = Device.getInstance();
		SessionData session = device.getGameSession();

		UserProfile user = null;
		String request = null;

		if (!isFree) {
			request = "SLOTS_PAID_CLAIM&goldAmount=" + String.valueOf(selectedMultiplier);
		} else {
			request = "SLOTS_FREE_CLAIM";
		}

		if (null != session) {
			user = session.getLobby();
			if (null != user) {
				String requestUrlWithIpid = UrlHelper.appendIpid(request);
				if (null != requestUrlWithIpid) {
					StringBuilder url = new StringBuilder(requestUrlWithIpid);
					HTTPRequestForJSON slotsSpinRequest = new HTTPRequestForJSON(url.toString(), null, true);

					slotsSpinRequest.executeAsync(this);
				}
			}
		}

		if (null == user) {
			Toast.makeText(LivePokerApplication.getContext(), "User is null!", Toast.LENGTH_SHORT).show();
		}
	}

	private void scheduleLuckyBonusNotification(long firstFireTime) {
		final long MILLIS_ONE_MINUTE = 60 * 1000;
		final long MILLIS_ONE_DAY = MILLIS_ONE_MINUTE * 60 * 24;

		Context context = LivePokerApplication.getContext();

		// Number of times the notification should fire; 0 or less disables scheduling.
		int repetitions = ExperimentManager.getInstance().getIosLocalLotteryPn();
		boolean settingGameAlerts = Settings.getInstance(context).isGameAlerts();
		// When called from onSuccess the fire time is a day ahead, so this is false there.
		boolean notifHasExpired = firstFireTime < System.currentTimeMillis();
		
		//check scheduling conditions, and don't schedule/cancel local notification if they are not met.
		if (settingGameAlerts && (repetitions > 0) && !notifHasExpired) {
			long timeInterval = MILLIS_ONE_DAY;
			
			//if QA mode active, fire local notification in one minute from now.
			if (ExperimentManager.getInstance().isQaTestLocalNotif()) {
				AppLog.logDebug(logTag, "QA_test_localnotif enabled. Firing local notification after one minute. Repetitions=" + repetitions);
				timeInterval = MILLIS_ONE_MINUTE;
				firstFireTime = System.currentTimeMillis() + MILLIS_ONE_MINUTE;
			}
		
			LocalNotification luckyBonusNotification = buildLuckyBonusNotification();
			luckyBonusNotification.fireTime = firstFireTime;
			// Expiration is the last fire time. With 3 daily repetitions it is firstFireTime plus
			// 2 days; with 1 repetition it equals firstFireTime.
			luckyBonusNotification.expiration = firstFireTime + ((repetitions - 1) * timeInterval);
	
			// One repetition uses a one-shot schedule; more than one uses a repeating schedule at
			// timeInterval.
			if (repetitions > 1) {
				luckyBonusNotification.scheduleRepeating(context, timeInterval);
			} else {
				luckyBonusNotification.schedule(context);
			}
		} else {
			AppLog.logDebug(logTag, "Lucky Bonus local notification not scheduled: isGameAlerts=" + settingGameAlerts + " repetitions=" + repetitions + " notifHasExpired=" + notifHasExpired);
		}
	}
	
	private void cancelLuckyBonusNotification() {
		buildLuckyBonusNotification().cancel(LivePokerApplication.getContext());
	}
	
	/**
	 * Scheduling and cancelling both use notifications built here, sharing the LUCKY_BONUS id and
	 * the title and message from string resources.
	 */
	private LocalNotification buildLuckyBonusNotification() {
		LocalNotification luckyBonusNotification = new LocalNotification();
		luckyBonusNotification.id = NotificationType.LUCKY_BONUS.getId();
		luckyBonusNotification.title = LivePokerApplication.getContext().getResources().getString(R.string.NotificationService_LuckyBonus_Title);
		luckyBonusNotification.message = LivePokerApplication.getContext().getResources().getString(R.string.NotificationService_LuckyBonus_Text);
		return luckyBonusNotification;
	}
}
