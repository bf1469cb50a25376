/*
 * Click handler for the loading screen's admin button that starts the admin activity, building the
 * intent from the application context rather than the activity itself.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.view.View;

class AdminButtonListener implements View.OnClickListener
	{
	final LoadingActivity		activity;

	AdminButtonListener(LoadingActivity activity)
		{
		this.activity = activity;
		}

	@Override
	public void onClick(View v)
		{
		Intent intent = new Intent(activity.getApplicationContext(),
			AdminActivity.class);
		
		activity.startActivity(intent);
		}
	}
