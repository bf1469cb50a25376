/*
 * Blocking TCP client whose messages are UTF-8 strings, each ended by a 0x00 byte. The constructor
 * connects and starts a SocketReaderThread, which loops on readLine and posts each message or
 * error to the UI handler for the listener. writeLine sends in the same framing, and close ends
 * the connection.
 */
package com.meldelix.livepoker.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * A Tcp socket Client that connects to a Tcp Server.<br/>
 * 
 *
 */
public class TcpClient {
	private static final String TAG = "ClientSocket";
    
    private Socket socket;
    
    public TcpClient(String ipAddress, int port, ClientSocketListener listener) throws IOException {
    	socket = new Socket();
    	InetAddress serverAddr = InetAddress.getByName(ipAddress);    	
    	// Waits up to 8000 ms; a failed lookup or connect throws before any reader thread starts.
    	socket.connect(new InetSocketAddress(serverAddr, port), 8000);
    	socket.setKeepAlive(true);
    	    	
    	new SocketReaderThread(this, listener, UiHandler.getInstance()).start();
    }
    
    public boolean isConnected() {
    	// Stays true after close once the socket has ever connected.
    	return socket.isConnected();
    }
    
    public void close() throws IOException {
    	if (socket.isConnected() && !socket.isClosed()) {
        	if (!socket.isOutputShutdown()) {
	    		// Shutdown failures are only logged, so the close below still runs.
	    		try {
        			socket.shutdownOutput();
        		} catch (SocketException e) {
        			AppLog.logError(TAG, "could not shutdown output", e);
        			// ignore it and try close instead
        		}
        	}
        	if (!socket.isInputShutdown()) {
        		try {
        			socket.shutdownInput();
        		} catch (SocketException e) {
        			AppLog.logError(TAG, "could not shutdown input", e);
        			// ignore it and try close instead
        		}
        	}
    	}
    	socket.close();
    }
    
    /**
     * reads up to 0x00 character from tcp socket;
     * returns null when the end of the stream is reached
     */
    public String readLine() throws IOException {
    	InputStream in = socket.getInputStream(); 
		ByteArrayOutputStream sb = new ByteArrayOutputStream();
	    int c;
	    // Bytes h, i, 0 yield "hi"; end of stream before a 0 returns null and drops the partial
	    // bytes.
	    while ((c = in.read()) >= 0) {
	    	if (c == 0) {
	    		break;
	    	}
	    	sb.write(c);
	    }
	    return c < 0 ? null : sb.toString("UTF-8");
    }
    
    public void writeLine(String data) throws IOException {
    	OutputStream out = socket.getOutputStream();
    	out.write(data.getBytes("UTF-8"));
    	out.write(0);
	}
}
