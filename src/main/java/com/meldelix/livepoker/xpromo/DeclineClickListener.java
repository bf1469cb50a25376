package com.meldelix.livepoker.xpromo;

import android.content.DialogInterface;

/**
 * The popup's decline button: the choice is tracked and the popup closes.
 */
final class DeclineClickListener implements DialogInterface.OnClickListener {
	final String popupType;

	DeclineClickListener(String popupType) {
		this.popupType = popupType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		XPromoManager.trackClick(popupType, "decline");
		dialog.dismiss();
	}
}
