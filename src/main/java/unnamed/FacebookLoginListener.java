/*
 * Reacts to Facebook session state changes. An opened session with no error sends the access token
 * and device identifiers to the server's OAUTH2 script in an asynchronous request; a failed or
 * closed session clears its token and ends logout on the screen. The server's reply comes back to
 * onSuccess, which hands the JSON to the screen and starts a virals request, or to onError, which
 * resends the request until a retry limit from ExperimentManager is used up. A static retry
 * counter is shared by every instance and reset on each success.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.facebook.Session;
import com.facebook.SessionState;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.AndroidIds;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.FacebookViralsRequest;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.UuidManager;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class FacebookLoginListener implements Session.StatusCallback, HTTPRequestForJSON.HTTPRequestForJSONListener {

	private final ScreenActivity screen;
	private static final String LOG_TAG = "PokerFacebookLoginListener";
	/**
	 * Static, so every listener instance shares one count; onSuccess resets it to zero and onError
	 * increments it after each failure.
	 */
	private static int retryCount = 0;


	public FacebookLoginListener(ScreenActivity screen)
	{
		this.screen = screen;
	}

	@Override
    public void call(Session session, SessionState state, Exception exception) {
		// An opened state is checked first; any state that is neither opened, closed nor
		// CLOSED_LOGIN_FAILED is ignored.
		if (state.isOpened()) {
			onSessionOpened(session,state,exception);
		}
		else if (state.isClosed() || state == SessionState.CLOSED_LOGIN_FAILED) {
			onSessionClosed(session,state,exception);
		}
	}

	private void onSessionOpened(Session session, SessionState state, Exception e)
	{
		// An error on an opened session resets Device static state and shows a login error instead
		// of contacting the server.
		if (e != null)
		{
			AppLog.logDebug(LOG_TAG, "In onFacebookError");
			Device.flagEnabled = true;
			Device.resetStatics();
			if (screen != null)
				screen.showUnexpectedError(R.string.error_facebook_could_not_login, e);
		}
		else
		{
			sendSessionToServer();
		}
	}

	private void sendSessionToServer()
	{
		// Without a screen there is nothing to refresh or report to, so no request is sent.
		if (screen == null)
			return;

		screen.onDataRefresh();

		// Get Facebook Token and do HTTP Request to get data from server
		String accessToken = FacebookClient.getEncodedAccessToken();
		// A null token skips the request, so neither onSuccess nor onError will be called for this
		// attempt.
		if (accessToken != null)
		{
			// Get relevant values from the Device Class
			String ipid = Device.getInstance().getIpid();
			String oldudid = Device.getInstance().getDeviceId();
			// URL-encode the old device id
            try {
                // If encoding throws, the unencoded value is still appended below.
                if (oldudid != null)
                    oldudid = URLEncoder.encode(oldudid,"UTF-8");
            } catch (UnsupportedEncodingException uee) {
                uee.printStackTrace();
            }

			String uuid = UuidManager.getUuid(LivePokerApplication.getContext());
			// Set the URL to do an HTTP request to data on the server
			StringBuilder splitUrl = new StringBuilder(UrlHelper.getScriptUrl("OAUTH2") + "&access_token=" + accessToken + "&ipid=" + ipid + "&ipid_hash=" + uuid);
			if (oldudid != null)
			{
				splitUrl.append("&oldudid=");
				splitUrl.append(oldudid);
			}
			AndroidIds androidIdPair = Device.getInstance().getAndroidIdPair();
			String andId = androidIdPair.getAndroidId();
			if (andId != null)
			{
				splitUrl.append("&andid=" + andId);
			}

			String newAndId = androidIdPair.getNewAndroidId();
			if (newAndId != null)
			{
				splitUrl.append("&newandid=" + newAndId);
			}

			// The SDK level is appended on every request.
			String sdkInt = Integer.toString(Build.VERSION.SDK_INT);
			splitUrl.append("&andSdkInt=" + sdkInt);

			String raw_and_id = Device.getInstance().getRawDeviceId();
			if(raw_and_id != null){
				splitUrl.append("&and_devid=" + raw_and_id);
			}

			// executeAsync does not wait for the response, so the tracking below does not depend
			// on the request's outcome.
			HTTPRequestForJSON dataRequest = new HTTPRequestForJSON(splitUrl.toString(), null, true);
			// start the request
			dataRequest.executeAsync(this);

			try
			{
				String packageName = screen.getApplicationInfo().packageName;
				// Tags the session with the app's version name; a missing package is only printed.
				ZTracker.getInstance().trackAssociate("device_session", screen.getPackageManager().getPackageInfo(packageName,0).versionName);
			} catch (PackageManager.NameNotFoundException e1)
			{
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Scans installed packages for a label containing "facebook" in any case and returns that
	 * label, a space and its versionName. If several match, the last one in the list wins; if none
	 * match, or there is no package manager, it returns null.
	 */
	private String getFacebookAppInfo()
	{
		// returns the app info for Facebook
		String  fbInfo = null;
		PackageManager packageManager = LivePokerApplication.getContext().getPackageManager();
		List<PackageInfo> packages = null;
		if (packageManager != null)
			packages = packageManager.getInstalledPackages(0);

		if (packages != null)
		{
			for(PackageInfo packageInfo: packages)
			{
				String versionName = packageInfo.versionName;
				String title = packageInfo.applicationInfo.loadLabel(LivePokerApplication.getContext().getPackageManager()).toString();
				if (title != null && title.toLowerCase().contains("facebook"))
					fbInfo = title + " " + versionName;
			}
		}

		return fbInfo;
	}

	private void onSessionClosed(Session session, SessionState state, Exception e)
	{
        // Only a failed login is sent to tracking, and any exception while building or sending the
        // event is only logged.
        if (state == SessionState.CLOSED_LOGIN_FAILED)
        {
            try
            {
                CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.ERROR, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.FACEBOOK) //
                        .withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerApplication.getAppVersion())) //
                        .withFamily(ZTrackEnums.Family.ofCustom(e.getMessage()));

                String messageToUse = getFacebookAppInfo();
                if (messageToUse!= null)
                    event.withGenus(ZTrackEnums.Genus.ofCustom(messageToUse));

                event.send();

            } catch (Exception e1)
            {
                AppLog.logError(LOG_TAG, "Error making ztrack call. Exception: " + e1.getMessage());
            }

        }
		// Clears the stored token and unsets the active session; the screen is told that logout
		// finished even when the session is null.
		if (session!=null){
            session.closeAndClearTokenInformation();
            Session.setActiveSession(null);
        }
		screen.onLogoutFinished();
	}

	@Override
	public void onSuccess(HTTPRequestForJSON sender, JSONObject json) {

		// A success ends the retry sequence, so the next failure starts counting from zero again.
		retryCount = 0;

		try
		{
			// If handling the response or starting the virals request throws, the user sees a
			// processing error.
			screen.handleServerResponse(json);
			FacebookViralsRequest request = new FacebookViralsRequest();
			request.requestInfo(null);

		} catch (Exception e)
		{
			e.printStackTrace();
			screen.showUnexpectedError(R.string.error_facebook_could_not_process_user_info, e);
		}
	}

	@Override
	public void onError(HTTPRequestForJSON sender, RequestError error) {
		// With 3 configured attempts the limit is 2. Failures at retryCount 0 and 1 resend the
		// request, and the failure at retryCount 2 shows the error, so 3 requests are made in
		// total.
		int totalFacebookWebRequestRetries = ExperimentManager.getInstance().getConnectionRetrialAttempts() - 1; // minus one for the original request
		if(retryCount < totalFacebookWebRequestRetries)
		{
			sendSessionToServer();
			new CounterEventBuilder(ZTrackEnums.Counter.TECHNICAL //
					, ZTrackEnums.Kingdom.DISCONNECT //
					, ZTrackEnums.Phylum.NONE) //
					.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).send();
		}
		else
		{
			AppLog.logError(LOG_TAG, "Exception executing JSON Request", error);
			screen.showUnexpectedError(R.string.error_facebook_could_not_process_user_info, error);
			new CounterEventBuilder(ZTrackEnums.Counter.NETWORK //
					, ZTrackEnums.Kingdom.DISCONNECT //
					, ZTrackEnums.Phylum.NONE) //
					.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).withGenus(ZTrackEnums.Genus.VIEW).send();
		}
		// Incremented after both branches; only onSuccess sets it back to zero.
		retryCount++;

		// The value from stopSeconds is multiplied by 1000, so 4 gives 4000; a value of zero or
		// less skips the failure timing event.
		long timeTaken = ZTrackUtil.stopSeconds(ZTrackUtil.ZTrackTimeKey.FACEBOOK_AUTH) * 1000L;

		if (timeTaken > 0)
		{
			new CounterEventBuilder(ZTrackEnums.Counter.FLOW
					, ZTrackEnums.Kingdom.LOGIN
					, ZTrackEnums.Phylum.FACEBOOK)
					.withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
					.withGenus(ZTrackEnums.Genus.FAIL)
					.withValue(timeTaken).send();
		}
	}

}
