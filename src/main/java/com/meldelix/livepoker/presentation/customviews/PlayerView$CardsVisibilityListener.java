package com.meldelix.livepoker.presentation.customviews;

/**
 * Receives the seat's screen position and a card alpha of 0 or 255.
 */
public interface PlayerView$CardsVisibilityListener {
   void onCardsVisibilityChanged(int screenSeat, int alpha);
}
