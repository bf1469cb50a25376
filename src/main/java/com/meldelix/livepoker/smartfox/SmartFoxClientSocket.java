package com.meldelix.livepoker.smartfox;

import com.meldelix.livepoker.util.AppLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * SmartFoxClientSocket provides for sending and receiving messages to and from
 * a SmartFoxServer. It uses a non-blocking java.nio SocketChannel.
 */
public class SmartFoxClientSocket {
	private static final String TAG = "SmartFoxClientSocket";
	private static final int BUFFER_SIZE = 1024;
	private static final byte[] TERMINATOR = {0};

	private SocketAddress remote;
	private SocketChannel channel;
	private ByteBuffer readBuffer;

	/**
	 * Create a New SmartFoxClientSocket object and register it with the selector
	 * 
	 * @param host host to which to connect
	 * @param port port to connect to
	 * @param listener the SmartFoxClientSocketListener to receive callbacks
	 * @param selector a selector on which to register this object
	 * @throws IOException for issues with the socket
	 */
	public SmartFoxClientSocket(final String host, final int port, final SmartFoxClientSocketListener listener, final Selector selector) throws IOException {
		InetAddress addr = InetAddress.getByName(host);
		remote = new InetSocketAddress(addr, port);
		channel = SocketChannel.open();
		// Must come before register(), because a blocking channel cannot be registered with a
		// selector.
		channel.configureBlocking(false);
		// Waits for connect readiness, with this socket as the key's attachment. Nothing is
		// dialled until connect() is called.
		channel.register(selector, SelectionKey.OP_CONNECT, this);
		readBuffer = ByteBuffer.allocate(BUFFER_SIZE);
	}
	/**
	 * Initiate a connection to the server specified in the constructor, unless the
	 * channel is already connected or connecting. Returns immediately.
	 * @throws IOException
	 */
	synchronized public void connect() throws IOException {
		// A non-blocking connect() returns before the handshake ends. Connecting again while
		// pending or connected would throw, hence the check.
		if (!channel.isConnected() && !channel.isConnectionPending()) {
			AppLog.logDebug(TAG, "About to connect the channel");
			channel.connect(remote);
		}
	}

	public boolean isConnected() {
		return channel.isConnected();
	}
	/**
	 * Close the channel
	 * @throws IOException
	 */
	public void close() throws IOException {
		if (channel.isOpen()) {
			channel.close();
		}
	}

	/**
	 * Reads from the channel until the data read ends with a zero byte, growing
	 * the buffer as needed, and returns the trimmed message String.
	 * 
	 * @return String
	 * @throws IOException
	 */
	synchronized public String readMessage() throws IOException {
		((Buffer) readBuffer).clear();
		int nread;
		do {
			nread = channel.read(readBuffer);
			if (nread < 0) {
				throw new IOException("Could not read from the channel");
			} else if (nread == 0) {
				if (readBuffer.get(readBuffer.position() - 1) == 0) {
					break;
				}
			}
			if (!readBuffer.hasRemaining()) {
				// Grows by BUFFER_SIZE and keeps the bytes read so far. For example, a full
				// 1024-byte buffer becomes 2048 bytes with position 1024.
				ByteBuffer newBuf = ByteBuffer.allocate(readBuffer.capacity() + BUFFER_SIZE);
				newBuf.put(readBuffer.array(), 0, readBuffer.position());
				AppLog.logDebug(TAG, "Resized the read buffer to capacity=" + newBuf.capacity() + ", newBuf position=" + newBuf.position());
				readBuffer = newBuf;
			}
		} while (true);
		// trim() also removes the zero terminator, since it strips characters up to U+0020.
		return new String(readBuffer.array(), 0, readBuffer.position()).trim();
	}

	/**
	 * write the message to the server in UTF8 followed by a zero terminator
	 * 
	 * @param message
	 * @throws IOException
	 */
	synchronized public void writeMessage(final String message) throws IOException {
		AppLog.logDebug(TAG, "In writeMessage");
		ByteBuffer out = ByteBuffer.wrap(message.getBytes("UTF8"));
		while (out.hasRemaining()) {
			channel.write(out);
		}
		// Readers treat this zero byte as the end of the message.
		ByteBuffer term = ByteBuffer.wrap(TERMINATOR);
		while (term.hasRemaining()) {
			channel.write(term);
		}
	}
}
