package com.meldelix.livepoker.listeners;

/**
 * Listener for updates on milestone when user redeems hilo raffle
 */
public interface HiLoMilestoneListener {

    /**
     * The user just redeemed milestone
     */
    public void onMilestoneReached();

    /**
     * Called when the milestone dialog is dismissed
     */
    public void onMilestoneDismissed();
}
