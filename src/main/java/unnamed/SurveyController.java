/*
 * Fetches the active survey and shows it as a lobby banner and popup. loadSurvey only runs when
 * both an experiment and a feature flag are enabled; it posts the stored survey id and a screen
 * resolution code. onSuccess keeps the first survey returned in the survey field and posts a
 * SurveyBannerRunnable to the UI handler two seconds later. The runnable reads survey through
 * buildMarketBanner when it runs, so it uses whatever survey is stored at that moment.
 * showSurveyPopup relies on survey having been set and on the current activity being a
 * LobbyActivity.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.FeatureConfig;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.SurveyMarketingBanner;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.survey.controller.listeners.FeaturePopupListener;
import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyController implements HTTPRequestForJSONListener {
	
	private final static String logTag = "SurveyController";
	/**
	 * Two seconds between receiving the survey and adding its banner.
	 */
	private static final long bannerDelayMs = 2000L;

	/**
	 * Package-private so SurveyBannerRunnable can read it. Each successful response with at least
	 * one survey replaces it.
	 */
	SurveyModel survey = null;
	private SurveyPreferences preferences = null;
	/**
	 * Never reset, so each controller posts the banner at most once, even if later loads return
	 * new surveys.
	 */
	private boolean scheduled = false;
	
	public SurveyController() {
		preferences = new SurveyPreferences();
	}
	
	@Override
	public void onError(HTTPRequestForJSON req, RequestError error) {
		AppLog.logError(logTag, "Failed to get survey JSON");
	}

	@Override
	public void onSuccess(HTTPRequestForJSON req, JSONObject json) {
		try {
			// err equal to 1 marks success. The first element of res is taken as the active
			// survey, and an empty array changes nothing.
			if (json.getJSONObject("SURVEY_GET").getInt("err") == 1) {

				JSONArray surveysElement = json.getJSONObject("SURVEY_GET").getJSONArray("res");
								
				if (surveysElement.length() > 0) {
					JSONObject activeSurvey = surveysElement.getJSONObject(0);
					if (activeSurvey != null) {
						survey = SurveyModel.fromJson(activeSurvey);
						scheduleBannerShow();
					}
				}
			} else {
				AppLog.logError(logTag, "Failed to get survey banner");
			}
		} catch (JSONException e) {
			AppLog.logError(logTag, "Failed to parse survey JSON");
		}
	}
	
	/**
	 * Casts the current activity to LobbyActivity, so this throws ClassCastException when another
	 * activity is current.
	 */
	private FrameLayout findPopupFrame() {
		return (FrameLayout) ((LobbyActivity)LivePokerGameContext.getInstance().getActivity()).findViewById(R.id.lobby_popup_frame);
	}
	
	private void scheduleBannerShow() {
		
		if (!scheduled) {
			SurveyBannerRunnable showAction = new SurveyBannerRunnable(this);
			UiHandler.getInstance().postDelayed(showAction, bannerDelayMs);
			scheduled = true;
		}
	}

	final MarketingBanner buildMarketBanner() {
		return new SurveyMarketingBanner(survey);
	}
	
	public void loadSurvey() {

		// Returns before touching the session unless both the survey experiment and the survey
		// feature are enabled.
		if (!ExperimentManager.getInstance().isSurveyExperimentEnabled() || !FeatureConfig.getInstance().isEnabled("survey")) return;
		
		Device device = Device.getInstance();
		SessionData session = device.getGameSession();
		UserProfile user = null;

		// A missing session ends silently; only a session without a lobby user shows the toast.
		if (null != session)  {
			
			user = session.getLobby();
			if (null != user) {
				String requestUrlWithIpid = UrlHelper.appendIpid(MobileWebRequests.surveyGetCommand);
				if (null != requestUrlWithIpid) {
					StringBuilder url = new StringBuilder(requestUrlWithIpid);
					new HTTPRequestForJSON(url.toString(), buildRequestParams(), true).executeAsync(this);
				}
			} else {
				Toast.makeText(LivePokerApplication.getContext(), "User is null!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private HashMap<String, String> buildRequestParams() {
		Context context = LivePokerApplication.getContext();
		HashMap<String, String> postParams = new HashMap<String, String>();
		
		// surveyid is 0 when none has been saved; both values are sent as decimal strings.
		postParams.put("surveyid", preferences.getSurveyId() + "");
		postParams.put("resolution", getResolution(context) + "");
		
		return postParams;
	}
	/**
	 * Converts the device DPI density to a resolution value:
	 * 1 for 120 dpi, 4 for 240 and 320 dpi, 3 otherwise.
	 */
	private int getResolution(Context context) {
		int resolution = 3;
		int deviceDensity = context.getResources().getDisplayMetrics().densityDpi;
		switch (deviceDensity) {
			case 120:
				resolution = 1;
			break;
			case 240:
			case 320:
				resolution = 4;
			break;
			default:
				resolution = 3;
		}
		return resolution;
	}

	/**
	 * The accept event is tracked before the lobby is checked, so it is recorded even when no
	 * popup is shown. Reading survey.name requires a survey loaded by onSuccess.
	 */
	public void showSurveyPopup() {
		ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", 
				survey.name, "",
				"accept", "marketing_banner", "", "count");

		LobbyActivity lobby = (LobbyActivity)LivePokerGameContext.getInstance().getActivity();
		if (lobby != null) {
			FeaturePopupListener popupListener = new FeaturePopupListener(survey);
			GenericIconPopupView popup = GenericIconPopupView.create(survey.text1, survey.text2, survey.text3, survey.imageUrl);
			popup.setPopupListener(popupListener);
			popup.setType(GamePopupType.SURVEY_POPUP);
			// The popup is attached to the lobby popup frame before show() is called on it.
			findPopupFrame().addView(popup);
			
			popup.show();
		}
	}

}
