package com.meldelix.livepoker.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.HttpParams;

/**
 * https sockets for API levels below 14: the layered socket is made with the host name, so no
 * reverse DNS lookup is done on the connected address.
 */
class DnsWorkaroundSocketFactory implements LayeredSocketFactory {
	private final SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();

	DnsWorkaroundSocketFactory(HTTPRequestForJSON request) {
	}

	@Override
	public Socket createSocket() throws IOException {
		return factory.createSocket();
	}

	@Override
	public Socket connectSocket(Socket sock, String host, int port, InetAddress localAddress, int localPort, HttpParams params) throws IOException {
		return factory.connectSocket(sock, host, port, localAddress, localPort, params);
	}

	@Override
	public boolean isSecure(Socket sock) {
		return factory.isSecure(sock);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return factory.createSocket(socket, host, port, autoClose);
	}
}
