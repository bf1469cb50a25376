/*
 * Persists a single survey id in a private SharedPreferences file, which SurveyController reads
 * through getSurveyId when building its request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.meldelix.livepoker.LivePokerApplication;

public class SurveyPreferences {

	private static final String PREFS_NAME = "SurveyPreferences";

	public void saveSurveyId(int surveyId) {
		SharedPreferences settings = LivePokerApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("surveyId", surveyId);
		// commit writes synchronously; its boolean success result is ignored.
		editor.commit();
	}

	public int getSurveyId() {
		SharedPreferences settings = LivePokerApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Returns 0 when no id has been saved.
		return settings.getInt("surveyId", 0);
	}
}
