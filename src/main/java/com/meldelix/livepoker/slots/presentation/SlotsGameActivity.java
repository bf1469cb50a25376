/*
 * Runs a three-reel slot machine screen with free and paid spins. onCreate reads the launch extras
 * and the saved gold per spin, onStart decodes the symbol bitmaps and shows random reels, and
 * onResume sets up the spin options and the free or paid look. Releasing the lever, or tapping the
 * spin button, checks gold, starts the reel threads and asks SlotsSpinActionController for a spin.
 * onSpinResult stores the server combo and winnings, then starts timed stops that land each reel
 * through stopReel. gameStatus decides whether a reel stop shows random symbols (NEW) or server
 * symbols (WON), and the static fields are shared with other screens.
 */
package com.meldelix.livepoker.slots.presentation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView.ButtonListener;
import com.meldelix.livepoker.presentation.customviews.MessagePopupTextButtonView;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsAnimationListener;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsGameListener;
import com.meldelix.livepoker.slots.customviews.listeners.SlotsTableActionListener;
import com.meldelix.livepoker.slots.presentation.customviews.SlotsSurfaceView;
import com.meldelix.livepoker.slots.presentation.customviews.SpinSurfaceView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import unnamed.SlotsSpinActionController;
import unnamed.SlotsSpinInfo;

/**
 * Implements the lever, spin-result and table-action listener interfaces. Helper timers and
 * listeners are built with a reference to this activity, and the package-level methods below are
 * meant for them.
 */
public class SlotsGameActivity extends ScreenActivity implements SlotsAnimationListener, SlotsGameListener, SlotsTableActionListener {

	/**
	 * Selects what handleReelStop does: NEW puts random symbols on every reel, WON lands the given
	 * reel on a server symbol.
	 */
	public enum SlotGameStatus
	{
		NEW,
		WON
	}

	/**
	 * Passed to setThreadDelay for every reel in setupReel.
	 */
	private static final int spinTickCount = 10;

	/**
	 * Stop times for reels one to three, measured from spin start; startReelStops subtracts the
	 * time already elapsed. Each reel stops 500 ms after the one before it.
	 */
	private static final int reelStopDelayMs = 2000;
	private static final int reelStopDelay2Ms = 2500;
	private static final int reelStopDelay3Ms = 3000;

	/**
	 * Gold-per-spin choices. Multiplied by PAYTABLE_MULTIPLIER they give 50, 75 and 150, which are
	 * paytable cases in payTableOnClick and the burst labels set by setGoldPerSpin.
	 */
	public static final int	PLAY_TWO_GOLD = 2;
	public static final int	PLAY_THREE_GOLD = 3;
	public static final int	PLAY_SIX_GOLD = 6;
	public static final int	PAYTABLE_MULTIPLIER = 25;	//Per gold spin (PLAY_SIX_GOLD * PAYTABLE_MULTIPLIER) = 150

	/**
	 * Boolean intent extras read in onCreate; lobby and banner mode only add an origin event to
	 * the first paid spin.
	 */
	public static final String TABLE_MODE_EXTRA = "slotTableMode";
	public static final String LOBBY_MODE_EXTRA = "slotLobbyMode";
	public static final String BANNER_MODE_EXTRA = "slotBannerMode";

    /**
     * Static, so other code can read it without an instance. It is set true in onCreate and
     * onResume and false in onStop and onDestroy.
     */
    public static boolean activityVisible = false;

    /**
     * -1 means no pending bonus. A value above -1 starts a FreeSpinTimer when a free spin ends, if
     * the timer experiment is on.
     */
    public static int pendingBonusValue = -1;
	/**
	 * Above 1 it shows a bonus message and burst. Below 0 it hides the paytable button during free
	 * spins, lengthens the light animation and switches to the count-up win animation.
	 */
	public static int bonusMultiplier = 1;

    /**
     * The lever. setHandleStatus(true) locks it during a spin or while the paytable is open, and
     * false unlocks it.
     */
    SlotsSurfaceView handleSurface;
	
    /**
     * Symbol bitmaps in reel order. The positions must match the indexes stored in symbolIndexMap,
     * because reels are set up by index into this list.
     */
    private ArrayList<Bitmap> symbolBitmaps;
    private SlotGameStatus gameStatus;
	private FrameLayout ftuFrame;

	ImageView arrow1;
	ImageView arrow2;
	ImageView arrow3;

    private Button spinButton, payTableButton;
	private FrameLayout payTableBgFrame;
	private FrameLayout payTableFrame;
	private ImageView payTableImage;
	private ImageView payTableValuesImage;
	private ImageButton payTableCloseButton;

	private ImageButton playTwoButton;
	private ImageButton playThreeButton;
	private ImageButton playSixButton;
	private ImageButton buyMoreButton;
	
	TextView totalChipsText;	//Used for animating CHIP WON amount
	TextView totalWinningsTitle;
	private TextView goldText;
	private TextView maxWinningsText;
	/**
	 * The animation on element 2 is used in onLeverReleased to tell that a light animation is
	 * still running.
	 */
	ArrayList<ImageView> reelLightsOn;
	private ArrayList<ImageView> reelLightsOff;
	private ImageView borderImageOne;
	private ImageView freeBackground;
	private ImageView paidBackground;

    /**
     * The amounts decided in buyGold; goldPurchaseAmount becomes the activity result in table mode
     * or the lobby's goldPurchase extra.
     */
    private int goldAmountSetting;
	private int goldPurchaseAmount;
    /**
     * True when the last spin granted chips; set in setHasWinnings, read in showSpinResult,
     * cleared in resetTable.
     */
    private boolean lightsWon;
    /**
     * Cancelled and cleared in onPause, onStop and onDestroy, and replaced in onTournamentUpdated,
     * so only one runs at a time.
     */
    private FreeSpinTimer countdownTimer;

	/**
	 * Set from a free spin's multiplier only when bonusMultiplier is below 0; startWinAnimation
	 * turns it into a count-up argument.
	 */
	int freeSpinMultiplier;	

	/**
	 * Spin start time in milliseconds, used by startReelStops to shorten the stop delays when the
	 * server replies late.
	 */
	private long spinStartTime;
	private ImageView borderImageTwo;
	ViewAnimator greenBurstSwitcher;
	View burstRays;
	private TextView greenBurstText;
	private ImageView payTableBurstImage;
	private TextView payTableBurstText;

	/**
	 * Always three reels, indexed the same as serverCombo, reelLightsOn and the stop delays.
	 */
	private SpinSurfaceView reelSurfaces[] = new SpinSurfaceView[3];
	long arrowAnimDelay = 250;
	/**
	 * Maps server symbol codes to bitmap indexes, for example "B1" to 3.
	 */
	private HashMap<String, Integer> symbolIndexMap = new HashMap<String, Integer>();
	private boolean tableMode = false;
	private boolean lobbyMode = false;
	/**
	 * Set by a free spin so that the next paid spin logs an extra respin event, then cleared.
	 */
	private boolean respinFlag = false;
	private boolean bannerMode = false;

