/*
 * A popup with an accept button and a close button, each given a click-listener object built with
 * this view. The hosting LivePokerGameActivity is held weakly, and each handler returns without
 * doing anything if it is missing or has been collected. Accept turns off the FTUE experience in
 * Settings and saves it, then shows the unavailable toast and leaves the table. Close shows the
 * same toast and calls onFtueFbPopupClosed, without touching Settings.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

public class FtueFbPopupView extends CustomView
{
  private Button acceptButton;
  private ImageButton closeButton;

  private WeakReference<LivePokerGameActivity> activityRef;

  public FtueFbPopupView(Context context)
  {
    super(context);
    // The cast throws ClassCastException unless the context is a LivePokerGameActivity.
    this.activityRef = new WeakReference<LivePokerGameActivity>((LivePokerGameActivity)context);
  }

  public FtueFbPopupView(Context context, AttributeSet attrs)
  {
    // activityRef stays null on this path, so both click handlers do nothing.
    super(context, attrs);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.ftue_fb_popup;
  }

  @Override
  protected void initViews()
  {
    super.initViews();
    // Both buttons must exist in ftue_fb_popup, or setting their listeners below throws.
    this.acceptButton = ((Button)this.findViewById(R.id.Ftue_Fb_acceptButton));
    this.closeButton = ((ImageButton)this.findViewById(R.id.Ftue_Fb_closeButton));
    
    // Assign click listeners for the popup buttons
    this.acceptButton.setOnClickListener(new FtueFbPopupPrimaryClickListener(this));
    this.closeButton.setOnClickListener(new FtueFbPopupSecondaryClickListener(this));
  }
  
  public void onAcceptClicked() 
  {
    if ((this.activityRef == null) || (this.activityRef.get() == null)) {
      return;
    }
    
    // The flag is changed in memory first and then saved.
    Settings.getInstance(LivePokerApplication.getContext()).setFtueExperienceActive(false);
    Settings.getInstance(LivePokerApplication.getContext()).save();
    ((LivePokerGameActivity)this.activityRef.get()).showItemUnavailableToast();
    ((LivePokerGameActivity)this.activityRef.get()).onLeaveTable(false, false);
  }
  
  public void onCloseClicked()
  {
    if ((this.activityRef == null) || (this.activityRef.get() == null)) {
      return;
    }
    
    ((LivePokerGameActivity)this.activityRef.get()).showItemUnavailableToast();
    ((LivePokerGameActivity)this.activityRef.get()).onFtueFbPopupClosed();
  }
}
