package com.meldelix.livepoker;

/**
 * Gets list-load events and the unclaimed count after each change.
 */
public interface ChipGiftsUserData$ChipGiftsListener
{
    void onUnclaimedCountChanged(int unclaimedCount);
    void onChipGiftsLoaded();
    void onSentGiftsLoaded();
}
