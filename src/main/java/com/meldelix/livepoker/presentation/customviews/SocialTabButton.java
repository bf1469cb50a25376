/*
 * Tab button made of an inflated inner button and an overlay view. The button's background
 * switches between a selected and an unselected resource, and the overlay is shown only while the
 * tab is unselected. The three resources can come from the SocialTabButton styleable attributes at
 * construction. Click listeners are routed to the inner button.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meldelix.livepokerclassic.R;


public class SocialTabButton extends FrameLayout
{
	View button;
	View overlay;
	boolean selected;

	int unselectedResource;
	int selectedResource;
	View.OnClickListener pendingClickListener;

	public SocialTabButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Attributes are read by index 0, 1 and 2, so this order must match the SocialTabButton
		// styleable entries; a value of 0 means not set and skips that setter.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SocialTabButton, 0, 0);
		int initialUnselectedBackground = 0;
		int opponentOverlay = 0;
		int initialSelectedBackground = 0;
		try
		{
			initialUnselectedBackground = a.getResourceId(0, 0);
			opponentOverlay = a.getResourceId(1, 0);
			initialSelectedBackground = a.getResourceId(2, 0);
		}
		finally
		{
			a.recycle();
		}
		if (initialUnselectedBackground != 0)
			setUnselectedResource(initialUnselectedBackground);
		if (opponentOverlay != 0)
			setOverlayResource(opponentOverlay);
		// Applied last; the background shown still follows the selected state.
		if (initialSelectedBackground != 0)
			setSelectedResource(initialSelectedBackground);
	}

	private void init(Context context)
	{
		inflate(getContext(), R.layout.view_social_tab_button, this);

		selected = false;
		button = findViewById(R.id.SocialTabButton_button);
		overlay = findViewById(R.id.SocialTabButton_overlay);
		// selected is false here, so the overlay starts out visible.
		updateOverlayVisibility(true);

		if (button != null)
			button.setOnTouchListener(new SocialTabButtonTouchListener(this));

		// Hands over a listener stored by setOnClickListener while button was still null, then
		// clears it.
		if (pendingClickListener != null)
			button.setOnClickListener(pendingClickListener);
		pendingClickListener = null;
    }

	public void setUnselectedResource(int resource) {
		unselectedResource = resource;
		if (button != null)
			button.setBackgroundResource(unselectedResource);
	}

	public void setSelectedResource(int resource) {
		selectedResource = resource;
		updateBackground();
	}

	protected void updateBackground() {
		if (button != null)
			button.setBackgroundResource(selected ? selectedResource : unselectedResource);
	}

	public void setOverlayResource(int overlayResource) {
		if (overlay != null)
			overlay.setBackgroundResource(overlayResource);
	}

	@Override
	public void setSelected(boolean value) {
		selected = value;
		// Passing true means the overlay follows the selection alone: hidden when selected, shown
		// otherwise.
		updateOverlayVisibility(true);
		updateBackground();
	}

	protected void updateOverlayVisibility(boolean show) {
		if (overlay != null)
			overlay.setVisibility(selected || !show ? GONE : VISIBLE);
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Before the inner button exists the listener is kept for init; after that it goes to the
		// button rather than to this frame.
		if (button == null)
			pendingClickListener = l;
		else
			button.setOnClickListener(l);
	}
}
