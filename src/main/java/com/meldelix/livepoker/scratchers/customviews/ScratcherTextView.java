/*
 * A text view for scratcher cells whose styling is reapplied whenever its text is set, with
 * methods that recolour or pulse it to show a result.
 */
package com.meldelix.livepoker.scratchers.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class ScratcherTextView extends TextView
{
    public ScratcherTextView(Context context, AttributeSet attrSet)
    {
        super(context, attrSet);
    }

    /**
     * Every setText call resets the colour to gray, the size to 20 scaled pixels and the font to
     * the bundled one. Any colour from showBlackText, highlight or showLoserMatch is therefore
     * lost when text is set again.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        setTextColor(getResources().getColor(R.color.ScratcherGray));
        setTextSize(20);
        setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNK.TTF"));
    }

    public void showBlackText()
    {
        setTextColor(Color.BLACK);
    }

    public void highlight()
    {
        // Fills its parent and centres itself as a FrameLayout child.
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setTextColor(Color.WHITE);
        // pulsing scale animation
        {
            // Scales between 90% and full size around the centre every 200 ms, reversing each time
            // and repeating without end until the animation is cleared.
            Animation an = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            an.setInterpolator(new AccelerateInterpolator());
            an.setFillAfter(false);
            an.setRepeatMode(Animation.REVERSE);
            an.setDuration(200);
            an.setRepeatCount(-1);
            if (an != null)
            {
                startAnimation(an);
            }
        }
    }

    public void showLoserMatch()
    {
        setTextColor(getResources().getColor(R.color.ScratcherLoserMatch));
    }
}
