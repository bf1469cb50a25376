/*
 * Closes the buy-chips popup through its lobby close path whenever the view it is attached to is
 * clicked.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  final BuyChipsPopupView popupView;

  DismissClickListener(BuyChipsPopupView popupView)
  {
    this.popupView = popupView;
  }

  @Override
  public void onClick(View view)
  {
    this.popupView.closeFromLobby();
  }
}
