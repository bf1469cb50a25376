/*
 * Handles a news popup that carries a link. Closing removes it from the activity's popup
 * container. The neutral action closes it, opens the link with an ACTION_VIEW intent and finishes
 * the activity. Other callbacks do nothing.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;

final class SecuredGuestNewsLinkPopupListener implements GamePopupViewListener {

    private final SecuredGuestBaseConnectionActivity activity;

    private final String url;

    private final GamePopupView popup;

    SecuredGuestNewsLinkPopupListener(final SecuredGuestBaseConnectionActivity activity, final GamePopupView popup, final String url) {
        this.activity = activity;
        this.popup = popup;
        this.url = url;
    }

    @Override
    public void onClose() {
        activity.popupContainer.removeView(popup);
        popup.onHidden();
    }

    @Override
    public void onNeutralAction() {
        // The popup is removed first, so it is gone even when the link cannot be opened.
        onClose();

        // finish runs inside the try. When starting the intent throws, for example because no app
        // handles it, the error is logged and the activity stays open.
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            activity.finish();
        } catch (Exception ex) {
            AppLog.logError(ScreenActivity.class.getSimpleName(), "Exception following News Link", ex);
        }
    }

    @Override
    public void onReturnToMenu() {
    }

    @Override
    public void onBuyChips() {
    }

    @Override
    public void onPlayOneOnOne() {
    }

    @Override
    public void onOptionChanged(boolean enablePushNotifications) {
    }

}
