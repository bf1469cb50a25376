package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import unnamed.Offer;

public class GiftCellView extends CustomView 
{
	private static String TAG = "GiftCellView";
	
	private TextView nameLabel;
	private TextView valueLabel;
	private ImageView giftImage;
	private Offer gift;
	GiftListener listener;
	private ImageButton button;
	private ImageView badgeImage;
	
	public GiftCellView(Context context) 
	{
		super(context);
	}
	
	public GiftCellView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() 
	{
		return R.layout.gift_cell_view;
	}
	
	@Override
	protected void initViews()
	{
		super.initViews();
		
		this.nameLabel = (TextView)this.findViewById(R.id.GiftCellView_GiftName);
		this.valueLabel = (TextView)this.findViewById(R.id.GiftCellView_GiftValue);
		this.giftImage = (ImageView)this.findViewById(R.id.GiftCellView_GiftImage);
		this.button = (ImageButton)this.findViewById(R.id.GiftCellView_GiftButton);
		// The listener is attached once here, and the handler receives this cell.
		this.button.setOnClickListener(new GiftCellClickListener(this));
		this.badgeImage = (ImageView)this.findViewById(R.id.GiftCellView_BadgeImage);
	}
	
	/**
	 * Register for any gift cell interactions.
	 * 
	 * @param listener
	 */
	public void setGiftListener(GiftListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * The offer is stored so that inflateLayout() can return it. The value label shows "$"
	 * followed by getPriority().
	 */
	public void setGift(final Offer gift)
	{
		this.nameLabel.setText(gift.getName());
		//Should be currency formatted correctly
		this.valueLabel.setText("$" + gift.getPriority());
		BitmapHelper.displayImage(this.giftImage, gift.getUrl());
		this.gift = gift;
		
		// The badge view may be absent from the layout, which is why it is checked before use.
		if (gift != null && badgeImage != null)
		{
			badgeImage.setVisibility(gift.isVisible() ? View.VISIBLE : View.GONE);
		}
	}
	
	public Offer inflateLayout() 
	{
		return gift;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		//TODO: Fix this to be a more reusable snippet.
		//Since there is no auto-resize in infinite length strings, if name has no spaces, and still resulting in two lines trim the text size to shrink the gift size
		if(this.nameLabel.getLineCount() > 1 && !((String)this.nameLabel.getText()).contains(" "))
		{
			//If there are no spaces (so no similar words) then treat as individual chars and start down text size
			this.nameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.nameLabel.getTextSize() - 4.8f);
			// Passing 0 for both specs means UNSPECIFIED with no size, so the label re-measures at
			// its natural size with the new text size.
			this.nameLabel.measure(0, 0);
			
			// This runs on every layout pass. Each pass in which the name still wraps onto two
			// lines with no space shrinks it again.
			AppLog.logVerbose(GiftCellView.TAG, "Resizing Gift: " + this.nameLabel.getText() + " to " + this.nameLabel.getTextSize());
		}
		
	    super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void setPressed(boolean pressed) 
	{
		// The button image follows the pressed state in both directions.
		if (pressed)
		{
			this.button.setImageResource(R.drawable.giftshop_item_selected);
		}
		else
		{
			this.button.setImageResource(R.drawable.giftshop_item_bg);
		}
		
		super.setPressed(pressed);
	}
	
	@Override
	public void setEnabled(boolean enabled) 
	{
		// Disabling turns off the button and dims the cell to half alpha at once, using a
		// zero-length animation that stays applied afterwards. Enabling turns the button on again
		// and clears that animation.
		if (enabled == false)
		{
			this.button.setEnabled(enabled);
			AlphaAnimation anim = new AlphaAnimation(1.0f,0.5f);
			anim.setDuration(0);
			anim.setFillAfter(true);
			setAnimation(anim);
		}
		else
		{
			this.button.setEnabled(enabled);
			clearAnimation();
		}
		
		super.setEnabled(enabled);
	}
	
	public interface GiftListener 
	{
		public void onGiftClicked(GiftCellView item);
	}
}
