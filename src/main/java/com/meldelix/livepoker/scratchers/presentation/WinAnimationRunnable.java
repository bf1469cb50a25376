/*
 * Runs the win celebration as a blocking loop: for three seconds it spawns one sprite per chip
 * bitmap roughly every 50 ms on the activity's chips surface, then posts AnimationEndedRunnable to
 * the UI handler.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.graphics.Bitmap;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;

import java.util.Random;

class WinAnimationRunnable implements Runnable
{
	final int index;
	final ScratchersGameActivity activity;
	final Random random;
	final Random random2;
	
	WinAnimationRunnable(ScratchersGameActivity activity, Random random, Random random2, int index)
	{
		this.activity = activity;
		this.random = random;
		this.random2 = random2;
		this.index = index;
	}
	
	@Override
	public void run() 
	{			
		try
		{
			long endTime = System.currentTimeMillis() + 3000;
			while(System.currentTimeMillis() < endTime)
			{
				for(Bitmap cb: activity.chipBitmaps)
				{
					// x is a random column across the sprite area; y starts below it by up to
					// twice the chip height, so a 40 px chip with spriteHeight 800 gives y from
					// 800 to 879.
					float x = random.nextInt(activity.spriteWidth);
						
					float y = activity.spriteHeight + (random2.nextInt(cb.getHeight() * 2));
					
					// Checked on every spawn; a null surface skips that sprite, but the loop keeps
					// running until the three seconds are up.
					if(activity.chipsSurface != null)
					{
						activity.chipsSurface.spawnSprite(x, y, cb, index, true, false);
					}
				}
				
				try 
				{
					Thread.sleep(50);
				} catch (InterruptedException e1) 
				{
					e1.printStackTrace();
				}
			}
			
			UiHandler.getInstance().post(new AnimationEndedRunnable(this));
		}
		catch(NullPointerException npe)
		{
			AppLog.logError(ScratchersGameActivity.TAG12, "Error playing win animation", npe);
			UiHandler.getInstance().post(new AnimationEndedRunnable(this));
		}
	}
}
