package com.meldelix.livepoker.presentation.customviews;

public enum FriendsTabControl$FriendsTab
{
  /**
   * tabValue gives each tab a fixed integer, 1 and 2, independent of its ordinal.
   */
  TAB_LEADERBOARD(1), 
  TAB_REQUESTS(2);

  private int tabValue;

  private FriendsTabControl$FriendsTab(int tabValue)
  {
    this.tabValue = tabValue;
  }

  public int getTabValue()
  {
    return this.tabValue;
  }
}
