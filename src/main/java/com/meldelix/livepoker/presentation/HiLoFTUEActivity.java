/*
 * Runs a scripted Hi-Lo tutorial in which each card comes from the fixed cardCodes table, and each
 * high or low choice moves down a binary tree laid out in that table. onChoiceSelected picks the
 * next card, stores it as the play result and in the poker service, and raises step.
 * checkMilestone redraws the card and the meter. Once step passes 4, it clears the tutorial
 * settings and places the end view over rootLayout. The active flag set in setupViews is cleared
 * and saved in applyPendingAction.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.HiLoGameInfoRequestListener;
import com.meldelix.livepoker.presentation.customviews.HiLoEndView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;
import java.net.URL;

import unnamed.HiLoPlayResult;

public class HiLoFTUEActivity extends HiLoGameActivity implements HiLoGameInfoRequestListener
{
	public static final String LOG_TAG = "HiLoFTUEActivity";

	/**
	 * Index 0 is the first card. From index n a high choice goes to 2n+2 and a low choice to 2n+1,
	 * so high then high reaches 2 and then 6 (Th, Qd). Four choices reach at most index 30, the
	 * last of the 31 entries.
	 */
	private static final String[] cardCodes = new String[]{"7c","5d","Th","4h",
															"8h","9c","Qd","3s","8d","6h","Jc","6d","Jh", "Js", "Kc","2d","As",
															"2s","As","2s","As","Td","Ah","2c","As","8d","As","9s","As","Jc","As"};

    /**
     * updateMeter reveals entries 0 to step-2. For example, step 3 shows the first two and step
     * 5 shows all four.
     */
    private static final int[] meterFillIds = new int[] { R.id.hilo_ftue_meter_fill_start, R.id.hilo_ftue_meter_fill_2,
															R.id.hilo_ftue_meter_fill_3, R.id.hilo_ftue_meter_fill_4 };

    private TextView praiseText;

    private int pathIndex = 0;
    /**
     * Starts at 1 and rises once per choice, so the fourth choice makes it 5.
     */
    private int step = 1;

	@Override
	protected void setupViews()
	{	
		// Set before super.setupViews so the flag is already false while the base class sets up.
		isGameMode = false;
		super.setupViews();
		
		Settings.getInstance(LivePokerApplication.getContext()).setHiloFtueActive(true);
		
		praiseText = ((TextView) findViewById(R.id.hilo_game_praise_text));

	}

	@Override
	protected boolean needsRestart() { return false; }

	@Override
	protected int getLayoutResId()
	{	
		return R.layout.hilo_ftue_view;
	}

	@Override
	protected void checkGameState()
	{
		moveCardAside();
	}
	
	@Override
	protected void initMainScreen()
	{
		// applyPendingAction later adds the end view to this layout, so it must be set first.
		this.rootLayout = (FrameLayout)this.findViewById(R.id.hilo_ftue_view);

		this.initGameElements();
		
		ZTracker.getInstance().trackEvent(
		        "game_action", 
		        null, 
		        "hi_lo", 
		        "FTUE", 
		        null, 
		        null, 
		        "start", 
		        null, 
		        "count");
	}	

	@Override
	protected void initGameElements()
	{
		this.loadCurrentCard();
	}
	
	@Override
	protected void updateMilestoneTexts()	{}

	@Override
	protected void playCorrect() throws MalformedURLException
	{
		super.playCorrect();
		showNextCard();
	}
			
	private void applyPendingAction()
	{	
		AppLog.logDebug(LOG_TAG, "In endFTUE");
		
		setButtonsEnabled(false);
		
		final HiLoEndView endView = new HiLoEndView(this.getApplicationContext(), this);
		
		Settings.getInstance(this.getApplicationContext()).setHiloFtue(false);
		Settings.getInstance(this.getApplicationContext()).setHiloFtueActive(false);
		Settings.getInstance(this.getApplicationContext()).save();

		this.rootLayout.addView(endView);
		endView.bringToFront();
	}

	@Override
	protected void updateMeter()
	{
        // At step 1 the loop does not run, and any step above 5 would index past the four ids.
        for (int c = 1; c < step; c++) {
            ImageView fillImg = (ImageView) findViewById(meterFillIds[step - c - 1]);
            fillImg.setVisibility(View.VISIBLE);
        }
	}

	@Override
	protected void checkMilestone()
	{
		this.praiseText.setText(this.getResources().getString(R.string.HiLoGame_FTUE_Praise_Text));
		this.loadCurrentCard();
		this.updateMeter();
		
		// Reached after the fourth choice, when step is 5.
		if (step > 4)
		{
			this.praiseText.setVisibility(View.GONE);
			this.applyPendingAction();
		}
	}

	@Override
	protected void initHighLowButtons()
	{
		// Set up the buttons
		this.highButton = (Button)this.findViewById(R.id.hilo_game_play_high_button);
		this.highButton.setOnClickListener(new HiLoFtueHighClickListener(this));
		
		this.lowButton = (Button)this.findViewById(R.id.hilo_game_play_low_button);
		this.lowButton.setOnClickListener(new HiLoFtueLowClickListener(this));
	}

	protected void onChoiceSelected(String choice)
	{		
		setButtonsEnabled(false);
		
		String code;
		
		// Any choice other than "high" is taken as low.
		if (choice.equals( "high"))
		{
		    // Index is 2n + 2
            code = cardCodes[pathIndex * 2 + 2];
            pathIndex = pathIndex *2 + 2;
		}
		else
		{
            // Index is 2n + 1
            code = cardCodes[pathIndex * 2 + 1];
            pathIndex = pathIndex *2 + 1;
		}
		
		playResult =  new HiLoPlayResult(code, isHighDensity);
		Device.getInstance().getPokerService().setRewardInfo(playResult);
		step++;

		try {showNextCard();}
		catch (MalformedURLException e) {e.printStackTrace();}

		try {playCorrect();}
		catch (MalformedURLException e) {e.printStackTrace();}
	}

	@Override
    protected void loadCurrentCard()
    {
		try
		{
			final ImageView playCard = (ImageView)findViewById(R.id.hilo_game_play_card);

            if (playResult == null)
            {
            	// The default 7c is the same card as cardCodes[0], the root of the choice tree.
            	playResult =  new HiLoPlayResult("7c", isHighDensity);
            }

            final URL imageURL = new URL(getAssetBaseUrl() + playResult.getImagePath());

            BitmapHelper.displayImage(playCard, imageURL);
		} catch (MalformedURLException e) {e.printStackTrace();}
    }

	@Override
	protected void playerLost(){}

}
