/*
 * Runs after the sparkle loop ends and asks that task's popup to show the daily drip result.
 */
package com.meldelix.livepoker.presentation.customviews;

class AnimationEndRunnable
  implements Runnable
{
  final SparkleAnimationRunnable task;

  AnimationEndRunnable(SparkleAnimationRunnable task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    this.task.popupView.showDailyDripResult();
  }
}
