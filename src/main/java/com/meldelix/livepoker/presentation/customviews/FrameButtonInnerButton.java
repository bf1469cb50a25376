/*
 * A Button whose getId returns the id given to setCustomId, so a FrameButton's inner button can
 * carry the frame's id.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.widget.Button;

public class FrameButtonInnerButton extends Button
{
  int customId;

  public FrameButtonInnerButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  protected void setCustomId(int id)
  {
    this.customId = id;
  }

  @Override
  @ViewDebug.CapturedViewProperty
  public int getId()
  {
    // -1 (View.NO_ID, given when the frame has no id) falls back to the button's own id.
    if (this.customId != -1) {
      return this.customId;
    }
    return super.getId();
  }
}
