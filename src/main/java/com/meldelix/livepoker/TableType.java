/*
 * Maps each table type to its display name, registering the name in a shared static map from the
 * constructor. That map lets fromName turn a name back into a constant.
 */
package com.meldelix.livepoker;

import java.util.HashMap;
import java.util.Map;

public enum TableType {
    PUBLIC ("Public");

    private final String m_displayName;

    private static Map<String, TableType> s_valueMap;
    /**
     * Exact match on the display name: "Public" gives PUBLIC, while "public" or any other name
     * gives null.
     */
    static TableType fromName(String name) {
        return getValueMap().get(name);
    }
    private static Map<String, TableType> getValueMap() {
        if (s_valueMap == null) {
            s_valueMap = new HashMap<String, TableType>();
        }
        return s_valueMap;
    }

    /**
     * Registration happens here, so every constant is findable by name.
     */
    private TableType(String displayName) {
        m_displayName = displayName;

        getValueMap().put(m_displayName, this);
    }

    @Override
    public String toString() {
        return m_displayName;
    }
}