    /**
     * Stays 2 unless the saved setting is positive or updateSpinOptions forces a fixed cost.
     */
    private int goldPerSpin = PLAY_TWO_GOLD;
    /**
     * Replaced in updateSpinOptions by the experiment limit, which feeds the max-winnings
     * messages.
     */
    private int maxWinnings = 150;
	boolean freeSpinActive = false;
	/**
	 * Symbol codes from the last spin result, one per reel; stopReel reads the entry for its reel.
	 */
	private String serverCombo[] = new String[3];
	private int minGoldSetting = 0;

    /**
     * Running total of chips won by this activity instance, added to in onSpinResult.
     */
    private long totalWinnings = 0;
    long lastWinAmount = 0;
	private MessagePopupTextButtonView.ButtonListener popupButtonListener = new BuyMoreButtonListener(this);
	
    /**
     * The handle observer below uses handleSurface, which is only assigned in setupViews, so this
     * relies on super.onCreate having run setupViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		activityVisible = true;

        // set flag
        respinFlag = false;            

		final Intent intent = this.getIntent();
		tableMode = intent.getBooleanExtra(SlotsGameActivity.TABLE_MODE_EXTRA, false);
		lobbyMode = intent.getBooleanExtra(SlotsGameActivity.LOBBY_MODE_EXTRA, false);
		bannerMode = intent.getBooleanExtra(SlotsGameActivity.BANNER_MODE_EXTRA, false);
		// A saved value of 0 or less keeps the default of PLAY_TWO_GOLD.
		int nRet = Settings.getInstance(this.getApplicationContext()).getSlotsGoldPerSpin();
		if (nRet > 0)
		{
			goldPerSpin = nRet;
		}
		// Captured here so that onTournamentUpdated can tell when a free spin has just ended.
		freeSpinActive = Device.getInstance().getGameSession().isFreeSpin();
		if (AppLog.DEBUG_BUILD)
			AppLog.logDebug("SLOT","In SlotsGameActivity onCreate. isFreeSpin=" + freeSpinActive);

        //Center the main frame vertically on small low-density screens
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		if (metrics.densityDpi <= 160)
		{
			// Divides pixel width by dpi, so the result is the screen width in inches. For
			// example, 320 px at 160 dpi gives 2.0 and the frame is centered, while 540 px at 160
			// dpi gives 3.375 and nothing changes.
			float diagInches = (float) metrics.widthPixels / metrics.densityDpi;
			if (diagInches <= 3.0)
			{
		        FrameLayout mainFrame = (FrameLayout) this.findViewById(R.id.Slots_MainFrame);

		        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			    params.addRule(RelativeLayout.CENTER_VERTICAL);
		        mainFrame.setLayoutParams(params);
			}
		}
			
        ViewTreeObserver observer = handleSurface.getViewTreeObserver();
        // The layout listener is attached here because the lever's size is only known after
        // layout.
        observer.addOnGlobalLayoutListener(new BaseLeverLayoutListener(this));
	}

	/**
	 * Decodes one symbol and records its code. Calls must pass indexes 0, 1, 2 and so on in call
	 * order, so that the index stored in the map equals the bitmap's position in the list.
	 */
	private void addSymbol(int resourceId, String symbol, int index) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Purgeable, input-shareable decoding lets older platforms release and redecode the pixel
        // data under memory pressure.
        options.inPurgeable = true;
        options.inInputShareable = true;
		symbolBitmaps.add(BitmapFactory.decodeResource(this.getResources(), resourceId, options));
		symbolIndexMap.put(symbol, index);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

		// Rebuilt on every start because onStop recycles the previous bitmaps.
		this.symbolBitmaps = new ArrayList<Bitmap>();

		// These are the symbol Bitmaps that will be used in the game, in reel order
		// The key is the symbol code used in the server's spin combos
		this.addSymbol(R.drawable.ps_reel_icon_cherrys, "R", 0);
		this.addSymbol(R.drawable.ps_reel_icon_7, "7", 1);
		this.addSymbol(R.drawable.ps_reel_icon_club, "C", 2);
		this.addSymbol(R.drawable.ps_reel_icon_bar1, "B1", 3);
		this.addSymbol(R.drawable.ps_reel_icon_bar2, "B2", 4);
		this.addSymbol(R.drawable.ps_reel_icon_bar3, "B3", 5);
        this.addSymbol(R.drawable.ps_reel_icon_dimond, "D", 6);
        this.addSymbol(R.drawable.ps_reel_icon_heart, "H", 7);
        this.addSymbol(R.drawable.ps_reel_icon_horseshoe, "U", 8);
        this.addSymbol(R.drawable.ps_reel_icon_spade, "S", 9);
        this.addSymbol(R.drawable.ps_reel_icon_meldelix, "Z", 10);
		
