/*
 * Callback pair through which a TcpClient reports each received message or an I/O error.
 */
package com.meldelix.livepoker.util;

import java.io.IOException;

public interface ClientSocketListener {
    public void onSocketMessage(TcpClient client, String message);

    public void onSocketError(TcpClient client, IOException error);
}
