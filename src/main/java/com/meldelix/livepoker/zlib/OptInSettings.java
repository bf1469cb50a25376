package com.meldelix.livepoker.zlib;

import com.meldelix.livepoker.util.AppLog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ResponseException;

/**
 * The class that represents the user's current "opt in" settings.
 */
public class OptInSettings {
    /**
     * Stored as separate set members, not OR-ed into one mask.
     */
    public static final int OPT_IN_A = 0x0001;
    public static final int OPT_IN_B = 0x0002;
    public static final int OPT_IN_C = 0x0008;
    
    /**
     * The Set that holds the values for the options in which the user can
     * "opt in".
     */
    Set<Integer> optIns;
    /**
     * Starts false. setDirty also accepts null, which isDirty then returns as is.
     */
    private Boolean dirty;

    /**
     * Only the values 1, 2 and 8 are kept.
     * @param optIns - An Array of integers that represent the values that the
     *            user is opted in.
     */
    public OptInSettings(JSONArray optIns) {
        this.optIns = new HashSet<Integer>();
        this.dirty = false;
        try {
            for (int i = 0; i < optIns.length(); i++) {
                // Values other than 1, 2 and 8 are dropped, and duplicates collapse. A non-integer
                // element fails as ResponseException.
                if (2 == optIns.getInt(i) || 1 == optIns.getInt(i) || 8 == optIns.getInt(i)) {
                    this.optIns.add(optIns.getInt(i));
                }
            }
        } catch (JSONException e) {
            throw new ResponseException(e);
        }
    }

    /**
     * Returns the Set that represents the options that the user has opted in.
     * @return the opt-in values
     */
    public Set<Integer> getOptIns() {
        // Live set: changes made through it do not mark the settings dirty.
        return this.optIns;
    }
    
    
    /**
     * Sets the "dirty" field, that indicates that there is some pending change
     * in the opt-in set.
     * @param dirty - true if there is some pending change, false otherwise.
     */
    public void setDirty(Boolean dirty) {
    	this.dirty = dirty;
    }
    
    /**
     * Adds the "optIn" value to the current OptIn Set.
     * @param optIn - The value to be added to the options the user can 
     * 						"opt in".
     */
	public void addOptIn(Integer optIn) {
        if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug("ZOptIns", "In addOptIn, optIn=" + optIn);
        }
		// Dirty is set only when the set really changes, and nothing here clears it. Unlike the
		// constructor, any value is accepted.
		if (!optIns.contains(optIn)) {
			optIns.add(optIn);
			dirty = true;
		}
	}
	
	/**
     * Removes the "optIn" value from the current OptIn Set.
     * @param optIn - The value to be removed from the options the user can 
     * 						"opt in".
     */
	public void removeOptIn(Integer optIn) {
        if (AppLog.DEBUG_BUILD) {
			AppLog.logDebug("ZOptIns", "In removeOptIn, optIn=" + optIn);
        }
		if (optIns.contains(optIn)) {
			optIns.remove(optIn);
			dirty = true;
		}
	}
	
    /**
     * Returns the "dirty" field, that indicates that there is some pending change
     * in the opt-in set.
     * @return the dirty flag
     */
    public Boolean isDirty() {
    	return dirty;
    }
    
}
