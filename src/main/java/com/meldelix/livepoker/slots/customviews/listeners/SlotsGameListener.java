package com.meldelix.livepoker.slots.customviews.listeners;

import unnamed.SlotsSpinInfo;

/**
 * The listener interface for receiving slots game events.
 */
public interface SlotsGameListener
{

  /**
   * On spin result.
   *
   * @param spinInfoToRender the spin info to render
   */
  public void onSpinResult(SlotsSpinInfo spinInfoToRender);

  /**
   * On spin finished.
   */
  public void onSpinFinished();
}
