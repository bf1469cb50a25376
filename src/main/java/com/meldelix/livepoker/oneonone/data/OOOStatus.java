/*
 * Parses a two-player poker game status from a JSON object and answers questions about it from
 * either player's side. Apart from the listener, fields are only set inside fromJson. It reads
 * identity, chip, betting, card and result data, reverses the action list so index 0 holds the
 * final array entry, and derives a chat-free copy of that list. It may also attach a parsed
 * previous hand. Almost every per-player getter takes a user UID and returns the primary field
 * when the UID equals primaryUserUid, and the secondary field otherwise. Nested enums map the
 * numeric strings in the JSON to action, phase and hand-rank constants, and a fourth enum names
 * hand outcomes.
 */
package com.meldelix.livepoker.oneonone.data;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.util.AppLog;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SingleCard;
import java.util.HashMap;
import java.util.Map;

public class OOOStatus implements Serializable {

    /**
     * Fixed version id, so serialized snapshots keep matching this class as long as its fields do
     * not change.
     */
    private static final long serialVersionUID = 1L;

    private static final String logTag = "OOOStatus";

    private String gameId;

    private OOOStatus.PhaseCode phase;

    /**
     * True only when the JSON "myTurn" value is exactly the string "1". It stays false in a
     * previous-hand snapshot, because that parse skips the field.
     */
    private boolean myTurn;

    private String primaryUserUid;
    private String secondaryUserUid;

    private String primaryUserName;
    private String secondaryUserName;

    /**
     * The raw string from chips[0] is kept for display. primaryChipCount holds its parsed value
     * and stays 0 when the string is not a valid long. The secondary pair below works the same way
     * with chips[1].
     */
    private String primaryChips;
    private long primaryChipCount;

    private String secondaryChips;
    private long secondaryChipCount;

    /**
     * actionQueue is in reverse order of the JSON array, so index 0 is the last array entry.
     * nonChatActions keeps that same order with chat entries removed, and fromJson builds it once
     * right after actionQueue.
     */
    private List<GameStatusMessage> actionQueue;
    private List<GameStatusMessage> nonChatActions;

    private int gameRound;

    /**
     * True when the JSON starter is "0". Because one flag covers both players, the secondary
     * player counts as starter whenever this is false.
     */
    private boolean primaryStarter;

    private int numBets;

    /**
     * Pots are kept as raw strings. getPotValue parses them on each call.
     */
    private String primaryPot;

    private String secondaryPot;

    /**
     * Each flag is true when the matching noMoreRaise entry is "0". Both stay false when the game
     * status has no noMoreRaise array.
     */
    private boolean primaryRaiseAllowed;
    private boolean secondaryRaiseAllowed;

    private boolean rematchAllowed;

    private long buyIn;

    private boolean secondaryBoughtIn;

    /**
     * -1 marks that the JSON carried no totalChips value. This is also the value in every
     * previous-hand snapshot.
     */
    private long totalChips = -1;

    /**
     * Hole cards stay null until the hand object carries hole0 (primary) or hole1 (secondary).
     */
    private Card primaryHole1;
    private Card primaryHole2;
    private Card secondaryHole1;
    private Card secondaryHole2;

    /**
     * Board cards stay null until the hand object has flop, turn or river, so a null check shows
     * how far the board has been dealt.
     */
    private Card flop1;
    private Card flop2;
    private Card flop3;
    private Card turnCard;
    private Card riverCard;

    /**
     * primaryHandWinner is set only for result position "0" and tie only for "-1". Any other
     * position leaves both false, which isWinner reads as a secondary win.
     */
    private boolean primaryHandWinner;
    private boolean tie;
    private String winnerCardName;
    private String loserCardName;
    private String handResultPot;
    private boolean hasHandResult;
    /**
     * Taken from the awards entries "0" and "1". Both stay 0 when the status has no awards object.
     */
    private long primaryWinChips;
    private long secondaryWinChips;

    /**
     * Parsed from prev_hand. The nested parse passes isPrevHand true, so the chain is at most one
     * level deep.
     */
    private OOOStatus previousStatus;

    /**
     * Get game id.
     * 
     * @return game id
     */
    public String getGameId() {

        return gameId;
    }

    /**
     * The return value indicates if it's the current player's turn.
     * 
     * @return true if it's player's turn
     */
    public boolean isMyTurn() {

        return myTurn;
    }

    /**
     * Get primary player UID.
     * 
     * @return primary user uid
     */
    public String getPrimaryUserUid() {

        return primaryUserUid;
    }

    /**
     * Returns the primary name when userUid equals primaryUserUid and the secondary name for any
     * other value. A null userUid throws NullPointerException here and in every UID-keyed getter
     * below, since equals is called on it.
     */
    public String getUserName(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryUserName : secondaryUserName;
    }

    /**
     * Get secondary player UID.
     * 
     * @return secondary user uid
     */
    public String getSecondaryUserUid() {

        return secondaryUserUid;
    }

    /**
     * Mirror of getUserName: the primary UID maps to the secondary UID, and any other value maps
     * to the primary UID.
     */
    public String getOpponentUid(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryUserUid : primaryUserUid;
    }

