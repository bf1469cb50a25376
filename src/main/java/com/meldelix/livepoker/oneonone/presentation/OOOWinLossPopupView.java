/*
 * Popup shown after a one-on-one game that reports a win or loss with a title, a message and a
 * chip image. On a real-chip win it also shows the lifetime winnings. initViews binds the layout's
 * views and applies a single typeface. showResult fills those views in and may start a
 * ChipAmountThread that counts the lifetime figure up, and stopChipAnimation halts that thread.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class OOOWinLossPopupView extends CustomView {

	private static final String TAG = "OOOWinLossPopupView";
	TextView titleText;
	TextView messageText;
	ImageView chipImage;
	TextView lifetimeWinText;
	ViewGroup lifetimeWinPanel;
	Button okButton;
	
	ImageButton closeButton;

	ChipAmountThread chipAnimator;

	public OOOWinLossPopupView(Context context) {
		super(context);
	}

	public OOOWinLossPopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ooo_win_loss_popup;
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.titleText = (TextView) findViewById(R.id.ooo_win_loss_title);
		this.messageText = (TextView) findViewById(R.id.ooo_win_loss_message);
		this.chipImage = (ImageView) findViewById(R.id.ooo_chip_image);
		this.okButton = (Button) findViewById(R.id.ok_button);
		this.closeButton = (ImageButton) findViewById(R.id.closeButton);
		this.lifetimeWinText = (TextView) findViewById(R.id.ooo_lifetime_win);
		this.lifetimeWinPanel = (ViewGroup) findViewById(R.id.ooo_lifetime_win_panel);
		titleText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		messageText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		okButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		lifetimeWinText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		TextView chipLabel = (TextView) findViewById(R.id.ooo_lifetime_win_label);
		chipLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
	}

	/**
	 * The four if branches cover every combination of the winner and real-chip flags, so exactly
	 * one message is set.
	 */
	public void showResult(boolean wasRealChipGame, boolean isWinner, String theirName, long winningAmount, long lifetimeWinAmount, boolean updateChipAmounts) {
		if (isWinner) {
			titleText.setText(R.string.OOO_Congratulations);
		} else {
			titleText.setText(R.string.OOO_Sorry);
		}
		if (isWinner && wasRealChipGame) {
			String message =
					getResources().getString(R.string.OOO_Win_message_real_chips,
							PokerUtil.formatDollars(winningAmount),
							theirName);
			messageText.setText(message);
			chipImage.setImageResource(R.drawable.ooo_congrats_chips_win);
			lifetimeWinPanel.setVisibility(View.VISIBLE);
			// Without animation, the final lifetime figure is set at once. With animation, the
			// count starts at the pre-game total: a lifetime of 5000 after winning 1000 counts
			// from 4000 up to 5000 in steps of 50.
			if (!updateChipAmounts) {
				lifetimeWinText.setText(PokerUtil.formatDollars(lifetimeWinAmount));
			}
			else {
				chipAnimator = new ChipAmountThread(lifetimeWinAmount - winningAmount, lifetimeWinAmount, lifetimeWinText);
				chipAnimator.start();
			}
		} else if (!isWinner && wasRealChipGame) {
			String message =
					getResources().getString(R.string.OOO_Loss_message_real_chips,
							PokerUtil.formatDollars(winningAmount),
							theirName);
			messageText.setText(message);
			chipImage.setImageResource(R.drawable.ooo_congrats_chips_lose);
		} else if (isWinner && !wasRealChipGame) {
			String message =
					getResources().getString(R.string.OOO_Win_message_practice, theirName);
			messageText.setText(message);
		} else if (!isWinner && !wasRealChipGame) {
			String message =
					getResources().getString(R.string.OOO_Loss_message_practice, theirName);
			messageText.setText(message);
		}
		// Practice games always end with the generic one-on-one chip image, whatever the result.
		if(!wasRealChipGame){
			chipImage.setImageResource(R.drawable.ooo_congrats_1on1_chips);
		}
	}

	/**
	 * Only sets the thread's flag. The thread exits at its next check, within about 100 ms, and
	 * posts no new values after that.
	 */
	public void stopChipAnimation() {
		if (chipAnimator != null) {
			chipAnimator.disableUpdates();
		}
	}
}
