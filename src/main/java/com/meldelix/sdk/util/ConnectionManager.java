/*
 * Shared singleton that runs each GET or POST on a new thread with a fresh DefaultHttpClient,
 * after adding the given headers to the request. The listener is called on that worker thread,
 * either with onConnection (status, body stream and response) or with onConnectionException. The
 * client's connection manager shuts down in finally once the listener returns, so the body stream
 * must be read inside onConnection.
 */
package com.meldelix.sdk.util;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Runs HTTP requests on their own thread and reports to a ConnectionListener.
 */
public class ConnectionManager {
	private static final ConnectionManager instance = new ConnectionManager();

	public static ConnectionManager getInstance() {
		return instance;
	}

	public void httpGet(String url, List<Header> headers, ConnectionListener listener) {
		execute(new HttpGet(url), headers, listener);
	}

	public void httpPost(String url, List<Header> headers, HttpEntity body, ConnectionListener listener) {
		HttpPost post = new HttpPost(url);
		if (body != null) {
			post.setEntity(body);
		}
		execute(post, headers, listener);
	}

	private void execute(final HttpUriRequest request, List<Header> headers, final ConnectionListener listener) {
		// Headers are added on the caller's thread before the worker starts; an empty list adds
		// none.
		for (Header header : headers) {
			request.addHeader(header);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				DefaultHttpClient client = new DefaultHttpClient();
				try {
					HttpResponse response = client.execute(request);
					// The catch also takes exceptions thrown by the listener's own onConnection,
					// so onConnectionException can follow it.
					listener.onConnection(response.getStatusLine().getStatusCode(), response.getEntity().getContent(), response);
				} catch (Exception e) {
					listener.onConnectionException(e);
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}
}
