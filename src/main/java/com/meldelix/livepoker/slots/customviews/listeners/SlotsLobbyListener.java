package com.meldelix.livepoker.slots.customviews.listeners;

/**
 * The listener interface for receiving slots lobby events.
 */
public interface SlotsLobbyListener
{

  /**
   * On lobby visibility changed.
   *
   * @param isVisible the is visible
   */
  public void onLobbyVisibilityChanged(boolean isVisible);
}
