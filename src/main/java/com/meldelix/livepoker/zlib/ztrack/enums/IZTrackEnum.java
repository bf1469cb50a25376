/*
 * Contract for types that expose a string value through getValue.
 */
package com.meldelix.livepoker.zlib.ztrack.enums;

public interface IZTrackEnum {
	
	String getValue();

}
