/*
 * Toggles the tab button's press overlay from raw touch actions. A press passes false to
 * updateOverlayVisibility. A release, a cancel, an outside touch or a move out of bounds passes
 * true.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.view.MotionEvent;
import android.view.View;

class SocialTabButtonTouchListener implements View.OnTouchListener {
    final SocialTabButton button;

    SocialTabButtonTouchListener(SocialTabButton socialTabButton) { button = socialTabButton; }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The action codes are the MotionEvent constants: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL and 4
        // OUTSIDE. Any other action is ignored.
        switch (event.getAction()) {
            case 0:
                button.updateOverlayVisibility(false);
                break;

            case 2:
                // Dragging outside the button counts as a release
                float x = event.getX();
                float y = event.getY();
                // The bounds are inclusive, so on a view 100 wide, x = 100 is still inside while x
                // = -1 or x = 101 is outside.
                if (x < 0.0F || x > (float)view.getWidth() ||	y < 0.0F || y > (float)view.getHeight())
                    button.updateOverlayVisibility(true);
                break;

            case 1:
            case 3:
            case 4:
                button.updateOverlayVisibility(true);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
