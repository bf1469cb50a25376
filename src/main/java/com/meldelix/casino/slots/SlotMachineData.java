/*
 * Full description of one slot machine parsed from MachineInfo JSON: its id, name, theme and
 * allowed bet amounts. Parsing is strict about bets and lenient about everything else. A missing
 * id or name falls back to a default, and a missing theme object becomes a theme with empty
 * strings. The constructor throws when no bets can be read.
 */
package com.meldelix.casino.slots;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlotMachineData {

    private static final String TAG = "CasinoSlotMachineData";
    private static final String MACHINE_ID_KEY = "machine_id";
    private static final String NAME_KEY = "name";
    private static final String THEME_KEY = "theme";
    private static final String BETS_KEY = "bets";

    private MachineId machineId;
    private String name;
    private SlotMachineTheme theme;
    private List<Integer> bets;

    public SlotMachineData (JSONObject data)
    {
        machineId = new MachineId(data.optInt(MACHINE_ID_KEY, MachineId.NONE));
        name = data.optString(NAME_KEY, "");
        theme = new SlotMachineTheme(data.optJSONObject(THEME_KEY));
        bets = parseBets(data);
        // A machine without usable bets is rejected because the machine screen indexes the bet
        // list. For example, {"bets": []} and a missing "bets" key both throw.
        if (bets == null || bets.size() ==0) {
            throw new IllegalStateException("NO Valid Bets for machine="+machineId.getValue());
        }
    }
    /**
     * Parses the bet amounts; returns null if they cannot be read.
     */
    private List<Integer> parseBets(JSONObject root) {
        List<Integer> aBets = new ArrayList<Integer>();
        Integer betsItem;
        try {
            JSONArray jBetsArray = root.getJSONArray(BETS_KEY);
            // One unreadable element, such as the string "x", fails the whole list instead of
            // being skipped. For example, [10, 50] yields the list [10, 50].
            for (int i = 0; i < jBetsArray.length(); i++) {
                betsItem = jBetsArray.getInt(i);
                aBets.add(betsItem);
            }
        } catch(Exception e) {
            aBets = null;
        }
        return aBets;
    }

    public List<Integer> getBets() {
        return bets;
    }
    public SlotMachineTheme getTheme() {
        return theme;
    }
    public MachineId getMachineId() {
        return machineId;
    }

    public String getName() {
        return name;
    }
}
