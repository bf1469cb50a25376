/*
 * Hands the friends screen's work to one FriendsActivityView, created along with the activity.
 * onCreate restores the tab from the saved state or the Intent extras, setupViews binds the
 * friends view and onStart loads the leaderboard. The chip gift listener is registered in onResume
 * and unregistered in onStop.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;

import com.meldelix.livepokerclassic.R;

public class FriendsActivity extends ScreenActivity {
	private FriendsActivityView friendsController;
	
	public FriendsActivity() {
		friendsController = new FriendsActivityView();
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		friendsController.restoreTab(savedInstanceState, getIntent().getExtras());
	}

    @Override
    protected int getLayoutResId() { return R.layout.friends; }

    @Override
    protected void onResume()
    {
        super.onResume();
        friendsController.registerChipGiftsListener();
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();
        friendsController.bindViews(findViewById(R.id.friends), this);
    }

	@Override
	protected void onStart()
	{
		super.onStart();
		friendsController.loadLeaderboard();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
        friendsController.unregisterChipGiftsListener();
	}

}
