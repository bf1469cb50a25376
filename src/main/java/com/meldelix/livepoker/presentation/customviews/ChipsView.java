package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChipsView extends ImageView {
    /**
     * Kept in descending order, but setImageForChips walks it from the smallest value upward.
     */
    private int[] denominations = new int[] {
            100000, 50000, 20000, 10000, 5000, 2000, 1000, 500, 250, 100,
            25, 10, 5, 1
    };
    
    public ChipsView(Context context) { super(context); }
    public ChipsView(Context context, AttributeSet attrs) { super(context, attrs); }
    
    /**
     * Called to set the best fitting image for rendering a given number
     * of chips. Some chip amounts we don't have images for, so we
     * need to select the best image approximation for what the player
     * is seeing on his screen right now.
     * 
     * @param theChips
     *          Amount of chips we're rendering.
     */
    public void setImageForChips(long theChips) {
        // Zero clears the image. Negative amounts fall through to chip_1.
        if(theChips != 0) {
            int previousValue = 1, resId = 0;
            for(int i=denominations.length-1; i>=0; --i) {
                resId = denominations[i];
                // Picks the closer of the two neighbouring denominations, and a tie goes to the
                // larger one. Example: 300 lies between 250 and 500; 200 > 50, so chip_250 is
                // used.
                if(theChips < resId) {
                    // Which one is closer to this chip amount?
                    if(resId - theChips <= theChips - previousValue) {
                        resId = denominations[i];
                    }
                    else {
                        resId = previousValue;
                    }
                    // Set the image to the best choice of what we've got.
                    setImageResource(getResources().getIdentifier("chip_" + (int)resId, "drawable", "com.meldelix.livepokerclassic"));
                    return;
                }
                previousValue = denominations[i];
            }
            // If we got here, then this must be one of the big chips.
            setImageResource(getResources().getIdentifier("chip_" + (int)resId, "drawable", "com.meldelix.livepokerclassic"));
        }
        else {
            this.setImageDrawable(null);
        }
    }
}
