/*
 * Moves the loading indicator's level-list drawable to a given level and sets the caption to
 * match. Levels 1–2 show the connecting text, 3–4 stirring, 5–6 stacking, and any other level
 * hides the caption. Nothing changes if the indicator view or its drawable is missing.
 */
package com.meldelix.livepoker.presentation;

import android.graphics.drawable.LevelListDrawable;
import android.view.View;

import com.meldelix.livepokerclassic.R;

class LoadingLevelUpdater implements Runnable
	{
	final LoadingActivity	activity;
	final int 				level;

	LoadingLevelUpdater(LoadingActivity activity, int level)
		{
		this.activity = activity;
		this.level = level;
		}

	@Override
	public void run()
		{
		LevelListDrawable loadingDrawableAni;

		loadingDrawableAni = null;

		if (this.activity.indicatorView != null)
			{
			// Assumes the indicator image holds a LevelListDrawable; any other drawable type
			// throws ClassCastException here.
			loadingDrawableAni = (LevelListDrawable) this.activity.indicatorView
				.getDrawable();
			}

		if (loadingDrawableAni != null)
			{
			loadingDrawableAni.setLevel(this.level);
			
			this.activity.loadingIndicatorText.setVisibility(View.VISIBLE);
			
			// For example, level 4 shows the drawable's level-4 item and falls through to the
			// stirring caption.
			switch (this.level)
				{
				case 1:
					// NB: intentional fall through
				case 2:
					this.activity.loadingIndicatorText.setText(this.activity.getResources()
						.getString(R.string.loading_connecting));
					break;

				case 3:
					// NB: intentional fall through
				case 4:
					this.activity.loadingIndicatorText.setText(this.activity.getResources()
						.getString(R.string.loading_stirring));
					break;

				case 5:
					// NB: intentional fall through
				case 6:
					this.activity.loadingIndicatorText.setText(this.activity.getResources()
						.getString(R.string.loading_stacking));
					break;

				default:
					this.activity.loadingIndicatorText.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
