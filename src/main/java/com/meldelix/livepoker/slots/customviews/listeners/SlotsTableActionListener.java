package com.meldelix.livepoker.slots.customviews.listeners;

/**
 * The listener interface for receiving slots table action events.
 */
public interface SlotsTableActionListener
{

  /**
   * On table action start.
   */
  public void onTableActionStart();

  /**
   * On table action end.
   */
  public void onTableActionEnd();
}
