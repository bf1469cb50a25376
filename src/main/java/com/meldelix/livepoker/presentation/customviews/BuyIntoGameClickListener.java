/*
 * Forwards each click to the buy-in view it holds, which then inflates its layout.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

class BuyIntoGameClickListener
  implements View.OnClickListener
{
  final BuyIntoGameView view;

  BuyIntoGameClickListener(BuyIntoGameView view)
  {
    this.view = view;
  }

  @Override
  public void onClick(View clickedView)
  {
    this.view.inflateLayout();
  }
}
