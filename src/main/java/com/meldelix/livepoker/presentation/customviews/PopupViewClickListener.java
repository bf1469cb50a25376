/*
 * Hands each clicked view to the popup's offer-wall handler without hiding it, unlike the hiding
 * listener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class PopupViewClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  PopupViewClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    this.popupView.onOfferWallClicked(view);
  }
}
