/*
 * A FrameLayout that registers a PopoverLayoutListener on its own view tree when constructed and,
 * once setAnchorView is called, records the on-screen horizontal center of an anchor view in
 * anchorCenterX. The second constructor also inflates the given layout into itself after the
 * listener is added.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentPopoverFrameLayout extends FrameLayout {
  /**
   * Stays -1 until setAnchorView is called.
   */
  int anchorCenterX = -1;

  public FragmentPopoverFrameLayout(Context context) {
    super(context);
    getViewTreeObserver().addOnGlobalLayoutListener(new PopoverLayoutListener(this));
  }

  public FragmentPopoverFrameLayout(Context context, int layout) {
    super(context);
    getViewTreeObserver().addOnGlobalLayoutListener(new PopoverLayoutListener(this));
    inflate(context, layout, this);
  }

  public void setAnchorView(View view) {
    // Measured at call time, so the anchor should already be laid out. An unmeasured view has
    // width 0 and yields its left edge. Example: screen x 100 and width 50 gives 125.
    this.anchorCenterX = measureCenterX(view);
  }

  // Horizontal screen position of the view's center
  private static int measureCenterX(View view)
  {
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    int width = view.getWidth();
    return location[0] + width / 2;
  }
}
