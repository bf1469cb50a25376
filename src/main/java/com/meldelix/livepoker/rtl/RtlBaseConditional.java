/*
 * Base for the server's return-to-lobby offers: the constructor reads the offer from JSON, and
 * subclasses supply execute and may narrow isEligible. Calling show or onDisplayed records the
 * activity weakly, so execute must come after one of them to have an activity to act on.
 */
package com.meldelix.livepoker.rtl;

import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.presentation.MenuBarActivity;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * A return-to-lobby offer from the RTL_CONDITIONALS ep call. The activity it was shown on is
 * kept weakly so that execute() can act on it.
 */
public abstract class RtlBaseConditional {
    private final int id;
    private final String type;
    private final int variant;
    private final RtlPopupBean popupBean;
    /**
     * Starts as an empty reference, not null, so get() gives null before onDisplayed has run.
     */
    protected WeakReference<MenuBarActivity> activityRef = new WeakReference<MenuBarActivity>(null);

    protected RtlBaseConditional(JSONObject json) {
        // The opt getters never throw; missing keys give defaults.
        id = json.optInt("id");
        type = json.optString("type");
        variant = json.optInt("variant");
        JSONObject popup = json.optJSONObject("popup");
        // Without a popup block, getPopupBean returns null.
        popupBean = (popup != null) ? new RtlPopupBean(popup) : null;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getVariant() {
        return variant;
    }

    public RtlPopupBean getPopupBean() {
        return popupBean;
    }

    public boolean isEligible() {
        return true;
    }

    public void onDisplayed(MenuBarActivity activity) {
        activityRef = new WeakReference<MenuBarActivity>(activity);
    }

    public void show(LivePokerGameActivity activity) {
        // LivePokerGameActivity is passed as a MenuBarActivity, so show only records it for
        // execute.
        onDisplayed(activity);
    }

    public abstract void execute();

    @Override
    public String toString() {
        return type;
    }
}
