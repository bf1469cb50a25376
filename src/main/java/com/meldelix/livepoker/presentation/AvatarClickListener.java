/*
 * Passes each click on to the avatar selection activity, handing over the clicked view unchanged.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

class AvatarClickListener implements View.OnClickListener
	{
	final AvatarSelectionActivity	activity;

	AvatarClickListener(AvatarSelectionActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(View v)
		{
		this.activity.onAvatarClicked(v);
		}
	}
