/*
 * Runs the one-on-one poker table screen. It reads both players and the game from its launch
 * intent and gets an OOOStatus from a controller or the intent. Controllers report back through
 * onStatusUpdated, which passes each status to updateUiWithStatus; OOOHelper turns it into UiStep
 * lists that executeUiOpSteps runs at once or posts to UiHandler. Every posted task goes into
 * pendingRunnables, so the next redraw or finishing the activity can cancel it. Clicks go through
 * onClick to executeAction, which sends the move with a fresh OOOGameActionController, and a
 * replay mode steps through ActionSteps with undo.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController.OOOAction;
import com.meldelix.livepoker.oneonone.controller.OOOGameStartController;
import com.meldelix.livepoker.oneonone.controller.OOOGameStatusController;
import com.meldelix.livepoker.oneonone.controller.OOONotificationListener;
import com.meldelix.livepoker.oneonone.data.GameStatusMessage;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatMessageView.ChatMessageType;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.FrameButton;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorViewOld;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * popupFrame, buyInView, needsRestart, showBuyInPopup and unbindViewDrawables are used here
 * without being declared in this class, so they are inherited. Every button and picture registers
 * this activity as its click listener, and onClick switches on the view id.
 */
public class OOOTableActivity extends OOOScreenActivity implements View.OnClickListener {
	private static final String LOG_TAG = "OOOTableActivity";
	/**
	 * Resource name pattern with two placeholders, handed only to the five board card views
	 * through setResourceFormat; the four hole card views are used as the layout gives them.
	 */
	private static final String CARD_IMAGE_FORMAT = "ooo_%s%s";
	private static final int CARDBACK_RES_ID = R.drawable.ooo_cardback;

	private static final long ANIMATION_DELAY_MS = 500;
	private static final int ANIMATION_REPEAT_COUNT = 2;
	/**
	 * When the opponent uid extra equals this marker and no game id is given, onCreate takes the
	 * status directly from the OOO_STATUS_KEY extra and contacts no controller.
	 */
	static final String RANDOM_OPPONENT_UID = "random";

	// Intent extras
	public static final String MY_UID_KEY = "my_uid";
	public static final String MY_NAME_KEY = "my_name";
	public static final String GAME_ID_KEY="game_id";
	public static final String THEIR_UID_KEY="their_uid";
	public static final String THEIR_NAME_KEY="their_name";
	public static final String MY_PIC_URL_KEY="my_pic_url";
	public static final String THEIR_PIC_URL_KEY="their_pic_url";
	/**
	 * Carries a serialized Friend; onCreate stores it so the rematch button can pass it to
	 * showBuyInPopup.
	 */
	public static final String ZFRIEND_KEY = "zfriend";
	/**
	 * Read only in the random-opponent branch of onCreate.
	 */
	public static final String OOO_STATUS_KEY = "ooo_status";
	/**
	 * Read with a default of -1, so a missing extra reaches OOOGameStartController.startGame as
	 * -1.
	 */
	public static final String BUY_IN_AMOUNT_KEY = "buy_in_amount";

	// UI elements
	private CardView flopCard1View ;
	private CardView flopCard2View ;
	private CardView flopCard3View ;
	private CardView turnCardView ;
	private CardView riverCardView ;
	private CardView myHoleCard1View ;
	private CardView myHoleCard2View ;
	private CardView theirHoleCard1View ;
	private CardView theirHoleCard2View ;

	TextView myChipsText ;
	private TextView theirChipsText;

	private TextView myActionText;
	private TextView theirActionText;
	TextView potText ;
	private TextView myNameText;
	private TextView theirNameText;
	ImageView winningBurstView;
	private Button nextGameButton;
	private FrameLayout raiseHolder;
	/**
	 * Null whenever no raise slider is on screen; onBlindsIncreased fills it and removeRaiseSlider
	 * clears it again.
	 */
	RaiseSelectorView raiseSelector;
	private View playerVsPanel;
	private TextView youLostLabel;
	private ImageView youWinImage;
	private ImageView chipIcon;
	private TextView practiceModeLabel;
	private Friend friend;
	TextView winningHandText;
	private FrameLayout theirChatBubbleLayout;
	private TextView theirChatBubbleText;

	private FrameLayout myChatBubbleLayout;
	private TextView myChatBubbleText;
	private TextView theirReplayChatText;
	private TextView myReplayChatText;
	private FrameLayout progressBarLayout;
	private ProgressBar progressBar;
	private FrameLayout tableRootLayout;
	// instance variables
	private ChatView chatView;
    private TextView replayPrevHandLabel;
    private TextView popupLabel;
    private ViewGroup topBarLayout;
    private ViewGroup bottomPanelLayout;
    private ViewGroup replayPanelLayout;
    private View cancelReplayButton;
	/**
	 * Copied from every status that onStatusUpdated accepts; each tracking event sends an empty
	 * string while it is still null.
	 */
	String gameIdentifier;
	/**
	 * Set to true when updateUiWithStatus draws a previous hand, after which the chat button shows
	 * the previous status's messages instead of the current ones.
	 */
	boolean showingPrevHand;

	// the players
	String myUid;
	String theirUid;
	private String myName;
	private String theirName;
	private long buyInAmount;
	private URL myPictureUrl;
	private URL theirPictureUrl;
	/**
	 * Written by setCallButton from status.getRaiseAmount and sent as the second argument of the
	 * call tracking event.
	 */
	private long raiseAmount;
	/* Member for new limit popup */
	private ViewGroup dailyLimitPopup;
	/**
	 * Each popup field is non-null only while its view is attached to popupFrame, and the back key
	 * uses that to decide which popup to close.
	 */
	private OOOWinLossPopupView winLossPopup;
	private OOOGeneralPopupView generalPopup;

	private OOOStatsView myStatsView;
	private OOOStatsView theirStatsView;

	private View actionButtonsPanel;
	private View resignButton;
	private View nextGamePanel;
	private Button rematchButton;
	private PlayButtonView checkButton;
	private PlayButtonView callButton;
	private PlayButtonView betButton;
	private PlayButtonView foldButton;
	private Button dealNextHandButton;
	private TextView waitOnTurnText;

	private FrameButton replayButton;
	private ImageView replayPrevButton;
	private ImageView replayNextButton;
	private ImageView newChatsBubble;
    private TextView winAwardsText;

    /**
     * Built by startReplay and set back to null by hideReplayPanel, so a non-null list means
     * replay mode is active.
     */
    private List<ActionSteps> replayMoves;
    /**
     * Index into replayMoves of the move now drawn, or -1 when no replay move exists.
     */
    private int replayMoveIndex;

    /**
     * Every runnable posted to UiHandler is added here so that initializeUi and a finishing
     * onPause can remove them before they fire on stale views or stale data.
     */
    private List<Runnable> pendingRunnables = new LinkedList<Runnable>();

    /**
     * The most recent status; it stays null until the first one arrives, and onClick ignores every
     * button except back until then.
     */
    private OOOStatus status;

    /**
     * The superclass inflates this layout, and setupViews looks up the table views in it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.ooo_table;
    }

    /**
     * Reads the launch extras and chooses one of three ways to get a status: fetch an existing
     * game, use a status passed in, or start a new game.
     */
    @Override
	public void onCreate(Bundle state) {
    	super.onCreate(state);

    	Intent intent = this.getIntent();
    	myUid = intent.getStringExtra(MY_UID_KEY);
    	String gameId = intent.getStringExtra(GAME_ID_KEY);

    	myPictureUrl = (URL) intent.getSerializableExtra(MY_PIC_URL_KEY);
		theirPictureUrl = (URL) intent.getSerializableExtra(THEIR_PIC_URL_KEY);

		myName = intent.getStringExtra(MY_NAME_KEY);
		theirName = intent.getStringExtra(THEIR_NAME_KEY);

		TextView player1TextView = ((TextView)findViewById(R.id.player1_name));
		// A missing name is shown as blank rather than the text "null".
		player1TextView.setText(myName == null ? "" : myName);

		TextView player2TextView = ((TextView)findViewById(R.id.player2_name));
		player2TextView.setText(theirName == null ? "" : theirName);

    	theirUid = intent.getStringExtra(THEIR_UID_KEY);
    	friend = (Friend)intent.getSerializableExtra(ZFRIEND_KEY);

		// -1 is the fallback when the caller passed no buy-in amount.
		buyInAmount = intent.getLongExtra(BUY_IN_AMOUNT_KEY, -1L);

    	// When needsRestart reports true, nothing below runs, so no status is loaded and no
    	// picture is set.
    	boolean restart = this.needsRestart();

    	if(!restart) {
	    	// The checks run in a fixed order: a game id wins over the random marker, and the
	    	// marker wins over a real opponent uid.
	    	if(gameId != null) {
	    		this.showLoading();
	    		OOOGameStatusController controller = new OOOGameStatusController(this);
	    		controller.retrieveGameStatus(gameId, myUid);
	    	} else if(RANDOM_OPPONENT_UID.equals(theirUid)) {
				// This status is drawn right away with no previous hand and no action, and it is
				// also kept in the status field so clicks work.
				status = (OOOStatus)intent.getSerializableExtra(OOO_STATUS_KEY);
				updateUiWithStatus(status, null, myUid, false, null);
			} else if (theirUid != null) {
				// A named opponent and no game id means a new game has to be created first.
				startControllerAction(theirUid, buyInAmount);
	    	} else { // error condition
				// With no game id and no opponent uid there is nothing to show, so the screen
				// closes and a short toast explains why.
				this.finish();
	    		Toast toast = Toast.makeText(this, "No 1-on-1 status data", Toast.LENGTH_SHORT);
	    		toast.show();
	    	}

			// The pictures are still loaded after the error branch, because this code follows the
			// whole if-chain.
			if(myPictureUrl != null) {
				this.loadPictureInto(R.id.player1_picture, myPictureUrl);
			}

			if(theirPictureUrl != null) {
				this.loadPictureInto(R.id.player2_picture, theirPictureUrl);
			} else {
				ImageView avatarImage = (ImageView) findViewById(R.id.player2_picture);
				avatarImage.setImageResource(R.drawable.ooo_random_avatar);
			}
    	}
    }

	/**
	 * Starts a game against the given opponent.
     */
	void startControllerAction(String theirUid, long buyInAmount) {
		// The spinner stays up until onLoadingFinished hides it; the controller gets this activity
		// as its callback target.
		this.showLoading();
		OOOGameStartController controller = new OOOGameStartController(this);
		controller.startGame(theirUid, buyInAmount, myUid);
	}

