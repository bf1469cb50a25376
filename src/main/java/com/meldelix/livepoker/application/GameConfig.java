/*
 * Static build settings: debugMode is a compile-time constant, while the purchase level and device
 * type can be reassigned at run time.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.zlib.util.ZPurchaseLevel;

/**
 * Build configuration.
 */
public class GameConfig {
	public static final boolean debugMode = true;
	public static ZPurchaseLevel defaultPurchaseLevel = ZPurchaseLevel.LIVE_POKER_FREE;
	public static Device.DeviceType deviceType = Device.DeviceType.PHONE;
}
