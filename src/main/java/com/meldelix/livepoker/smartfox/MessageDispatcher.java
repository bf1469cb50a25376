/*
 * Passes one received message to the listener's onDataReceived on the handler's thread;
 * SocketLoopThread creates one per \0-separated piece that passes isCompleteMessage.
 */
package com.meldelix.livepoker.smartfox;

class MessageDispatcher extends Dispatcher {

    private final static String logTag = "LivePokerService.MessageDispatcher";
    private final String message;

    public MessageDispatcher(SmartFoxClientSocketListener listener, SmartFoxClientSocket session, String message){
        super(listener, session);
        this.message = message;
    }

    protected String getLogTag() {
        return logTag;
    }

    protected void dispatch() {
    	// Read again, since the weak reference can clear after run's check.
    	SmartFoxClientSocketListener listener = this.listenerRef.get();
    	if(listener != null){
    		 listener.onDataReceived(this.session, this.message);
    	}
    }
}
