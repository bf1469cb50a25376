/*
 * Confirmation popup inflated from its own layout; both buttons report through this view to a
 * single listener, and all visible text comes from setText after construction.
 */
package com.meldelix.livepoker.presentation.customviews.popups;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.listeners.GenericPopupViewListener;
import com.meldelix.livepokerclassic.R;

/**
 * Two-button confirmation popup with a title and a body. The left button confirms turning the
 * option off and the right button keeps it.
 */
public class GenericMessagePopupView extends FrameLayout implements View.OnClickListener {

    private GenericPopupViewListener listener;

    public GenericMessagePopupView(Context context) {
        super(context);
        // Inflating into this view attaches the layout as a child, so the findViewById calls below
        // find its buttons.
        inflate(context, R.layout.generic_popup, this);
        findViewById(R.id.GenericPopup_leftButton).setOnClickListener(this);
        // Both buttons share this view as their click listener; onClick tells them apart by id.
        findViewById(R.id.GenericPopup_rightButton).setOnClickListener(this);
    }

    /**
     * The constructor sets no text, so call this before the popup is shown.
     */
    public void setText(String title, String body, String leftButton, String rightButton) {
        ((TextView) findViewById(R.id.GenericPopup_header)).setText(title);
        ((TextView) findViewById(R.id.GenericPopup_message)).setText(body);
        ((TextView) findViewById(R.id.GenericPopup_leftButton)).setText(leftButton);
        ((TextView) findViewById(R.id.GenericPopup_rightButton)).setText(rightButton);
    }

    public void setListener(GenericPopupViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Clicks made before setListener are dropped.
        if (listener == null) {
            return;
        }
        // Only the left id is tested; any other click, which here means the right button, keeps
        // the option.
        if (view.getId() == R.id.GenericPopup_leftButton) {
            listener.onTurnOffConfirmed();
        } else {
            listener.onKeepMaxConfirmed();
        }
    }
}
