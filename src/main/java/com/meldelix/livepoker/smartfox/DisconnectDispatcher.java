package com.meldelix.livepoker.smartfox;

/**
 * Delivers onDisconnected on the handler's thread once the select loop has ended. Nothing happens
 * if the listener has been collected.
 */
class DisconnectDispatcher extends Dispatcher {

    private final static String logTag = "LivePokerService.DisconnectDispatcher";

    public DisconnectDispatcher(SmartFoxClientSocketListener listener){
        super(listener, null);
    }

    protected String getLogTag() {
        return logTag;
    }

    protected void dispatch() {
    	SmartFoxClientSocketListener listener = this.listenerRef.get();
    	if(listener != null){
    		listener.onDisconnected();
    	}
    }

}
