/*
 * Reads a server error out of the key-value map of ResponseBase and turns its numeric "code" into
 * a matching exception. It also exposes the app key, start-up regions and redirect base URL that
 * the same map may carry.
 */
package com.meldelix.livepoker.zlib;

import java.util.Map;

import unnamed.ConnectionFailedException;
import unnamed.ResponseException;
import unnamed.ServerAuthErrorException;
import unnamed.ServerAuthFailedException;
import unnamed.UpgradeRequiredException;
import unnamed.UserNotRegisteredException;

public class ErrorResponse extends ResponseBase {
	private static final int 
	    CODE_CONNECTION_FAILED = 1,
	    CODE_NOT_REGISTERED = 2,
        CODE_AUTH_ERROR = 5,
        CODE_AUTH_FAILED = 6,
        CODE_UPGRADE_REQUIRED = 100;
	
	public ErrorResponse(Map<String, String> values) {
		super(values);
	}
	
	public void throwError() {
	    // throwError never returns normally. A missing code reads as 0 and, like codes 3 and 4 or
	    // any other unlisted value, reaches the default ResponseException. A non-numeric code
	    // fails in Integer.parseInt first.
	    switch(getInt("code")) {
	        case CODE_CONNECTION_FAILED:
	            throw new ConnectionFailedException("Connection to the server Failed.");
	        case CODE_NOT_REGISTERED:
	            throw new UserNotRegisteredException("User not registered.");
	        case CODE_AUTH_ERROR:
	            throw new ServerAuthErrorException("Server Authentication error.");
	        case CODE_AUTH_FAILED:
	            throw new ServerAuthFailedException("Sever Authentication Failed.");
	        case CODE_UPGRADE_REQUIRED:
	            throw new UpgradeRequiredException("Error, Upgrade required.");
	        default:
	            throw new ResponseException("Unhandler error.");
	       
	    }
	}

    /**
     * @return the Facebook App Key held by this error response, if any.
     */
    public String getFbAppKey() {
        return getString("fbAppKey");
    }

    /**
     * @return The possible values for the region field, or null if absent.
     */
    public String[] getStartUpRegions() {
        String notParsed = getString("startUpReg");

        if (notParsed != null) {
            // Splits on commas, so "a,b" gives two entries, and String.split drops trailing empty
            // entries.
            return notParsed.split(",");
        } else {
            return null;
        }
    }

    /**
     * @return the redirect node - base url where to send the
     *         re-request to
     */
    public String getRegRedirect() {
        return getString("regRedirect");
    }
}
