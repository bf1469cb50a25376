/*
 * Passes each slider selection change to the buy-in view as new minimum and maximum buy-in values.
 */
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
   * Scroll progress is ignored, so only a selection change updates the buy-in.
   */
  @Override
  public void onScrollChanged(float progress)
  {
  }

  @Override
  public void onSelectionChanged(Long minValue, Long maxValue)
  {
    this.view.updateBuyin(minValue, maxValue);
  }
}
