package com.meldelix.livepoker.zlib;

import org.json.JSONObject;

/**
 * One entry of the lobby's table list (TABLELIST "normal" or "sitngo"): seats, blinds, buy-in,
 * fee and speed. The speed is null when the entry has none.
 */
public class ZTable {

	public enum TableSpeed {
		NORMAL("normal"),
		FAST("fast");

		private final String label;

		TableSpeed(String label) {
			this.label = label;
		}

		/**
		 * Unknown labels give null.
		 */
		public static TableSpeed fromLabel(String label) {
			for (TableSpeed speed : values()) {
				if (speed.label.equalsIgnoreCase(label)) {
					return speed;
				}
			}
			return null;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	public enum NumberOfPlayers {
		FIVE(5),
		NINE(9);

		private final int playerCount;

		NumberOfPlayers(int playerCount) {
			this.playerCount = playerCount;
		}

		public int getPlayerCount() {
			return playerCount;
		}

		/**
		 * Counts above five give NINE, the rest FIVE.
		 */
		public static NumberOfPlayers fromPlayerCount(int count) {
			return count > FIVE.playerCount ? NINE : FIVE;
		}

		@Override
		public String toString() {
			return String.valueOf(playerCount);
		}
	}

	private final int size;
	private final long smallBlind;
	private final long bigBlind;
	private final long buyIn;
	private final int fee;
	private final TableSpeed speed;

	public ZTable(JSONObject rawTable) {
		size = rawTable.optInt("size");
		smallBlind = rawTable.optLong("smallBlind");
		bigBlind = rawTable.optLong("bigBlind");
		buyIn = rawTable.optLong("buyin");
		fee = rawTable.optInt("fee");
		speed = TableSpeed.fromLabel(rawTable.optString("speed", null));
	}

	public int getSize() {
		return size;
	}

	public long getSmallBlind() {
		return smallBlind;
	}

	public long getBigBlind() {
		return bigBlind;
	}

	public long getBuyIn() {
		return buyIn;
	}

	public int getFee() {
		return fee;
	}

	public TableSpeed getSpeed() {
		return speed;
	}
}
