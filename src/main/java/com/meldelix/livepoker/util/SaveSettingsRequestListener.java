/*
 * Receives the outcome of a settings save as one success flag.
 */
package com.meldelix.livepoker.util;

public interface SaveSettingsRequestListener {
	void onSaveComplete(boolean success);
}
