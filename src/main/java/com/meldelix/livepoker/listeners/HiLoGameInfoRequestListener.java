/*
 * Callbacks for a hi-lo game info request: game state with seconds left, a failure with an error
 * code, network errors, warnings, results and messages.
 */
package com.meldelix.livepoker.listeners;

public interface HiLoGameInfoRequestListener {

    public void onGameInfoReceived(boolean inProgress, int status, long timeLeftinSeconds);

    public void onGameInfoFailed(boolean highLowInfoSucceeded, String errorCode);

    public void onNetworkError(String message);

    public void onWarning(String message);

    public void onResult(boolean success, String rewardText);

    public void onMessage(String message);

}
