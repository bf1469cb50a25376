/*
 * Plain data holder for one survey object from the server. The constructor fills the public fields
 * from whichever keys are present and leaves the rest at 0 or null.
 */
package unnamed;

import com.meldelix.livepoker.util.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyModel {
	private static final String logTag = "SurveyModel";
	public int id;
	public int experimentValue;
	public String name;
	public String headline; //not used in popup
	public String notifyHeadline; //not used in popup
	public String notifyText; //not used in popup
	public String imageUrl;
	public String buttonLabel;
	public String buttonUrl;
	public String text1;
	public String text2;
	public String text3;
	
	/**
	 * Gives a model with every field at its default, because a null object skips parsing.
	 */
	public SurveyModel() {
		this(null);
	}
	
	public SurveyModel(JSONObject jsonObject) {
		if (jsonObject != null)
			populateFromJson(jsonObject);
	}

	public static SurveyModel fromJson(JSONObject json) {
		return new SurveyModel(json);
	}

	/**
	 * Keys are read in a fixed order, and a JSONException stops at the first bad one. Fields read
	 * before it keep their values, later fields stay at their defaults, and the error is only
	 * logged.
	 */
	private void populateFromJson(JSONObject jsonObject) {

		try {
			
			if (jsonObject.has("id")) {
				id = jsonObject.getInt("id");
			}
			
			if (jsonObject.has("name")) {
				name = jsonObject.getString("name");
			}
			
			if (jsonObject.has("experiment_value")) {
				experimentValue = jsonObject.getInt("experiment_value");
			}
			
			if (jsonObject.has("headline")) {
				headline = jsonObject.getString("headline");
			}
			
			if (jsonObject.has("image_url")) {
				imageUrl = jsonObject.getString("image_url");
			}
			
			if (jsonObject.has("notify_headline")) {
				notifyHeadline = jsonObject.getString("notify_headline");
			}
			
			if (jsonObject.has("notify_text")) {
				notifyText = jsonObject.getString("notify_text");
			}
			
			if (jsonObject.has("button_label")) {
				buttonLabel = jsonObject.getString("button_label");
			}
			
			if (jsonObject.has("button_url")) {
				buttonUrl = jsonObject.getString("button_url");
			}
			
			// Only the first three text entries are used, mapped to text1 through text3. For
			// example, [a, b] sets text1 to a and text2 to b and leaves text3 null; a fourth entry
			// is ignored.
			if (jsonObject.has("text")) {
				JSONArray textArray = jsonObject.getJSONArray("text");
				for(int i=0; i < textArray.length(); i++) {
					int textNumber = (i + 1);
					
					switch(textNumber) {
						case 1:
							text1 = textArray.getString(i);
							break;
						case 2:
							text2 = textArray.getString(i);
							break;
						case 3:
							text3 = textArray.getString(i);
							break;
					}
				}
			}
 
		} catch (JSONException e) {
			AppLog.logError(logTag, "Failed to parse survey JSON");
		}
	}

	public int getId() {
		return id;
	}

}
