package com.meldelix.livepoker.slots.presentation;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepokerclassic.R;

/**
 * This listener sets up the Slots lever once the layout is done and starts the hint animation if needed.
 *
 */
class BaseLeverLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SlotsGameActivity activity;
	
	/**
	 * Constructs a new object for management Slots lever.
	 * @param slotsGameActivity reference to <code>SlotsGameActivity</code>
	 */
	BaseLeverLayoutListener(SlotsGameActivity slotsGameActivity) {
		this.activity = slotsGameActivity;
	}

	@Override
	public void onGlobalLayout() {
		boolean ftu = Settings.getInstance(this.activity.getApplicationContext()).isSlotsFtu();
		// This runs after layout so the base lever has a measured position and size. setBaseImage
		// places the handle from those values.
		this.activity.handleSurface.setBaseImage((ImageView)this.activity.findViewById(R.id.Slots_BaseLever), ftu);
		this.activity.handleSurface.setListener(this.activity);
		if(ftu)
		{
			this.activity.startArrowAnimation();
		}

		// The listener removes itself after the first pass so later layouts do not reset the
		// lever.
		this.activity.handleSurface.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
