/*
 * Sprays chip sprites over the popup's animation area and blocks the calling thread for about
 * three seconds. Each round spawns one sprite per chip bitmap, and the end notice is then posted
 * to the UI handler.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.graphics.Bitmap;

import com.meldelix.livepoker.util.UiHandler;

import java.util.Random;

class SparkleAnimationRunnable
  implements Runnable
{
  final BuyChipsPopupView popupView;
  final Random randomX;
  final Random randomY;

  SparkleAnimationRunnable(BuyChipsPopupView popupView, Random randomX, Random randomY)
  {
    this.popupView = popupView;
    this.randomX = randomX;
    this.randomY = randomY;
  }

  // Emits sparkles at random positions for three seconds, then notifies the popup on the UI thread.
  @Override
  public void run()
  {
    long endTime = System.currentTimeMillis() + 3000L;
    while (System.currentTimeMillis() < endTime)
    {
      for (Bitmap bitmap : this.popupView.chipBitmaps)
      {
        // x spans the area's width and y spans twice the bitmap's height. nextInt throws if either
        // bound is zero.
        float x = this.randomX.nextInt(this.popupView.animationArea.getWidth());
        float y = this.randomY.nextInt(2 * bitmap.getHeight());
        this.popupView.animationArea.spawnSprite(x, y, bitmap, 25, false, false);
      }
      try
      {
        // A 50 ms pause allows at most about 60 rounds within the 3000 ms window.
        Thread.sleep(50L);
      }
      catch (InterruptedException e)
      {
        // An interrupt is only printed, and the loop continues until the deadline.
        e.printStackTrace();
      }
    }
    UiHandler.getInstance().post(new AnimationEndRunnable(this));
  }
}
