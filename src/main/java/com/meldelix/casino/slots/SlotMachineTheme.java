/*
 * Holds a machine's visual theme names, the "bg" and "reel_bg" strings, each defaulting to an
 * empty string. Construction also registers the background name with ImageManager, mapped to a
 * fixed android.resource URI in the app's package. CasinoSlotMachineActivity later turns that same
 * name back into a URI through ImageManager. Only the background is registered; the reel
 * background is stored but never registered.
 */
package com.meldelix.casino.slots;

import android.net.Uri;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ImageManager;

public class SlotMachineTheme {

    private static final String TAG = "CasinoSlotMachineTheme";
    private static final String BG_KEY = "bg";
    private static final String REEL_BG_KEY = "reel_bg";

    private String background;
    private String reelBackground;

    public SlotMachineTheme() {
        this ( null );
    }

    public SlotMachineTheme(JSONObject themeData) {
        if(themeData == null)
            themeData = new JSONObject();

        background = themeData.optString(BG_KEY,"");
        reelBackground = themeData.optString(REEL_BG_KEY,"");
        loadBackground();
    }
    public String getBackground() {
        return background;
    }
    public String getReelBackground() {
        return reelBackground;
    }
    private void loadBackground()  {
        HashMap<String,Uri> imageUrls = new HashMap<String, Uri>(1);
        String url = this.background;
        imageUrls.put(url, Uri.parse("android.resource://com.meldelix.livepokerclassic/2130837563"));
        ImageManager.getInstance().registerImages(imageUrls,false);
    }
}
