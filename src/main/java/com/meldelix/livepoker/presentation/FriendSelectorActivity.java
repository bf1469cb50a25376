/*
 * Abstract base whose only job is to supply the friend_selector layout to its subclasses.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepokerclassic.R;

public abstract class FriendSelectorActivity extends ScreenActivity
{
	@Override
	protected int getLayoutResId()
	{
		return R.layout.friend_selector;
	}
}
