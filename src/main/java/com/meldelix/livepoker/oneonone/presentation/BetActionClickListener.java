/*
 * Handles the bet confirm button at a one-on-one table. It logs a game_action event built from the
 * activity's current raise selection, chip text, pot text and game id, then hands off to the
 * activity's raise-confirm handler.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class BetActionClickListener implements View.OnClickListener {

	final OOOTableActivity tableActivity;
	final boolean isRaise;
	final boolean isReraise;

	BetActionClickListener(OOOTableActivity activity, boolean raise, boolean reraise) {
		tableActivity = activity;
		isRaise = raise;
		isReraise = reraise;
	}

	@Override
	public void onClick(View v) {
		// Raise wins over reraise when both flags are set; with neither flag set the label stays
		// bet.
		String buttonId = "bet";
		if (isRaise) {
			buttonId = "raise";
		} else if (isReraise) {
			buttonId = "reraise";
		}

		// A missing field falls back to "1", a missing or empty text to "0", and a missing game id
		// to an empty string. This runs before the confirm handler, so it reads the texts as they
		// stood before the action.
		ZTracker.getInstance().trackEvent("game_action",
				(tableActivity.raiseSelector != null) ? tableActivity.raiseSelector.getSelectedValue().toString() : "1",
						"1on1",
						buttonId,
						(tableActivity.myChipsText != null && tableActivity.myChipsText.getText() != null && tableActivity.myChipsText.getText().length() > 0)
						? tableActivity.myChipsText.getText().toString() : "0",
								null,
								(tableActivity.potText != null && tableActivity.potText.getText() != null && tableActivity.potText.getText().length() > 0)
								? tableActivity.potText.getText().toString() : "0",
										(tableActivity.gameIdentifier != null) ? tableActivity.gameIdentifier : "",
												"count");

		tableActivity.onRaiseConfirmButtonClicked();
	}
}
