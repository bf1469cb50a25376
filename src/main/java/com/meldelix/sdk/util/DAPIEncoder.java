/*
 * Appends each non-null argument, in fixed order, as a URL-encoded query parameter. The raw values
 * are concatenated in that same order, the secret is appended, and the MD5 hex digest of the
 * result is added as sig.
 */
package com.meldelix.sdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds a signed request URL for the DAPI server. Null arguments are left out.
 */
public class DAPIEncoder {
	private static final String DAPI_URL = "http://api.example/";
	private static final String SECRET = "DAPI_SECRET_HERE";

	public static String encode(String method, String params, String timestamp, String gameId, String snId,
			String authParams, String snUser, String extra) throws UnsupportedEncodingException {
		String[] names = {"method", "params", "ts", "gameId", "snId", "authParams", "snUser", "extra"};
		String[] values = {method, params, timestamp, gameId, snId, authParams, snUser, extra};
		StringBuilder url = new StringBuilder(DAPI_URL);
		StringBuilder signed = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			if (values[i] != null) {
				// The URL is still exactly the base length only before the first parameter is
				// appended, so that parameter gets '?' and every later one gets '&'.
				url.append(url.length() == DAPI_URL.length() ? '?' : '&').append(names[i]).append('=')
						.append(URLEncoder.encode(values[i], "UTF-8"));
				// The signature uses the unencoded value, so the server must decode the parameters
				// before it checks sig.
				signed.append(values[i]);
			}
		}
		return url.append("&sig=").append(md5(signed.append(SECRET).toString())).toString();
	}

	private static String md5(String text) throws UnsupportedEncodingException {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// %02x prints each byte, negative ones included, as two lowercase hex digits,
				// giving 32 characters for the 16-byte digest.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
