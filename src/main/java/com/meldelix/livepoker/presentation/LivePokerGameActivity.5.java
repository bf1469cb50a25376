package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.nfc.NfcAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.presentation.customviews.BuyGiftView;
import com.meldelix.livepoker.presentation.customviews.ChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.DealerChatBubbleView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.InfoPopupView;
import com.meldelix.livepoker.presentation.customviews.LoadingView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.TipTheDealerTooltipView;
import com.meldelix.livepoker.presentation.customviews.listeners.MailAnimationListener;
import com.meldelix.livepoker.slots.presentation.customviews.SlotsBannerView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.CounterEventBuilder;
import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferManager;

/**
 * The Game screen for a live poker table.
 *
 */
public class LivePokerGameActivity extends MenuBarActivity implements BustOutModalBuyChipsListener,
                                                    MarketingBannerActionListener, PlayerView.CardsVisibilityListener, HTTPRequestForJSON.HTTPRequestForJSONListener {

    public static int arrowDelayMs = 5 * 1000;
    static boolean isAnimationEnabled = true;

    boolean handActive;
    boolean aloneAtTableHideInfo;
    ChipPurchaseListener chipPurchaseListener;

    //Container the popups are added to
    FrameLayout popupContainer;

    private ChatBubbleView chatBubble5, chatBubble6, chatBubble7, chatBubble72, chatBubble8;
    private DealerChatBubbleView dealerChatBubble;
    private View playerMainSitOnButton;
    private View overlayView;
    private int communityCardCount;

    //Seat of the current user at the table
    private int userSeatIndex;
    private ImageView dealerImage;

    //Popup views
    GamePopupView gamePopup;
    private InfoPopupView infoPopup;
    BuyGiftView buyGiftView;

    ProgressDialog progressDialog;
    private Date lastUpdateDate;
    private Button actionButton;
    private int pendingCount;
    private long lastActionTime;

    //Loading data view when the game starts
    private LoadingView loadingView;

    private NfcAdapter nfcAdapter;
    private FrameLayout[] seatFrames;
    List<PlayerView> playerViews;

    private SlotsBannerView slotsBanner;

    int playerCount;
    ZTable.TableSpeed tableSpeed;
    ZTrackEnums.Phylum trackPhylum;
    ZTrackEnums.Family trackFamily;
    long tipAmount;
    public boolean busy = false;
    private boolean aloneAtTable = false;
    private boolean isSitOutPending = false;
    boolean gameStarted = false;

    /**
     * Display the Player Profile
     */
    void showSeatProfile(int seatIndex) {
        // The click sound plays before the busy check, so a click on a busy or tableless screen
        // still sounds.
        SoundManager.playOnce(this.getApplicationContext(), R.raw.button_click);

        //ignore the event if there is no table or the activity is busy
        if (getTableInfo() == null || busy) return;

        ZPlayer tempPlayer = getTableInfo().getPlayerAt(seatIndex);

        if (tempPlayer != null) {
            //No popup so create a new profile popup
            if (infoPopup == null) {

                TableInfo room = Device.getInstance().getPokerService().getRoom();
                if (room != null) {
                    // Sent only when the service has a room: a CLICK event, then a VIEW event,
                    // both tagged with the room's stake.
                    CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
                    eventBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(room.getStake())));
                    eventBuilder.withGenus(ZTrackEnums.Genus.CLICK);
                    eventBuilder.send();

                    eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.PROFILE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
                    eventBuilder.withZClass(ZTrackEnums.ZClass.ofCustom(Long.toString(room.getStake())));
                    eventBuilder.withGenus(ZTrackEnums.Genus.VIEW);
                    eventBuilder.send();
                }

                ZTracker.getInstance().trackCount("user_info", null, "view_buddy_profile", null, null);
                infoPopup = new InfoPopupView(getApplication());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, Gravity.LEFT | Gravity.TOP);
                ZTracker.getInstance().trackEvent("game_action", null, "user_info", "view_profile", null, "click", null, null, "count");
                popupContainer.addView(infoPopup, params);
                infoPopup.bringToFront();

                //Make sure all the buttons are enabled incase the old popup disabled them
                infoPopup.enableActionButtons();

                // This index selects the seat's PlayerView below for the gift image and the
                // profile picture.
                int playerSeatIndex = getSeatIndex(tempPlayer);

                //No invites to oneself, and none when the user has no player at the table
                if (tempPlayer.getSocialId().equals(getCurrentUserId())) {
                    infoPopup.disableAddBuddyButton();
                } else {
                    if (getPlayer() == null) {
                        infoPopup.disableActionButtons();
                    }
                }

                // In tournament and shootout games the action buttons stay off unless a sit-out is
                // pending.
                if ((getService().getGameType() == GameType.TOURNAMENT ||
                        getService().getGameType() == GameType.SHOOTOUT) && !isSitOutPending) {
                    infoPopup.disableActionButtons();
                }

                // For a logged-in table without the snid flag, gifting is off and this seat's gift
                // icon is cleared and disabled.
                if (getCurrentTable() != null && getCurrentTable().isLoggedIn() && !getCurrentTable().hasSnidFlag()) {
                    infoPopup.disableBuyGiftButton();
                    //Remove the gift icon next to the cards if it exists
                    playerViews.get(playerSeatIndex).getGiftImage().setEnabled(false);
                    playerViews.get(playerSeatIndex).getGiftImage().setImageBitmap(null);
                }

                String friendIds;
                // The friend list comes from the game session when not logged in, and from its
                // friends info when logged in.
                if(!getCurrentTable().isLoggedIn()) {
                    friendIds = Device.getInstance().getGameSession().getFriendIds();
                }else{
                    friendIds = Device.getInstance().getGameSession().getFriendsInfo().getFriendIds();
                }
                AppLog.logDebug("LivePokerGameActivity", "friends=" + friendIds + ", tempPlayer.getId()=" + tempPlayer.getSocialId());
                if (friendIds != null) {
                    String[] friends = friendIds.split(",");
                    // The player's social id must hold a ':', since the second ':'-separated part
                    // is what gets compared.
                    String playerId = tempPlayer.getSocialId().split(":")[1];
                    String tempFriendId;

                    for (String friend : friends) {
                        // Friend entries may be "prefix:id" or a bare id. An entry made only of
                        // colons splits to an empty array and is skipped.
                        String[] friendSplit = friend.split(":");
                        if (friendSplit.length > 1) {
                            tempFriendId = friendSplit[1];
                        } else {
                            if (friendSplit.length > 0) {
                                tempFriendId = friendSplit[0];
                            } else {
                                tempFriendId = null;
                            }
                        }

                        if (tempFriendId != null) {
                            // A player already in the friend list cannot be added again.
                            if (tempFriendId.equals(playerId)) {
                                infoPopup.disableAddBuddyButton();
                                break;
                            }
                        }
                    }
                }

                infoPopup.setPlayerImage(playerViews.get(playerSeatIndex).getPlayerBitmap());
                infoPopup.setPlayerName(tempPlayer.getDisplayName());
                infoPopup.setPlayerLevel(tempPlayer.getGamesPlayed());
                infoPopup.setPlayerChips(tempPlayer.getBalance());
                infoPopup.getBuyGiftButton().setOnClickListener(new LivePokerGiftClickListener(this, tempPlayer));
                infoPopup.addBuddyButton().setOnClickListener(new AddBuddyListener(this, tempPlayer));

                infoPopup.setCloseClickListener(new ProfileCloseListener(this));

                // Request the profile info of another player when not logged in
                if(!tempPlayer.getSocialId().equals(getCurrentUserId()) && !getCurrentTable().isLoggedIn()) {
                    String userID = tempPlayer.getSocialId();
                    if(userID != null && userID.length() > 0) {
                        try {
                            JSONObject tJSONObj = new JSONObject();
                            tJSONObj.put("type", 18);
                            JSONObject jObj = new JSONObject();
                            jObj.put("zid", userID);
                            tJSONObj.put("info", jObj);

                            Map<String, String> obj = MobileWebRequests.buildRequest(tJSONObj);
                            MobileWebMessage webMsg = new MobileWebMessage(obj);
                            webMsg.send();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Display the slots banner
     */
    private void showLuckyBonusBanner() {
        ZTracker.getInstance().trackEvent("dialog", "1", "toast", "lucky_bonus", null, null, "view", null, "count");

        // Only one banner exists at a time; a repeat call just raises the current one.
        if (slotsBanner == null) {
            slotsBanner = new SlotsBannerView(getApplication());

            if (slotsBanner.getButton() != null) {
                slotsBanner.getButton().setOnClickListener(new LuckyBonusListener(this));
            }

            //Slide the banner in from the bottom of the screen
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.screen_bottom_in);
            slotsBanner.startAnimation(animation);

            popupContainer.addView(slotsBanner);

            //Bring the Slots banner to the "front" of the current "z-order".
            slotsBanner.bringToFront();

            new ActionCountdownTimer(this, 4000L, 4000L).start();
        } else {
            slotsBanner.bringToFront();
        }
    }

    final void hideSlotsBanner() {
        if (slotsBanner != null) {
            popupContainer.removeView(slotsBanner);
            slotsBanner.release();
            // Cleared so the next showLuckyBonusBanner builds a fresh banner.
            slotsBanner = null;
        }
    }

    private void showGiftPopup(int seat) {
        //Remove any existing popup
        if (buyGiftView != null) {
            buyGiftView.getCloseButton().performClick();
        }

        TableInfo room = getTableInfo();
        ZPlayer tempPlayer = room == null ? null : room.getPlayerAt(seat);

        if (tempPlayer != null) {
            CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_TABLE, ZTrackEnums.Phylum.fromGameType(room.getGameType()));
            eventBuilder.withZClass(ZTrackEnums.ZClass.STORE);
            eventBuilder.withGenus(ZTrackEnums.Genus.VIEW);
            eventBuilder.send();

            buyGiftView = new BuyGiftView(getPlayer(), getApplication(), OfferManager.getInstance());

            buyGiftView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            buyGiftView.getCloseButton().setOnClickListener(new GiftTableCloseListener(this));
            buyGiftView.getBuyGiftButton().setOnClickListener(new GiftPurchaseListener(this, tempPlayer));

            buyGiftView.getBuyForTableButton().setOnClickListener(new GiftPurchaseAllListener(this, tempPlayer));
            buyGiftView.setProgressDialoglistener(new LoadingDialogListener(this));
            popupContainer.addView(buyGiftView);
            buyGiftView.bringToFront();

            buyGiftView.loadGifts();
        }
    }

    final void hideProfilePopup() {
        if (infoPopup != null) {
            popupContainer.removeView(infoPopup);
            infoPopup.close();
            // Cleared so showSeatProfile can open a new profile.
            infoPopup = null;
        }
    }

    private void onResumeHook() {
    }

    private void onPauseHook() {
    }

    private void showTipDealerTooltip() {
        TipTheDealerTooltipView tooltip = (TipTheDealerTooltipView) findViewById(R.id.LivePokerGame_tipDealerTooltip);

        TableInfo table = Device.getInstance().getPokerService().getRoom();
        ZPlayer player = Device.getInstance().getPokerService().getPlayer();

        TipDealerTooltipListener tipListener = new TipDealerTooltipListener(this, tooltip, table, player);
        TipTooltipDismissListener dismissListener = new TipTooltipDismissListener(this, tooltip);
        TipTooltipAnimationListener fadeListener = new TipTooltipAnimationListener(this, tooltip);

        tooltip.setLaterButtonListener(dismissListener);
        tooltip.setTipButtonListener(tipListener);
        tooltip.setFadeOut(250, 6000, fadeListener);
        tooltip.setVisibility(View.VISIBLE);
    }

    /**
     * Tips the Dealer
     * The tip amount is 2x the small blind.
     * Experiment variant 6 uses 4x and variant 7 uses 8x the small blind.
     */
    final void tipDealer() {
        // tipAmount and trackFamily are fields, so when this block is skipped the values from the
        // previous call are used below.
        TableInfo pokerTable = Device.getInstance().getPokerService().getRoom();
        // Determine the tip amount only if the table and player exist
        if (pokerTable != null && Device.getInstance().getPokerService().getPlayer() != null
                && Device.getInstance().getPokerService().getPlayer().getLevel() != -1) {
            // With a small blind of 50 the tip is 100, or 200 in variant 6 and 400 in variant 7.
            tipAmount = pokerTable.getSmallBlind() * 2L;
            trackFamily = ZTrackEnums.Family.SBx1;
            switch(ExperimentManager.getInstance().getVariant()) {
                case 6:
                    tipAmount = pokerTable.getSmallBlind() * 4L;
                    trackFamily = ZTrackEnums.Family.BBx1;
                    break;
                case 7:
                    tipAmount = pokerTable.getSmallBlind() * 4L * 2L;
                    trackFamily = ZTrackEnums.Family.BBx2;
                    break;
                default:
                    break;
            }
        }

        // Check the balance and either tip or show the buy chips dialog
        LivePokerService service = getService();
        if (service != null) {
            ZPlayer player = service.getPlayer();
            if(player != null) {
                long balance = player.getBalance();
                // A tip equal to the whole balance is allowed; only a larger one opens the buy
                // chips dialog.
                if (tipAmount > balance) {
                    try {
                        showBuyChipsDialog();
                    } catch (NullPointerException error) {
                        AppLog.logError("LivePokerGameActivity", error.toString());
                    }
                } else {
                    //Send the tip and track it
                    Device.getInstance().getPokerService().sendTipDealer(tipAmount);
                    CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.GAME_ACTION, ZTrackEnums.Kingdom.TIPTHEDEALER, trackPhylum, tipAmount);
                    eventBuilder.withFamily(trackFamily);
                    eventBuilder.send();
                    // Reset after each sent tip; the next tip sets it again in the block above.
                    trackFamily = null;

                }
                // Set whether the tip was sent or the buy chips dialog was shown.
                isAnimationEnabled = true;
            }
        }

    }

    /**
     * Shows the buy chips dialog.
     * This is used by tipDealer when the balance is too low.
     */
    private void showBuyChipsDialog() {
        showBuyChips(new TipDealerChipPurchaseListener(this));
    }

    /**
     * Sends a buddy request to the player and plays a mail animation
     * from the user's seat to the player's seat.
     */
    private void addBuddyFromTable(final ZPlayer toPlayer) {
        if (toPlayer != null) {
            try {
                if (getService() != null) {
                    getService().sendAddBuddy(toPlayer);
                }
                // The profile is closed before the mail icon is created and animated.
                hideProfilePopup();

                final ImageView mail = new ImageView(getApplicationContext());
                mail.setImageResource(R.drawable.icon_mail);
                //Set the animation
                Animation mailAnimation = createMailAnimation(getPlayer(), toPlayer, 1000, mail);
                // The listener gets both the container and the icon that was added to it in
                // createMailAnimation.
                mailAnimation.setAnimationListener(new MailAnimationListener(popupContainer, mail));

                // Tracked as sent even when no service was available to send the request.
                ZTracker.getInstance().trackEvent("invite_and", "1", "add_buddy_from_table", "num_sent", null, null, null, null, "count");
                mail.startAnimation(mailAnimation);
            } catch (Exception e) {
                AppLog.logError("LivePokerGameActivity", e.getMessage());
            }
        }
    }

    /**
     * Adds the mail icon to popupContainer at the sender's second card and returns a move to the
     * receiver's second card. Both seats need at least two card views.
     */
    private Animation createMailAnimation(ZPlayer fromPlayer, ZPlayer toPlayer, int duration, ImageView mail) {
        int fromSeatIndex = getSeatIndex(fromPlayer);

        int[] fromLocation = new int[2];
        playerViews.get(fromSeatIndex).getCardViews()[1].getLocationOnScreen(fromLocation);


        int toSeatIndex = getSeatIndex(toPlayer);

        int[] toLocation = new int[2];
        playerViews.get(toSeatIndex).getCardViews()[1].getLocationOnScreen(toLocation);

        FrameLayout.LayoutParams  mailLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        // The margins are screen coordinates, so the icon sits on the card only when
        // popupContainer starts at the screen's top-left.
        mailLayoutParams.leftMargin = fromLocation[0];
        mailLayoutParams.topMargin = fromLocation[1];

        popupContainer.addView(mail, mailLayoutParams);

        // The start offset is 1 pixel on each axis. From (100, 400) to (300, 150) the icon moves
        // 200 right and 250 up.
        Animation mailOut = new TranslateAnimation(1f, toLocation[0] - fromLocation[0],
                1f, toLocation[1] - fromLocation[1]);
        mailOut.setDuration(duration);

        return mailOut;
    }

    private boolean buyGiftForPlayer(final ZPlayer toPlayer, final Offer gift) {
        // Returns false with no charge, tracking or request when the gift, the target or the
        // target's status is missing.
        if (gift == null || toPlayer == null || toPlayer.getStatus() == null) {
            return false;
        }

        // Check the love beast and player
        final ZPlayer loveBeast = getTableInfo().getPlayerAt(this.userSeatIndex);

        if (loveBeast == null || loveBeast.getStatus() == null || loveBeast.getUpdateTime() <= 0) {
            return false;
        }

        AppLog.logInfo("LivePokerGameActivity", String.format("buyGift: to Player: %s - selected gift: %s",
                                          toPlayer.getDisplayName(), gift.getName()));

        int giftPrice = gift.getPrice();

        /*
         * Multiply the gift price by the number of players at the table to determine the total price
         */
        if (getTableInfo() != null) {
            // The price is multiplied by the table's player count even for one target. A price of
            // 500 at a table of 6 costs 3000.
            giftPrice *= getTableInfo().getPlayerCount();
        }

        //check if balance is less than gift price
        if (getPlayer() == null || getPlayer().getBalance() > giftPrice) {

            //Gifts bought for oneself are tracked apart from gifts bought for others
            if (getPlayer() !=null && getPlayer().getSocialId() != null && getPlayer().getSocialId().equals(toPlayer.getSocialId())) {
                ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_self", "gift_item", null, null, null, null, "count");
            } else {
                ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_others", "gift_item", null, null, null, null, "count");
            }

            // Update the love beast chips here for timing.
            loveBeast.setBalance(loveBeast.getBalance() - giftPrice);

            // This will call the buy gift for player request.
            if (this.getService() != null) {
                this.getService().sendBuyGiftForPlayer(gift, toPlayer);
            }

            hideProfilePopup();
            return true;
        }
        return false;
    }

    private boolean buyGiftForTable(final Offer gift) {
        if (gift == null) {
            return false;
        }

        // The same seat, status and update-time checks as buyGiftForPlayer apply.
        final ZPlayer loveBeast = getTableInfo().getPlayerAt(this.userSeatIndex);
        // Check the love beast and player
        if (loveBeast == null || loveBeast.getStatus() == null || loveBeast.getUpdateTime() <= 0) {
            return false;
        }

        AppLog.logInfo("LivePokerGameActivity", String.format("buyGiftToTable: selected gift: %s", gift.getName()));

        int giftPrice = gift.getPrice();

        /*
         * Multiply the gift price by the number of players at the table to determine the total price
         */
        if (getTableInfo() != null) {
            // A price of 500 at a table of 6 costs 3000.
            giftPrice = giftPrice * getTableInfo().getPlayerCount();
        }

        //check if balance is less than gift price
        if (getPlayer() == null || getPlayer().getBalance() > giftPrice) {
            ZTracker.getInstance().trackEvent("action_and", "1", "buy_gift_for_others", "gift_item", null, null, null, null, "count");

            // Update the love beast chips here for timing.
            loveBeast.setBalance(loveBeast.getBalance() - giftPrice);

            // This will call the buy gift for table request.
            if (this.getService() != null) {
                this.getService().sendBuyGift(gift);
            }
            hideProfilePopup();
            return true;
        }

        return false;
    }

    public ZTable.TableSpeed getTableSpeed() {
        return (tableSpeed);
    }

    public int getPlayerCount() {
        return playerCount;
    }

    private void showGiftIcon(final ZPlayer player) {
        if (player == null) {
            return;
        }

        // Need to search the gift objects for a gift to display
        Collection<OfferGroup> offerGroup = OfferManager.getInstance().getGroups();
        if (offerGroup == null) {
            return;
        }

        // The player's gift id is matched against offer ids across all groups. The first match
        // sets the seat's gift icon, and no match leaves the icon as it was.
        int unique_offer_id = player.getGiftId();

        for (OfferGroup group : offerGroup) {
            Collection<Offer> offers = group.getOffers();
            if (offers != null) {
                for (Offer offer : offers) {
                    if (offer != null && unique_offer_id == offer.getOfferId()) {
                                            // Find the seat index from player and set the gift
                    int seatIndex = getSeatIndex(player);
                    BitmapHelper.displayImage(playerViews.get(seatIndex).getGiftImage(), offer.getUrl());
                    return;
                }
            }
            }
        }
    }

    @Override
    protected int getPopupFrameId() {
        return R.id.LivePokerGame_popup_frame;
    }

}
