/*
 * Maps each ViewLocationOption constant's ordinal to a case number, filled once when the class
 * loads: CENTER is 1, LEFT 2, RIGHT 3, TOP 4 and BOTTOM 5.
 */
package com.meldelix.livepoker.presentation.customviews;

class FtueTutorialLocationSwitchMap {

    /**
     * Sized from values() so every ordinal has a slot, and any slot not set below stays 0.
     */
    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption = new int[FtueTutorialTextView.ViewLocationOption.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its own slot
        // at 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption[FtueTutorialTextView.ViewLocationOption.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}

        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption[FtueTutorialTextView.ViewLocationOption.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {}

        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption[FtueTutorialTextView.ViewLocationOption.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {}

        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption[FtueTutorialTextView.ViewLocationOption.TOP.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {}

        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$FtueTutorialTextView$ViewLocationOption[FtueTutorialTextView.ViewLocationOption.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {}
    }
}
