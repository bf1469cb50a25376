/*
 * Shows one table seat: the avatar, gift icon, a label that holds the name or the last action, the
 * chip count, a turn-timeout frame and two winner cards, all bound from the inflated layout in the
 * constructor. The seat index is looked up in the shared TableInfo on every refresh, so setSeat
 * and refreshPlayer fetch the current ZPlayer and push its name, chips and status into the views.
 * updateStatus acts only when the status changes, and it chooses the label text, its color, the
 * sounds and the dimming. The dealt cards are not drawn here; their opacity is passed by screen
 * seat to a CardsVisibilityListener. Chip changes can be counted up or down on a timer that calls
 * back onTick and onFinish.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.ZPlayer.Status;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer;
import com.meldelix.livepoker.util.WeakReferenceCountDownTimer.CountDownTimerListener;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.net.URL;

public class PlayerView extends FrameLayout implements WeakReferenceCountDownTimer.CountDownTimerListener {
    protected static final long SHORT_TIMEOUT_MS = 8000;
    protected static final long LONG_TIMEOUT_MS = 18000;
    protected static final long RESET_TIMEOUT_MS = 18000;
    private static final String CLASS_NAME = "PlayerView";
    /**
     * Timeout handed to the frame on ordinary tables; the next constant is the one used on
     * short-turn tables.
     */
    private static final int DEFAULT_TIMEOUT_MS = 0x4650;
    private static final int SHORT_TIMEOUT_INT_MS = 0x1f40;
    private static final int CARD_NARROW_WIDTH = 68;
    private static final int CARD_WIDTH = 91;
    private static final int CARD_HEIGHT = 91;
    private static final int CARD_TALL_HEIGHT = 122;
    private static final int CARD_SPACING = 120;
    protected ImageView playerImage;
    protected ImageView giftImage;
    protected TextView nameLabel;
    /**
     * Last status applied by updateStatus, which ignores a repeat of the same status; starts as
     * NONE.
     */
    protected ZPlayer.Status status;
    protected FrameTimeout frameTimeout;
    /**
     * Built on first use by getCardViews and then returned as the same array.
     */
    protected CardView[] cardViews;
    protected CardView winnerCard1;
    protected CardView winnerCard2;
    protected TableInfo gameTable;
    /**
     * URL of the last avatar load that was started; loadPicture skips a URL with the same string,
     * so setting this to null forces the next load.
     */
    URL pictureUrl;
    private long currentMoney;
    /**
     * State of the chip-count animation: animateMoney sets the start, the end and the per-tick
     * step (the difference divided by moneyDivisor), onTick moves currentMoney by the step, and
     * onFinish snaps to targetMoney.
     */
    private long targetMoney;
    private long moneyStep;
    private long moneyDivisor = 40;
    /**
     * Bet from the previous status update that was not PLAYING; CALLED compares against it to pick
     * the chips or knock sound and, after a blind, to pick Call or Check.
     */
    private long lastBetAmount = 0L;
    private String playerName;
    private int seat;
    /**
     * On-screen position, as opposed to seat, which indexes the table; only the cards listener
     * receives it.
     */
    private int screenSeat;
    private TextView moneyLabel;
    private WinFrameView winFrame;
    private PlayerView.CardsVisibilityListener cardsVisibilityListener;
    private boolean allIn = false;
    /**
     * Created on the first animateMoney call and reused after that; setMoney(-1) cancels it.
     */
    private WeakReferenceCountDownTimer moneyTimer = null;
    /**
     * Set when this seat posts a blind and cleared by its next CALLED status, so that only the
     * first call after a blind can read Check.
     */
    private boolean blindPending = false;

    public PlayerView(Context context, TableInfo table) {
        this(context, R.layout.player_view, table);
    }

    /**
     * Subclasses pass their own layout, which must contain every id that bindViews looks up. The
     * order matters: bindViews sets frameTimeout, and gameTable must be assigned before
     * applyTimeouts reads isShortTurn from it.
     */
    protected PlayerView(Context context, int layoutId, TableInfo table) {
        super(context);
        // From API 16 on, the view renders into a hardware layer (layer type 2).
        if(Build.VERSION.SDK_INT >= 16) {
            this.setLayerType(2, null);
        }

        LayoutInflater.from(context).inflate(layoutId, this, true);
        this.bindViews();
        this.gameTable = table;
        this.status = ZPlayer.Status.NONE;
        this.applyTimeouts();
    }

    public void setListener(PlayerView.CardsVisibilityListener listener) {
        this.cardsVisibilityListener = listener;
    }

    /**
     * Sets the avatar, gift, chip and name views to alpha/255 at once: the AlphaAnimation has zero
     * duration and keeps its end state. For example, 127 gives about half opacity and 0 hides
     * them.
     */
    public void setPlayerVisibility(int alpha) {
        // With no avatar shown, clearing pictureUrl defeats loadPicture's same-URL check, so
        // refreshPicture starts a fresh load.
        if(this.playerImage.getDrawable() == null) {
            this.pictureUrl = null;
            this.refreshPicture();
        }

        try {
            // The animation always starts from 1.0 rather than the current alpha, so the views
            // jump straight to the new value.
            AlphaAnimation animation = new AlphaAnimation(1.0F, (float)alpha / 255.0F);
            animation.setDuration(0L);
            animation.setFillAfter(true);
            this.playerImage.startAnimation(animation);
            this.giftImage.startAnimation(animation);
            this.moneyLabel.startAnimation(animation);
            this.nameLabel.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing without a listener; otherwise it reports the screen seat and an alpha from 0 to
     * 255.
     */
    public void setCardsVisibility(int alpha) {
        if(this.cardsVisibilityListener != null) {
            this.cardsVisibilityListener.onCardsVisibilityChanged(this.screenSeat, alpha);
        }

    }

    /**
     * Short-turn tables get the shorter timeout split into 4 steps; other tables get the default
     * timeout in 2 steps.
     */
    private void applyTimeouts() {
        // Fast tables get a shorter turn timeout
        int timeout = DEFAULT_TIMEOUT_MS;
        if(this.gameTable.isShortTurn()) {
            timeout = SHORT_TIMEOUT_INT_MS;
        }

        int steps = 2;
        if(this.gameTable.isShortTurn()) {
            steps = 4;
        }

        this.frameTimeout.setTimeout(timeout, steps);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }

    private void setPlayerName(String name) {
        this.playerName = name;
        // Logs the raw name and its HTML-unescaped form; the label gets the raw text.
        AppLog.logDebug("PlayerView", "PLAYER NAME " + name + " UTF8 " + PokerUtil.unescapeHtml(name));
        // Shorten long names so they fit the label
        if(this.playerName.length() >= 11) {
            this.playerName = this.playerName.subSequence(0, 8) + "...";
        }

        this.nameLabel.setText(this.playerName);
    }

    /**
     * After this, frameTimeout is null, so later pauseTimeout and resumeTimeout calls do nothing.
     */
    public void releaseTimeout() {
        if(this.frameTimeout != null) {
            this.frameTimeout.release();
            this.frameTimeout = null;
        }

    }

    public void setNameAndChips(String name, long chips) {
        this.setPlayerName(name);
        this.setMoney(chips);
    }

    public void showCards() {
        this.setCardsVisibility(255);
    }

    /**
     * -1 stands for no player: the label is emptied and any running chip animation is cancelled,
     * so a later tick cannot write a number back. Every other value is formatted as dollars.
     */
    public void setMoney(long money) {
        if(money == -1L) {
            this.moneyLabel.setText("");
            if(this.moneyTimer != null) {
                this.moneyTimer.cancel();
            }
        } else {
            this.moneyLabel.setText(PokerUtil.formatDollars(money));
        }

    }

    /**
     * Applies a player status only when it differs from the last one applied; null counts as
     * OTHER. Each pass first hides the win frame and restores full avatar and card opacity. The
     * switch then picks the label, sounds, the all-in flag and any dimming. The label stays white
     * only for OTHER, SAT_IN, JOINED, LOSE and statuses the switch does not name.
     */
    protected void updateStatus(ZPlayer.Status newStatus, long betAmount) {
        if(newStatus == null) {
            newStatus = ZPlayer.Status.OTHER;
        }

        if(newStatus != this.status) {
            // Looked up before the switch; when the seat is empty, the label is still set, but the
            // whole seat is hidden after the switch.
            ZPlayer player = this.gameTable.getPlayerAt(this.seat);
            String displayName = null;
            if(player != null) {
                displayName = player.getDisplayName();
            }

            String logMessage = "update player " + displayName + " status: " + newStatus + " betamount: " + betAmount;
            AppLog.logInfo("PlayerView", logMessage);
            // Visibility 4 is INVISIBLE; WON starts the win frame again further down.
            this.winFrame.setVisibility(4);
            this.setPlayerVisibility(255);
            this.setCardsVisibility(255);
            String label = null;
            boolean whiteLabel = true;
            switch(newStatus) {
                case OTHER:
                    label = this.playerName;
                    // OTHER hides both winner cards and dims the player to about half.
                    this.winnerCard1.setVisibility(4);
                    this.winnerCard2.setVisibility(4);
                    this.allIn = false;
                    this.setPlayerVisibility(127);
                    break;
                case SAT_IN:
                    // SAT_IN re-enables the gift, hides the cards and dims the player.
                    this.giftImage.setEnabled(true);
                    label = this.playerName;
                    this.allIn = false;
                    this.setCardsVisibility(0);
                    this.setPlayerVisibility(127);
                    break;
                case JOINED:
                    this.allIn = false;
                    // decorateName returns the name unchanged here; subclasses can override it.
                    label = this.decorateName(this.playerName);
                    break;
                case ALL_IN:
                    SoundManager.playOnce(this.getContext(), R.raw.chips_on_table);
                    this.allIn = true;
                    label = this.getResources().getString(R.string.GamePlay_Status_AllIn);
                    // The crowd sound plays only when the all-in seat belongs to the local player.
                    if(player.getSocialId().equals(this.getLocalPlayerId())) {
                        SoundManager.playOnce(this.getContext(), R.raw.crowd_suspense);
                        whiteLabel = false;
                    } else {
                        whiteLabel = false;
                    }
                    break;
                case CALLED:
                    // The sound plays only for other players: with lastBetAmount 50, a bet of 100
                    // plays the chips sound, and a bet of 50 plays the knock.
                    if(!this.getLocalPlayerId().equals(this.gameTable.getPlayerAt(this.seat).getSocialId())) {
                        if(betAmount > this.lastBetAmount) {
                            SoundManager.playOnce(this.getContext(), R.raw.chips_on_table);
                        } else {
                            SoundManager.playOnce(this.getContext(), R.raw.checking_knock);
                        }
                    }

                    this.allIn = false;
                    // Right after the blinds a call of the same amount is shown as a check
                    if(this.blindPending) {
                        whiteLabel = false;
                        // For example, with a 20 blind stored in lastBetAmount, a call of 20 reads
                        // Check and a call of 40 reads Call; the flag is cleared either way.
                        if(betAmount != this.lastBetAmount) {
                            label = this.getResources().getString(R.string.GamePlay_Status_Call);
                        } else {
                            label = this.getResources().getString(R.string.GamePlay_Status_Check);
                        }

                        this.blindPending = false;
                    } else {
                        label = this.getResources().getString(R.string.GamePlay_Status_Call);
                        whiteLabel = false;
                    }
                    break;
                case CHECKED:
                    // The knock sound plays only for other players.
                    if(!this.getLocalPlayerId().equals(this.gameTable.getPlayerAt(this.seat).getSocialId())) {
                        SoundManager.playOnce(this.getContext(), R.raw.checking_knock);
                    }

                    this.allIn = false;
                    label = this.getResources().getString(R.string.GamePlay_Status_Check);
                    whiteLabel = false;
                    break;
                case RAISED:
                    SoundManager.playOnce(this.getContext(), R.raw.chips_on_table);
                    this.allIn = false;
                    label = this.getResources().getString(R.string.GamePlay_Status_Raise);
                    whiteLabel = false;
                    break;
                case BLIND:
                    this.allIn = false;
                    // A bet equal to the table's big blind is labelled as the big blind; any other
                    // amount is labelled as the small blind.
                    if(this.gameTable.getBigBlind() == betAmount) {
                        label = this.getResources().getString(R.string.GamePlay_Status_BigBlind);
                    } else {
                        label = this.getResources().getString(R.string.GamePlay_Status_SmallBlind);
                    }

                    // Arms the call-versus-check test for this seat's next CALLED status.
                    this.blindPending = true;
                    whiteLabel = false;
                    break;
                case FOLDED:
                    // A fold dims the player, plays the swoosh and hides the cards.
                    this.setPlayerVisibility(127);
                    SoundManager.playOnce(this.getContext(), R.raw.fold_swoosh);
                    this.allIn = false;
                    label = this.getResources().getString(R.string.GamePlay_Status_Folded);
                    this.setCardsVisibility(0);
                    whiteLabel = false;
                    break;
                case SAT_OUT:
                    this.setPlayerVisibility(127);
                    this.allIn = false;
                    // A seat that sat out keeps no label text, only the dimmed avatar.
                    label = "";
                    whiteLabel = false;
                    break;
                case WON:
                    // Starts the win-frame animation and hides the dealt cards; the winner cards
                    // are revealed only when both hold a card.
                    this.clearWinFrame();
                    this.setCardsVisibility(0);
                    this.allIn = false;
                    label = this.getResources().getString(R.string.GamePlay_Status_Winner);
                    if(this.winnerCard1.getCard() != null && this.winnerCard2.getCard() != null) {
                        this.winnerCard1.setVisibility(0);
                        this.winnerCard2.setVisibility(0);
                        whiteLabel = false;
                    } else {
                        whiteLabel = false;
                    }
                    break;
                case ALL_IN_WAR:
                    this.setCardsVisibility(0);
                    // ALL_IN_WAR keeps the current label text and leaves the allIn flag unchanged.
                    label = this.nameLabel.getText().toString();
                    if(this.winnerCard1.getCard() != null && this.winnerCard2.getCard() != null) {
                        this.winnerCard1.setVisibility(0);
                        this.winnerCard2.setVisibility(0);
                        whiteLabel = false;
                    } else {
                        whiteLabel = false;
                    }
                    break;
                case LOSE:
                    // LOSE dims the player, hides the cards and keeps the current label text.
                    this.setPlayerVisibility(127);
                    this.setCardsVisibility(0);
                    this.allIn = false;
                    label = this.nameLabel.getText().toString();
                    break;
                default:
                    label = this.playerName;
                    break;
            }

            // PLAYING updates leave lastBetAmount alone, so the amount from the previous action is
            // still there when CALLED compares against it.
            if(newStatus != ZPlayer.Status.PLAYING) {
                this.lastBetAmount = betAmount;
            }

            // An empty seat is made fully transparent after the switch's own visibility changes.
            if(player == null) {
                this.setPlayerVisibility(0);
            }

            this.nameLabel.setText(label);
            this.setActionLabelColor(whiteLabel);
            // Stored last, so the repeat check at the top of this method compares against this
            // status.
            this.status = newStatus;
        }
    }

    public void setActionLabelColor(boolean white) {
        // -1 is opaque white as an ARGB int; otherwise the label uses the PlayerStatusLabel color
        // resource.
        this.nameLabel.setTextColor(white?-1:this.getResources().getColor(R.color.PlayerStatusLabel));
    }

    /**
     * Winner display when everyone else folded: there is no showdown, so both winner cards are
     * emptied and hidden, the win frame animation starts, and the player and cards return to full
     * opacity. The stored status is left unchanged.
     */
    public void setWinByPlayersFolded() {
        this.clearWinFrame();
        this.setPlayerVisibility(255);
        this.nameLabel.setText(this.getResources().getString(R.string.GamePlay_Status_Winner));
        this.setActionLabelColor(false);
        this.winnerCard1.setCard(null);
        this.winnerCard2.setCard(null);
        this.winnerCard1.setVisibility(4);
        this.winnerCard2.setVisibility(4);
        this.setCardsVisibility(255);
    }

    public void setScreenSeat(int screenSeat) {
        this.screenSeat = screenSeat;
    }

    /**
     * Rebinds the view to a table seat, then reloads the picture and the player with a zero bet.
     */
    public void setSeat(int seat) {
        this.seat = seat;
        this.refreshPicture();
        this.refreshPlayer(0L);
    }

    public boolean isAllIn() {
        return this.allIn;
    }

    public ZPlayer getPlayer() {
        return this.gameTable.getPlayerAt(this.seat);
    }

    /**
     * An empty seat clears the avatar, pictureUrl and the gift. Otherwise the avatar comes from
     * the profile's picture URL when the player is the local sit-n-go key user with the snid flag.
     * On a tablet it comes from the player's picture URL, falling back to the avatar URL; on a
     * phone it comes from the avatar URL. A null or blank avatar URL shows the silhouette drawable
     * instead.
     */
    public void refreshPicture() {
        ZPlayer player = this.gameTable.getPlayerAt(this.seat);
        if(player == null) {
            this.setPlayerImage(null);
            this.pictureUrl = null;
            this.giftImage.setImageBitmap(null);
        } else {
            UserProfile profile = Device.getInstance().getGameSession().getLobby();
            if(player.getAvatarUrl() != null && !player.getAvatarUrl().toString().equals("")) {
                if(profile.getSitNGoKey().equals(player.getSocialId()) && profile.hasSnidFlag()) {
                    this.loadPicture(profile.getPictureUrl());
                } else {
                    URL url = null;
                    if(TabletHelper.isTablet(this.getContext())) {
                        url = player.getPictureUrl();
                    }

                    if(url == null) {
                        url = player.getAvatarUrl();
                    }

                    this.loadPicture(url);
                }
            } else {
                AppLog.logInfo("PlayerView", "\n\nPlayer\'s pictureURL is null or blank!\n\n");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // These decode options let older Android versions reclaim the bitmap's pixel
                // memory.
                options.inPurgeable = true;
                options.inInputShareable = true;
                Bitmap silhouette = BitmapFactory.decodeResource(this.getResources(), R.drawable.silo, options);
                this.setPlayerImage(silhouette);
            }

            // A logged-in profile without the snid flag gets no gift icon and a disabled gift;
            // otherwise the empty-gift image is set only when the friend count is -1.
            if(profile.isLoggedIn() && !profile.hasSnidFlag()) {
                this.giftImage.setEnabled(false);
                this.giftImage.setImageBitmap(null);
            } else {
                BitmapFactory.Options giftOptions = new BitmapFactory.Options();
                giftOptions.inPurgeable = true;
                giftOptions.inInputShareable = true;
                if(player.getFriendCount() == -1) {
                    Bitmap giftBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.empty_gift, giftOptions);
                    this.giftImage.setImageBitmap(giftBitmap);
                }
            }
        }

    }

    /**
     * An empty seat resets every part of the view and stops the timeout. An occupied seat runs the
     * timeout only while its status is PLAYING. It sets the name only when the label is empty, so
     * a label showing an action is not overwritten with the name here.
     */
    public void refreshPlayer(long betAmount) {
        ZPlayer player = this.gameTable.getPlayerAt(this.seat);
        if(player == null) {
            this.setPlayerName("");
            this.setMoney(-1L);
            this.updateStatus((ZPlayer.Status)null, 0L);
            this.giftImage.setEnabled(false);
            this.setCardsVisibility(0);
            this.pauseTimeout();
            this.refreshPicture();
        } else {
            if(player.getStatus() == ZPlayer.Status.PLAYING) {
                this.resumeTimeout();
            } else {
                this.pauseTimeout();
            }

            if("".equals(this.nameLabel.getText().toString())) {
                this.setPlayerName(player.getDisplayName());
            }

            this.setMoney(player.getChipsOnTable());
            this.updateStatus(player.getStatus(), betAmount);
        }

    }

    public void setPlayerImage(Bitmap bitmap) {
        // The bitmap is applied through the UI handler, so callers off the main thread can use
        // this method.
        UiHandler.getInstance().post(new PlayerViewBitmapUpdater(this, bitmap));
    }

    public void pauseTimeout() {
        if(this.frameTimeout != null) {
            this.frameTimeout.finish();
        }

    }

    public String decorateNameWithBet(String name, long bet) {
        return "";
    }

    public String decorateName(String name) {
        return name;
    }

    public int getSeat() {
        return this.seat;
    }

    public void resumeTimeout() {
        if(this.frameTimeout != null) {
            this.frameTimeout.start();
        }

    }

    /**
     * Loads only when the URL's string differs from the last one. Two background tasks are queued:
     * an avatar loader given this view, and an image loader given this view and the URL.
     */
    private void loadPicture(URL url) {
        if(this.pictureUrl == null || !url.toString().equals(this.pictureUrl.toString())) {
            this.pictureUrl = url;
            BackgroundExecutor.execute(new PlayerViewAvatarLoader(this));
            PlayerImageLoaderTask loaderTask = new PlayerImageLoaderTask(this, this.pictureUrl);
            BackgroundExecutor.execute(loaderTask);
        }

    }

    private void bindViews() {
        this.frameTimeout = (FrameTimeout)this.findViewById(R.id.PlayerView_FrameTimeout);
        this.winnerCard1 = (CardView)this.findViewById(R.id.PlayerView_CardWinner1Image);
        // Both winner cards start face down.
        this.winnerCard1.setBackCard();
        this.winnerCard2 = (CardView)this.findViewById(R.id.PlayerView_CardWinner2Image);
        this.winnerCard2.setBackCard();
        this.playerImage = (ImageView)this.findViewById(R.id.PlayerView_PlayerImage);
        this.giftImage = (ImageView)this.findViewById(R.id.PlayerView_PlayerGiftImage);
        this.winFrame = (WinFrameView)this.findViewById(R.id.PlayerView_WinFrame);
        this.nameLabel = (TextView)this.findViewById(R.id.PlayerView_PlayerNameLabel);
        this.moneyLabel = (TextView)this.findViewById(R.id.PlayerView_PlayerMoneyLabel);
        this.moneyLabel.getPaint().setAntiAlias(true);
    }

    public CardView[] getCardViews() {
        if(this.cardViews == null) {
            this.cardViews = new CardView[]{this.winnerCard1, this.winnerCard2};
        }

        return this.cardViews;
    }

    public View getPlayerImage() {
        return this.playerImage;
    }

    /**
     * Returns null when no drawable is set; any drawable that is set is cast to BitmapDrawable, so
     * it must be one.
     */
    public Bitmap getPlayerBitmap() {
        Bitmap bitmap = null;
        if(this.playerImage.getDrawable() != null) {
            AppLog.logVerbose("PlayerView", "Getting player image for info popup " + this.playerImage.getWidth() + ", " + this.playerImage.getHeight());
            bitmap = ((BitmapDrawable)this.playerImage.getDrawable()).getBitmap();
        }

        return bitmap;
    }

    public ImageView getGiftImage() {
        return this.giftImage;
    }

    public void disableGift() {
        this.giftImage.setEnabled(false);
        // An alpha of 127 leaves the gift icon at about half opacity.
        this.giftImage.setAlpha(127);
    }

    public TextView getMoneyLabel() {
        return this.moneyLabel;
    }

    /**
     * Picks the local player's id in this order: sit-n-go key if the snid flag is set, else the
     * host key for ad-flagged profiles, else the server key.
     */
    protected String getLocalPlayerId() {
        String playerId;
        if(Device.getInstance().getGameSession().getLobby().hasSnidFlag()) {
            playerId = Device.getInstance().getGameSession().getLobby().getSitNGoKey();
        } else if(Device.getInstance().getGameSession().getLobby().isAdFlag()) {
            playerId = Device.getInstance().getGameSession().getLobby().getHostKey();
        } else {
            playerId = Device.getInstance().getGameSession().getLobby().getServerKey();
        }

        return playerId;
    }

    /**
     * Fades a view in or out over duration milliseconds, but only for a real change between
     * VISIBLE (0) and INVISIBLE (4); any other request leaves the view untouched.
     */
    final void animateView(View view, int duration, int visibility) {
        Animation animation = this.buildFadeAnimation(view, duration, visibility);
        if(animation != null) {
            view.startAnimation(animation);
        }

    }

    /**
     * The new visibility is applied at once, and the animation only covers the change. For
     * example, an INVISIBLE view asked to become VISIBLE is shown and fades from 0 to 1. GONE
     * requests and requests for the current state return null.
     */
    private Animation buildFadeAnimation(View view, int duration, int visibility) {
        Animation animation;
        if(visibility == 0 && view.getVisibility() == 4) {
            animation = new AlphaAnimation(0.0F, 1.0F);
        } else {
            if(visibility != 4 || view.getVisibility() != 0) {
                return null;
            }

            animation = new AlphaAnimation(1.0F, 0.0F);
        }

        view.setVisibility(visibility);
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Clears the drawable callbacks and images so the drawables stop referring to these views. It
     * also stops the win-frame animation, recycles the winner cards and removes the click
     * listeners. Every step checks for null first, so partial setup does not make it throw.
     */
    public void releaseResources() {
        if(this.playerImage != null && this.playerImage.getDrawable() != null) {
            this.playerImage.getDrawable().setCallback(null);
            this.playerImage.setImageDrawable(null);
        }

        if(this.giftImage != null && this.giftImage.getDrawable() != null) {
            this.giftImage.getDrawable().setCallback(null);
            this.giftImage.setImageDrawable(null);
        }

        if(this.winFrame != null && this.winFrame.getDrawable() != null) {
            this.winFrame.clearAnimation();
            this.winFrame.getDrawable().setCallback(null);
            this.winFrame.setImageDrawable(null);
        }

        if(this.winnerCard1 != null) {
            this.winnerCard1.recycle();
        }

        if(this.winnerCard2 != null) {
            this.winnerCard2.recycle();
        }

        if(this.playerImage != null) {
            this.playerImage.setOnClickListener(null);
        }

        if(this.giftImage != null) {
            this.giftImage.setOnClickListener(null);
        }

    }

    private void clearWinFrame() {
        this.winFrame.startAnimation();
    }

    public void hideWinFrame() {
        this.winFrame.stopAnimation();
    }

    /**
     * Counts the chip label from one value to another. The step is the long quotient of the
     * difference by moneyDivisor: from 1000 to 3000 gives 2000/40 = 50 per tick. A difference
     * under 40 gives a step of 0, so the label changes only at onFinish. Equal values skip the
     * timer and set the label directly.
     */
    public void animateMoney(long from, long to) {
        this.currentMoney = from;
        this.targetMoney = to;
        this.moneyStep = Math.round(Math.abs(to - from) / this.moneyDivisor);
        if(from != to) {
            if(this.moneyTimer == null) {
                // The timer holds this view only through a WeakReference.
                WeakReference timerTarget = new WeakReference(this);
                this.moneyTimer = new WeakReferenceCountDownTimer(timerTarget, 1000L, 16L);
            }

            this.moneyTimer.start();
        } else {
            this.setMoney(to);
        }

    }

    @Override
    public void onTick(WeakReferenceCountDownTimer timer, long millisUntilFinished) {
        // Adds the step while below the target and subtracts it otherwise; a negative count is
        // shown as 0.
        if(this.currentMoney < this.targetMoney) {
            this.currentMoney += this.moneyStep;
        } else {
            this.currentMoney -= this.moneyStep;
        }

        if(this.currentMoney < 0L) {
            this.setMoney(0L);
        } else {
            this.setMoney(this.currentMoney);
        }

    }

    @Override
    public void onFinish(WeakReferenceCountDownTimer timer) {
        // Sets the exact target, so a truncated step never leaves the label off by the remainder.
        this.setMoney(this.targetMoney);
    }

/**
 * Receives the screen seat and an alpha from 0 to 255 whenever setCardsVisibility runs.
 */
public interface CardsVisibilityListener {
   void onCardsVisibilityChanged(int screenSeat, int alpha);
}
}
