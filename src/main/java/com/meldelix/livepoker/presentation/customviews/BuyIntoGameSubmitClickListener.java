package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BuyIntoGameSubmitClickListener
  implements View.OnClickListener
{
  final BuyIntoGameView view;

  BuyIntoGameSubmitClickListener(BuyIntoGameView view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View clickedView)
  {
    // Each click moves the slider one step on; nothing is submitted here.
    this.view.slider.selectNext();
  }
}
