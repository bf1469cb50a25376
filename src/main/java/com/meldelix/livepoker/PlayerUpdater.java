/*
 * Pairs access to a ZPlayer with a parameterless refresh call for implementers.
 */
package com.meldelix.livepoker;

public interface PlayerUpdater {
	ZPlayer getPlayer();
	void refresh();
}
