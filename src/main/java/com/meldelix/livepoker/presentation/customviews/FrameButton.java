/*
 * A FrameLayout that inflates view_frame_button and hands clicks, backgrounds and performClick to
 * the FrameButtonInnerButton inside it. The label is any TextView tagged "buttonText". Click
 * listeners and backgrounds set while innerButton is still null are kept in the pending fields,
 * and applyAttributes copies them to the inner button once it exists. setVisible and setInvisible
 * dim or restore the whole frame with two alpha animations shared by every instance, and toggle
 * the inner button's enabled and clickable state.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;


public class FrameButton extends FrameLayout
{
  FrameButtonInnerButton innerButton;
  View.OnClickListener pendingClickListener;
  int pendingBackgroundResId;
  Drawable pendingBackgroundDrawable;

  /**
   * Static, so all FrameButtons share one pair of animations, created by the first constructor
   * that runs.
   */
  static Animation fadeOutAnimation;
  static Animation fadeInAnimation;

  protected static void initAnimations()
  {
    if ((fadeOutAnimation == null) || (fadeInAnimation == null)) {
      fadeOutAnimation = new AlphaAnimation(1.0F, 0.2F);
      // A zero duration with fillAfter makes the frame jump to 20% alpha and stay there, rather
      // than fade.
      fadeOutAnimation.setDuration(0L);
      fadeOutAnimation.setFillAfter(true);

      fadeInAnimation = new AlphaAnimation(0.2F, 1.0F);
      fadeInAnimation.setDuration(0L);
      fadeInAnimation.setFillAfter(true);
    }
  }

  public FrameButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    initAnimations();

    // Must come before findViewById, because the inner button only exists after inflation.
    inflate(context, R.layout.view_frame_button, this);

    this.innerButton = ((FrameButtonInnerButton)findViewById(R.id.FrameButton_button));

    // Runs after innerButton is assigned, so any pending listener or background can now be passed
    // to it.
    applyAttributes(context, attrs);
  }

  protected void applyAttributes(Context context, AttributeSet attrs)
  {
    TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.FrameButton);
    try
    {
      // Index 0 is the first attribute of R.styleable.FrameButton; the result is null when the
      // layout sets none.
      Drawable xmlDrawable = values.getDrawable(0);
      // A drawable from XML replaces any pending drawable set earlier.
      if (xmlDrawable != null)
        this.pendingBackgroundDrawable = xmlDrawable;
    }
    finally
    {
      values.recycle();
    }

    if (this.innerButton != null)
    {
      // The inner button then reports this frame's id, so click handlers that check view ids see
      // the FrameButton's id.
      this.innerButton.setCustomId(getId());

      if (this.pendingClickListener != null) {
        this.innerButton.setOnClickListener(this.pendingClickListener);
      }

      // A pending resource id takes priority over a pending drawable, so at most one of them is
      // applied.
      if (this.pendingBackgroundResId != 0)
        this.innerButton.setBackgroundResource(this.pendingBackgroundResId);
      else if (this.pendingBackgroundDrawable != null)
        this.innerButton.setBackgroundDrawable(this.pendingBackgroundDrawable);
    }
  }

  @Override
  public void setOnClickListener(View.OnClickListener listener)
  {
    // Holds the value until applyAttributes can forward it, because innerButton is null until
    // inflation finishes.
    if (this.innerButton == null)
      this.pendingClickListener = listener;
    else
      this.innerButton.setOnClickListener(listener);
  }

  @Override
  public void setBackgroundResource(int resId)
  {
    if (this.innerButton == null)
      this.pendingBackgroundResId = resId;
    else
      this.innerButton.setBackgroundResource(resId);
  }

  @Override
  public void setBackgroundDrawable(Drawable drawable)
  {
    if (this.innerButton == null)
      this.pendingBackgroundDrawable = drawable;
    else
      this.innerButton.setBackgroundDrawable(drawable);
  }

  public void setText(CharSequence text)
  {
    // findViewWithTag searches this view and all its descendants and returns the first match.
    View buttonText = findViewWithTag("buttonText");
    if ((buttonText != null) && ((buttonText instanceof TextView)))
      ((TextView)buttonText).setText(text);
  }

  public CharSequence getButtonText()
  {
    View buttonText = findViewWithTag("buttonText");
    if ((buttonText != null) && ((buttonText instanceof TextView))) {
      return ((TextView)buttonText).getText();
    }
    // Returns an empty string when no TextView carries the tag.
    return "";
  }

  public void setVisible()
  {
    // Restores full opacity and interaction without changing View visibility. innerButton must be
    // non-null here.
    startAnimation(fadeInAnimation);

    this.innerButton.setEnabled(true);
    this.innerButton.setClickable(true);
    this.innerButton.setPressed(false);
  }

  public void setInvisible()
  {
    // The frame stays in the layout at 20% alpha, and the inner button can no longer be clicked.
    startAnimation(fadeOutAnimation);

    this.innerButton.setClickable(false);
    this.innerButton.setEnabled(false);
    this.innerButton.setPressed(false);
  }

  @Override
  public boolean performClick()
  {
    // The click goes to the inner button's listener, which is the listener set on this frame.
    return this.innerButton.performClick();
  }

  public void applyCurrencyStyle()
  {
    // Goes through the override, so the selector is applied to the inner button, not to the frame.
    setBackgroundResource(R.drawable.btn_currency_selector);

    View buttonText = findViewWithTag("buttonText");
    if ((buttonText != null) && ((buttonText instanceof TextView))) {
      TextView labelText = (TextView)buttonText;
      labelText.setTextColor(getResources().getColor(R.color.DarkTextColor));
      labelText.setShadowLayer(0.1F, 0.0F, 2.0F, getResources().getColor(R.color.DarkTextShadow));
    }
  }
}
