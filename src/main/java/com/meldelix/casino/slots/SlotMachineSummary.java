/*
 * Lightweight machine entry for the lobby, parsed leniently from JSON. The id, display name and
 * image URL each fall back to a default instead of throwing. A null object is treated as empty,
 * which gives id -1, name "<no_name>" and no image URL. getMachineKey and getMachineId return the
 * same MachineId.
 */
package com.meldelix.casino.slots;

import com.meldelix.livepoker.util.AppLog;

import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class SlotMachineSummary {

    private static final String TAG = "CasinoSlotMachineData";
    private static final String MACHINE_ID_KEY = "machine_id";
    private static final String NAME_KEY = "name";
    private static final String IMAGE_KEY = "image";

    private static final int NO_ID = -1;
    private static final String NO_NAME = "<no_name>";

    private MachineId machineId;
    private String name;
    private URL imageUrl;

    public SlotMachineSummary() {
        this ( null );
    }

    public SlotMachineSummary(JSONObject data) {
        if(data == null)
            data = new JSONObject();

        machineId = new MachineId(data.optInt(MACHINE_ID_KEY, NO_ID));
        name = data.optString(NAME_KEY, NO_NAME);
        String image = data.optString(IMAGE_KEY);
        // optString without a default returns an empty string for a missing key, so an absent
        // image leaves imageUrl null without an exception.
        if (image != null && image.length() > 0) {
            try {
                imageUrl = new URL(image);
            } catch (MalformedURLException e) {
                // A malformed string such as "not a url" is logged and also leaves imageUrl null.
                AppLog.logWarning(TAG, "MalformedURLException parsing string: " + image);
                imageUrl = null;
            }
        }
    }

    public MachineId getMachineId() {
        return machineId;
    }

    public String getName() {
        return name;
    }

    public URL getImageUrl() {
        return imageUrl;
    }

    public MachineId getMachineKey() {
        return machineId;
    }

}
