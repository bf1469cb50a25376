package com.meldelix.livepoker.zlib.ztrack.util;

import com.meldelix.livepoker.zlib.ztrack.enums.IZTrackEnum;

public enum ZTrackUtil$ZTrackTimeKey implements IZTrackEnum{
	LOADING ("loading"),
	SESSION ("session"),
	HAND_IN_PROGRESS ("hand_in_progress"),
	TABLE_SESSION ("table_session"),
	HAND_TIME ("hand_time"),
	FACEBOOK_AUTH ("facebook_auth"),
	FACEBOOK_LOGIN ("facebook_login"),
	GUEST_LOGIN ("guest_login"),
	GUEST_SECURE_LOGIN ("guest_secure_login"),		
	SERVER_EP_CALL  ("server_ep_call"),
	TABLE_LOAD  ("table_load"),
	SMARTFOX_LOGIN  ("smartfox_login"),
	SMARTFOX_CONNECT ("smartfox_connect")
	;
	
	/**
	 * The lowercase label is what getValue reports. The timer map keys on the constant itself, not
	 * on this label.
	 */
	private String label;
	private ZTrackUtil$ZTrackTimeKey(String $label){
		label = $label;
	}
	
	@Override
	public String getValue(){
		return label;
	}
}
