/*
 * Parses a room record from space-separated, URL-encoded fields: table id, seat count, table name
 * and an optional speed description. The description is kept only for rooms with more than one
 * seat and is then rewritten into display labels. Numeric speeds are abbreviated, any part
 * containing "Fast" becomes the localized fast-speed string, and the text after the first dash is
 * added back after a space. isNormalSpeed looks up the table's speed separately in the session
 * stats JSON.
 */
package com.meldelix.livepoker.onlinefriends;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.Inventory;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepokerclassic.R;

import unnamed.StateException;

public class FriendRoom {

    static final String TAG = "OnlineFriendRoom";

    private int tableId;
    private int seatCount;
    private String tableName;
    private String description;

    static FriendRoom parse(String[] args) {
        // Fewer than three fields throws IllegalArgumentException. A non-numeric id or seat count
        // throws NumberFormatException, which is a subclass of that exception, so callers that
        // catch it handle both cases.
        if (args.length < 3) {
            throw new IllegalArgumentException("Incomplete room data");
        }
        FriendRoom room = new FriendRoom();
        room.tableId = Integer.parseInt(UrlHelper.urlDecode(args[0]));
        room.seatCount = Integer.parseInt(UrlHelper.urlDecode(args[1]));
        room.tableName = UrlHelper.urlDecode(args[2]);
        room.description = (args.length > 3 && room.seatCount > 1) ? UrlHelper.urlDecode(args[3]) : null;

        StringBuilder speedLabels = new StringBuilder();
        if (room.description != null && !room.description.equals("n/a")) {
            // For example, "100/Fast-Turbo" splits into "100/Fast" and "Turbo". This yields the
            // abbreviated 100, a slash, and the localized fast label, followed by " Turbo".
            String []splits = room.description.split("-", 2);
            String []speedData = splits[0].split("/");

            for (String speed : speedData) {
                if (speedLabels.length() > 0) {
                    speedLabels.append("/");
                }
                // Numeric parts are shown abbreviated
                if (PokerUtil.isNumeric(speed)) {
                    speed = PokerUtil.abbreviateNumber(Long.parseLong(speed));
                }

                if (speed.contains("Fast")) {
                    speedLabels.append(LivePokerApplication.getContext().getResources().getString(R.string.HoldemTable_FastSpeed));
                } else {
                    speedLabels.append(speed);
                }
            }
            // Re-attach the part after the first dash, if there is one
            if (splits.length == 2) {
                speedLabels = speedLabels.append(" " + splits[1]);
            }
        }
        // A null or "n/a" description leaves the builder empty, so the stored description becomes
        // an empty string, never null.
        room.description = speedLabels.toString();

        return room;
    }

    public int getTableId() {
        return tableId;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public String getTableName() {
        return tableName;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSolo() {
        return getSeatCount() <= 1;
    }

    public boolean isNormalSpeed() {
        boolean normalSpeed = false;
        // Solo rooms are never normal speed, and a missing speed or a StateException also gives
        // false.
        if (!isSolo()) {
            try {
                String speed = Inventory.getSpeedForTable(Device.getInstance().getGameSession().getStatsJson(), String.valueOf(tableId));
                if (speed == null) return normalSpeed;
                normalSpeed = speed.equals("normal");
            } catch (StateException ex) {
                ex.printStackTrace();
            }
        }
        return normalSpeed;
    }
}
