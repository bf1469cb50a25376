/*
 * Supplies the fast_tournaments_tooltip layout id through getLayoutId, the only behavior this
 * CustomView subclass adds to its base class.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.livepokerclassic.R;

public class FastTournamentsTooltip extends CustomView
{
  public FastTournamentsTooltip(Context context)
  {
    super(context);
  }

  public FastTournamentsTooltip(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.fast_tournaments_tooltip;
  }
}
