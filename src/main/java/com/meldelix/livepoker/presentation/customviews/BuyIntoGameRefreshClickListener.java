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
    // Each click calls the slider's decrease(); nothing is refreshed here.
    this.view.slider.decrease();
  }
}
