package com.meldelix.livepoker.smartfox;

import android.os.Handler;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

import unnamed.ProtocolException;

/**
 * Runs a selector loop on its own thread and posts connect, data, error and disconnect events
 * through the handler, so listener callbacks run on the handler's thread, not this one.
 */
public class SocketLoopThread extends Thread {

    private final static String logTag = "LivePokerService.SocketLoopThread";

    private Selector selector;
    /**
     * Held weakly so this thread never keeps the listener alive; every use must allow for it
     * having been collected.
     */
    private WeakReference<SmartFoxClientSocketListener> listenerRef;
    private Handler handler;

    public SocketLoopThread(Selector selector, SmartFoxClientSocketListener listener, Handler handler){
        this.selector = selector;
        this.listenerRef = new WeakReference<SmartFoxClientSocketListener>(listener);
        this.handler = handler;
    }

    private SmartFoxClientSocketListener getListener(){
        return this.listenerRef.get();
    }

    @Override
    public void run(){
        try {
            while (!isInterrupted()) {
                // select() blocks until a key is ready, the selector is woken or the thread is
                // interrupted, and it can return 0. The count check keeps empty wakeups from
                // walking the key set.
                int readyChannels = selector.select();

                if(readyChannels > 0){
                    processSelectedKeys();
                }

            }
        } catch (ClosedSelectorException ex) {
            // A closed selector ends the loop without reporting an error
            AppLog.logError(logTag, "Whoa, the selector was closed!!", ex);
        } catch (Exception ex) {
            AppLog.logError(logTag, "Exception during select", ex);
            // The error is queued on the handler before onDisconnected below, so it arrives first.
            handler.post(new ErrorDispatcher(getListener(), null, ex));
        } finally {
        	// Runs on every exit path, including interruption and a closed selector, so a listener
        	// that is still reachable always gets onDisconnected, on the handler's thread, once the
        	// loop ends.
        	SmartFoxClientSocketListener listener = this.listenerRef.get();
        	if(listener != null){
        		handler.post(new DisconnectDispatcher(listener));
        	}
        }

        AppLog.logDebug(logTag, "SocketLoopThread is exiting...");
    }

    /**
     * The selector never clears its selected-key set itself. Each key is removed as it is taken,
     * or the same key would be handled again after the next select.
     */
    private void processSelectedKeys(){
        // Get set of ready objects
        Iterator<SelectionKey> readyKeys = selector.selectedKeys().iterator();

        // Walk through the ready keys collection and process each key.
        while (readyKeys.hasNext()) {
            SelectionKey key = (SelectionKey) readyKeys.next();

            // Remove the current key
            readyKeys.remove();

            // Skip keys that are no longer valid.
            if(key.isValid()) {

                // A key that is connectable is handled only as a connect in this pass. Reads are
                // picked up once it is registered for OP_READ.
                if(key.isConnectable()){
                    AppLog.logDebug(logTag, "Got a connect key");
                    handleConnect(key);
                }else if(key.isReadable()){
                    AppLog.logDebug(logTag, "Got a readable key");
                    handleRead(key);
                }
            }
        }
    }

    /**
     * Finishes a pending connect. On success the same channel is re-registered for reads with the
     * same session; on failure the key is cancelled and the error is reported. If finishConnect
     * returns false, the key stays registered and the connect is retried on a later select.
     */
    private void handleConnect(SelectionKey key) {
        SocketChannel ch = (SocketChannel) key.channel();
        SmartFoxClientSocket session = (SmartFoxClientSocket) key.attachment();
        boolean connected = false;

        // Finish the connection. If the connection operation failed
        // this will raise an IOException.
        IOException exception = null;

        if(ch.isConnectionPending()){
            try{
                connected = ch.finishConnect();
            }catch(IOException ioEx){
                exception = ioEx;
            }catch(Exception ex){
                // Other exception types are wrapped so the failure path below only deals with
                // IOException.
                exception = new IOException(ex.getMessage());
            }
        }
        if (exception == null) {
            if(connected){
                AppLog.logDebug(logTag, " ***** socket connected");
                try{
                    // The channel is already registered with this selector, so this replaces its
                    // interest set with OP_READ alone and keeps the session as the attachment.
                    ch.register(selector, SelectionKey.OP_READ, session);
                }catch(IOException ex){
                    handler.post(new ErrorDispatcher(getListener(), session, new ProtocolException(ex)));
                    return;
                }

                // There is no separate connect callback, so the listener is notified here.
                handler.post(new ConnectDispatcher(getListener(), session));
            }
        } else {
            // Cancel the channel's registration with our selector
            key.cancel();

            handler.post(new ErrorDispatcher(getListener(), session, new ProtocolException(exception)));
        }
    }

    /**
     * Reads whatever the session has buffered and dispatches each complete message. Keys with no
     * session or a disconnected session are ignored. If the read throws, message stays null, so
     * only the error is posted.
     */
    private void handleRead(SelectionKey key) {
        SmartFoxClientSocket session = (SmartFoxClientSocket) key.attachment();

        if (session == null || !session.isConnected()) {
        	return;
        }

        String message = null;
		try {
			message = session.readMessage();
		} catch (Exception e) {
			// Cancel the channel's registration with our selector
		    key.cancel();

		    handler.post(new ErrorDispatcher(getListener(), session, e));
		}
		if(message != null){

			/* We have to split on \0 since there can be multiple messages.
			 * Only complete messages are dispatched; anything else is logged
			 * and dropped.
			 */
			String[] messages = message.split("\0");
			for(int i = 0; i < messages.length; i++){

				if(isCompleteMessage(messages[i])){
					handler.post(new MessageDispatcher(getListener(), session, messages[i]));
				}else{
					// Logs the whole buffer that was read, not only the rejected piece.
					AppLog.logWarning(logTag, "Invalid message received: "+message);
				}
			}
		}
    }

    // Returns true for a strict locator message starting with %, an xml message
    // from <msg to </msg>, or a json message from { to }.
    public static boolean isCompleteMessage(String message){
        boolean returnValue = false;
        if(message != null){
            int byteReadCount = message.length();
            if(byteReadCount != 0){
                if(message.startsWith("%")){
                    returnValue = true;  // If it starts with % then it must be a strict locator message and thus in this case complete
                }else{
                    // Is it a standard xml message?
                    // Check to see if we have a complete message
                    if(message.startsWith("<msg")){
                        if(message.endsWith("</msg>")){
                            returnValue = true;
                        }
                    }else if(message.startsWith("{")){
                        if (message.endsWith("}")){
                            returnValue = true;
                        }
                        
                    }
                }
            }
        }

        return returnValue;
    }

}
