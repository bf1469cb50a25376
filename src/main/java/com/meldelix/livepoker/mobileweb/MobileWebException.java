/*
 * Checked exception that wraps a failure occurring while mobile-web request parameters are being
 * built.
 */
package com.meldelix.livepoker.mobileweb;

public class MobileWebException extends Exception {
	
	private static final long serialVersionUID = 210012385367732277L;

	public MobileWebException(Throwable e){
		super(e);
	}

}
