package com.meldelix.livepoker.zlib;

import org.json.JSONObject;

/**
 * An incentive the player was already granted (INCENTIVE_HISTORY entry).
 */
public class ZIncentive {

	public enum IncentiveType {
		INCENTIVE_TYPE_HOME_BUTTON(1),
		INCENTIVE_TYPE_HSM(2),
		INCENTIVE_TYPE_SLOT_XPROMO(3);

		private final int value;

		IncentiveType(int value) {
			this.value = value;
		}

		/**
		 * Sent as incentive_id.
		 */
		public int getValue() {
			return value;
		}
	}

	private final int type;

	public ZIncentive(JSONObject json) {
		type = json.optInt("incentive_id");
	}

	public int getType() {
		return type;
	}
}
