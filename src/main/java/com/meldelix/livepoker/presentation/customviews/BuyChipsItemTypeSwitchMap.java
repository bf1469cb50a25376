/*
 * Builds a static table indexed by BuyChipsMenu.ItemType ordinal that maps GOLD to 1 and CHIPS to
 * 2, so a switch can branch on these small case numbers instead of the constants.
 */
package com.meldelix.livepoker.presentation.customviews;

class BuyChipsItemTypeSwitchMap {
    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$BuyChipsMenu$ItemType;

    static {
        // The table is sized from values(), so any other constant keeps slot 0. If a constant is
        // missing at run time, NoSuchFieldError is thrown and swallowed, and its slot stays 0.
        $SwitchMap$com$meldelix$livepoker$presentation$customviews$BuyChipsMenu$ItemType = new int[BuyChipsMenu.ItemType.values().length];
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$BuyChipsMenu$ItemType[BuyChipsMenu.ItemType.GOLD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$BuyChipsMenu$ItemType[BuyChipsMenu.ItemType.CHIPS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
