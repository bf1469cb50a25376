/*
 * Base for screens using the view_table_selector layout. Back plays a click sound and then
 * isNewsRequestAllowed, which finishes the screen with a fade exit and a disappear sound.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepokerclassic.R;

public abstract class SelectionActivity extends MenuBarActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.view_table_selector;
	}

	@Override
	protected int getContainerId() {
		return R.id.TableSelector_content;
	}
	

	/**
	 * Closes the screen: finish, then the fade exit animation, then the disappear sound; it checks
	 * nothing and returns nothing.
	 */
	public void isNewsRequestAllowed(){
		this.finish();
		
		this.applyExitAnimation(ScreenActivity.TransitionAnimationType.ANIMATION_FADE);
		SoundManager.playOnce(getApplication(), R.raw.screen_disappear);
	}
	
	
    @Override
    public void backButtonOnClick(View view) {
    	SoundManager.playOnce(getApplication(), R.raw.button_click);
    	isNewsRequestAllowed();
    }	
}
