/*
 * Queue entry for MessageObserverRegistry: a message waiting to be sent, paired with a weakly held
 * observer for its reply.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.mobileweb.MWNotifications.MWNotificationObserver;

import java.lang.ref.WeakReference;

public class ObserverEntry {
	public MobileWebMessage message;
	public WeakReference<MWNotificationObserver> observer;
}
