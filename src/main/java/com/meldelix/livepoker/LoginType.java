/*
 * Maps each login type to the lowercase string it is sent or stored as. Each constant's
 * constructor registers its string in a shared static map, so valueAtIndex can look constants up
 * by string.
 */
package com.meldelix.livepoker;

import java.util.HashMap;
import java.util.Map;

public enum LoginType {
    	FACEBOOK    ("facebook"),
	GUEST           ("guest"),
    	SECURED_GUEST   ("secured_guest"),    ;
	
	private final String m_value;
	
	private static Map<String, LoginType> s_valueMap;
	/**
	 * Looks up by string, not position: "guest" gives GUEST. Any unregistered string, including
	 * differing case, returns null.
	 */
	public static LoginType valueAtIndex(String value) {
	    return getValueMap().get(value);
	}
    private static Map<String, LoginType> getValueMap() {
	if (s_valueMap == null) {
	    s_valueMap = new HashMap<String, LoginType>();
	}
	return s_valueMap;
    }
    
	/**
	 * Registering here means the map is filled as the constants are created, with no separate
	 * loop.
	 */
	private LoginType (String value) {
		m_value = value;
		
		// Save inverse value.
		getValueMap().put(m_value, this);
	}
	
	@Override
	public String toString() {
		return m_value;
	}
}
