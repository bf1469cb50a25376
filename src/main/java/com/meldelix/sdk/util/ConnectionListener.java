package com.meldelix.sdk.util;

import java.io.InputStream;

import org.apache.http.HttpMessage;

/**
 * Outcome of a ConnectionManager request: the status and body, or the exception that stopped it.
 */
public interface ConnectionListener {
	void onConnection(int code, InputStream content, HttpMessage message);

	void onConnectionException(Exception e);
}
