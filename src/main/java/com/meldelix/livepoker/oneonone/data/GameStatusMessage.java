/*
 * Serializable snapshot of one status update in a game: who sent it, the action and phase codes,
 * the bet count and raise amount, and chip and pot counts for both players along with starting
 * values. The fields are package-private and have no setters, so only code in this package fills
 * them. Outside code reads them through getters, but only some fields have one.
 */
package com.meldelix.livepoker.oneonone.data;

import java.io.Serializable;

public class GameStatusMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Whether the current device owner is the sender of the message */
    boolean primarySender;
    /** Brief description of the status */
    String message;
    /** Action code of the status */
    OOOStatus.ActionCode actionCode;
    /** Phase code of the status */
    OOOStatus.PhaseCode phaseCode;
    /** Number of bets */
    int numBets;
    /** Amount of chip bet or raised */
    String raiseChipAmount;
    /**
     * Current stacks and pot shares are kept separately for the primary and secondary player; only
     * the pots reach a getter, through getTotalPot.
     */
    long primaryChip;
    long secondaryChip;
    long primaryPot;
    long secondaryPot;
    /**
     * Starting stacks and ante; of these only initAnte has a getter, and the rest show up only in
     * toString.
     */
    long initPrimaryChip;
    long initSecondaryChip;
    long initAnte;

    public GameStatusMessage() {
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isPrimarySender() {
        return primarySender;
    }

    public OOOStatus.ActionCode getActionCode() {
        return actionCode;
    }

    public OOOStatus.PhaseCode getPhaseCode() {
        return phaseCode;
    }

    public int getNumBets() {
        return numBets;
    }

    public String getRaiseChipAmount() {
        return raiseChipAmount;
    }

    public long getInitAnte() {
        return initAnte;
    }

    /**
     * Adds the two players' pot shares, for example 300 + 200 gives 500.
     */
    public long getTotalPot() {
        return primaryPot + secondaryPot;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("{mIsPrimarySender=").append(primarySender)
            .append(", message=").append(message)
            .append(", mActionCode=").append(actionCode)
            .append(", mPhaseCode=").append(phaseCode)
            .append(", mNumbets=").append(numBets)
            .append(", mRaiseChipAmount=").append(raiseChipAmount)
            .append(", mInitPrimaryChip=").append(initPrimaryChip)
            .append(", mInitSecondaryChip=").append(initSecondaryChip)
            .append(", mInitAnte=").append(initAnte)
            .append(", mPrimaryChip=").append(primaryChip)
            .append(", mSecondaryChip=").append(secondaryChip)
            .append(", mPrimaryPot=").append(primaryPot)
            .append(", mSecondaryPot=").append(secondaryPot)
            .append("}");

        return sb.toString();
    }

}
