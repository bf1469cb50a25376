package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldelix.livepoker.LivePokerApplication;

/** Common base class for all custom views used by this codebase. */
public abstract class CustomView extends FrameLayout
{
    /** Constructor for subclass who do not need reflection. */
    public CustomView(Context context)
    {
        // Order matters. Inflating first lets initViews find the children, and afterInit runs
        // last. initViews runs inside this constructor, before subclass field initializers, so a
        // subclass field with an initializer would overwrite what initViews assigned.
        super(context);
        inflateLayout();
        initViews();
        afterInit();
    }

    /** Reflection constructor. */
    public CustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
        initViews();
        // Runs after initViews so attribute values can be applied to views that are already found.
        // The one-argument constructor skips this step.
        readAttributes(context, attrs);
        afterInit();
    }

    /** Reflection constructor. */
    public CustomView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        inflateLayout();
        initViews();
        readAttributes(context, attrs);
        afterInit();
    }

    /** Inflates the layout attached to the subclass represented by #getLayoutId. */
    private void inflateLayout()
    {
        inflate(getContext(), getLayoutId(), this);
    }

    /** Initialize fields after inflate - the default implementation does nothing. */
    protected void initViews()
    {
    }


    /** If the subclass uses reflection, then this gets called to load custom attribute values. */
    protected void readAttributes(Context context, AttributeSet attrs)
    {
    }

    /** Callback that is triggered immediately after initialization has completed. */
    protected void afterInit()
    {
    }

    /** Called when the parent activity is done with this view. */
    public void recycle()
    {
        // Clears drawables and children recursively, so this view should not be displayed again
        // after this call.
        releaseViews(this);
    }

    @SuppressWarnings("deprecation")
	protected void releaseViews(View v)
    {
        if (v != null)
        {
            // Set BG Drawable null, since the view still has a hard reference to it that won't get cleaned up
            v.setBackgroundDrawable(null);

            if (v instanceof ImageView)
            {
                ((ImageView) v).setImageDrawable(null);
            }
            else
                if (v instanceof ViewGroup)
                {
                    ViewGroup vg = (ViewGroup) v;
                    for (int i = 0; i < vg.getChildCount(); i++)
                    {
                        releaseViews(vg.getChildAt(i));
                    }
                    // Any exception from removing children is swallowed so cleanup never throws.
                    try
                    {
                        vg.removeAllViews();
                    }
                    catch (Exception e)
                    {
                    }
                }

        }
    }

    /** Called when the parent activity is done with this view. */
    public void onDetach()
    {
        // Children override this to perform clean-up
    }

    /**
     * Returns an empty string instead of throwing when the application context is not available
     * yet.
     */
    protected String getStringSafe(int resId)
    {
        Context context = LivePokerApplication.getContext();
        String str = "";
        if (context != null)
            str = context.getString(resId);
        return str;
    }

    /** Must be implemented by all children to declare which layout should be inflated. */
    protected abstract int getLayoutId();
}
