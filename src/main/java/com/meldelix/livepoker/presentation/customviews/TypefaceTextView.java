/*
 * TextView that picks a bundled font from the first TypefaceTextView styleable attribute: values 1
 * to 3 map to font files, and anything else, including the default -1, keeps the normal typeface.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meldelix.livepoker.util.PokerUtil;

import com.meldelix.livepokerclassic.R;

public class TypefaceTextView extends TextView
{
	private static String getFontFileName(int index)
	{
		String fileName = null;

		switch (index) {
			case 1:
				fileName = "Agenda-Bold.ttf";
				break;

			case 2:
				fileName = "MyriadPro-Bold.otf";
				break;

			case 3:
				fileName = "MyriadPro-SemiboldSemiCn.otf";
				break;

			default:
				break;
		}

		return fileName;
	}

	public TypefaceTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TypefaceTextView, 0, 0);

		String fileName;
		try {
			fileName = getFontFileName(attributes.getInteger(0, -1));
		} finally {
			// Recycled in finally so the TypedArray is released even if reading it fails.
			attributes.recycle();
		}

		if (fileName != null) {
			final Typeface typeface = PokerUtil.loadTypeface(fileName, getContext());
			// A failed load leaves the default typeface in place.
			if (typeface != null) {
				setTypeface(typeface);
			}
		}
	}
}
