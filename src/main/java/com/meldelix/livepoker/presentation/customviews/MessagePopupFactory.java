/*
 * Builds the app's stock message popups, each a new MessagePopupTextView or
 * MessagePopupTextButtonView filled with a title, a body and, for button popups, a button label
 * and listener. Text comes from string resources, some formatted with live values such as the buy
 * price, joined friends or beam rewards. The text-only popups get a close listener that hides the
 * popup itself, while the button popups take their listener from the caller. The factory holds no
 * state, so each call returns a fresh view.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepokerclassic.R;

import unnamed.FbViralInfo;

public class MessagePopupFactory {
	private static final int DEFAULT_SIZE = 40;

	/**
	 * The second line, which carries the buy price, is dropped only when the fast tournament price
	 * setting is 1 and the device is offline. Otherwise both lines are shown as dash-prefixed
	 * items.
	 */
	public static MessagePopupTextView createFastTournamentPopup(Activity a) {
		String title = LivePokerApplication.getContext().getString(R.string.Fast_Tournament_title);
		String message1 = LivePokerApplication.getContext().getString(R.string.Fast_Tournament_line1);
		String message2 = LivePokerApplication.getContext().getString(R.string.Fast_Tournament_line2, ExperimentManager.getBuyPriceText());
		
		MessagePopupTextView v = new MessagePopupTextView(a);		
		v.setTitle(title);
		
		if(ExperimentManager.getInstance().getFastTournamentPrice() == 1 &&
				!Device.getInstance().isConnected())
			v.setText("\n-  " + message1);
		else
			v.setText("\n-  " + message1 + "\n\n-  " + message2);
		return v;
	}
	
	/**
	 * The three messages are joined with blank lines between them; closing hides the popup through
	 * OutOfChipsCloseListener.
	 */
	public static MessagePopupTextView createOutOfChipsPopup(Activity a) {
		String title = LivePokerApplication.getContext().getString(R.string.PlayerOutOfChips_Popup_Message);
		String message1 = LivePokerApplication.getContext().getString(R.string.PlayerOutOfChips_Popup_Message1);
		String message2 = LivePokerApplication.getContext().getString(R.string.PlayerOutOfChips_Popup_Message2);
		String message3 = LivePokerApplication.getContext().getString(R.string.PlayerOutOfChips_Popup_Message3);
		
		MessagePopupTextView v = new MessagePopupTextView(a);		
		v.setTitle(title);
		v.setText("\n  " + message1 + "\n\n  " + message2 + "\n\n  " + message3);
		v.setCloseListener(new OutOfChipsCloseListener(v));
		
		return v;
	}

	/**
	 * Closing hides the popup through EmailCloseListener.
	 */
	public static MessagePopupTextView createEmailPopup(Activity a) {
		MessagePopupTextView v = new MessagePopupTextView(a);
		v.setTitle(LivePokerApplication.getContext().getString(R.string.Valid_Email_Title));
		v.setText(LivePokerApplication.getContext().getString(R.string.Valid_Email));
		v.setCloseListener(new EmailCloseListener(v));
		
		return v;
	}
	
	/**
	 * Closing hides the popup through PasswordCloseListener.
	 */
	public static MessagePopupTextView createPasswordPopup(Activity a) {
		MessagePopupTextView v = new MessagePopupTextView(a);
		v.setTitle(LivePokerApplication.getContext().getString(R.string.Valid_Password_Title));
		v.setText(LivePokerApplication.getContext().getString(R.string.Valid_Password));
		v.setCloseListener(new PasswordCloseListener(v));
		
		return v;
	}
	
	/**
	 * The message is shown exactly as given, under the shared error title.
	 */
	public static MessagePopupTextView createErrorPopup(Activity a, String message) {
		MessagePopupTextView v = new MessagePopupTextView(a);
		v.setTitle(LivePokerApplication.getContext().getString(R.string.error_title));
		v.setText(message);
		v.setCloseListener(new ErrorCloseListener(v));
		
		return v;
	}
	
	/**
	 * This is the generic variant: both listeners are passed straight through from the caller.
	 */
	public static MessagePopupTextButtonView createTextButtonPopup(Activity a, String title, String text, String buttonText,
			MessagePopupTextButtonView.ButtonListener b, MessagePopupBaseView.CloseListener c) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(title);
		v.setText(text);
		v.setButtonText(buttonText);
		v.setButtonListener(b);
		v.setCloseListener(c);
		return v;
	}
	
	/**
	 * Unlike the text popups, the beam failure popups set no close listener; only the caller's
	 * button listener is wired.
	 */
	public static MessagePopupTextButtonView createBeamInviteFailPopup(Activity a, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.Beam_Invite_Fail_Title));
		v.setText(a.getResources().getString(R.string.Beam_Guest_Login_Mismatch_Facebook_Body));
		v.setButtonText(a.getResources().getString(R.string.Beam_Guest_Login_Mismatch_Button));
		v.setButtonListener(b);
		return v;
	}
	
	/**
	 * If the game settings are unavailable, the body text is never set and the popup shows only
	 * its title and button. The button label is padded with two spaces on each side.
	 */
	public static MessagePopupTextButtonView createFbRewardPopup(Activity a, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.FBVirals_Reward_Title));
		
		FbViralInfo vi = Device.getInstance().getPokerService().getGameSettings();
		if (vi != null) {
			v.setText(a.getResources().getString(R.string.FBVirals_Reward_Body, vi.getJoinedFriends()));	
		}
		
		v.setButtonText("  " + a.getResources().getString(R.string.FBVirals_Reward_Button) + "  ");
		v.setButtonListener(b);
		return v;
	}
	
	public static MessagePopupTextButtonView createSecuredGuestPopup(Activity a, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.Beam_Invite_Fail_Title));
		v.setText(a.getResources().getString(R.string.Beam_Guest_Login_Mismatch_Secured_Guest_Body));
		v.setButtonText(a.getResources().getString(R.string.Beam_Guest_Login_Mismatch_Button));
		v.setButtonListener(b);
		return v;
	}
	
	public static MessagePopupTextButtonView createFacebookMismatchPopup(Activity a, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.Beam_Invite_Fail_Title));
		v.setText(a.getResources().getString(R.string.Beam_Facebook_Login_Mismatch_Body));
		v.setButtonText(a.getResources().getString(R.string.Beam_Account_Login_Mismatch_Button));
		v.setButtonListener(b);
		return v;
	}
	
	/**
	 * This reuses the secured-guest body text but pairs it with the account mismatch button label.
	 */
	public static MessagePopupTextButtonView createAccountMismatchPopup(Activity a, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.Beam_Invite_Fail_Title));
		v.setText(a.getResources().getString(R.string.Beam_Guest_Login_Mismatch_Secured_Guest_Body));
		v.setButtonText(a.getResources().getString(R.string.Beam_Account_Login_Mismatch_Button));
		v.setButtonListener(b);
		return v;
	}
	
	/**
	 * chips and xp are formatted with toString, so both must be non-null.
	 */
	public static MessagePopupTextButtonView createBeamInviteSuccessPopup(Activity a, Long chips, Long xp, MessagePopupTextButtonView.ButtonListener b) {
		MessagePopupTextButtonView v = new MessagePopupTextButtonView(a);
		v.setTitle(a.getResources().getString(R.string.Beam_Invite_Success_Title));
		v.setText(a.getResources().getString(R.string.Beam_Invite_Success_Body, chips.toString(), xp.toString()));
		v.setButtonText(a.getResources().getString(R.string.Beam_Invite_Success_Button));
		v.setButtonListener(b);
		return v;
	}
	
	/**
	 * Closing hides the popup through BeamInviteCloseListener.
	 */
	public static MessagePopupTextView createBeamInstructionsPopup(Activity a) {
		MessagePopupTextView v = new MessagePopupTextView(a);
		v.setTitle(LivePokerApplication.getContext().getString(R.string.Beam_Invite_Instructions_Title));
		v.setText(LivePokerApplication.getContext().getString(R.string.Beam_Invite_Instructions_Body));
		v.setCloseListener(new BeamInviteCloseListener(v));
		
		return v;
	}
}
