package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BuyIntoGameRefreshClickListener
  implements View.OnClickListener
{
  final BuyIntoGameView view;

  BuyIntoGameRefreshClickListener(BuyIntoGameView view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View clickedView)
  {
    // Each click moves the slider one step back; nothing is refreshed here.
    this.view.slider.selectPrevious();
  }
}