    public String getOpponentName(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryUserName : primaryUserName;
    }

    public String getChips(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryChips : secondaryChips;
    }

    public long getChipCount(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryChipCount : secondaryChipCount;
    }

    public String getOpponentChips(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryChips : primaryChips;
    }

    public long getOpponentChipCount(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryChipCount : primaryChipCount;
    }

    public List<GameStatusMessage> getActionQueue() {

        return actionQueue;
    }

    public List<GameStatusMessage> getNonChatActions() {

        return nonChatActions;
    }

    public int getGameRound() {

        return gameRound;
    }

    /**
     * Derived from the single starter flag, so for the two real UIDs exactly one answer is true.
     * An unknown UID gets the secondary player's answer.
     */
    public boolean isStarter(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryStarter : !primaryStarter;
    }

    public OOOStatus.PhaseCode getPhase() {

        return phase;
    }

    public int getNumBets() {

        return numBets;
    }

    public String getPot(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryPot : secondaryPot;
    }

    /**
     * Parses the player's pot string, for example "120" gives 120. It returns -1 when the string
     * is null, and also when it is not a long, in which case the error is logged.
     */
    public long getPotValue(String userUid) {

        String pot = getPot(userUid);
        long retValue = -1;
        if (null != pot) {
            try {
                retValue = Long.parseLong(pot);
            } catch (NumberFormatException nfex) {
                AppLog.logError(logTag, "Invalid pot value, " + pot, nfex);
            }
        }

        return retValue;
    }

    public String getOpponentPot(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryPot : primaryPot;
    }

    public boolean isRaiseAllowed(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryRaiseAllowed : secondaryRaiseAllowed;
    }

    public boolean isOpponentRaiseAllowed(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryRaiseAllowed : primaryRaiseAllowed;
    }

    public Card getHole1(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryHole1 : secondaryHole1;
    }

    public Card getHole2(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryHole2 : secondaryHole2;
    }

    public Card getOpponentHole1(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryHole1 : primaryHole1;
    }

    public Card getOpponentHole2(String userUid) {

        return userUid.equals(primaryUserUid) ? secondaryHole2 : primaryHole2;
    }

    public Card getFlop1() {

        return flop1;
    }

    public Card getFlop2() {

        return flop2;
    }

    public Card getFlop3() {

        return flop3;
    }

    public Card getTurnCard() {

        return turnCard;
    }

    public Card getRiverCard() {

        return riverCard;
    }

    public boolean isTie() {

        return tie;
    }

    /**
     * Also returns true for the secondary player in a tie, since a tie leaves primaryHandWinner
     * false. Callers must check isTie first, as getResult does.
     */
    public boolean isWinner(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryHandWinner : !primaryHandWinner;
    }

    /**
     * In the two end phases a tie takes precedence over the winner flag. After a fold the losing
     * side is reported as folded, not lost. For example, with phase PHASE_HAND_END_FOLD and
     * primaryHandWinner false, the primary UID gets RESULT_FOLDED and any other UID gets
     * RESULT_WON.
     */
    public OOOStatus.ResultCode getResult(String userUid) {

        OOOStatus.ResultCode result = null;
        if ((OOOStatus.PhaseCode.PHASE_GAME_END == phase)
                || (OOOStatus.PhaseCode.PHASE_HAND_END == phase)) {
            if (isTie()) {
                result = OOOStatus.ResultCode.RESULT_TIE;
            } else {
                result = isWinner(userUid) ? OOOStatus.ResultCode.RESULT_WON
                        : OOOStatus.ResultCode.RESULT_LOST;
            }
        } else if (OOOStatus.PhaseCode.PHASE_HAND_END_FOLD == phase) {
            result = isWinner(userUid) ? OOOStatus.ResultCode.RESULT_WON
                    : OOOStatus.ResultCode.RESULT_FOLDED;
        } else {
            result = OOOStatus.ResultCode.RESULT_WON;
        }

        return result;
    }

    public String getWinnerCardName() {

        return winnerCardName;
    }

    public String getLoserCardName() {

        return loserCardName;
    }

    public String getHandResultPot() {

        return handResultPot;
    }

    public boolean hasHandResult() {

        return hasHandResult;
    }

    public OOOStatus getPreviousStatus() {

        return previousStatus;
    }

    public long getBuyIn() {

        return buyIn;
    }

    public long getTotalChips() {

        return totalChips;
    }

    public boolean isSecondaryBoughtIn() {

        return secondaryBoughtIn;
    }

    /**
     * Because parseActions reverses the array, this returns the last entry of the JSON
     * actionQueue. It returns null for a null or empty queue.
     */
    public GameStatusMessage getFirstAction() {

        return (null == actionQueue) || actionQueue.isEmpty() ? null : actionQueue.get(0);
    }

    public GameStatusMessage getFirstNonChatAction() {

        return (null == nonChatActions) || nonChatActions.isEmpty() ? null : nonChatActions.get(0);
    }

