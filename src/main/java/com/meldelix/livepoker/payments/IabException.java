package com.meldelix.livepoker.payments;

/**
 * Exception thrown when something went wrong with in-app billing.
 */
@SuppressWarnings("serial")
public class IabException extends Exception {
	/**
	 * The result this exception carries. Its message becomes the exception message.
	 */
	IabResult result;
	
	public IabException(IabResult r) {
		// The cast selects the (IabResult, Exception) constructor, giving an exception with no
		// cause.
		this(r, (Exception)null);
	}
    
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getResult() { return result; }
}
