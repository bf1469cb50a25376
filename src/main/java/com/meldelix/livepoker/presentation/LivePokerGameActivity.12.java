package com.meldelix.livepoker.presentation;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.meldelix.livepoker.PlayerAction;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.leaderboard.LeaderboardTrayView;
import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerActionListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.CardView;
import com.meldelix.livepoker.presentation.customviews.PlayButtonView;
import com.meldelix.livepoker.presentation.customviews.PlayerView;
import com.meldelix.livepoker.presentation.customviews.PotView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorView;
import com.meldelix.livepoker.presentation.customviews.RaiseSelectorViewOld;
import com.meldelix.livepoker.presentation.customviews.ToolTipView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Game table screen: picks the table felt and drives the fold, check/call, raise and pre-action
 * buttons from the current room and player state.
 */
public class LivePokerGameActivity extends MenuBarActivity
    implements
    BustOutModalBuyChipsListener,
    MarketingBannerActionListener,
    PlayerView.CardsVisibilityListener,
    HTTPRequestForJSON.HTTPRequestForJSONListener {


  private static final String TAG = "LivePokerGameActivity";
  /**
   * Divisor for turning millisecond differences into whole seconds.
   */
  private static final long MILISECONDS_IN_SECOND = 1000;

  boolean isPlayingThisHand;
  boolean showCards;
  boolean blindPostedByMe;
  boolean autoBuyIn;
  private Button actionButton;
  private ImageView backgroundImage;
  private Button chatButton;
  View bettingWheelView;
  private ImageView playerImage4;
  private ImageView playerImage5;
  private boolean requestPending;
  private int pendingPointsHintSeat;
  private int buyInSeat;
  private CardView[] communityCardViews;
  private int communityCardCount;
  private int activeSeat;
  private PotView potView;
  private long[] pendingWinnings;
  private RaiseSelectorView raiseSelector;
  private FrameLayout raiseFrame;
  private int pollLimit;
  private Date lastActionTime;
  private ToolTipView toolTipView;
  TextView dealerText;
  private LeaderboardTrayView leaderboardTray;
  private PlayButtonView foldButton;
  private PlayButtonView checkButton;
  private PlayButtonView betButton;
  private PlayButtonView checkOrFoldButton;
  private PlayButtonView allInButton;
  private long callAmount;
  private long lastPotUpdate;
  private long lastChipUpdate;
  private boolean isTournamentLobby;
  private long lastActionTimestamp;
  /**
   * Set when opening the raise selector closed the chat tray, so resetRaiseState reopens it once.
   */
  private boolean hasPendingDeal = false;
  /**
   * While true, onRaisePressed does nothing; the action handlers set it after a move is sent.
   */
  private boolean hasActedThisGame = false;
  public boolean busy = false;
  // Whether alone at the table.
  private boolean aloneAtTable = false;
  /**
   * When positive, replaces the room's big blind as the raise step in buildRaiseValues.
   */
  private long blindLevelSeconds = 0;
  /**
   * One-shot flag: the next turn facing a bet offers CALL without RAISE, then it is cleared.
   */
  boolean gameStarted = false;

  /**
   * This function updates the image background of the game table. Shootout tables show the felt
   * of the current round, other tables show a felt depending on language, experiments and table
   * type.
   */
  private void updateTableFelt() {
    UserProfile myTableInfo = getCurrentTable();
    final TextView tableTextAlt_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternative_1);
    if (tableTextAlt_1 != null) {
      tableTextAlt_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
    }

    final TextView tableTextAlt_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternative_2);
    if (tableTextAlt_2 != null) {
      tableTextAlt_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
    }

    // A positive pollLimit selects the shootout felt for that round; zero or less takes the
    // regular-table branch.
    if (this.pollLimit > 0) {
      /*
       * If its a shootout item. Set the table felt to shootout specific texts and felts In place of
       * chips and blind value
       */
      if (!PokerUtil.isLanguageLocalized()) {
        // Only rounds 1 to 3 have a felt; any other value leaves the current image. Case 1 falls
        // into default, which only breaks, so it ends like the other cases.
        switch (this.pollLimit) {
          case 1:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_1);
          default:
            // Do nothing.
            break;

          case 2:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_2);
            break;

          case 3:
            this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_round_3);
            break;
        }
      }
      else {
        this.backgroundImage.setImageResource(R.drawable.table_shootout_felt_alternative);
        final TextView table_text_alt_shootout_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeShootout_1);
        if (table_text_alt_shootout_1 != null) {
          table_text_alt_shootout_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          table_text_alt_shootout_1.setVisibility(View.VISIBLE);
        }

        final TextView table_text_alt_shootout_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeShootout_2);
        // Shootout text 2 is set up only when both views exist, because the alpha and text steps
        // below touch both.
        if ((table_text_alt_shootout_1 != null) && (table_text_alt_shootout_2 != null)) {
          table_text_alt_shootout_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          table_text_alt_shootout_2.setVisibility(View.VISIBLE);


          // sets the opacity only on newer API levels
          if (Build.VERSION.SDK_INT > 11) {
            table_text_alt_shootout_1.setAlpha(0.5f);
            table_text_alt_shootout_2.setAlpha(0.5f);
          }

          final String tabtext_shootout_1 = this.getResources().getString(
              R.string.ShootoutTournament_Title);
          table_text_alt_shootout_1.setText(tabtext_shootout_1);
          // Round 1 falls into default, which only breaks; rounds outside 1 to 3 keep the layout's
          // text.
          switch (this.pollLimit) {
            case 1:
              final String tabtext_shootout_2 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_2);
              table_text_alt_shootout_2.setText(tabtext_shootout_2);
            default:
              // Do nothing.
              break;

            case 2:
              final String tabtext_shootout_3 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_3);
              table_text_alt_shootout_2.setText(tabtext_shootout_3);
              break;

            case 3:
              final String tabtext_shootout_4 = this.getResources().getString(
                  R.string.ShootoutInfo_Header_4);
              table_text_alt_shootout_2.setText(tabtext_shootout_4);
              break;
          }

        }
      }

    }
    else {
      // Regular tables are checked in order: chip-exchange felt (non-localized, phone, experiment
      // on), speed tournament, snid flag or logged in, localized, then the default felt.
      if (!PokerUtil.isLanguageLocalized() && ExperimentManager.getInstance().isChipExchangeFeltEnabled()
          && !TabletHelper.isTabletDevice()) {
        // A downloaded custom felt takes priority over the built-in chip-exchange felt and skips
        // its overlay texts.
        if (Device.getInstance().getFeltManager().getCustomFeltBitmap() != null) {
          backgroundImage.setImageBitmap(Device.getInstance().getFeltManager().getCustomFeltBitmap());

        }
        else {
          this.backgroundImage.setImageResource(R.drawable.table_morechips_felt);
          final TextView table_text_alt_chip_exchange_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_1);
          final TextView table_text_alt_chip_exchange_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_2);
          final TextView table_text_alt_chip_exchange_3 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeChipExchange_3);
          // The three chip-exchange texts change only when all three views are found; only texts 1
          // and 2 get the top margin.
          if (table_text_alt_chip_exchange_1 != null) {
            if (table_text_alt_chip_exchange_2 != null) {
              if (table_text_alt_chip_exchange_3 != null) {
                table_text_alt_chip_exchange_1
                    .setText(R.string.ChipExchange_Table_AltText_1);

                table_text_alt_chip_exchange_1
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_2
                    .setText(R.string.ChipExchange_Table_AltText_2);

                table_text_alt_chip_exchange_2
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_3
                    .setText(R.string.ChipExchange_Table_AltText_3);

                table_text_alt_chip_exchange_3
                    .setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));

                table_text_alt_chip_exchange_1.setVisibility(View.VISIBLE);
                table_text_alt_chip_exchange_2.setVisibility(View.VISIBLE);
                table_text_alt_chip_exchange_3.setVisibility(View.VISIBLE);
                final int MARGIN_TOP_TEXT2 = this.getResources().getDimensionPixelSize(
                    R.dimen.LivePokerGame_TableTextAlternative_Text1_marginTop)
                    * PokerUtil.getApiCompatFlag();
                final ViewGroup.MarginLayoutParams params_text_alt_1 = (ViewGroup.MarginLayoutParams) table_text_alt_chip_exchange_1
                    .getLayoutParams();
                params_text_alt_1.topMargin = MARGIN_TOP_TEXT2;
                final ViewGroup.MarginLayoutParams params_text_alt_2 = (ViewGroup.MarginLayoutParams) table_text_alt_chip_exchange_2
                    .getLayoutParams();
                params_text_alt_2.topMargin = MARGIN_TOP_TEXT2;
              }
            }
          }

        }


      }

      else if (isSpeedTournament()) {
        backgroundImage.setImageResource(R.drawable.felt_speed_tournament_2);

        tableTextAlt_1.setText(R.string.fast_tourney_table_felt);
        tableTextAlt_1.setVisibility(View.VISIBLE);
        tableTextAlt_2.setVisibility(View.GONE);

        final int MARGIN_TOP = this.getResources().getDimensionPixelSize(
            R.dimen.LivePokerGame_TableTextAlternative_Text1_marginTop);

        // The compat flag scales the layout margin, so devices where it differs get a different
        // offset for the speed-tournament text.
        final int MARGIN_TOP_TEXT2 = (int) (MARGIN_TOP * PokerUtil.getApiCompatFlag());

        final ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) tableTextAlt_1
            .getLayoutParams();
        avatarLayoutParams.topMargin = (int) (MARGIN_TOP_TEXT2);
      }
      else if ((myTableInfo != null)
          && (myTableInfo.hasSnidFlag() || myTableInfo.isLoggedIn())) {

        final TextView tableText_SG_1 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeSG_1);
        if (tableText_SG_1 != null) {
          tableText_SG_1.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
          tableText_SG_1.setVisibility(View.VISIBLE);
        }

        final TextView tableText_SG_2 = (TextView) findViewById(R.id.LivePokerGame_TableTextAlternativeSG_2);
        if (tableText_SG_1 != null) {
          if (tableText_SG_2 != null) {
            tableText_SG_2.setTypeface(PokerUtil.loadTypefaceFromApp("CLRNDNH.TTF"));
            tableText_SG_2.setVisibility(View.VISIBLE);
            // sets the opacity only on newer API levels
            if (Build.VERSION.SDK_INT > 11) {
              tableText_SG_1.setAlpha(0.5f);
              tableText_SG_2.setAlpha(0.5f);
            }
          }
        }
      }
      else if (PokerUtil.isLanguageLocalized()) {
        backgroundImage.setImageResource(R.drawable.table_felt_alternative);
        final float xScale = TabletHelper.getScaleDefault();
        final float textCompactFlag = PokerUtil.getApiCompatOffset();
        final ViewGroup.MarginLayoutParams params_text_alt_1_ = (ViewGroup.MarginLayoutParams) tableTextAlt_1
            .getLayoutParams();
        // Bottom margin is the dimension scaled by the tablet scale and the compat offset,
        // truncated to int.
        params_text_alt_1_.bottomMargin = (int) (this.getResources()
            .getDimensionPixelSize(R.dimen.LivePokerGame_TableTextAlternative_Text1_marginBottom)
            * xScale * textCompactFlag);
        tableTextAlt_1.setVisibility(View.VISIBLE);

        tableTextAlt_2.setVisibility(View.VISIBLE);
      }
      else {
        backgroundImage.setImageResource(R.drawable.table_newchiprices);

      }


    }
  }

  /*
   * Returns the entry fee of the room that the local player is playing at, or 0 if it's not known.
   */
  private long getRoomValue() {
    // Yields 0 when no room is joined, so callers need no null check.
    TableInfo myRoom = isSocialNewsFeedServiceRunning();
    return (myRoom == null ? 0 : myRoom.getEntryFee());
  }

  /**
   * Integer division truncates: 2,999 ms since lastActionTime gives "2". lastActionTime must be
   * set first.
   */
  private String getElapsedSecondsText() {
    return String.valueOf((new Date().getTime() - lastActionTime.getTime())
        / MILISECONDS_IN_SECOND);
  }

  /**
   * Key priority: server key if the snid flag is set, otherwise host key if the ad flag is set,
   * otherwise the sit-n-go key. getCurrentTable() must not return null here.
   */
  final String getTableLabel() {
    return (getCurrentTable().hasSnidFlag() ? getCurrentTable().getServerKey()
        : getCurrentTable().isAdFlag() ? getCurrentTable().getHostKey() : getCurrentTable()
            .getSitNGoKey());
  }

  final UserProfile getCurrentTable() {
    return Device.getInstance().getConnectionInfo();
  }

  void refreshActionButtons() {
    Set<PlayerAction> actions = this.computeAvailableActions();
    this.updateButtonsForActions(actions);
  }

  /**
   * Every action not offered is disabled before any offered one is enabled. CHECK, CALL and ALL_IN
   * share checkButton, so reversing the order would let disabling CALL hide a checkButton just
   * shown for CHECK.
   */
  private void updateButtonsForActions(Set<PlayerAction> actions) {
    AppLog.logDebug(TAG, "In updateButtonsForPlayerActions");

    Set<PlayerAction> disabledActions =
        PlayerAction.getAllActions();
    // A null set disables every button.
    if (actions != null) {
      disabledActions.removeAll(actions);
    }

    for (PlayerAction action : disabledActions) {
      this.disableButtonForAction(action);
    }

    if (actions != null) {
      for (PlayerAction action : actions) {
        this.enableButtonForAction(action);
      }
    }
  }

  /**
   * The CHECK, CALL and ALL_IN cases set checkButton's label, and onCheckCallPressed reads that
   * label to decide which request to send.
   */
  private void enableButtonForAction(PlayerAction action) {
    AppLog.logDebug(TAG, "In enableButtonVisibilityForPlayerAction, action=" + action);

    if (action == PlayerAction.PRE_FOLD) {
      this.foldButton.setVisible();
      this.foldButton.enablePreActionMode();
    }
    else if (action == PlayerAction.FOLD) {
      this.foldButton.setVisible();
    }
    else if (action == PlayerAction.PRE_CHECK) {
      this.checkButton.setVisible();
      this.checkButton.enablePreActionMode();
    }
    else if (action == PlayerAction.CHECK) {
      if (!this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_CheckActionButtonText))) {
        // Avoids button to be rendered as "depressed", when it was already "pressed"
        this.checkButton.setUnpressed();
      }
      this.checkButton.setText(R.string.LivePokerGame_CheckActionButtonText);
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.CALL) {
      if (!this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_CallActionButtonText))) {
        // Avoids button to be rendered as "depressed", when it was already "pressed"
        this.checkButton.setUnpressed();
      }
      // With blindPostedByMe set, the label is left as it was, so a press sends whatever action
      // that label names.
      if (!this.blindPostedByMe) {
        this.checkButton.setText(R.string.LivePokerGame_CallActionButtonText);
      }
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.ALL_IN) {
      if (!this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_AllInActionButtonText))) {
        // Avoids button to be rendered as "depressed", since it was already "pressed"
        this.checkButton.setUnpressed();
      }
      this.checkButton.setText(R.string.LivePokerGame_AllInActionButtonText);
      this.checkButton.setVisible();
    }
    else if (action == PlayerAction.PRE_FOLD_OR_CHECK) {
      this.checkOrFoldButton.setVisible();
      this.checkOrFoldButton.enablePreActionMode();
    }
    else if (action == PlayerAction.PRE_CALL_ANY) {
      this.allInButton.setVisible();
      this.allInButton.enablePreActionMode();
    }
    else if (action == PlayerAction.RAISE) {
      this.betButton.setText(R.string.LivePokerGame_RaiseActionButtonText);
      this.betButton.setVisible();
    }

  }

  private void disableButtonForAction(PlayerAction action) {
    if (action == PlayerAction.PRE_FOLD) {
      this.foldButton.setInvisible();
      this.foldButton.disablePreActionMode();
    }
    else if (action == PlayerAction.FOLD) {
      this.foldButton.setInvisible();
    }
    else if (action == PlayerAction.PRE_CHECK) {
      this.checkButton.setInvisible();
      this.checkButton.disablePreActionMode();
    }
    else if ((action == PlayerAction.CHECK) || (action == PlayerAction.CALL)
        || (action == PlayerAction.ALL_IN)) {
      this.checkButton.setInvisible();
    }
    else if (action == PlayerAction.PRE_FOLD_OR_CHECK) {
      this.checkOrFoldButton.setInvisible();
      this.checkOrFoldButton.disablePreActionMode();
    }
    else if (action == PlayerAction.PRE_CALL_ANY) {
      this.allInButton.setInvisible();
      this.allInButton.disablePreActionMode();
    }
    else if (action == PlayerAction.RAISE) {
      this.betButton.setInvisible();
      this.betButton.disablePreActionMode();
    }
  }

  /**
   * A null result hides all buttons: alone at the table, not in this hand, or off-turn with a
   * player whose getUpdateTime() is 0.
   */
  private Set<PlayerAction> computeAvailableActions() {
    AppLog.logDebug(TAG, "In availableActions, aloneAtTable=" + this.aloneAtTable
        + ", isPlayingThisHand=" + this.isPlayingThisHand + ", getMyPlayer()="
        + this.onBuyChipsPopupDismissed() + ", isOurTurn()=" + this.isOurTurn2()
        + ", callAmount=" + this.callAmount);

    Set<PlayerAction> actions = new HashSet<PlayerAction>();

    // One-shot: clears a leftover pressed state on checkButton the first time actions are computed
    // afterwards.
    if (this.isTournamentLobby) {
      this.checkButton.setUnpressed();
      this.isTournamentLobby = false;
    }

    if (this.aloneAtTable || !this.isPlayingThisHand) {
      return null;
    }

    if ((this.onBuyChipsPopupDismissed() != null)
        && (this.onBuyChipsPopupDismissed().getUpdateTime() == 0)) {
      if (this.isOurTurn2()) {
        // Player has no chips left: only CHECK is offered on our turn
        actions.add(PlayerAction.CHECK);
      }
      else {
        return null;
      }
    }
    else {

      if (this.isOurTurn2()) {
        actions.add(PlayerAction.FOLD);

        if (this.callAmount == 0) {
          actions.add(PlayerAction.CHECK);
          actions.add(PlayerAction.RAISE);

        }
        else {
          // ALL_IN replaces CALL and RAISE when the player's getUpdateTime() value is at most
          // callAmount.
          if ((this.onBuyChipsPopupDismissed() != null)
              && (this.onBuyChipsPopupDismissed().getUpdateTime() <= this.callAmount)) {
            actions.add(PlayerAction.ALL_IN);
          }
          else {
            actions.add(PlayerAction.CALL);
            if (this.gameStarted) {
              // Don't add raise option
              this.gameStarted = false;
            }
            else {
              actions.add(PlayerAction.RAISE);
            }
          }
        }

      }

      else {
        // Not our turn
        if (this.checkOrFoldButton.isPressed() && (this.callAmount > 0)) {
          actions.add(PlayerAction.PRE_FOLD_OR_CHECK);

        }
        else {

          actions.add(PlayerAction.PRE_FOLD);

          actions.add(PlayerAction.PRE_CHECK);

          actions.add(PlayerAction.PRE_CALL_ANY);

          // With nothing to call, CHECK is offered alongside the pre-actions, and it also uses
          // checkButton.
          if (this.callAmount == 0) {
            actions.add(PlayerAction.PRE_FOLD_OR_CHECK);
            actions.add(PlayerAction.CHECK);
          }
          else {

            ZPlayer player = this.onBuyChipsPopupDismissed();

            if (player == null) {
              AppLog.logError(TAG, "Got null my player", new Exception("Got null my player"));
            }
            if ((player != null) && (player.getUpdateTime() <= this.callAmount)) {
              actions.add(PlayerAction.ALL_IN);
            }
            else {
              actions.add(PlayerAction.CALL);
            }

          }
        }

      }

    }

    return actions;
  }

  /**
   * False when either the room or the local player is missing.
   */
  private boolean isOurTurn2() {
    return (this.isSocialNewsFeedServiceRunning() != null
        && (this.onBuyChipsPopupDismissed() != null) && this.isSocialNewsFeedServiceRunning()
        .isCurrentPlayer(this.onBuyChipsPopupDismissed()));
  }

  /**
   * In pre-action mode the press only queues the choice and clears the other pre-action buttons,
   * so at most one is pressed; otherwise the fold is sent now.
   */
  protected void onFoldPressed() {
    this.resetRaiseState();
    if (this.foldButton.isPreActionMode()) {
      this.foldButton.togglePressed();
      this.checkButton.setUnpressed();
      this.allInButton.setUnpressed();
      this.checkOrFoldButton.setUnpressed();
    }
    else {
      ZTracker.getInstance().trackEvent("action_and", "1", "fold", "num_fold", null, null, null,
          null, "count");
      if (this.isSocialNewsFeedServiceRunning() != null) {
        this.isNewsRequestAllowed().fold();
      }
      toolTipView.setVisibility(View.INVISIBLE);
      // Set before refreshing so the raise selector cannot be reopened for this move.
      this.autoBuyIn = true;
      this.refreshActionButtons();

    }
  }

  protected void onPreCallAnyPressed() {
    this.resetRaiseState();
    this.allInButton.togglePressed();
    this.foldButton.setUnpressed();
    this.checkButton.setUnpressed();
    this.checkOrFoldButton.setUnpressed();
  }

  protected void onPreFoldOrCheckPressed() {
    this.resetRaiseState();
    this.checkOrFoldButton.togglePressed();
    this.allInButton.setUnpressed();
    this.foldButton.setUnpressed();
    this.checkButton.setUnpressed();
  }

  protected void onCheckCallPressed() {
    this.resetRaiseState();
    // Pre-action mode queues the choice; otherwise the label picks all-in, call or check.
    if (this.checkButton.isPreActionMode()) {
      this.checkButton.togglePressed();
      this.foldButton.setUnpressed();
      this.allInButton.setUnpressed();
      this.checkOrFoldButton.setUnpressed();
    }
    else {
      if (this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_AllInActionButtonText))) {
        this.isNewsRequestAllowed().allIn();
        toolTipView.setVisibility(View.INVISIBLE);
      }
      else if (this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_CallActionButtonText))) {
        if (this.isSocialNewsFeedServiceRunning() != null) {
          this.isNewsRequestAllowed().call();
        }
        SoundManager.playOnce(getApplicationContext(), R.raw.chips_on_table);
        toolTipView.setVisibility(View.INVISIBLE);

      }
      else if (this.checkButton.getLabel().equals(getString(R.string.LivePokerGame_CheckActionButtonText))) {
        ZTracker.getInstance().trackEvent("action_and", "1", "check", "num_check", null, null, null,
            null, "count");
        this.isNewsRequestAllowed().check();
        SoundManager.playOnce(getApplicationContext(), R.raw.checking_knock);

        toolTipView.setVisibility(View.INVISIBLE);
      }
      // Cleared after acting so the refresh does not offer CALL or ALL_IN for an amount already
      // answered.
      this.callAmount = 0;
      this.autoBuyIn = true;
      this.refreshActionButtons();
    }
  }

  /**
   * Undoes onRaisePressed: drops the selector, points betButton back at onRaisePressed, reopens a
   * chat tray it closed and shows the leaderboard again. Every action handler calls this first.
   */
  private void resetRaiseState() {
    this.raiseFrame.removeView(this.raiseSelector);
    if (this.raiseSelector != null) {
      // The slider listener is detached before the selector is dropped so it stops calling back.
      if (this.raiseSelector.getSlider() != null) {
        this.raiseSelector.getSlider().setListener(null);
      }
      this.raiseSelector.removeAllViews();
      this.raiseSelector = null;
    }

    this.betButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View paramView) {
        LivePokerGameActivity.this.onRaisePressed();
      }
    });
    this.betButton.setRaiseMode(false);

    if (this.hasPendingDeal) {
      this.hasPendingDeal = false;
      this.openChatTray();
    }

    if (this.leaderboardTray != null) {
      this.leaderboardTray.setVisibility(View.VISIBLE);
    }
  }

  protected void onRaisePressed() {
    if (!this.autoBuyIn) {
      SoundManager.playOnce(getApplication(), R.raw.button_click);

      // Removing an earlier selector first keeps repeated taps from stacking selectors in
      // raiseFrame.
      if (this.raiseSelector != null) {
        this.raiseFrame.removeView(this.raiseSelector);
      }

      if (this.betButton != null) {
        // While the selector is open, the bet button confirms the raise; resetRaiseState restores
        // the plain raise handler.
        this.betButton.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(final View v) {
            LivePokerGameActivity.this.onRaiseConfirmed();
          }
        });
        this.betButton.setRaiseMode(true);
      }
      if (ExperimentManager.getInstance().isNewRaiseSelectorEnabled()) {
        this.raiseSelector = new RaiseSelectorView(this.getApplication());
      }
      else {
        this.raiseSelector = new RaiseSelectorViewOld(this.getApplication());
      }

      List<Long> values = this.buildRaiseValues();

      // With no room joined, buildRaiseValues yields null and no selector is shown.
      if (values != null) {
        this.raiseSelector.setValues(values, true);
        this.raiseFrame.addView(this.raiseSelector);
        if (this.leaderboardTray != null) {
          this.leaderboardTray.setVisibility(View.GONE);
        }
        SoundManager
            .playOnce(getApplication(), R.raw.betting_wheel_appear);

        // The chat tray is closed only if it was visible, and the flag lets resetRaiseState reopen
        // it.
        if ((this.bettingWheelView != null) && (this.bettingWheelView.getVisibility() == View.VISIBLE)) {
          this.hasPendingDeal = true;
          this.closeChatTray();
        }
      }
    }
  }

  protected void onRaiseConfirmed() {
    if (this.raiseSelector != null) {
      final Long amount = this.raiseSelector.getSelectedValue();
      // No selected amount sends nothing, but the state below is still reset.
      if (amount != null) {
        SoundManager.playOnce(getApplication(),
            R.raw.betting_wheel_disappear);
        // The tracked label uses the default locale's number grouping.
        ZTracker.getInstance().trackEvent("action_and",
            NumberFormat.getNumberInstance().format(amount), "raise", "raise_amount",
            null, null, null, null,
            "count");
        if (this.isSocialNewsFeedServiceRunning() != null) {
          this.isNewsRequestAllowed().raise(amount.longValue());
        }
      }
    }
    this.resetRaiseState();
    this.autoBuyIn = true;
    this.refreshActionButtons();
    toolTipView.setVisibility(View.INVISIBLE);
  }

  /**
   * Builds raise amounts from bottom (lastPotUpdate) to top in big-blind steps, with the last step
   * capped at top. Example: bottom 200, top 1000, step 300 gives count ceil(800/300)+1 = 4 and
   * values 200, 500, 800, 1000 (1100 capped). Returns null when no room is joined.
   */
  private List<Long> buildRaiseValues() {
    final TableInfo myRoom = this.isSocialNewsFeedServiceRunning();
    List<Long> values;
    if (myRoom == null) {
      Toast.makeText(this, "Warning, invalid state: not joined room", Toast.LENGTH_SHORT).show();
      values = null;
    }
    else {
      long bigBlind = myRoom.getBigBlind();
      if (this.blindLevelSeconds > 0) {
        bigBlind = this.blindLevelSeconds;

      }
      long top;
      // A nonzero lastChipUpdate, or a missing player, decides the top; otherwise the player's
      // getUpdateTime() value is used.
      if ((this.lastChipUpdate != 0) || (this.onBuyChipsPopupDismissed() == null)) {
        top = this.lastChipUpdate;
      }
      else {
        top = this.onBuyChipsPopupDismissed().getUpdateTime();
      }

      long bottom = this.lastPotUpdate;

      int count;
      if (top == bottom) {
        // Only a single amount is possible.
        count = 1;
      }
      else {
        count = (int) Math.ceil(((double) top - bottom) / bigBlind) + 1;
      }

      values = new ArrayList<Long>(count);
      for (int i = 0; i < count; i++) {
        long value = i * bigBlind + bottom;
        if (value > top) {
          value = top;
        }
        values.add(value);
      }
    }

    return values;
  }

  /**
   * Each button is null-checked, so this can be called before they are created.
   */
  void disableAllActionButtons() {
    AppLog.logDebug(TAG, "In disableAllActionButtons");

    if (this.foldButton != null) {
      this.foldButton.setInvisible();
    }

    if (this.checkButton != null) {
      this.checkButton.setInvisible();
    }

    if (this.checkOrFoldButton != null) {
      this.checkOrFoldButton.setInvisible();
    }

    if (this.betButton != null) {
      this.betButton.setInvisible();
    }

    if (this.allInButton != null) {
      this.allInButton.setInvisible();
    }
  }

  /**
   * busy mirrors the disabled state of the action and chat buttons; unlockActionButtons reverses
   * both.
   */
  private void lockActionButtons() {
    this.busy = true;

    this.actionButton.setEnabled(false);
    this.chatButton.setEnabled(false);
  }

  final void unlockActionButtons() {
    this.busy = false;

    this.actionButton.setEnabled(true);
    this.chatButton.setEnabled(true);
  }

  /**
   * A null message passed to showBuyInPopup clears the table message.
   */
  final void clearTableMessage() {
    this.showBuyInPopup((String) null);
  }
}
