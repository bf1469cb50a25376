/*
 * An ImageView for the dealer. Both constructors only pass through to ImageView, and reset has an
 * empty body, so calling it leaves the image unchanged.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DealerImageView extends ImageView
{
    public DealerImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DealerImageView(Context context)
    {
        super(context);
    }

    public void reset()
    {
    }
}
