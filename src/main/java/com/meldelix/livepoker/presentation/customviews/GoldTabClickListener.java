/*
 * Switches the popup to the gold tab and reloads its packages. It does nothing when gold is
 * already the selected item type.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class GoldTabClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  GoldTabClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    if (this.popupView.selectedItemType != BuyChipsMenu.ItemType.GOLD)
    {
      this.popupView.updateItemImages(BuyChipsMenu.ItemType.GOLD, true);
      this.popupView.refreshPackages();
    }
  }
}
