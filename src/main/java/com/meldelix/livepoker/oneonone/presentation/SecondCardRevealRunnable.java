/*
 * Runnable that, when run, shows the opponent's two hole cards on the table activity and passes
 * along whether they belong to the previous hand.
 */
package com.meldelix.livepoker.oneonone.presentation;

import com.meldelix.livepoker.Card;

class SecondCardRevealRunnable implements Runnable {
	
	final OOOTableActivity tableActivity;
	
	final Card firstCard;
	final Card secondCard;
	final boolean isPreviousHand;
	
	SecondCardRevealRunnable(OOOTableActivity activity, Card one, Card two, boolean prevHand) {
		tableActivity = activity;
		firstCard = one;
		secondCard = two;
		isPreviousHand = prevHand;
	}
	
	@Override
	public void run() {
		tableActivity.showTheirPlayerHoleCards(firstCard, secondCard, isPreviousHand);
	}
}
