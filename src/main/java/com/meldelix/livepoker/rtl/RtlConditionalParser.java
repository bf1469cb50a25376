package com.meldelix.livepoker.rtl;

import org.json.JSONObject;

public class RtlConditionalParser {
    /**
     * Only "table" conditionals are known; any other type gives null.
     */
    public static RtlBaseConditional parse(JSONObject json) {
        return "table".equals(json.optString("type")) ? new RtlTableConditional(json) : null;
    }
}