	/**
	 * Looks up every table view, wires the click listeners and sets fonts; later methods read
	 * these fields without null checks.
	 */
	@Override
	protected void setupViews() {
		AppLog.logDebug(LOG_TAG, "In onInitializeUIElements");
		// Only the board cards get the image format and back image; each setter returns the
		// CardView, so the calls chain.
		flopCard1View = ((CardView)findViewById(R.id.flopCard1)).setResourceFormat(CARD_IMAGE_FORMAT).setBackResource(CARDBACK_RES_ID);
		flopCard2View =  ((CardView)findViewById(R.id.flopCard2)).setResourceFormat(CARD_IMAGE_FORMAT).setBackResource(CARDBACK_RES_ID);
		flopCard3View =  ((CardView)findViewById(R.id.flopCard3)).setResourceFormat(CARD_IMAGE_FORMAT).setBackResource(CARDBACK_RES_ID);
		turnCardView =  ((CardView)findViewById(R.id.streetCard)).setResourceFormat(CARD_IMAGE_FORMAT).setBackResource(CARDBACK_RES_ID);
		riverCardView =  ((CardView)findViewById(R.id.riverCard)).setResourceFormat(CARD_IMAGE_FORMAT).setBackResource(CARDBACK_RES_ID);

		myHoleCard1View =  (CardView)findViewById(R.id.player1_hole1);
		myHoleCard2View =  (CardView)findViewById(R.id.player1_hole2);
		theirHoleCard1View =  (CardView)findViewById(R.id.player2_hole1);
		theirHoleCard2View =  (CardView)findViewById(R.id.player2_hole2);

		myChipsText =  (TextView)findViewById(R.id.palyer1_chips);
		theirChipsText =  (TextView)findViewById(R.id.palyer2_chips);

		myActionText =  (TextView)findViewById(R.id.palyer1_action);
		theirActionText =  (TextView)findViewById(R.id.palyer2_action);
		potText =  (TextView)findViewById(R.id.pot);
		myNameText =  (TextView)findViewById(R.id.player1_name);
		theirNameText =  (TextView)findViewById(R.id.player2_name);
		winningBurstView =  (ImageView)findViewById(R.id.winning_burst);
		actionButtonsPanel = findViewById(R.id.action_buttons_panel);
		nextGamePanel = findViewById(R.id.next_game_panel);
		nextGameButton =  (Button)findViewById(R.id.next_game_button);
		rematchButton =  (Button)findViewById(R.id.rematch_button);
		waitOnTurnText =  (TextView)findViewById(R.id.wait_on_turn_text);
		checkButton =  (PlayButtonView)findViewById(R.id.check_button);
		callButton =  (PlayButtonView)findViewById(R.id.call_button);
		betButton =  (PlayButtonView)findViewById(R.id.bet_button);
		foldButton =  (PlayButtonView)findViewById(R.id.fold_button);
		dealNextHandButton =  (Button)findViewById(R.id.deal_next_hand_button);

		checkButton.hideCheckBox();
		callButton.hideCheckBox();
		betButton.hideCheckBox();
		foldButton.hideCheckBox();

		this.raiseHolder =  (FrameLayout)findViewById(R.id.raise_holder);

		// The bet button's tag holds the label to restore when the raise slider closes;
		// removeRaiseSlider reads it back.
		betButton.setTag(this.getResources().getString(R.string.OOOGame_BetActionButtonText));

		playerVsPanel =  findViewById(R.id.player_vs_panel);
		youLostLabel =  (TextView)findViewById(R.id.you_lost_label);
		youWinImage =  (ImageView)findViewById(R.id.you_win_image);
		chipIcon =  (ImageView)findViewById(R.id.chip_icon);
		practiceModeLabel =  (TextView)findViewById(R.id.practice_mode_label);

		winningHandText =  (TextView)findViewById(R.id.winning_hand);

		myChatBubbleLayout =  (FrameLayout)findViewById(R.id.my_chat_bubble_lo);
		myChatBubbleText =  (TextView)findViewById(R.id.my_chat_bubble_tv);
		theirChatBubbleLayout =  (FrameLayout)findViewById(R.id.their_chat_bubble_lo);
		theirChatBubbleText =  (TextView)findViewById(R.id.their_chat_bubble_tv);
        myReplayChatText =  (TextView)findViewById(R.id.my_replay_chat_bubble_tv);
        theirReplayChatText =  (TextView)findViewById(R.id.their_replay_chat_bubble_tv);
		replayButton =  (FrameButton)findViewById(R.id.OOO_ReplayButton);
		replayPrevHandLabel =  (TextView)findViewById(R.id.replay_prev_hand_label);
		progressBarLayout =  (FrameLayout)findViewById(R.id.progress_bar_lo);
		progressBar =  (ProgressBar)findViewById(R.id.progress_bar);
        // popupFrame is an inherited field, and every popup in this class is added to it.
        popupFrame =  (FrameLayout)findViewById(R.id.OOO_Game_popup_frame);
        popupLabel =  (TextView)findViewById(R.id.OOO_PopupLabel);
        topBarLayout =  (ViewGroup)findViewById(R.id.top_bar);
        bottomPanelLayout =  (ViewGroup)findViewById(R.id.bottom_panel);
        replayPanelLayout =  (ViewGroup)findViewById(R.id.replay_panel);
        cancelReplayButton = findViewById(R.id.cancel_replay_button);
        replayPrevButton =  (ImageView)findViewById(R.id.replay_prev_button);
        replayNextButton =  (ImageView)findViewById(R.id.replay_next_button);
        winAwardsText =  (TextView)findViewById(R.id.win_awards);
        newChatsBubble =  (ImageView)findViewById(R.id.new_chats_bubble);
		tableRootLayout = (FrameLayout) findViewById(R.id.table_root);
		myStatsView = (OOOStatsView)findViewById(R.id.my_stats_popup_view);
		theirStatsView = (OOOStatsView)findViewById(R.id.their_stats_popup_view);

		// Must run after tableRootLayout is found, because initChatView adds the chat view to it.
		this.initChatView();

		// button click listeners
		findViewById(R.id.OOO_backButton).setOnClickListener(this);
		findViewById(R.id.OOO_ChatButton).setOnClickListener(this);
        resignButton = findViewById(R.id.OOO_ResignButton);
        resignButton.setOnClickListener(this);
		checkButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		betButton.setOnClickListener(this);
		foldButton.setOnClickListener(this);
		dealNextHandButton.setOnClickListener(this);
		rematchButton.setOnClickListener(this);
		nextGameButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        cancelReplayButton.setOnClickListener(this);
        replayPrevButton.setOnClickListener(this);
        replayNextButton.setOnClickListener(this);

		// set fonts on text views
		myChipsText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		theirChipsText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		myActionText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		theirActionText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		potText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		rematchButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		dealNextHandButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		nextGameButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		waitOnTurnText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

		youLostLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		winningHandText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		theirChatBubbleText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		replayPrevHandLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		practiceModeLabel.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

		//Popup Buttons
		findViewById(R.id.accept_button).setOnClickListener(this);
		findViewById(R.id.reject_button).setOnClickListener(this);

		// picture click listeners
		findViewById(R.id.player1_picture).setOnClickListener(this);
		findViewById(R.id.player2_picture).setOnClickListener(this);
		myStatsView.setOnClickListener(this);
		theirStatsView.setOnClickListener(this);
	}

	/**
	 * Creates the chat panel hidden and adds it on top of the table root; the send button gets a
	 * listener only when the ChatView provides one.
	 */
	private void initChatView() {
		this.chatView = new ChatView(this.getApplication());
		this.chatView.setVisibility(View.GONE);

		this.tableRootLayout.addView(this.chatView);
		this.chatView.scrollToBottom();

		this.chatView.getCancelButton().setOnClickListener(new ButtonClickListener(this));
		if (this.chatView.getSendButton()!=null) {
			chatView.getSendButton().setOnClickListener(new ChatSendClickListener(this));
		}
	}

	/**
	 * The destroy check keeps loading results that arrive after the screen is closing from
	 * touching its views.
	 */
	@Override
	public void onLoadingFinished() {
		super.onLoadingFinished();

		AppLog.logDebug(LOG_TAG, "In onOOORequestReturned");

		if(!this.isDestroying()) {
			this.hideLoading();
		}
	}

	/**
	 * Only shows the error dialog while the activity is still alive; a late failure is just
	 * logged.
	 */
	@Override
	public void onException(Throwable exception) {
		AppLog.logDebug(LOG_TAG, "In onOOORequestReturned");

		if(!this.isDestroying()) {
			this.showUnexpectedError(R.string.unhandled_error_message_text, exception);
		}
	}

	/**
	 * Any unexpected error closes the table screen; the error code is not looked at.
	 */
	@Override
	public void onUnexpectedError(int errorCode, Throwable exception) {
		this.finish();
	}

	@Override
	public void showConnectionLostError() {
		this.showServerConnectionToast();
	}

	/**
	 * Main callback for every status reply: it updates the chip total, notifies the game list, and
	 * then redraws or closes the table.
	 */
	@Override
	public void onStatusUpdated(final OOOStatus theStatus, final boolean isOOOStart, final OOOAction oooAction) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In onOOOGameStatus, isOOOStart=" + isOOOStart + ", oooAction=" + oooAction);

		// A null status gives -1, which the next check treats as no chip total.
		long totalChips = theStatus == null ? -1L : theStatus.getTotalChips();

		if(totalChips >= 0) {
			this.updateTotalChips(totalChips);
		}

		// The shared notification listener is told about game starts and about every action except
		// chat, decline and resign; a null action with isOOOStart false also skips it.
		if(isOOOStart || (oooAction != null && OOOAction.CHAT != oooAction && OOOAction.DECLINE != oooAction && OOOAction.RESIGN != oooAction)) {
			UserProfile user = Device.getInstance().getConnectionInfo();
			OOONotificationListener listener = user == null ? null : user.getOooListener();

			if(listener != null) {
				listener.onNotification();
			}
		}

