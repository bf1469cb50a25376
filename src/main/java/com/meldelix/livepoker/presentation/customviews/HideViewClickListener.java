/*
 * On click, stops any animation on the clicked view and makes it invisible while keeping its
 * space. It then hands the view to the popup's offer-wall handler.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class HideViewClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  HideViewClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    view.clearAnimation();
    view.setVisibility(4);
    this.popupView.onOfferWallClicked(view);
  }
}
