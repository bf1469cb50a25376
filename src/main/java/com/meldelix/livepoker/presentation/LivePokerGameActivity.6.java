package com.meldelix.livepoker.presentation;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.HSMView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.NumberBadgeView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;
import java.util.ArrayList;
import java.util.List;
import unnamed.TextAnimationFactory;

/**
 * Game table screen. It binds the table's seats, cards, chat and banner views, and listens for
 * bust-out chip buys, marketing banner actions, card visibility and JSON request results.
 */
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
		MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener {
	private Button actionButton;
	FrameLayout popupContainer;
	private FrameLayout seatFrame1;
	private FrameLayout seatFrame2;
	private FrameLayout seatFrame3;
	private FrameLayout seatFrame4;
	private FrameLayout seatFrame5;
	private FrameLayout seatFrame6;
	private FrameLayout seatFrame7;
	private FrameLayout seatFrame8;
	private FrameLayout mainSeatFrame;
	private FrameLayout dealer;
	private FrameLayout player1TokenLoc;
	private FrameLayout player2TokenLoc;
	private FrameLayout player3TokenLoc;
	private FrameLayout player4TokenLoc;
	private FrameLayout player5TokenLoc;
	private FrameLayout player6TokenLoc;
	private FrameLayout player7TokenLoc;
	private FrameLayout player8TokenLoc;
	private FrameLayout mainSeatOverlay;
	private PlayerPotView player1BetLoc;
	private PlayerPotView player2BetLoc;
	private PlayerPotView player3BetLoc;
	private PlayerPotView player4BetLoc;
	private PlayerPotView player5BetLoc;
	private PlayerPotView player6BetLoc;
	private PlayerPotView player7BetLoc;
	private PlayerPotView player8BetLoc;
	private PlayerPotView mainPlayerPot;
	private ChatBubbleView chatBubble1;
	private ChatBubbleView chatBubble2;
	private ChatBubbleView chatBubble3;
	private ChatBubbleView chatBubble4;
	private ChatBubbleView chatBubble5;
	private ChatBubbleView chatBubble6;
	private ChatBubbleView chatBubble7;
	private ChatBubbleView chatBubble72;
	private ChatBubbleView chatBubble8;
	private DealerChatBubbleView dealerChatBubble;
	private PotView potView;
	private TextView statusText;
	private PlayButtonView foldButton;
	private PlayButtonView checkOrFoldButton;
	private PlayButtonView checkButton;
	private PlayButtonView allInButton;
	private PlayButtonView betButton;
	/** Button for playing one-on-one */
	private Button actionButton2;
	
	/** Community card views: three flop cards, street and river */
	private CardView[] communityCardViews;
	private FrameLayout[] playerCardFrames; 
	private PlayerPotView[] betLocs;
	ImageView[] seatImages;
	private ImageView playerImage1;
	private ImageView playerImage2;
	private ImageView playerImage3;
	private ImageView playerImage4;
	private ImageView playerImage5;
	private ImageView playerImage6;
	private ImageView playerImage7;
	private ImageView playerImage8;
	private ImageView mainPlayerImage;
	private ImageView dealerImage;
	CardView[][] holeCardViews;
	private FrameLayout raiseFrame;
	
	/** Sit and invite buttons, on each of the player seats */
	private View playerMainSitOnButton;
	private View overlayView;
	private View player2SitOnButton;
	private View player3SitOnButton;
	private View chatView;
	private View leftDealerView;
	private View player6SitOnButton;
	private View player7SitOnButton;
	private View bottomView;
	private View fadeView;
	private View buyButtonView;
	private View player2InviteButton;
	private View loadingOverlayView;
	private View player4InviteButton;
	private View challengeOverlayView;
	private View player6InviteButton;
	private View hsmOverlayView;
	private View giftOverlayView;
	List<PlayerView> playerViews;
	MyPlayerView myPlayerView;
	private TextView xpText;
	private ImageView dealerTipButton;
	private ImageView backgroundImage;
	private AnimationSet chipAnimation;
	ScrollView chatScroll;
	private Button chatButton;
	/**
	 * initViews sets this only when chat macros are enabled and the macros frame is present.
	 */
	private CountDownTimer autoActionTimer;
	/**
	 * initViews sets this only when chat macros are enabled; it may be null when the layout has no
	 * macros frame.
	 */
	View bettingWheelView;
	//the 4 animated text views
	private ArrayList<TextView> xpTexts;
	/**
	 * Parallel to xpTexts: the sequence at index i animates the label at index i.
	 */
	private ArrayList<AnimationSet> animationSets;

	TextView dealerText;
	private ToolTipView toolTipView;
	private ChatBubbleView[] chatBubbles;
	private View dealerButtonTipFrame;
	NumberBadgeView numberBadge;
	private View marketingBanner;
	private FrameLayout leaderboardFrame,bannerFrame;
	HSMView hsmView;
	private long bestHand;
	private ChatView chatView2;
	
	
	/**
	 * Binds every view field and wires listeners. It must run after the content view is set, or
	 * findViewById returns null and the casts and setter calls below throw. Views used without a
	 * null check (dealer, the bet locations, popupContainer, hsmView, bannerFrame, tableContent)
	 * must exist in every layout this activity uses.
	 */
	private void initViews()
	{
		actionButton = (Button) this.findViewById(R.id.LivePokerGame_backButton);
		actionButton.setOnClickListener(new ActionClickListener(this));
		actionButton.setEnabled(false);
		
		foldButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_FoldActionButton);
		foldButton.setOnClickListener(new ButtonOneClickListener(this));
		checkOrFoldButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CheckOrFoldActionButton);
		checkOrFoldButton.setOnClickListener(new ButtonTwoClickListener(this));
		checkButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CheckActionButton);
		checkButton.setOnClickListener(new ButtonThreeClickListener(this));
		allInButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_CallAnyActionButton);
		allInButton.setOnClickListener(new ButtonFourClickListener(this));
		betButton = (PlayButtonView) this.findViewById(R.id.LivePokerGame_BetActionButton);
		betButton.setOnClickListener(new ButtonFiveClickListener(this));
		
		// Index order matters: 0 to 2 are the flop, 3 is the street card and 4 is the river.
		communityCardViews = new CardView[] {
				(CardView) this.findViewById(R.id.LivePokerGame_Flop1Image),
				(CardView) this.findViewById(R.id.LivePokerGame_Flop2Image),
				(CardView) this.findViewById(R.id.LivePokerGame_Flop3Image),
				(CardView) this.findViewById(R.id.LivePokerGame_StreetImage),
				(CardView) this.findViewById(R.id.LivePokerGame_RiverImage)
		};
		
		this.popupContainer = (FrameLayout) this.findViewById(R.id.LivePokerGame_TableBackground);
		this.seatFrame1 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player1BG);
		this.seatFrame2 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player2BG);
		this.seatFrame3 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player3BG);
		this.seatFrame4 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player4BG);
		this.seatFrame5 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player5BG);
		this.seatFrame6 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player6BG);
		this.seatFrame7 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player7BG);
		this.seatFrame8 = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player8BG);
		
		this.mainSeatFrame = (FrameLayout) this.findViewById(R.id.LivePokerGame_PlayerMainBG);
		
		this.dealer = (FrameLayout) this.findViewById(R.id.LivePokerGame_Dealer);
		// These lookups search inside the dealer frame, so dealer has to be bound first.
		dealerTipButton = (ImageView) dealer.findViewById(R.id.LivePokerGame_DealerTipButton);
		dealerButtonTipFrame = dealer.findViewById(R.id.DealerView_ButtonTipFrame);
		dealerText = (TextView) dealer.findViewById(R.id.LivePokerGame_DealerText);
		this.player1TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player1TokenLoc);
		this.player2TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player2TokenLoc);
		this.player3TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player3TokenLoc);
		this.player4TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player4TokenLoc);
		this.player5TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player5TokenLoc);
		this.player6TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player6TokenLoc);
		this.player7TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player7TokenLoc);
		this.player8TokenLoc = (FrameLayout) this.findViewById(R.id.LivePokerGame_Player8TokenLoc);
		this.mainSeatOverlay = (FrameLayout) this.findViewById(R.id.LivePokerGame_PlayerMainTokenLoc);
		
		this.player1BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player1BetLoc);
		// Only seats 1 to 4 get the right-hand direction; seats 5 to 8 and the main pot keep the
		// view's default.
		this.player1BetLoc.setRightDirection(); 
		this.player2BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player2BetLoc);
		this.player2BetLoc.setRightDirection();
		this.player3BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player3BetLoc);
		this.player3BetLoc.setRightDirection();
		this.player4BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player4BetLoc);
		this.player4BetLoc.setRightDirection();
		this.player5BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player5BetLoc);
		this.player6BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player6BetLoc);
		this.player7BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player7BetLoc);
		this.player8BetLoc = (PlayerPotView) this.findViewById(R.id.LivePokerGame_Player8BetLoc);
		this.mainPlayerPot = (PlayerPotView) this.findViewById(R.id.LivePokerGame_PlayerMainBetLoc);
		
		
		this.playerImage1 = (ImageView) this.findViewById(R.id.LivePokerGame_Player1CardsLoc);
		this.playerImage2 = (ImageView) this.findViewById(R.id.LivePokerGame_Player2CardsLoc);
		this.playerImage3 = (ImageView) this.findViewById(R.id.LivePokerGame_Player3CardsLoc);
		this.playerImage4 = (ImageView) this.findViewById(R.id.LivePokerGame_Player4CardsLoc);
		this.playerImage5 = (ImageView) this.findViewById(R.id.LivePokerGame_Player5CardsLoc);
		this.playerImage6 = (ImageView) this.findViewById(R.id.LivePokerGame_Player6CardsLoc);
		this.playerImage7 = (ImageView) this.findViewById(R.id.LivePokerGame_Player7CardsLoc);
		this.playerImage8 = (ImageView) this.findViewById(R.id.LivePokerGame_Player8CardsLoc);
		this.mainPlayerImage = (ImageView) this.findViewById(R.id.LivePokerGame_PlayerMainCardsLoc);
		
		// Bubble numbering is shifted by one from the seat ids. chatBubble1 is the main seat,
		// chatBubble2 is seat 1, and so on. Seat 7 goes to chatBubble72 and seat 8 to chatBubble8.
		this.chatBubble1 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_PlayerMainChat);
		this.chatBubble2 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player1Chat);
		this.chatBubble3 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player2Chat);
		this.chatBubble4 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player3Chat);
		this.chatBubble5 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player4Chat);
		this.chatBubble6 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player5Chat);
		this.chatBubble7 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player6Chat);
		this.chatBubble72 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player7Chat);
		this.chatBubble8 = (ChatBubbleView) this.findViewById(R.id.LivePokerGame_Player8Chat);
		this.dealerChatBubble = (DealerChatBubbleView) this.findViewById(R.id.LivePokerGame_DealerChat);
		
		this.potView = (PotView) this.findViewById(R.id.LivePokerGame_TablePotLoc);
		this.statusText = (TextView) this.findViewById(R.id.LivePokerGame_chat_textview);
		chatScroll = (ScrollView) this.findViewById(R.id.LivePokerGame_chat_scrollview);
		chatButton = (Button) this.findViewById(R.id.LivePokerGame_ChatButton);
		
		this.chatButton.setOnClickListener(new ChatOpenListener(this));

		// turn on chat macros
		if (ExperimentManager.getInstance().isChatMacrosEnabled())
		{
			bettingWheelView = this
					.findViewById(R.id.LivePokerGame_chatMacrosFrame);
			// With both durations at 5000 ms the tick interval equals the whole span, so the timer
			// runs once for 5 seconds. If the frame is absent, autoActionTimer stays null here and
			// any caller has to allow for that.
			if (bettingWheelView != null)
				autoActionTimer = new FadeOutTimer(this, 5000L, 5000L);
			AbsListView macroList = (AbsListView) this
					.findViewById(R.id.LivePokerGame_chatMacrosListView);
			if (macroList != null)
			{
				String[] macros = getResources().getStringArray(
						R.array.chatMacros);
				// ArrayAdapter writes each macro string into the view with
				// ChatMacro_listItem_button, so that view must be a TextView; a Button qualifies.
				ArrayAdapter<String> macroAdapter = new ArrayAdapter<String>(
						this, R.layout.chat_macro_list_item,
						R.id.ChatMacro_listItem_button, macros);
				macroList.setAdapter(macroAdapter);
				macroList.setOnScrollListener(new ListScrollListener(this));
			}

			// Runs whenever the experiment is on, even if neither macro view was found.
			showChatGlow();
		}
		
		this.actionButton2 = (Button) this.findViewById(R.id.LivePokerGame_PlayOneOnOneButton);
		// The one-on-one button exists only in some layouts.
		if (actionButton2!= null) actionButton2.setEnabled(true);
		dealerImage = (ImageView) findViewById(R.id.LivePokerGame_DealerTokenImage);
		backgroundImage = (ImageView) findViewById(R.id.LivePokerGame_TableADImage);
		ViewGroup p = (ViewGroup) findViewById(R.id.LivePokerGame_tableContent);
		// Detaches the dealer token from the table content while the field still references it. If
		// the token is not a direct child of tableContent, this call changes nothing.
		p.removeView(dealerImage);
		toolTipView = (ToolTipView) findViewById(R.id.LivePokerGame_ToolTip);
		// Each field holds the view of the id on its own line, whatever its name suggests. For
		// example, overlayView is seat 1's sit button, chatView is seat 4's sit button and
		// fadeView is the main seat's invite button.
		playerMainSitOnButton = this.findViewById(R.id.LivePokerGame_PlayerMainSitOnButton);
		overlayView = this.findViewById(R.id.LivePokerGame_Player1SitOnButton);
		player2SitOnButton = this.findViewById(R.id.LivePokerGame_Player2SitOnButton);
		player3SitOnButton = this.findViewById(R.id.LivePokerGame_Player3SitOnButton);
		chatView = this.findViewById(R.id.LivePokerGame_Player4SitOnButton);
		leftDealerView = this.findViewById(R.id.LivePokerGame_Player5SitOnButton);
		player6SitOnButton = this.findViewById(R.id.LivePokerGame_Player6SitOnButton);
		player7SitOnButton = this.findViewById(R.id.LivePokerGame_Player7SitOnButton);
		bottomView = this.findViewById(R.id.LivePokerGame_Player8SitOnButton);
		fadeView = this.findViewById(R.id.LivePokerGame_PlayerMainInviteOnButton);
		buyButtonView = this.findViewById(R.id.LivePokerGame_Player1InviteButton);
		player2InviteButton = this.findViewById(R.id.LivePokerGame_Player2InviteButton);
		loadingOverlayView = this.findViewById(R.id.LivePokerGame_Player3InviteButton);
		player4InviteButton = this.findViewById(R.id.LivePokerGame_Player4InviteButton);
		challengeOverlayView = this.findViewById(R.id.LivePokerGame_Player5InviteButton);
		player6InviteButton = this.findViewById(R.id.LivePokerGame_Player6InviteButton);
		hsmOverlayView = this.findViewById(R.id.LivePokerGame_Player7InviteButton);
		giftOverlayView = this.findViewById(R.id.LivePokerGame_Player8InviteButton);
		// Indexed [card][seat]. Row 0 holds first hole cards and row 1 second ones; column 0 is
		// the main seat and columns 1 to 8 are seats 1 to 8. For example, holeCardViews[1][3] is
		// seat 3's second card.
		holeCardViews = new CardView[][] 
		{
				{
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCardMain_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard1_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard2_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard3_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard4_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard5_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard6_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard7_1),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard8_1)
				},
				{
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCardMain_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard1_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard2_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard3_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard4_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard5_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard6_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard7_2),
				(CardView) this.findViewById(R.id.LivePokerGame_DealingCard8_2)
				}
		};

		// Clears any image the layout gave the community cards, so the table starts with no board
		// shown.
		for (CardView card : communityCardViews) {
			card.setImageBitmap(null); /* Clear the community cards */ 
		}
		
		// Added hidden to the table background so it can be shown over the table later. The send
		// button may be absent, hence the check before wiring it.
		this.chatView2 = new ChatView(this.getApplication());
		this.chatView2.setVisibility(View.GONE);
		this.popupContainer.addView(this.chatView2);
		this.chatView2.scrollToBottom();
		this.chatView2.setCancelListener(new ChatCancelListener(this));
		if(this.chatView2.getSendButton() != null) this.chatView2.getSendButton().setOnClickListener(new ChatSendListener(this));
		
		this.leaderboardFrame = (FrameLayout)findViewById(R.id.LivePokerGame_LeaderboardView);
		this.raiseFrame = (FrameLayout)findViewById(R.id.LivePokerGame_RaiseHolder);
		this.hsmView = (HSMView) findViewById(R.id.LivePokerGame_HSM);
		hsmView.setListener(new GameHsmListener(this));
		this.numberBadge = (NumberBadgeView) findViewById(R.id.LivePokerGame_OneOnOneCounter);
		
		marketingBanner = findViewById(R.id.LivePokerGame_slotsButton);
		bannerFrame = (FrameLayout) this.findViewById(R.id.LivePokerGame_hsmAndxpTextFrame);
		xpTexts = new ArrayList<TextView>();
		animationSets = new ArrayList<AnimationSet>();
		// Creates four animated labels. The label at index i in xpTexts pairs with the sequence at
		// the same index in animationSets, and each sequence is built from that index. All four
		// are pinned to the bottom right of bannerFrame.
		for (int i =0; i<4; i++){
			xpTexts.add(TextAnimationFactory.createLabel());
			animationSets.add(TextAnimationFactory.createSequence(i));
			bannerFrame.addView(xpTexts.get(i), new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		}
		// A fifth, separate label driven by the XML chip animation. It is added after the four
		// above, so FrameLayout draws it over them.
		xpText = TextAnimationFactory.createLabel();
		// Load the animation from XML
		chipAnimation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.xp_anim);
		
		bannerFrame.addView(xpText, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		
		// Tablets decorate the menu bar's corner chips image and phones decorate the buy-chips
		// drip image; both go through the same update call.
		boolean isTablet = TabletHelper.isTabletDevice();
		if(isTablet)
		{
			ImageView cornerDripDecorator = 
				(ImageView)findViewById(R.id.menuBar_cornerChips_image);
			updateCornerChipsImage(cornerDripDecorator);
		}
		else
		{
			ImageView buyChipsDripDecorator = 
				(ImageView)findViewById(R.id.LivePokerGame_buyChipsButton_dripDecorator);
			updateCornerChipsImage(buyChipsDripDecorator);
		}

	}

@Override
public void socialButtonOnClick(View view) {
	refreshSocialState();
	
}
	
}
