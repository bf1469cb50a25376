/*
 * Wraps an integer slot machine id with value equality, so ids parsed from different JSON objects
 * compare and hash alike. The value -1 marks a missing id.
 */
package com.meldelix.casino.slots;

public class MachineId {
    public static final int NONE = -1;
    private int value;
    public MachineId() {
        value = -1;
    }
    public MachineId(int value) {
        this.value = value;
    }
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj != this) {
            if (obj == null) {
                isEqual = false;
            } else if (obj instanceof MachineId){
                if(((MachineId) obj).value != this.value)
                    isEqual = false;
            } else {
                isEqual = false;
            }
        }
        return isEqual;
    }
    public String toString() {
        return Integer.toString(getValue());
    }
    public int hashCode() {
        // Returning the raw value keeps hashCode consistent with equals.
        return value;
    }
    public boolean isValid( ) {
        // Zero counts as valid; only negative ids such as NONE are rejected.
        return (value >= 0);
    }
    public int getValue() {
        return value;
    }
}
