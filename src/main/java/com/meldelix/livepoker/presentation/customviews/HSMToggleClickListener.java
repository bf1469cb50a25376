package com.meldelix.livepoker.presentation.customviews;

import android.view.View;

import com.meldelix.livepoker.zlib.ZTracker;

class HSMToggleClickListener implements View.OnClickListener {
    final HSMView hsmView;

    HSMToggleClickListener(final HSMView hsmView) {
        this.hsmView = hsmView;
    }

    @Override
    public void onClick(final View view) {
        // Branches on the current state. If enabled, it disables directly. If disabled, it asks
        // the listener to enable, then inflates the layout. Each branch logs its own event.
        if (this.hsmView.hsmEnabled) {
            this.hsmView.disable();
            ZTracker.getInstance().trackEvent("settings", "1", "hsm", null, null, "disabled", "click", null, "count");
        }
        else {
            if (this.hsmView.listener != null) {
                this.hsmView.listener.onEnableRequested();
            }
            this.hsmView.inflateLayout();
            ZTracker.getInstance().trackEvent("settings", "1", "hsm", null, null, "enabled", "click", null, "count");
        }
    }
}
