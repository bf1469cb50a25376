/*
 * On each global layout pass, centres a menu's popover frame and arrow horizontally on the static
 * centre x held by BuyChipsMenu. The menu is held weakly, so this listener does not keep a
 * discarded menu alive, and it does nothing once the menu is gone.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

class BuyChipsMenuLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  WeakReference<BuyChipsMenu> menu;

  public BuyChipsMenuLayoutListener(BuyChipsMenu buyChipsMenu)
  {
    this.menu = new WeakReference(buyChipsMenu);
  }

  // Centres the popover frame and its arrow on the menu's anchor, keeping the frame inside the menu.
  @Override
  public void onGlobalLayout()
  {
    BuyChipsMenu buyChipsMenu = (BuyChipsMenu)this.menu.get();
    if (buyChipsMenu != null)
    {
      View mainFrame = buyChipsMenu.findViewById(R.id.FragmentPopover_mainFrame);
      View arrow = buyChipsMenu.findViewById(R.id.FragmentPopover_arrow);
      int frameWidth = mainFrame.getWidth();
      int arrowWidth = arrow.getWidth();
      ViewGroup.MarginLayoutParams frameParams = (ViewGroup.MarginLayoutParams)mainFrame.getLayoutParams();
      // The right margin is reset to 0. For example, a centre of 300 and a frame width of 400 give
      // a left margin of 100.
      frameParams.setMargins(BuyChipsMenu.centerX - frameWidth / 2, frameParams.topMargin, 0, frameParams.bottomMargin);
      if (frameParams.leftMargin < 0)
        frameParams.leftMargin = 0;
      // This clamp runs after the left one, so a frame wider than the menu ends with a negative
      // left margin.
      if (frameParams.leftMargin + frameWidth > buyChipsMenu.getWidth())
        frameParams.leftMargin = (buyChipsMenu.getWidth() - frameWidth);
      mainFrame.setLayoutParams(frameParams);
      ViewGroup.MarginLayoutParams arrowParams = (ViewGroup.MarginLayoutParams)arrow.getLayoutParams();
      // The arrow is not clamped, so it stays on the anchor even when the frame is shifted.
      arrowParams.setMargins(BuyChipsMenu.centerX - arrowWidth / 2, arrowParams.topMargin, 0, arrowParams.bottomMargin);
      arrow.setLayoutParams(arrowParams);
    }
  }
}
