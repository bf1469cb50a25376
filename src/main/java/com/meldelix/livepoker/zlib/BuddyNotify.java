/*
 * Turns the "custom_notifies" array of a JSON response into buddy bonus notices, each holding a
 * sender name, text, picture URL, amount, timer and success flag. parseCustomNotifies keeps the
 * entries typed "buddy" and passes each one to the JSON constructor. The no-argument constructor
 * fills fixed sample values instead. After construction the fields are only read.
 */
package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.application.Device;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuddyNotify {

    private String senderName;
    private boolean enabled;
    private long amount;
    private String text;
    private URL senderPic;
    private long timer;

    /**
     * Returns an empty list, never null, when the array is missing or empty. A missing array is
     * only printed, not thrown.
     */
    public static List<BuddyNotify> parseCustomNotifies(JSONObject jsonResponse) {
        List<BuddyNotify> list = new LinkedList<BuddyNotify>();
        JSONArray customNotifies = null;
        try {
            customNotifies = jsonResponse.getJSONArray("custom_notifies");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (customNotifies != null && customNotifies.length() != 0) {
            for (int i = 0; i < customNotifies.length(); i++) {
                try {
                    // The type match ignores case, so "Buddy" and "BUDDY" both pass. An entry that
                    // is not an object or lacks "type" is printed and skipped while the loop
                    // carries on.
                    if (customNotifies.getJSONObject(i).getString("type")
                            .equalsIgnoreCase("buddy")) {
                        list.add(new BuddyNotify(customNotifies.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Fills a fixed sample notice: enabled, amount 500 and timer 10 * 1000 = 10000. If the picture
     * URL cannot be built, the picture stays null.
     */
    public BuddyNotify() {
        this.enabled = true;
        senderName = "Jordan";
        this.text = "You received a $500 buddy bonus from Jordan!";

        try {
            this.senderPic = new URL(
                    "http://profile.ak.fbcdn.net/static-ak/rsrc.php/v2/yL/r/HsTZSDw4avx.gif");
        } catch (MalformedURLException e) {
            senderPic = null;
            e.printStackTrace();
        }

        this.amount = 500;
        this.timer = 10 * 1000;

    }

    public BuddyNotify(JSONObject obj) {
        try {
            this.senderName = obj.getString("senderName");
            this.enabled = obj.getBoolean("isSuccess");
            this.amount = obj.getLong("amount");
            this.timer = obj.getLong("timer");
            this.text = obj.getString("text");
            this.senderPic = new URL(obj.getString("senderPic"));
        } catch (JSONException e) {
            // Any missing or mistyped field resets every field to null, false or zero. The entry
            // is still added by parseCustomNotifies, but it reports isSuccess false and amount 0.
            this.senderName = null;
            this.enabled = false;
            this.amount = 0;
            this.timer = 0;
            this.text = null;
            this.senderPic = null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the senderName
     */
    public String getSenderName() {
        return this.senderName;
    }

    /**
     * @return the text
     */
    public String getText() {
        return this.text;
    }

    public URL getSenderPic() {
        return this.senderPic;
    }
    
   
    /**
     * Ignores this object's state and returns the picture URL from the Device singleton's
     * connection info.
     */
    public URL getDefaultPic() {
    	Device device = Device.getInstance();
    	
    	return device.getConnectionInfo().getPictureUrl();
    }

    public long getTimer() {
        return this.timer;
    }

    public long getAmount() {
        return this.amount;
    }

    /**
     * Reports the value read from the "isSuccess" key, or true for the sample notice.
     */
    public boolean isSuccess() {
        return this.enabled;
    }

}
