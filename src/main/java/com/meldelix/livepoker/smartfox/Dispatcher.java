/*
 * Base Runnable for listener callbacks posted to a Handler. It holds the listener only weakly,
 * along with the session. run calls the subclass's dispatch only while the listener is still
 * reachable, and logs any exception it throws under the subclass's tag.
 */
package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.util.AppLog;

import java.lang.ref.WeakReference;

abstract class Dispatcher implements Runnable {

    /**
     * Weak so that a queued callback does not keep a discarded listener alive.
     */
    protected final WeakReference<SmartFoxClientSocketListener> listenerRef;
    protected final SmartFoxClientSocket session;

    protected Dispatcher(SmartFoxClientSocketListener listener, SmartFoxClientSocket session){
        this.listenerRef = new WeakReference<SmartFoxClientSocketListener>(listener);
        this.session = session;
    }

    public void run() {
    	SmartFoxClientSocketListener listener = this.listenerRef.get();
        if(listener != null){
            try {
                // Whatever exceptions the action may throw are only logged
                // here and not passed along in any way.
                dispatch();
            } catch (Exception ex) {
                AppLog.logError(getLogTag(), "Unhandled exception during dispatch", ex);
            }
        }
    }

    protected abstract String getLogTag();
    protected abstract void dispatch();
}
