package com.meldelix.livepoker.slots.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * A custom view for the Slots banner.
 */
public class SlotsBannerView extends RelativeLayout {
	/** Banner button */
	private ImageButton button;

	private TextView textView;

	/**
	 * Constructor for InflatedViews
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the set of attributes
	 */
	public SlotsBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflates straight into this view with attachToRoot true, so children are found with
		// this.findViewById.
		inflater.inflate(R.layout.slots_banner_view, this, true);

		// Both constructors bind after inflating. Without it getButton returns null.
		bindViews();
	}

	/**
	 * Constructor for programmatic instantiating of the SlotsBannerView
	 * 
	 * @param context
	 *            the context
	 */
	public SlotsBannerView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.slots_banner_view, this, true);

		bindViews();
	}

	/**
	 * This method binds the local variables to the corresponding form elements
	 * 
	 */
	private void bindViews() {
		this.button = (ImageButton) this
				.findViewById(R.id.Slots_Banner_Button);
		this.textView = (TextView) this.findViewById(R.id.Slots_Banner_Text_1);
	}

	/**
	 * Returns button for Slots banner
	 * 
	 * @return {@link ImageButton} reference to the Slots banner
	 */
	public ImageButton getButton() {
		// Returns null if the layout has no view with that id.
		return this.button;
	}

	/**
	 * This method releases all associated resources back to the system.
	 */
	public void release() {
		// Remove listeners
		if (this.button != null) {
			// Dropping the click listener releases whatever it refers to.
			this.button.setOnClickListener(null);
		}

		// Unset drawables
		ImageView imageView = (ImageView) this
				.findViewById(R.id.Slots_Banner_Bg);
		// Clearing each background's callback detaches the drawable from its view, so a shared
		// drawable stops referring to it.
		if ((imageView != null) && (imageView.getBackground() != null))
			imageView.getBackground().setCallback(null);

		imageView = (ImageView) this.findViewById(R.id.Slots_Banner_Logo);
		if ((imageView != null) && (imageView.getBackground() != null))
			imageView.getBackground().setCallback(null);
	}
}