    public GameStatusMessage getSecondNonChatAction() {

        return ((null == nonChatActions) || (nonChatActions.size() < 2)) ? null : nonChatActions
                .get(1);
    }

    /**
     * Used only by isThirdActionRaise.
     */
    private GameStatusMessage getThirdNonChatAction() {

        return ((null == nonChatActions) || (nonChatActions.size() < 3)) ? null : nonChatActions
                .get(2);
    }

    /**
     * Reads nonChatActions[0] and returns false when the list is empty.
     */
    public boolean isFirstActionRaise() {

        GameStatusMessage firstAction = getFirstNonChatAction();
        return (null == firstAction) ? false : (OOOStatus.ActionCode.ACTION_RAISE == firstAction
                .getActionCode());
    }

    /**
     * Raises are counted only as an unbroken run from index 0: the second entry is tested only if
     * the first is a raise. For head actions RAISE, CALL, RAISE this returns false, and
     * isThirdActionRaise returns false too.
     */
    public boolean isSecondActionRaise() {

        boolean secondRaise = false;
        if (isFirstActionRaise()) {
            GameStatusMessage secondAction = getSecondNonChatAction();
            if ((null != secondAction)
                    && (OOOStatus.ActionCode.ACTION_RAISE == secondAction.getActionCode())) {
                secondRaise = true;
            }
        }

        return secondRaise;
    }

    /**
     * True only when the first three non-chat entries are all raises.
     */
    public boolean isThirdActionRaise() {

        boolean thirdRaise = false;
        if (isSecondActionRaise()) {
            GameStatusMessage thirdAction = getThirdNonChatAction();
            if ((null != thirdAction)
                    && (OOOStatus.ActionCode.ACTION_RAISE == thirdAction.getActionCode())) {
                thirdRaise = true;
            }
        }

        return thirdRaise;
    }

    /**
     * Compares the message's primarySender flag with whether userUid is the primary UID. Any UID
     * other than primaryUserUid counts as the secondary sender.
     */
    public boolean isActionFrom(GameStatusMessage message, String userUid) {

        return (message.primarySender && userUid.equals(primaryUserUid))
                || (!message.primarySender && !userUid.equals(primaryUserUid));
    }

    /**
     * Returns false for a null or empty nonChatActions list instead of throwing.
     */
    public boolean isFirstNonChatActionFrom(String userUid) {

        return (null != nonChatActions) && !nonChatActions.isEmpty() ? isActionFrom(
                nonChatActions.get(0), userUid) : false;
    }

    /**
     * A chat at the head of the queue from the other player, i.e. one the user has not answered.
     */
    public boolean hasUnreadChats(String userUid) {
        if ((null == actionQueue) || actionQueue.isEmpty()) {
            return false;
        }
        GameStatusMessage message = actionQueue.get(0);
        return !isActionFrom(message, userUid) && (OOOStatus.ActionCode.ACTION_CHAT == message.getActionCode());
    }

    /**
     * Counterpart of hasUnreadChats: true only when the head entry of the full queue is a chat
     * that userUid itself sent.
     */
    public boolean hasChatFrom(String userUid) {

        boolean hasChatFrom = false;
        if ((null != actionQueue) && !actionQueue.isEmpty()) {
            GameStatusMessage message = actionQueue.get(0);
            hasChatFrom = isActionFrom(message, userUid)
                    && (OOOStatus.ActionCode.ACTION_CHAT == message.getActionCode());
        }

        return hasChatFrom;
    }

