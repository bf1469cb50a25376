/*
 * A close listener that only writes a debug log line when a popup closes.
 */
package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.util.AppLog;

public class LoggingCloseListener implements MessagePopupBaseView.CloseListener {

	@Override
	public void onClose() {
		AppLog.logDebug("tag", "Close was triggered");
	}
}
