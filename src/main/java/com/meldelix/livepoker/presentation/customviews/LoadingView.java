/*
 * Covers its parent with a loading screen: the constructor inflates the loading layout, shows the
 * indicator frame, sets the indicator drawable's level and sets the caption text. releaseViews
 * later walks the inflated tree depth-first from the loading_view root, clearing backgrounds and
 * image drawables and emptying each group, so call it only when the screen is no longer needed.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * A screen that shows an empty screen and a loading indicator frame to cover up any stuff happening behind
 * the current parent
 * 
 */
public class LoadingView extends FrameLayout {

    /**
     * @param context
     */
    public LoadingView(Context context) {
        super(context);
        
        inflate(context, R.layout.loading_view, this);
        findViewById(R.id.loading_indicator_frame).setVisibility(FrameLayout.VISIBLE);
        ImageView stackIndicator = (ImageView)findViewById(R.id.loading_indicator);
        // The cast only works if the layout's indicator image is a LevelListDrawable; any other
        // drawable type throws ClassCastException here.
        LevelListDrawable stackIndicatorDrawable = (LevelListDrawable)stackIndicator.getDrawable();
        // The level chooses which item of the level list the indicator draws.
        stackIndicatorDrawable.setLevel(6);
        TextView stackIndicatorText = (TextView)findViewById(R.id.loading_indicator_text);
        stackIndicatorText.setText(getResources().getString(R.string.loading_stacking));
    }
    
    public void releaseViews()
    {
        recycleView(findViewById(R.id.loading_view));
    }
    
    private void recycleView(View v)
    {
        if(v != null)
        {
            // Release backgrounds, images and child views
            Drawable d = null;
            v.setBackgroundDrawable(d);       
            if(v instanceof ImageView)
            {
                ((ImageView)v).setImageDrawable(null);
            }
            else if(v instanceof ViewGroup)
            {
                ViewGroup root = (ViewGroup) v;
                // Children are handled before removeAllViews below, while getChildAt can still
                // reach them; removing first would leave a child count of zero and skip them.
                for(int i=0; i<root.getChildCount(); i++)
                {
                    recycleView(root.getChildAt(i));
                }
                // Any exception from removeAllViews is ignored, so the rest of the tree still gets
                // released.
                try
                {
                    root.removeAllViews();
                }catch(Exception e){}
            }
        }
    }

}
