/*
 * A game action button made of a label and an optional check image, with two modes. Raise mode
 * swaps background, text, style and image for the raise confirmation, while the check box methods
 * keep a visible flag and a checked flag in step with the image. The constructor reads the text
 * and an optional text color from the styled attributes and loads both check drawables.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;


public class PlayButtonView extends FrameButton
{
	private TextView label;
	private ImageView checkImage;
	private boolean checkVisible;
	private Drawable uncheckedDrawable;
	private Drawable checkedDrawable;
	private boolean checked;

	public PlayButtonView(Context pContext, AttributeSet pAttrs)
	{
		super(pContext, pAttrs);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) 
		{
			setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		
		LayoutInflater.from(pContext).inflate(R.layout.play_button_view, this, true);
		
		checkImage = (ImageView)findViewById(R.id.play_button_checkbox);
		label = (TextView)findViewById(R.id.play_button_text);
		
		TypedArray styleableValues = pContext.obtainStyledAttributes(pAttrs, R.styleable.PlayButtonView);
		
		// Index 0 of the styleable is taken as the button text.
		this.setText(styleableValues.getString(0));

		// Text color from the xml attributes, if one is set
		int color = styleableValues.getColor(2, android.R.color.white);
		// The getColor default doubles as a marker: with no attribute at index 2 it comes back
		// unchanged and the label keeps its layout color.
		if (color != android.R.color.white)
		{
			setTextColor(color);
		}
		// Styled attribute arrays must be recycled once read; no reads may follow this.
		styleableValues.recycle();
		
		uncheckedDrawable = pContext.getResources().getDrawable(R.drawable.btn_bet_unchecked);
		checkedDrawable = pContext.getResources().getDrawable(R.drawable.btn_bet_checked);
		checked = false;
	}

	public void setTextSize(float size)
	{
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public CharSequence getButtonText()
	{
		return label.getText();
	}

	public void setTextColor(int pColor)
	{
		label.setTextColor(pColor);
	}
	
	public void setTypeface(Typeface pTypeface)
	{
		label.setTypeface(pTypeface);
	}
	
	public void setText(String text)
	{
		label.setText(text);
	}
	
	public void setText(int pTextId)
	{
		label.setText(pTextId);
	}
	
	public void setText(CharSequence pNewText, TextView.BufferType pType)
	{
		label.setText(pNewText, pType);
	}

	public void setRaiseMode(boolean pRaiseMode)
	{
		if (pRaiseMode)
		{
			setBackgroundResource(R.drawable.btn_currency_selector);
			this.setText(R.string.LivePokerGame_RaiseConfirmButtonText);
			checkImage.setImageResource(R.drawable.btn_raise_check);
			// Shows checkImage without touching checkVisible, so toggleChecked and the set...Image
			// methods still follow the earlier flag.
			checkImage.setVisibility(View.VISIBLE);
			label.setTextAppearance(this.getContext(), R.style.PokerTextDarkShadowed);
		}
		else
		{
			checkImage.setVisibility(View.GONE);
			setBackgroundResource(R.drawable.btn_gameplay_selector);
			this.setText(R.string.LivePokerGame_RaiseActionButtonText);
			label.setTextAppearance(this.getContext(), R.style.PokerTextShadowed);
		}
	}
	
	//Button check operation
	public void toggleChecked()
	{
		if(isCheckBoxVisible())
		{
			// Example: visible and unchecked, one call shows the checked image and sets checked; a
			// second call restores unchecked.
			if (checked)
			{
				this.setUncheckedImage();
			}
			else
			{
				this.setCheckedImage();
			}
		}
	}
	
	public void setCheckedImage()
	{
		if(isCheckBoxVisible())
		{
			checkImage.setImageDrawable(checkedDrawable);
			checked = true;			
		}
	}
	
	public void setUncheckedImage()
	{
		if(isCheckBoxVisible())
		{
			checkImage.setImageDrawable(uncheckedDrawable);
		}
		// Cleared even while hidden, whereas setCheckedImage marks checked only while visible, so
		// a hidden box cannot report checked.
		checked = false;
	}
	
	//show check box
	public void showCheckBox()
	{
		// Acts only on a hidden box, so calling it again keeps the current image; a newly shown
		// box starts unchecked.
		if(!isCheckBoxVisible())
		{
			checkImage.setVisibility(View.VISIBLE);
			checkVisible = true;
			checkImage.setImageDrawable(uncheckedDrawable);
		}
	}
	
	//hide check box
	public void hideCheckBox()
	{
		checkImage.setVisibility(View.GONE);
		checkImage.setImageDrawable(uncheckedDrawable);
		checkVisible = false;
		checked = false;
	}
	
	//checked?
	public boolean isChecked()
	{
		return checked;
	}
	
	//check visibility?
	public boolean isCheckBoxVisible()
	{
		return checkVisible;
	}
}
