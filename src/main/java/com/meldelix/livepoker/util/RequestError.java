package com.meldelix.livepoker.util;

/**
 * A failed HTTPRequestForJSON. The cause is null when the response had no body.
 */
public class RequestError extends Exception {

	private final HTTPRequestForJSON request;

	public RequestError(HTTPRequestForJSON request, Throwable cause) {
		super(cause == null ? "Empty response from " + (request == null ? null : request.getUrl()) : cause.toString(), cause);
		this.request = request;
	}

	public HTTPRequestForJSON getRequest() {
		return request;
	}
}
