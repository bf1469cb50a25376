/*
 * Maps each lobby entry to the key string that names it and to Android resource ids for its top
 * and bottom text, icon text, feature text, icon and selected icon. A 0 stands for a resource the
 * entry lacks, which works because Android never assigns 0 as a resource id. matchesResourceName
 * lets callers find an entry from a key string regardless of case.
 */
package com.meldelix.livepoker.smartlobby;

import com.meldelix.livepokerclassic.R;

public enum SmartLobbyName {
    /**
     * Placeholder with an empty key and no resources; among the keys here, it matches only the
     * empty string.
     */
    NONE("",0,0,0,0,0,0),
    POKER("poker_games", R.string.SmartLobby_Poker_TopText, R.string.SmartLobby_Poker_BottomText, 0, 0, R.drawable.lc_poker_games, 0),
    /**
     * Uses the holdem texts with the poker games icon and, like several entries, has no icon text
     * or feature text.
     */
    POKER_WITH_PURPLE_BACKGROUND_CARD("poker_with_purple_background_card", R.string.SmartLobby_Holdem_TopText, R.string.SmartLobby_Holdem_BottomText, 0, 0,R.drawable.lc_poker_games, 0),
    TOURNEY("tournaments", R.string.SmartLobby_Tourney_TopText, R.string.SmartLobby_Tourney_BottomText, 0, 0, R.drawable.lc_tourney,0),
    /**
     * Shares its icon with TOURNEY while keeping its own texts.
     */
    TOURNEYMORE("tourney_and_more", R.string.SmartLobby_TourneyMore_TopText, R.string.SmartLobby_TourneyMore_BottomText, 0, 0, R.drawable.lc_tourney,0),
    MINIGAMES("mini_games",R.string.SmartLobby_MiniGames_TopText,R.string.SmartLobby_MiniGames_BottomText,0,0,R.drawable.lc_games,0),
    UPDATED_MINI_GAMES("updated_mini_games", R.string.SmartLobby_Updated_Lobby_MiniGames_TopText, R.string.SmartLobby_Updated_Lobby_MiniGames_BottomText, 0, 0, R.drawable.lc_games, 0),
    /**
     * EXTRAS and SOCIAL have a top text only, so getBottomTextRes returns 0 for them.
     */
    EXTRAS("extras", R.string.SmartLobby_Extras_TopText, 0, 0, 0, R.drawable.lc_games, 0),
    SOCIAL("social", R.string.SmartLobby_Social_TopText, 0, 0, 0, R.drawable.lc_social, 0),
    PLAY_NOW("playnow",R.string.SmartLobby_Play_TopText,R.string.SmartLobby_Play_BottomText,0,0,R.drawable.lc_play,0),
    HOLDEM("holdem", R.string.SmartLobby_Holdem_TopText, R.string.SmartLobby_Holdem_BottomText, R.string.SmartLobby_Holdem_IconText, R.string.SmartLobby_Holdem_FeatureText, R.drawable.lc_holdem, R.drawable.lcs_holdem),
    SITNGO("sitngo",R.string.SmartLobby_Sitngo_TopText,R.string.SmartLobby_Sitngo_BottomText,R.string.SmartLobby_Sitngo_IconText,R.string.SmartLobby_Sitngo_FeatureText,R.drawable.lc_holdem,R.drawable.lcs_sitngo),
    SITNGO_WITH_PURPLE_BACKGROUND_CARD("sitngo_with_purple_background_card",R.string.SmartLobby_Sitngo_TopText,R.string.SmartLobby_Sitngo_BottomText,0,0,R.drawable.lc_tourney,0),
    SHOOTOUTS("shootouts",R.string.SmartLobby_Shootout_TopText,R.string.SmartLobby_Shootout_BottomText,R.string.SmartLobby_Shootout_IconText ,R.string.SmartLobby_Shootout_FeatureText,R.drawable.lc_tourney_shootout,R.drawable.lcs_shootout),
    /**
     * The only entry with a selected icon but no normal icon.
     */
    ONE_ON_ONE("1on1",R.string.SmartLobby_1on1_TopText,R.string.SmartLobby_1on1_BottomText,R.string.SmartLobby_1on1_IconText,R.string.SmartLobby_1on1_FeatureText,0,R.drawable.lcs_1on1),
    /**
     * Has icon text and feature text but no bottom text.
     */
    HILO("hilo",R.string.SmartLobby_Hilo_TopText,0,R.string.SmartLobby_Hilo_IconText,R.string.SmartLobby_Hilo_FeatureText,R.drawable.lc_mg_hilo,R.drawable.lcs_hilo),
    SCRATCHERS("scratchers",R.string.SmartLobby_Scratchers_TopText,R.string.SmartLobby_Scratchers_BottomText,R.string.SmartLobby_Scratchers_IconText,R.string.SmartLobby_Scratchers_FeatureText,R.drawable.lc_mg_scratchers,R.drawable.lcs_scratchers),
    SLOTS("slots",R.string.SmartLobby_Slots_TopText,R.string.SmartLobby_Slots_BottomText,R.string.SmartLobby_Slots_IconText,R.string.SmartLobby_Slots_FeatureText,R.drawable.lc_mg_slots,R.drawable.lcs_slots),
    /**
     * Has every text and a normal icon, but no selected icon.
     */
    CASINO_SLOTS("casino_slots",R.string.SmartLobby_Casino_Slots_TopText,R.string.SmartLobby_Casino_Slots_BottomText,R.string.SmartLobby_Casino_Slots_IconText,R.string.SmartLobby_Casino_Slots_FeatureText,R.drawable.lc_casino_slots,0);
    
    /**
     * These fields are package-private and not final, so code in this package can read or change
     * them directly; the getters below return the same values.
     */
    String resourceName;

    int topTextRes;
    int bottomTextRes;
    int iconTextRes;
    int featureTextRes;
    int iconRes;
    int selectedIconRes;
    
    SmartLobbyName(String resourceName, int topTextRes, int bottomTextRes, int iconTextRes, int featureTextRes, int iconRes, int selectedIconRes){
        this.resourceName = resourceName;
        this.topTextRes = topTextRes;
        this.bottomTextRes = bottomTextRes;
        this.iconTextRes = iconTextRes;
        this.featureTextRes = featureTextRes;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
    }
    
    public String getResourceName() {
        return resourceName;
    }
    
    /**
     * Compares ignoring case, so "HOLDEM" or "Holdem" matches HOLDEM. A null name matches no
     * entry, since every key here is non-null and equalsIgnoreCase returns false for null.
     */
    public boolean matchesResourceName(String name){
        // check for null in case resourceName is set to null on enum, and in case other name is null
        return (this.resourceName != null) ? this.resourceName.equalsIgnoreCase(name) : this.resourceName == name;
    }

    /**
     * These getters return 0 where the entry has no such resource, and Resources lookups throw
     * Resources.NotFoundException for 0, so check the value before loading it.
     */
    public int getTopTextRes() {
        return topTextRes;
    }

    public int getBottomTextRes() {
        return bottomTextRes;
    }

    public int getIconTextRes() {
        return iconTextRes;
    }

    public int getFeatureTextRes() {
        return featureTextRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }
}
