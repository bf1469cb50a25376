/*
 * Handles the daily lottery JSON reply. When DAILY_LOTTERY.err equals 1, a positive bonus updates
 * the stored chip total if one is sent, then opens DailyChipBonusActivity with the bonus and a
 * scratchers flag and refreshes the menu bar. A bonus of zero or less instead lets the activity
 * try to launch scratchers. Any parsing or runtime failure is printed and swallowed, and a request
 * error is only logged. The activity is held both strongly and weakly, and the weak copy is used
 * only for the application context.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.presentation.ScreenActivity.TransitionAnimationType;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

class DailyLotteryResponseListener implements HTTPRequestForJSONListener
{
	final LobbyActivity activity;
	WeakReference<LobbyActivity> activityRef;

	public DailyLotteryResponseListener(LobbyActivity activity, LobbyActivity activityRef)
	{
		this.activity = activity;
		this.activityRef = new WeakReference<LobbyActivity>(activityRef);
	}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject json)
	{
		try
		{
			// Only err == 1 is acted on; any other value leaves the lobby untouched.
			if (json.getJSONObject("DAILY_LOTTERY").getInt("err") == 1)
			{
				long bonus = json.getJSONObject("DAILY_LOTTERY").getJSONObject("res").getInt("bonus");

				// -1 marks total_chip as absent, so the check below leaves the points unchanged.
				long totalChips = -1;
				if(json.getJSONObject("DAILY_LOTTERY").getJSONObject("res").has("total_chip")){
					totalChips = json.getJSONObject("DAILY_LOTTERY").getJSONObject("res").getLong("total_chip");
				}

				if (bonus > 0) // found some bonus
				{
					LoginInfo credits = null;
					if(Device.getInstance().getPokerService() != null) {
						credits = Device.getInstance().getPokerService().getGameInfo();
					}
					
					if(credits!=null && totalChips >= 0){
						if(AppLog.DEBUG_BUILD) {
							AppLog.logDebug("LobbyActivity", "In onSuccess, setPoints to " + totalChips);
						}
						credits.setPoints(totalChips);
					}

					// If the weakly held activity has been collected, get() returns null, and the
					// resulting exception is caught below, so no screen opens.
					Intent i = new Intent(activityRef.get().getApplicationContext(), DailyChipBonusActivity.class);
					i.putExtra("bonus", bonus);

					// The flag is false on a Kindle Fire without the scratcher toggle, on any
					// tablet, or when the scratchers FTUE loot experiment is off. It is true
					// otherwise.
					if ((TabletHelper.isKindleFire() && !ExperimentManager.getInstance().isScratcherToggleEnabled()) || TabletHelper.isTabletDevice() || !ExperimentManager.getInstance().isScratchersFtueLootEnabled()) {
						i.putExtra("checkScratchersFtue", false);
					} else {
						i.putExtra("checkScratchersFtue", true);
					}

					activity.startIntentWithTransition(i, TransitionAnimationType.ANIMATION_NORMAL);
					activity.refreshMenuBar();
				}
				else
				{
					activity.maybeLaunchScratchers();
				}
			}
		}
		catch (Exception e)
		{
			// Missing keys such as res or bonus end up here, so a malformed reply shows nothing to
			// the user.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error)
	{
		AppLog.logError("LobbyActivity", "Exception executing JSON Request", error);
	}
}
