package com.meldelix.casino.slots;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The casino slots lobby: the machines of a CasinoSlots_GetMachineList reply. Null when the reply
 * had no list.
 */
public class SlotsGame {
    private List<SlotMachineSummary> machines;

    public SlotsGame(JSONObject data) {
        JSONArray list = data == null ? null : data.optJSONArray("MachineList");
        if (list != null) {
            machines = new ArrayList<SlotMachineSummary>();
            for (int i = 0; i < list.length(); i++) {
                machines.add(new SlotMachineSummary(list.optJSONObject(i)));
            }
        }
    }

    public Iterable<SlotMachineSummary> getMachines() {
        return machines;
    }
}
