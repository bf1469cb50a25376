/*
 * Text watcher that passes the whole text to the friends activity's filterFriends after every
 * edit; the before and during callbacks do nothing.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.text.Editable;
import android.text.TextWatcher;

class FilterTextWatcher implements TextWatcher {

	final OOOFriendsActivity activity;

	FilterTextWatcher(OOOFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterFriends(s.toString());
	}
}
