/*
 * Receives raw server messages and routes each one by its first character to a parser for
 * '%'-delimited strings, XML, or JSON. String messages are split on '%', with the action name at
 * index 2 and payload fields from index 4. A few account-level actions run at once; every other
 * table action needs the service to hold a room, and dispatchAction then fans it out to handlers
 * that read fields, update the room's seats and players, and call the listener. XML replies go
 * through SmartfoxXmlHelper: extension replies keyed by "_cmd" cover login and room finding, and
 * system replies go to dispatchSystemMessage. The service and listener are held weakly and read
 * through get() each time a handler runs.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LivePokerService.JoinMethod;
import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.PlayerSeats;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.OfferManager;
import unnamed.PlayerHoleCards;
import unnamed.MessageParser;
import unnamed.CounterEventBuilder;

public class LivePokerSmartFoxMessageHandler {

  static final String LOG_TAG = "LivePokerSmartFoxMessageHandler";
  /**
   * Index of the first payload field in the split string message. Only onHyperJoin's first null
   * test uses this name; the other handlers index 4 directly.
   */
  private static final int PAYLOAD_INDEX = 4;
  /**
   * Weak references keep this handler from holding the service or listener alive. Once either is
   * collected, get() returns null, and only the handlers that test for that skip their work.
   */
  private WeakReference<LivePokerService> service;
  private WeakReference<LivePokerListener> listener;

  /**
   * Wraps both arguments in weak references. No other state is set up, so messages can be handled
   * as soon as the object exists.
   */
  public LivePokerSmartFoxMessageHandler(LivePokerService service, LivePokerListener listener) {
    this.service = new WeakReference(service);
    this.listener = new WeakReference(listener);
  }

  /**
   * Picks the format by prefix, testing in order: "%" gives a string message, "<msg" gives XML,
   * "{" gives JSON, and anything else stays UNKNOWN and is only logged. A null message throws
   * NullPointerException at the first startsWith.
   */
  public void handleMessage(String message) {
    LivePokerSmartFoxMessageHandler.SmartFoxMessageFormat format =
        LivePokerSmartFoxMessageHandler.SmartFoxMessageFormat.UNKNOWN;
    if (message.startsWith("%")) {
      format = LivePokerSmartFoxMessageHandler.SmartFoxMessageFormat.STRING_MESSAGE;
    } else if (message.startsWith("<msg")) {
      format = LivePokerSmartFoxMessageHandler.SmartFoxMessageFormat.XML_MESSAGE;
    } else if (message.startsWith("{")) {
      format = LivePokerSmartFoxMessageHandler.SmartFoxMessageFormat.JSON_MESSAGE;
    }

    // Every incoming message is logged at error level before it is dispatched, unknown ones
    // included.
    AppLog.logError(LOG_TAG, "Message: " + message);

    switch (format) {
      case STRING_MESSAGE:
        this.handleStringMessage(message);
        break;
      case XML_MESSAGE:
        this.handleXmlMessage(message);
        break;
      case JSON_MESSAGE:
        this.handleJsonMessage(message);
        break;
      case UNKNOWN:
        AppLog.logError(LOG_TAG, "Uknown message type message=" + message);
        break;
      default:
        break;
    }

  }

  private void handleStringMessage(String message) {
    // Pad a trailing '%' so that split() keeps the last (empty) field.
    if (message.endsWith("%")) {
      message = message + " ";
    }

    // String.split drops trailing empty strings but keeps a leading one. For example,
    // "%xt%act%-1%" is padded to "%xt%act%-1% " and splits to "", "xt", "act", "-1", " ", which
    // puts the action at index 2 and the payload at index 4. Input with fewer than three fields
    // throws ArrayIndexOutOfBoundsException on the next line.
    String[] parts = message.split("%");
    String actionName = parts[2];
    if (actionName != null) {
      // A null type means the wire name is not recognised, and the message is only logged.
      SmartFoxActionType type = SmartFoxActionType.fromWireName(actionName);
      String actionWireName;
      if (type == null) {
        actionWireName = "Unhandled action: " + actionName;
        AppLog.logWarning(LOG_TAG, actionWireName);
      } else {
        // The cases listed here run whether or not a room is joined. All other recognised actions
        // fall to the default branch, which needs a room.
        switch (type) {
          case USER_INFO:
            this.onUserInfo(parts);
            break;
          case POINTS_UPDATE:
            this.onPointsUpdate(parts);
            break;
          case ROUNDTRIP_RESPONSE:
            this.onRoundTripResponse(parts);
            break;
          case SHOOTOUT_CONFIG:
            this.onShootoutConfig(parts);
            break;
          case SHOOTOUT_STATE:
            this.onShootoutState(parts);
            break;
          case ROOM_PICKED:
            this.onRoomPicked(parts);
            break;
          case NOT_ENOUGH_CHIPS_FOR_BUYIN:
            this.onNotEnoughChipsForBuyIn(parts);
            break;
          case HYPER_JOIN:
            this.onHyperJoin(parts);
            break;
          default:
            // Table events that arrive before the service has a room are dropped with a warning
            // and are not queued.
            if ((this.service.get()).getRoom() == null) {
              AppLog.logWarning(LOG_TAG, "Ignoring message because we are not joined to a room");
            } else {
              this.dispatchAction(type, parts);
            }
        }
      }
    } else {
      AppLog.logWarning(LOG_TAG, "Action string is Null");
    }

  }

  /**
   * Two values drive the routing: the response type comes from the "t" attribute of the msg
   * element, and the action comes from the body's "action" parameter. The action null test runs
   * first, so a system reply with an unknown action is logged as unhandled before its type is
   * looked at.
   */
  private void handleXmlMessage(String message) {
    SmartfoxXmlHelper helper = new SmartfoxXmlHelper(message);
    SmartFoxXmlResponseType responseType = SmartFoxXmlResponseType.fromWireName(
        (String) helper.getMsgParams().get("t"));
    SmartFoxActionType actionType = SmartFoxActionType.fromWireName(
        (String) helper.getBodyParams().get("action"));
    if (actionType == null) {
      String actionWireName = "Unhandled action: " + (String) helper.getBodyParams().get("action");
      AppLog.logWarning(LOG_TAG, actionWireName);
    } else if(responseType == SmartFoxXmlResponseType.EXTENSION && actionType == SmartFoxActionType.XT_RESPONSE) {
      // Extension replies carry their real command in the "_cmd" variable. Only four commands are
      // handled; any other is logged with the whole message.
      SmartFoxActionType command = SmartFoxActionType.fromWireName(helper.getVariable("_cmd"));
      if (command == null) {
        AppLog.logWarning(LOG_TAG, "Unhandled XML Extension response: " + message);
        return;
      }
      switch (command) {
        case LOG_OK:
          this.onLoginOk(helper);
          break;
        case LOG_KO:
          this.onLoginKo(helper);
          break;
        case FIND_ROOM:
          this.onRoomFound();
          break;
        case FIND_ROOM_FAILURE:
          this.onFindRoomFailed();
          break;
        default:
          AppLog.logWarning(LOG_TAG, "Unhandled XML Extension response: " + message);
      }
    } else if (responseType == SmartFoxXmlResponseType.SYSTEM) {
      this.dispatchSystemMessage(actionType, helper);
    } else {
      AppLog.logWarning(LOG_TAG, "Unknown XML response type: " + message);
    }

  }

  /**
   * The command name is read from the path b.o.commandName. If any key on that path is missing, or
   * the text is not valid JSON, a JSONException is thrown and the catch below logs it with the raw
   * message.
   */
  private void handleJsonMessage(String message) {
    try {
      JSONObject jsonMessage = new JSONObject(message);
      SmartFoxActionType actionType = SmartFoxActionType.fromWireName(
          jsonMessage.getJSONObject("b").getJSONObject("o").getString("commandName"));
      if (actionType == null) {
        AppLog.logWarning(LOG_TAG,
            "Unhandled action: " + jsonMessage.getJSONObject("b").getJSONObject("o")
                .getString("commandName"));
      } else {
        switch (actionType) {
          case CASINO_LOGIN_OK:
            this.onCasinoLogin(jsonMessage);
            break;
          case JOIN_CASINO_GAME:
            this.onJoinCasinoGame(jsonMessage);
            break;
          case JOIN_CASINO_ROOM:
            this.onJoinCasinoRoom(jsonMessage);
            break;
          case SPIN_SLOT:
            this.onSpinSlot(jsonMessage);
            break;
          default:
            AppLog.logWarning(LOG_TAG, "Unknown JSON response type: " + message);
        }
      }

    } catch (JSONException e) {
      AppLog.logError(LOG_TAG, "processJSONMessage: Invalid Json Message=" + message, e);
    }
  }

  /**
   * Logs the whole JSON and tells the listener the casino login succeeded. No field of the message
   * is read.
   */
  private void onCasinoLogin(JSONObject jsonMessage) {
    AppLog.logInfo(LOG_TAG,"onCasinoLogin: " + jsonMessage.toString());
    (this.listener.get()).onCasinoLoggedIn();
  }

  /**
   * Reads b.o.payout as a long and passes it to onBlindUpdated. If the payout is missing or not
   * numeric, the method logs and returns early, so the listener is called only after a successful
   * read.
   */
  private void onSpinSlot(JSONObject jsonMessage) {
    Long points = null;
    AppLog.logInfo(LOG_TAG,"onSpinSlot: " + jsonMessage.toString());

    try {
      JSONObject bObject = jsonMessage.getJSONObject("b");
      JSONObject oObject = bObject.getJSONObject("o");
      points = Long.valueOf(oObject.getLong("payout"));
    } catch (JSONException e) {
      AppLog.logError(LOG_TAG,"onSpinSlot: ",e);
      return;
    }

    if (points == null) {
      AppLog.logError(LOG_TAG,"onSpinSlot: points is null");

    }else{
      AppLog.logInfo(LOG_TAG,"onSpinSlot: message=" + jsonMessage.toString());
      (this.listener.get()).onBlindUpdated(points.longValue());
    }

  }

  /**
   * Logs the message and calls the listener's onReconnected. No field is read.
   */
  private void onJoinCasinoRoom(JSONObject jsonMessage) {
    AppLog.logInfo(LOG_TAG,"onJoinCasinoRoom: " + jsonMessage.toString());
    (this.listener.get()).onReconnected();
  }

  /**
   * Reads b.o.tableId as an int and passes it to onRoundEnded. A missing or non-numeric tableId is
   * logged and nothing is sent to the listener.
   */
  private void onJoinCasinoGame(JSONObject jsonMessage) {
    Integer tableId = null;
    try {
      JSONObject bObject = jsonMessage.getJSONObject("b");
      JSONObject oObject = bObject.getJSONObject("o");
      tableId = Integer.valueOf(oObject.getInt("tableId"));
    } catch (JSONException e) {
      AppLog.logError(LOG_TAG,"onJoinCasinoGame: ",e);
      return;
    }

    if (tableId == null) {
      AppLog.logError(LOG_TAG,"onJoinCasinoGame: tableId is null");

    }else{
      AppLog.logInfo(LOG_TAG,"onJoinCasinoGame: tableId=" + tableId + " message=" + jsonMessage.toString());
      (this.listener.get()).onRoundEnded(tableId.intValue());
    }

  }

  /**
   * Uses the poker service held by the Device singleton, not the weak reference. With zero or
   * fewer points the listener gets onTournamentUpdated, and otherwise onLobbyLeft. If there is no
   * poker service, nothing besides the warning happens.
   */
  private void onFindRoomFailed() {
    AppLog.logWarning(LOG_TAG,"Find room failed");
    if (Device.getInstance().getPokerService() != null) {
      if (Device.getInstance().getPokerService().getGameInfo().getPoints() <= 0L) {
        AppLog.logError(LOG_TAG,"User cannot join room due to no funds");
        (this.listener.get()).onTournamentUpdated();
      } else {
        (this.listener.get()).onLobbyLeft();
      }
    }

  }

  /**
   * Several action types run more than one handler over the same parts array, in a fixed order:
   * the action itself is reported first and any chip refresh comes last.
   */
  private void dispatchAction(SmartFoxActionType actionType, String[] parts) {
    switch (actionType) {
      case XP_EARNED:
        this.onLevelUp(parts);
        break;
      case USER_LEVEL_UP:
        this.onUserLevelUp(parts);
        break;
      // Both action types share one handler, and the wire name is passed along with the parts.
      case INIT_TOURNEY:
      case SIT_STRUCTURE:
        this.onTourneyInit(parts, actionType.getWireName());
        break;
      case SIT_TAKEN:
        this.onSitTaken(parts);
        break;
      case SIT_JOINED:
        this.onSitJoined(parts);
        break;
      case USER_UNDER_UP:
        this.onUserUnderUp(parts);
        break;
      case REQUEST_HEART_BEAT:
        this.onRequestHeartBeat(parts);
        break;
      case USER_LOST:
        this.onUserLost(parts);
        break;
      case CLEAR:
        this.onClear();
        break;
      case BC:
        this.onBlindChange(parts);
        break;
      case TURN_CHANGED:
        this.onTurnChanged(parts);
        break;
      case POST_BLIND:
      case CALL:
      case RAISE:
      case ALL_IN:
        // The action is reported before onUpdateChips runs, so the bet reaches the listener ahead
        // of the chip refresh for these types.
        this.onPlayerAction(parts, actionType);
        this.onUpdateChips(parts);
        break;
      case ALL_IN_WAR:
        this.onAllInWar(parts);
        break;
      case FOLD:
        this.onFold(parts);
        break;
      case DEAL_HOLES:
        this.onDealHoles(parts);
        break;
      case REPLAY_HOLES:
        this.onReplayHoles(parts);
        break;
      case REPLAY_PLAYERS:
        this.onReplayPlayers(parts);
        break;
      case REPLAY_CARDS:
        // A replay carries the board in one message, so the flop, street and river parsers each
        // read the same fields in turn.
        this.onFlop(parts);
        this.onStreet(parts);
        this.onRiver(parts);
        break;
      case FLOP:
        this.onFlop(parts);
        break;
      case STREET:
        this.onStreet(parts);
        break;
      case RIVER:
        this.onRiver(parts);
        break;
      case RAISE_OPTION:
        this.onRaiseOption(parts);
        break;
      case CALL_OPTION:
        this.onCallOption(parts);
        break;
      case MARK_TURN:
        this.onPlayerTurnMarked(parts, actionType);
        break;
      // For these types onPlayerTurnMarked gets a type other than MARK_TURN, so it sets the room's
      // current player to null before the pot is handled.
      case MAKE_POT:
      case REPLAY_POTS:
        this.onPlayerTurnMarked(parts, actionType);
        this.onPotMade(parts);
        break;
      case WINNERS:
      case DEFAULT_WINNER:
        // This clears the current player first, then reports the winners, then refreshes chips
        // from the same fields.
        this.onPlayerTurnMarked(parts, actionType);
        this.onWinners(parts);
        this.onUpdateChips(parts);
        break;
      case TOVER:
        this.onTover(parts);
        break;
      case OVER_BET:
        this.onOverBet(parts);
        this.onUpdateChips(parts);
        break;
      case UPDATE_CHIPS:
        this.onUpdateChips(parts);
        break;
      case GIFT_PRICES2:
        this.onGiftPrices(parts);
        break;
      case GIFT_INFO2:
        this.onGiftInfo(parts);
        break;
      case BOUGHT_GIFT2:
        this.onBoughtGift(parts);
        break;
      case BUDDY_REQUEST:
        this.onBuddyRequest(parts);
        break;
      case BUDDY_REQUEST_ACCEPTED:
        this.onBuddyRequestAccepted(parts);
        break;
      case DEALER_TIPPED:
        this.onDealerTipped(parts);
        break;
      case TIP_TOO_EXPENSIVE:
        this.onTipTooExpensive(parts);
        break;
      case RAKE_AMOUNT:
        this.onRakeAmount(parts);
        break;
      case BAD_BEAT_JACKPOT_INFO:
        this.onBadBeatJackpotInfo(parts);
        break;
      case BAD_BEAT_NOTIFICATION:
        this.onBadBeatNotification(parts);
        break;
      // Any other recognised action type that reaches this switch is dropped without logging.
      default:
        break;
    }

  }

  /**
   * Handles XML system replies. Join results, room entry and exit, round-trip replies, public chat
   * and logout each have a handler, and any other action is logged at error level.
   */
  private void dispatchSystemMessage(SmartFoxActionType actionType, SmartfoxXmlHelper helper) {
    switch (actionType) {
      case PUBLIC_MESSAGE:
        this.onPublicMessage(helper);
        break;
      case JOIN_OK:
        this.onJoinRoom(helper);
        break;
      case JOIN_KO:
        this.onJoinRoomFailed(helper);
        break;
      case USER_ENTERED_ROOM:
        this.onUserEnteredRoom(helper);
        break;
      case USER_GONE:
        this.onUserGone(helper);
        break;
      case ROUNDTRIPRES_RESPONSE:
        this.onRoundTripReceived();
        break;
      case LOGOUT:
        this.onLogout(helper);
        break;
      default:
        AppLog.logError(LOG_TAG, "processSysMessage: no handler for actionType=" + actionType);
    }

  }

  /**
   * The sender's user id is used as the key for looking up the seat occupant's social id. Both ids
   * and the text go to the listener.
   */
  private void onPublicMessage(SmartfoxXmlHelper helper) {
    TableInfo room = (this.service.get()).getRoom();
    if (room == null) {
      AppLog.logWarning(LOG_TAG, "Ignoring message because we are not joined to a room.");
    } else {
      String socialId = room.getSeatOccupant(helper.getUserId());
      int userId = helper.getUserId();
      (this.listener.get()).onNotificationReceived(userId, socialId, helper.getTextContent());
    }

  }

  /**
   * Builds LoginInfo from the extension reply and hands it to the listener's onTableStateChanged.
   */
  private void onLoginOk(SmartfoxXmlHelper helper) {
    LoginInfo loginInfo = LoginInfo.fromResponse(helper);
    (this.listener.get()).onTableStateChanged(loginInfo);
  }

  /**
   * The helper is not read; a failed login only calls the listener's onStarted.
   */
  private void onLoginKo(SmartfoxXmlHelper helper) {
    (this.listener.get()).onStarted();
  }

  /**
   * Logs at error level and calls the listener's onUpdateFinished. The helper is not read.
   */
  private void onLogout(SmartfoxXmlHelper helper) {
    AppLog.logError(LOG_TAG, "onLogOut!");
    (this.listener.get()).onUpdateFinished();
  }

  /**
   * Stops the SMARTFOX_CONNECT timer and sends a login flow counter only when the returned latency
   * is above zero and a connection profile exists.
   */
  private void reportSmartFoxConnect(boolean isSuccess) {
    long latency = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.SMARTFOX_CONNECT);
    if(latency > 0L) {
      UserProfile session = Device.getInstance().getConnectionInfo();
      if (session != null) {
        ZTrackEnums.Phylum type = ZTrackEnums.Phylum.FACEBOOK;
        // The phylum depends on the profile as follows. A login with no snid flag gives GUEST. Any
        // profile with the snid flag gives GUEST_SECURE. A profile that is not logged in and has
        // no flag keeps FACEBOOK.
        if (!session.isLoggedIn() || session.hasSnidFlag()) {
          if (session.hasSnidFlag()) {
            type = ZTrackEnums.Phylum.GUEST_SECURE;
          }
        } else {
          type = ZTrackEnums.Phylum.GUEST;
        }

        CounterEventBuilder cEB = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, type, latency);
        // The event carries the app version as its family, and SUCCESS or FAIL as its genus,
        // depending on isSuccess.
        cEB.withZClass(ZTrackEnums.ZClass.SMARTFOX_CONNECT).withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).withGenus(isSuccess ? ZTrackEnums.Genus.SUCCESS : ZTrackEnums.Genus.FAIL).send();
      }
    }

  }

  /**
   * Called from onJoinRoom when a non-lobby room is joined; this closes the connect timer.
   */
  private void reportConnectSuccess() {
    this.reportSmartFoxConnect(true);
  }

  /**
   * Called from onJoinRoomFailed; this closes the connect timer as a failure.
   */
  private void reportConnectFailure() {
    this.reportSmartFoxConnect(false);
  }

  /**
   * Room id "1" is handled as the lobby. The listener gets onTableClosed, online friends get game
   * info with a null room, and the method returns before the connect timer is reported or the
   * service's room is replaced. The body must carry "r": a null id throws at equals, and a
   * non-numeric id throws NumberFormatException at parseInt.
   */
  private void onJoinRoom(SmartfoxXmlHelper helper) {
    String roomId = (String) helper.getBodyParams().get("r");
    if (roomId.equals("1")) {
      AppLog.logDebug(LOG_TAG, "Join Lobby Room received");
      (this.listener.get()).onTableClosed();
      if (Device.getOnlineFriends() != null) {
        Device.getOnlineFriends().sendGameInfo(Integer.valueOf(Integer.parseInt(roomId)), null);
      }

      return;
    }
    AppLog.logDebug(LOG_TAG, "Join Room received");
    this.reportConnectSuccess();
    // The room is built from the id, the helper's parameters, and the user names and notes. It is
    // stored only if the service is still alive, but friends are sent the game info either way.
    TableInfo room = TableInfo.fromRoomParams(Integer.parseInt(roomId), helper,
        helper.getUserNames(), helper.getUserNotes());
    LivePokerService svc = this.service.get();
    if (svc != null) {
      svc.setRoom(room);
    }

    if (Device.getOnlineFriends() != null) {
      Device.getOnlineFriends().sendGameInfo(Integer.valueOf(Integer.parseInt(roomId)), room);
    }

  }

  /**
   * Only logs the failure and reports it to tracking; the helper's contents are not read.
   */
  private void onJoinRoomFailed(SmartfoxXmlHelper helper) {
    AppLog.logWarning(LOG_TAG, "Error joining Room");
    this.reportConnectFailure();
  }

  private void onRoomFound() {
    AppLog.logDebug(LOG_TAG, "Found Room");
  }

  /**
   * Adds the user names from the reply to the room's seat occupants; without a room it only warns.
   */
  private void onUserEnteredRoom(SmartfoxXmlHelper helper) {
    TableInfo room = (this.service.get()).getRoom();
    if (room == null) {
      AppLog.logWarning(LOG_TAG, "Ignoring message because we are not joined to a room.");
    } else {
      room.addSeatOccupants(helper.getUserNames());
    }

  }

  private void onUserGone(SmartfoxXmlHelper helper) {
    TableInfo room = (this.service.get()).getRoom();
    if (room == null) {
      AppLog.logWarning(LOG_TAG, "Ignoring message because we are not joined to a room.");
    } else {
      int seat = helper.getUserId();
      room.getPlayerAt(seat);
    }

  }

  /**
   * Reads payload field 4 as JSON and logs its "id" value as a double. Nothing else is changed.
   */
  private void onRoundTripResponse(String[] parts) {
    String payload = parts[4];

    try {
      JSONObject json = new JSONObject(payload);
      double value = json.getDouble("id");
      AppLog.logDebug(LOG_TAG,"onRoundTripResponse elapsed: " + value);
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing RoundTrip");
    }

  }

  /**
   * Reads level, xp and xpLevelEnd from the nested "xp" object, plus the rake rate and casino gold
   * from the top level. The listener gets them in the order level, xp, a delta of 0, xpLevelEnd,
   * rake, gold.
   */
  private void onUserInfo(String[] parts) {
    String payload = parts[4];

    try {
      JSONObject json = new JSONObject(payload);
      JSONObject xpInfo = json.getJSONObject("xp");
      int level = xpInfo.getInt("level");
      int xp = xpInfo.getInt("xp");
      int xpLevelEnd = xpInfo.getInt("xpLevelEnd");
      double rakeRate = json.getDouble("rakePercentage");
      // The rate is scaled to a percentage and later truncated to an int, so 0.125 becomes 12.5
      // and then 12.
      rakeRate *= 100.0D;
      int casinoGold = json.getInt("casino_gold");
      (this.listener.get()).onScoresUpdated(Integer.valueOf(level), Integer.valueOf(xp),
          Integer.valueOf(0), Integer.valueOf(xpLevelEnd), Integer.valueOf((int) rakeRate),
          Integer.valueOf(casinoGold));
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing UserInfo");
    }

  }

  private void onPointsUpdate(String[] parts) {
    // Long.valueOf accepts only whole numbers, so a non-numeric field throws
    // NumberFormatException, which nothing here catches.
    Long points = Long.valueOf(parts[4]);
    (this.listener.get()).onTimeUpdated(points);
  }

  /**
   * Handles XP_EARNED. It uses the same listener call as onUserInfo, but fills in the real xpDelta
   * and passes 0 for both rake and casino gold.
   */
  private void onLevelUp(String[] parts) {
    String payload = parts[4];

    try {
      JSONObject json = new JSONObject(payload);
      int level = json.getInt("level");
      int xp = json.getInt("xp");
      int xpLevelEnd = json.getInt("xpLevelEnd");
      int xpDelta = json.getInt("xpDelta");
      (this.listener.get()).onScoresUpdated(Integer.valueOf(level), Integer.valueOf(xp),
          Integer.valueOf(xpDelta), Integer.valueOf(xpLevelEnd), Integer.valueOf(0),
          Integer.valueOf(0));
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing LevelUp");
    }

  }

  private void onUserLevelUp(String[] parts) {
    AppLog.logInfo(LOG_TAG, "userLevelledUp not implemented yet");
  }

  /**
   * The parsed seats are stored on the room before onTableOpened fires, so the listener sees the
   * new seating.
   */
  private void onTourneyInit(String[] parts, String structureActionWireName) {
    PlayerSeats playerSeats = MessageParser.parseTableEvent(parts);
    (this.service.get()).getRoom().setSeats(playerSeats);
    (this.listener.get()).onTableOpened();
  }

  private void onSitTaken(String[] parts) {
    // Parsing through Double accepts both "3" and "3.0" and truncates to 3.
    int seat = Double.valueOf(parts[4]).intValue();
    (this.listener.get()).onBetUpdated(seat);
  }

  /**
   * Builds the player from the raw fields, adds it to the room, then tells the listener. If the
   * service has been collected, the error is logged together with a fresh exception so that a
   * stack trace is recorded.
   */
  private void onSitJoined(String[] parts) {
    ZPlayer player = ZPlayer.fromFields(parts);
    LivePokerService svc = this.service.get();
    if (svc != null) {
      svc.getRoom().addPlayer(player);
      (this.listener.get()).onPlayerJoined(player);
    } else {
      AppLog.logError(LOG_TAG, "Got empty service in onSitJoined!",
          new Exception("Got empty service in onSitJoined!"));
    }

  }

  /**
   * Returns the lobby profile's server key, or null when there is no game session or no lobby
   * profile. Callers call equals on a player's social id with this value, so a null result never
   * matches.
   */
  private String getMyUserId() {
    SessionData session = Device.getInstance().getGameSession();
    String userId;
    if (session == null) {
      userId = null;
    } else {
      UserProfile profile = session.getLobby();
      userId = profile != null ? profile.getServerKey() : null;
    }

    return userId;
  }

  /**
   * The payload field is optional, and without it nothing happens. Only a "timeout" for the seat
   * whose social id equals getMyUserId() triggers the refresh and tracking. Any exception,
   * including a missing room, is logged and swallowed.
   */
  private void onUserUnderUp(String[] parts) {
    AppLog.logDebug(LOG_TAG, "In onUserUnderUp");
    String payload = null;
    if (parts.length > 4) {
      payload = parts[4];
    }

    if (payload != null) {
      try {
        JSONObject json = new JSONObject(payload);
        String type = json.getString("type");
        int sit = json.getInt("sit");
        ZPlayer player = (this.service.get()).getRoom().getPlayerAt(sit);
        if (AppLog.DEBUG_BUILD) {
          AppLog.logDebug(LOG_TAG,
              "player=" + player + "," + (player == null ? "null" : player.getSocialId())
                  + ", getMyUserId()=" + this.getMyUserId());
        }

        if ("timeout".equals(type) && player != null && player.getSocialId()
            .equals(this.getMyUserId())) {
          LivePokerService hsm = Device.getInstance().getPokerService();
          String gameType = hsm != null ? hsm.getGameType().toString() : null;
          // The experiment bucket is "0" when getDisconnectMessage is below OPTION_A and "1"
          // otherwise. It is sent as one of the tracking fields.
          String hsm1 =
              ExperimentManager.getInstance().getDisconnectMessage() < ExperimentManager.OPTION_A ? "0" : "1";
          (this.listener.get()).onRefresh();
          // Counts an "all_in_dp" table event. The game type is null when Device holds no poker
          // service.
          ZTracker
              .getInstance()
              .trackEvent("table", "1", gameType, "all_in_dp", null, null, hsm1, null, "count");
        }
      } catch (Exception e) {
        AppLog.logError(LOG_TAG, "Invalid UnderUp info: " + payload, e);
      }
    }

  }

  /**
   * Reads "id" and "delay" from the payload and echoes them back through the Device singleton's
   * poker service. If there is no service, no response is sent.
   */
  private void onRequestHeartBeat(String[] parts) {
    String payload = parts[4];

    try {
      JSONObject json = new JSONObject(payload);
      String id = json.getString("id");
      long delay = json.getLong("delay");
      LivePokerService svcService = Device.getInstance().getPokerService();
      if (svcService != null) {
        svcService.sendHeartBeatResponse(id, delay);
      }
    } catch (JSONException e) {
      AppLog.logError(LOG_TAG, "Invalid RequestHeartBeat info: " + payload, e);
    }

  }

  private void onUserLost(String[] parts) {
    // The seat parse and the room lookup sit outside the try, so their exceptions propagate to the
    // caller. Only the steps inside the try are logged and swallowed.
    int sit = Double.valueOf(parts[4]).intValue();
    ZPlayer player = (this.service.get()).getRoom().getPlayerAt(sit);

    try {
      // The player is removed from the room before the listener hears of the fold and then the
      // departure, so the listener sees a seat that is already empty.
      if (player != null) {
        (this.service.get()).getRoom().removePlayer(sit);
        (this.listener.get()).onPlayerFolded(player);
        (this.listener.get()).onPlayerLeft(player);
        if (player.getSocialId().equals(this.getMyUserId())) {
          LivePokerService hsm = Device.getInstance().getPokerService();
          String gameType = hsm != null ? hsm.getGameType().toString() : null;
          boolean disconnectExperiment = ExperimentManager.getInstance().isDisconnectProtect();
          boolean timeoutExperiment = (ExperimentManager.getInstance().getDisconnectMessage() >= ExperimentManager.OPTION_A);
          // The key combines two experiment flags. Both on gives "3", disconnect protection only
          // gives "1", the timeout message only gives "2", and neither gives "0".
          String key = "0";
          if (disconnectExperiment && timeoutExperiment) {
            key = "3";
          } else if (disconnectExperiment && !timeoutExperiment) {
            key = "1";
          } else if (!disconnectExperiment && timeoutExperiment) {
            key = "2";
          }

          ZTracker
              .getInstance()
              .trackEvent("table", "1", gameType, "disconnect", null, null, key, null, "count");
        }
      }
    } catch (Exception e) {
      AppLog.logError(LOG_TAG, "Invalid onUserLost", e);
    }

  }

  /**
   * Calls the listener's onLobbyEntered and reads no fields.
   */
  private void onClear() {
    (this.listener.get()).onLobbyEntered();
  }

  private void onBlindChange(String[] parts) {
    long lo = Double.valueOf(parts[4]).longValue();
    // The second value is half of field 4 by long division, so "100" gives onPotUpdated(50, 100)
    // and "25" gives (12, 25).
    long hi = lo / 2L;
    (this.listener.get()).onPotUpdated(hi, lo);
  }

  private void onTurnChanged(String[] parts) {
    int seat = Double.valueOf(parts[4]).intValue();
    (this.listener.get()).onTurnChanged(seat);
  }

  /**
   * Field 4 is the seat and field 5 the amount, and both are truncated through Double. A missing
   * player is only warned about, and the null is still passed to the listener.
   */
  private void onPlayerAction(String[] parts, SmartFoxActionType actionType) {
    int seat = Double.valueOf(parts[4]).intValue();
    long curBet = Double.valueOf(parts[5]).longValue();
    ZPlayer player = (this.service.get()).getRoom().getPlayerAt(seat);
    if (player == null) {
      AppLog.logWarning(LOG_TAG, "Player doesn\'t exist");
    }

    switch (actionType) {
      case POST_BLIND:
        (this.listener.get()).onPlayerChipsChanged(player, curBet);
        break;
      case CALL:
        // For a call, an amount of zero goes to onPlayerSatIn and a positive amount to
        // onPlayerBetChanged. A negative amount reaches no listener.
        if (curBet == 0L) {
          (this.listener.get()).onPlayerSatIn(player);
        } else if (curBet > 0L) {
          (this.listener.get()).onPlayerBetChanged(player, curBet);
        }
        break;
      case RAISE:
        (this.listener.get()).onPlayerRaised(player, curBet);
        break;
      case ALL_IN:
        (this.listener.get()).onPlayerCalled(player, curBet);
        break;
      default:
        break;
    }

  }

  /**
   * Parses per-seat hole cards from the fields and hands the whole collection to the listener.
   */
  private void onAllInWar(String[] parts) {
    Collection<PlayerHoleCards> playerHoleCards = MessageParser.parsePlayerSeats(parts);
    (this.listener.get()).onPlayersUpdated(playerHoleCards);
  }

  /**
   * The player looked up at field 4 is passed as is, so an empty seat reaches the listener as
   * null.
   */
  private void onFold(String[] parts) {
    int seat = Double.valueOf(parts[4]).intValue();
    ZPlayer player = (this.service.get()).getRoom().getPlayerAt(seat);
    (this.listener.get()).onPlayerChecked(player);
  }

  private void onReplayHoles(String[] parts) {
    // A field 4 of "-1" means there are no cards, and the listener is not called. Otherwise the
    // parsed hole cards are reported as a board update.
    if (!parts[4].equals("-1")) {
      Collection<Card> boardCards = MessageParser.parseHoleCards(parts);
      (this.listener.get()).onBoardUpdated(boardCards);
    }

  }

  private void onDealHoles(String[] parts) {
    // The same "-1" test applies as for replayed holes; here the parsed cards are reported as the
    // local hole cards.
    if (!parts[4].equals("-1")) {
      Collection<Card> holeCards = MessageParser.parseHoleCards(parts);
      (this.listener.get()).onHoleCardsUpdated(holeCards);
    }

  }

  /**
   * Parses the fields as ints and forwards the array as seat data.
   */
  private void onReplayPlayers(String[] parts) {
    int[] playerCounts = MessageParser.parseIntValues(parts);
    (this.listener.get()).onSeatsUpdated(playerCounts);
  }

  /**
   * The parsed cards are forwarded with no null or empty check.
   */
  private void onFlop(String[] parts) {
    Collection<Card> cards = MessageParser.parseBoardCards(parts);
    (this.listener.get()).onCommunityCardsUpdated(cards);
  }

  private void onStreet(String[] parts) {
    // A null card from the parser means there is no street card, and the listener is skipped.
    // During a replay this lets partial boards pass through.
    Card card = MessageParser.parseStreetCard(parts);
    if (card != null) {
      (this.listener.get()).onCardDealt(card);
    }

  }

  private void onRiver(String[] parts) {
    // A null river card skips the listener call, as with the street card.
    Card card = MessageParser.parseRiverCard(parts);
    if (card != null) {
      (this.listener.get()).onCardRemoved(card);
    }

  }

  private void onDealerTipped(String[] parts) {
    String payload = parts[4];
    // The -1 defaults survive a failed parse, and the listener is called anyway. For example, if
    // "amount" is 50 and "fromSit" is missing, the listener gets (50, -1), because amount is
    // assigned first.
    int amount = -1;
    int fromSit = -1;

    try {
      JSONObject json = new JSONObject(payload);
      amount = json.getInt("amount");
      fromSit = json.getInt("fromSit");
    } catch (JSONException e) {
      AppLog.logError(LOG_TAG, "onDealerTipped", e);
    }

    (this.listener.get()).onSeatChanged(amount, fromSit);
  }

  /**
   * Calls the listener's onHandEnded and reads no fields.
   */
  private void onTipTooExpensive(String[] parts) {
    (this.listener.get()).onHandEnded();
  }

  private void onRoundTripReceived() {
    LivePokerService svc = this.service.get();
    if (svc != null) {
      // The logged figure is the current time minus the value getLatestPing returns.
      // resetLatestPing then runs, so the next round trip is timed on its own.
      long elapsed = svc.getLatestPing();
      AppLog.logDebug(LOG_TAG,
          "######______ Round trip received in " + (System.currentTimeMillis() - elapsed));
      svc.resetLatestPing();
    }

  }

  private void onCallOption(String[] parts) {
    // Field 4 is truncated through Double and passed as the timer value.
    long duration = Double.valueOf(parts[4]).longValue();
    (this.listener.get()).onTimerTick(duration);
  }

  private void onRaiseOption(String[] parts) {
    // Fields 5 and 6 are the bounds passed to the listener; field 4 is not read.
    long minBet = Double.valueOf(parts[5]).longValue();
    long maxBet = Double.valueOf(parts[6]).longValue();
    (this.listener.get()).onAnteUpdated(minBet, maxBet);
  }

  /**
   * Only MARK_TURN looks a player up, from field 4. Every other caller leaves player null, which
   * clears the room's current player and passes null to onPlayerSatOut.
   */
  private void onPlayerTurnMarked(String[] parts, SmartFoxActionType actionType) {
    ZPlayer player = null;
    int sit;
    if (actionType == SmartFoxActionType.MARK_TURN) {
      sit = Double.valueOf(parts[4]).intValue();
      player = (this.service.get()).getRoom().getPlayerAt(sit);
    }

    (this.service.get()).getRoom().setCurrentPlayer(player);
    (this.listener.get()).onPlayerSatOut(player);
    LivePokerService curService = this.service.get();
    // The diagnostics are logged only in debug builds, and only when both the service and the
    // player exist.
    if (AppLog.DEBUG_BUILD && curService != null && player != null) {
      AppLog
          .logDebug(LOG_TAG, "In onMarkTurn, pokerService.isJustJoinedRoom()=" + curService.isActive()
              + ", player.getId()=" + player.getSocialId() + ", getMyUserId()=" + this.getMyUserId()
              + ", isAllowConnectRetry=" + curService.isAllowPing());
    }

    // Ping is switched on only when the marked player's social id equals getMyUserId().
    // setActive(false) makes this run at most once until the service is marked active again.
    if (curService != null && curService.isActive() && player != null && player.getSocialId()
        .equals(this.getMyUserId())) {
      // If the service is not connected, active stays true, so a later MARK_TURN for the same user
      // can still switch ping on.
      if (curService.isConnected()) {
        AppLog.logDebug(LOG_TAG, "#### ---- Allow ping in onMarkTurn");
        curService.setActive(false);
        curService.turnOnPing();
      }
    }

  }

  private void onOverBet(String[] parts) {
    int seat = Double.valueOf(parts[4]).intValue();
    ZPlayer player = (this.service.get()).getRoom().getPlayerAt(seat);
    long pot = Double.valueOf(parts[5]).longValue();
    // The amount passed is field 5 minus player.getPreviousTableChips(); for example, 500 and 200
    // give 300. An empty seat throws NullPointerException here.
    long lastBet = player.getPreviousTableChips();
    (this.listener.get()).onPlayerAllIn(player, pot - lastBet);
  }

  /**
   * Parses the player ids from the fields and forwards them to the listener's onRoomChanged.
   */
  private void onPotMade(String[] parts) {
    PlayerIdList playerIds = PlayerIdList.parse(parts);
    (this.listener.get()).onRoomChanged(playerIds);
  }

  /**
   * The winners are reported here; dispatchAction then runs onUpdateChips on the same fields.
   */
  private void onWinners(String[] parts) {
    Collection<Winner> winners = MessageParser.parseWinners(parts);
    (this.listener.get()).onWinnersUpdated(winners);
  }

  private void onTover(String[] parts) {
    int sit = Double.valueOf(parts[4]).intValue();
    String message = parts[5];
    (this.listener.get()).onChatMessage(sit, message);
  }

  /**
   * Parses chip updaters against the current room. Each updater's refresh() runs before the
   * listener hears about that updater's player, one updater at a time.
   */
  private void onUpdateChips(String[] parts) {
    Iterator updaterIterator = MessageParser.parseUpdaters(parts, (this.service.get()).getRoom())
        .iterator();

    while (updaterIterator.hasNext()) {
      PlayerUpdater updater = (PlayerUpdater) updaterIterator.next();
      updater.refresh();
      (this.listener.get()).onPlayerWon(updater.getPlayer());
    }

  }

  /**
   * Gift prices arrive in two phases. While OfferManager has no groups, the payload is read as
   * "categories", stored as groups and reported. After that, each payload must carry a
   * "categoryId" and "gifts" for one group. A gifts payload that arrives first lacks "categories",
   * so it fails with a logged JSONException.
   */
  private void onGiftPrices(String[] parts) {
    AppLog.logDebug(LOG_TAG, "In onGiftPrices2");

    try {
      OfferManager om = OfferManager.getInstance();
      String payload = parts[4];
      JSONObject obj = new JSONObject(payload);
      if (om.getGroups() == null) {
        Collection<OfferGroup> categories = MessageParser.parseNamedItems(obj.getJSONArray("categories"));
        om.setGroups(categories);
        (this.listener.get()).onRoundsUpdated(categories);
      } else {
        int categoryId = obj.getInt("categoryId");
        Collection<Offer> gifts = MessageParser.parseAvatarItems(obj.getJSONArray("gifts"));
        om.setOffersForGroup(categoryId, gifts);
        LivePokerService svc = this.service.get();
        if (svc != null) {
          // Once a group's offers are stored, RoomSeatNotifier runs on the background executor,
          // and only if the service is still alive.
          BackgroundExecutor.execute(new RoomSeatNotifier(this, om, categoryId, svc));
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Exception received processing GiftPrices");
    }

  }

  private void onGiftInfo(String[] parts) {
    AppLog.logDebug(LOG_TAG, "In onGiftInfo2");

    try {
      OfferManager om = OfferManager.getInstance();
      String payload = parts[4];
      // The payload here is a JSON array, not an object.
      JSONArray array = new JSONArray(payload);
      Collection<Offer> gifts = MessageParser.parseAvatarItems(array);
      om.mergeOffersIntoGroups(gifts);
      // The first offer picks the group. If the parsed collection is empty, next() throws
      // NoSuchElementException, which the JSONException catch does not handle.
      Offer sampleOffer = (Offer) gifts.iterator().next();
      OfferGroup group = om.findGroupByOfferId(sampleOffer.getOfferId());
      // The listener is told only when a group is found and that group reports no incoming items.
      if (group != null && group.hasNoIncoming()) {
        (this.listener.get()).onRoundUpdated(group, group.getOffers());
      }
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Exception received processing GiftInfo");
    }

  }

  private void onBadBeatJackpotInfo(String[] parts) {
    // The settings object is built from the whole parts array and forwarded as is.
    SmartFoxTableSettings settings = new SmartFoxTableSettings(parts);
    (this.listener.get()).onTableSettingsUpdated(settings);
  }

  private void onBadBeatNotification(String[] parts) {
    // A message with fewer than five fields is ignored. A parse failure is logged, and json stays
    // null, so nothing is sent.
    if (parts.length >= 5) {
      String payload = parts[4];
      JSONObject json = null;

      try {
        json = new JSONObject(payload);
      } catch (JSONException e) {
        AppLog.logError(LOG_TAG, "Exception parsing bad beat winner data: " + payload, e);
      }

      if (json != null) {
        // The -1 defaults mark missing values. Both payouts must be at least 1 and both seats at
        // least 0. For example, payouts of 5000 and 2500 at seats 2 and 0 give onTableUpdated(2,
        // 5000, 0, 2500, 0). A missing bestHandSeat becomes -1 and the message is rejected.
        // restOfTablePayout defaults to 0 and is not checked.
        long bbPayout = json.optLong("badBeatPayout", -1L);
        int bb = json.optInt("badBeatSeat", -1);
        long bhPayout = json.optLong("bestHandPayout", -1L);
        int bh = json.optInt("bestHandSeat", -1);
        long offset = json.optLong("restOfTablePayout", 0L);
        if (bbPayout < 1L || bb < 0 || bhPayout < 1L || bh < 0) {
          AppLog.logError(LOG_TAG, "Invalid data from bad beat win: " + payload);
        } else {
          (this.listener.get()).onTableUpdated(bb, bbPayout, bh, bhPayout, offset);
        }
      }
    }

  }

  private void onBoughtGift(String[] parts) {
    AppLog.logDebug(LOG_TAG, "In onBoughtGift2");

    try {
      OfferManager om = OfferManager.getInstance();
      String payload = parts[4];
      JSONObject json = new JSONObject(payload);
      int offerId = json.getInt("giftId");
      int fromSit = json.getInt("fromSit");
      int toSit = json.getInt("toSit");
      // The offer comes from OfferManager by gift id. The listener is called only when both the
      // sending seat and the receiving seat hold a player.
      Offer offer = om.findOfferById(offerId);
      ZPlayer from = (this.service.get()).getRoom().getPlayerAt(fromSit);
      ZPlayer to = (this.service.get()).getRoom().getPlayerAt(toSit);
      if (from != null && to != null) {
        (this.listener.get()).onHandResult(offer, from, to);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Exception received processing BoughtGift");
    }

  }

  private void onBuddyRequest(String[] parts) {
    // Fields 5 and 6 carry the requester and the request data; field 4 is not read.
    String requester = parts[5];
    String requestData = parts[6];
    (this.listener.get()).onPropertyUpdated(requester, requestData);
  }

  private void onBuddyRequestAccepted(String[] parts) {
    // Field 4 is the buddy id and field 5 the full name.
    String buddyId = parts[4];
    String fullName = parts[5];
    (this.listener.get()).onMessageUpdated(buddyId, fullName);
  }

  private void onShootoutConfig(String[] parts) {
    String payload = parts[4];

    try {
      // Only the nested "shootout" object is used. It is wrapped in TournamentData and handed to
      // the listener's onErrorReceived.
      JSONObject json = new JSONObject(payload);
      JSONObject shootout = json.getJSONObject("shootout");
      TournamentData tourneyData = new TournamentData(shootout);
      (this.listener.get()).onErrorReceived(tourneyData);
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing ShootoutConfig");
    }

  }

  private void onShootoutState(String[] parts) {
    String payload = parts[4];

    try {
      // Only the nested "user" object is used. It is wrapped in ShootoutData for the listener's
      // onResponseReceived.
      JSONObject json = new JSONObject(payload);
      JSONObject user = json.getJSONObject("user");
      ShootoutData shootoutData = new ShootoutData(user);
      (this.listener.get()).onResponseReceived(shootoutData);
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing ShootoutState");
    }

  }

  private void onRoomPicked(String[] parts) {
    // Unlike the seat fields parsed through Double, Integer.parseInt rejects "3.0" with an
    // uncaught NumberFormatException.
    int poolId = Integer.parseInt(parts[4]);
    (this.listener.get()).onCountUpdated(Integer.valueOf(poolId));
  }

  private void onNotEnoughChipsForBuyIn(String[] parts) {
    String payload = parts[4];

    // "fee" and "chips" are passed to onStackUpdated in that order. The catch takes any Throwable,
    // so a failure anywhere in the block, including at the listener call, is logged rather than
    // thrown.
    try {
      JSONObject json = new JSONObject(payload);
      int streak = json.getInt("fee");
      int progress = json.getInt("chips");
      (this.listener.get()).onStackUpdated(streak, progress);
    } catch (Throwable e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing onNotEnoughChipsForBuyIn");
    }

  }

  /**
   * Fields 4 to 8 are the seat, table id, maximum seats, password and buy-in. For example, fields
   * "3", "812", "9", "pw", "2000" pass every check below. Each number uses strict integer parsing,
   * so a non-integer field throws NumberFormatException.
   */
  private void onHyperJoin(String[] parts) {
    LivePokerService hsm = this.service.get();
    int seat = -1;
    int tableId = -1;
    int maxSeats = -1;
    String password = null;
    long buyIn = -1L;
    ZTrackEnums.Phylum phylum;
    if (parts[PAYLOAD_INDEX] != null) {
      seat = Integer.parseInt(parts[4]);
    }

    if (parts[5] != null) {
      tableId = Integer.parseInt(parts[5]);
    }

    if (parts[6] != null) {
      maxSeats = Integer.parseInt(parts[6]);
    }

    if (parts[7] != null) {
      password = parts[7];
    }

    if (parts[8] != null) {
      buyIn = Long.parseLong(parts[8]);
    }

    // Every number must be above zero, so a seat of 0 fails the check, and the password must be
    // present. A failure is reported as an error event instead of a join.
    if (hsm != null && seat > 0 && tableId > 0 && maxSeats > 0 && password != null && buyIn > 0L) {
      // If the service already holds a join request, its fields are overwritten in place.
      // Otherwise a CHALLENGE request is created and stored on the service.
      TableJoinRequest ID = hsm.getJoinRequest();
      if (ID != null) {
        ID.setSeatIndex(seat);
        ID.setTableId(tableId);
        ID.setMaxPlayers(maxSeats);
        ID.setPassword(password);
        ID.setBuyIn(buyIn);
      } else {
        ID = TableJoinRequest.createDetailed(LivePokerService.JoinMethod.CHALLENGE, maxSeats,
            password, buyIn, seat, tableId);
        hsm.setJoinRequest(ID);
      }

      // After the join request is set up, the listener gets onTableClosed. If the listener has
      // been collected, a table-join error event is sent instead.
      LivePokerListener listener = this.listener.get();
      if (listener != null) {
        listener.onTableClosed();
      } else {
        phylum = ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType());
        CounterEventBuilder errorCEB =
            new CounterEventBuilder(ZTrackEnums.Counter.ERROR, ZTrackEnums.Kingdom.TABLE_JOIN, phylum);

        errorCEB.withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerApplication.getAppVersion())).withFamily(ZTrackEnums.Family.ofCustom("HyperJoin response corrupted.")).send();
      }
    } else {
      LivePokerService pokerService = Device.getInstance().getPokerService();
      // The phylum is null when Device holds no poker service, and the error event is still sent.
      phylum = pokerService != null ? ZTrackEnums.Phylum.fromGameType(pokerService.getGameType()) : null;
      CounterEventBuilder cEB =
          new CounterEventBuilder(ZTrackEnums.Counter.ERROR, ZTrackEnums.Kingdom.TABLE_JOIN, phylum);
      cEB.withZClass(ZTrackEnums.ZClass.ofCustom(LivePokerApplication.getAppVersion()))
          .withFamily(ZTrackEnums.Family.ofCustom("PokerService not available for HyperJoin response.")).send();
    }

  }

  private void onRakeAmount(String[] parts) {
    String payload = parts[4];

    try {
      JSONObject json = new JSONObject(payload);
      long totalPotValue = json.getLong("chipsWon");
      // The rake is the sum of the chip and point parts, and the amount won is chipsWon minus the
      // rake. For example, chipsWon 1000 with parts 30 and 20 gives a rake of 50 and a win of 950.
      long rakeValue = json.getLong("amountFromChips") + json.getLong("amountFromPoints");
      AppLog.logInfo(LOG_TAG,
          "Raked " + rakeValue + " chips from a pot of " + totalPotValue);
      // The entry fee stays at 10 unless a poker service with game info supplies its stake level.
      int entryFee = 10;
      if (Device.getInstance().getPokerService() != null && Device.getInstance().getPokerService().getGameInfo() != null) {
        entryFee = Device.getInstance().getPokerService().getGameInfo().getStakeLevel();
      }

      // Two counters are sent, one for the chips sunk and one for the chips won, and both carry
      // the entry fee.
      ZTracker.getInstance().trackEvent("game_action", Long.toString(rakeValue), "hsm", "chip_sunk", null, Integer.toString(entryFee), null, null, "count");
      ZTracker.getInstance().trackEvent("game_action", Long.toString(totalPotValue - rakeValue), "hsm", "chip_won", null, Integer.toString(entryFee), null, null, "count");
    } catch (JSONException e) {
      e.printStackTrace();
      AppLog.logError(LOG_TAG, "Error processing RakeAmount");
    }

  }

/**
 * UNKNOWN covers any message whose prefix matches none of the three formats.
 */
enum SmartFoxMessageFormat {
    STRING_MESSAGE,
    XML_MESSAGE,
    JSON_MESSAGE,
    UNKNOWN
}
}
