package com.meldelix.livepoker.presentation.customviews;

import com.meldelix.livepoker.presentation.customviews.listeners.SliderViewListener;

class BuyIntoGameSliderListener
  implements SliderViewListener<Long>
{
  final BuyIntoGameView view;

  BuyIntoGameSliderListener(BuyIntoGameView view)
  {
    this.view = view;
  }

  /**
   * Progress updates are ignored, and only range changes update the buy-in.
   */
  @Override
  public void onProgress(float progress)
  {
  }

  @Override
  public void onRangeChanged(Long minValue, Long maxValue)
  {
    BuyIntoGameView.updateBuyin(this.view, minValue, maxValue);
  }
}
