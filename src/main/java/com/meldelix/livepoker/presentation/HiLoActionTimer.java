/*
 * Countdown that, when it runs out, stops the action view's animation and hides the view. For
 * JACKPOT and END actions it also leaves the game buttons disabled. Ticks do nothing.
 */
package com.meldelix.livepoker.presentation;

import android.os.CountDownTimer;
import android.view.View;

import com.meldelix.livepoker.presentation.HiLoGameActivity.ActionType;

class HiLoActionTimer extends CountDownTimer {
  
  final HiLoGameActivity activity;
  private ActionType actionType;
  public HiLoActionTimer( HiLoGameActivity act, long millisInFuture, long countDownInterval, ActionType type ) {
      super(millisInFuture, countDownInterval);
      activity = act;
      actionType = type;
  }
  @Override
  public void onFinish() 
  {
      activity.actionView.clearAnimation();
      activity.actionView.setVisibility( View.INVISIBLE );
      if ( actionType == ActionType.JACKPOT || actionType == ActionType.END ){
          activity.setButtonsEnabled( false );
      }
  }
  @Override
  public void onTick(long millisUntilFinished)
  {
  }
}
