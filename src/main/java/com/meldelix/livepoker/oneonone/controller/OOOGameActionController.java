/*
 * Sends one-on-one moves and chat for a single game id and applies the server's answer.
 * executeAction builds the URL from the action, the game id and any parameters that action needs.
 * It records the send time and attaches the action and player uid to the request. onSuccess reads
 * those back and tracks the response time. It then parses the action result and optional stats
 * into an OOOStatus and cached PlayerStats, updates the weakly held activity and tracks game-over
 * events. FINISH responses skip all parsing and only notify the connection profile's
 * OOONotificationListener.
 */
package com.meldelix.livepoker.oneonone.controller;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.oneonone.data.OOOStatus.PhaseCode;
import com.meldelix.livepoker.oneonone.data.PlayerStats;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class OOOGameActionController implements HTTPRequestForJSON.HTTPRequestForJSONListener {
	private static final String TAG = "OOOGameActionController"; 
	
	/**
	 * Held weakly so a pending request does not keep the screen alive; both callbacks check get
	 * for null.
	 */
	private WeakReference<ScreenActivity> activity;
	
	private String gameId;
	
	/**
	 * Overwritten on every send and never cleared, so overlapping requests measure from the latest
	 * send; while null, no timing event is tracked.
	 */
	private Date lastRequestTime = null;
	
	public OOOGameActionController(ScreenActivity activity, String gameId) {
		this.activity = new WeakReference<ScreenActivity>(activity);
		this.gameId = gameId;
	}
	
	public void executeAction(OOOGameActionController.OOOAction action, Object[] params, String playerUid) {
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In executeAction action=" + action.getValue());
		}
		
		// By default the request asks for both the action result and stats; DECLINE, RESIGN and
		// FINISH ask only for the action result, since onSuccess never reads stats for them.
		String apiKeys = "1ON1_ACTION_V2,1ON1_STATS_V2";
		if (OOOGameActionController.OOOAction.DECLINE == action || OOOGameActionController.OOOAction.RESIGN == action
				|| OOOGameActionController.OOOAction.FINISH == action)
			apiKeys = "1ON1_ACTION_V2";
		
		UserProfile userProfile = null;
		SessionData sessionData = Device.getInstance().getGameSession();
		if (sessionData != null) {
			userProfile = sessionData.getLobby();
			if (userProfile != null) {
				String url = UrlHelper.appendIpid(apiKeys);
				if (null != url) {
					
					StringBuilder strUrl = new StringBuilder(url);
					strUrl.append("&action=").append(action.getValue());
					strUrl.append("&game_id=").append(PokerUtil.urlEncode(gameId));
					
					// RAISE and CHAT need params[0] to be a String, while other actions ignore
					// params; the amount is appended as given, while chat text is URL-encoded.
					if (OOOGameActionController.OOOAction.RAISE == action) {
						String amount = ((String)params[0]);
						strUrl.append("&amount=" + amount);
					}
					else if (OOOGameActionController.OOOAction.CHAT == action) {
                    	String chatText = ((String)params[0]);
                    	strUrl.append("&chat_text=").append(PokerUtil.urlEncode(chatText));
                    }
					HTTPRequestForJSON req = new HTTPRequestForJSON(strUrl.toString(), null, true);
					// The action and player uid travel with the request so that whichever callback
					// fires knows which call it answers.
					req.setUserData(new Object[] { action, playerUid } );
					lastRequestTime = new Date();
					req.executeAsync(this);				
				}
			}
		}
		
		// Also shown when there is no session, since userProfile then stays null; a null URL sends
		// nothing.
		if (null == userProfile) {
			Context mContext = LivePokerApplication.getContext();
			Toast.makeText(mContext, "User is null!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
		ScreenActivity activity = this.activity.get();
		
		// Depends on executeAction having set a two-element array: the action first, then the
		// player uid.
		final Object[] userData = (Object[])request.getUserData();
		final OOOGameActionController.OOOAction action = (OOOGameActionController.OOOAction)userData[0];
		String playerUid = (String)userData[1];
		Context mContext = LivePokerApplication.getContext();
		
		if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug(TAG, "In onSuccess, action=" + action + ", activity=" + activity);
		}
		
		if (this.lastRequestTime != null) {
			String typeOfEvent = "moves_sent";
			
			if (action !=null && action.equals(OOOGameActionController.OOOAction.CHAT))
				typeOfEvent = "chat_sent";
			
			// Elapsed milliseconds divided by 100 gives whole tenths of a second; for example,
			// 2345 ms is tracked as "23".
			String timeToSend = String.valueOf((new Date().getTime() - lastRequestTime.getTime())/100);
			ZTracker.getInstance().trackEvent("server_performance_tracking", timeToSend, "1on1", typeOfEvent, PokerUtil.getNetworkType(), LivePokerApplication.getVersionName(), "time_to_respond", null, "count");
		}
		
		// If the user clicks "Finish" then we don't need to process the response.
		if (OOOGameActionController.OOOAction.FINISH == action) {
			// The early return also skips onLoadingFinished, so the activity's loading state is
			// left as it is; the listener comes from the connection profile and may be absent.
			UserProfile connectionInfo = Device.getInstance().getConnectionInfo();
			OOONotificationListener listener = (connectionInfo == null) ? null : connectionInfo.getOooListener();
			if (listener != null)
				listener.onNotification();
			return;
		}

		// Loading is cleared before parsing, so it ends even when the JSON below throws.
		if (activity != null) {
			activity.onLoadingFinished();
		}

		try {
			JSONObject actionResult = result.getJSONObject("1ON1_ACTION_V2");
			int errCode = actionResult.getInt("err");
			if (1 == errCode) { // 1 == OK
			
				OOOStatus oooStatus = null;
				// For DECLINE and RESIGN, oooStatus stays null and onStatusUpdated receives null.
				if (OOOGameActionController.OOOAction.DECLINE != action && OOOGameActionController.OOOAction.RESIGN != action) {
					oooStatus = OOOStatus.fromJson(result.getJSONObject("1ON1_ACTION_V2")
							.getJSONObject("res"));
					if (AppLog.DEBUG_BUILD) {
						AppLog.logDebug(TAG, "oooStatus=" + oooStatus);
					}
					
					// update opponent stats
					UserProfile userProfile = Device.getInstance().getConnectionInfo();
					
					// Stats are optional; a stats error shows a toast, but the action status is
					// still passed to the activity.
					if (result.has("1ON1_STATS_V2")) {
						int errStatsCode = result.getJSONObject("1ON1_STATS_V2")
								.getInt("err");
						if (1 == errStatsCode) { // 1 == OK
							JSONObject resultObj = result.getJSONObject(
									"1ON1_STATS_V2").getJSONObject("res");
		
							if (resultObj.has("ownStats")) {
								JSONObject statsA = resultObj
										.getJSONObject("ownStats");
		
								// Own stats replace the connection profile's cached stats, skipped
								// when either the profile or the parsed stats is null.
								PlayerStats playerC = PlayerStats.fromJson(statsA);

								if (userProfile != null && playerC != null)
									userProfile.setCachedStats(playerC);
							}
							if (resultObj.has("opStats")) {
								JSONObject statsB = resultObj
										.getJSONObject("opStats");
		
								PlayerStats playerB = PlayerStats
										.fromJson(statsB);
								// Opponent stats are given to the status and also cached under the
								// opponent uid, or under the game-id key when getOpponentUid
								// returns null.
								oooStatus.setListener(playerB);
								
                                if (userProfile != null) {
                                    String opponentUid = oooStatus.getOpponentUid(playerUid);
                                    userProfile.cacheStats(opponentUid == null ? UserProfile.gameIdKey(oooStatus.getGameId()) : opponentUid, playerB);
                                }
		
							}
						} else {
							Toast.makeText(mContext,
									"Failed to get 1-on-1 game stats. Error: "
											+ errStatsCode, Toast.LENGTH_LONG)
									.show();
						}
					}
				}
				if (activity != null) {
					activity.onStatusUpdated(oooStatus, false, action);
				}

				UserProfile userProfile = Device.getInstance().getConnectionInfo();

				// Game-over tracking needs the end phase, a positive buy-in and a connection
				// profile; the winner check then picks which stats events to send.
				if (oooStatus != null && OOOStatus.PhaseCode.PHASE_GAME_END == oooStatus.getPhase() &&
						oooStatus.getBuyIn() > 0 && userProfile != null) {
					ZTracker.getInstance().trackEvent("game_action",  oooStatus.getBuyIn() +"", "1on1", "game_over", "chips", null, "won", null, "count");
					
					if (oooStatus.isWinner(playerUid)){
						ZTracker.getInstance().trackEvent("game_stats", "1", "1on1", "chip_won", null, null, null, userProfile.getCachedChipsWon()+"", "count");
						ZTracker.getInstance().trackEvent("game_stats", "1", "1on1", "total_wins", null, null, null, userProfile.getCachedGamesWon()+"", "count");
					}
					else{
						// Losses are derived from cached counts; for example, 10 games played with
						// 4 won tracks "6".
						ZTracker.getInstance().trackEvent("game_stats", "1", "1on1", "total_losses", null, null, null, userProfile.getCachedGamesPlayed()-userProfile.getCachedGamesWon()+"", "count");
					}
				}
		
			} else { // err != 1
				// -11 and 4 show their own localized messages, -995 goes to session expiry, and
				// any other code shows a toast with the number.
				if (-11 == errCode) {
					Toast.makeText(mContext, R.string.OOO_error_game_finished,
							Toast.LENGTH_LONG).show();
				} else if (4 == errCode) {
					Toast.makeText(mContext, R.string.OOO_error_secondary_OUT_OF_BUYIN_LIMIT,
							Toast.LENGTH_LONG).show();
				} else if (OOOGameListener.ERROR_SESSION_EXPIRED == errCode) {
					if (activity != null) {
						activity.onSessionExpired();
					}
				} else {
					Toast.makeText(mContext,
								"1-ON-1 action failed. Error: " + errCode,
								Toast.LENGTH_LONG).show();
				}
			} // else err != 1
		} // try
		catch (JSONException e) {
			AppLog.logError(TAG, "Exception caught in onSuccess.", e);
			Toast.makeText(mContext, "Error: " + e, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		AppLog.logError(TAG, "Exception executing JSON Request", error);

		ScreenActivity activity = this.activity.get();
		
		final Object[] userData = (Object[])request.getUserData();
		final OOOGameActionController.OOOAction action = (OOOGameActionController.OOOAction)userData[0];
		// FINISH failures are kept from the activity, matching onSuccess, which leaves the
		// activity untouched for FINISH.
		if (null != activity && OOOGameActionController.OOOAction.FINISH != action) {
			activity.onLoadingFinished();
			activity.onException(error);
		}
		
	}

/**
 * 
 * Helper Class to Keep track of all the possible actions that can be sent to 1-on-1 server.
 *
 */
public enum OOOAction
{
	/**
	 * Each constant's value is the exact string sent as the action URL parameter.
	 */
	FOLD("fold"),
	CHECK("check"),
	CALL("call"),
	RAISE("raise"),
	DECLINE("decline"),
	RESIGN("resign"),
	NEWHAND("newhand"),
	FINISH("finish"),
	CHAT("chat");
	
	private String value;
	OOOAction(String value)
	{
		this.value = value;
	}
	
	public String getValue()
	{
		return this.value;
	}
}
}
