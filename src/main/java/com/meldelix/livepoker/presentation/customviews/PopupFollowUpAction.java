/*
 * Popup action whose effect depends on the popup type. A push-notification popup reports the
 * option as off, a not-enough-chips or find-room-failed popup reports a neutral action, and any
 * other type does nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

final class PopupFollowUpAction implements GamePopupView.GamePopupAction {
    @Override
    public void onAction(final GamePopupView gamePopupView) {
        if (gamePopupView.type == GamePopupView.GamePopupType.PUSH_NOTIF_ENABLE) {
            gamePopupView.listener.onOptionChanged(false);
        }
        else if (gamePopupView.type == GamePopupView.GamePopupType.NOT_ENOUGH_CHIPS || gamePopupView.type == GamePopupView.GamePopupType.FIND_ROOM_FAILED) {
            gamePopupView.listener.onNeutralAction();
        }
    }
}
