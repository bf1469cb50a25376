package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.meldelix.livepokerclassic.R;

import java.util.Random;

/**
 * A custom view used to represent a bubble above the dealer that shows
 * various messages that the dealer is saying during the game.
 */
public class DealerChatBubbleView extends ChatBubbleView
{
    /** Thank-you messages the dealer may say after being tipped. */
    private static final int[] thankYouMessages = 
        new int[] {
            R.string.TipDealer_ThankYouMsg1, R.string.TipDealer_ThankYouMsg2, R.string.TipDealer_ThankYouMsg3,
            R.string.TipDealer_ThankYouMsg4, R.string.TipDealer_ThankYouMsg5, R.string.TipDealer_ThankYouMsg6,
            R.string.TipDealer_ThankYouMsg7, R.string.TipDealer_ThankYouMsg8, R.string.TipDealer_ThankYouMsg9,
            R.string.TipDealer_ThankYouMsg10
    };
                
    /**
     * Constructor used by reflection.
     * @param context
     * @param attrs
     */
    public DealerChatBubbleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Shows a random thank you message to the player who tipped.
     * 
     * @param tipAmount -- The name of the player who tipped (the caller passes the display name).
     */
    public void showTip(String tipAmount) {
    	String message = pickThankYouMessage(tipAmount);
    	show(message);
    }
    
    /**
     * Chooses a random message from a pre-selected group of
     * messages that we can put in the dealer chat bubble.
     * @param tipAmount -- The name of the player who tipped -- ex. "Ben"
     * @return the formatted message, or an empty string if there are no messages
     */
    private String pickThankYouMessage(String tipAmount) {
        String message = "";
        
        // The array is fixed at ten entries, so this guard never skips. The empty-string result is
        // there only for an empty array.
        if (thankYouMessages != null && thankYouMessages.length != 0)
        {
            Random random = new Random();
            // Gives an index from 0 to 9, so each message is equally likely.
            int randomIndex = random.nextInt(thankYouMessages.length);
            // The tip amount is filled into the chosen string's format argument, for example
            // "$20".
            message =
                    getResources().getString(thankYouMessages[randomIndex], tipAmount);
        }         
        return message;
    }    
}
