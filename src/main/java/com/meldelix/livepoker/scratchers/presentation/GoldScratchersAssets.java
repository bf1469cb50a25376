/*
 * Bundled asset set for the gold ticket: the shared background and grey scratch area, plus the
 * gold scratch area, the golden logo and the default particle drawables.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.content.Context;

import com.meldelix.livepokerclassic.R;

public class GoldScratchersAssets extends BaseScratchersAssets
{
	public GoldScratchersAssets(Context context)
	{
		super(context, R.drawable.img_scratchers_bg, R.drawable.img_scratch_area_gold, R.drawable.img_scratch_area_grey, R.drawable.scratchers_logo_golden, R.drawable.scratch_particle1, R.drawable.scratch_particle2, R.drawable.scratch_particle3);
	}
}