		// gameStatus becomes NEW, so every reel shows random symbols.
		this.resetGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        activityVisible = false;
        // Stops any pending free-spin countdown so it does not fire after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
	}

	@Override
	protected void setupViews() {
		super.setupViews();
        // The reels, lights and text views looked up here are used without null checks in most
        // methods, so the layout must contain all of them.
        this.reelSurfaces[0] = (SpinSurfaceView) this.findViewById(R.id.Slots_ReelSurface1);
        this.reelSurfaces[1] = (SpinSurfaceView) this.findViewById(R.id.Slots_ReelSurface2);
        this.reelSurfaces[2] = (SpinSurfaceView) this.findViewById(R.id.Slots_ReelSurface3);
        this.handleSurface = (SlotsSurfaceView) this.findViewById(R.id.Slots_HandleBarSurface);
        this.ftuFrame = (FrameLayout) this.findViewById(R.id.Slots_FTU_Frame);
        this.arrow1 = (ImageView) this.findViewById(R.id.Slots_PullImage_Arrow_1);
        this.arrow2 = (ImageView) this.findViewById(R.id.Slots_PullImage_Arrow_2);
        this.arrow3 = (ImageView) this.findViewById(R.id.Slots_PullImage_Arrow_3);
        this.spinButton = (Button) this.findViewById(R.id.SlotSpin_Button);
        this.payTableButton = (Button) this.findViewById(R.id.PayTable_Button);
		this.payTableBgFrame = (FrameLayout) this.findViewById(R.id.Slots_PayTable_bg_Frame);
		this.payTableFrame = (FrameLayout) this.findViewById(R.id.Slots_PayTable_Frame);
		this.payTableImage = (ImageView) this.findViewById(R.id.Slots_PayTable_Image);
		this.payTableValuesImage = (ImageView) this.findViewById(R.id.Slots_PayTable_Image_values);
		this.payTableCloseButton = (ImageButton) this.findViewById(R.id.PayTable_CloseButton);

		this.playTwoButton = (ImageButton) this.findViewById(R.id.playWithTwoButton);
		this.playThreeButton = (ImageButton) this.findViewById(R.id.playWithThreeButton);
		this.playSixButton = (ImageButton) this.findViewById(R.id.playWithSixButton);
		
		this.buyMoreButton = (ImageButton) this.findViewById(R.id.BuyMore_Button);
        this.totalChipsText = (TextView) this.findViewById(R.id.Slots_TotalChips_Text);
        this.totalWinningsTitle = (TextView) this.findViewById(R.id.Slots_TotalWinnings_Title);
		this.goldText = (TextView) this.findViewById(R.id.Slots_Gold_Text);
        this.maxWinningsText = (TextView) this.findViewById(R.id.Slots_MaxWinnings_Text);
        this.freeBackground = (ImageView) this.findViewById(R.id.Slots_BackgroundFree);
        this.paidBackground = (ImageView) this.findViewById(R.id.Slots_BackgroundPaid);

        this.reelLightsOn = new ArrayList<ImageView>(3);
		this.reelLightsOn.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_One_On));
		this.reelLightsOn.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_Two_On));
		this.reelLightsOn.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_Three_On));
        this.reelLightsOff = new ArrayList<ImageView>(3);
		this.reelLightsOff.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_One_Off));
		this.reelLightsOff.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_Two_Off));
		this.reelLightsOff.add((ImageView) this.findViewById(R.id.Slots_Reel_Light_Three_Off));
		this.borderImageOne = (ImageView) this.findViewById(R.id.Slots_AnimatedBorderImage_One);
		this.borderImageTwo = (ImageView) this.findViewById(R.id.Slots_AnimatedBorderImage_Two);
		
    	this.greenBurstText = (TextView) this.findViewById(R.id.Slots_GreenBurstText);
    	this.greenBurstSwitcher = (ViewAnimator) this.findViewById(R.id.Slots_GreenBurstImage);
    	this.burstRays = this.findViewById(R.id.Slots_BurstRays);
		this.payTableBurstText = (TextView) this.findViewById(R.id.Slots_PayTable_GreenBurstText);
		this.payTableBurstImage = (ImageView) this.findViewById(R.id.Slots_PayTable_GreenBurstImage);

		}
    
    @Override
    protected void onPause() 
    {
        super.onPause();
        
        // Silences the game and stops the spin loop first, then halts each reel's drawing thread.
        SoundManager.setEnabled(false);
        SoundManager.stopSound(R.raw.reel_spin_loop);

        for (SpinSurfaceView reelSurface : reelSurfaces) {
            if (reelSurface != null)
                reelSurface.stopThread();
        }
        if (handleSurface != null)
        	this.handleSurface.setFtu(false);
    	// Unregisters from table updates; onResume registers again in table mode.
    	LivePokerGameContext.getInstance().setSlotsListener(null);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
        activityVisible = false;
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // If no reel is spinning, the activity finishes rather than later showing results or
        // alerts.
        if (!this.isAnyReelSpinning()) {
            //If not currently spinning, don't continue showing any results or alerts.
            finish();
        }

        // Recycles the bitmaps that onStart decoded. Whenever they exist the activity is finished
        // here, whether or not a reel is spinning.
        if (this.symbolBitmaps != null)
		{
			for (Bitmap icon : this.symbolBitmaps) 
        	{
				if(icon != null)
				{
					icon.recycle();
				}
	        }
			finish();
		}
	}
	
	@Override
    protected void onResume() 
    {
		super.onResume();
		// The default result is OK; buyGold in table mode replaces it with the purchase amount.
		this.setResult(Activity.RESULT_OK);
        SoundManager.setEnabled(true);

        // Resets the status without touching the reels, which keep whatever they show.
        gameStatus = SlotGameStatus.NEW;
		this.updateSpinOptions();
		
		this.onTournamentUpdated();
		this.totalChipsText.setText(PokerUtil.formatWholeNumber(this.totalWinnings, false));
		this.totalWinningsTitle.setText(this.getResources().getString(R.string.Slots_total_winnings));
        LivePokerService pokerService = Device.getInstance().getPokerService();
        LoginInfo loginInfo = pokerService == null ? null : pokerService.getGameInfo();
        if (loginInfo != null)
        	this.goldText.setText(Long.toString(loginInfo.getTimeout()));

		activityVisible = true;
		
		if (this.tableMode)
			LivePokerGameContext.getInstance().setSlotsListener(new WeakReference<SlotsTableActionListener>(this));
	}

	/**
	 * Chooses between the three selectable bets and a fixed cost from the experiment's betting
	 * mode, and updates the matching views.
	 */
	private void updateSpinOptions() 
	{
		int nSpinMode = ExperimentManager.getInstance().getSlotsBettingGold();
		TextView spinText = (TextView) this.findViewById(R.id.Slots_SpinOptions_Text);
		ImageView spinBG = (ImageView) this.findViewById(R.id.Slots_SpinOptions_Background);		
		FrameLayout spinSetPlayTwo = (FrameLayout) this.findViewById(R.id.Slots_SpinOptions_Frame_PlayTwo);
		FrameLayout spinSetPlayThree = (FrameLayout) this.findViewById(R.id.Slots_SpinOptions_Frame_PlayThree);
		FrameLayout spinSetPlaySix = (FrameLayout) this.findViewById(R.id.Slots_SpinOptions_Frame_PlaySix);
		TextView goldPerSpinText = (TextView) this.findViewById(R.id.Slots_SpinOptions_GoldPerSpin);
		TextView goldPayoutText = (TextView) this.findViewById(R.id.Slots_SpinOptions_GoldPayout);
		ImageView goldIcon = (ImageView) this.findViewById(R.id.Slots_SpinOptions_IconGold);

		this.maxWinnings = ExperimentManager.getInstance().getSlotsBettingGoldLimit();

		// Modes up to 3 show the three bet buttons and select the one that equals goldPerSpin. A
		// goldPerSpin that matches no constant leaves the selection unchanged.
		if(nSpinMode <= 3)
		{
			spinText.setText(this.getResources().getString(R.string.Slots_spin_option));
			spinBG.setImageResource(R.drawable.ps_spinoptions_bg);
			spinSetPlayTwo.setVisibility(View.VISIBLE);
			spinSetPlayThree.setVisibility(View.VISIBLE);
			spinSetPlaySix.setVisibility(View.VISIBLE);
			goldPerSpinText.setVisibility(View.INVISIBLE);
			goldPayoutText.setVisibility(View.INVISIBLE);
			goldIcon.setVisibility(View.INVISIBLE);

			switch(this.goldPerSpin)
			{
				case SlotsGameActivity.PLAY_TWO_GOLD:
					playTwoButton.setSelected(true);
					playThreeButton.setSelected(false);
					playSixButton.setSelected(false);
					break;
				case SlotsGameActivity.PLAY_THREE_GOLD:
					playTwoButton.setSelected(false);
					playThreeButton.setSelected(true);
					playSixButton.setSelected(false);
					break;
				case SlotsGameActivity.PLAY_SIX_GOLD:
					playTwoButton.setSelected(false);
					playThreeButton.setSelected(false);
					playSixButton.setSelected(true);
					break;
			}
		}
		else
		{
			spinText.setText(this.getResources().getString(R.string.Slots_Spin_Cost));
			spinBG.setImageResource(R.drawable.ps_costwindow_bg);
			spinSetPlayTwo.setVisibility(View.INVISIBLE);
			spinSetPlayThree.setVisibility(View.INVISIBLE);
			spinSetPlaySix.setVisibility(View.INVISIBLE);
			goldPerSpinText.setVisibility(View.VISIBLE);
			goldPayoutText.setVisibility(View.VISIBLE);
			goldIcon.setVisibility(View.VISIBLE);

			// Fixed cost: 4 charges 2 gold, 5 charges 3, and any other value above 3 charges 6.
			// For example, mode 5 sets goldPerSpin to 3 and the burst text to 75X. The choice is
			// not saved to Settings.
			switch(nSpinMode)
			{
				case 4:
					this.setGoldPerSpin(SlotsGameActivity.PLAY_TWO_GOLD);
					break;
				case 5:
					this.setGoldPerSpin(SlotsGameActivity.PLAY_THREE_GOLD);
					break;
				default:
					this.setGoldPerSpin(SlotsGameActivity.PLAY_SIX_GOLD);
					break;
			}
			
			goldPerSpinText.setText(this.getResources().getString(R.string.Slots_Gold_Per_Spin, Integer.toString(goldPerSpin)));
			goldPayoutText.setText(this.getResources().getString(R.string.Slots_maxWinnings_title, this.maxWinnings));
		}
	}

	/**
	 * Hides the green multiplier burst and its text.
	 */
	public void onLobbyLeft()
	{
    	this.greenBurstSwitcher.setVisibility(View.INVISIBLE);
    	this.greenBurstText.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Values of 0 or less leave the burst hidden.
	 */
	public void showBurstMultiplier(int value)
	{
		if (value > 0)
		{
	    	this.greenBurstSwitcher.setVisibility(View.VISIBLE);
	    	this.greenBurstText.setVisibility(View.VISIBLE);
	    	this.greenBurstText.setText(value + "X");
		}
	}
	
	/**
	 * Rebuilds the free or paid look from the game session's free-spin flag. Comparing it with the
	 * previous flag detects a free spin that has just ended.
	 */
	public void onTournamentUpdated() 
	{
		FrameLayout spinSetFrame = (FrameLayout) this.findViewById(R.id.Slots_SpinOptionsFrame);
		Boolean wasFreeSpin = freeSpinActive;
		this.onLobbyLeft();
		// The spin button starts hidden and is only shown for free spins in the spin-button
		// variant.
		this.spinButton.setVisibility(View.GONE);
		
		freeSpinActive = Device.getInstance().getGameSession().isFreeSpin();
        if (freeSpinActive)
        {
    		freeBackground.setVisibility(View.VISIBLE);
    		paidBackground.setVisibility(View.GONE);
    		if (bonusMultiplier > 1)
            {
                this.showMessage(getString(R.string.Slots_FreeSpin_Bonus, bonusMultiplier), true, true);        //Don't fade out message for the FreeSpin
				this.showBurstMultiplier(bonusMultiplier);
            }
            else
                this.showMessage(getString(R.string.Slots_FreeSpin), true, true);        //Don't fade out message for the FreeSpin
			if (ExperimentManager.getInstance().isLbSpinButtonVariant())
			{
				this.payTableButton.setVisibility(View.GONE);
				this.spinButton.setVisibility(View.VISIBLE);
				this.spinButton.setEnabled(true);
			}
			else
				this.payTableButton.setVisibility(bonusMultiplier < 0 ? View.GONE : View.VISIBLE);
			spinSetFrame.setVisibility(View.GONE);
        }
        else
        {
			freeBackground.setVisibility(View.GONE);
			paidBackground.setVisibility(View.VISIBLE);
            // The previous flag was set and the current one is clear, so the free spin just ended.
            // A pending bonus starts a fresh countdown after any old one is cancelled; otherwise a
            // come-back message is shown.
            if (wasFreeSpin)						//Free Spin Ended
			{
				if (ExperimentManager.getInstance().isLbTimerEnabled() && pendingBonusValue > -1)
				{
					if (this.countdownTimer != null)
					{
						this.countdownTimer.cancel();
		                this.countdownTimer = null;
					}
	                this.countdownTimer = new FreeSpinTimer(new WeakReference<>(this), pendingBonusValue);
	                this.countdownTimer.start();
				}
				else
				{
					this.showMessage(getString(R.string.Slots_CombeBackTomorrow), false, false);
				}
			}
            else	//Normal Spin
            	this.showMessage(getString(R.string.Slots_maxWinnings_header, this.maxWinnings), false, false);
			spinSetFrame.setVisibility(View.VISIBLE);
			this.payTableButton.setVisibility(View.VISIBLE);
		}
	}

    //Start a new game with randomized reels
    private void resetGame() 
    {
		gameStatus = SlotGameStatus.NEW;
        // In NEW status the symbol and reel index are ignored and all reels are randomized.
        this.handleReelStop("", 0);
	}

    /**
     * Reset the table after spin has ended.
     */
    final void resetTable()
    {
        this.onTournamentUpdated();

		this.totalWinningsTitle.setText(this.getResources().getString(R.string.Slots_total_winnings));
		this.totalChipsText.setText(PokerUtil.formatWholeNumber(this.totalWinnings, false));
		LivePokerService pokerService = Device.getInstance().getPokerService();
        LoginInfo loginInfo = pokerService == null ? null : pokerService.getGameInfo();
        if (loginInfo != null)
        	this.goldText.setText(Long.toString(loginInfo.getTimeout()));
		
        this.lightsWon = false;
		this.hideReelLights();
		// Clearing the animations makes the third light's animation null, which onLeverReleased
		// needs before it allows the next spin.
		this.reelLightsOn.get(0).setAnimation(null);
		this.reelLightsOn.get(1).setAnimation(null);
		this.reelLightsOn.get(2).setAnimation(null);

    	if (this.burstRays != null)
    	{
    		this.burstRays.clearAnimation();
    		this.burstRays.setVisibility(View.INVISIBLE);
    	}
    }

    /**
     * Shows the text even when no border is requested; the border runs forever when infiniteBorder
     * is set, otherwise for a fixed count.
     */
    public void showMessage(String message, boolean showBorder, boolean infiniteBorder)
    {
    	if (this.maxWinningsText != null)
	    {
        	this.maxWinningsText.setText(message);
			if (showBorder)
				this.startBorderAnimation(infiniteBorder);
	    }
    }
    
    //Set each reel to display a random symbol
    private void randomizeReels() {
        Random random = new Random();
    	int max = this.symbolBitmaps.size();
		
		for (SpinSurfaceView reelSurface : this.reelSurfaces) 
		{
		    this.setupReel(reelSurface, random.nextInt(max - 1));
		}
	}
    
    /**
     * An unknown code, including the empty string, leaves the reel untouched. A known code sets up
     * the reel at the index just before it; for example, "7" (index 1) uses stop index 0.
     */
    private void stopReelOnSymbol(String symbol, int reelIndex)
    {
    	if (this.symbolIndexMap.containsKey(symbol))
    	{
    	    int currentIndex = this.symbolIndexMap.get(symbol);
    		this.setupReel(this.reelSurfaces[reelIndex], this.previousSymbolIndex(currentIndex));
    	}
    }
    
    /**
     * Steps back one index and wraps around; index 0 becomes size - 1, which is 10 with 11
     * symbols.
     */
    private int previousSymbolIndex(int current)
    {
        current -= 1;
        if (current < 0)
        	current = this.symbolBitmaps.size() - 1;
        
        return current;
    }
    
    //Handle reel stopping by adjusting to alignment with display window and updating values as needed
    private void handleReelStop(String symbol, int reelIndex) 
    {
    	switch (gameStatus) {
        case NEW:
            this.startBorderAnimation(true);
        	randomizeReels();
        	break;
        case WON:
        	stopReelOnSymbol(symbol, reelIndex);
            break;
    	}
    }

    //Setup an existing reel using the specified symbol bitmaps ArrayList
    private void setupReel(SpinSurfaceView reelSurface, Integer stopIndex)
    {
    	if (reelSurface != null)
    	{
    		reelSurface.setVisibility(View.VISIBLE);
    		reelSurface.setThreadDelay(spinTickCount);
    		reelSurface.setup(stopIndex, this.symbolBitmaps);
    		reelSurface.setSymbolsXYPos();
    		reelSurface.setSpinnngState(false);
    		if (!this.isAnyReelSpinning())
    			this.handleSurface.setHandleStatus(false);	//Signal we are ready
    		reelSurface.startThread();
    	}
    }
    
    /**
     * Staggers three copies of the arrow animation. The first starts after 250 ms, the second half
     * a duration later and the third one full duration later; with a 600 ms animation they start
     * at 250, 550 and 850 ms.
     */
    final void startArrowAnimation()
    {
        AnimationSet animationLightsOne = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.arrow_anim);
        AnimationSet animationLightsTwo = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.arrow_anim);
        AnimationSet animationLightsThree = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.arrow_anim);
        
        animationLightsOne.setFillAfter(true);
        animationLightsOne.setStartTime(AnimationUtils.currentAnimationTimeMillis() + arrowAnimDelay);

        animationLightsTwo.setFillAfter(true);
        animationLightsTwo.setStartTime(AnimationUtils.currentAnimationTimeMillis() + arrowAnimDelay + animationLightsOne.getDuration() / 2);

        animationLightsThree.setFillAfter(true);
        animationLightsThree.setStartTime(AnimationUtils.currentAnimationTimeMillis() + arrowAnimDelay + animationLightsOne.getDuration());

        this.ftuFrame.setVisibility(View.VISIBLE);
        this.ftuFrame.bringToFront();
        this.arrow1.setAnimation(animationLightsOne);
        this.arrow2.setAnimation(animationLightsTwo);
        this.arrow3.setAnimation(animationLightsThree);
		
        //Listen on the last arrow, which starts last
        Animation.AnimationListener lightListener = new ReelLightAnimationListener(this, animationLightsOne, animationLightsTwo, animationLightsThree);
        animationLightsThree.setAnimationListener(lightListener);
    }
	        
    /**
     * Clears any earlier border animation, then runs two copies with the second starting one
     * duration after the first. A count of 7 repeats gives 8 runs.
     */
    private void startBorderAnimation(boolean indefiniteAnim)
    {
    	this.borderImageOne.setAnimation(null);
		this.borderImageTwo.setAnimation(null);
		
		Animation animBorderOne = AnimationUtils.loadAnimation(this, R.anim.border_anim);
		Animation animBorderTwo = AnimationUtils.loadAnimation(this, R.anim.border_anim);

		if (indefiniteAnim)
		{
			animBorderOne.setRepeatCount(Animation.INFINITE);
			animBorderTwo.setRepeatCount(Animation.INFINITE);
		}
		else
		{
			animBorderOne.setRepeatCount(7);
			animBorderTwo.setRepeatCount(7);
		}
		
		this.borderImageOne.setVisibility(View.VISIBLE);
		this.borderImageTwo.setVisibility(View.VISIBLE);

		animBorderOne.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        this.borderImageOne.setAnimation(animBorderOne);

		animBorderTwo.setStartTime(AnimationUtils.currentAnimationTimeMillis() + animBorderOne.getDuration());
        this.borderImageTwo.setAnimation(animBorderTwo);
    }
            
    /**
     * Removes both border animations and hides the images.
     */
    final void stopBorderAnimation()
    {
    	this.borderImageOne.setAnimation(null);
		this.borderImageTwo.setAnimation(null);
		
		this.borderImageOne.setVisibility(View.INVISIBLE);
		this.borderImageTwo.setVisibility(View.INVISIBLE);
	}

    //Kicks off the reel lights animation by activating the listener on the last light
	private void startLightsAnimation()
    {
    	int numRepeat = 11;
		if (freeSpinActive && bonusMultiplier < 0)
			numRepeat = 33;
    		
        Animation animationLightsOne = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        Animation animationLightsTwo = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        Animation animationLightsThree = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        animationLightsOne.setRepeatCount(numRepeat);
        animationLightsTwo.setRepeatCount(numRepeat);
        animationLightsThree.setRepeatCount(numRepeat);
        animationLightsOne.setDuration(100);
        animationLightsTwo.setDuration(100);
        animationLightsThree.setDuration(100);
        
        this.reelLightsOn.get(0).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(0).startAnimation(animationLightsOne);
        
        this.reelLightsOn.get(1).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(1).startAnimation(animationLightsTwo);

        this.reelLightsOn.get(2).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(2).startAnimation(animationLightsThree);
        
        Animation.AnimationListener lightListener = new LightsAnimationEndListener(this);
        
        //We only need to fire this event for one of the animations. Whichever finishes last.
        animationLightsThree.setAnimationListener(lightListener);
    }
        	
	//Play the animation for total winnings adding winnings
	private void startWinAnimation()
	{
		this.totalWinningsTitle.setText(this.getResources().getString(R.string.Slots_Current_Win));
        Animation antonymAnimation = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        antonymAnimation.setDuration(150);
        
		if (freeSpinActive && bonusMultiplier < 0)
		{
	        // Count-up path: the first argument shrinks by 2 for each multiplier step; for
	        // example, multiplier 10 gives 100, with a 10000 ms span.
	        new WinCountUpTimer(this, 120 - freeSpinMultiplier * 2, 10000L, antonymAnimation).start();
		}
        else
        {
        	// 6 repeats of a 150 ms flash show the "+ amount" text 7 times.
        	antonymAnimation.setRepeatCount(6);
        	this.totalChipsText.setText("+ " +  PokerUtil.formatWholeNumber(lastWinAmount, false));
        	this.totalChipsText.startAnimation(antonymAnimation);
        }
    }
    
    /**
     * Runs a short chase: each light flashes twice for 75 ms, starting 75 ms after the one before.
     */
    private void startStandardLights()
    {
    	AppLog.logDebug("ScreenActivity", "Start lightsAnimationStandard");

        Animation animationLightsOne = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        Animation animationLightsTwo = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        Animation animationLightsThree = AnimationUtils.loadAnimation(this, R.anim.light_anim);
        animationLightsOne.setRepeatCount(1);
        animationLightsTwo.setRepeatCount(1);
        animationLightsThree.setRepeatCount(1);
        animationLightsOne.setDuration(75);
        animationLightsTwo.setDuration(75);
        animationLightsThree.setDuration(75);
        animationLightsOne.setStartTime(AnimationUtils.currentAnimationTimeMillis());
        animationLightsTwo.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 75);
        animationLightsThree.setStartTime(AnimationUtils.currentAnimationTimeMillis() + 150);
                
        this.reelLightsOn.get(0).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(0).setAnimation(animationLightsOne);
        this.reelLightsOn.get(1).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(1).setAnimation(animationLightsTwo);
        this.reelLightsOn.get(2).setVisibility(View.VISIBLE);
        this.reelLightsOn.get(2).setAnimation(animationLightsThree);
        
  	  	Animation.AnimationListener lightListener = new LightChaseAnimationListener(this, 5);	//5 iterations
        
        //We only need to fire this event for one of the animations. Whichever finishes last.
        animationLightsThree.setAnimationListener(lightListener);
    }
    
    /**
     * Has the same effect as releasing the lever.
     */
    public void spinButtonOnClick(View v)
    {
    	this.onLeverReleased();
    }

	/**
	 * Shows the paytable only when no reel spins. The values image is chosen from a multiplier:
	 * the bonus multiplier during a free spin if positive (otherwise 1), or goldPerSpin times 25
	 * for paid spins.
	 */
	public void payTableOnClick(View v) 
	{
		if (!this.isAnyReelSpinning())
	    {
			int goldMultiplier = 1;
			if (freeSpinActive)
			{
				if (bonusMultiplier > 0)
					goldMultiplier = bonusMultiplier;
			}
			else
				goldMultiplier = this.goldPerSpin * PAYTABLE_MULTIPLIER;
    		
			if (payTableFrame != null) payTableFrame.setVisibility(View.VISIBLE);
			if (payTableBgFrame != null) payTableBgFrame.setVisibility(View.VISIBLE);
			if (payTableImage != null)
			{
				payTableImage.setVisibility(View.VISIBLE);
	    		if (freeSpinActive)
	    			payTableImage.setImageResource(R.drawable.slots_paytable_blank_red);
	    		else
	    			payTableImage.setImageResource(R.drawable.slots_paytable_blank);
			}
			if (payTableValuesImage != null) 
			{
				int valuesImage = R.drawable.slots_paytable1mil;
		    	payTableValuesImage.setVisibility(View.VISIBLE);
		    	// Multipliers 10, 50, 75 and 150 have their own images, and any other value keeps
		    	// the default. For example, a paid 3-gold spin gives 75 and a free spin with no
		    	// bonus gives 1.
		    	switch (goldMultiplier)
		    	{
		    	case 10:
		    		valuesImage = R.drawable.slots_paytable10mil;
		    		break;
		    	case 50:
		    		valuesImage = R.drawable.slots_paytable50mil;
		    		break;
		    	case 75:
		    		valuesImage = R.drawable.slots_paytable75mil;
		    		break;
		    	case 150:
		    		valuesImage = R.drawable.slots_paytable150mil;
		    		break;
		    	}
		    	payTableValuesImage.setImageResource(valuesImage);
			}

    		if (freeSpinActive)
    		{
    			if (goldMultiplier > 1)
    			{
    		    	if (payTableBurstImage != null)
    		    	{
    		    		payTableBurstImage.setVisibility(View.VISIBLE);
    			    	if (payTableBurstText != null)
    			    	{
    			    		payTableBurstText.setVisibility(View.VISIBLE);
    			    		payTableBurstText.setText(goldMultiplier + "X");
    			    	}
    		    	}
    			}
    		}
	    	if (payTableCloseButton != null) 
	    	{
	    		payTableCloseButton.setVisibility(View.VISIBLE);
	    		// A new close listener is set each time the paytable opens.
	    		payTableCloseButton.setOnClickListener(new PayTableCloseListener(this));
	    	}
			if (ftuFrame != null) 
				ftuFrame.setVisibility(View.INVISIBLE);    	

			//Disable tapping on the lever and the buttons while the payTable is showing
			this.handleSurface.setHandleStatus(true);
			this.buyMoreButton.setClickable(false);
			this.playSixButton.setClickable(false);
			this.playThreeButton.setClickable(false);
			this.playTwoButton.setClickable(false);
		}
	}
	
	public void closePayTableOnClick(View v)
	{
    	// The first-use hint comes back only while the first-use setting is still on.
    	if (Settings.getInstance(this.getApplicationContext()).isSlotsFtu())
    		if (ftuFrame != null) 
  			ftuFrame.setVisibility(View.VISIBLE);    	
		// Only the frame is null-checked; the other paytable views are assumed present when it is.
		if (payTableFrame != null) 
		{
			payTableFrame.setVisibility(View.GONE);
			payTableImage.setVisibility(View.GONE);
			payTableValuesImage.setVisibility(View.GONE);
			payTableCloseButton.setVisibility(View.GONE);
			payTableBgFrame.setVisibility(View.GONE);
			payTableBurstImage.setVisibility(View.GONE);
			payTableBurstText.setVisibility(View.GONE);
		}
		//Re-enable tapping on the lever and the buttons
		this.handleSurface.setHandleStatus(false);
		this.buyMoreButton.setClickable(true);
		this.playSixButton.setClickable(true);
		this.playThreeButton.setClickable(true);
		this.playTwoButton.setClickable(true);
	}
	
	@Override
	public void backButtonOnClick(View v)
	{
		// Back is ignored while any reel spins. Otherwise an open paytable is closed before the
		// normal back action.
		if (!this.isAnyReelSpinning())
		{
			if (payTableFrame != null & payTableFrame.isShown())	//Close the payTable first
				closePayTableOnClick(null);
		    else
		    	super.backButtonOnClick(v);
		}
	}

	//True if there is enough gold for the current spin selection
	private boolean checkGold()
	{
		boolean enoughGold = true;

		if (!freeSpinActive)
		{
	        LivePokerService pokerService = Device.getInstance().getPokerService();
	        LoginInfo loginInfo = pokerService == null ? null : pokerService.getGameInfo();
	        if ((loginInfo != null) && (loginInfo.getTimeout() - this.goldPerSpin) < 0)
	        {
				this.buyGold();
				ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_paid", "spin", null, null, "out_of_gold", null, "count");		
				enoughGold = false;
	        }
		}
		return enoughGold;
	}
	
	/**
	 * Ignored during a spin. Saves the bet in Settings so that onCreate restores it next time,
	 * then applies it.
	 */
	public void playTwoGoldOnClick(View v)
	{
		if (!this.isAnyReelSpinning())
	    {
			this.playTwoButton.setSelected(true);
			this.playThreeButton.setSelected(false);
			this.playSixButton.setSelected(false);

			Settings.getInstance(this.getApplicationContext()).setSlotsGoldPerSpin(SlotsGameActivity.PLAY_TWO_GOLD);
			this.setGoldPerSpin(SlotsGameActivity.PLAY_TWO_GOLD);
		}
	}
	
	public void playThreeGoldOnClick(View v)
	{
		if (!this.isAnyReelSpinning())
	    {
			this.playTwoButton.setSelected(false);
			this.playThreeButton.setSelected(true);
			this.playSixButton.setSelected(false);

			Settings.getInstance(this.getApplicationContext()).setSlotsGoldPerSpin(SlotsGameActivity.PLAY_THREE_GOLD);
			this.setGoldPerSpin(SlotsGameActivity.PLAY_THREE_GOLD);
		}
	}
	
	public void playSixGoldOnClick(View v)
	{
		if (!this.isAnyReelSpinning())
	    {
			this.playTwoButton.setSelected(false);
			this.playThreeButton.setSelected(false);
			this.playSixButton.setSelected(true);

			Settings.getInstance(this.getApplicationContext()).setSlotsGoldPerSpin(SlotsGameActivity.PLAY_SIX_GOLD);
			this.setGoldPerSpin(SlotsGameActivity.PLAY_SIX_GOLD);
		}
	}
	
	/**
	 * Ignored while a reel is spinning.
	 */
	public void buyMoreOnClick(View v)
	{
		if (!this.isAnyReelSpinning())
	    {
	        this.buyGold();
	    }
	}

	/** Make the rules determination and present the user with the right set of lobby options */
	private void buyGold()
	{
		IabHelper.setTrackingPhylum(ZTrackEnums.Phylum.SLOTS);
        if (this.tableMode)
        {
            this.goldAmountSetting = ExperimentManager.getInstance().getSlotsDirectPurchaseDefault();
            this.goldPurchaseAmount = this.goldAmountSetting;
            this.setResult(this.goldPurchaseAmount);
            finish();
			ZTracker.getInstance()
			 .trackEvent("game_action", "1", "lucky_bonus_in_game", "forced_return", null, null, null, null, "count");		
        }
        else
        {
            this.minGoldSetting = ExperimentManager.getInstance().getSlotsDirectPurchaseOverride();		//Minimum Amount To Purchase
            if (this.minGoldSetting <= 1)
                this.goldPurchaseAmount = ExperimentManager.getInstance().getSlotsDirectPurchaseDefault();
            else
            	this.goldPurchaseAmount = minGoldSetting;

            if (goldPurchaseAmount < 10)	//Show Gold options Lobby
            {
            	this.openLobbyForGold();
            }
            else
            {
            	this.openLobbyForChips();
            }
        }
	}
    
    /**
     * Clears activities above the lobby and finishes this one, so back does not return to the
     * slots.
     */
    private void openLobbyForChips()
    {
    	Intent intent = new Intent(this.getApplicationContext(), LobbyActivity.class);
    	intent.putExtra("showBuyChips", true);
		intent.putExtra("zTrackSource", "slots");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	this.startActivity(intent);
    	finish();
    }

    //Show Gold Purchase Options 
    private void openLobbyForGold()
    {
    	Intent intent = new Intent(this.getApplicationContext(), LobbyActivity.class);
    	intent.putExtra("goldPurchase", this.goldPurchaseAmount);
		intent.putExtra("zTrackSource", "slots");
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	this.startActivity(intent);
    	finish();
		ZTracker.getInstance()
		 .trackEvent("game_action", "1", "lucky_bonus_in_game", "forced_return", null, null, null, null, "count");		
    } 
    
    /**
     * Also updates the burst label; for example, 6 shows "150X".
     */
    private	void setGoldPerSpin(int value)
    {
		this.goldPerSpin = value;
		this.greenBurstText.setText(this.goldPerSpin * PAYTABLE_MULTIPLIER + "X");
    }
	
	/**
	 * Checks each reel and stops at the first one that is spinning. Null reels count as not
	 * spinning.
	 */
	private boolean isAnyReelSpinning()
	{
		boolean isSpinning = false;
		if (this.reelSurfaces != null)
		{
			for (SpinSurfaceView reelSurface : this.reelSurfaces)
			{
				if (reelSurface != null)
				{
					if(reelSurface.isSpinning())
					{
						isSpinning = true;
	                    break;
					}
				}
			}
		}
		
		return isSpinning;
	}

	@Override
	protected int getLayoutResId() 
	{
		return R.layout.slots_gameview;
	}
	
	/**
	 * Runs on the first lever pull. It hides and saves away the first-use hint, and drops the
	 * arrow views after stopping their animations.
	 */
	@Override
	public void onLeverPulled() 
	{
		//Hide the pull hint for good
        this.ftuFrame.setVisibility(View.GONE);
        Settings.getInstance(getApplicationContext()).setSlotsFtu(false);
        
        Settings.getInstance(getApplicationContext()).save();
        
        this.arrow1.clearAnimation();
        this.arrow2.clearAnimation();
        this.arrow3.clearAnimation();
        this.arrow1 = null;
        this.arrow2 = null;
        this.arrow3 = null;
	}	
	
	/**
	 * Handles a spin request: logs it, checks gold, starts the reels and requests the spin from
	 * the server. The spin button is disabled and the lever locked before anything else, and every
	 * path that does not spin unlocks the lever again.
	 */
	@Override
	public void onLeverReleased() 
	{
		this.spinButton.setEnabled(false);

		this.handleSurface.setHandleStatus(true);
		// Tracking runs before the gold check, so a spin refused for lack of gold is still logged
		// as a spin.
		String goldSpent = Integer.toString(this.goldPerSpin);
		if (freeSpinActive)
		{
        	respinFlag = true;	//Flag the next paid spin as a respin
			ZTracker.getInstance()
				.trackEvent("game_action", "1", "lucky_bonus_free", "spin", null, null, null, null, "count");
		}
        else
		{
        	ZTracker.getInstance()
				.trackEvent("game_action", "1", "lucky_bonus_paid", "spin", goldSpent, null, null, null, "count");
			//zTrack respins
			if (respinFlag)
        	{
        		ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_paid", "spin", goldSpent, null, "respin", null, "count");
	        	respinFlag = false;	//Reset flag 
        	}
			//zTrack origin of first paid spin
			if(this.lobbyMode)
			{
				ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_paid", "spin", goldSpent, null, "lobbycard", null, "count");
				this.lobbyMode = false;	//Reset flag
			}
			if(this.bannerMode)
			{
				ZTracker.getInstance().trackEvent("game_action", "1", "lucky_bonus_paid", "spin", goldSpent, null, "toast", null, "count");
				this.bannerMode = false;
			}
		}

		if(!this.checkGold())
		{
			this.handleSurface.setHandleStatus(false);
			return;
		}
		//Only spin when no reel is spinning and the reel lights are not animating
		else if(!this.isAnyReelSpinning() && (this.reelLightsOn == null || this.reelLightsOn.get(2) == null || this.reelLightsOn.get(2).getAnimation() == null))
		{
			//Start reels spinning
			for (SpinSurfaceView reelSurface : this.reelSurfaces) 
			{
				if (reelSurface != null)
				{
					this.handleSurface.setHandleStatus(true);
					reelSurface.setSpinnngState(true);
			        reelSurface.startThread();
				}
			}

			// Recorded so that startReelStops can work out how long the server took.
			this.spinStartTime = System.currentTimeMillis();
			this.showMessage(getString(R.string.Slots_GoodLuck), true, true);

            SoundManager.playLooped(LivePokerApplication.getContext(), R.raw.reel_spin_loop, true);

            // Free spins use spinFree and paid spins send the bet. The outcome is applied in
            // onSpinResult.
            SlotsSpinActionController spinController =	new SlotsSpinActionController(this);
            if (freeSpinActive)
	        	 spinController.spinFree();
            else
            	spinController.spinPaid(goldPerSpin);

            if (AppLog.DEBUG_BUILD)
    			AppLog.logDebug("SLOT","In SlotsGameActivity onShouldSpin. serverCombo=" + serverCombo[0] + " " + serverCombo[1] + " " + serverCombo[2]);
		}
		else
		{
			this.handleSurface.setHandleStatus(false);
		}
	}
	
    /**
     * Stops every reel thread, marks the reels stopped, and ends the spin sound and border,
     * leaving the lever unlocked. onSpinFinished uses it to abort a spin.
     */
    public void onBlindsIncreased() 
    {
		for (int i=0; i<this.reelSurfaces.length; i++)
		{
		    if (this.reelSurfaces[i] != null)
		    {
			    this.reelSurfaces[i].stopThread();
			    this.reelSurfaces[i].setSpinnngState(false);
		    }
		}
        SoundManager.stopSound(R.raw.reel_spin_loop);
		this.stopBorderAnimation();
        
		this.handleSurface.setHandleStatus(false);
	}
	
    //Kicks off reel stop animation by starting a stop timer for each reel
	public void startReelStops() 
	{
		//Server spin data can come before client animation - set delay based on elapsed time
		int elapsedTime = Math.min(reelStopDelayMs, (int)(System.currentTimeMillis() - spinStartTime));

        int reelStopDelays[] = new int[] {reelStopDelayMs - elapsedTime, reelStopDelay2Ms - elapsedTime, reelStopDelay3Ms - elapsedTime};
	    CountDownTimer stopTimers[] = new CountDownTimer[3];

		// Must be set before the timers so that handleReelStop lands each reel on its server
		// symbol instead of randomizing.
		gameStatus = SlotGameStatus.WON;
	 	for (int i=0; i<this.reelSurfaces.length; i++)
		{    
			// The same value is passed as both the total and the tick interval, so each timer
			// ticks once before finishing; the timers are not kept.
			stopTimers[i] = new ReelStopTimer(this, reelStopDelays[i], reelStopDelays[i], i);
			stopTimers[i].start();
	    }

    	if (AppLog.DEBUG_BUILD)
			AppLog.logDebug("SLOT","In SlotsGameActivity onShouldStopSpin. serverCombo=" + serverCombo[0] + " " + serverCombo[1] + " " + serverCombo[2]);
	}

    /**
     * With winnings it plays the win lights (and, when lightsWon is set, logs the win and plays
     * the win sound) and the win count. Without winnings it resets the table at once. The lever is
     * unlocked either way.
     */
    final void showSpinResult()
    {
		if (lastWinAmount > 0)
		{
	        if (lightsWon)
	        {
	        	this.trackWin();

	            SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.slots_win);
	            this.startLightsAnimation();
	        }
	        else
	        {
	        	this.startStandardLights();
	        }
	        this.startWinAnimation();
		}
		else
			this.resetTable();
		this.handleSurface.setHandleStatus(false);	//Signal we are ready
    }

	/**
	 * Logs the win amount as the event value, separating free and paid spins.
	 */
	private void trackWin()
	{
		String winningsChips = Long.toString(this.lastWinAmount);
		
		if (freeSpinActive)
		{
			ZTracker.getInstance().trackEvent("game_action", winningsChips, "lucky_bonus_free", "spin", null, null, "won", null, "count");
		}
    	else 			
        {
    		ZTracker.getInstance().trackEvent("game_action", winningsChips, "lucky_bonus_paid", "spin", null, null, "won", null, "count");
        }
	}
	
    /**
     * Stops the reel's thread, lands it through handleReelStop using serverCombo for this reel,
     * and restarts the thread so the reel draws at its new position.
     */
    final void stopReel(int reelIndex)
    {
        if (this.reelSurfaces[reelIndex] != null)
        {
            this.reelSurfaces[reelIndex].stopThread();
            this.handleReelStop(serverCombo[reelIndex], reelIndex);
            this.reelSurfaces[reelIndex].startThread();
        }
    }
    
    /**
     * Applies a server result. A free result clears the session's free-spin flag and can set the
     * count-up multiplier. The win is added to the totals, the combo is copied, the stops are
     * scheduled and lightsWon is set.
     */
    @Override
    public void onSpinResult(SlotsSpinInfo spinInfo)
    {
    	if (spinInfo.isFree())
    	{
    		int multiplier = spinInfo.getActualMultiplier();
    		if (bonusMultiplier < 0 && multiplier > 0)
    		{
    			freeSpinMultiplier = multiplier;
    		}
    		ZTracker.getInstance().trackEvent("game_action", null, "lucky_bonus_free", "spin", "" + multiplier, null, "multiplier", null, "count");
    		Device.getInstance().getGameSession().setFreeSpin(false);
    	}
		lastWinAmount = spinInfo.getChipGranted();
		totalWinnings += this.lastWinAmount;
		// Balances are updated after any paid spin and after a winning free spin; a free spin with
		// no win changes nothing.
		if (lastWinAmount > 0 || !freeSpinActive)
			this.recordWinnings(spinInfo);
		// Expects at least three combo codes, one per reel, matching the keys in symbolIndexMap.
		serverCombo[0] = spinInfo.getCombos()[0];
		serverCombo[1] = spinInfo.getCombos()[1];
		serverCombo[2] = spinInfo.getCombos()[2];

		this.startReelStops();
		this.setHasWinnings(spinInfo.getChipGranted());        
    }

    /**
     * Only positive winnings turn on the win lights.
     */
    private void setHasWinnings(int winnings) 
    {
        lightsWon = winnings > 0;
	}
        
	/**
	 * Paid spins update both gold and chips; free spins update only chips, since they cost no
	 * gold.
	 */
	private void recordWinnings(SlotsSpinInfo info) {
        
		//Update the gold and chips in the loginInfo
		LivePokerService pokerService = Device.getInstance().getPokerService();
        LoginInfo loginInfo = pokerService == null ? null : pokerService.getGameInfo();
		if (loginInfo != null)
		{
			if (!freeSpinActive)
			{
				loginInfo.setTimeout(info.getTotalGold());    //TimeOut really means gold.
				loginInfo.setPoints(info.getTotalChip());
			}
			else
			{
			loginInfo.setPoints(info.getTotalChip());
			}
		}
	}

	/**
	 * Aborts the spin through onBlindsIncreased and shows an error toast.
	 */
	@Override
	public void onSpinFinished() 
	{
        this.onBlindsIncreased();

		Toast.makeText(LivePokerApplication.getContext(), "Slot Machine broke. Your fingers were too strong.", Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows the light for one reel when the list and that view exist.
	 */
	final void showReelLight(int reelIndex)
	{
    	if (this.reelLightsOn != null && this.reelLightsOn.get(reelIndex) != null)
			this.reelLightsOn.get(reelIndex).setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides every reel light; the off-state images are not changed.
	 */
	private void hideReelLights()
	{
		if (this.reelLightsOn != null)
		{
			for (ImageView light : this.reelLightsOn)
			{
				light.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Shows the return-to-table message with a border that ends after 8 runs.
	 */
	@Override
	public void onTableActionStart()
	{
		//Show Message
        this.showMessage(getString(R.string.Slots_ReturnToTable_Text), true, false);
	}

	/**
	 * Leaves for the table only when no reel is spinning; a spin in progress is allowed to finish.
	 */
	@Override
	public void onTableActionEnd() {
		if (!this.isAnyReelSpinning())
		{
			this.finish();
			ZTracker.getInstance()
			 .trackEvent("game_action", "1", "lucky_bonus_in_game", "forced_return", null, null, null, null, "count");		
		}
	}
}
