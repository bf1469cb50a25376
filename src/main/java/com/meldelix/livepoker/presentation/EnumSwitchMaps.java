/*
 * Holds one lookup table per enum, indexed by the constant's ordinal, whose value is a small fixed
 * case number starting at 1. A switch can therefore dispatch on table[constant.ordinal()] and
 * still get the same case number if the enum's constants are reordered. Slots never assigned keep
 * Java's default 0, which matches no case. All tables are filled once in the static block when the
 * class is first used, and later code only reads them.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.marketbanners.MarketingBannerAction;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.PlayWithFBPopupView;
import com.meldelix.livepoker.smartlobby.SmartLobbyName;
import com.meldelix.livepoker.util.LivePokerNotification;

/*
 * Ordinal lookup tables for the switches over enums used by the lobby.
 */
class EnumSwitchMaps {
	/**
	 * Sized from values().length so every constant's ordinal has a slot; twelve constants get the
	 * numbers 1 to 12.
	 */
	static final int[] $SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName = new int[SmartLobbyName.values().length];
	/**
	 * Left blank here and assigned once in the static block, which a final static field allows.
	 */
	static final int[] $SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction;
	static final int[] $SwitchMap$com$meldelix$livepoker$LoginType;
	static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$PlayWithFBPopupView$FbPopupFeatureOrigin;
	static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType;
	static final int[] $SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType;

	static {
		// Referencing a constant that the enum lacks at run time throws NoSuchFieldError; catching
		// it per entry leaves only that slot at 0 and lets the rest of the table fill.
		try {
			// For example, if NONE has ordinal 0, slot 0 holds 1 and a lookup of NONE yields case
			// 1.
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.NONE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.SHOOTOUTS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.SCRATCHERS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.ONE_ON_ONE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			// HILO always maps to 5, whatever its ordinal, so the case number stays stable if the
			// enum order changes.
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.HILO.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.SLOTS.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.PLAY_NOW.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.HOLDEM.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.POKER_WITH_PURPLE_BACKGROUND_CARD.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.SITNGO.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.SITNGO_WITH_PURPLE_BACKGROUND_CARD.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$smartlobby$SmartLobbyName[SmartLobbyName.CASINO_SLOTS.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		// Created just before its entries so the array matches the enum's size at run time.
		$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction = new int[MarketingBannerAction.values().length];
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.LEADERBOARD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.URL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.FRIEND.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.GET_CHIPS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.SWEEPSTAKES.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.PROFILE_PAGE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.TRIALPAY.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$marketbanners$MarketingBannerAction[MarketingBannerAction.NO_CODE_TEST.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		// Only three login types are mapped, to 1, 2 and 3; any other constant would look up 0.
		$SwitchMap$com$meldelix$livepoker$LoginType = new int[LoginType.values().length];
		try {
			$SwitchMap$com$meldelix$livepoker$LoginType[LoginType.GUEST.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$LoginType[LoginType.SECURED_GUEST.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$LoginType[LoginType.FACEBOOK.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// Two origins map to 1 and 2.
		$SwitchMap$com$meldelix$livepoker$presentation$customviews$PlayWithFBPopupView$FbPopupFeatureOrigin = new int[PlayWithFBPopupView.FbPopupFeatureOrigin.values().length];
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$PlayWithFBPopupView$FbPopupFeatureOrigin[PlayWithFBPopupView.FbPopupFeatureOrigin.PLAY_NOW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$PlayWithFBPopupView$FbPopupFeatureOrigin[PlayWithFBPopupView.FbPopupFeatureOrigin.TOURNAMENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		// Three popup types map to 1 to 3.
		$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType = new int[GamePopupView.GamePopupType.values().length];
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.NEWS.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.SLOT_XPROMO_BONUS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$presentation$customviews$GamePopupView$GamePopupType[GamePopupView.GamePopupType.UPGRADE_BONUS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// All eight entries, NONE included, get a non-zero number, so NONE has its own case rather
		// than falling to the 0 default.
		$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType = new int[LivePokerNotification.NotificationType.values().length];
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.CHIP_GIFT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.DAILY_BONUS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.BUDDY_ONLINE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.LUCKY_BONUS.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.ONE_ON_ONE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.WEEKLY_LEADERBOARD.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.HAPPY_HOUR.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$meldelix$livepoker$util$LivePokerNotification$NotificationType[LivePokerNotification.NotificationType.NONE.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
	}
}
