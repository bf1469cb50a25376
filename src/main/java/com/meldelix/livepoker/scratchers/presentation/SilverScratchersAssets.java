/*
 * Bundled asset set for the silver ticket: the same background and grey scratch area as gold, plus
 * the silver scratch area, silver logo and silver particle drawables.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.Context;

import com.meldelix.livepokerclassic.R;

public class SilverScratchersAssets extends BaseScratchersAssets
{
	public SilverScratchersAssets(Context context)
	{
		super(context, R.drawable.img_scratchers_bg, R.drawable.img_scratch_area_silver, R.drawable.img_scratch_area_grey, R.drawable.scratchers_logo_silver, R.drawable.scratch_particle1_silver, R.drawable.scratch_particle2_silver, R.drawable.scratch_particle3_silver);
	}
}
