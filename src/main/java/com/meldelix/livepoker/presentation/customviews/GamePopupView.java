/*
 * Builds and drives the in-game popups: the static create factory turns a GamePopupType and its
 * positional params into a concrete popup view, fills its texts and button actions, and attaches
 * the listener. Button presses come back through handleLeftButton and handleRightButton, which
 * play a click sound and then branch on the popup's type to listener callbacks, settings changes
 * and tracking events. Each subclass supplies a layout through getLayoutId, which the constructors
 * inflate before initViews wires the close button and the background fade to one click listener.
 * show fades the view in, runs the optional show action and raises the view, while animateClose
 * does per-type bookkeeping and then fades it out. Closing only reaches the host through the
 * listener, so create sets it on every popup it builds.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.ServerCommands;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.text.NumberFormat;

public abstract class GamePopupView extends FrameLayout {

    /**
     * Log tag used by close when no listener is attached.
     */
    private static final String TAG = "GamePopupView";
    /**
     * Receives every user-driven outcome. It stays null until setListener runs, and both button
     * handlers skip everything but the click sound while it is null.
     */
    GamePopupViewListener listener;
    /**
     * Selects the branch taken in handleLeftButton, handleRightButton and animateClose. It is set
     * by the create helpers right after construction; a null type makes the switch statements
     * throw NullPointerException.
     */
    GamePopupType type;
    /**
     * Action given through setOnCloseAction. It is package-visible, unlike showAction, and may be
     * null for popups built without one.
     */
    GamePopupAction closeAction;
    /**
     * Run once on each show call, after the fade-in starts; null means nothing extra happens on
     * show.
     */
    private GamePopupAction showAction;
    /**
     * Looked up in initViews; setCloseButtonVisibility still checks it for null before use.
     */
    private ImageButton closeButton;

    /**
     * Dispatches a left-button press. The click sound always plays, but every other step needs a
     * listener. Types not listed here get only the sound.
     */
    static void handleLeftButton(GamePopupView popup) {
        SoundManager.playOnce(popup.getContext(), R.raw.button_click);
        if (popup.listener != null) {
            // These four types treat the left button as a plain dismissal, and close hands that
            // dismissal to listener.onClose.
            if ((popup.type == GamePopupType.SEAT_TAKEN)
                    || (popup.type == GamePopupType.NOT_ENOUGH_CHIPS)
                    || (popup.type == GamePopupType.SEATS_FULL)
                    || (popup.type == GamePopupType.BAD_BEAT_INFO)){
                popup.close();
            } else if (popup.type == GamePopupType.PUSH_NOTIF_ENABLE) {
                // Both buttons of this popup report true, so choosing either one turns the option
                // on.
                popup.listener.onOptionChanged(true);
            } else if (popup.type == GamePopupType.FIND_ROOM_FAILED) {
                // Order matters: the host first goes back to the menu, then opens the chip
                // purchase flow from there.
                popup.listener.onReturnToMenu();
                popup.listener.onBuyChips();
            } else if (popup.type == GamePopupType.PLAY_ONE_ON_ONE) {
                popup.listener.onPlayOneOnOne();
            } else if (popup.type == GamePopupType.FAILED_TO_CONNECT_MENU) {
                popup.listener.onReturnToMenu();
            } else if (popup.type == GamePopupType.BAD_BEAT_NEVER_SHOW) {
                // Left means stop showing. The suppress flag is stored before tracking and
                // closing, so it persists even if later steps fail.
                Settings.getInstance(popup.getContext()).setBadBeatSuppressWelcome(true);
                ZTracker.getInstance().trackEvent("dialog", "1", "bad_beat", "no_welcome", null, "click", "stop_showing", null, "count");
                popup.close();
            }
        }
    }

    /**
     * Dispatches a right-button press. As on the left side, the sound always plays and the
     * remaining work needs a listener. Types reaching default, such as HAND_IN_PROGRESS, get only
     * the sound.
     */
    static void handleRightButton(GamePopupView popup) {
        SoundManager.playOnce(popup.getContext(), R.raw.button_click);
        if (popup.listener != null) {
            switch (popup.type){
                // These types use the right button only to dismiss the popup through
                // listener.onClose.
                case NEW_GUEST_USER:
                case WELCOME_TOURNY:
                case FAILED_TO_GET_TABLES:
                case BUDDY_INVITE_CONFIRMATION:
                case PLAY_ONE_ON_ONE:
                case LOG_KO:
                case TABLE_UNAVAILABLE:
                    popup.close();
                    break;
                // The first-time-use popups have a single confirm button that goes straight into a
                // one-on-one game.
                case PLAY_ONE_ON_ONE_LOBBY_FTUE:
                case PLAY_ONE_ON_ONE_FTUE:
                    popup.listener.onPlayOneOnOne();
                    break;
                case SEAT_TAKEN: // return to main menu
                case SEATS_FULL: // return to main menu
                case FAILED_TO_BE_SEATED_MENU: // return to main menu
                // No close step here; the host's return-to-menu handling decides what happens to
                // the popup.
                case CONNECTION_ISSUE:
                case LEAVE_TABLE:
                case FIND_ROOM_FAILED:
                    popup.listener.onReturnToMenu();
                    break;
                // Calls onClose directly, the same callback close would use.
                case CUSTOM_ERROR:
                    popup.listener.onClose();
                    break;
                // Always returns to the menu. Only when ServerCommands.enabledFlag is set does it
                // also log the purchase entry and open the chip store.
                case NOT_ENOUGH_CHIPS:
                    popup.listener.onReturnToMenu();
                    if(ServerCommands.enabledFlag) {
                        ZTracker.getInstance().trackEvent("purchases", "1", "chips", null, null, "lobby", null, null, "count");
                        popup.listener.onBuyChips();
                    }
                    break;
                // Same as NOT_ENOUGH_CHIPS except that it only closes the popup instead of leaving
                // for the menu.
                case LOBBY_NO_CHIPS:
                    popup.listener.onClose();
                    if(ServerCommands.enabledFlag) {
                        ZTracker.getInstance().trackEvent("purchases", "1", "chips", null, null, "lobby", null, null, "count");
                        popup.listener.onBuyChips();
                    }
                    break;
                case PUSH_NOTIF_ENABLE:
                    popup.listener.onOptionChanged(true);
                    break;
                // Dismisses first, then asks the poker service for a reconnect, so the retry
                // starts with the popup already gone.
                case FAILED_TO_CONNECT_MENU: // retry the connection
                    popup.listener.onClose();
                    Device.getInstance().getPokerService().requestReconnect();
                    break;
                // Purchase results and purchase errors all lead back into the chip purchase flow.
                case BUY_CHIPS_ERROR:
                case BOUGHT_SCRATCHERS:
                case BUY_GOLD_ERROR:
                case BOUGHT_CHIPS:
                case BOUGHT_GOLD:
                    popup.listener.onBuyChips();
                    break;
                // Keep showing: doubles the threshold that brings this popup back and resets the
                // close counter. For example, a stored threshold of 3 becomes 6, so the user must
                // close the welcome popup more times before being asked again.
                case BAD_BEAT_NEVER_SHOW:
                    Settings settings = Settings.getInstance(popup.getContext());
                    settings.setBadBeatNextNeverShowClose(settings.getBadBeatNextNeverShowClose() * 2);
                    settings.setBadBeatWelcomeCloseCount(0);
                    ZTracker.getInstance().trackEvent("dialog", "1", "bad_beat", "no_welcome", null, "click", "keep_showing", null, "count");
                    popup.close();
                    break;
                // News popups send their single button to onNeutralAction and count it as a yes
                // click.
                case NEWS:
                    popup.listener.onNeutralAction();
                    ZTracker.getInstance().trackCount("dialog_box", null, "simple_message", "clicked_yes", null);
                    break;
                // Tournament result popups have only an exit button, which returns to the menu.
                case ELIMINATION_TOURNY:
                case SHOOTOUT_TOURNY:
                    popup.listener.onReturnToMenu();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a popup for the given type, or returns null for types with no case here (SURVEY_POPUP
     * and SURVEY_NOTIFY). params are positional and typed per case. A wrong type throws
     * ClassCastException, and cases that index params without a length check throw on a short
     * array. An empty varargs call passes an empty array, not null. The returned popup has its
     * listener set but is not shown.
     */
    public static GamePopupView create(Context context, GamePopupViewListener listener, GamePopupType type, Object... params) {
        GamePopupView popup = null;
        // The three actions are created once per call and shared by whichever buttons the chosen
        // case wires up. Not every case uses all of them.
        GamePopupAction onCloseAction = new PopupFollowUpAction();
        GamePopupAction leftAction = new LayoutAction();
        GamePopupAction rightAction = new SecondaryAction();

        final Resources resources = context.getResources();
        switch (type) {
            // Uses the dedicated never-show layout, with both button labels read from resources.
            case BAD_BEAT_NEVER_SHOW:
                final String leftText = resources.getString(R.string.BadBeatNeverShow_leftText);
                final String rightText = resources.getString(R.string.BadBeatNeverShow_rightText);
                popup = createBadBeatNeverShowPopup(context, type, leftText, leftAction, rightText, rightAction);
                break;
            // Each createGenericPopup call passes, in order: header, message, left label and
            // action, right label and action, close-button visibility, close action and show
            // action. A null left pair gives a one-button popup.
            case LOBBY_NO_CHIPS:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_Cant_Play_No_Chips_Text),
                        null,
                        null,
                        context.getString(R.string.PlayerOutOfChips_Popup_BuyChipsText),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            case NOT_ENOUGH_CHIPS:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_CannotAfford),
                        context.getString(R.string.GamePopupView_Watch),
                        leftAction,
                        context.getString(R.string.GamePopupView_EarnMoreChips),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // No close button and a disabled background, so the OK button, whose handler calls
            // onClose, is the only way out.
            case CUSTOM_ERROR:
                popup = createGenericPopup(
                        context, type, null, "INSERT ERROR MESSAGE", null, null, context.getString(R.string.dialog_ok), rightAction, false, null, null);
                break;
            case PUSH_NOTIF_ENABLE:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_EnablePushNotif),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_YesLetMeKnow),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // Left returns to the menu and right retries the connection, as handled in the two
            // button handlers. Hiding the close control forces the user to pick one.
            case FAILED_TO_CONNECT_MENU:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_ConnectionError),
                        context.getString(R.string.GamePopupView_ReturnMenu),
                        leftAction,
                        context.getString(R.string.GamePopupView_Retry),
                        rightAction,
                        false,
                        null,
                        null);
                break;
            // Left (watch) just closes, so the user stays to spectate. Right returns to the main
            // menu.
            case SEAT_TAKEN:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_SeatTaken),
                        context.getString(R.string.GamePopupView_Watch),
                        leftAction,
                        context.getString(R.string.GamePopupView_ReturnMenu),
                        rightAction,
                        true,
                        onCloseAction,
                        null);

                break;
            case SEATS_FULL:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_RoomIsFull),
                        context.getString(R.string.GamePopupView_Watch),
                        leftAction,
                        context.getString(R.string.GamePopupView_ReturnMenu),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // One-button error with no close control; the button leads back to the menu.
            case FAILED_TO_BE_SEATED_MENU:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_ServerError),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_ReturnMenu),
                        rightAction,
                        false,
                        null,
                        null);
                break;
            // Uses a title plus text. The single button confirms leaving, through onReturnToMenu.
            case LEAVE_TABLE:
                popup = createGenericPopup(context, type,
                        context.getString(R.string.GamePopupView_LeaveTable_Title),
                        context.getString(R.string.GamePopupView_LeaveTable_Text),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_LeaveTable_Button),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // The OK button returns to the menu and then opens chip purchasing, as coded in
            // handleRightButton.
            case FIND_ROOM_FAILED:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_NotEnough_Chips),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_OK),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            case CONNECTION_ISSUE:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_ConnectionIssue),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_OK),
                        rightAction,
                        false,
                        null,
                        null);

                break;
            // The left button confirms and starts the one-on-one game. The right button cancels by
            // closing.
            case PLAY_ONE_ON_ONE:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.OOOMainTableDialog_Message),
                        context.getString(R.string.OOOMainTableDialog_Confirm),
                        leftAction,
                        context.getString(R.string.OOOMainTableDialog_Cancel),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            case PLAY_ONE_ON_ONE_FTUE:
                popup = createGenericPopup(context, type,
                        context.getString(R.string.OOOMainTableFTUEDialog_Title),
                        context.getString(R.string.OOOMainTableFTUEDialog_Message),
                        null,
                        null,
                        context.getString(R.string.OOOMainTableFTUEDialog_Confirm),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            case PLAY_ONE_ON_ONE_LOBBY_FTUE:
                popup = createGenericPopup(context, type,
                        context.getString(R.string.OOOLobbyFTUEDialog_Title),
                        context.getString(R.string.OOOLobbyFTUEDialog_Message),
                        null,
                        null,
                        context.getString(R.string.OOOLobbyFTUEDialog_Confirm),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            case NEW_GUEST_USER:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GuestMode_Welcome_Popup_Message),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_OK),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // Expects params[0] as the buy-in and params[1] as the prize, both Long. They are
            // passed as format arguments to whichever message getWelcomeMessageId picks.
            case WELCOME_TOURNY:
                Long buyIn = (Long)params[0];
                Long prize = (Long)params[1];
                popup = createGenericPopup(context, type,
                        context.getString(R.string.GamePopupView_SitNGoAutoSitTitle),
                        context.getString(
                                getWelcomeMessageId(),
                                buyIn,
                                prize),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_WelcomeMessage_Button),
                        rightAction,
                        false,
                        null,
                        null);
                break;
            case FAILED_TO_GET_TABLES:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_NoTablesError),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_OK),
                        rightAction,
                        false,
                        null,
                        null);
                break;
            // Expects the buddy's display name as a String in params[0]; it is formatted into the
            // confirmation text.
            case BUDDY_INVITE_CONFIRMATION:
                String buddyName = (String)params[0];
                popup = createGenericPopup(context, type,
                        context.getString(R.string.GamePopupView_BuddyConfirm_Title),
                        context.getString(R.string.GamePopupView_BuddyConfirm_Text, buddyName),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_BuddyConfirm_Button),
                        rightAction,
                        true,
                        onCloseAction,
                        null);

                break;
            // Expects the finishing place as an Integer in params[0]. The pool is the room's entry
            // fee times its seat count. For example, a fee of 1,000 and 9 seats give a pool of
            // 9,000.
            case ELIMINATION_TOURNY:
                int place = (Integer)params[0];
                String message;
                String buttonLabel;
                TableInfo info = Device.getInstance().getPokerService().getRoom();
                long totalPrize = info.getEntryFee() * info.getMaxPlayers();

                // Locale-default formatter with grouping, so 9000 formats as "9,000" in an English
                // locale.
                NumberFormat format = NumberFormat.getInstance();
                format.setGroupingUsed(true);

                String prizePoolString = format.format(totalPrize);
                // Only places 1 to 3 are paid, at 50, 30 and 20 percent. The float product is cast
                // to long, which drops any fraction. For example, place 2 of a 9,000 pool shows
                // 2,700.
                switch (place) {
                    case 1:
                        String orderString = context.getString(R.string.GamePopupView_First);
                        String paidString = "50%";
                        long winnings = (long)(totalPrize * 0.5f);
                        String winningsString = format.format(winnings);
                        message = context.getString(R.string.GamePopupView_YouWonTourny, place, orderString, winningsString, paidString, prizePoolString);
                        buttonLabel = context.getString(R.string.GamePopupView_ReturnMenu);
                        break;
                    case 2:
                        orderString = context.getString(R.string.GamePopupView_Second);
                        paidString = "30%";
                        winnings = (long)(totalPrize * 0.3f);
                        winningsString = format.format(winnings);
                        message = context.getString(R.string.GamePopupView_YouWonTourny, place, orderString, winningsString, paidString, prizePoolString);
                        buttonLabel = context.getString(R.string.GamePopupView_ReturnMenu);
                        break;
                    case 3:
                        orderString = context.getString(R.string.GamePopupView_Third);
                        paidString = "20%";
                        winnings = (long)(totalPrize * 0.2f);
                        winningsString = format.format(winnings);
                        message = context.getString(R.string.GamePopupView_YouWonTourny, place, orderString, winningsString, paidString, prizePoolString);
                        buttonLabel = context.getString(R.string.GamePopupView_ReturnMenu);
                        break;
                    // Places below third get a message with the place number only, with no prize
                    // amounts.
                    default:
                        message = context.getString(R.string.GamePopupView_TookPlaceTourny, place);
                        buttonLabel = context.getString(R.string.GamePopupView_ReturnMenu);
                        break;
                }
                popup = createGenericPopup(context, type, null,
                        message,
                        null,
                        null,
                        buttonLabel,
                        rightAction,
                        false,
                        null,
                        null);
                break;
            // Reuses the place and prize variables declared in earlier cases of this switch. The
            // prize arrives as a String in params[1].
            case SHOOTOUT_TOURNY:
                place = (Integer)params[0];


                // Long.valueOf throws NumberFormatException for null as well as for non-numeric
                // text, so both cases fall back to 0. That selects the no-prize messages below.
                try {
                    prize = Long.valueOf((String) params[1]);
                } catch (NumberFormatException e) {
                    prize = 0L;
                }

                String exitButton = context.getString(R.string.GamePopupView_ReturnMenu);
                // With a prize, 1st place gets the win message and 2nd, 3rd or any other place
                // gets a place message. Places past 3 use the generic order suffix string.
                if (prize > 0) {
                    String winString = PokerUtil.formatDollars(prize).toString();
                    switch (place) {
                        case 1:
                            message = context.getString(R.string.GamePopupView_Shootout_Won, winString);
                            break;
                        case 2:
                            message = context.getString(R.string.GamePopupView_Shootout_Place, place, context.getString(R.string.GamePopupView_Second), winString);
                            break;
                        case 3:
                            message = context.getString(R.string.GamePopupView_Shootout_Place, place, context.getString(R.string.GamePopupView_Third), winString);
                            break;
                        default:
                            message = context.getString(R.string.GamePopupView_Shootout_Place, place, context.getString(R.string.GamePopupView_Order), winString);
                            break;
                    }
                } else {
                    switch (place) {
                        case 2:
                            message = context.getString(R.string.GamePopupView_Shootout_Lost, place, context.getString(R.string.GamePopupView_Second));
                            break;
                        case 3:
                            message = context.getString(R.string.GamePopupView_Shootout_Lost, place, context.getString(R.string.GamePopupView_Third));
                            break;
                        default:
                            message = context.getString(R.string.GamePopupView_Shootout_Lost, place, context.getString(R.string.GamePopupView_Order));
                            break;
                    }
                }
                popup = createGenericPopup(context, type, null,
                        message,
                        null,
                        null,
                        exitButton,
                        rightAction,
                        false,
                        null,
                        null);

                break;
            case LOG_KO:
                popup = createGenericPopup(context, type, null,
                        context.getString(R.string.GamePopupView_LoggingProblem),
                        null,
                        null,
                        context.getString(R.string.GamePopupView_Continue),
                        rightAction,
                        true,
                        onCloseAction,
                        null);
                break;
            // Expects the minimum and maximum buy-in as Long in params[0] and params[1]; unboxing
            // a null throws NullPointerException. The right action is passed as the small popup's
            // close action.
            case TABLE_UNAVAILABLE:
                long minBuy = (Long) params[0];
                long maxBuy = (Long) params[1];
                popup = createSmallPopup(context, type, null,
                        context.getString(R.string.GamePopupView_TableUnavailable_Text,
                                PokerUtil.abbreviateNumberWithUnits(minBuy),
                                PokerUtil.abbreviateNumberWithUnits(maxBuy)), rightAction);
                break;
            // Title, text and button label all come from the DialogInfo in params[0]. The show
            // action runs each time the popup is shown, and the right button and close are tracked
            // separately.
            case NEWS:
                DialogInfo dialogInfo = (DialogInfo)params[0];
                popup = createGenericPopup(
                        context,
                        type,
                        dialogInfo.getTitle(),
                        dialogInfo.getText(),
                        null,
                        null,
                        dialogInfo.getButtonLabel(),
                        rightAction,
                        true,
                        onCloseAction,
                        new SimpleMessageSurfacedAction());
                break;
            // Text defaults to the product-error string. A non-empty params replaces it with
            // params[0], and a true Boolean in params[1] appends the sweepstakes line. The params
            // null check only matters when a caller passes null explicitly.
            case BUY_CHIPS_ERROR:
            case BOUGHT_SCRATCHERS:
            case BUY_GOLD_ERROR:
                String errorText = context.getResources().getString(R.string.get_chip_products_error);
                boolean hasEnteredSweepstakes = false;
                if (params != null) {
                    final int paramLength = params.length;
                    if (paramLength > 0) {
                        errorText = (String) params[0];
                    }
                    if (paramLength > 1) {
                        hasEnteredSweepstakes = (Boolean) params[1];
                    }
                    if (hasEnteredSweepstakes) {
                        errorText += "\n\n" + context.getResources().getString(R.string.Sweepstakes_Entered);
                    }
                }
                // Sweepstakes entrants get a full popup with an enter-again button, which leads
                // back to chip purchasing. Everyone else gets a small popup that only has the
                // close action.
                if (hasEnteredSweepstakes) {
                    popup = createGenericPopup(context, type, null,
                            errorText, null, null, context.getResources().getString(R.string.Sweepstakes_Enter_Again), rightAction, true, onCloseAction, null);
                    ((GenericPopupView)popup).resetButton(1);
                }else {
                    popup = createSmallPopup(context, type, null, errorText, onCloseAction);
                }
                break;
            // params are optional here: [0] claim URL, [1] sweepstakes flag, [2] promo name. Each
            // is read only if the array is long enough, otherwise the default shown is kept.
            case BOUGHT_CHIPS:
                String url = "HELLO";
                String name = null;
                boolean enteredSweepstakes = false;
                if (params != null) {
                    url = (params.length > 0) ? (String) params[0] : "HELLO";
                    enteredSweepstakes = (params.length > 1) ? (Boolean) params[1] : false;
                    name = (params.length > 2) ? (String) params[2] : null;
                }
                popup = createPurchasePopup(context, type, false, enteredSweepstakes, url, name, onCloseAction);
                break;
            // Same parsing as BOUGHT_CHIPS without the promo name. The gold flag is passed as
            // true.
            case BOUGHT_GOLD:
                url = "HELLO";
                enteredSweepstakes = false;
                if (params != null) {
                    url = (params.length > 0) ? (String) params[0] : "HELLO";
                    enteredSweepstakes = (params.length > 1) ? (Boolean) params[1] : false;
                }
                popup = createPurchasePopup(context, type, true, enteredSweepstakes, url, null, onCloseAction);
                break;
            // The close action passed here is not used; createBadBeatInfoPopup installs its own
            // DismissAction.
            case BAD_BEAT_INFO:
                popup = createBadBeatInfoPopup(context, type, true, onCloseAction);
                break;
            case TWICE_IS_NICE_POPUP_NOTICE:
                popup = createPurchaseTwiceIsNicePopup(context, type, onCloseAction);
                break;
            // The wait text goes in the header slot and the message is null.
            case HAND_IN_PROGRESS:
                popup = createSmallPopup(context, type, context.getString(R.string.GamePopupView_WaitNextHand), null, onCloseAction);
                break;
            // The whole params array is spread into the format string, so its length and order
            // must match the resource's placeholders.
            case BLIND_INCREASE_TOURNY:
                popup = createSmallPopup(context, type,
                        null,
                        context.getString(R.string.GamePopupView_BlindAre, params),
                        null);
                break;
            case FRIEND_SPECTATING:
                popup = createSmallPopup(context, type, null, context.getString(R.string.LivePokerGameActivity_friendSpectatingAlertMessage), null);
                break;
            // No labeled buttons at all; the close button and background are the only way out.
            case NO_MORE_GIFTS_CLAIM_ALLOWED:
                popup = createGenericPopup(context, type, null, context.getString(R.string.MFSGifts_NoMoreGiftsClaimAllowedMessage), null, null, null, null, true, onCloseAction, null);
                break;
            case SMS_INVITATIONS_SENT:
                popup = createSmallPopup(context, type, null, context.getString(R.string.InvitationsSent), null);
                break;
            // Expects a Double in params[0]; longValue drops the fraction before the amount is
            // abbreviated with units.
            case UPGRADE_BONUS:
                popup = createSmallPopup(context,
                        type,
                        null,
                        context.getString(R.string.GamePopupView_UpgradeBonus, PokerUtil.abbreviateNumberWithUnits(((Double) params[0]).longValue())),
                        null);
                break;
            // The message arrives fully formed as a String in params[0].
            case HOME_SHORTCUT:
            case BUDDY_MISSED:
                popup = createSmallPopup(context,
                                         type,
                                         null,
                                         (String) params[0],
                                         null);
                break;
            // Falls back to an empty message when no params are given.
            case SIMPLE_ALERT:
                final String alertMessage = (params != null && params.length > 0) ? (String) params[0] : "";
                popup = createSmallPopup(context, type, null, alertMessage, null);
                break;
            case SLOT_XPROMO_BONUS:
                // The default of 5 applies only when params is null. A non-null array must hold an
                // Integer at index 0.
                final int amount = (params != null) ? (Integer) params[0] : 5;
                final String title = resources.getString(R.string.Slot_Xpromo_Bonus_Header, amount);
                final String body = resources.getString(R.string.Slot_Xpromo_Bonus_Tail);
                popup = createSmallPopup(context, type, title, body, null);
                break;
            case LEADERBOARD_CLAIM_REWARD:
                // Same rule as above, with a default of 0 for a null params. The amount is
                // formatted as a US whole number, and the header is an empty string.
                final long token = (params != null) ? (Long) params[0] : 0;
                final String tokenString = PokerUtil.formatWholeNumberUs(token);
                final String rewardMessage = resources.getString(R.string.LeaderboardTray_rewardMessage, tokenString);
                popup = createSmallPopup(context, type, "", rewardMessage, null);
                break;
        }

        // A null popup is returned as is, so callers must handle the null result for unhandled
        // types.
        if (popup != null) {
            popup.setListener(listener);
        }

        return popup;
    }

    /**
     * Picks the welcome text resource by experiment level. Levels 3 and above get the auto-sit
     * message; for example, level 2 gets the plain welcome text.
     */
    private static int getWelcomeMessageId() {
        if (ExperimentManager.getInstance().getSitngoImprovements() >= 3) {
            return R.string.GamePopupView_SitNGoAutoSitMsg;
        }

        return R.string.GamePopupView_WelcomeMessage_Text;
    }

    /**
     * The leftAction parameter becomes the popup's close action. The continue and purchase buttons
     * each get a listener bound to this popup.
     */
    private static GamePopupView createPurchasePopup(Context context, GamePopupType type, boolean isGold, boolean enteredSweepstakes, String claimUrl, String promoName, GamePopupAction leftAction) {
        PurchasePopupView popup = new PurchasePopupView(context, isGold, enteredSweepstakes, claimUrl, promoName);
        popup.setOnCloseAction(leftAction);
        popup.setType(type);
        popup.setContinueButtonListener(new PurchasePopupClickListener(popup));
        popup.setPurchaseButtonListener(new PurchaseButtonClickListener(popup));
        return popup;
    }

    /**
     * Only the type and close action are set; the view's own layout supplies its content.
     */
    private static GamePopupView createPurchaseTwiceIsNicePopup(Context context, GamePopupType type, GamePopupAction leftAction) {
        PurchaseTwiceIsNicePopupView popup = new PurchaseTwiceIsNicePopupView(context);
        popup.setOnCloseAction(leftAction);
        popup.setType(type);
        return popup;
    }

    /**
     * Sets the type first so later steps and button handlers can rely on it, then fills header,
     * message, both buttons, close visibility, close action and show action.
     */
    private static GamePopupView createGenericPopup(
            Context context, GamePopupType type, String title, String text, String leftButton,
            GamePopupAction leftAction, String rightButton, GamePopupAction rightAction, boolean showClose, GamePopupAction closeAction, GamePopupAction showAction) {

        GenericPopupView popup = new GenericPopupView(context);
        popup.setType(type);
        popup.setHeader(title);
        popup.setMessage(text);
        popup.setLeftButton(leftButton, leftAction);
        popup.setRightButton(rightButton, rightAction);
        popup.setCloseButtonVisibility(showClose);
        popup.setOnCloseAction(closeAction);
        popup.setOnShowAction(showAction);
        return popup;
    }

    /**
     * The closeAction parameter is ignored; a new DismissAction is always installed as the close
     * action.
     */
    private static GamePopupView createBadBeatInfoPopup(Context context, GamePopupType type, boolean showClose, GamePopupAction closeAction) {
        BadBeatInfoPopupView popup = new BadBeatInfoPopupView(context);
        popup.setType(type);
        popup.setCloseButtonVisibility(showClose);
        popup.setOnCloseAction(new DismissAction());
        return popup;
    }

    /**
     * No close action or close-button visibility is set here, so those keep the state initViews
     * left them in.
     */
    private static GamePopupView createBadBeatNeverShowPopup(Context context, GamePopupType type, String leftText, GamePopupAction leftAction, String rightText, GamePopupAction rightAction) {
        BadBeatNeverShowPopupView popup = new BadBeatNeverShowPopupView(context);
        popup.setType(type);
        popup.setLeftButton(leftText, leftAction);
        popup.setRightButton(rightText, rightAction);
        return popup;
    }

    /**
     * Builds the small variant with header, message and close action only; it has no labeled
     * buttons.
     */
    private static SmallPopupView createSmallPopup(Context context, GamePopupType type, String header, String message, GamePopupAction onClose) {
        SmallPopupView popup = new SmallPopupView(context);
        popup.setType(type);
        popup.setHeader(header);
        popup.setMessage(message);
        popup.setOnCloseAction(onClose);
        return popup;
    }

    /**
     * Null or empty text hides the field with GONE, so it takes no layout space, and clears any
     * old text. Any other text makes the field visible.
     */
    protected static void setTextOrHide(TextView textField, String text) {
        if ((text != null) && !text.equals("")) {
            textField.setVisibility(View.VISIBLE);
            textField.setText(text);
        } else {
            textField.setVisibility(View.GONE);
            textField.setText("");
        }
    }

    /**
     * Inflates the subclass layout into this view, then wires its controls. getLayoutId runs
     * during construction, before subclass field initializers, so it has to return a value that
     * does not depend on instance fields.
     */
    protected GamePopupView(Context context) {
        super(context);
        inflate(context, getLayoutId(), this);
        initViews();
    }

    /**
     * Same setup for inflation from XML with attributes.
     */
    protected GamePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, getLayoutId(), this);
        initViews();
    }

    /**
     * The returned layout must contain GamePopup_closeButton and GamePopup_backgroundFade, because
     * initViews and setCloseButtonVisibility call methods on both without checking for null.
     */
    protected abstract int getLayoutId();

    public void setType(GamePopupType type) {
        this.type = type;
    }

    public void setOnCloseAction(GamePopupAction action) {
        closeAction = action;
    }

    public void setOnShowAction(GamePopupAction action) {
        showAction = action;
    }

    /**
     * Does per-type bookkeeping first, then fades from opaque to transparent over 250 ms. The
     * animation listener receives this popup and handles what happens after the fade. A null type
     * makes the switch throw.
     */
    public void animateClose(View alphaView) {
        switch (getType()) {
            case PUSH_NOTIF_ENABLE:
                // Closing the push-notification prompt counts as an opt-out. The count is saved
                // right away so it survives even if the app stops before any other save.
                Settings.getInstance(LivePokerApplication.getContext()).incrementFreeChipsOptOutCount();
                Settings.getInstance(LivePokerApplication.getContext()).save();
                break;
            case NEWS:
                ZTracker.getInstance().trackCount("dialog_box", null, "simple_message", "clicked_close", null);
                break;
            case BAD_BEAT_INFO:
                ZTracker.getInstance().trackEvent("dialog", "1", "bad_beat", "learn_more", null, "close", null, null, "count");
            break;
        }

        SoundManager.playOnce(this.getContext(), R.raw.button_click);
        AlphaAnimation anim = new AlphaAnimation(1, 0);
        anim.setDuration(250);

        this.startAnimation(anim);
        anim.setAnimationListener(new GamePopupAnimationListener(this));
    }

    /**
     * Only notifies the host through onClose; the view does not hide or remove itself here.
     * Without a listener the press is just logged.
     */
    public void close() {
        if(listener != null) {
            listener.onClose();
        } else {
            AppLog.logError(TAG, "Error! Close button was pushed without a listener.");
        }
    }

    public GamePopupType getType() {
        return type;
    }

    public void setListener(GamePopupViewListener listener) {
        this.listener = listener;
    }

    /**
     * Subclass hook that runs at the start of show, before the fade-in begins.
     */
    protected void onShown() {};
    public void onHidden() {}

    /**
     * The order is the onShown hook, a 200 ms fade from transparent to opaque, the optional show
     * action, then bringToFront so the popup draws above its siblings.
     */
    public void show() {
        onShown();

        AlphaAnimation anim2 = new AlphaAnimation(0, 1);
        anim2.setDuration(200);
        startAnimation(anim2);

        if (showAction != null) {
            showAction.onAction(this);
        }
        bringToFront();
    }

    /**
     * INVISIBLE keeps the button's layout space. The background fade's enabled state follows the
     * same flag, so tapping outside the popup dismisses it only when the close button is shown.
     */
    public void setCloseButtonVisibility(boolean visible) {
        if(closeButton != null) {
            closeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        findViewById(R.id.GamePopup_backgroundFade).setEnabled(visible);
    }

    /**
     * The close button and the background fade share one click listener, so both dismiss in the
     * same way. The button starts visible, and setCloseButtonVisibility may hide it later.
     */
    protected void initViews() {
        OnClickListener closeButtonListener = new GamePopupClickListener(this);
        closeButton = (ImageButton)findViewById(R.id.GamePopup_closeButton);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(closeButtonListener);

        findViewById(R.id.GamePopup_backgroundFade).setOnClickListener(closeButtonListener);
    }


    /**
     * Callback attached to a button, to showing or to closing. It receives the popup it belongs
     * to.
     */
    public static interface GamePopupAction {
        public void onAction(GamePopupView popup);
    }

    /**
     * Every popup kind create recognises. All have a case in create except SURVEY_POPUP and
     * SURVEY_NOTIFY, which yield null.
     */
    public static enum GamePopupType {
        HAND_IN_PROGRESS,
        SEAT_TAKEN,
        FAILED_TO_CONNECT_MENU,
        FAILED_TO_BE_SEATED_MENU,
        LOG_KO,
        WELCOME_TOURNY,
        BLIND_INCREASE_TOURNY,
        ELIMINATION_TOURNY,
        NOT_ENOUGH_CHIPS,
        LOBBY_NO_CHIPS,
        SEATS_FULL,
        FRIEND_SPECTATING,
        TABLE_UNAVAILABLE,
        SMS_INVITATIONS_SENT,
        PUSH_NOTIF_ENABLE,
        NO_MORE_GIFTS_CLAIM_ALLOWED,
        NEWS,
        UPGRADE_BONUS,
        LEAVE_TABLE,
        FAILED_TO_GET_TABLES,
        BUDDY_INVITE_CONFIRMATION,
        BUY_CHIPS_ERROR,
        BUY_GOLD_ERROR,
        HOME_SHORTCUT,
        BUDDY_MISSED,
        NEW_GUEST_USER,
        SHOOTOUT_TOURNY,
        SIMPLE_ALERT,
        FIND_ROOM_FAILED,
        CUSTOM_ERROR,
        CONNECTION_ISSUE,
        PLAY_ONE_ON_ONE,
        PLAY_ONE_ON_ONE_LOBBY_FTUE,
        PLAY_ONE_ON_ONE_FTUE,
        BOUGHT_SCRATCHERS,
        SLOT_XPROMO_BONUS,
        LEADERBOARD_CLAIM_REWARD,
        BOUGHT_CHIPS,
        BOUGHT_GOLD,
        SURVEY_POPUP,
        SURVEY_NOTIFY,
        BAD_BEAT_INFO,
        BAD_BEAT_NEVER_SHOW,
        TWICE_IS_NICE_POPUP_NOTICE;
    }
}
