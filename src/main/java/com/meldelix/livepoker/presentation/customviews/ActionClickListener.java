/*
 * Forwards each click on its view to the popup it was built with, which then refreshes its labels.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class ActionClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  ActionClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    this.popupView.updateLabels();
  }
}
