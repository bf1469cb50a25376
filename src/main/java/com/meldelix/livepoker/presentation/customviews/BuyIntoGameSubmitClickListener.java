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
    // Each click calls the slider's increase(); nothing is submitted here.
    this.view.slider.increase();
  }
}
