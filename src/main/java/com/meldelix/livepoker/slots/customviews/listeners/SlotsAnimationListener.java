package com.meldelix.livepoker.slots.customviews.listeners;

/**
 * Receives lever events from the slots lever view.
 */
public interface SlotsAnimationListener
{
  /**
   * Called when the lever is first touched while the first-time hint is shown.
   */
  public void onLeverPulled();

  /**
   * Called when the lever is let go after being pulled past its midpoint.
   */
  public void onLeverReleased();
}
