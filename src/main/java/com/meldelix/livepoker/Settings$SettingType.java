package com.meldelix.livepoker;

/**
 * Names a kind of player setting, matching fields held in Settings.
 */
public enum Settings$SettingType {
    VIBRATE, SOUND_FX, CHAT, DEALER_CHAT, TABLE_TOP, NOTIFY_BUDDY_ONLINE, NOTIFY_FREE_CHIPS
}
