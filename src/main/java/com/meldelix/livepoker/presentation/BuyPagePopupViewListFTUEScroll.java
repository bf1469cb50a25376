/*
 * Adds a one-time auto-scroll to the buy list. After a refresh, a stored setting triggers a
 * countdown that scrolls the list down and then back up. The setting is then cleared, so the
 * scroll plays once per stored flag. The timer holds this view weakly and calls onTick at each
 * interval.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer;

import java.lang.ref.WeakReference;

public class BuyPagePopupViewListFTUEScroll
  extends BuyChipsPopupViewList
  implements WeakReferenceCountDownTimer.CountDownTimerListener
{
  private boolean scrollEnabled = true;
  private long scrollDuration = 750L;
  private int scrollInterval = 20;
  private int scrollStep = 5;
  private Context appContext;
  WeakReferenceCountDownTimer scrollTimer;
  private Parcelable savedListState;
  
  public BuyPagePopupViewListFTUEScroll(Activity paramActivity, int paramInt1, String paramString1, String paramString2, Context paramContext, int paramInt2, boolean paramBoolean, String paramString3, BillingRequestListener paramBillingRequestListener)
  {
    super(paramActivity, paramInt1, paramString1, paramString2, paramContext, paramInt2, paramBoolean, paramString3, paramBillingRequestListener);
    this.appContext = paramContext;
    // The countdown runs for twice scrollDuration (1500 ms) and ticks every 20 ms, giving about 37
    // steps in each direction.
    this.scrollTimer = new WeakReferenceCountDownTimer(new WeakReference(this), 2L * this.scrollDuration, this.scrollInterval);
  }
  
  @Override
  protected void refreshPackages()
  {
    super.refreshPackages();
    this.scrollEnabled = Settings.getInstance(this.appContext).isNewBuyPageFtueScroll();
    if (this.scrollEnabled)
    {
      // Saves the list state, clears the setting and restores the state right away. The timer
      // start is posted to the list's queue, so it runs after the restore and is not undone by it.
      this.savedListState = this.packageList.onSaveInstanceState();
      startFtueScroll();
      Settings.getInstance(this.appContext).setNewBuyPageFtueScroll(false);
      this.packageList.onRestoreInstanceState(this.savedListState);
    }
  }
  
  private void startFtueScroll()
  {
    this.packageList.post(new Runnable()
    {
      public void run()
      {
        BuyPagePopupViewListFTUEScroll.this.scrollTimer.start();
      }
    });
  }
  
  // Scrolls down for the first half of the countdown, then back up
  @Override
  public void onTick(WeakReferenceCountDownTimer paramWeakReferenceCountDownTimer, long paramLong)
  {
    // scrollBy moves by pixels. Once 750 ms or less remain, the step becomes -5 and stays there,
    // so the later ticks undo the earlier 5-pixel moves.
    this.packageList.scrollBy(0, this.scrollStep);
    if (paramLong <= this.scrollDuration) {
      this.scrollStep = -5;
    }
  }
  
  @Override
  public void onFinish(WeakReferenceCountDownTimer paramWeakReferenceCountDownTimer) {}
}
