/*
 * Switches the popup to the chips tab and reloads its packages. A click while chips is already the
 * selected item type does nothing and triggers no refresh.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ChipsTabClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  ChipsTabClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    if (this.popupView.selectedItemType != BuyChipsMenu.ItemType.CHIPS)
    {
      this.popupView.updateItemImages(BuyChipsMenu.ItemType.CHIPS, true);
      this.popupView.refreshPackages();
    }
  }
}
