/*
 * A two-sided toggle control made of two buttons with text labels. The selected side gets the knob
 * background, the dark text style and full opacity. The other side gets no background and half
 * opacity. The background itself is the state, so isLeftSelected, toggle and getSelectedText all
 * read it rather than a separate flag. A tap on either half flips the selection and is then passed
 * to the single listener stored by setOnClickListener.
 */
package com.meldelix.livepoker.presentation.customviews.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.presentation.customviews.TypefaceTextView;
import com.meldelix.livepokerclassic.R;


public class ToggleTextButton extends CustomView {

	private Button leftButton;
	private Button rightButton;
	private TypefaceTextView leftText;
	private TypefaceTextView rightText;
	/**
	 * Package-visible so the two click listener classes can forward taps after toggling; null
	 * means taps only flip the selection.
	 */
	OnClickListener clickListener;
	private AlphaAnimation dimAnimation;
	private AlphaAnimation brightAnimation;

	public ToggleTextButton(Context context) {
		super(context);
	}

	public ToggleTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public ToggleTextButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimations();
	}

	// Zero-duration fades that keep the unselected label dimmed
	private void initAnimations() {
		dimAnimation = new AlphaAnimation(1, 0.5f);
		dimAnimation.setDuration(0);
		dimAnimation.setFillAfter(true);

		brightAnimation = new AlphaAnimation(0.5f, 1);
		brightAnimation.setDuration(0);
		brightAnimation.setFillAfter(true);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.toggle_button;
	}

	@Override
	protected void initViews() {
		// Built here too so the animations exist before selectLeft uses them, even for the
		// one-argument constructor, which does not call initAnimations.
		initAnimations();
		leftButton = (Button) findViewById(R.id.toggle_leftButton);
		rightButton = (Button) findViewById(R.id.toggle_rightButton);
		leftText = (TypefaceTextView) findViewById(R.id.toggle_leftButton_textField);
		rightText = (TypefaceTextView) findViewById(R.id.toggle_rightButton_textField);
		// Starts with the left side selected, which gives it the knob background that
		// isLeftSelected checks.
		selectLeft();
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		// Uses leftText and rightText, so it depends on initViews having already looked them up.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleTextButton);

		try {
			String leftBtnValue = a.getString(1);
			String rightBtnValue = a.getString(2);
			leftText.setText(leftBtnValue);
			rightText.setText(rightBtnValue);
		} finally {
			a.recycle();
		}
	}

	@Override
	protected void afterInit() {
		leftButton.setOnClickListener(new ToggleLeftClickListener(this));
		rightButton.setOnClickListener(new ToggleRightClickListener(this));
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stores the listener instead of attaching it to this view, so it fires only through the
		// two inner buttons, after a toggle.
		this.clickListener = l;
	}

	public void selectLeft() {
		// In the layout editor nothing is restyled, so the selection keeps whatever backgrounds
		// the layout declares.
		if (!isInEditMode()) {
			leftButton.setBackgroundResource(R.drawable.toggle_knob);
			leftText.setTextAppearance(this.getContext(), R.style.PokerTextDarkShadowed);
			leftText.setShadowLayer(0.1f, 0, 2, this.getContext().getResources().getColor(R.color.DarkTextShadow));
			// Clearing the other side's background is what keeps exactly one side marked for
			// isLeftSelected and isRightSelected.
			rightButton.setBackgroundDrawable(null);
			rightText.setTextAppearance(this.getContext(), R.style.PokerTextShadowed);
			rightText.setShadowLayer(0.1f, 0, 2, this.getContext().getResources().getColor(R.color.TextShadow));
			leftText.startAnimation(brightAnimation);
			rightText.startAnimation(dimAnimation);
		}
	}

	public void selectRight() {
		if (!isInEditMode()) {
			rightButton.setBackgroundResource(R.drawable.toggle_knob);
			rightText.setTextAppearance(this.getContext(), R.style.PokerTextDarkShadowed);
			rightText.setShadowLayer(0.1f, 0, 2, this.getContext().getResources().getColor(R.color.DarkTextShadow));
			leftButton.setBackgroundDrawable(null);
			leftText.setTextAppearance(this.getContext(), R.style.PokerTextShadowed);
			leftText.setShadowLayer(0.1f, 0, 2, this.getContext().getResources().getColor(R.color.TextShadow));
			rightText.startAnimation(brightAnimation);
			leftText.startAnimation(dimAnimation);
		}
	}

	public void toggle() {
		// Any state where the left side lacks the knob background counts as not left, so it
		// switches to left.
		if (isLeftSelected()) {
			selectRight();
		} else {
			selectLeft();
		}

	}

	// The knob background marks the selected side
	public boolean isLeftSelected() {
		return !(leftButton.getBackground() == null);
	}

	public boolean isRightSelected() {
		return !(rightButton.getBackground() == null);
	}

	public void setButtonText(String left, String right) {
		// A null argument leaves that label unchanged, so one side can be renamed alone.
		if (left != null)
			leftText.setText(left);
		if (right != null)
			rightText.setText(right);
	}

	public String getSelectedText() {
		// Falls back to an empty string when the selected label holds no text.
		String result = "";
		if (isLeftSelected()) {
			if (leftText.getText() != null) {
				result = leftText.getText().toString();
			}
		} else {
			if (rightText.getText() != null) {
				result = rightText.getText().toString();
			}
		}
		return result;
	}
}
