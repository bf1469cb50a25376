/*
 * Handles callbacks from the popup that SocialScreen.showGamePopup attaches, working directly on
 * that screen's settings, frame and popup field.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;

class GamePopupCallback implements GamePopupViewListener 
{
    final SocialScreen owner;

    GamePopupCallback(SocialScreen social) {
        this.owner = social;
    }
    @Override
    public void onPlayOneOnOne() 
    {
    }

    public void onPopupAnimationStarted() 
    {
    }

    @Override
    public void onOptionChanged(boolean pushEnabled) 
    {        
        // The free-chips notification choice is saved before closing, so it persists after the
        // popup goes away.
        owner.settings.setNotifyFreeChips(pushEnabled);
        owner.settings.save();

        onClose();
    }

    @Override
    public void onClose() 
    {            
        owner.socialFrame.removeView(owner.gamePopupView);  

        // Clearing gamePopupView tells showGamePopup and later closes that no popup is showing.
        if (owner.gamePopupView != null) {
            owner.gamePopupView.onHidden();
            owner.gamePopupView = null;
        }
    }

    public void onPopupAnimationEnded() 
    {
    }

    @Override
    public void onNeutralAction() 
    {
    }

    @Override
    public void onBuyChips() 
    {
    }

    @Override
    public void onReturnToMenu() 
    {
    }
}
