/*
 * Builds a static table indexed by SocialTabControl.SocialTab ordinal that maps TAB_LEADERBOARD to
 * 1 and TAB_GIFTS to 2, so a switch can branch on these small case numbers instead of the
 * constants.
 */
package com.meldelix.livepoker.presentation.customviews;

class SocialTabSwitchMap {
    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$SocialTabControl$SocialTab;

    static
    {
        // The table is sized from values(), so any other tab keeps slot 0. If a constant is
        // missing at run time, NoSuchFieldError is thrown and swallowed, and its slot stays 0.
        $SwitchMap$com$meldelix$livepoker$presentation$customviews$SocialTabControl$SocialTab = new int[SocialTabControl.SocialTab.values().length];
        try
        {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$SocialTabControl$SocialTab[SocialTabControl.SocialTab.TAB_LEADERBOARD.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$SocialTabControl$SocialTab[SocialTabControl.SocialTab.TAB_GIFTS.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
    }
}
