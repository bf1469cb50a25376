/*
 * Single-callback hook; the action controller calls it after a successful FINISH response.
 */
package com.meldelix.livepoker.oneonone.controller;

public interface OOONotificationListener {
    public void onNotification();
}
