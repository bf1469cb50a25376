/*
 * Holds a table from each FriendsTab constant's ordinal to a small case number, with
 * TAB_LEADERBOARD mapped to 1 and TAB_REQUESTS to 2. It is filled once when the class loads.
 */
package com.meldelix.livepoker.presentation.customviews;

class FriendsTabSwitchMap {

    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$FriendsTabControl$FriendsTab;

    static {
        $SwitchMap$com$meldelix$livepoker$presentation$customviews$FriendsTabControl$FriendsTab = new int[FriendsTabControl.FriendsTab.values().length];
        // If a constant is absent at run time, the lookup throws NoSuchFieldError; the catch
        // leaves that slot at 0 and the other entry is still set.
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FriendsTabControl$FriendsTab[FriendsTabControl.FriendsTab.TAB_LEADERBOARD.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}

        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FriendsTabControl$FriendsTab[FriendsTabControl.FriendsTab.TAB_REQUESTS.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {}
    }
}
