package com.meldelix.livepoker.smartfox;

/**
 * Delivers an exception to onError. The session is null when the select loop itself failed rather
 * than a single channel.
 */
class ErrorDispatcher extends Dispatcher {

    private final static String logTag = "LivePokerService.ErrorDispatcher";
    private final Exception error;

    public ErrorDispatcher(SmartFoxClientSocketListener listener, SmartFoxClientSocket session, Exception ex){
        super(listener, session);
        this.error = ex;
    }

    protected String getLogTag() {
        return logTag;
    }

    protected void dispatch() {
    	SmartFoxClientSocketListener listener = this.listenerRef.get();
    	if(listener != null){
    		listener.onError(this.session, this.error);
    	}
    }

}
