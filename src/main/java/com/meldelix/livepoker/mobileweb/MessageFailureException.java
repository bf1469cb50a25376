/*
 * Checked exception thrown by MobileWebMessage.execute(); it wraps the request error as its cause
 * and keeps the message that failed.
 */
package com.meldelix.livepoker.mobileweb;

public class MessageFailureException extends Exception {
    private static final long serialVersionUID = 5630743464141378901L;
    
    @SuppressWarnings("unused")
    final MobileWebMessage message;
    
    public MessageFailureException(MobileWebMessage message, Throwable cause) {
        super(cause);
        this.message = message;
    }
}
