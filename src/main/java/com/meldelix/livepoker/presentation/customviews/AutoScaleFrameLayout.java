/*
 * Views register once through registerScaledView, and every later layout pass of this container
 * walks the list and sets each live view's scale so it fits inside its own parent, never enlarging
 * it. The scale is worked out again each time from the view's laid-out width and height, which
 * scaling does not change, so repeated passes give the same result.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Table container that shrinks its registered views, around their centres, whenever they are
 * larger than the parent they sit in (for example a player view in a small seat frame).
 */
public class AutoScaleFrameLayout extends FrameLayout {

    /**
     * Weak references let registered views be garbage collected; onLayout skips entries that have
     * been cleared.
     */
    private final List<WeakReference<View>> scaledViews = new ArrayList<WeakReference<View>>();

    public AutoScaleFrameLayout(Context context) {
        super(context);
    }

    public AutoScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerScaledView(View view) {
        scaledViews.add(new WeakReference<View>(view));
        // Asks for a layout pass so the new view is scaled without waiting for some other change.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (WeakReference<View> ref : scaledViews) {
            View view = ref.get();
            // Views whose parent is not a View, such as a detached view with a null parent, are
            // left unscaled.
            if (view != null && view.getParent() instanceof View) {
                scaleToParent(view, (View) view.getParent());
            }
        }
    }

    private static void scaleToParent(View view, View parent) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Before the view or its parent has been laid out a size can be zero, and dividing by it
        // would give infinity, so nothing is changed.
        if (width <= 0 || height <= 0 || parent.getWidth() <= 0 || parent.getHeight() <= 0) {
            return;
        }
        // Example: a 200x100 view in a 150x120 parent gives min(0.75, 1.2) = 0.75. A view smaller
        // than its parent has both ratios above 1 and stays at 1.
        float scale = Math.min(1f, Math.min(parent.getWidth() / (float) width, parent.getHeight() / (float) height));
        // A centred pivot keeps the shrunk view centred in the space it was laid out in.
        view.setPivotX(width / 2f);
        view.setPivotY(height / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
