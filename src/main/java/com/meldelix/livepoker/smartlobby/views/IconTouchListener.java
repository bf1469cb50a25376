/*
 * Touch listener that switches an icon view's button between dimmed and undimmed as a finger
 * presses, drags and lifts. It always returns false, so it never consumes the event and the view
 * still handles it.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.view.MotionEvent;
import android.view.View;

class IconTouchListener implements View.OnTouchListener {

    final SmartLobbyIconView iconView;

    IconTouchListener(final SmartLobbyIconView iconView) {
        this.iconView = iconView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                SmartLobbyIconView.setButtonDimmed(this.iconView.button, false);
            }
            break;

            // A move inside the view's bounds keeps the pressed look. A move outside has no break,
            // so it falls through to the release cases below and dims the button; for example, x =
            // -5 dims it.
            case MotionEvent.ACTION_MOVE: {
                final float touchX = event.getX();
                final float touchY = event.getY();
                if (touchX >= 0
                        && touchX <= view.getWidth()
                        && touchY >= 0
                        && touchY <= view.getHeight()) {
                    break;
                }
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE: {
                SmartLobbyIconView.setButtonDimmed(this.iconView.button, true);
            }
            break;
        }
        return false;
    }
}
