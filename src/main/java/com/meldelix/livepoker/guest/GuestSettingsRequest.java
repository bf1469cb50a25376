/*
 * Sends a guest's name and/or avatar change to the server and, when the reply succeeds, applies
 * the change to the lobby profile and reconnects the game. One shared instance acts as its own
 * listener: saveProfile builds the URL and runs the request asynchronously, and onSuccess or
 * onError receives the outcome. onSuccess looks for err "1" in the GUEST_SET_OPT block and copies
 * any returned name and avatar into the session's lobby profile. It then connects to a tournament
 * if a last tourney server is recorded, or to a challenge otherwise. Other outcomes show a "save
 * failed" toast.
 */
package com.meldelix.livepoker.guest;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class GuestSettingsRequest implements HTTPRequestForJSONListener {

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static final GuestSettingsRequest getInstance() {
        if (instance == null) {
            instance = new GuestSettingsRequest();
        }
        return instance;
    }

    private static GuestSettingsRequest instance = null;

    /**
     * Either argument may be null; buildUrl leaves out a null avatar and a null or empty name,
     * which is how saveName and saveAvatar send only one field.
     */
    public void saveProfile(Integer avatarId, String name) {
        HTTPRequestForJSON request = new HTTPRequestForJSON(buildUrl(avatarId, name), null, true /*secured*/);
        request.executeAsync(this);
    }

    public void saveName(String name) {
        saveProfile(null, name);
    }

    public void saveAvatar(Integer avatarId) {
        saveProfile(avatarId, null);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject jsonResponse) {
        // Stays false unless the server reported success and a lobby profile was there to update;
        // false shows the toast at the end.
        boolean responseIsSuccessful = false;
        if (jsonResponse != null) {
            try {
                AppLog.logDebug(TAG, jsonResponse.toString());
                JSONObject details = JsonUtils.getJSONObject(jsonResponse, CMD_SET_OPT);
                if (details != null) {
                    String err = JsonUtils.getString(details, KEY_ERR);
                    // err must equal the string "1"; a missing err or any other value counts as
                    // failure.
                    if ((err != null) && (err.compareTo(SUCCESS_CODE) == 0)) {
                        JSONObject result = JsonUtils.getJSONObject(details, KEY_RES);
                        if (result != null) {
                            // success
                            UserProfile profile = null;
                            SessionData session = Device.getInstance().getGameSession();
                            if (session != null) {
                                profile = session.getLobby();
                            }
                            
                            // Without a game session or lobby profile the change cannot be applied
                            // locally, so this is treated as a failure even though the server
                            // accepted it.
                            if (profile != null) {
                                responseIsSuccessful = true;
                                
                                if (result.has(KEY_NAME)) {
                                    profile.setName(JsonUtils.getString(result, KEY_NAME));
                                }
                                if (result.has(KEY_AVATAR)) {
                                    // The avatar arrives as a string; if it is not numeric the
                                    // exception is caught below, but responseIsSuccessful is
                                    // already true, so no toast is shown.
                                    profile.setServerId(Integer.parseInt(JsonUtils.getString(result, KEY_AVATAR)));
                                }
                                
                                // log back in after saving settings
                                int lastTourneyId = Device.getInstance().getLastTourneyServer();
                                // A positive last tourney id selects a tournament reconnect; zero
                                // or a negative id selects a challenge.
                                if (lastTourneyId > 0) {
                                    JSONObject sngHosts = Device.getInstance().getGameSession().getProfileJson();
                                    // The profile JSON is looked up by the id as a string (id 12
                                    // uses key "12"); a missing key gives "" and the host is not
                                    // set, but the tournament connect still runs.
                                    String host = sngHosts.optString(String.valueOf(lastTourneyId), "");
                                    if ((host != null) && (host.length() > 0)) {
                                        Device.getInstance().getGameSession().getLobby().setSitNGoId(lastTourneyId);
                                        Device.getInstance().getGameSession().getLobby().setSitNGoHost(host);
                                    }
                                    LivePokerGameContext.getInstance().connect(GameType.TOURNAMENT, false /*autoUpdateProfile*/);
                                } else {
                                    LivePokerGameContext.getInstance().connect(GameType.CHALLENGE, false /*autoUpdateProfile*/);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are only printed; the flag decides whether the toast appears.
                e.printStackTrace();
            }
        }
        
        if (!responseIsSuccessful) {
            showSaveFailedToast();
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        showSaveFailedToast();
    }

    private void showSaveFailedToast() {
        // Uses the application context, so the toast does not need an activity.
        Context context = LivePokerApplication.getContext();
        Toast.makeText(
            context,
            context.getResources().getString(R.string.GuestMode_Settings_Save_Failed),
            Toast.LENGTH_LONG
            ).show();
    }

    private String buildUrl(Integer avatarId, String name) {
        String deviceId = Device.getInstance().getIpid();
        
        String encodedName;
        // ipid follows the script URL directly; name and avatar are appended only when given.
        // Example: name "Ann", avatar 5, not reconnecting, session key "k" gives
        // ...&ipid=<id>&name=Ann&avatar=5&ug_access_token=k.
        String url = UrlHelper.getScriptUrl(CMD_SET_OPT).concat("&ipid=").concat(deviceId);
        if ((name != null) && (name.length() > 0)) {
            encodedName = UrlHelper.urlEncode(name);
            url = url.concat("&name=").concat(encodedName);
        }
        if (avatarId != null) {
            url = url.concat("&avatar=").concat(avatarId.toString());
        }
        String encodedToken;
        // While reconnecting, the stored secured-guest token is URL-encoded and sent as
        // sg_access_token; otherwise the session key is sent unencoded as ug_access_token. An
        // empty token is omitted in both cases.
        if (Device.getInstance().isReconnecting()) {
            encodedToken = URLEncoder.encode(Settings.getInstance(LivePokerApplication.getContext()).getSguestToken());
            if ((encodedToken != null) && (!encodedToken.equals(""))) {
                url = url.concat("&sg_access_token=").concat(encodedToken);
            }
        } else {
            encodedToken = Device.getInstance().getSessionKey();
            if ((encodedToken != null) && (!encodedToken.equals(""))) {
                url = url.concat("&ug_access_token=").concat(encodedToken);
            }
        }
        
        return url;
    }

    static final String TAG = "GetGuestAuthRequest";

    private static final String CMD_SET_OPT = "GUEST_SET_OPT";

    private static final String KEY_ERR = "err";
    private static final String KEY_RES = "res";
    private static final String KEY_NAME = "name";
    private static final String KEY_AVATAR = "avatar";

    /**
     * Compared against the err field as a string, not as a number.
     */
    private static final String SUCCESS_CODE = "1";

}
