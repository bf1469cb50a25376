package com.meldelix.livepoker.ads;

import android.content.Context;
import android.view.View;

/**
 * Represents an ad to be shown to the user.
 *
 */
public interface Ad {
    /**
     * AdManager.showAd passes an Ad to AdActivity as the "ad" intent extra.
     */
    View createView(Context context);

    CharSequence getTitle();

    CharSequence getBody();

    View.OnClickListener getClickListener();
}
