/*
 * Callbacks a SmartFoxClientSocket user receives on connect, on error, on disconnect and for each
 * piece of received text; onDisconnected carries no socket argument.
 */
package com.meldelix.livepoker.smartfox;

public interface SmartFoxClientSocketListener {

    public void onConnected(SmartFoxClientSocket connection);

    public void onError(SmartFoxClientSocket connection, Exception error);

    public void onDisconnected();

    public void onDataReceived(SmartFoxClientSocket connection, String data);
}
