/*
 * On each global layout pass, centres the popover's main frame and its arrow horizontally on the
 * popover's anchorCenterX. The main frame is then pushed back inside the popover's width, while
 * the arrow always stays centred on the anchor.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

class PopoverLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  
  /**
   * A weak reference, so a registered listener does not keep a discarded popover alive; once the
   * popover is collected, the callback does nothing.
   */
  WeakReference<FragmentPopoverFrameLayout> layoutRef;

  public PopoverLayoutListener(FragmentPopoverFrameLayout weakPopover) {
    layoutRef = new WeakReference<FragmentPopoverFrameLayout>(weakPopover);
  }

  @Override
  public void onGlobalLayout() {
    FragmentPopoverFrameLayout popover = layoutRef.get();
    if (popover != null) {
      View mainFrame = popover.findViewById(R.id.FragmentPopover_mainFrame);
      View arrowFrame = popover.findViewById(R.id.FragmentPopover_arrow);

      int mainWidth = mainFrame.getWidth();
      int arrowWidth = arrowFrame.getWidth();

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainFrame.getLayoutParams();
      // Example in a popover 600 wide with a main frame 400 wide: an anchor of 300 gives a left
      // margin of 100. An anchor of 50 gives -150, which is clamped to 0. An anchor of 550 gives
      // 350, which is pulled back to 200.
      params.setMargins(popover.anchorCenterX - mainWidth / 2, params.topMargin, 0, params.bottomMargin);

      if (params.leftMargin < 0) {
        params.leftMargin = 0;
      }

      // When the frame is wider than the popover, this step makes the margin negative again,
      // overriding the clamp to 0 above.
      if (params.leftMargin + mainWidth > popover.getWidth()) {
        params.leftMargin = popover.getWidth() - mainWidth;
      }

      mainFrame.setLayoutParams(params);

      ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams) arrowFrame.getLayoutParams();
      arrowParams.setMargins(popover.anchorCenterX - arrowWidth / 2, arrowParams.topMargin, 0, arrowParams.bottomMargin);
      arrowFrame.setLayoutParams(arrowParams);
    }
  }
}
