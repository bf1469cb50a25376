package com.meldelix.livepoker.util;

/**
 * Whether the current launch came from a push or a local notification.
 */
public class NotificationFlags {
    public static boolean openedFromPush;
    public static boolean openedFromLocal;
}