    /**
     * True when nonChatActions[0] is a HAND_END or GAME_END from userUid and nonChatActions[1] is
     * a NEW_HAND also from userUid. With fewer than two non-chat entries it returns false.
     */
    public boolean isNewHandStarted(String userUid) {

        if (isFirstNonChatActionFrom(userUid)) {
            GameStatusMessage firstAction = getFirstNonChatAction();
            if ((firstAction.getActionCode() == OOOStatus.ActionCode.ACTION_GAME_END)
                    || (firstAction.getActionCode() == OOOStatus.ActionCode.ACTION_HAND_END)) {
                GameStatusMessage secondAction = getSecondNonChatAction();
                if ((null != secondAction)
                        && (secondAction.getActionCode() == OOOStatus.ActionCode.ACTION_NEW_HAND)
                        && isActionFrom(secondAction, userUid)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the text of the head entry only when it is a chat from the other player. The sender
     * test written out here is the negation of isActionFrom. In every other case it returns null.
     */
    public String getChatMessage(String userUid) {

        String message = null;
        if ((null != actionQueue) && !actionQueue.isEmpty()) {
            GameStatusMessage statusMessage = actionQueue.get(0);
            if (((statusMessage.primarySender && !userUid.equals(primaryUserUid)) || (!statusMessage.primarySender && userUid
                    .equals(primaryUserUid)))
                    && (OOOStatus.ActionCode.ACTION_CHAT == statusMessage.getActionCode())) {
                message = statusMessage.getMessage();
            }
        }

        return message;
    }

    public boolean isRematchAllowed() {

        return rematchAllowed;
    }

    /**
     * Returns 0 unless the status JSON had an awards object.
     */
    public long getWinChips(String userUid) {

        return userUid.equals(primaryUserUid) ? primaryWinChips : secondaryWinChips;
    }

    /**
     * previousStatus is printed through its own toString, so the text holds at most two levels.
     * The chip counts and nonChatActions are derived from printed fields, so they are not listed.
     */
    @Override
    public String toString() {

        StringBuilder strBuilder = new StringBuilder(1024);
        strBuilder.append("{mGameId=").append(gameId);
        strBuilder.append(", mIsMyTurn=").append(myTurn);
        strBuilder.append(", mPrimaryUserUid=").append(primaryUserUid);
        strBuilder.append(", mPrimaryUserName=").append(primaryUserName);
        strBuilder.append(", mSecondaryUserUid=").append(secondaryUserUid);
        strBuilder.append(", mSecondaryUserName=").append(secondaryUserName);
        strBuilder.append(", mPrimaryChips=").append(primaryChips);
        strBuilder.append(", mSecondaryChips=").append(secondaryChips);
        strBuilder.append(", mActionQueue=[").append(actionQueue).append("]");
        strBuilder.append(", ,mGameRound=").append(gameRound);
        strBuilder.append(", mIsPrimaryStarter=").append(primaryStarter);
        strBuilder.append(", mGamePhase=").append(phase);
        strBuilder.append(", mNumbets=").append(numBets);
        strBuilder.append(", mPrimaryPot=").append(primaryPot);
        strBuilder.append(", mSecondaryPot=").append(secondaryPot);
        strBuilder.append(", mIsPrimaryRaiseAllowed=").append(primaryRaiseAllowed);
        strBuilder.append(", mIsSecondaryRaiseAllowed=").append(secondaryRaiseAllowed);
        strBuilder.append(", mPrimaryHole1=").append(primaryHole1);
        strBuilder.append(", mPrimaryHole2=").append(primaryHole2);
        strBuilder.append(", mSecondaryHole1=").append(secondaryHole1);
        strBuilder.append(", mSecondaryHole2=").append(secondaryHole2);
        strBuilder.append(", mFlop1=").append(flop1);
        strBuilder.append(", mFlop2=").append(flop2);
        strBuilder.append(", mFlop3=").append(flop3);
        strBuilder.append(", mTurnCard=").append(turnCard);
        strBuilder.append(", mRiverCard=").append(riverCard);
        strBuilder.append(", mHasHandResult=").append(hasHandResult);
        strBuilder.append(", mIsPrimaryHandWinner=").append(primaryHandWinner);
        strBuilder.append(", mIsTie=").append(tie);
        strBuilder.append(", mWinnerCardName=").append(winnerCardName);
        strBuilder.append(", mLoserCardName=").append(loserCardName);
        strBuilder.append(", mHandResultPot=").append(handResultPot);
        strBuilder.append(", mPrimaryWinChips=").append(primaryWinChips);
        strBuilder.append(", mSecondaryWinChips=").append(secondaryWinChips);
        strBuilder.append(", mBuyIn=").append(buyIn);
        strBuilder.append(", mTotalChips=").append(totalChips);
        strBuilder.append(", mPreviousStatus=").append(previousStatus).append("}");

        return strBuilder.toString();
    }

    /**
     * Parses a full current status, following prev_hand if it is present.
     */
    public static OOOStatus fromJson(JSONObject statusObject) throws JSONException {

        return OOOStatus.fromJson(statusObject, false);
    }

    /**
     * With isPrevHand true, the identity, turn, buy-in, totalChips and secondaryBoughtIn fields
     * are skipped and keep their defaults. Keys read with get throw JSONException when missing:
     * chips, actionQueue, gameStatus with round, starter, phase, numbets and pot, and hand. For a
     * current status gameId, myTurn, both user names and buyin are also required.
     */
    public static OOOStatus fromJson(JSONObject statusObject, boolean isPrevHand)
            throws JSONException {

        OOOStatus status = new OOOStatus();

        if (!isPrevHand) {
            status.gameId = statusObject.getString("gameId");
            status.myTurn = "1".equals(statusObject.getString("myTurn"));

            // The uid key is optional. If it is absent, primaryUserUid stays null, so no caller
            // UID equals it and every UID-keyed getter answers with the secondary fields.
            if (statusObject.getJSONObject("primaryUser").has("uid")) {
                status.primaryUserUid = statusObject.getJSONObject("primaryUser").getString("uid");
            }
            status.primaryUserName = statusObject.getJSONObject("primaryUser").getString("name");

            if (statusObject.getJSONObject("secondaryUser").has("uid")) {
                status.secondaryUserUid = statusObject.getJSONObject("secondaryUser")
                        .getString("uid");
            }
            status.secondaryUserName = statusObject.getJSONObject("secondaryUser").getString("name");

            status.buyIn = statusObject.getLong("buyin");

            if (statusObject.has("totalChips")) {
                status.totalChips = statusObject.getLong("totalChips");
            }

            if (statusObject.has("secondaryBoughtIn")) {
                status.secondaryBoughtIn = "1".equals(statusObject.getString("secondaryBoughtIn"));
            }
        }

        // A non-numeric chip string is logged and its count stays 0, instead of failing the whole
        // parse.
        status.primaryChips = statusObject.getJSONArray("chips").getString(0);
        try {
            status.primaryChipCount = Long.parseLong(status.primaryChips);
        } catch (NumberFormatException nfex) {
            AppLog.logError(logTag, "Invalid primary chips, " + status.primaryChips, nfex);
        }
        status.secondaryChips = statusObject.getJSONArray("chips").getString(1);
        try {
            status.secondaryChipCount = Long.parseLong(status.secondaryChips);
        } catch (NumberFormatException nfex) {
            AppLog.logError(logTag, "Invalid secondary chips, " + status.secondaryChips, nfex);
        }

        // actionQueue must be filled before buildNonChatActions runs, because that method filters
        // it.
        status.actionQueue = parseActions(statusObject.getJSONArray("actionQueue"));
        status.buildNonChatActions();

        JSONObject gameStatusObject = statusObject.getJSONObject("gameStatus");
        status.gameRound = gameStatusObject.getInt("round");
        // Starter "0" marks the primary player. An unknown phase string makes PhaseCode.fromValue
        // return null, which getResult then treats as a non-end phase.
        status.primaryStarter = "0".equals(gameStatusObject.getString("starter"));
        status.phase = OOOStatus.PhaseCode.fromValue(gameStatusObject.getString("phase"));
        try {
            // Unlike a bad chip value, an unparseable numbets string aborts the whole parse with
            // JSONException.
            status.numBets = Integer.parseInt(gameStatusObject.getString("numbets"));
        } catch (NumberFormatException nfex) {
            throw new JSONException("Invalid mNumbets, " + gameStatusObject.getString("numbets"));
        }
        status.primaryPot = gameStatusObject.getJSONArray("pot").getString(0);
        status.secondaryPot = gameStatusObject.getJSONArray("pot").getString(1);

        if (gameStatusObject.has("noMoreRaise")) {
            status.primaryRaiseAllowed = "0".equals(gameStatusObject.getJSONArray("noMoreRaise")
                    .getString(0));
            status.secondaryRaiseAllowed = "0".equals(gameStatusObject.getJSONArray("noMoreRaise")
                    .getString(1));
        }

        if (gameStatusObject.has("rematchAllowed")) {
            status.rematchAllowed = "1".equals(gameStatusObject.getString("rematchAllowed"));
        }

        JSONObject handObject = statusObject.getJSONObject("hand");
        // When present, hole arrays must hold two entries and flop three, or getString throws
        // JSONException. Each entry is wrapped in a SingleCard.
        if (handObject.has("hole0")) {
            status.primaryHole1 = new SingleCard(handObject.getJSONArray("hole0").getString(0));
            status.primaryHole2 = new SingleCard(handObject.getJSONArray("hole0").getString(1));
        }

        if (handObject.has("hole1")) {
            status.secondaryHole1 = new SingleCard(handObject.getJSONArray("hole1").getString(0));
            status.secondaryHole2 = new SingleCard(handObject.getJSONArray("hole1").getString(1));
        }

        if (handObject.has("flop")) {
            status.flop1 = new SingleCard(handObject.getJSONArray("flop").getString(0));
            status.flop2 = new SingleCard(handObject.getJSONArray("flop").getString(1));
            status.flop3 = new SingleCard(handObject.getJSONArray("flop").getString(2));
        }

        if (handObject.has("turn")) {
            status.turnCard = new SingleCard(handObject.getString("turn"));
        }

        if (handObject.has("river")) {
            status.riverCard = new SingleCard(handObject.getString("river"));
        }

        JSONObject resultObject = null;
        // hasHandResult becomes true whenever a result object exists, even if it has none of the
        // keys read below.
        if (handObject.has("result")) {
            resultObject = handObject.getJSONObject("result");
            status.hasHandResult = true;
        }

        if (null != resultObject) {
            if (resultObject.has("position")) {
                // Worked cases: "0" sets the primary winner; "-1" sets tie with primaryHandWinner
                // false; "1" leaves both false, so the secondary player wins.
                status.primaryHandWinner = "0".equals(resultObject.getString("position"));
                status.tie = "-1".equals(resultObject.getString("position"));
            }

            if (resultObject.has("winner_rank")) {
                // Rank strings must be "0" to "9". Any other value makes fromValue return null,
                // and the chained getDisplayName then throws NullPointerException. For example,
                // "6" maps to HAND_RANK_FULL_HOUSE and gives "FULL HOUSE".
                status.winnerCardName = OOOStatus.RankCode.fromValue(resultObject.getString("winner_rank"))
                        .getDisplayName();
            }
            if (resultObject.has("loser_rank")) {
                status.loserCardName = OOOStatus.RankCode.fromValue(resultObject.getString("loser_rank"))
                        .getDisplayName();
            }
            if (resultObject.has("pot")) {
                status.handResultPot = resultObject.getString("pot");
            }
        }

        // Parse previous hand status.
        if (!isPrevHand && statusObject.has("prev_hand")) {
            // The nested parse passes true, so its own prev_hand is not followed. Afterwards the
            // identity fields it skipped are copied in, so its UID-keyed getters answer for the
            // same two players.
            status.previousStatus = OOOStatus.fromJson(statusObject.getJSONObject("prev_hand"),
                    true);
            status.previousStatus.gameId = status.gameId;
            status.previousStatus.primaryUserUid = status.primaryUserUid;
            status.previousStatus.primaryUserName = status.primaryUserName;
            status.previousStatus.secondaryUserUid = status.secondaryUserUid;
            status.previousStatus.secondaryUserName = status.secondaryUserName;
        }

        // Parse awarded chips.
        if (statusObject.has("awards")) {
            JSONObject awardsObject = statusObject.getJSONObject("awards");
            // Once awards exists, both the "0" and "1" entries and their chip values are required.
            status.primaryWinChips = awardsObject.getJSONObject("0").getLong("chip");
            status.secondaryWinChips = awardsObject.getJSONObject("1").getLong("chip");
        }

        return status;
    }

    /**
     * Preserves actionQueue order, so index 0 of both lists refers to the same end of the history.
     * A null queue yields an empty list rather than null.
     */
    private void buildNonChatActions() {

        nonChatActions = new LinkedList<GameStatusMessage>();
        if (null != actionQueue) {
            for (GameStatusMessage message : actionQueue) {
                if (OOOStatus.ActionCode.ACTION_CHAT != message.getActionCode()) {
                    nonChatActions.add(message);
                }
            }
        }
    }

    /**
     * Walks actionQueue from index 0, passing over HAND_END and GAME_END entries from either
     * player and the opponent's non-chat actions. It stops at the first opponent chat (true) or
     * the first entry from myUid (false). For example, [opponent CALL, opponent CHAT, own RAISE]
     * gives true, while [own CHECK, opponent CHAT] gives false.
     */
    public boolean isChatBeforeOwnAction(String myUid) {

        boolean beforeOwnAction = false;
        List<GameStatusMessage> actions = getActionQueue();
        for (GameStatusMessage message : actions) {
            OOOStatus.ActionCode currentAction = message.getActionCode();
            if ((OOOStatus.ActionCode.ACTION_HAND_END == currentAction)
                    || (OOOStatus.ActionCode.ACTION_GAME_END == currentAction)) {
                continue;
            }
            if (isActionFrom(message, myUid)) {
                beforeOwnAction = false;
                break;
            } else if (OOOStatus.ActionCode.ACTION_CHAT == message.getActionCode()) {
                beforeOwnAction = true;
                break;
            }
        }

        return beforeOwnAction;
    }

    /**
     * Each entry must have msg, turn, action, phase and numbets. The raise, initial, chips and pot
     * keys are optional, and their fields are set only when present. Unknown action or phase
     * strings become null codes.
     */
    private static List<GameStatusMessage> parseActions(JSONArray actionsArray)
            throws JSONException {

        List<GameStatusMessage> messages = new LinkedList<GameStatusMessage>();
        int length = actionsArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject actionObject = actionsArray.getJSONObject(i);
            GameStatusMessage message = new GameStatusMessage();
            message.message = actionObject.getString("msg");

            // A turn value of "0" marks the primary player as the sender.
            message.primarySender = "0".equals(actionObject.getString("turn"));
            message.actionCode = OOOStatus.ActionCode.fromValue(actionObject.getString("action"));
            message.phaseCode = OOOStatus.PhaseCode.fromValue(actionObject.getString("phase"));
            String numBetsString = actionObject.getString("numbets");
            try {
                message.numBets = Integer.parseInt(numBetsString);
            } catch (NumberFormatException nfex) {
                // The error is logged, then rethrown as JSONException, so one bad entry fails the
                // parse of the whole status.
                AppLog.logError(logTag, "Invalid numbets:" + numBetsString, nfex);
                throw new JSONException("Invalid numbets:" + numBetsString);
            }

            if (actionObject.has("raise")) {
                message.raiseChipAmount = actionObject.getString("raise");
            }

            if (actionObject.has("initial")) {
                // initial holds [primary stack, secondary stack, ante]. getActionChips reads it
                // only for NEW_HAND entries.
                message.initPrimaryChip = actionObject.getJSONArray("initial").getLong(0);
                message.initSecondaryChip = actionObject.getJSONArray("initial").getLong(1);
                message.initAnte = actionObject.getJSONArray("initial").getLong(2);
            }
            if (actionObject.has("chips")) {
                message.primaryChip = actionObject.getJSONArray("chips").getLong(0);
                message.secondaryChip = actionObject.getJSONArray("chips").getLong(1);
            }
            if (actionObject.has("pot")) {
                message.primaryPot = actionObject.getJSONArray("pot").getLong(0);
                message.secondaryPot = actionObject.getJSONArray("pot").getLong(1);
            }

            // Reverse order: the last array entry ends up first.
            messages.add(0, message);
        }

        return messages;
    }

    /**
     * For a NEW_HAND entry it returns the starting stack from initial; for other entries it
     * returns the stack from chips. For example, NEW_HAND with initial [1000, 950, 10] gives 1000
     * for the primary UID and 950 for any other.
     */
    public long getActionChips(GameStatusMessage message, String userUid) {

        return userUid.equals(primaryUserUid) ? ((OOOStatus.ActionCode.ACTION_NEW_HAND == message
                .getActionCode()) ? message.initPrimaryChip : message.primaryChip)
                : ((OOOStatus.ActionCode.ACTION_NEW_HAND == message.getActionCode()) ? message.initSecondaryChip
                        : message.secondaryChip);
    }

    /**
     * Same selection as getActionChips with the player test inverted, so it returns the other
     * side's stack.
     */
    public long getOpponentActionChips(GameStatusMessage message, String userUid) {

        return !userUid.equals(primaryUserUid) ? ((OOOStatus.ActionCode.ACTION_NEW_HAND == message
                .getActionCode()) ? message.initPrimaryChip : message.primaryChip)
                : ((OOOStatus.ActionCode.ACTION_NEW_HAND == message.getActionCode()) ? message.initSecondaryChip
                        : message.secondaryChip);
    }

    /**
     * Walks nonChatActions from index 0 and takes the stack recorded by the first entry whose
     * phase differs from the current phase. forMe picks userUid's stack; otherwise it takes the
     * opponent's. For example, in PHASE_BET_FLOP with entries [flop RAISE, flop CALL, hole CALL
     * with chips 900/950], the primary UID with forMe true gets 900. It returns 0 when every entry
     * is in the current phase.
     */
    public long getRoundInitChipAmount(String userUid, boolean forMe) {

        OOOStatus status = this;
        OOOStatus.PhaseCode currentPhase = status.getPhase();
        long retAmount = 0;
        for (GameStatusMessage message : status.getNonChatActions()) {
            if (message.getPhaseCode() != currentPhase) {
                if (forMe) {
                    retAmount = status.getActionChips(message, userUid);
                } else {
                    retAmount = status.getOpponentActionChips(message, userUid);
                }
                break;
            }
        }

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(logTag, "In getRoundInitChipAmount, retAmount=" + retAmount
                    + ", currentPhase=" + currentPhase + ", isForMyPlayer=" + forMe);
        }

        return retAmount;
    }

    /**
     * Uses the raise field of nonChatActions[0] only when that entry is a RAISE by the opponent;
     * for example, an opponent raise of "40" returns 40. If that yields 0, because there is no
     * such raise, no raise field or an unparseable one, PHASE_BET_HOLE falls back to getPotValue,
     * which can be -1. Other phases then return 0.
     */
    public long getRaiseAmount(String userUid) {

        GameStatusMessage lastAction = getFirstNonChatAction();
        boolean opponentAction = (null != lastAction) ? !isFirstNonChatActionFrom(userUid) : false;
        OOOStatus.ActionCode actionCode = (null != lastAction) ? lastAction.getActionCode() : null;
        long retAmount = 0;
        if ((null != lastAction) && opponentAction && (OOOStatus.ActionCode.ACTION_RAISE == actionCode)) {
            String raiseAmount = lastAction.getRaiseChipAmount();
            if (null != raiseAmount) {
                try {
                    retAmount = Long.parseLong(raiseAmount);
                } catch (NumberFormatException nfex) {
                    AppLog.logError(logTag, "Invalid raise amount, " + raiseAmount, nfex);
                    retAmount = 0;
                }
            }
        }

        if (0 == retAmount) {
            // Backup amount.
            if (OOOStatus.PhaseCode.PHASE_BET_HOLE == getPhase()) {
                retAmount = getPotValue(userUid);
            }
        }

        return retAmount;
    }

    private PlayerStats listener;

    public void setListener(PlayerStats playerStats) {

        this.listener = playerStats;
    }

    public int getTurnSeconds() {

        return (null == listener) ? 0 : listener.getGamesPlayed();
    }

    public int getTimeoutSeconds() {

        return (null == listener) ? 0 : listener.getGamesWon();
    }

    public long getTurnStartTime() {

        return (null == listener) ? 0 : listener.getChipsWon();
    }

/** Action code. */
public enum ActionCode {

        ACTION_FOLD(1), ACTION_CHECK(2), ACTION_CALL(3), ACTION_RAISE(4),

        ACTION_DENY_GAME(12), ACTION_NEW_HAND(13), ACTION_HAND_END(14), ACTION_GAME_END(15),

        ACTION_CHAT(21);

        /**
         * Keys are the decimal string of each value, so fromValue("4") gives ACTION_RAISE, while a
         * string without a constant, such as "5" or " 4", gives null. The map is declared above
         * the static block, so it already exists when the block fills it.
         */
        private static Map<String, OOOStatus.ActionCode> codesByValue = new HashMap<String, OOOStatus.ActionCode>(10);

        static {
            // populate action map
            OOOStatus.ActionCode[] codes = OOOStatus.ActionCode.values();
            for (OOOStatus.ActionCode code : codes) {
                codesByValue.put("" + code.value, code);
            }
        }

        /**
         * The numeric code used in the action JSON and in the lookup key.
         */
        private int value;

        private ActionCode(int value) {

            this.value = value;
        }

        /**
         * Get action code value.
         * 
         * @return action code value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Get action code instance.
         * 
         * @param valueString
         *            action code string
         * @return corresponding {@link OOOStatus.ActionCode}
         */
        public static OOOStatus.ActionCode fromValue(String valueString) {

            return codesByValue.get(valueString);
        }
    }

/** Game phase code */
public enum PhaseCode {

        /**
         * The values are not contiguous: PHASE_GAME_END is 20. Lookup is by the decimal string, so
         * fromValue("20") works and fromValue("8") returns null.
         */
        PHASE_NEW_HAND(1), PHASE_BET_HOLE(2), PHASE_BET_FLOP(3), PHASE_BET_TURN(4), PHASE_BET_LAST(
                5), PHASE_HAND_END(6), PHASE_HAND_END_FOLD(7), PHASE_GAME_END(20);

        /**
         * Filled the same way as the action map: the declaration comes before the static block,
         * and keys are decimal strings.
         */
        private static Map<String, OOOStatus.PhaseCode> phasesByValue = new HashMap<String, OOOStatus.PhaseCode>(10);

        static {
            // populate phases map
            OOOStatus.PhaseCode[] phases = OOOStatus.PhaseCode.values();
            for (OOOStatus.PhaseCode phase : phases) {
                phasesByValue.put("" + phase.value, phase);
            }
        }

        private int value;

        private PhaseCode(int value) {

            this.value = value;
        }

        /**
         * Get phase code value.
         * 
         * @return phase code value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Map phase code string to enum instance.
         * 
         * @param valueString
         *            phase code string
         * @return {@link OOOStatus.PhaseCode} instance
         */
        public static OOOStatus.PhaseCode fromValue(String valueString) {

            return phasesByValue.get(valueString);
        }
    }

/** Hand result rank code. */
public enum RankCode {

        /**
         * Values 0 to 9 match the winner_rank and loser_rank strings read in fromJson.
         */
        HAND_RANK_HIGH_CARD(0), HAND_RANK_PAIR(1), HAND_RANK_TWO_PAIR(2), HAND_RANK_THREE_OF_KIND(
                3), HAND_RANK_STRAIGHT(4), HAND_RANK_FLUSH(5), HAND_RANK_FULL_HOUSE(6), HAND_RANK_FOUR_OF_KIND(
                7), HAND_RANK_STRAIGHT_FLUSH(8), HAND_RANK_ROYAL_FLUSH(9);

        private static Map<String, OOOStatus.RankCode> ranksByValue = new HashMap<String, OOOStatus.RankCode>(10);
        /**
         * Display names are computed once, in the static block below, so getDisplayName never
         * rebuilds them.
         */
        private static Map<OOOStatus.RankCode, String> displayNamesByRank = new HashMap<OOOStatus.RankCode, String>(10);

        static {
            // populate rank and display name map
            OOOStatus.RankCode[] ranks = OOOStatus.RankCode.values();
            for (OOOStatus.RankCode rank : ranks) {
                ranksByValue.put("" + rank.value, rank);
                displayNamesByRank.put(rank, rank.formatName());
            }
        }

        private int value;

        private RankCode(int value) {

            this.value = value;
        }

        /**
         * Get rank value.
         * 
         * @return rank value
         */
        public int getValue() {

            return this.value;
        }

        /**
         * Get rank code instance.
         * 
         * @param valueString
         *            hand result rank string
         * @return corresponding {@link OOOStatus.RankCode}
         */
        public static OOOStatus.RankCode fromValue(String valueString) {

            return ranksByValue.get(valueString);
        }

        /**
         * Build the display name from the constant name, skipping its first two parts.
         * 
         * @return space separated display name
         */
        private String formatName() {

            // toString returns the constant name here, because no constant overrides it. Splitting
            // HAND_RANK_THREE_OF_KIND gives five parts, and the loop keeps THREE, OF and KIND.
            String[] nameParts = toString().split("\\_");
            int length = nameParts.length;
            StringBuilder nameBuilder = new StringBuilder(32);
            for (int i = 2; i < length; i++) {
                // A space goes before every kept part except the first, so the result has no
                // leading or trailing space, for example "STRAIGHT FLUSH".
                if (2 != i) {
                    nameBuilder.append(" ");
                }
                nameBuilder.append(nameParts[i]);
            }

            return nameBuilder.toString();
        }

        /**
         * Get display hand rank name.
         * 
         * @return hand rank display name
         */
        public String getDisplayName() {

            // Returns the upper-case name built at class load, such as "HIGH CARD" for
            // HAND_RANK_HIGH_CARD.
            return displayNamesByRank.get(this);
        }
    }

/** Hand result code */
public enum ResultCode {

        /** Regular hand win */
        RESULT_WON,

        /** Regular hand lose */
        RESULT_LOST,

        /** Hand tie */
        RESULT_TIE,

        /** Player folded */
        RESULT_FOLDED
    }
}
