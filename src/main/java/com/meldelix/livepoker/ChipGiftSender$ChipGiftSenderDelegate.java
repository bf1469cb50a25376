package com.meldelix.livepoker;

import java.util.List;

/**
 * Gets the confirmed recipient ids, or null when nothing was confirmed.
 */
public interface ChipGiftSender$ChipGiftSenderDelegate
{
    void onSentBack(List<String> receivers);

}
