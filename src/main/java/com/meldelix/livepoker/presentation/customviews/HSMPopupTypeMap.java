/*
 * Maps HSMPopupType ordinals to case numbers, TRIAL to 1 and STANDARD to 2, and fills the table
 * once at class load. Any other constant stays at the array default 0.
 */
package com.meldelix.livepoker.presentation.customviews;

// Switch table mapping HSMPopupType ordinals to case indices.
class HSMPopupTypeMap {
    static final int[] $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType = new int[HSMPopupView.HSMPopupType.values().length];

    static {
        // Each store has its own try, so a missing constant leaves only its own slot at 0 and the
        // other store still runs.
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType[HSMPopupView.HSMPopupType.TRIAL.ordinal()] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {
        }
        try {
            $SwitchMap$com$meldelix$livepoker$presentation$customviews$HSMPopupView$HSMPopupType[HSMPopupView.HSMPopupType.STANDARD.ordinal()] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {
        }
    }
}
