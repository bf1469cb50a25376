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
        // Branches on the current state. If enabled, it disables directly. If disabled, it tells
        // the listener, then enables. Each branch logs its own event.
        if (this.hsmView.hsmEnabled) {
            this.hsmView.disable();
            ZTracker.getInstance().trackEvent("settings", "1", "hsm", null, null, "disabled", "click", null, "count");
        }
        else {
            if (this.hsmView.listener != null) {
                this.hsmView.listener.onDismissed();
            }
            this.hsmView.enable();
            ZTracker.getInstance().trackEvent("settings", "1", "hsm", null, null, "enabled", "click", null, "count");
        }
    }
}
