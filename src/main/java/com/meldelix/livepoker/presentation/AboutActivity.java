/*
 * Fills the about layout's account and device views with the device singleton's session name and
 * ipid, after the base screen setup has run.
 */
package com.meldelix.livepoker.presentation;

import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepokerclassic.R;

/**
 * Phone screen of the About page that AboutFragment shows on tablets.
 */
public class AboutActivity extends ScreenActivity
{
	@Override
	protected int getLayoutResId()
	{
		return R.layout.about;
	}

	@Override
	protected void setupViews()
	{
		super.setupViews();
		((TextView) findViewById(R.id.about_account)).setText(Device.getInstance().getSessionName());
		((TextView) findViewById(R.id.about_device)).setText(Device.getInstance().getIpid());
	}
}
