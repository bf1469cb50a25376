/*
 * Listens to the card-reveal animation and puts the fetched card bitmap into the reveal image at
 * both start and end, skipping this when either one is null. At the end, a game still in progress
 * goes on to the win burst action.
 */
package com.meldelix.livepoker.presentation;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.meldelix.livepoker.presentation.HiLoGameActivity.ActionType;
import com.meldelix.livepokerclassic.R;

class HiLoRevealAnimationListener implements Animation.AnimationListener {
  
  final HiLoGameActivity activity;
  ImageView revealImage;
  
  HiLoRevealAnimationListener(HiLoGameActivity act){
    activity = act;
    // The view is looked up only once, at construction; if the activity's layout is not set yet,
    // it stays null and the bitmap is never shown.
    revealImage = (ImageView)activity.findViewById( R.id.hilo_game_play_reveal_card );
  }
  
  @Override
  public void onAnimationEnd(Animation arg0) {
    if ( revealImage != null && activity.cardBitmap != null ) revealImage.setImageBitmap( activity.cardBitmap );
    // A game still in progress plays the win burst. A finished game goes straight to the game-state check.
    if(!activity.playResult.isGameOver()){
      activity.playAction( activity.findViewById( R.id.hilo_burst_win ), ActionType.WIN );
    }
    else activity.checkGameState();
    
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

  @Override
  public void onAnimationStart(Animation animation) {
    if ( revealImage != null && activity.cardBitmap != null ) revealImage.setImageBitmap( activity.cardBitmap );
  }

}
