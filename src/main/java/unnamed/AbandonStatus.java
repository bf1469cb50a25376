/*
 * Keeps one flag from a JSON object's "abandon" boolean; a null object keeps the old value, and a
 * missing key sets false.
 */
package unnamed;

import org.json.JSONObject;

public class AbandonStatus {
	private static final String ABANDON_KEY = "abandon";
	private boolean abandoned = false;

	public AbandonStatus() {
	}

	public void readFrom(JSONObject ob)
	{
		if (ob != null)
		{
			this.abandoned = ob.optBoolean(ABANDON_KEY);
		}
	}

	public boolean isAbandoned() {
		return abandoned;
	}
}
