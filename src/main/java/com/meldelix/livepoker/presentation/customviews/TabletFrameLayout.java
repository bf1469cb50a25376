/*
 * FrameLayout that hands itself to TabletHelper.applyScaling once its XML children are inflated.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meldelix.livepoker.util.TabletHelper;

public class TabletFrameLayout extends FrameLayout
{

    public TabletFrameLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public TabletFrameLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TabletFrameLayout(Context context)
    {
        super(context);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // onFinishInflate runs only after inflation from XML, so an instance built in code never
        // gets this scaling.
        TabletHelper.applyScaling(getContext(), this, false);
    }

}
