package com.meldelix.livepoker.util;

/**
 * Receives the outcome of a notification poll: a notification to show, and the poll interval the
 * server asks for (seconds; negative stops polling, zero backs off).
 */
public interface AdHocNotificationRequestListener
{
    void onPollIntervalRequested(int intervalSeconds);

    void onNotificationRequestFinished(LivePokerNotification notification);
}
