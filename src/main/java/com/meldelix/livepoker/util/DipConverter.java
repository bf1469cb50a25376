/*
 * Converts dip to whole pixels with the app context's display metrics, dropping fractions: 10 dip
 * at density 1.5 gives 15.
 */
package com.meldelix.livepoker.util;

import android.content.res.Resources;
import android.util.TypedValue;

import com.meldelix.livepoker.LivePokerApplication;

public class DipConverter {

    public static int dipToPixels(int dip) {
        Resources r = LivePokerApplication.getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
    }
    
}
