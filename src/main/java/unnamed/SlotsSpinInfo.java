/*
 * Holds the outcome of one slot spin, parsed from the server's res object. Each field is read only
 * if its key is present, so missing keys leave the defaults of 0, null combos and a multiplier of
 * 1.
 */
package unnamed;

import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SlotsSpinInfo {
	private final static String logTag = "SlotsSpinInfo";
	boolean free;
	String[] combos;
	int chipGranted;
	long totalChip;
	int totalGold;
	int actualMultiplier = 1;

	public SlotsSpinInfo() {
		// Exactly three reel slots, filled only when the combos array has at least three entries;
		// any extra entries are ignored.
		combos = new String[3];
	}

	public int getActualMultiplier() {
		return actualMultiplier;
	}

	public int getChipGranted() {
		return chipGranted;
	}

	public int getTotalGold() {
		return totalGold;
	}

	public long getTotalChip() {
		return totalChip;
	}

	public String[] getCombos() {
		return combos;
	}

	public static SlotsSpinInfo fromJson(JSONObject json, boolean isFree) {
		return parseJsonSpinInfo(json, isFree);
	}

	/**
	 * A JSONException stops parsing partway. Fields read before the failing key keep their values,
	 * a toast shows the error, and the partly filled object is still returned, never null.
	 */
	private static SlotsSpinInfo parseJsonSpinInfo(JSONObject json, boolean isFree) {
		SlotsSpinInfo result = new SlotsSpinInfo();
		try {
			result.free = isFree;

			if (json.has("chip_granted")) {
				result.chipGranted = json.getInt("chip_granted");
			}
			if (json.has("total_chip")) {
				result.totalChip = json.getLong("total_chip");
			}
			if (json.has("total_gold")) {
				result.totalGold = json.getInt("total_gold");
			}

			if (json.has("combos")) {
				JSONArray jsonArrCombos = json.getJSONArray("combos");
				if (jsonArrCombos.length() >= 3) {
					result.combos[0] = jsonArrCombos.getString(0);
					result.combos[1] = jsonArrCombos.getString(1);
					result.combos[2] = jsonArrCombos.getString(2);
				}
			}

			if (json.has("actual_multiplier")) {
				result.actualMultiplier = json.getInt("actual_multiplier");
			}
		} catch (JSONException e) {
			AppLog.logError(logTag, "Exception caught in parseJsonSpinInfo.", e);
			Toast.makeText(LivePokerApplication.getContext(), "Error: " + e, Toast.LENGTH_LONG).show();
		}

		return result;

	}

	public boolean isFree() {
		return free;
	}
}
