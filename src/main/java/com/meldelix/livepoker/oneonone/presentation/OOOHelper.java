/*
 * Turns a game status snapshot of a two-player poker hand into ordered lists of UI steps for the
 * presentation layer, and shows error toasts. The live builders each start from a fresh
 * insertion-ordered map that holds one default step per board operation (flag false, delay 0).
 * They change the flag and delay of the operations the current phase needs, drop the win/loss
 * popup step when it does not apply, and return the map's values, so the caller also receives
 * every untouched default step, in the order the map was filled. The replay builder walks the
 * recorded non-chat actions from last to first and pairs each action's forward steps with undo
 * steps. All methods are static and share no state; each call builds its own map or list.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.widget.Toast;

import com.meldelix.livepoker.oneonone.controller.OOOGameActionController;
import com.meldelix.livepoker.oneonone.controller.OOOGameActionController.OOOAction;
import com.meldelix.livepoker.oneonone.data.GameStatusMessage;
import com.meldelix.livepoker.oneonone.data.OOOStatus;
import com.meldelix.livepoker.oneonone.data.OOOStatus.ActionCode;
import com.meldelix.livepoker.oneonone.data.OOOStatus.PhaseCode;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepokerclassic.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ProtocolException;

public class OOOHelper {
    private static final String TAG = "OOOHelper";

    /**
     * Operations the UI layer is asked to run. The last seven values are never put in the map
     * built by createUiOperationMap; only the replay builder emits them, either as replayed-action
     * steps or as undo steps that reverse a shown card, hole or result.
     */
    public enum UIOperation {
        OP_UPDATE_ANTE,
        OP_UPDATE_POT,
        OP_SHOW_MY_HOLES,
        OP_SHOW_MY_ACTION,
        OP_SHOW_THEIR_HOLES,
        OP_SHOW_THEIR_ACTION,
        OP_SHOW_FLOPS,
        OP_SHOW_TURN,
        OP_SHOW_RIVER,
        OP_SHOW_RESULT,
        OP_SHOW_CHIP_AMOUNT,
        OP_SHOW_WIN_LOSS_POPUP,
        OP_SHOW_BOTTOM_PANEL,
        OP_SHOW_MY_REPLAY_ACTION,
        OP_SHOW_THEIR_REPLAY_ACTION,
        OP_FOLD_FLOPS,
        OP_CLEAR_TURN,
        OP_CLEAR_RIVER,
        OP_FOLD_THEIR_HOLES,
        OP_CLEAR_RESULT
    }

    /**
     * Builds the 13 default steps, each with flag false and delay 0. Later code only mutates or
     * removes entries, so the put order here fixes the order of the returned steps. That order
     * differs from the enum order: their holes come after the river, and the popup comes before
     * the chip amount.
     */
    private static LinkedHashMap<UIOperation, UiStep> createUiOperationMap() {
        LinkedHashMap<UIOperation, UiStep> stepMap = new LinkedHashMap<UIOperation, UiStep>(10);
        stepMap.put(UIOperation.OP_UPDATE_ANTE, new UiStep(UIOperation.OP_UPDATE_ANTE, false, 0));
        stepMap.put(UIOperation.OP_UPDATE_POT, new UiStep(UIOperation.OP_UPDATE_POT, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_MY_HOLES,
                new UiStep(UIOperation.OP_SHOW_MY_HOLES, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_MY_ACTION,
                new UiStep(UIOperation.OP_SHOW_MY_ACTION,  false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_THEIR_ACTION,
                new UiStep(UIOperation.OP_SHOW_THEIR_ACTION, false, 0));
        stepMap.put(UIOperation.OP_SHOW_FLOPS, new UiStep(UIOperation.OP_SHOW_FLOPS, false, 0));
        stepMap.put(UIOperation.OP_SHOW_TURN, new UiStep(UIOperation.OP_SHOW_TURN, false, 0));
        stepMap.put(UIOperation.OP_SHOW_RIVER, new UiStep(UIOperation.OP_SHOW_RIVER, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_THEIR_HOLES,
                new UiStep(UIOperation.OP_SHOW_THEIR_HOLES, false, 0));
        stepMap.put(UIOperation.OP_SHOW_RESULT, new UiStep(UIOperation.OP_SHOW_RESULT, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_WIN_LOSS_POPUP,
                new UiStep(UIOperation.OP_SHOW_WIN_LOSS_POPUP, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_CHIP_AMOUNT,
                new UiStep(UIOperation.OP_SHOW_CHIP_AMOUNT, false, 0));
        stepMap.put(
                UIOperation.OP_SHOW_BOTTOM_PANEL,
                new UiStep(UIOperation.OP_SHOW_BOTTOM_PANEL, false, 0));
        return stepMap;
    }

    /**
     * build the UI update steps for the idle game state. Only the turn, the river and the
     * opponent's holes (if any) are animated.
     * @param status returned game status of the game we are in
     * @return list of ordered steps to be updated on the UI layer
     */
    public static Collection<UiStep> buildIdleUiSteps(OOOStatus status, String myUserId) {
        LinkedHashMap<UIOperation, UiStep> stepMap = createUiOperationMap();

        // The delay accumulates. With an opponent hole present it becomes 1000, so the result
        // lands at 2000 and the bottom panel at 3000. Without one, the result lands at 1000 and
        // the panel at 2000.
        long delay = 0;
        stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);

        stepMap.get(UIOperation.OP_SHOW_TURN).setAnimationParams(true, 0);
        stepMap.get(UIOperation.OP_SHOW_RIVER).setAnimationParams(true, 0);

        // A non-null first opponent hole card is the only test for revealing their holes; when it
        // is null the step stays in the list with flag false and delay 0.
        if (status.getOpponentHole1(myUserId) != null) {
            stepMap.get(UIOperation.OP_SHOW_THEIR_HOLES).setAnimationParams(true, 1000);
            delay += 1000;
        }

        stepMap.get(UIOperation.OP_SHOW_RESULT).setAnimationParams(false, delay + 1000);
        // The popup step is always removed for the idle state, so the returned collection has 12
        // steps.
        stepMap.remove(UIOperation.OP_SHOW_WIN_LOSS_POPUP);
        stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(false, delay + 2000);

        // values() of a LinkedHashMap is a view in insertion order, backed by the map rather than
        // copied from it.
        return stepMap.values();
    }

    /**
     * Chooses steps for a live status update. The branches are tested in order, so a status for
     * which isNewHandStarted(myUserId) is true wins over every phase test. The zero-bet branches
     * must come before the general betting branch, which would otherwise catch them. Only the end
     * phases reach the switch, and prevAction is read only at game end, where it decides whether
     * the popup animates.
     */
    public static Collection<UiStep> generateUiUpdateSteps(
            OOOStatus status,
            String myUserId,
            OOOGameActionController.OOOAction prevAction) {

        LinkedHashMap<UIOperation, UiStep> stepMap = createUiOperationMap();

        OOOStatus.PhaseCode phase = status.getPhase();
        int numOfBets = status.getNumBets();
        boolean isMyTurn = status.isMyTurn();
        boolean isFirstPokerAction = status.isFirstNonChatActionFrom(myUserId);
        boolean isEndAfterMyNewHand = status.isNewHandStarted(myUserId);

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In generateUiUpdateSteps, isEndAfterMyNewHand=" + isEndAfterMyNewHand);
        }
        // Worked timeline for this branch: ante and my holes at 0; flop, turn and river animated
        // at 1000; their holes at 2000; result at 3000. In the game end phase the popup (flag
        // false) also sits at 3000, and in every other phase it is removed. The bottom panel
        // animates at 4000.
        if (isEndAfterMyNewHand) {
            // TODO: should we revisit whether we need the line below?
            stepMap.get(UIOperation.OP_UPDATE_ANTE).setAnimationParams(false, 0);

            stepMap.get(UIOperation.OP_SHOW_MY_HOLES).setAnimationParams(true, 0);
            stepMap.get(UIOperation.OP_SHOW_FLOPS).setAnimationParams(true, 1000);
            stepMap.get(UIOperation.OP_SHOW_TURN).setAnimationParams(true, 1000);
            stepMap.get(UIOperation.OP_SHOW_RIVER).setAnimationParams(true, 1000);
            stepMap.get(UIOperation.OP_SHOW_THEIR_HOLES).setAnimationParams(true, 2000);
            stepMap.get(UIOperation.OP_SHOW_RESULT).setAnimationParams(
                    true,
                    3000);
            if (OOOStatus.PhaseCode.PHASE_GAME_END == phase) {
                stepMap.get(UIOperation.OP_SHOW_WIN_LOSS_POPUP).setAnimationParams(
                        false,
                        3000);
            } else {
                stepMap.remove(UIOperation.OP_SHOW_WIN_LOSS_POPUP);
            }
            stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(
                    true,
                    4000);
        } else if (OOOStatus.PhaseCode.PHASE_BET_HOLE == phase && 0 == numOfBets) {
            // New Hand received
            // Update Ante
            stepMap.get(UIOperation.OP_UPDATE_ANTE).setAnimationParams(false, 0);

            // show my holes
            stepMap.get(UIOperation.OP_SHOW_MY_HOLES).setAnimationParams(true, 0);
        } else if (OOOStatus.PhaseCode.PHASE_BET_FLOP == phase && 0 == numOfBets) {
            // show flops
            if (isMyTurn) {
                // Zero bets on the flop: when it is my turn the opponent's action step is set,
                // otherwise my own. The flop then animates with delay 0 and the bottom panel
                // follows at 1000. The turn and river branches below repeat this pattern with
                // their own card.
                stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
                stepMap.get(UIOperation.OP_SHOW_FLOPS).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            } else {
                stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);
                // show flop immediately
                stepMap.get(UIOperation.OP_SHOW_FLOPS).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            }
        } else if (OOOStatus.PhaseCode.PHASE_BET_TURN == phase && 0 == numOfBets) {
            // show turn
            if (isMyTurn) {
                stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
                stepMap.get(UIOperation.OP_SHOW_TURN).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            } else {
                // update the action steps
                stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);

                // show turn
                stepMap.get(UIOperation.OP_SHOW_TURN).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            }
        } else if (OOOStatus.PhaseCode.PHASE_BET_LAST == phase && 0 == numOfBets) {
            // show river
            if (isMyTurn) {
                // update action step
                stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
                // update the river
                stepMap.get(UIOperation.OP_SHOW_RIVER).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            } else {
                // update action step
                stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);

                // update the river
                stepMap.get(UIOperation.OP_SHOW_RIVER).setAnimationParams(true, 0);
                stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
            }
        } else if (OOOStatus.PhaseCode.PHASE_BET_HOLE == phase
                || OOOStatus.PhaseCode.PHASE_BET_FLOP == phase
                || OOOStatus.PhaseCode.PHASE_BET_TURN == phase
                || OOOStatus.PhaseCode.PHASE_BET_LAST == phase) {
            // update the action steps
            if (isMyTurn) {
                // Any other bet count in a betting phase refreshes only one action step: the
                // opponent's when it is my turn, mine otherwise. All board steps keep their
                // defaults.
                stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
            } else {
                stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);
            }
        } else {
            // Any phase not listed in this switch leaves every step at its default values.
            switch (phase) {
                case PHASE_HAND_END:
                case PHASE_GAME_END: {
                    // isFirstNonChatActionFrom(myUserId) picks whose action step is set: mine when
                    // it is true, the opponent's otherwise.
                    if (isFirstPokerAction) {
                        stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);
                    } else {
                        stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
                    }

                    // show their revealed holes
                    stepMap.get(UIOperation.OP_SHOW_THEIR_HOLES).setAnimationParams(true, 0);
                    // show result amount
                    stepMap.get(UIOperation.OP_SHOW_RESULT).setAnimationParams(
                            OOOStatus.PhaseCode.PHASE_GAME_END == phase,
                            1000);

                    // The result step's flag is true only at game end. At plain hand end the popup
                    // step is dropped entirely. At game end a null or chat prevAction keeps the
                    // popup step in the list, but with flag false.
                    if (OOOStatus.PhaseCode.PHASE_GAME_END == phase) {
                        boolean showPopup = (prevAction != null
                                && OOOAction.CHAT != prevAction);
                        // no popup if there is no previous action or it is chat
                        stepMap.get(UIOperation.OP_SHOW_WIN_LOSS_POPUP)
                               .setAnimationParams(showPopup, 1000);
                    } else {
                        stepMap.remove(UIOperation.OP_SHOW_WIN_LOSS_POPUP);
                    }

                    // Timeline for both end phases: action at 0, their holes animated at 0, result
                    // and popup at 1000, bottom panel animated at 2000.
                    stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 2000);
                }
                    break;
                // On a fold the result is set with delay 0 and no holes are revealed. The bottom
                // panel animates at 1000 only in the else branch; when
                // isFirstNonChatActionFrom(myUserId) is true it keeps its default.
                case PHASE_HAND_END_FOLD: {
                    if (isFirstPokerAction) {
                        stepMap.get(UIOperation.OP_SHOW_MY_ACTION).setAnimationParams(false, 0);
                        stepMap.get(UIOperation.OP_SHOW_RESULT).setAnimationParams(false, 0);
                    } else {
                        stepMap.get(UIOperation.OP_SHOW_THEIR_ACTION).setAnimationParams(false, 0);
                        stepMap.get(UIOperation.OP_SHOW_RESULT).setAnimationParams(false, 0);
                        // show the bottom panel
                        stepMap.get(UIOperation.OP_SHOW_BOTTOM_PANEL).setAnimationParams(true, 1000);
                    }
                }
                    break;
                default:
                    break;
            }
        }

        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In generateUiUpdateSteps, stepMap=" + stepMap);
        }
        return stepMap.values();
    }

    /**
     * Builds one ActionSteps per non-chat action for stepping through a hand. The loop runs from
     * the last action to the first, so the returned list is in reverse order: index 0 holds the
     * most recent action. Forward steps go in through addUiUpdateStep and the steps that reverse
     * them through addUndoStep.
     */
    public static List<ActionSteps> generateReplayMoves(
            OOOStatus status,
            String myUserId) {
        List<ActionSteps> replayMoveList = new ArrayList<ActionSteps>();
        Collection<GameStatusMessage> actionList = status.getNonChatActions();
        int numActions = actionList.size();

        // Copied into a list so the previous and next actions can be read by index.
        List<GameStatusMessage> actions = new ArrayList<GameStatusMessage>(numActions);
        actions.addAll(status.getNonChatActions());

        // go backwards
        for (int i = numActions - 1; i >= 0; i--) {
            GameStatusMessage current = actions.get(i);
            int curNumBets = current.getNumBets();
            boolean isMyAction = status.isActionFrom(current, myUserId);

            // the first action has no previous one
            GameStatusMessage prev = i == 0 ? null : actions.get(i - 1);
            // -1 stands for no previous action; every test on prevNumBets is also guarded by a
            // null check on prev.
            int prevNumBets = prev == null ? -1 : prev.getNumBets();

            // the last action has no next one
            GameStatusMessage next = numActions - 1 == i ? null : actions.get(i + 1);

            ActionCode actionCode = current.getActionCode();
            ActionSteps currentStep = new ActionSteps(actionCode);
            // The ActionSteps is added before the switch fills it, so an action with a code not
            // handled below still gets an entry, with no steps added here.
            replayMoveList.add(currentStep);
            switch (actionCode) {
                case ACTION_NEW_HAND: {
                    long myChips = status.getActionChips(current, myUserId);
                    long theirChips = status.getOpponentActionChips(current, myUserId);
                    // The pot at a new hand is two antes; for example, an initial ante of 50 gives
                    // a pot of 100. The ante step carries the same value for both players, and
                    // new-hand moves add no undo steps.
                    long initPot = current.getInitAnte() * 2;

                    // use the ones from the current snapshot
                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_SHOW_CHIP_AMOUNT,
                                    false, 0, myChips, theirChips));

                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_UPDATE_ANTE,
                                    false, 0, current.getInitAnte(), current.getInitAnte()));
                    currentStep.addUiUpdateStep(
                            new UiStep(UIOperation.OP_UPDATE_POT, false, 0, initPot));
                    currentStep.addUiUpdateStep(
                            new UiStep(UIOperation.OP_SHOW_MY_HOLES, false, 0));
                }
                    break;
                case ACTION_FOLD:
                case ACTION_CHECK:
                case ACTION_CALL:
                case ACTION_RAISE: {
                    // TODO: shake the chip
                    long myChips = status.getActionChips(current, myUserId);
                    long theirChips = status.getOpponentActionChips(current, myUserId);
                    long totalPot = current.getTotalPot();
                    // use the ones from the current snapshot
                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_SHOW_CHIP_AMOUNT,
                                    false, 0, myChips, theirChips));
                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_UPDATE_POT,
                                    false, 0, totalPot));

                    // if the action is from me, show my action, otherwise their action
                    // TODO: if the last action is raise all-in I will need more information here.
                    if (isMyAction) {
                        // The actor's replay action gets this message as its payload, while the
                        // other player's is cleared with a null payload. The undo step clears only
                        // the actor's replay action.
                        currentStep.addUiUpdateStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_MY_REPLAY_ACTION,
                                        false, 0, current));
                        currentStep.addUiUpdateStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_THEIR_REPLAY_ACTION, false, 0, (Object) null));

                        // to undo
                        currentStep.addUndoStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_MY_REPLAY_ACTION, false, 0, (Object) null));
                    } else {
                        currentStep.addUiUpdateStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_THEIR_REPLAY_ACTION, false, 0, current));
                        currentStep.addUiUpdateStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_MY_REPLAY_ACTION, false, 0, (Object) null));

                        // to undo
                        currentStep.addUndoStep(
                                new UiStep(
                                        UIOperation.OP_SHOW_THEIR_REPLAY_ACTION, false, 0, (Object) null));
                    }
                    // clear both live actions
                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_SHOW_MY_ACTION, false, 0, (Object) null));
                    currentStep.addUiUpdateStep(
                            new UiStep(
                                    UIOperation.OP_SHOW_THEIR_ACTION, false, 0, (Object) null));

                    PhaseCode curPhase = current.getPhaseCode();
                    // Since && binds tighter than ||, each show test reads as either (prev exists,
                    // prev is in that street's betting phase and prev had one bet) or (this is the
                    // first action, it is in the preceding street's phase and status already holds
                    // the card). The chain is else-if, so one action adds at most one board
                    // change. Example: if prev is a flop-phase message with numBets 1, this action
                    // gets an animated SHOW_FLOPS and an undo FOLD_FLOPS.
                    if (null != prev
                            && (PhaseCode.PHASE_BET_FLOP == prev.getPhaseCode())
                        && 1 == prevNumBets
                            || null == prev
                            && (PhaseCode.PHASE_BET_HOLE == curPhase && null != status.getFlop1())) {
                        // show the flops
                        currentStep.addUiUpdateStep(
                                new UiStep(UIOperation.OP_SHOW_FLOPS, true, 0));

                        // Undo
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_FOLD_FLOPS, false, 0));
                    } else if (
                            PhaseCode.PHASE_BET_FLOP == current.getPhaseCode()
                            && 1 == curNumBets) {
                        // Undo the flop
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_FOLD_FLOPS, false, 0));
                        // When this action is itself a flop-phase message with one bet, it adds no
                        // forward step. Its undo folds the flop and then shows it again animated,
                        // in that order. The turn and river branches below do the same with their
                        // clear and show operations.
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_SHOW_FLOPS, true, 0));
                    } else if (null != prev
                            && PhaseCode.PHASE_BET_TURN == prev.getPhaseCode()
                            && 1 == prevNumBets
                            ||
                            null == prev
                            && (PhaseCode.PHASE_BET_FLOP == curPhase && null != status.getTurnCard())) {
                        // show the turn
                        currentStep.addUiUpdateStep(
                                new UiStep(UIOperation.OP_SHOW_TURN, true, 0));

                        // Undo the turn
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_CLEAR_TURN, false, 0));
                    } else if (
                            PhaseCode.PHASE_BET_TURN == current.getPhaseCode()
                            && 1 == curNumBets) {
                        // Undo
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_CLEAR_TURN, false, 0));
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_SHOW_TURN, true, 0));
                    } else if (null != prev
                            && PhaseCode.PHASE_BET_LAST == prev.getPhaseCode()
                            && 1 == prevNumBets
                            ||
                            null == prev
                            && (PhaseCode.PHASE_BET_TURN == curPhase && null != status.getRiverCard())) {
                        // show the river
                        currentStep.addUiUpdateStep(
                                new UiStep(UIOperation.OP_SHOW_RIVER, true, 0));

                        // Undo
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_CLEAR_RIVER, false, 0));
                    } else if (
                            PhaseCode.PHASE_BET_LAST == current.getPhaseCode()
                            && 1 == curNumBets) {
                        // Undo
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_CLEAR_RIVER, false, 0));
                        currentStep.addUndoStep(
                                new UiStep(UIOperation.OP_SHOW_RIVER, true, 0));
                    } else {
                        // NOTE: no cards are shown
                    }
                }
                    break;
                // Hand end reveals the rest of the board based on the next action. A new hand, or
                // a next message in the hole phase, shows the whole board; a next flop-phase
                // message adds turn and river; a next turn-phase message adds only the river. With
                // no next action, or any other next phase, no board step is added.
                case ACTION_HAND_END: {
                    if (null != next) {
                        ActionCode nextCode = next.getActionCode();
                        if (ActionCode.ACTION_NEW_HAND == nextCode
                                || PhaseCode.PHASE_BET_HOLE == next.getPhaseCode()) {
                            // we have a new hand coming, so render the entire board
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_FLOPS, true, 0));
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_TURN, true, 0));
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_RIVER, true, 0));

                            // to undo
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_FOLD_FLOPS, false, 0));
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_CLEAR_TURN, false, 0));
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_CLEAR_RIVER, false, 0));
                        } else if (PhaseCode.PHASE_BET_FLOP == next.getPhaseCode()) {
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_TURN, true, 0));
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_RIVER, true, 0));

                            // to undo
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_CLEAR_TURN, false, 0));
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_CLEAR_RIVER, false, 0));
                        } else if (PhaseCode.PHASE_BET_TURN == next.getPhaseCode()) {
                            // show river
                            currentStep.addUiUpdateStep(
                                    new UiStep(UIOperation.OP_SHOW_RIVER, true, 0));

                            // to undo
                            currentStep.addUndoStep(
                                    new UiStep(UIOperation.OP_CLEAR_RIVER, false, 0));
                        }
                    }
                    // These steps follow any board steps, so the board is filled before their
                    // holes and the result appear. Each gets a matching undo step.
                    currentStep.addUiUpdateStep(
                            new UiStep(UIOperation.OP_SHOW_THEIR_HOLES, false, 0));
                    currentStep.addUiUpdateStep(
                            new UiStep(UIOperation.OP_SHOW_RESULT, false, 0));

                    // to undo
                    currentStep.addUndoStep(
                            new UiStep(UIOperation.OP_FOLD_THEIR_HOLES, false, 0));
                    currentStep.addUndoStep(
                            new UiStep(UIOperation.OP_CLEAR_RESULT, false, 0));
                }
                    break;
                default:
                    break;
            }
        }
        if (AppLog.DEBUG_BUILD) {
            AppLog.logDebug(TAG, "In generateReplayMoves, replayMoveList=" + replayMoveList);
        }
        return replayMoveList;
    }

    /**
     * True when status.getNonChatActions() holds two or more entries, whatever their codes.
     */
    public static boolean hasAtLeastTwoActions(OOOStatus status, String myUserId) {
        Collection<GameStatusMessage> actionList = status.getNonChatActions();
        return actionList.size() >= 2;
    }

    /**
     * Errors whose cause is an IOException, IllegalStateException or ProtocolException get the
     * localized connection-error text. Any other cause, including a null one, gets the error's
     * toString, a newline and the generic unhandled-error text. Both toasts use the short
     * duration.
     */
    public static void showErrorToast(Context context, RequestError error) {
        Throwable exception = error.getCause();

        if (null != exception
                && (exception instanceof IOException
                    || exception instanceof IllegalStateException
                    || exception instanceof ProtocolException)) {
            Toast.makeText(
                    context,
                    R.string.GamePopupView_ConnectionError,
                    Toast.LENGTH_SHORT).show();
        } else {
            // 256 is only the initial capacity; longer messages still fit because the builder
            // grows.
            StringBuilder msgBuilder = new StringBuilder(256);
            msgBuilder.append(error.toString())
                      .append("\n")
                      .append(context.getString(R.string.unhandled_error_message_text));
            Toast.makeText(context, msgBuilder.toString(), Toast.LENGTH_SHORT).show();
        }

    }
}
