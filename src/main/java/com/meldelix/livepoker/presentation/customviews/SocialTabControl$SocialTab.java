package com.meldelix.livepoker.presentation.customviews;

/**
 * getValue gives 1, 2 or 3. setCurrentTab switches on the constant, not this number.
 */
public enum SocialTabControl$SocialTab
{
    TAB_LEADERBOARD(1),
    TAB_GIFTS(2),
    TAB_FRIEND_FEEDS(3);
    
    private int tabValue;
    
    SocialTabControl$SocialTab(int value)
    {
        tabValue = value;
    }
    
    public int getValue()
    {
        return tabValue;
    }
}
