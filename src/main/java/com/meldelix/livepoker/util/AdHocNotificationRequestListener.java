package com.meldelix.livepoker.util;

/**
 * Receives the outcome of a notification request: an error code on failure, or the notification on
 * success.
 */
public interface AdHocNotificationRequestListener
{
    void onFailure(int errorCode);

    void onSuccess(LivePokerNotification notification);
}
