package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Keeps the drawable's aspect ratio by deriving a wrap_content side from the other side's spec
 * size.
 */
public class ResizingImageView extends ImageView {

    public ResizingImageView(Context context) {
      super(context);
    }

    public ResizingImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Get the actual image drawable.
      final ViewGroup.LayoutParams layoutParams = getLayoutParams();
      Drawable drawable = getDrawable();

      if (drawable == null) {
        // Without a drawable, normal ImageView measuring applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && 
        layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {

        // If layout size for this view is wrap_content in both directions, resizing isn't possible.
        // Just show the image as is in full size.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        
        // When both sides wrap, the intrinsic size is used as is, whatever the parent allows.
        setMeasuredDimension(width, height);
      } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {

        // If layout size for width is wrap_content, setup the width relative to the height.
        // Convert the measure spec back to a number.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        // Only the spec size is used; its mode is ignored. Width = intrinsic width * height /
        // intrinsic height, truncated: a 200x100 image at height 50 gives width 100. A zero
        // divisor yields width 0.
        int devisor = drawable.getIntrinsicHeight();
        
        if (devisor == 0) {
          width = 0;
        } else {
          // Scale the width by the aspect ratio.
          width = drawable.getIntrinsicWidth() * height / devisor;
        }
        
        setMeasuredDimension(width, height);
      } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {

        // If layout size for height is wrap_content, setup the height relative to the width.
        // Convert the measure spec back to a number.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        // The same rule the other way: a 200x100 image at width 50 gives height 25.
        int devisor = drawable.getIntrinsicWidth();
        
        if (devisor == 0) {
          height = 0;
        } else {
          // Scale the height by the aspect ratio.
          height = drawable.getIntrinsicHeight() * width / devisor;
        }
        
        setMeasuredDimension(width, height);
      } else {
        // Neither side wraps, so normal measuring applies.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
    }
}
