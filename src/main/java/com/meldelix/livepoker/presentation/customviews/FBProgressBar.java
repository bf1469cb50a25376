/*
 * A SeekBar that draws a fixed white label, centred on half the configured bar width and 22dp from
 * the top. The label is drawn before the normal bar, so the bar paints over it.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class FBProgressBar extends SeekBar {
	private Paint paint;
	
	public FBProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG); 
        paint.setColor(Color.WHITE);
        // 14dp is converted to pixels once, at construction, using the density at that time.
        paint.setTextSize(PokerUtil.dpToPx(getContext(), 14));
        paint.setTextAlign(Paint.Align.CENTER);
	}
	@Override
	protected void onDraw(Canvas c) {
		c.save();
		c.drawText(getContext().getResources()
				.getString(R.string.FB_Request_ProgressBar_Text), 
				getContext().getResources().getDimension(R.dimen.fbRequests_progressBar_width)/2,
				PokerUtil.dpToPx(getContext(),22), paint);
		c.restore();
		// super.onDraw runs after the label, so the track and thumb are layered on top of the
		// text.
		super.onDraw(c);
	}
}
