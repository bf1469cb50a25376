/*
 * Extends that contract so the string value can also be set.
 */
package com.meldelix.livepoker.zlib.ztrack.enums;

public interface IZTrackEnumDynamic extends IZTrackEnum {
	
	void setValue(String value);
}
