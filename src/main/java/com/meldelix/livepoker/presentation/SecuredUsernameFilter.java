/*
 * Restricts the secured guest username to letters and digits as text is typed, pasted or set.
 */
package com.meldelix.livepoker.presentation;

import android.text.InputFilter;
import android.text.Spanned;

class SecuredUsernameFilter implements InputFilter {
	final SecuredGuestSettings owner;
	SecuredUsernameFilter(SecuredGuestSettings owner){
		this.owner = owner;
	}
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
	        Spanned dest, int dstart, int dend) {
	    StringBuilder builder = new StringBuilder();
	    boolean filtered = false;
	    for (int i = start; i < end; i++) {
	        if (Character.isLetterOrDigit(source.charAt(i))) {
	            builder.append(source.charAt(i));
	        } else {
	            filtered = true;
	        }
	    }
	    // Returning null keeps the input unchanged; otherwise the kept characters replace it, so
	    // "a-b 1" becomes "ab1" and "--" becomes an empty string.
	    return !filtered ? null
	                           : (builder.length() == 0 ? "" : builder);

	}
}
