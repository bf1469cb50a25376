package com.meldelix.livepoker.presentation.customviews.listeners;

import com.meldelix.livepoker.presentation.customviews.PlayWithFBPopupView;

/**
 * Receives the buttons of the play-with-Facebook popup. A popup opened for a feature reports its
 * origin instead of a plain confirm or close.
 */
public interface PlayWithFBPopupViewListener {
    void onFacebookConnectClicked();
    void onCancelClicked();
    void onCloseClicked();
    void onFbPopupDismissed(PlayWithFBPopupView.FbPopupFeatureOrigin origin);
}
