/*
 * Result callbacks bound to the friends activity. Both success and cancel results are accepted and
 * ignored, so neither one changes any state.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.os.Bundle;

import unnamed.ResultListener;

class FriendsActivityCallbacks extends ResultListener {
	
	final OOOFriendsActivity activity;
	
	public FriendsActivityCallbacks(OOOFriendsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Bundle data) {
	}
	
	@Override
	public void onCancel(Bundle data) {
	}
}
