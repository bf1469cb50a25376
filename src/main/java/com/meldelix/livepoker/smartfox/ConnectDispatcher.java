/*
 * Notifies the listener's onConnected for one session; SocketLoopThread posts it to the handler
 * once finishConnect succeeds and the channel is registered for reading.
 */
package com.meldelix.livepoker.smartfox;

class ConnectDispatcher extends Dispatcher {

    private final static String logTag = "LivePokerService.ConnectDispatcher";

    public ConnectDispatcher(SmartFoxClientSocketListener listener, SmartFoxClientSocket session){
        super(listener, session);
    }

    protected String getLogTag() {
        return logTag;
    }

    protected void dispatch() {
    	SmartFoxClientSocketListener listener = this.listenerRef.get();
    	if(listener != null){
    		 listener.onConnected(this.session);
    	}
    }

}
