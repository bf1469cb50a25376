/*
 * Confirmation screen opened after a password reset, with OK and back buttons whose listeners
 * receive this activity. onLobbyLeft is package-private so those listeners can open
 * LoadingActivity with no transition and finish this screen.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepokerclassic.R;

//
// SecuredGuestResetPasswordActivity
//
public class SecuredGuestResetPasswordActivity 
	extends ScreenActivity 
{
	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#getLayoutResId()
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.sguest_reset_password;
	}


	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#needsRestart()
	 */
	@Override
	protected boolean needsRestart() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#setupViews()
	 */
	@Override
	protected void setupViews() {
		super.setupViews();
		findViewById(R.id.guest_reset_password_okBtn).setOnClickListener(new ResetPasswordClickListener(this));
		findViewById(R.id.guest_reset_password_backBtn).setOnClickListener(new ResetPasswordAltClickListener(this));
	}

	
	final void onLobbyLeft() {
    	Intent lobbyIntent = new Intent(getApplicationContext(), LoadingActivity.class);
		startIntentWithTransition(lobbyIntent, ScreenActivity.TransitionAnimationType.NONE);
		finish();
	}
	
}
