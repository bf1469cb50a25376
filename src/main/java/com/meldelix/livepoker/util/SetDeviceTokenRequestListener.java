/*
 * Receives the outcome of setting the device token as one success flag.
 */
package com.meldelix.livepoker.util;

public interface SetDeviceTokenRequestListener {
	void onSetDeviceTokenComplete(boolean success);
}
