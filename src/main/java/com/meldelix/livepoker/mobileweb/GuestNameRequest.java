/*
 * Sends a GUEST_SET_OPT command with the guest name and an optional avatar id, and reports the
 * outcome to a SetGuestNameRequestListener. send() builds the URL and runs the request
 * asynchronously, with this object as its callback. If the reply's command object has err equal to
 * 1, the returned name and avatar replace the fields and are passed to onGuestNameSet. Any other
 * err value, or a transport error, calls getGuestName() instead. A null reply, or one without the
 * command object, calls neither.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.SetGuestNameRequestListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import org.json.JSONObject;

public class GuestNameRequest implements HTTPRequestForJSONListener {

	static String TAG = "SetGuestNameRequest";
	static String RESPONSE_KEY = "res";
	static String ERROR_KEY = "err";
	static String NAME_KEY = "name";
	static String AVATAR_KEY = "avatar";
	static String COMMAND = "GUEST_SET_OPT";

	private SetGuestNameRequestListener listener;
	private String guestName;
	/**
	 * -1 means no avatar: the constructor without an avatar passes it, and buildUrl then leaves
	 * the avatar parameter out.
	 */
	private int avatarId = -1;

	public GuestNameRequest(String guestName, SetGuestNameRequestListener listener) {
		this(guestName, -1, listener);
	}
	
	public GuestNameRequest(String guestName, int avatarId, SetGuestNameRequestListener listener) {
		this.guestName = guestName;
		this.avatarId = avatarId;
		this.listener = listener;
	}

	public void send() {
		new HTTPRequestForJSON(buildUrl(), null,true).executeAsync(this);
	}

	private String buildUrl() {

		Settings settings = Settings.getInstance(LivePokerApplication.getContext());
		String token = settings.getSguestToken();

		String sessionKey = Device.getInstance().getSessionKey();
		String ipid = Device.getInstance().getIpid();
				
		String url = UrlHelper.appendIpid(COMMAND);

		// The name is URL-encoded so that spaces and symbols survive in the query; a null name
		// leaves the parameter out.
		if (guestName != null)
			url = url.concat("&name=").concat(UrlHelper.urlEncode(guestName));

		if (avatarId != -1)
			url = url.concat("&avatar=").concat(Integer.toString(avatarId));

		return url;
	}

	@Override
	public void onSuccess(HTTPRequestForJSON request, JSONObject response) {

		if (response != null) {
			AppLog.logDebug(TAG, response.toString());
			JSONObject res = JsonUtils.getJSONObject(response, COMMAND);

			if (res != null) {
				int e = res.optInt(ERROR_KEY);

				if (e == 1) {
					JSONObject obj = JsonUtils.getJSONObject(res, RESPONSE_KEY);
					// optString and optInt fall back to an empty string and 0 when the server
					// omits a field, and those values are what the listener receives.
					guestName = obj.optString(NAME_KEY);
					avatarId = obj.optInt(AVATAR_KEY);
					listener.onGuestNameSet(guestName, avatarId);
				} else {
					listener.getGuestName();
				}
			}
		}
	}

	@Override
	public void onError(HTTPRequestForJSON request, RequestError error) {
		listener.getGuestName();
	}
}
