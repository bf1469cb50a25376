package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.ChatView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.MyPlayerView;
import com.meldelix.livepoker.presentation.customviews.PlayerPotView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepokerclassic.R;
import java.util.List;
import unnamed.CounterEventBuilder;

/**
 * Activity for a game session of Live Poker.
 */
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
    MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSONListener {


    /**
     * Five seconds, in milliseconds.
     */
    public static int arrowDelayMs = 1000 * 5; // 5 seconds

    boolean gameStateFlag;

    boolean uiStateFlag;

    /** The avatar ImageViews. */
    ImageView[] seatImages;

    /** Array to represent the hole card views. */
    CardView[][] holeCardViews;

    /** List of player views. */
    List<PlayerView> playerViews;

    /** The player avatar ImageViews. */
    private ImageView playerImage1;
    private ImageView playerImage2;
    private ImageView playerImage3;
    private ImageView playerImage4;
    private ImageView playerImage5;
    private ImageView playerImage6;
    private ImageView playerImage7;
    private ImageView playerImage8;
    private ImageView mainPlayerImage;

    private ChatBubbleView chatBubble1;
    private ChatBubbleView chatBubble2;
    private ChatBubbleView chatBubble3;
    private ChatBubbleView chatBubble4;
    private ChatBubbleView chatBubble5;
    private ChatBubbleView chatBubble6;
    private ChatBubbleView chatBubble7;

    /** The pot view . */
    PotView pot;

    /** The player pot view . */
    private PlayerPotView mainPlayerPot;

    /** The dealer button tip. */
    private ImageView dealerTipButton;

    /** The loading view. */
    private LoadingView loadingView;

    /** Start offsets of the card deal animations. */
    private int[] dealOrigin = new int[]{1, 1, 1, 1};

    private boolean aloneAtTable = false;

    /** Timer started while the chat tray is open. **/
    private CountDownTimer autoActionTimer;

    /**
     * Leaderboard tray.
     */
    private LeaderboardTrayView leaderboardTray;


    /**
     * Takes care of the chip animation.
     *
     * @param player
     *            - the player whose chips are animated.
     * @param amountWon
     *            - the amount shown on the chips
     */
    private void animateChipsToPot2(ZPlayer player, long amountWon) {
        if (player != null) {
            int[] potLoc = new int[2];
            int[] potOriginLoc = new int[2];
            // TOP | LEFT gravity makes the margins set below act as offsets from the parent's
            // top-left corner.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT);

            int seatIndex = getSeatIndex(player);
            // get the coordinates for this player
            playerViews.get(seatIndex).getLocationOnScreen(potLoc);
            // Shifts the pot right by 7/16 of the seat width. Multiplication binds before the
            // shift, so a 160 px wide seat gives 160 * 7 >> 4 = 70.
            potLoc[0] = potLoc[0] + (playerViews.get(seatIndex).getWidth() * 7 >> 4);

            // Seats 5 and 6 are shifted down.
            if (seatIndex == 4) {
                // Three quarters of the seat height: an 80 px tall seat gives 60. Seat index 5
                // below uses the full height.
                potLoc[1] = potLoc[1] + (playerViews.get(seatIndex).getHeight() * 3 >> 2);
            } else if (seatIndex == 5) {
                potLoc[1] = potLoc[1] + (playerViews.get(seatIndex).getHeight());
            }
            dealerTipButton.getLocationOnScreen(potOriginLoc);
            // The chips fly from the dealer tip button, offset by a quarter of the seat width and
            // half the seat height.
            potOriginLoc[0] = potOriginLoc[0] + playerViews.get(seatIndex).getWidth() / 4;
            potOriginLoc[1] = potOriginLoc[1] + (playerViews.get(seatIndex).getHeight()) / 2;

            // assigning the chips with the height
            layoutParams.topMargin = potLoc[1];
            layoutParams.leftMargin = potLoc[0];
            pot.setLayoutParams(layoutParams);
            pot.setImageForChips(amountWon);
            pot.setAmount(amountWon);
            AnimationSet animation = createChipAnimation(potLoc, potOriginLoc);
            animation.setAnimationListener(new VisibilityAnimationListener(this));
            // If the previous chip animation is still running, the calling thread pauses 200 ms.
            // The new animation then starts whether or not the old one has ended.
            Animation lastPotAnimation = pot.getAnimation();
            if (lastPotAnimation != null && lastPotAnimation.hasStarted()
                && !lastPotAnimation.hasEnded()) {
                // wait for a short time for the last animation to end.
                try {
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    AppLog.logError("LivePokerGameActivity", e.getMessage());
                }
            }
            pot.startAnimation(animation);
        }
    }

    /**
     * Deal the cards.
     */
    final void dealCards() {
        AppLog.logInfo("LivePokerGameActivity", "dealing the cards.");
        // At least one player view and one hole card row are required. The two passes read
        // holeCardViews[0][0] and holeCardViews[1][0], so both rows must hold a view.
        if (playerViews == null || playerViews.size() <= 0 || holeCardViews == null
            || holeCardViews.length <= 0) {
            AppLog.logError("LivePokerGameActivity",
                "Error when attempting to deal cards. playerViewList is unpopulated.");
            return;
        }

        int[] cardHolderLocation = new int[2];
        int[] destinationViewLocation = new int[2];
        // The set of corrective values we need to align the animation on the card holder....
        int CORRECTION_X_1 = getApplication().getResources().getInteger(
            R.integer.deal_card_x_correction_1);
        int CORRECTION_X_2 = getApplication().getResources().getInteger(
            R.integer.deal_card_x_correction_2);
        int CORRECTION_Y_1 = getApplication().getResources().getInteger(
            R.integer.deal_card_y_correction_1);
        int CORRECTION_Y_2 = getApplication().getResources().getInteger(
            R.integer.deal_card_y_correction_2);

        // The amount of time any animation will take
        final int ANIMATION_DURATION = 250;
        // A card that vanishes on landing fades after exactly its travel time.
        final int STOP_TIME = ANIMATION_DURATION;

        /*
         * startTimes and endTimes represent scheduled time based on the counter from
         * the first Animation that is played.
         */
        int[][] startTimes = new int[2][playerViews.size()];
        int[][] endTimes = new int[2][playerViews.size()];
        int interval = 150;
        int cardIndex = 0; // index for each card we're animating

        // count the number of players who will receive the card (this basically filters out spectators)
        int numberOfCards = 0;
        // Counts occupied seats only; the total is the base offset for the first-round fade times
        // below.
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView pv = playerViews.get(i);
            ZPlayer p = getTableInfo() != null ? getTableInfo().getPlayerAtSeat(pv.getSeatId()) : null;

            if (p != null) {
                numberOfCards++;
            }
        }

        // The loading view is hidden before any card animation is posted.
        hideLoadingView();

        // 2 cards for each player.
        for (int i = 0; i < 2; i++) {
            // iterate over all active players
            for (int j = 0; j < playerViews.size(); j++) {
                PlayerView playerView = playerViews.get(j);
                if (getTableInfo() != null && getTableInfo().getPlayerAtSeat(playerView.getSeatId()) != null) {
                    // assign the start time for the current animation to the index of startTimes for this seat.
                    startTimes[i][j] = cardIndex * interval;
                    if (i == 0) {
                        if (getTableInfo().getPlayerAtSeat(playerViews.get(j).getSeatId()).getPlayerId().equals(
                            getTableLabel())) {
                            // The local player's first card fades as soon as it lands (start + 250
                            // ms). numberOfCards and cardIndex still advance, so the other seats
                            // keep their pairing of fade time and second-card landing.
                            endTimes[i][j] = startTimes[i][j] + STOP_TIME;
                            numberOfCards++;
                            cardIndex++;
                        } else {
                            // Another player's first card fades only when that seat's second card
                            // lands. numberOfCards starts at the count of seated players N and
                            // grows by one per first-round card, so the k-th seated player (from
                            // 0) fades at (N + k) * 150 + 250 ms. That is the same moment their
                            // second card, started at (N + k) * 150, ends. With 3 seated players:
                            // fades at 700, 850 and 1000 ms.
                            endTimes[i][j] = numberOfCards * interval + STOP_TIME;
                            numberOfCards++;
                            cardIndex++;
                        }

                    } else {
                        endTimes[i][j] = startTimes[i][j] + STOP_TIME;
                        cardIndex++;
                    }
                    // If there isn't a player there, set both times to 0 to avoid animating.
                } else {
                    // Empty seats keep 0 and 0 and are skipped by both passes.
                    startTimes[i][j] = 0;
                    endTimes[i][j] = 0;
                }
            }
        }
        // Index of the last occupied seat in playerViews, or -1 if none; only the second-round
        // listener receives it.
        int lastPlayerIndex = -1;
        for (int i = 0; i < playerViews.size(); i++) {
            PlayerView playerView = playerViews.get(i);
            if (getTableInfo().getPlayerAtSeat(playerView.getSeatId()) != null) {
                lastPlayerIndex = i;
            }
        }

        // Set the status of each player to SAT OUT before cards are dealt, when the player has
        // no chips.
        for (int i = 0; i < playerViews.size(); i++) {
            // Seated players with 0 chips are marked sat out and then skipped by both passes.
            // Their slots in the timing schedule were already taken above, so the stagger keeps a
            // 150 ms gap for each of them.
            PlayerView playerView = playerViews.get(i);
            if (playerView != null) {
                ZPlayer p =  getTableInfo().getPlayerAtSeat(playerView.getSeatId());
                if (p != null && p.getChips() == 0) {
                    setPlayerStatus(p, ZPlayer.Status.SAT_OUT);
                }
            }
        }

        // FIRST PASS: Animate the first hole card to each player
        for (int j = 0; j < playerViews.size(); j++) {
            PlayerView playerView = playerViews.get(j);
            ZPlayer p = getTableInfo().getPlayerAtSeat(playerView.getSeatId());

            if (p != null && p.getChips() > 0) {
                // First-round cards start from holeCardViews[0][0]; second-round cards start from
                // holeCardViews[1][0].
                holeCardViews[0][0].getLocationOnScreen(cardHolderLocation);

                if (getTableInfo().getPlayerAtSeat(playerViews.get(j).getSeatId()).getPlayerId().equals(
                    getTableLabel())) {
                    if (playerView instanceof MyPlayerView) {
                        ((MyPlayerView) playerView).getCardViews()[0].getLocationOnScreen(destinationViewLocation);
                    } else {
                        seatImages[j].getLocationOnScreen(destinationViewLocation);
                    }
                } else {
                    seatImages[j].getLocationOnScreen(destinationViewLocation);
                }

                // Translate ONLY the difference in the start and end coordinates
                DealCardAnimation dealAnimation = new DealCardAnimation(dealOrigin[0],
                    (destinationViewLocation[0] - cardHolderLocation[0]) - CORRECTION_X_1,
                    // Same as above but for y axis
                    dealOrigin[1], (destinationViewLocation[1] - cardHolderLocation[1])
                        - CORRECTION_Y_1
                );

                // Handles the Alpha Transparency clearing of the card after it's gone from the deck
                Animation dealAnimationCompanion = new AlphaAnimation(1.0f, 0.0f);
                // A 1 ms fade to transparent at the seat's end time hides the card. Its offset
                // counts from the start of the set, like the deal's own offset.
                dealAnimationCompanion.setDuration(1);
                dealAnimationCompanion.setStartOffset(endTimes[0][j]);

                // Offset animation by the calculated intervals
                dealAnimation.setStartOffset(startTimes[0][j]);
                dealAnimation.setDuration(ANIMATION_DURATION);
                dealAnimation.setSeatIndex(j);
                // Keeps the card at its translated spot after the move, so it stays visible until
                // the companion fade.
                dealAnimation.setFillEnabled(true);
                dealAnimation.setFillAfter(true);

                DealCardAnimationListener dealAnimationListener = new DealCardAnimationListener(
                    this);
                dealAnimation.setAnimationListener(dealAnimationListener);

                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(dealAnimation);
                animSet.addAnimation(dealAnimationCompanion);
                // Index 0 marks the first card; the second pass posts with 1.
                postDealAnimation(playerView, animSet, j, 0);
            }
        }

        // SECOND PASS
        for (int j = 0; j < playerViews.size(); j++) {
            PlayerView playerView = playerViews.get(j);
            ZPlayer p = getTableInfo().getPlayerAtSeat(playerView.getSeatId());
            if (p != null && p.getChips() > 0) {
                if (getTableInfo().getPlayerAtSeat(playerView.getSeatId()) == null) {
                    continue;
                }

                holeCardViews[1][0].getLocationOnScreen(cardHolderLocation); // reuse cardHolderLocation
                if (getTableInfo().getPlayerAtSeat(playerViews.get(j).getSeatId()).getPlayerId().equals(
                    getTableLabel())) {
                    if (playerView instanceof MyPlayerView) {
                        ((MyPlayerView) playerView).getCardViews()[0].getLocationOnScreen(destinationViewLocation);
                    } else {
                        seatImages[j].getLocationOnScreen(destinationViewLocation);
                    }
                } else {
                    seatImages[j].getLocationOnScreen(destinationViewLocation);
                }

                // Translate ONLY the difference in the start and end coordinates.
                DealCardAnimation dealAnimation = new DealCardAnimation(dealOrigin[2],
                    (destinationViewLocation[0] - cardHolderLocation[0]) - CORRECTION_X_2,
                    // Same as above but for y axis
                    dealOrigin[3], (destinationViewLocation[1] - cardHolderLocation[1])
                    - CORRECTION_Y_2);

                // Handles the Alpha Transparency clearing of the card after it's gone from the deck
                Animation dealAnimationCompanion = new AlphaAnimation(1.0f, 0.0f);
                dealAnimationCompanion.setDuration(1);
                dealAnimationCompanion.setStartOffset(endTimes[1][j]);

                // Offset animation by the calculated intervals
                dealAnimation.setStartOffset(startTimes[1][j]);
                dealAnimation.setDuration(ANIMATION_DURATION);
                dealAnimation.setSeatIndex(j);
                dealAnimation.setFillEnabled(true);
                dealAnimation.setFillAfter(true);

                // Only the second round's listener gets the seat index and lastPlayerIndex.
                LivePokerDealAnimationListener dealAnimationListener = new LivePokerDealAnimationListener(
                    this, j, lastPlayerIndex);
                dealAnimation.setAnimationListener(dealAnimationListener);

                AnimationSet animSet = new AnimationSet(true);
                animSet.addAnimation(dealAnimation);
                animSet.addAnimation(dealAnimationCompanion);

                postDealAnimation(playerView, animSet, j, 1);
            }
        }
    }

    /**
     * Private helper method to post the card dealing animation. This is so that our intended
     * destinations can be drawn on screen.
     *
     * @param playerView
     *            the player view
     * @param animation
     *            the animation
     * @param seatIndex
     *            the seat index in which the player this animation pertains to is sitting
     * @param animationStartIndex
     *            the index of the dealt card
     */
    private void postDealAnimation(PlayerView playerView, Animation animation, int seatIndex,
        int animationStartIndex) {
        // The animation starts on a later turn of the UI handler, not during this call.
        UiHandler.getHandler().post(
            new LivePokerStartAnimationRunnable(this, animationStartIndex, seatIndex, animation));
    }

    /**
     * Schedule delayed update.
     */
    final void scheduleDelayedUpdate() {
        // The hole-card waiter runs on the background executor, off the calling thread.
        BackgroundExecutor.execute(new LivePokerHoleCardsWaiter(this));
    }

    /**
     * Opens the chat macros or the default chat, depending on the experiment.
     */
    final void updateChatPrompt() {
        // With the macro experiment on, the macro tray toggles and the first-time glow is cleared
        // for good. Otherwise the full chat opens.
        if (ExperimentManager.getInstance().isChatMacroExperimentEnabled()) {
            toggleChatMacros();
            hideChatGlowAndMark();
        } else {
            openDefaultChat();
        }

    }


    /**
     * Toggles the macro chat. With bettingWheelView present, it opens or closes the tray and swaps
     * it with the leaderboard. Without it, it shows or hides the macro list and its custom-text
     * and expand buttons. Either way one open or close event, tagged with the table id, is sent
     * when table info exists.
     */
    final void toggleChatMacros() {
        Genus openOrClose;
        if (bettingWheelView != null) {
            if (bettingWheelView.getVisibility() == View.VISIBLE) {
                closeChatTray();
                if (leaderboardTray != null) {
                    leaderboardTray.setVisibility(View.VISIBLE);
                }
                openOrClose = Genus.CLOSE;
            } else {
                if (leaderboardTray != null) {
                    leaderboardTray.setVisibility(View.GONE);
                }
                openChatTray();
                openOrClose = Genus.OPEN;
            }
        } else {
            View chatMacrosList = findViewById(R.id.LivePokerGame_chatMacrosListView);

            if (chatMacrosList.getVisibility() == View.VISIBLE) {
                setCursorBlinking(false);
                chatMacrosList.setVisibility(View.GONE);
                findViewById(R.id.LivePokerGame_chatCustomTextButtonFrame)
                    .setVisibility(View.GONE);
                findViewById(R.id.LivePokerGame_chatExpandButtonFrame).setVisibility(View.GONE);
                openOrClose = Genus.CLOSE;
            } else {
                chatMacrosList.setVisibility(View.VISIBLE);
                findViewById(R.id.LivePokerGame_chatCustomTextButtonFrame)
                    .setVisibility(View.VISIBLE);
                findViewById(R.id.LivePokerGame_chatExpandButtonFrame).setVisibility(View.VISIBLE);
                setCursorBlinking(true);
                openOrClose = Genus.OPEN;
            }
        }

        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null) {
            new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                .withFamily(Family.CHAT_MENU).withGenus(openOrClose)
                .send();
        }
    }

    private void openChatTray() {
        if (bettingWheelView != null) {
            bettingWheelView.setVisibility(View.VISIBLE);
            // autoActionTimer, when set, starts together with the cursor blink and is cancelled
            // when the tray closes.
            startChatCursorBlink();
            setCursorBlinking(true);
        }

        if (chatButton != null) {
            chatButton.setSelected(true);
        }
    }

    private void closeChatTray() {
        if (bettingWheelView != null) {
            bettingWheelView.setVisibility(View.GONE);
            stopChatCursorBlink();
            setCursorBlinking(false);
        }

        if (chatButton != null) {
            chatButton.setSelected(false);
        }
    }
    final void startChatCursorBlink() {
        if (autoActionTimer != null) {
            autoActionTimer.start();
        }

    }

    final void stopChatCursorBlink() {
        if (autoActionTimer != null) {
            autoActionTimer.cancel();
        }
    }

    private void showChatGlow() {
        // The glow shows only until the first-time flag is set.
        if (!Settings.getInstance(this).isChatMacroTableFtueSeenFlag()) {
            setChatGlowVisible(true);
        }
    }

    /**
     * The flag is set once, so the glow never returns after the first toggle.
     */
    private void hideChatGlowAndMark() {
        if (!Settings.getInstance(this).isChatMacroTableFtueSeenFlag()) {
            setChatGlowVisible(false);
            Settings.getInstance(this).setChatMacroTableFtueSeenFlag(true);
        }
    }

    private void setChatGlowVisible(boolean visible) {
        View chatGlow = findViewById(R.id.LivePokerGame_ChatButtonImageGlow);
        if (chatGlow != null) {
            if (visible) {
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                // An infinite REVERSE repeat makes the glow pulse in and out, 500 ms each way.
                alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                alphaAnimation.setDuration(500);
                chatGlow.setVisibility(View.VISIBLE);
                chatGlow.startAnimation(alphaAnimation);
            } else {
                chatGlow.clearAnimation();
                chatGlow.setVisibility(View.GONE);
            }
        }
    }

    private void setCursorBlinking(boolean blinking) {
        View chatCursor = findViewById(R.id.LivePokerGame_chatMacrosCustomTextCursor);
        if (chatCursor != null) {
            if (blinking) {
                // Same pattern for the cursor, fading out and back with acceleration on each leg.
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setInterpolator(this, android.R.anim.accelerate_interpolator);
                alphaAnimation.setDuration(500);
                alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);
                alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
                chatCursor.startAnimation(alphaAnimation);
            } else {
                chatCursor.clearAnimation();
            }
        }
    }

    public void onChatMacroButtonClick(View target) {
        // A null target casts to null and is ignored.
        TextView view = (TextView) target;
        if (view != null && view.getText() != null) {
            String sendText = view.getText().toString();
            sendChatText(sendText);
            // Closes the macros once the text is sent.
            toggleChatMacros();

            TableInfo tableInfo = getTableInfo();
            if (tableInfo != null) {
                // The event's genus is the macro text itself.
                new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT,
                    Phylum.fromGameType(tableInfo.getGameType()))
                    .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                    .withFamily(Family.CHAT_MACRO).withGenus(ZTrackEnums.Genus.ofCustom(sendText))
                    .send();
            }
        }
    }

    public void onChatCustomTextButtonClick(View view) {
        openChat(Family.CUSTOM_CHAT);
    }

    public void onChatHistoryButtonClick(View view) {
        openChat(Family.CHAT_HISTORY);
    }

    public void onChatExpandButtonClick(View view) {
        openChat(Family.EXPAND_CHAT);
    }
    private void toggleChatView() {
        if (chatView2.getVisibility() == View.VISIBLE) {
            chatView2.setVisibility(View.GONE);
        } else {
            chatView2.setVisibility(View.VISIBLE);
        }
    }
    private void openDefaultChat() {
        // A null source sends no open event and leaves chatSource as it was.
        openChat((Family) null);
    }
    private void openChat(ZTrackEnums.Family source){
        if (leaderboardTray != null) {
            leaderboardTray.setVisibility(View.GONE);
        }

        closeChatTray();

        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null && source != null) {
            new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId()))).withFamily(source)
                .withGenus(Genus.VIEW).send();
            // Sent messages are attributed to this source until closeChat clears it.
            this.chatSource = source;
        }
        chatView2.setVisibility(View.VISIBLE);
        chatView2.bringToFront();
        chatView2.requestFocus();
        chatView2.getChatInput().setText("");
        chatView2.getChatInput().requestFocus();
        chatView2.scrollToBottom();

        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly; closeChat hides it.
        inputMgr.showSoftInput(chatView2.getChatInput(), InputMethodManager.SHOW_FORCED);
    }
     @Override
     public boolean onKeyUp(int keyCode, KeyEvent event) {
         AppLog.logDebug("KEYCODE", "event UP: " + keyCode);
         // The superclass result is ignored. True is returned only for keys handled here, and Menu
         // counts as handled only on tablets.
         super.onKeyUp(keyCode, event);

         boolean retval = true;

         switch (keyCode) {
             case KeyEvent.KEYCODE_MENU:
                 if (TabletHelper.isTabletDevice()) {
                     toggleChatView();
                 } else {
                     retval = false;
                 }
                 break;
             case KeyEvent.KEYCODE_ENTER:
                 AppLog.logDebug("LivePokerGameActivity", "Sending Chat message from onKeyUp");
                 sendChatMessage();
                 break;
             default:
                 retval = false;
                 break;
         }

         return retval;
     }

    View bettingWheelView;
    ZTrackEnums.Family chatSource;
    private ChatView chatView2;
    private Button chatButton;

    /**
     * Close chat.
     */
    final void closeChat() {
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if (chatView2 != null) {
            imm.hideSoftInputFromWindow(chatView2.getChatInput().getWindowToken(), 0);
            // This device model hides the view after a delay.
            if (Build.VERSION.RELEASE.equals("4.0.4")
                && Build.MODEL.equals("SAMSUNG-SGH-I727")) {
                new HideViewCountDownTimer(this, chatView2, 250L).start();
            } else {
                chatView2.setVisibility(View.GONE);
            }
        }
        if (leaderboardTray != null) {
            leaderboardTray.setVisibility(View.VISIBLE);
        }
        // Clears the attribution so a later send is not tagged with this source.
        chatSource = null;
    }

    /**
     * Sends the chat message to the room.
     */
    final void sendChatMessage() {
        TableInfo tableInfo = getTableInfo();
        if (tableInfo != null) {
            if (chatView2 != null) {

                if (chatView2.getChatInput() != null) {
                }
                // The input is read and cleared before sending.
                String message = chatView2.getChatInput().getText().toString();
                chatView2.getChatInput().setText("");

                sendChatText(message);

                // An empty message is neither sent nor tracked, but the chat still closes below
                // when table info exists.
                if (!message.equals("")) {
                    CounterEventBuilder builder =
                        new CounterEventBuilder(Counter.SOCIAL, Kingdom.CHAT, Phylum.fromGameType(tableInfo.getGameType()))
                            .withZClass(ZClass.ofCustom(Long.toString(tableInfo.getTableId())))
                            .withGenus(Genus.SEND);
                    if (chatSource != null) {
                        builder.withFamily(chatSource);
                    }

                    builder.send();

                    ZTracker.getInstance().trackEvent("action_and", "1",
                        "chat", "num_chat", null, null, null, null, "count");
                }
            }

            closeChat();

        }
    }

    private void sendChatText(String text) {
        // Empty text is never sent.
        if (!text.equals("")) {
            getLivePokerService().sendChat(text);
        }
    }

}
