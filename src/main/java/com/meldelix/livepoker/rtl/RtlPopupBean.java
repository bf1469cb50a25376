/*
 * Title and description read once from the popup JSON; a missing key gives optString's default
 * rather than an exception.
 */
package com.meldelix.livepoker.rtl;

import org.json.JSONObject;

/**
 * Title and description shown by RtlConditionalPopupView.
 */
public class RtlPopupBean {
    private final String title;
    private final String description;

    RtlPopupBean(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
