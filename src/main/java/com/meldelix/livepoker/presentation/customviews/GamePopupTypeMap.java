/*
 * Builds a lookup table once, at class load, from each GamePopupType constant's ordinal to a fixed
 * case number from 1 to 42, so a switch can branch on the table entry instead of on the ordinal.
 * The case numbers follow the order written here, not the enum's declaration order. A constant
 * that is not listed keeps the array default 0, which matches no numbered case. The static block
 * fills the table one slot at a time, and each slot is written on its own.
 */
package com.meldelix.livepoker.presentation.customviews;

// Switch table mapping GamePopupType ordinals to case indices.
class GamePopupTypeMap {
	/**
	 * Sized from values().length, so it has one slot per constant whatever their count. The block
	 * below fills 42 slots, and if there are more constants than that, the extra slots stay 0.
	 */
	static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType = new int[GamePopupView.GamePopupType.values().length];

	static {
		// Example: if BAD_BEAT_NEVER_SHOW had ordinal 7, entry 7 becomes 1 and a switch reading
		// that entry takes its first case. The ordinal is read from the enum at run time rather
		// than written here, so the mapping does not depend on where the constant is declared.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BAD_BEAT_NEVER_SHOW.ordinal()] = 1;
		} catch (NoSuchFieldError ignore) {
		}
		// Each store sits in its own try. A NoSuchFieldError for one constant leaves only that
		// slot at 0 and lets the remaining stores run, instead of aborting the whole initializer
		// and failing the class.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.LOBBY_NO_CHIPS.ordinal()] = 2;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.NOT_ENOUGH_CHIPS.ordinal()] = 3;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.CUSTOM_ERROR.ordinal()] = 4;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.PUSH_NOTIF_ENABLE.ordinal()] = 5;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.FAILED_TO_CONNECT_MENU.ordinal()] = 6;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SEAT_TAKEN.ordinal()] = 7;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SEATS_FULL.ordinal()] = 8;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.FAILED_TO_BE_SEATED_MENU.ordinal()] = 9;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.LEAVE_TABLE.ordinal()] = 10;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.FIND_ROOM_FAILED.ordinal()] = 11;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.CONNECTION_ISSUE.ordinal()] = 12;
		} catch (NoSuchFieldError ignore) {
		}
		// PLAY_ONE_ON_ONE gets 13, while its two FTUE variants get 23 and 24, so a switch can
		// treat each of the three popups as a separate case.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.PLAY_ONE_ON_ONE.ordinal()] = 13;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.NEW_GUEST_USER.ordinal()] = 14;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.WELCOME_TOURNY.ordinal()] = 15;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.FAILED_TO_GET_TABLES.ordinal()] = 16;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BUDDY_INVITE_CONFIRMATION.ordinal()] = 17;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.ELIMINATION_TOURNY.ordinal()] = 18;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SHOOTOUT_TOURNY.ordinal()] = 19;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.LOG_KO.ordinal()] = 20;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.TABLE_UNAVAILABLE.ordinal()] = 21;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.NEWS.ordinal()] = 22;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.PLAY_ONE_ON_ONE_FTUE.ordinal()] = 23;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.PLAY_ONE_ON_ONE_LOBBY_FTUE.ordinal()] = 24;
		} catch (NoSuchFieldError ignore) {
		}
		// The purchase error and success popups (25 to 29) are numbered with errors and successes
		// interleaved; nothing here groups them, so each one needs its own case.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BUY_CHIPS_ERROR.ordinal()] = 25;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BOUGHT_SCRATCHERS.ordinal()] = 26;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BUY_GOLD_ERROR.ordinal()] = 27;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BOUGHT_CHIPS.ordinal()] = 28;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BOUGHT_GOLD.ordinal()] = 29;
		} catch (NoSuchFieldError ignore) {
		}
		// BAD_BEAT_INFO gets 30, apart from BAD_BEAT_NEVER_SHOW at 1. The numbers only tell cases
		// apart and carry no other meaning.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BAD_BEAT_INFO.ordinal()] = 30;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.TWICE_IS_NICE_POPUP_NOTICE.ordinal()] = 31;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.HAND_IN_PROGRESS.ordinal()] = 32;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BLIND_INCREASE_TOURNY.ordinal()] = 33;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.FRIEND_SPECTATING.ordinal()] = 34;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.NO_MORE_GIFTS_CLAIM_ALLOWED.ordinal()] = 35;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SMS_INVITATIONS_SENT.ordinal()] = 36;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.UPGRADE_BONUS.ordinal()] = 37;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.HOME_SHORTCUT.ordinal()] = 38;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.BUDDY_MISSED.ordinal()] = 39;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SIMPLE_ALERT.ordinal()] = 40;
		} catch (NoSuchFieldError ignore) {
		}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SLOT_XPROMO_BONUS.ordinal()] = 41;
		} catch (NoSuchFieldError ignore) {
		}
		// LEADERBOARD_CLAIM_REWARD takes 42, the highest number in use. A constant added later has
		// no case until it gets its own store here with a new number such as 43, and until then
		// its slot stays 0.
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.LEADERBOARD_CLAIM_REWARD.ordinal()] = 42;
		} catch (NoSuchFieldError ignore) {
		}
	}
}
