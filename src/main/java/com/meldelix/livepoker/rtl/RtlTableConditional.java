package com.meldelix.livepoker.rtl;

import android.content.Intent;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.MenuBarActivity;

import org.json.JSONObject;

/**
 * New buyer offer shown on leaving a table: at most once a day, it opens the lobby's
 * three-option buy page.
 */
public class RtlTableConditional extends RtlBaseConditional {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    RtlTableConditional(JSONObject json) {
        super(json);
    }

    @Override
    public boolean isEligible() {
        return System.currentTimeMillis() - Device.getInstance().getRtlNewBuyerShownDate() >= DAY_MS;
    }

    @Override
    public void execute() {
        MenuBarActivity activity = activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity.getApplicationContext(), LobbyActivity.class);
            intent.putExtra("showBuyChipsThreeOption", true);
            activity.startActivity(intent);
        }
    }
}