		if (!this.isDestroying()) {
			// After a decline or a resign the game is over for this screen; the last list update
			// time is set to 0 once the screen is finishing.
			if((OOOAction.DECLINE == oooAction) || (OOOAction.RESIGN == oooAction)) {
				this.finish();
				Device.getInstance().setLastOooGameListUpdate(0L);
			} else if(theStatus == null) {
				Toast toast = Toast.makeText(this, "1-on-1 status is empty!", Toast.LENGTH_SHORT);
				toast.show();
				return;
			} else { // update the screen based on the new status data
				// A buy-in of 0 switches the screen into its practice-chip look.
				if(theStatus.getBuyIn() == 0) this.showMyActionStub();

				boolean isMyChat = false;

				// Only a status that follows an earlier one counts as "my chat", so the very first
				// status always gets a full redraw even if it holds a chat from me.
				if(status != null && theStatus.hasChatFrom(myUid)) {
					AppLog.logDebug(LOG_TAG, "In onOOOGameStatus, it is my chat.");
					isMyChat = true;
				}

				// The new status replaces the old one before any drawing, so click handlers that
				// run during the redraw already see it.
				status = theStatus;
				gameIdentifier = theStatus.getGameId();

				// My own chat only pops up my chat bubble; the table is not redrawn, so animations
				// already in progress continue.
				if(isMyChat) {
					this.updateChatMessage(theStatus, myUid);
				} else {
					GameStatusMessage lastAction = theStatus.getFirstNonChatAction();
					boolean isEndAfterMyNewHand = theStatus.isNewHandStarted(myUid);

					if(AppLog.DEBUG_BUILD)
						AppLog.logDebug(LOG_TAG, "In onOOOGameStatus, isEndAfterMyNewHand=" + isEndAfterMyNewHand + ", last action=" + lastAction);

					// A new hand, either the last action or the player's own new hand, turns every
					// card face down and clears the "Showed" tags so the next deal animates again.
					if((lastAction != null && lastAction.getActionCode() == OOOStatus.ActionCode.ACTION_NEW_HAND) || isEndAfterMyNewHand) {
						this.resetUi();
					}

					this.updateUiWithStatus(theStatus, theStatus.getPreviousStatus(), myUid, isEndAfterMyNewHand, oooAction);

					// Must come after the redraw: it may send FINISH and record result events for
					// a finished game.
					this.checkGameFinish(theStatus, myUid);

					// In the first round, during hole-card betting, with exactly one bet placed
					// and the turn mine, the player is asked to accept or reject; the text names
					// the opponent and, for real chips, the buy-in.
					if(theStatus.getGameRound() == 1
							&& OOOStatus.PhaseCode.PHASE_BET_HOLE == theStatus.getPhase()
							&& theStatus.getNumBets() == 1
							&& theStatus.isMyTurn()) {
                        if(theStatus.getBuyIn() == 0) {
                            this.popupLabel.setText(this.getString(R.string.OOO_AcceptRejectPopupLabel, theStatus.getOpponentName(myUid)));
                        } else {
                            this.popupLabel.setText(this.getString(R.string.OOO_AcceptRejectRealChipPopupLabel, theStatus.getOpponentName(myUid),
                                    PokerUtil.formatDollars(theStatus.getBuyIn())));
                        }
						this.popupFrame.setVisibility(View.VISIBLE);
						this.findViewById(R.id.accept_reject_popup).setVisibility(View.VISIBLE);
					}

					// No resign button once the game has ended.
					if(OOOStatus.PhaseCode.PHASE_GAME_END == theStatus.getPhase()) {
						this.resignButton.setVisibility(View.GONE);
					} else {
						this.resignButton.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Practice games (buy-in 0) show the practice label and a small chip icon.
	 */
	private void showMyActionStub() {
		practiceModeLabel.setVisibility(View.VISIBLE);
		chipIcon.setImageResource(R.drawable.ooo_chip_small);
	}

	/**
	 * The controller reports a cancelled request; this screen then shows the daily limit popup
	 * unless it is closing.
	 */
	@Override
	public void onCancelled() {
		AppLog.logDebug(LOG_TAG, "In onOOOReachedDailyLimit");

		if(!this.isDestroying()) {
			this.showDailyLimitPopup();
		}
	}

	/**
	 * Hides popupFrame every time, but only detaches and unbinds a limit popup that exists; the
	 * field is nulled so the back key stops treating it as open.
	 */
	final void removeDailyLimitPopup() {
		AppLog.logDebug(LOG_TAG, "In removeDailyLimitPopup");
		this.popupFrame.setVisibility(View.GONE);

		if(this.dailyLimitPopup != null) {
			this.popupFrame.removeView(this.dailyLimitPopup);
			unbindViewDrawables(this.dailyLimitPopup);
			this.dailyLimitPopup = null;
		}
	}

	/**
	 * Builds the daily limit popup; the experiment flag picks one of two text layouts.
	 */
	private void showDailyLimitPopup() {
		AppLog.logDebug(LOG_TAG, "In showDailyLimitPopup");
		this.popupFrame.setVisibility(View.VISIBLE);
		// The accept/reject popup shares popupFrame, so it is hidden first so the two do not
		// overlap.
		View acceptRejectPopup = findViewById(R.id.accept_reject_popup);

		if(acceptRejectPopup != null) {
			acceptRejectPopup.setVisibility(View.GONE);
		}

		// Inflated with no parent; its layout params are applied when addView runs below.
		this.dailyLimitPopup = (ViewGroup)this.getLayoutInflater().inflate(R.layout.ooo_limit_reached_popup, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		boolean shouldShowNewLimitPopup = ExperimentManager.getInstance().isOneOnOnePracticeModalText();
		TextView messageText = (TextView)this.dailyLimitPopup.findViewById(R.id.ooo_reached_limit_message);
		messageText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		TextView noteText = (TextView)this.dailyLimitPopup.findViewById(R.id.note);
		noteText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));

		Button playButton = (Button)this.dailyLimitPopup.findViewById(R.id.play_button);

		// A missing opponent name becomes an empty string in the formatted message.
		String limitOpponentName = theirName == null ? "" : theirName.trim();
		// The new variant swaps the header image for header text and shrinks the message to 16sp;
		// the older variant relabels the play button instead.
		if (shouldShowNewLimitPopup) {
			this.dailyLimitPopup.findViewById(R.id.popup_header_image).setVisibility(View.GONE);
			TextView headerText = (TextView)this.dailyLimitPopup.findViewById(R.id.popup_header_text);
			headerText.setVisibility(View.VISIBLE);
			headerText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
			messageText.setTextSize(16.0f);
			messageText.setText(this.getResources().getString(R.string.OOO_pm_modal_text_body_2, limitOpponentName, limitOpponentName));
		} else {
			messageText.setText(this.getResources().getString(R.string.OOO_pm_modal_text_body_1, 2, limitOpponentName));
			playButton.setText(R.string.OOO_pm_modal_text_button_2);
		}

		this.popupFrame.addView(this.dailyLimitPopup, params);

		// The close button ends the activity through CloseActivityClickListener; play is handled
		// by DailyLimitClickListener.
		this.dailyLimitPopup.findViewById(R.id.closeButton).setOnClickListener(new CloseActivityClickListener(this));
		playButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
		playButton.setOnClickListener(new DailyLimitClickListener(this));
	}

	/**
	 * Copies the server's chip total into the shared login info so other screens see it.
	 */
	private void updateTotalChips(long totalChips) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateTotalChips, totalChips=" + totalChips);

		// Without a poker service there is no login info, and the total is dropped.
		LoginInfo loginInfo = Device.getInstance().getPokerService() == null ? null : Device.getInstance().getPokerService().getGameInfo();

		if(loginInfo != null && totalChips >= 0) {
			loginInfo.setPoints(totalChips);
		}
	}

	/**
	 * Runs after each redraw; only at game end with the turn mine does it send FINISH and record
	 * stats.
	 */
	private void checkGameFinish(OOOStatus status, String myUid) {
		AppLog.logDebug(LOG_TAG, "In checkGameFinish");

		if(status.isMyTurn() && OOOStatus.PhaseCode.PHASE_GAME_END == status.getPhase()) {
			if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In checkGameFinish, finish the game for " + status.getGameId());
			OOOGameActionController controller = new OOOGameActionController(this, status.getGameId());
			// FINISH needs no arguments; its reply comes back through onStatusUpdated like any
			// other action.
			controller.executeAction(OOOAction.FINISH, null, myUid);

            UserProfile user = Device.getInstance().getConnectionInfo();
            // Stats events are sent only for real-chip games (buy-in above 0) and only when a
            // cached profile exists; losses are computed as games played minus games won.
            if(status.isWinner(myUid) && status.getBuyIn() > 0) {
				if(user != null) {
					ZTracker.getInstance().trackEvent("game_stats", "1", "1on1",
							"chip_won", null, null, null, "" + user.getCachedChipsWon(), "count");
					ZTracker.getInstance().trackEvent("game_stats", "1", "1on1",
							"total_wins", null, null, null, "" + user.getCachedGamesWon(), "count");
				}
            } else if(!status.isWinner(myUid) && status.getBuyIn() > 0) {
				if(user != null) {
					ZTracker.getInstance().trackEvent("game_stats", "1", "1on1",
							"total_losses", null, null, null, "" + (user.getCachedGamesPlayed() - user.getCachedGamesWon()), "count");
				}
            }
		}
	}

	/**
	 * Turns hole and flop cards face down and empties the turn and river views; clearing each tag
	 * lets the next show call animate that card again.
	 */
	final void resetUi() {
		AppLog.logDebug(LOG_TAG, "In resetUI");

		myHoleCard1View.setTag(null);
		myHoleCard1View.setBackCard();
		myHoleCard2View.setTag(null);
		myHoleCard2View.setBackCard();
		theirHoleCard1View.setTag(null);
		theirHoleCard1View.setBackCard();
		theirHoleCard2View.setTag(null);
		theirHoleCard2View.setBackCard();
		flopCard1View.setTag(null);
		flopCard1View.setBackCard();
		flopCard2View.setTag(null);
		flopCard2View.setBackCard();
		flopCard3View.setTag(null);
		flopCard3View.setBackCard();
		turnCardView.setTag(null);
		turnCardView.setCard(null);
		riverCardView.setTag(null);
		riverCardView.setCard(null);
	}

	/**
	 * Stops every running animation on the action labels, cards and burst so none keeps playing
	 * into the next redraw.
	 */
	private void clearAnimations() {
		AppLog.logDebug(LOG_TAG, "In clearAnimations");

		myActionText.clearAnimation();
		theirActionText.clearAnimation();
		myHoleCard1View.clearAnimation();
		myHoleCard2View.clearAnimation();
		theirHoleCard1View.clearAnimation();
		theirHoleCard2View.clearAnimation();
		flopCard1View.clearAnimation();
		flopCard2View.clearAnimation();
		flopCard3View.clearAnimation();
		turnCardView.clearAnimation();
		riverCardView.clearAnimation();
		winningBurstView.clearAnimation();
	}

	/**
	 * Restores a neutral table before new steps are applied; the pending tasks must be cancelled
	 * first, or a delayed task from the last status could overwrite the new drawing.
	 */
	private void initializeUi() {
		AppLog.logDebug(LOG_TAG, "In initializeUi");

		for(Runnable task: this.pendingRunnables) {
			UiHandler.getInstance().removeCallbacks(task);
		}

		this.pendingRunnables.clear();

		this.clearAnimations();
		this.myActionText.setText("");
		this.theirActionText.setText("");
		this.playerVsPanel.setVisibility(View.VISIBLE);
		this.youLostLabel.setVisibility(View.GONE);
		this.youWinImage.setVisibility(View.GONE);
        this.winAwardsText.setVisibility(View.GONE);
		this.myChatBubbleLayout.setVisibility(View.GONE);
		this.theirChatBubbleLayout.setVisibility(View.GONE);
        this.myReplayChatText.setVisibility(View.GONE);
        this.theirReplayChatText.setVisibility(View.GONE);
		this.winningBurstView.setVisibility(View.GONE);
		this.winningHandText.setVisibility(View.GONE);
		this.replayPrevHandLabel.setVisibility(View.GONE);
		// The call button may still say all-in from setCallButton, so its normal label is put
		// back.
		this.callButton.setText(this.getResources().getString(R.string.OOOGame_CallButtonText));
		this.hideActionPanels();
	}

	// update the UI based on the contents of the status object
	void updateUiWithStatus(OOOStatus status, OOOStatus prevHand, String myUid, boolean isEndAfterMyNewHand, OOOAction action) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateUIWithStatus, isEndAfterMyNewHand=" + isEndAfterMyNewHand + ", prevHand=" + (prevHand == null ? "null" : "not null"));
		// Starts from a clean table; prevHand set means the previous hand is shown in its final
		// state with a button to continue.
		this.initializeUi();

        OOOStatus displayStatus;
        Collection<UiStep> uiSteps;

        // For a previous hand the replay button is hidden, and the deal button becomes "next hand"
        // with a listener that holds the current status for resuming.
        if(prevHand != null) {
            this.showingPrevHand = true;
            this.replayButton.clearAnimation();
            this.replayButton.setInvisible();
            uiSteps = OOOHelper.buildIdleUiSteps(prevHand, myUid);
            this.dealNextHandButton.setText(R.string.OOOGame_NextHandText);
            this.dealNextHandButton.setOnClickListener(new ResumeGameClickListener(this, status, myUid, isEndAfterMyNewHand));
            this.replayPrevHandLabel.setVisibility(View.VISIBLE);
            displayStatus = prevHand;
            // isEndAfterMyNewHand is forced off because the previous hand's drawing must not show
            // the new-hand ante or deal button state.
            isEndAfterMyNewHand = false;
        } else {
            // Replay is offered only when OOOHelper finds at least two actions for this player.
            if (OOOHelper.hasAtLeastTwoActions(status, myUid)) {
                this.replayButton.clearAnimation();
                this.replayButton.setVisible();
            } else {
                this.replayButton.clearAnimation();
                this.replayButton.setInvisible();
            }

			// For the live status the steps depend on the action that caused the update, and the
			// deal button goes back to this activity's onClick.
			uiSteps = OOOHelper.generateUiUpdateSteps(status, myUid, action);
			this.dealNextHandButton.setText(R.string.OOOGame_DealNextHandText);
			this.dealNextHandButton.setOnClickListener(this);
			displayStatus = status;
        }

		// The last flag tells executeUiOpSteps whether a previous hand is being shown.
		this.executeUiOpSteps(uiSteps, displayStatus, myUid, isEndAfterMyNewHand, prevHand != null);

        this.updateActionInfoUiBanner(displayStatus, myUid);

        // Chat bubbles come only from the live status, never from a previous hand.
        if(prevHand == null) {
            this.updateChatMessage(status, myUid);
        }
	}

    /**
     * Shows the new-chats marker only while the status has chats unread by this player.
     */
    private void updateActionInfoUiBanner(OOOStatus status, String myUid) {
        if(status.hasUnreadChats(myUid)) {
            this.newChatsBubble.setVisibility(View.VISIBLE);
        } else {
            this.newChatsBubble.setVisibility(View.GONE);
        }
    }

	/**
	 * Runs each UiStep in list order; most draw steps either run at once (delay 0) or post a task
	 * whose handle is kept in pendingRunnables.
	 */
	private void executeUiOpSteps(Collection<UiStep> uiSteps, OOOStatus status, String myUid, boolean isEndAfterMyNewHand, boolean isForPrevHand) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In executeUiOpSteps, endAfterMyNewHand=" + isEndAfterMyNewHand + ", isForPrevHand=" + isForPrevHand);
		// Every delay is measured from now, not from the step before, so the step list sets the
		// timing with absolute delays.
		for(UiStep step: uiSteps) {
			OOOHelper.UIOperation uiOperation = step.getUiOperation();
			boolean showAnimation = step.useAnimation();
			long delayedMillisecs = step.getDelayedMillisecs();
			Runnable task;

			switch(uiOperation) {
				case OP_SHOW_MY_HOLES:
					task = this.showMyPlayerHoleCardsDelayed(status.getHole1(myUid), status.getHole2(myUid), showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_UPDATE_ANTE:
					task = this.updateAnteDelayed(status, myUid, showAnimation, isEndAfterMyNewHand, delayedMillisecs, step.getArgs());

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				// Pot updates always run immediately, whatever delay the step carries.
				case OP_UPDATE_POT:
					this.updatePotOnUi(status, myUid, showAnimation, step.getArgs());
					break;
				case OP_SHOW_MY_ACTION:
					task = this.updateMyActionDelayed(status, myUid, showAnimation, delayedMillisecs, step.getArgs());

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_THEIR_HOLES:
					task = this.showTheirPlayerHoleCardsDelayed(status.getOpponentHole1(myUid), status.getOpponentHole2(myUid), showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_THEIR_ACTION:
					task = this.updateTheirActionDelayed(status, myUid, showAnimation, delayedMillisecs, step.getArgs());

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_FLOPS:
					task = this.showFlopCardsDelayed(status.getFlop1(), status.getFlop2(), status.getFlop3(), showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_TURN:
					task = this.showTurnCardDelayed(status.getTurnCard(), showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_RIVER:
					task = this.showRiverCardDelayed(status.getRiverCard(), showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				// Replay chat steps expect a GameStatusMessage as their first argument and run
				// immediately.
				case OP_SHOW_MY_REPLAY_ACTION:
					this.updateReplayChatBubble(status, myUid, showAnimation, delayedMillisecs, true, (GameStatusMessage)step.getArgs()[0]);
					break;
				case OP_SHOW_THEIR_REPLAY_ACTION:
					this.updateReplayChatBubble(status, myUid, showAnimation, delayedMillisecs, false, (GameStatusMessage)step.getArgs()[0]);
					break;
				// The fold and clear steps run immediately; replay undo steps use them to take
				// back drawn cards.
				case OP_FOLD_FLOPS:
					this.foldFlopCards();
					break;
				case OP_FOLD_THEIR_HOLES:
					this.foldTheirHoleCards();
					break;
				case OP_CLEAR_TURN:
					this.clearTurnCard();
					break;
				case OP_CLEAR_RIVER:
					this.clearRiverCard();
					break;
				case OP_CLEAR_RESULT:
					this.clearResultUi();
					break;
				case OP_SHOW_RESULT:
					task = this.updateResultUiDelayed(status, myUid, showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_WIN_LOSS_POPUP:
					task = this.showWinLossPopupDelayed(status, myUid, showAnimation, delayedMillisecs);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				case OP_SHOW_CHIP_AMOUNT:
					task = this.updateChipAmountDelayed(status, myUid, showAnimation, delayedMillisecs, step.getArgs());

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
				// isForPrevHand reaches showBottomPanelForStatus as its isEndAfterMyNewHand, so a
				// previous hand on screen shows only the deal button.
				case OP_SHOW_BOTTOM_PANEL:
					task = this.showBottomPanelDelayed(status, myUid, delayedMillisecs, isForPrevHand);

					if(task != null) {
						this.pendingRunnables.add(task);
					}

					break;
			}
		}
	}

	/**
	 * Shows the replay chat text above the chosen player, or hides that text when the step has no
	 * message.
	 */
	private void updateReplayChatBubble(final OOOStatus status,
										final String myUid, final boolean showAnimation, final long delayedMillisecs, final boolean isMine,
                                        final GameStatusMessage chatAction) {
		TextView messageTextview = null;

		if(isMine) {
			messageTextview = myReplayChatText;
		} else {
			messageTextview = theirReplayChatText;
		}

		if(chatAction == null) {
			messageTextview.setVisibility(View.GONE);
		} else {
			messageTextview.setVisibility(View.VISIBLE);
			String message = chatAction.getMessage();
			messageTextview.setText(message == null ? "" : message);
		}
	}

	/**
	 * Step arguments, when given, hold the two chip amounts in order mine then theirs; otherwise
	 * both come from the status.
	 */
	void updateChipAmount(OOOStatus status, String myUid, boolean showAnimation, Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateChipAmount, useAnimation=" + showAnimation);
		if(args == null) {
			myChipsText.setText("$" + status.getChips(myUid));
			theirChipsText.setText("$" + status.getOpponentChips(myUid));
		} else {
            myChipsText.setText("$" + args[0]);
            theirChipsText.setText("$" + args[1]);
		}

		if(showAnimation) {
			this.blinkTextTimes(this.myChipsText, 3);
			this.blinkTextTimes(this.theirChipsText, 3);
		}
	}

	/**
	 * Every *Delayed method follows this rule: a positive delay posts a task and returns it, zero
	 * or less runs the work now and returns null so nothing is tracked.
	 */
	private Runnable updateChipAmountDelayed(final OOOStatus status, final String myUid, final boolean showAnimation, final long delayedMilliSecs, final Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateChipAmountDelayed, useAnimation=" + showAnimation + ", millisecs=" + delayedMilliSecs);

		Runnable task = null;

		if(delayedMilliSecs > 0) {
			task = new GameStatusRunnable(this, status, myUid, showAnimation, args);
			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.updateChipAmount(status, myUid, showAnimation, args);
		}

		return task;
	}

	/**
	 * Ante labels come from the step arguments, or from the status pots only in hole-card betting
	 * with zero bets or after my new hand; otherwise the labels keep the text initializeUi left,
	 * which is empty.
	 */
	void updateAnte(OOOStatus status, String myUid, boolean showAnimation, boolean isEndAfterMyNewHand, Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateAnte, useAnimation=" + showAnimation + ", isEndAfterMyNewHand=" + isEndAfterMyNewHand);

		OOOStatus.PhaseCode phaseCode = status.getPhase();
		int numBets = status.getNumBets();

		String myPot = status.getPot(myUid);
		String theirPot = status.getOpponentPot(myUid);

		if(args != null) {
			myActionText.setText(this.getResources().getString(R.string.OOO_Ante) + ": $" + args[0]);
			theirActionText.setText(this.getResources().getString(R.string.OOO_Ante) + ": $" + args[1]);
		} else if((OOOStatus.PhaseCode.PHASE_BET_HOLE == phaseCode && numBets == 0) || isEndAfterMyNewHand) {
			this.myActionText.setText(this.getResources().getString(R.string.OOO_Ante) + ": $" + myPot);
			this.theirActionText.setText(this.getResources().getString(R.string.OOO_Ante) + ": $" + theirPot);
		}

		if(showAnimation) {
			this.blinkTextTimes(this.myActionText, 3);
			this.blinkTextTimes(this.theirActionText, 3);
		}
	}

	/**
	 * The flag is passed to the posted task because updateAnte uses it to pick its branch.
	 */
	private Runnable updateAnteDelayed(final OOOStatus status, final String myUid, final boolean showAnimation, final boolean isEndAfterMyNewHand,
									final long delayedMilliSecs, final Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateAnteDelayed, delay=" + delayedMilliSecs);
		Runnable task = null;

		if(delayedMilliSecs > 0) {
			task = new GameStatusFlagRunnable(this, status, myUid, showAnimation, isEndAfterMyNewHand, args);
			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.updateAnte(status, myUid, showAnimation, isEndAfterMyNewHand, args);
		}

		return task;
	}

	/**
	 * Arguments, when present, carry one total pot as an Integer or a Long, for example Integer
	 * 1500 gives the pot text with 1,500 if formatWholeNumberUs groups by thousands; otherwise
	 * both players' pots are added up.
	 */
	private void updatePotOnUi(OOOStatus status, String myUid, boolean showAnimation, Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updatePotOnUi, useAnimation=" + showAnimation);

		try {
			if(args != null) {
				if(args[0] instanceof Integer) {
					Integer amount = (Integer)args[0];
					this.potText.setText(this.getResources().getString(R.string.OOO_Pot) + ": " + PokerUtil.formatWholeNumberUs(amount.longValue()));
				} else {
					this.potText.setText(this.getResources().getString(R.string.OOO_Pot) + ": " + PokerUtil.formatWholeNumberUs(((Long)args[0]).longValue()));
				}
			} else {
				String myPot = status.getPot(myUid);
				String theirPot = status.getOpponentPot(myUid);
				updatePotText(myPot, theirPot);
			}

			if(showAnimation) {
				this.blinkTextTimes(this.potText, 3);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same delay rule as the other wrappers; the forced runnable draws the label on my side.
	 */
	private Runnable updateMyActionDelayed(OOOStatus status, String myUid, boolean showAnimation, long delayedMilliSecs, Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateMyActionOnUIDelayed, delay=" + delayedMilliSecs);
		GameStatusForcedRunnable task = null;

		if(delayedMilliSecs > 0) {
			task = new GameStatusForcedRunnable(this, status, myUid, showAnimation, args);

			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.updateActionInfoUi(status, myUid, true, showAnimation, args);
		}

		return task;
	}

	/**
	 * The unforced runnable draws the label on the opponent's side.
	 */
	private Runnable updateTheirActionDelayed(final OOOStatus status, final String myUid, final boolean showAnimation,
                                              final long delayedMilliSecs, final Object[] args) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateTheirActionOnUIDelayed, delay=" + delayedMilliSecs);
		GameStatusUnforcedRunnable task = null;

		if(delayedMilliSecs > 0) {
			task = new GameStatusUnforcedRunnable(this, status, myUid, showAnimation, args);
			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.updateActionInfoUi(status, myUid, false, showAnimation, args);
		}

		return task;
	}

	/**
	 * Draws the label of the latest non-chat action on one side; step arguments supply a replay
	 * action, and without them the live status is read.
	 */
	void updateActionInfoUi(OOOStatus status, final String myUid, boolean forMyAction, boolean showAnimation, Object[] args) {
		GameStatusMessage lastAction;
		OOOStatus.PhaseCode phaseCode;

        if(args == null) {
            lastAction = status.getFirstNonChatAction();
            phaseCode = status.getPhase();
        } else {
            lastAction = (GameStatusMessage)args[0];
            phaseCode = lastAction == null ? null : lastAction.getPhaseCode();
        }

        // Checks which player made the latest non-chat action in the live status.
        boolean isLastMyAction = status.isFirstNonChatActionFrom(myUid);

		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateActionInfoUIForStatus, forMyAction=" + forMyAction +
                ", useAnimation=" + showAnimation + ", lastAction=" + lastAction);

        if(args == null && ((isLastMyAction && !forMyAction) || (!isLastMyAction && forMyAction))) {
			AppLog.logDebug(LOG_TAG, "Do nothing, because isLastMyAction=" + isLastMyAction);
            return;
        }

        TextView actionTextView;
        String actionText;

		if(forMyAction) {
			actionTextView = this.myActionText;
		} else {
			actionTextView = this.theirActionText;
		}

		if(lastAction != null) {
			OOOStatus.ActionCode actionCode = lastAction.getActionCode();
			actionText = null;

			// A hand ended by fold always shows the fold text, whatever the action code is.
			if(phaseCode == OOOStatus.PhaseCode.PHASE_HAND_END_FOLD) {
				actionText = this.getString(R.string.OOOGame_FoldActionText);
			} else if(actionCode == OOOStatus.ActionCode.ACTION_CHECK) {
				actionText = this.getString(R.string.OOOGame_CheckActionText);
			} else if(actionCode == OOOStatus.ActionCode.ACTION_RAISE) {
				// The third-action raise check wins over the second: a third raise reads as a
				// reraise, a second as a raise, anything else as a bet.
				boolean thirdActionRaise = status.isThirdActionRaise();
				boolean secondActionRaise = status.isSecondActionRaise();
				String messageText;

				if(thirdActionRaise) {
					messageText = this.getString(R.string.OOOGame_ReraiseActionText);
				} else if(secondActionRaise) {
					messageText = this.getString(R.string.OOOGame_RaiseActionText);
				} else {
					messageText = this.getString(R.string.OOOGame_BetActionText);
				}

				// For example a bet of 400 is shown as the bet text followed by ":$400".
				actionText = new StringBuilder(messageText).append(":$").append(lastAction.getRaiseChipAmount()).toString();
			} else if(actionCode == OOOStatus.ActionCode.ACTION_CALL) {
				StringBuilder actionTextBuf = new StringBuilder(this.getString(R.string.OOOGame_CallActionText));
                // A call shows the amount of the raise just before it, and shows no amount when
                // that action was not a raise.
                GameStatusMessage secondLastAction = status.getSecondNonChatAction();

                if(secondLastAction != null && secondLastAction.getActionCode() == OOOStatus.ActionCode.ACTION_RAISE) {
                    actionTextBuf.append(":$").append(secondLastAction.getRaiseChipAmount());
                }

				actionText = actionTextBuf.toString();
			} else if(actionCode == OOOStatus.ActionCode.ACTION_FOLD) {
				actionText = this.getString(R.string.OOOGame_FoldActionText);
			}

			// other action codes leave the current text unchanged
			if(actionText != null) {
				actionTextView.setText(actionText);
			}

			if(showAnimation) {
				blinkTextTimes(actionTextView, 3);
			}
		} else { // action is null
			actionText = "";
			actionTextView.setText(actionText);
		}
	}

	/**
	 * Posts one TextViewUpdater per blink 600 ms apart, for example three blinks at 0, 600 and
	 * 1200 ms; each is tracked so a redraw can cancel it.
	 */
	private void blinkTextTimes(TextView textView, int blinkTimes) {
		for(long delayTime = 0L, periodMillis = 600L, counter = 0L; counter < blinkTimes; counter ++, delayTime += periodMillis) {
			TextViewUpdater task = new TextViewUpdater(this, textView);
			UiHandler.getInstance().postDelayed(task, delayTime);
			this.pendingRunnables.add(task);
		}
	}

	/**
	 * Restarts the blink animation on the view; clearing first keeps an old blink from running on
	 * top.
	 */
	void blinkText(TextView textView) {
		AnimationSet animation = (AnimationSet)AnimationUtils.loadAnimation(this, R.anim.blink_text);
		animation.setRepeatMode(Animation.RESTART);
		textView.clearAnimation();
		textView.startAnimation(animation);
	}

	/**
	 * Only the newest queue entry counts, and only when it is a chat with text; it decides which
	 * side's bubble to show.
	 */
	private void updateChatMessage(OOOStatus status, String myUid) {
		AppLog.logDebug(LOG_TAG, "In updateChatMessage");

		GameStatusMessage chatAction = status.getFirstAction();

		if(chatAction != null && OOOStatus.ActionCode.ACTION_CHAT == chatAction.getActionCode()) {
			String chatMessage = chatAction.getMessage();

			if(chatMessage != null) {
				boolean messageIsMine = status.isActionFrom(chatAction, myUid);
				this.showChatBubbleMessage(chatMessage, messageIsMine);
			}
		}
	}

	/**
	 * Shows the bubble for the speaker and posts a LayoutHider to hide it 2000 ms later.
	 */
	private void showChatBubbleMessage(String message, boolean myMessage) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showChatBubbleMessage, isMessageMine=" + myMessage + ", message=" + message);

		FrameLayout chatLayout = null;
		TextView messageTextView = null;

		if(myMessage) {
			chatLayout = myChatBubbleLayout;
			messageTextView = myChatBubbleText;
		} else {
			chatLayout = theirChatBubbleLayout;
			messageTextView = theirChatBubbleText;
		}

		chatLayout.setVisibility(View.VISIBLE);
		messageTextView.setText(message);

		LayoutHider task = new LayoutHider(this, chatLayout);
		UiHandler.getInstance().postDelayed(task, 2000L);
		this.pendingRunnables.add(task);
	}

	/**
	 * Draws results only in hand end, fold end or game end phases; in any other phase nothing
	 * changes.
	 */
	void updateResultUi(OOOStatus status, String myUid, boolean showAnimation) {
		OOOStatus.PhaseCode phaseCode = status.getPhase();
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateResultUI, gamePhase=" + phaseCode + ", useAnimation=" + showAnimation);

		if(OOOStatus.PhaseCode.PHASE_GAME_END == phaseCode || OOOStatus.PhaseCode.PHASE_HAND_END == phaseCode || OOOStatus.PhaseCode.PHASE_HAND_END_FOLD == phaseCode) {
            OOOStatus.ResultCode resultCode = status.getResult(myUid);
            String winnerCardName = status.getWinnerCardName();
            String loserCardName = status.getLoserCardName();

            winningHandText.setText(winnerCardName == null ? "" : winnerCardName);

			// Game end uses the game banner and tracking; other end phases use the hand banner.
			if(OOOStatus.PhaseCode.PHASE_GAME_END == phaseCode) {
                showYouWonLostForGame(status, myUid, resultCode, showAnimation);
			} else {
                showYouWonLostForHand(resultCode);
			}

			// After a fold no hand names are shown, so the action labels keep the fold text;
			// otherwise the winner's hand name goes on the winner's side.
			if(OOOStatus.PhaseCode.PHASE_HAND_END_FOLD != phaseCode) {
                if(status.isWinner(myUid)) {
                    myActionText.setText(winnerCardName == null ? "" : winnerCardName);
                    theirActionText.setText(loserCardName == null ? "" : loserCardName);
                } else {
                    theirActionText.setText(winnerCardName == null ? "" : winnerCardName);
                    myActionText.setText(loserCardName == null ? "" : loserCardName);
                }
			}
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping updateResultUi.
	 */
	private Runnable updateResultUiDelayed(final OOOStatus status, final String myUid, final boolean showAnimation, long delayedMilliSecs) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In updateResultUIDelayed, millisec=" + delayedMilliSecs);
		StatusUpdateTask task = null;

		if(delayedMilliSecs > 0) {
			task = new StatusUpdateTask(this, status, myUid, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.updateResultUi(status, myUid, showAnimation);
		}

		return task;
	}

	/**
	 * Same delay rule, wrapping showWinLossPopup.
	 */
	private Runnable showWinLossPopupDelayed(final OOOStatus status, final String myUid, final boolean showAnimation, long delayedMilliSecs) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showWinLossPopupDelayed, millisec=" + delayedMilliSecs);
		StatusRefreshTask task = null;

		if(delayedMilliSecs > 0) {
			task = new StatusRefreshTask(this, status, myUid, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMilliSecs);
		} else {
			this.showWinLossPopup(status, myUid, showAnimation);
		}

		return task;
	}

	/**
	 * Stops the chip animation before detaching the view and unbinding its drawables; the field is
	 * nulled so the back key no longer sees an open popup.
	 */
	final void removeWinLossPopup() {
		AppLog.logDebug(LOG_TAG, "In removeWinLossPopup");
		this.popupFrame.setVisibility(View.GONE);

		if(this.winLossPopup != null) {
			this.winLossPopup.stopChipAnimation();
			this.popupFrame.removeView(this.winLossPopup);
			unbindViewDrawables(this.winLossPopup);
			this.winLossPopup = null;
		}
	}

	/**
	 * Opens only at game end; the popup hides the accept/reject view that shares popupFrame.
	 */
	void showWinLossPopup(OOOStatus status, String myUid, boolean showAnimation) {
		AppLog.logDebug(LOG_TAG, "In showWinLossPopup");
		OOOStatus.PhaseCode phaseCode = status.getPhase();

		if(OOOStatus.PhaseCode.PHASE_GAME_END == phaseCode) {
			this.popupFrame.setVisibility(View.VISIBLE);
			findViewById(R.id.accept_reject_popup).setVisibility(View.GONE);

			winLossPopup = new OOOWinLossPopupView(this);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			SessionData sdata = Device.getInstance().getGameSession();
			UserProfile lobby = sdata == null ? null : sdata.getLobby();
			OOOStatus.ResultCode handResult = status.getResult(myUid);
			// With no session or lobby the cached chips count as 0.
			long currentPoints = lobby == null ? 0L : lobby.getCachedChipsWon();
            boolean won = OOOStatus.ResultCode.RESULT_WON == handResult ? true : false;
			boolean isRealChipGame = status.getBuyIn() > 0 ?  true : false;
            long buyInAmount = status.getBuyIn();
			String opponentName = status.getOpponentName(myUid);
			// The chips won figure is the cached total from the lobby profile, shown only when the
			// game was won with real chips; any other case shows 0.
			long chipsWon = won && isRealChipGame ? currentPoints : 0L;

			winLossPopup.showResult(isRealChipGame, won, opponentName, buyInAmount, chipsWon, showAnimation);
			this.popupFrame.addView(winLossPopup, params);

			// Close and OK each have their own listener class; removing the popup is left to those
			// listeners or to removeWinLossPopup.
			winLossPopup.findViewById(R.id.closeButton).setOnClickListener(new CloseDeferredClickListener(this));
			winLossPopup.findViewById(R.id.ok_button).setOnClickListener(new OkClickListener(this));
		}
	}

	private void showWinLossPopupTest() {
		this.popupFrame.setVisibility(View.VISIBLE);
		findViewById(R.id.accept_reject_popup).setVisibility(View.GONE);

		this.winLossPopup = new OOOWinLossPopupView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        this.winLossPopup.showResult(true, true, "pktest", 5000L, 1000060L, true);
        this.popupFrame.addView(winLossPopup, params);
	}

	/**
	 * Takes back a drawn result during replay undo: it hides burst, hand name and banners, shows
	 * the versus panel again and empties both action labels.
	 */
	private void clearResultUi() {
		AppLog.logDebug(LOG_TAG, "In clearResultUi");

		this.winningBurstView.clearAnimation();
		this.winningBurstView.setVisibility(View.GONE);
		this.winningHandText.setVisibility(View.GONE);
		this.winningHandText.setText("");
		this.playerVsPanel.setVisibility(View.VISIBLE);
		this.youLostLabel.setVisibility(View.GONE);
		this.youWinImage.setVisibility(View.GONE);
        this.winAwardsText.setVisibility(View.GONE);
		this.myActionText.setText("");
		this.theirActionText.setText("");
	}

	/**
	 * Undoes displayChatFrame: it enables the bottom panel and back button again, records a close
	 * event and hides the soft keyboard before hiding the panel.
	 */
	final void closeChatFrame() {
		AppLog.logDebug(LOG_TAG, "In closeChatFrame");

		this.bottomPanelLayout.setEnabled(true);
		findViewById(R.id.OOO_backButton).setEnabled(true);
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
				"chat", null, null, "close", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");

		InputMethodManager imm = (InputMethodManager) this.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

		if(this.chatView != null) {
			imm.hideSoftInputFromWindow(this.chatView.getChatInput().getWindowToken(), 0);
			this.chatView.setVisibility(ViewGroup.GONE);
		}
	}

	/**
	 * Sends the typed text as a CHAT action and empties the input; an empty message is not sent,
	 * and the chat closes in every case.
	 */
	final void sendChatMessage() {
		if(this.chatView != null) {
			assert(this.chatView.getChatInput() != null);
			String chatMessage = this.chatView.getChatInput().getText().toString();
			this.chatView.getChatInput().setText("");

			if(!chatMessage.equals("")) {
				this.showLoading();
				// status must be non-null here; the chat button only reaches this point after a
				// status has loaded.
				OOOGameActionController controller = new OOOGameActionController(this, this.status.getGameId());
				controller.executeAction(OOOAction.CHAT, new Object[] {chatMessage}, myUid);

				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"chat", null, null, "send", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
			}
		}

		this.closeChatFrame();
	}

	/**
	 * Shows the loading overlay and spinner; hideLoading reverses it.
	 */
	private void showLoading() {
		this.progressBarLayout.setVisibility(View.VISIBLE);
		this.progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * The null checks let hideLoading run even if the views have not been looked up.
	 */
	private void hideLoading() {
		if(this.progressBar != null) {
			this.progressBar.setVisibility(View.INVISIBLE);
		}

		if(this.progressBarLayout != null) {
			this.progressBarLayout.setVisibility(View.GONE);
		}
	}

	// hide all action panels
	private void hideActionPanels() {
		// Hides all four bottom controls; showBottomPanelForStatus later shows the ones the status
		// calls for.
		this.actionButtonsPanel.setVisibility(View.GONE);
		this.nextGamePanel.setVisibility(View.GONE);
		this.rematchButton.setVisibility(View.GONE);
		this.dealNextHandButton.setVisibility(View.GONE);
	}

	/**
	 * Chooses the bottom controls from the status, checking in order: after my new hand, game end,
	 * my turn, then waiting for the opponent.
	 */
	final void showBottomPanelForStatus(OOOStatus status, String myUid, boolean isEndAfterMyNewHand) {
		boolean isMyTurn = status.isMyTurn();
		OOOStatus.PhaseCode phaseCode = status.getPhase();

		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showBottomPanelForStatus, isMyTurn=" + isMyTurn + ", gamePhase=" + phaseCode);

		if(isEndAfterMyNewHand) {
			this.actionButtonsPanel.setVisibility(View.GONE);
			this.nextGamePanel.setVisibility(View.GONE);
			this.rematchButton.setVisibility(View.GONE);
			this.dealNextHandButton.setVisibility(View.VISIBLE);
		} else if(phaseCode == OOOStatus.PhaseCode.PHASE_GAME_END) {
			this.actionButtonsPanel.setVisibility(View.GONE);
			this.nextGamePanel.setVisibility(View.GONE);
			this.dealNextHandButton.setVisibility(View.GONE);

			if(status.isRematchAllowed()) {
				this.rematchButton.setVisibility(View.VISIBLE);
			} else {
				this.rematchButton.setVisibility(View.GONE);
			}
		} else if(isMyTurn) {
			// On my turn at hand end the only move is to deal the next hand.
			if(phaseCode == OOOStatus.PhaseCode.PHASE_HAND_END || phaseCode == OOOStatus.PhaseCode.PHASE_HAND_END_FOLD) {
				this.actionButtonsPanel.setVisibility(View.GONE);
				this.nextGamePanel.setVisibility(View.GONE);
				this.rematchButton.setVisibility(View.GONE);
				this.dealNextHandButton.setVisibility(View.VISIBLE);
			} else {
				this.actionButtonsPanel.setVisibility(View.VISIBLE);
				this.nextGamePanel.setVisibility(View.GONE);
				this.rematchButton.setVisibility(View.GONE);
				this.dealNextHandButton.setVisibility(View.GONE);

				// The raise chain sets the buttons: no opening raise gives check/bet; one raise
				// gives fold/call/raise; two give fold/call/reraise; three give fold/call only.
				if(status.isFirstActionRaise()) {
					boolean thirdActionRaise = status.isSecondActionRaise();

					if(thirdActionRaise) {
						boolean fourthActionRaise = status.isThirdActionRaise();

						if(fourthActionRaise) {
							this.showFoldCallPanel(status, myUid);
						} else {
							this.showFoldCallRaisePanel(true, status, myUid);
						}
					} else {
						this.showFoldCallRaisePanel(false, status, myUid);
					}
				} else {
					this.showCheckBetPanel(status, myUid);
				}
			}
		} else {
			this.actionButtonsPanel.setVisibility(View.GONE);
			this.nextGamePanel.setVisibility(View.VISIBLE);
			String theirName = status.getOpponentName(myUid);
			this.waitOnTurnText.setText(getString(R.string.OOOGame_WaitOnTurnText, theirName));
			this.rematchButton.setVisibility(View.GONE);
			this.dealNextHandButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showBottomPanelForStatus.
	 */
	private Runnable showBottomPanelDelayed(final OOOStatus status, final String myUid, final long delayedMillisecs, final boolean isEndAfterMyNewHand) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showBottomPanelForStatusDelayed, millisec=" + delayedMillisecs);
		StatusApplyTask task = null;

		if(delayedMillisecs > 0) {
			task = new StatusApplyTask(this, status, myUid, isEndAfterMyNewHand);
			UiHandler.getInstance().postDelayed(task, delayedMillisecs);
		} else {
			this.showBottomPanelForStatus(status, myUid, isEndAfterMyNewHand);
		}

		return task;
	}

	/**
	 * Shows check and bet only; the bet label is stored in the tag as well so it comes back after
	 * a raise slider closes.
	 */
	private void showCheckBetPanel(OOOStatus status, String myUid) {
		AppLog.logDebug(LOG_TAG, "In showCheckBetPanel");
		this.actionButtonsPanel.setVisibility(View.VISIBLE);
		this.nextGamePanel.setVisibility(View.GONE);
		this.rematchButton.setVisibility(View.GONE);

		this.checkButton.setVisibility(View.VISIBLE);
		this.betButton.setVisibility(View.VISIBLE);
		this.foldButton.setVisibility(View.GONE);
        this.callButton.setVisibility(View.GONE);
        String buttonText = this.getResources().getString(R.string.OOOGame_BetActionButtonText);
        this.betButton.setText(buttonText);
		this.betButton.setTag(buttonText);

		updateRaiseButtonState(status, myUid);
	}

	/**
	 * The bet button is shown only when calculateMinMaxRaise finds a legal raise range.
	 */
	private void updateRaiseButtonState(OOOStatus status, String myUid) {
		long[] minMaxAmounts = this.calculateMinMaxRaise(status, myUid);

		if(minMaxAmounts != null)
			this.betButton.setVisible();
		else
        	this.betButton.setInvisible();
	}

	/**
	 * Used after three raises in a row: only fold and call remain.
	 */
	private void showFoldCallPanel(OOOStatus status, String myUid) {
		AppLog.logDebug(LOG_TAG, "In showFoldCallPanel");
		this.actionButtonsPanel.setVisibility(View.VISIBLE);
		this.nextGamePanel.setVisibility(View.GONE);
		this.rematchButton.setVisibility(View.GONE);

		this.checkButton.setVisibility(View.GONE);
		this.betButton.setVisibility(View.GONE);
		this.foldButton.setVisibility(View.VISIBLE);
		this.callButton.setVisibility(View.VISIBLE);

		this.setCallButton(status, myUid);
	}

	/**
	 * Labels the call button all-in when my chips at round start are positive and cover no more
	 * than the raise; for example a raise of 1000 with 800 chips gives all-in, while 1200 chips
	 * gives call.
	 */
	private void setCallButton(OOOStatus status, String myUid) {
		raiseAmount = status.getRaiseAmount(myUid);
		long myRoundInitChipAmount = status.getRoundInitChipAmount(myUid, true);
		String actionText;

		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In setCallButton, raiseAmount=" + raiseAmount + ", myRoundInitChips=" + myRoundInitChipAmount);

		if(raiseAmount > 0 && myRoundInitChipAmount > 0 && myRoundInitChipAmount <= raiseAmount) {
			actionText = this.getResources().getString(R.string.OOOGame_AllInButtonText);
		} else {
			actionText = this.getResources().getString(R.string.OOOGame_CallButtonText);
		}

		this.callButton.setText(actionText);
	}

	/**
	 * Shows fold, call and a raise or reraise button, then sets the raise visibility and the call
	 * label from the status.
	 */
	private void showFoldCallRaisePanel(boolean isReraise, OOOStatus status, String myUid) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showFoldCallRaisePanel, isReraise=" + isReraise);
		this.actionButtonsPanel.setVisibility(View.VISIBLE);
		this.nextGamePanel.setVisibility(View.GONE);
		this.rematchButton.setVisibility(View.GONE);

		this.checkButton.setVisibility(View.GONE);
		this.betButton.setVisibility(View.VISIBLE);
		this.foldButton.setVisibility(View.VISIBLE);
		this.callButton.setVisibility(View.VISIBLE);

		String buttonText; // set raise button

		if(isReraise) {
			buttonText = this.getResources().getString(R.string.OOOGame_ReraiseButtonText);
		} else {
			buttonText = this.getResources().getString(R.string.OOOGame_RaiseButtonText);
		}

		this.betButton.setText(buttonText);
		this.betButton.setTag(buttonText);

		updateRaiseButtonState(status, myUid);
		// set call ALL-IN button for call button
		this.setCallButton(status, myUid);
	}

	/**
	 * Loads the picture only when the view exists in the layout.
	 */
	private void loadPictureInto(int imageViewId, URL url) {
		ImageView imageView = (ImageView)findViewById(imageViewId);

		if(imageView != null) {
			BitmapHelper.displayImage(imageView, url);
		}
	}

	/**
	 * Adds both pot strings; for example "300" and "200" give 500. When my pot is null or empty
	 * neither is parsed and the total shown is 0.
	 */
	private void updatePotText(String myPot, String theirPot) {
		long totalPot = 0L;

		if(myPot != null && myPot.length() > 0) {
			try {
				totalPot += Long.parseLong(myPot);
			} catch(NumberFormatException e) {
				AppLog.logError(LOG_TAG, "Invalid primary pot, " + myPot, e);
			}

			// A bad or null opponent pot throws NumberFormatException, which is logged, and only
			// my pot counts.
			try {
				totalPot += Long.parseLong(theirPot);
			} catch(NumberFormatException e) {
				AppLog.logError(LOG_TAG, "Invalid secondary pot, " + theirPot, e);
			}
		}

		this.potText.setText(this.getResources().getString(R.string.OOO_Pot) + ": " + PokerUtil.formatWholeNumberUs(totalPot));
	}

	/**
	 * Takes back the opponent's hole cards during replay undo, face down and untagged so they can
	 * animate again.
	 */
	private void foldTheirHoleCards() {
		AppLog.logDebug(LOG_TAG, "In foldTheirHoleCards");
		theirHoleCard1View.clearAnimation();
		theirHoleCard2View.clearAnimation();
		theirHoleCard1View.setBackCard();
		theirHoleCard1View.setTag(null);
		theirHoleCard2View.setBackCard();
		theirHoleCard2View.setTag(null);
	}

	/**
	 * Same as above for the three flop cards.
	 */
	private void foldFlopCards() {
		AppLog.logDebug(LOG_TAG, "In foldFlopCards");

		flopCard1View.clearAnimation();
		flopCard2View.clearAnimation();
		flopCard3View.clearAnimation();
		flopCard1View.setBackCard();
		flopCard1View.setTag(null);
		flopCard2View.setBackCard();
		flopCard2View.setTag(null);
		flopCard3View.setBackCard();
		flopCard3View.setTag(null);
	}

	/**
	 * The turn view is emptied rather than turned face down, matching resetUi.
	 */
	private void clearTurnCard() {
		AppLog.logDebug(LOG_TAG, "In clearTurnCard");
		turnCardView.clearAnimation();
		turnCardView.setCard(null);
		this.turnCardView.setTag(null);
	}

	/**
	 * The river view is emptied the same way as the turn.
	 */
	private void clearRiverCard() {
		AppLog.logDebug(LOG_TAG, "In clearRiverCard");

		this.riverCardView.clearAnimation();
		this.riverCardView.setCard(null);
		this.riverCardView.setTag(null);
	}

	/**
	 * Each card animates only the first time, tagged "Showed"; a later call sets the face without
	 * animation, and a null card leaves the view untouched.
	 */
	void showFlopCards(Card flopCard1, Card flopCard2, Card flopCard3, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showFlopCards, flopCard1=" + flopCard1 + ", flopCard2=" + flopCard2 + ", flopCard3=" + flopCard3);

		if((flopCard1 != null) && this.flopCard1View.getTag() == null ) {
			this.setCardWithAnimation(flopCard1, flopCard1View, 0, showAnimation);
			this.flopCard1View.setTag("Showed");
		} else if(flopCard1 != null) {
			this.flopCard1View.setCard(flopCard1);
		}

		if( (flopCard2 != null) && this.flopCard2View.getTag() == null ) {
			this.setCardWithAnimation(flopCard2, flopCard2View, 0, showAnimation);
			this.flopCard2View.setTag("Showed");
		} else if(flopCard2 != null) {
			this.flopCard2View.setCard(flopCard2);
		}

		if( (flopCard3 != null) && this.flopCard3View.getTag() == null ) {
			this.setCardWithAnimation(flopCard3, flopCard3View, 0, showAnimation);
			this.flopCard3View.setTag("Showed");
		} else if(flopCard3 != null) {
			this.flopCard3View.setCard(flopCard3);
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showFlopCards.
	 */
	private Runnable showFlopCardsDelayed(final Card flopCard1, final Card flopCard2, final Card flopCard3, final boolean showAnimation, long delayedMillisec) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showFlopCardsDelayed, delayed=" + delayedMillisec);
		CardsDealTask task = null;

		if(delayedMillisec > 0) {
			task = new CardsDealTask(this, flopCard1, flopCard2, flopCard3, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMillisec);
		} else {
			this.showFlopCards(flopCard1, flopCard2, flopCard3, showAnimation);
		}

		return task;
	}

	/**
	 * Same first-time animation rule as the flop cards, for the turn.
	 */
	void showTurnCard(Card turnCard, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showTurnCard, turn=" + turnCard);

		if((turnCard != null) && turnCardView.getTag() == null ) {
			this.setCardWithAnimation(turnCard, turnCardView, 0, showAnimation);
			this.turnCardView.setTag("Showed");
		} else if(turnCard != null) {
			this.turnCardView.setCard(turnCard);
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showTurnCard.
	 */
	private Runnable showTurnCardDelayed(final Card turnCard, final boolean showAnimation, long delayedMillisec) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showTurnCardDelayed, millisec=" + delayedMillisec);
		CardDealTask task = null;

		if(delayedMillisec > 0) {
			task = new CardDealTask(this, turnCard, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMillisec);
		} else {
			this.showTurnCard(turnCard, showAnimation);
		}

		return task;
	}

	/**
	 * Same first-time animation rule as the flop cards, for the river.
	 */
	void showRiverCard(Card riverCard, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showRiverCard, river=" + riverCard);

		if((riverCard != null) && this.riverCardView.getTag() == null ) {
			this.setCardWithAnimation(riverCard, this.riverCardView, 0, showAnimation);
			this.riverCardView.setTag("Showed");
		} else if(riverCard != null) {
			this.riverCardView.setCard(riverCard);
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showRiverCard.
	 */
	private Runnable showRiverCardDelayed(final Card riverCard, final boolean showAnimation, long delayedMillisec) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showRiverCardDelayed, millisec=" + delayedMillisec);
		CardRevealTask task = null;

		if(delayedMillisec > 0) {
			task = new CardRevealTask(this, riverCard, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMillisec);
		} else {
			this.showRiverCard(riverCard, showAnimation);
		}

		return task;
	}

	/**
	 * Unlike the board cards, a hole card already tagged is not set again, so only resetUi or a
	 * new hand can change it.
	 */
	void showMyPlayerHoleCards(Card myHole1, Card myHole2, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showMyPlayerHoleCards, showAnimation=" + showAnimation + ", hole1=" + myHole1 + ", hole2=" + myHole2);

		if(myHole1 != null && this.myHoleCard1View.getTag() == null) {
			this.setCardWithAnimation(myHole1, this.myHoleCard1View, 0, showAnimation);
			this.myHoleCard1View.setTag("Showed");
		}

		if(myHole2 != null && this.myHoleCard2View.getTag() == null) {
			this.setCardWithAnimation(myHole2, this.myHoleCard2View, 0, showAnimation);
			this.myHoleCard2View.setTag("Showed");
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showMyPlayerHoleCards.
	 */
	private Runnable showMyPlayerHoleCardsDelayed(final Card hole1, final Card hole2, final boolean showAnimation, long delayedMillisec) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showMyPlayerHoleCardsDelayed, millisec=" + delayedMillisec);
		FirstCardRevealRunnable task = null;

		if(delayedMillisec > 0) {
			task = new FirstCardRevealRunnable(this, hole1, hole2, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMillisec);
		} else {
			this.showMyPlayerHoleCards(hole1, hole2, showAnimation);
		}

		return task;
	}

	/**
	 * Same rule as my hole cards: only untagged opponent cards are revealed.
	 */
	void showTheirPlayerHoleCards(Card theirPlayerCard1, Card theirPlayerCard2, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showTheirPlayerHoleCards, showAnimation=" + showAnimation + ", hole1=" + theirPlayerCard1 + ", hole2=" + theirPlayerCard2);

		if(theirPlayerCard1 != null && theirHoleCard1View.getTag() == null) {
			this.setCardWithAnimation(theirPlayerCard1, this.theirHoleCard1View, 0, showAnimation);
			this.theirHoleCard1View.setTag("Showed");
		}

		if(theirPlayerCard2 != null && theirHoleCard2View.getTag() == null) {
			this.setCardWithAnimation(theirPlayerCard2, this.theirHoleCard2View, 0, showAnimation);
			this.theirHoleCard2View.setTag("Showed");
		}
	}

	/**
	 * Same delay rule as the other wrappers, wrapping showTheirPlayerHoleCards.
	 */
	private Runnable showTheirPlayerHoleCardsDelayed(final Card theirPlayerCard1, final Card theirPlayerCard2, final boolean showAnimation, long delayedMillisec) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showTheirPlayerHoleCardsDelayed, millisec=" + delayedMillisec);
		SecondCardRevealRunnable task = null;

		if(delayedMillisec > 0) {
			task = new SecondCardRevealRunnable(this, theirPlayerCard1, theirPlayerCard2, showAnimation);
			UiHandler.getInstance().postDelayed(task, delayedMillisec);
		} else {
			this.showTheirPlayerHoleCards(theirPlayerCard1, theirPlayerCard2, showAnimation);
		}

		return task;
	}

	private void showWinningBurstAnimation() {
		AppLog.logDebug(LOG_TAG, "In showWinningBurstAnimation");

		winningBurstView.setVisibility(View.VISIBLE);

		if(winningHandText.getText() != null && winningHandText.getText().length() > 0) {
			winningHandText.setVisibility(View.VISIBLE);
		}

		winningBurstView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rays));
        HideAnimationRunnable task = new HideAnimationRunnable(this);
		UiHandler.getInstance().postDelayed(task, 2500);
		this.pendingRunnables.add(task);
	}

	/**
	 * Swaps the versus panel for a hand banner: win shows the image and plays applause; loss, fold
	 * and tie show their text; another code leaves both banners hidden.
	 */
	private void showYouWonLostForHand(OOOStatus.ResultCode handResult) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showYouWonLostForHand, handResult=" + handResult);
		this.playerVsPanel.setVisibility(View.GONE);

		if(handResult == OOOStatus.ResultCode.RESULT_WON) {
			SoundManager.playOnce(this.getApplication(), R.raw.winner_applause);
			this.youLostLabel.setVisibility(View.GONE);
			this.youWinImage.setVisibility(View.VISIBLE);
		} else if(handResult == OOOStatus.ResultCode.RESULT_LOST) {
			this.youLostLabel.setVisibility(View.VISIBLE);
			this.youLostLabel.setText(this.getString(R.string.OOO_You_Lost_Hand));
			this.youWinImage.setVisibility(View.GONE);
		} else if(handResult == OOOStatus.ResultCode.RESULT_FOLDED) {
			this.youLostLabel.setVisibility(View.VISIBLE);
            this.youLostLabel.setText(this.getString(R.string.OOO_You_Folded));
			this.youWinImage.setVisibility(View.GONE);
		} else if(handResult == OOOStatus.ResultCode.RESULT_TIE) {
			this.youLostLabel.setVisibility(View.VISIBLE);
            this.youLostLabel.setText(this.getString(R.string.OOO_You_Tied));
			this.youWinImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Game end banner; only won and lost are handled, each sends its own game_over event, and only
	 * a win shows the awards text.
	 */
	private void showYouWonLostForGame(OOOStatus status, String myUid, OOOStatus.ResultCode gameResult, boolean showAnimation) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In showYouWonLostForGame, handResult=" + gameResult);
		this.playerVsPanel.setVisibility(View.GONE);

		if(OOOStatus.ResultCode.RESULT_WON == gameResult) {
			ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
					"game_over", null, null, "won", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
			SoundManager.playOnce(this.getApplication(), R.raw.winner_applause);
			this.youLostLabel.setVisibility(View.GONE);
			this.youWinImage.setVisibility(View.VISIBLE);
            this.winAwardsText.setVisibility(View.VISIBLE);
            this.winAwardsText.setText(this.getString(R.string.OOO_You_Won_Game));
		} else if(OOOStatus.ResultCode.RESULT_LOST == gameResult) {
			ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
					"game_over", null, null, "lost", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
			this.youLostLabel.setVisibility(View.VISIBLE);
            this.youLostLabel.setText(this.getString(R.string.OOO_You_Lost_Game));
			this.youWinImage.setVisibility(View.GONE);
            this.winAwardsText.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the chat panel on top; while it is open the bottom panel and back button are disabled,
	 * and the keyboard is forced open on the input.
	 */
	private void displayChatFrame() {
		AppLog.logDebug(LOG_TAG, "In displayChatFrame");
		this.bottomPanelLayout.setEnabled(false);
		findViewById(R.id.OOO_backButton).setEnabled(false);
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
				"chat", null, null, "open", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");

		if(this.newChatsBubble != null) {
			this.newChatsBubble.setVisibility(View.GONE);
		}

		this.chatView.setVisibility(ViewGroup.VISIBLE);
		this.chatView.bringToFront();
		this.chatView.requestFocus();
		this.chatView.getChatInput().setText("");
		this.chatView.getChatInput().requestFocus();
		this.chatView.scrollToBottom();

		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(this.chatView.getChatInput(), InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Rebuilds the chat log from the status's action queue, walking it from its last element to
	 * its first; chats get the sender's name and HTML unescaping, other actions their raw message.
	 */
	private void updateChatHistory(OOOStatus game){
		if(game != null && game.getActionQueue() != null){
			// Copying into an ArrayList gives indexed access for the backward walk.
			List<GameStatusMessage> actionQ = new ArrayList<GameStatusMessage>(game.getActionQueue());

			String messageText;
			final String theUserId = myUid;
			int count = actionQ.size();

			if(this.chatView != null) {
				this.chatView.clearHistory();

				for(int i = count - 1; i >= 0; i--) {
					GameStatusMessage message = actionQ.get(i);

					if(message.getActionCode() == OOOStatus.ActionCode.ACTION_CHAT) {
						String userName = game.isActionFrom(message, theUserId) ? myName : theirName;
						String userMessage = getResources().getString(R.string.Chat_UserSaid, userName, message.getMessage());
						messageText = PokerUtil.unescapeHtml(userMessage);
					} else {
						messageText = message.getMessage();
					}

					this.chatView.appendMessage(messageText, ChatMessageType.PLAYER_MESSAGE);
				}
			}
		}
	}

	/**
	 * Shows the spinner and sends the action for the current game; status must already be loaded.
	 */
	void executeAction(OOOAction action, Object[] args, String myUid) {
		if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In executeAction for " + action);
		this.showLoading();
		OOOGameActionController controller = new OOOGameActionController(this, this.status.getGameId());
		controller.executeAction(action, args, myUid);
	}

	/**
	 * Single click entry for every registered view; without a status only back is handled.
	 */
	@Override
	public void onClick(View v) {
		AppLog.logDebug(LOG_TAG, "In onClick, v=" + v);
		int id = v.getId();

        if(this.status == null) { // status not loaded yet
            if(id == R.id.OOO_backButton) {
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"back", null, null, null, this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.onBackButtonClicked();
            }

            return;
        }

		// Any click except the bet button first closes an open raise slider and restores the bet
		// button.
		if(id != R.id.bet_button) {
			this.removeRaiseSlider();
		}

		switch(id) {
			case R.id.OOO_backButton:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"back", null, null, null, this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.onBackButtonClicked();
				break;
			case R.id.OOO_ChatButton:
				this.displayChatFrame();

				// While a previous hand is displayed, the chat shows that hand's messages.
				if(this.showingPrevHand) { // open the previous hand game's status if showing it
					this.updateChatHistory(this.status.getPreviousStatus());
				} else {
					this.updateChatHistory(this.status);
				}

				break;
			case R.id.OOO_ResignButton:
		         this.showResignPopup(status, myUid);
		         break;
			case R.id.OOO_ReplayButton:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"replay", null, null, "open", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.startReplay(status, myUid);
	            break;
			case R.id.player2_picture:
				if(theirStatsView.getVisibility() == View.VISIBLE) {
					hideTheirStatsPopup();
				} else {
					showTheirStatsPopup(status);
				}

				break;
			case R.id.player1_picture:
				if(myStatsView.getVisibility() == View.VISIBLE) {
					hideMyStatsPopup();
				}
				else {
					showMyStatsPopup();
				}
				break;
			case R.id.check_button:
				SoundManager.playOnce(this.getApplication(), R.raw.button_click);
				// The check, call and fold events carry the chip and pot labels as shown, or "0"
				// when a label is empty.
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"check", this.myChipsText != null && this.myChipsText.getText() != null && this.myChipsText.getText().length() > 0 ?
						this.myChipsText.getText().toString():"0", null, this.potText != null && this.potText.getText() != null &&
						this.potText.getText().length() > 0 ? this.potText.getText().toString():"0", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.executeAction(OOOAction.CHECK, null, myUid);
				break;
			case R.id.call_button:
				SoundManager.playOnce(this.getApplication(), R.raw.button_click);
				ZTracker.getInstance().trackEvent("game_action", Long.toString(this.raiseAmount), "1on1",
						"call", this.myChipsText != null && this.myChipsText.getText() != null && this.myChipsText.getText().length() > 0 ?
						this.myChipsText.getText().toString():"0", null, this.potText != null && this.potText.getText() != null &&
						this.potText.getText().length() > 0 ? this.potText.getText().toString():"0", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.executeAction(OOOAction.CALL, null, myUid);
				break;
			// The first tap on bet opens the raise slider; the raise itself is sent later by
			// onRaiseConfirmButtonClicked.
			case R.id.bet_button:
				SoundManager.playOnce(this.getApplication(), R.raw.button_click);
				this.onBlindsIncreased();
				break;
			case R.id.fold_button:
				SoundManager.playOnce(this.getApplication(), R.raw.button_click);
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"fold", this.myChipsText != null && this.myChipsText.getText() != null && this.myChipsText.getText().length() > 0 ?
						this.myChipsText.getText().toString() : "0", null, this.potText != null && this.potText.getText() != null &&
						this.potText.getText().length() > 0 ? this.potText.getText().toString() : "0", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.executeAction(OOOAction.FOLD, null, myUid);
				break;
			case R.id.deal_next_hand_button:
				// The deal button reaches this case only while this activity is its listener; a
				// previous hand's view swaps in ResumeGameClickListener.
				this.executeAction(OOOAction.NEWHAND, null, myUid);
				break;
			case R.id.rematch_button:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"rematch", null, null, null, this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				// The table is reset before the buy-in popup so the old game's cards do not stay
				// visible behind it.
				this.resetUi();
				this.showBuyInPopup(friend, gameIdentifier);
	            break;
			case R.id.next_game_button: // 1-on-1 screen will be removed
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"nextgame", null, null, null, this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.onBackButtonClicked();
	            break;
	        case R.id.cancel_replay_button:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"replay", null, null, "close", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
                this.hideReplayPanel();
                return;
            case R.id.replay_prev_button:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"replay", null, null, "backward", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
                this.replayMoveNavigate(false);
                return;
            case R.id.replay_next_button:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"replay", null, null, "forward", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
                this.replayMoveNavigate(true);
                return;
            case R.id.my_stats_popup_view:
            case R.id.their_stats_popup_view:
                if(id == R.id.my_stats_popup_view) {
					this.hideMyStatsPopup();
				} else {
					this.hideTheirStatsPopup();
				}

                return;
			// Accepting only closes the invitation popup; the game goes on with no server call.
			case R.id.accept_button:
				ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
						"accept", null, null, null, this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
				this.popupFrame.setVisibility(View.GONE);
				this.findViewById(R.id.accept_reject_popup).setVisibility(View.GONE);
				break;
			case R.id.reject_button:
				// Rejecting sends DECLINE, and its reply closes the screen in onStatusUpdated.
				this.declineAction();
				break;
    	}
	}

    /**
     * Fills my stats from the cached profile; without a profile the view opens with whatever it
     * held before.
     */
    private void showMyStatsPopup() {
		UserProfile lobby = Device.getInstance().getConnectionInfo();

		if(lobby != null) {
			myStatsView.setStats(lobby.getCachedGamesWon(), lobby.getCachedGamesPlayed(), lobby.getCachedChipsWon());
		}

		this.myStatsView.setVisibility(View.VISIBLE);
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
				"view_profile", null, null, "own", null, "count");
   }

	/**
	 * The opponent view is filled with the timeout, turn length and turn start time from the
	 * status.
	 */
	private void showTheirStatsPopup(OOOStatus status) {
		if(status != null) {
			theirStatsView.setStats(status.getTimeoutSeconds(), status.getTurnSeconds(), status.getTurnStartTime());
		}

		this.theirStatsView.setVisibility(View.VISIBLE);
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
				"view_profile", null, null, "opponent", null, "count");
	}

	private void hideMyStatsPopup() {
		this.myStatsView.setVisibility(View.GONE);
	}

	private void hideTheirStatsPopup() {
		this.theirStatsView.setVisibility(View.GONE);
	}

	@Override
	protected String getMyName() {
		return this.myName;
	}

	@Override
	protected String getOpponentName() {
		return this.theirName;
	}

	/**
	 * A rematch starts a game with a key built from the opponent uid instead of the raw uid.
	 */
	@Override
	protected void onBuyInConfirmed(Friend friend, long amount, String uid) {
		this.showLoading();
		OOOGameStartController controller = new OOOGameStartController(this);
		String rematchKey = controller.buildRematchKey(uid);
		controller.startGame(rematchKey, amount, myUid);
	}

	/**
	 * Builds the resign confirmation; real-chip games get one of two messages depending on whether
	 * the opponent has bought in, and other games keep the layout's text.
	 */
	private void showResignPopup(OOOStatus status, String myUid) {
		AppLog.logDebug(LOG_TAG, "In showResignPopup");
		this.popupFrame.setVisibility(View.VISIBLE);
		findViewById(R.id.accept_reject_popup).setVisibility(View.GONE);

		generalPopup = new OOOGeneralPopupView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		TextView messageText = (TextView)generalPopup.findViewById(R.id.ooo_message);

		if(status.getBuyIn() > 0 && status.isStarter(myUid) && !status.isSecondaryBoughtIn()) {
			messageText.setText(this.getResources().getString(R.string.OOO_resign_return_message));
		} else if(status.getBuyIn() > 0 && status.isSecondaryBoughtIn()) {
			messageText.setText(this.getResources().getString(R.string.OOO_resign_loss_message));
		}

		this.popupFrame.addView(generalPopup, params);

		// Close and left cancel through ResignCloseClickListener; only the right button resigns.
		generalPopup.findViewById(R.id.closeButton).setOnClickListener(new ResignCloseClickListener(this));
		generalPopup.findViewById(R.id.left_button).setOnClickListener(new ResignCloseClickListener(this));
		generalPopup.findViewById(R.id.right_button).setOnClickListener(new ResignClickListener(this));
		ZTracker.getInstance().trackEvent("game_action", "1", "1on1",
				"resign", null, null, "prompt", this.gameIdentifier == null ? "" : this.gameIdentifier, "count");
	}

	/**
	 * Same removal steps as the other popups; the field is nulled so the back key stops treating
	 * it as open.
	 */
	final void removeResignPopup() {
		AppLog.logDebug(LOG_TAG, "In removeResignPopup");

		this.popupFrame.setVisibility(View.GONE);

		if(this.generalPopup != null) {
			this.popupFrame.removeView(this.generalPopup);
			unbindViewDrawables(this.generalPopup);
			this.generalPopup = null;
		}
	}

    /**
     * Moves one step through the replay; backward first runs the undo steps of the move being left
     * and then redraws the target move. For example going back from move 2 undoes move 2 and
     * replays move 1.
     */
    private void replayMoveNavigate(boolean navigateToNext) {
        if(this.replayMoves != null) {
            int moveCount = this.replayMoves.size();
            if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In replayMoveNavigate, moveCount=" + moveCount + ", current move=" + this.replayMoveIndex + ", isNext=" + navigateToNext);
            int oldMoveIndex = this.replayMoveIndex;
            ActionSteps currentReplayMove = this.replayMoves.get(this.replayMoveIndex);

            if(navigateToNext) {
                this.replayMoveIndex ++;
            } else {
                this.replayMoveIndex --;
            }

            // The arrows are dimmed (alpha 25) and disabled at index 0 and at the last index; that
            // is what stops taps from moving past either end.
            if(this.replayMoveIndex == 0) {
                this.replayPrevButton.setAlpha(25);
                this.replayPrevButton.setEnabled(false);
            } else {
                replayPrevButton.setAlpha(255);
                replayPrevButton.setEnabled(true);
            }

            if(moveCount - 1 == this.replayMoveIndex) { // -1 because index starts with 0
                replayNextButton.setAlpha(25);
                replayNextButton.setEnabled(false);
            } else {
                replayNextButton.setAlpha(255);
                replayNextButton.setEnabled(true);
            }

            ActionSteps toDoMove = this.replayMoves.get(this.replayMoveIndex);

            if(!navigateToNext) {
                if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "Undo replay for move " + oldMoveIndex + ", currentReplayMove=" + currentReplayMove);
                this.executeUiOpSteps(currentReplayMove.getUndoSteps(), this.status, myUid, false, false);
            }

            if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "Replay move " + this.replayMoveIndex + ", toDoMove=" + toDoMove);
            this.executeUiOpSteps(toDoMove.getUiUpdateSteps(), this.status, myUid, false, false);
        }
    }

    /**
     * Hides the top and bottom bars, builds the moves from the current status, and draws move 0 on
     * a cleared table.
     */
    private void startReplay(OOOStatus status, String myUid) {
        this.topBarLayout.setVisibility(View.GONE);
        this.bottomPanelLayout.setVisibility(View.GONE);
        this.replayPanelLayout.setVisibility(View.VISIBLE);
        this.replayPrevButton.setAlpha(25);
        this.replayPrevButton.setEnabled(false);
        this.replayMoves = OOOHelper.generateReplayMoves(status, myUid);
        this.replayMoveIndex = 0;

        // With no moves the index is -1 and both arrows stay disabled, so replayMoveNavigate is
        // never reached.
        if(this.replayMoves.isEmpty()) { // no moves for replay, no enabling of "next"
            this.replayNextButton.setAlpha(25);
            this.replayNextButton.setEnabled(false);
            this.replayMoveIndex = -1;
        } else { // replay first move
            this.replayNextButton.setAlpha(255);
            this.replayNextButton.setEnabled(true);
            this.replayMoveIndex = 0;

            // Pending tasks are cancelled and cards turned down before the first move, so the live
            // drawing cannot bleed into the replay.
            this.initializeUi();
            this.resetUi();

            AppLog.logDebug(LOG_TAG, "Replay move " + replayMoveIndex);
            this.executeUiOpSteps(this.replayMoves.get(0).getUiUpdateSteps(), this.status, myUid, false, false);
        }
    }

    /**
     * Leaves replay mode and redraws the live status from scratch, without a previous hand.
     */
    private void hideReplayPanel() {
        this.topBarLayout.setVisibility(View.VISIBLE);
        this.bottomPanelLayout.setVisibility(View.VISIBLE);
        this.replayPanelLayout.setVisibility(View.GONE);
        this.replayMoves = null;
        this.replayMoveIndex = -1;
        this.resetUi();
        this.updateUiWithStatus(this.status, null, myUid, false, null);
    }

	/**
	 * Sends DECLINE for the current game.
	 */
	private void declineAction(){
		this.executeAction(OOOAction.DECLINE, null, myUid);
	}

	/**
	 * Opens the raise slider: the bet button's listener is swapped for BetActionClickListener,
	 * which confirms the raise, and the slider is filled with values from calculateRaiseValues.
	 */
	protected void onBlindsIncreased(){
		AppLog.logDebug(LOG_TAG, "In onBetButtonClicked");

		if(this.status != null) {
			SoundManager.playOnce(this.getApplication(), R.raw.button_click);

			// An old slider is removed first so two never stack in raiseHolder.
			if(raiseSelector != null) {
				this.raiseHolder.removeView(raiseSelector);
			}

			//remember what the action button was so we can switch back to it later
			final boolean isRaise = betButton == null ? false : betButton.getButtonText().toString().equals(getResources().getString(R.string.OOOGame_RaiseButtonText));
			final boolean isReraise = betButton == null ? false : betButton.getButtonText().toString().equals(getResources().getString(R.string.OOOGame_ReraiseButtonText));
			// replace action button so that it selects the raise
			if(betButton != null){
				betButton.setOnClickListener(new BetActionClickListener(this, isRaise, isReraise));
				betButton.setRaiseMode(true);
			}

			// The experiment flag picks which selector implementation is used; both are assigned
			// to the same field.
			if (ExperimentManager.getInstance().isAccurateRaiseEnabled()){
				this.raiseSelector = new RaiseSelectorView(this.getApplication());
			} else {
				this.raiseSelector = new RaiseSelectorViewOld(this.getApplication());
			}

			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.BOTTOM | Gravity.RIGHT);
			// The slider sits above the bet button on phones and at the bottom on tablets, 10dp
			// from the right edge.
			lp.bottomMargin = betButton.getHeight();

			if(TabletHelper.isTabletDevice()) {
				lp.bottomMargin = 0;
			}

			lp.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			List<Long> values = this.calculateRaiseValues(this.status.getBuyIn());

			if(values != null) {
				try {
					// The second argument is true when the largest value reaches my chips at round
					// start, meaning the top choice is all-in; no slider is added when values is
					// null.
					raiseSelector.setValues(values, values.get(values.size()-1) >= this.status.getRoundInitChipAmount(this.myUid,true));
					raiseHolder.addView(raiseSelector, lp);
					SoundManager.playOnce(this.getApplication(), R.raw.betting_wheel_appear);
				} catch(Exception e){
					AppLog.logError(LOG_TAG, e.toString());
				}
			}
		}
	}

    /**
     * Returns {min, max} for a raise, or null when either player has no chips or my round-start
     * chips don't exceed the opponent's raise. Max is the smaller round-start stack; the step is
     * 500 for practice games, otherwise a tenth of the buy-in. For example buy-in 5000 gives step
     * 500, so a raise of 300 with stacks 2000 and 1800 gives {800, 1800}.
     */
    private long[] calculateMinMaxRaise(OOOStatus status, String myUid) {
        long[] minMaxAmounts = null;
        long theirRaiseAmount = status.getRaiseAmount(myUid);
        long myChipAmount = status.getChipCount(myUid);
        long theirChipAmount = status.getOpponentChipCount(myUid);
        if(AppLog.DEBUG_BUILD) AppLog.logDebug(LOG_TAG, "In calculateMinMaxRaise, theirLastRaise=" + theirRaiseAmount +
                ", myCurrentChipAmount=" + myChipAmount + ", theirCurrentChipAmount=" + theirChipAmount);

        if(0L == myChipAmount || 0L == theirChipAmount) {
            return null;
        }

        minMaxAmounts = new long[] { 0L, 0L };

        long myRoundBeginChips = status.getRoundInitChipAmount(myUid, true);

        if( myRoundBeginChips <= theirRaiseAmount) { // cannot raise
            return null;
        } else { // can raise
            long theirRoundBeginChips = status.getRoundInitChipAmount(myUid, false);
            long maxAmount = Math.min(myRoundBeginChips, theirRoundBeginChips); //max possible amount
            long delta = 500; // default delta for zero buy-in
            long buyInAmt = status.getBuyIn();

            if(0 == buyInAmt) {
                delta = 500; // zero buy-in
            } else {
                delta = buyInAmt/10;
            }

            long minAmount = 0L;

            if(theirRaiseAmount <= 0) {
                minAmount = Math.min(delta, maxAmount);
            } else {
                minAmount = Math.min(delta + theirRaiseAmount, maxAmount);
            }

            minMaxAmounts[0] = minAmount;
            minMaxAmounts[1] = maxAmount;
        }

        return minMaxAmounts;
    }

	/**
	 * Builds evenly spaced slider values from min to max, clamping the last one. For example min
	 * 500, max 1800 and step 500 give ceil(1300/500)+1 = 4 values: 500, 1000, 1500, 1800.
	 */
	private List<Long> calculateRaiseValues(long buyInAmt) {
		List<Long> values;
        long[] minMaxAmounts = this.calculateMinMaxRaise(this.status, myUid);

        if(minMaxAmounts == null) {
            return null;
        }

        long delta = 500; // default delta for zero buy-in

        if(0 == buyInAmt) {
            delta = 500; // zero buy-in
        } else {
            delta = buyInAmt/10;
        }

        long minAmount = minMaxAmounts[0];
        long maxAmount = minMaxAmounts[1];
		// Equal min and max give a single value, which also avoids a zero range.
		int numValues = maxAmount == minAmount ? 1 : (int) Math.ceil((((double) maxAmount - minAmount) / ((double)delta))) + 1;
		values = new ArrayList<Long>(numValues);

		for (int i = 0; i < numValues; i++) {
			long value = minAmount + (i * delta);
			if(value > maxAmount) value = maxAmount;
			values.add(value);
		}

		return values;
	}

	/**
	 * Sends the selected amount as a string in a RAISE action; a null selection is logged and
	 * nothing is sent. The slider closes in both cases.
	 */
	protected void onRaiseConfirmButtonClicked(){
		AppLog.logDebug(LOG_TAG, "In onRaiseConfirmButtonClicked");

		if(raiseSelector != null) {
			Long selectedValue = raiseSelector.getSelectedValue();
			AppLog.logDebug(LOG_TAG, "Raised amount = " + selectedValue);

			if(selectedValue != null) {
				SoundManager.playOnce(this.getApplication(), R.raw.betting_wheel_disappear);
				this.executeAction(OOOAction.RAISE, new Object[] {selectedValue.toString()}, myUid);
			} else {
				AppLog.logError(LOG_TAG, "Null raise amount", new Exception("Null raise amount"));
			}
		}

		this.removeRaiseSlider();
	}

	/**
	 * Detaches the slider, drops its listener and children, and gives the bet button back its
	 * normal listener, mode and the label saved in its tag.
	 */
	private void removeRaiseSlider(){
		AppLog.logDebug(LOG_TAG, "In removeRaiseSlider");

		raiseHolder.removeView(raiseSelector);

		if(raiseSelector != null){
			if(raiseSelector.getSlider() != null) {
				raiseSelector.getSlider().setListener(null); //just in case
			}

			raiseSelector.removeAllViews(); //just in case
			raiseSelector = null;
		}

		betButton.setOnClickListener(this);
		String buttonText = (String)betButton.getTag();
		betButton.setRaiseMode(false);

		if(buttonText != null) {
			betButton.setText(buttonText);
		}
	}

	/**
	 * The click sound plays before finish and the closing sound after it.
	 */
	void onBackButtonClicked() {
		AppLog.logDebug(LOG_TAG, "In onBackButtonClicked");
		SoundManager.playOnce(this.getApplication(), R.raw.button_click);
		this.finish();
		SoundManager.playOnce(this.getApplication(), R.raw.screen_disappear);
	}

	//**********************************************************************//
	//	Key Event Handling
	//**********************************************************************//
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		// Volume keys keep their default handling; back closes the topmost overlay in order chat,
		// daily limit, resign, buy-in and win/loss before leaving; every other key goes to the
		// chat input whenever the chat view exists, even while hidden.
		switch(keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				ret = super.onKeyDown(keyCode, event);
				break;
			case KeyEvent.KEYCODE_BACK:
				if(this.chatView.getVisibility() == View.VISIBLE) {
					this.closeChatFrame();
				} else if(this.dailyLimitPopup != null) {
					this.removeDailyLimitPopup();
				} else if(this.generalPopup != null) {
					this.removeResignPopup();
				} else if(buyInView != null){
					this.onLobbyLeft();
				} else if(this.winLossPopup != null) {
					this.removeWinLossPopup();
				} else {
					this.onBackButtonClicked();
				}
				ret = true;
				break;
			default:
				if(this.chatView != null) {
					this.chatView.getChatInput().requestFocus();
					this.chatView.dispatchKeyEvent(event);
					ret = true;
				} else {
					AppLog.logDebug("KEYCODE", "event DOWN: " + keyCode);
					ret = super.onKeyDown(keyCode, event);
				}

				break;
		}

		return ret;
	}

	@Override
	public void onPause(){
		super.onPause();

		// Only when the activity is finishing are posted tasks and animations stopped; an ordinary
		// pause leaves them to run.
		if(isFinishing()) {
			for(Runnable task: this.pendingRunnables) {
				UiHandler.getInstance().removeCallbacks(task);
			}

			this.pendingRunnables.clear();
			clearAnimations();
		}
	}
}
