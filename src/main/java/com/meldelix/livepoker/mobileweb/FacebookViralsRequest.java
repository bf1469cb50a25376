/*
 * Sends the three viral-invite commands and handles all their replies in one callback: storing
 * sent invites, fetching invite status for the cached friend list, and claiming the referral
 * bonus. Each public method builds a URL from a command name through UrlHelper and runs it
 * asynchronously with this object as the callback. onSuccess parses a ServerResponse and branches
 * on its key. A status reply updates the poker service's game settings, and a granted bonus passes
 * the new chip total to the listener. Stored-invite replies and request errors are not reported to
 * any listener.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.FBViralsRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import unnamed.ChipResponse;
import unnamed.FacebookClient;
import unnamed.FacebookFriend;
import unnamed.FbViralInfo;
import unnamed.ServerResponse;

/**
 * Wrapper for Facebook virals web service requests
 */
public class FacebookViralsRequest implements HTTPRequestForJSONListener {
	public static final String STORE_INVITES_COMMAND = "VIRAL_STORE_INVITES";
	public static final String STATUS_GET_COMMAND = "VIRAL_STATUS_GET";
	public static final String BONUS_CLAIM_COMMAND = "VIRAL_BONUS_CLAIM";
	public static final String RES_KEY = "res";
	public static final String ERR_KEY = "err";
	public static final String AMOUNT_KEY = "amount";
	public static final String COLLECT_KEY = "collect";
	public static final String JOINED_FRIENDS_KEY = "joinedfriends";
	public static final String MIN_REFERRAL_COUNT_KEY = "minimumreferralcountforbonus";
	public static final String MSG_KEY = "msg";
	public static final String GRANTED_KEY = "granted";
	public static final String INVITED_BY_ME_KEY = "invitedByMe";
	public static final String INVITED_BY_OTHERS_KEY = "invitedByOthers";
	public static final String CHECK_LIST_KEY = "check_list";

	public final static String FB_VIRALS_INFO_TAG = "FBViralsInfoRequest";
	
	/**
	 * Set by requestInfo and claimBonus and shared by every later reply, so each reply goes to
	 * whichever listener was set last. sendInvites leaves it unchanged.
	 */
	private FBViralsRequestListener listener;

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject json) {

		if (json != null) {

			ServerResponse serverResponse = new ServerResponse();
			serverResponse.parse(json);
			if (serverResponse.isSuccess()) {
				String cmd = serverResponse.getKey();
				// The empty branch makes a stored-invites reply a no-op, so it is not tested
				// against the other commands.
				if (STORE_INVITES_COMMAND.equalsIgnoreCase(cmd)) {
				} else if (STATUS_GET_COMMAND.equalsIgnoreCase(cmd)) {

					JSONObject result = serverResponse.getResult();
					FbViralInfo viralInfo = new FbViralInfo();
					viralInfo.parse(serverResponse.getResult());
					Device.getInstance().getPokerService().setGameSettings(viralInfo);

					if (listener != null) {
						listener.onRequestSucceeded();
					}
				} else if (BONUS_CLAIM_COMMAND.equalsIgnoreCase(cmd)){
					ChipResponse chipResponse = new ChipResponse();
					chipResponse.parse(serverResponse.getResult());
					// A bonus reply that is not granted leaves the listener uncalled, so a refused
					// claim produces no callback.
					if(chipResponse.isGranted() && listener != null){
						listener.onRequestSent(chipResponse.getTotalChip());
					}
					
				}
			}
		}

	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		AppLog.logError(FB_VIRALS_INFO_TAG,
				LivePokerApplication.getContext().getResources().getString(R.string.error_title));
	}

	protected String resolveUrl(String partialUrl) {
		return UrlHelper.appendIpid(partialUrl);
	}

	protected String buildInviteUrl(String[] ids) {		
		// Builds a bracketed comma list; for example, ids {1,2} give ...&invitelist=[1,2]. For an
		// empty array the loop never runs, so no closing bracket is added and the URL ends in "[".
		String url = resolveUrl(STORE_INVITES_COMMAND).concat("&invitelist=[");

		for (int i = 0; i < ids.length; i++) {
			url = url.concat(ids[i]);
			if (i < ids.length - 1 )
				url = url.concat(",");

			if (i == ids.length - 1 )
				url = url.concat("]");
		}

		return url;
	}

	protected String buildStatusUrl() {
		return resolveUrl(STATUS_GET_COMMAND);
	}

	/**
	 * Uses the same list format as buildInviteUrl, but the closing bracket is added after the
	 * loop, so an empty array yields "[]". The list goes out as the check_list POST field instead
	 * of in the URL.
	 */
	protected List<NameValuePair> buildCheckListParams(String[] ids) {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		String idsArray = "[";

		for (int i = 0; i < ids.length; i++) {
			idsArray = idsArray.concat(ids[i]);
			if (i < ids.length - 1)
				idsArray = idsArray.concat(",");
		}

		idsArray = idsArray.concat("]");
		postParams.add(new BasicNameValuePair(CHECK_LIST_KEY, idsArray));

		return postParams;

	}

	public void sendInvites(String[] strings) {

		// Whitespace anywhere in the URL is removed before sending. No listener is set here.
		new HTTPRequestForJSON(buildInviteUrl(strings).replaceAll("\\s",""), null, true).executeAsync(this);

	}

	public void requestInfo(FBViralsRequestListener listener) {

		this.listener = listener;

		List<FacebookFriend> friends = FacebookClient.getFriendCache().getAllFriends();

		// Without a friend list, nothing is sent and the rotation time is not updated, although
		// the listener has already been replaced.
		if (friends != null) {
			String[] array = new String[friends.size()];
			for (int i = 0; i < friends.size(); i++) {
				array[i] = Long.toString(friends.get(i).getId());
			}

			List<NameValuePair> postParams = buildCheckListParams(array);

			new ParameterizedRequest(buildStatusUrl(), postParams).executeAsync(this);
			long currentTimeMillis = System.currentTimeMillis();
			// Records when the status request was sent, not when its reply arrived.
			Settings.getInstance(LivePokerApplication.getContext()).setRotationTime(currentTimeMillis);
		}
	}

	public void claimBonus(FBViralsRequestListener listener) {

		this.listener = listener;

		// Track the bonus collection
		ZTracker.getInstance().trackCount("game_action", null, "incented_invite", "bonus_collected", null);
		// Tracking happens before the request starts, whatever its outcome.
		new HTTPRequestForJSON(resolveUrl(BONUS_CLAIM_COMMAND).replaceAll("\\s",""), null, true).executeAsync(this);

	}

}
