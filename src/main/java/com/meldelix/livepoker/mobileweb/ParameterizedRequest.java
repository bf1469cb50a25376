/*
 * An HTTPRequestForJSON built with the same URL arguments as a plain request, but carrying the
 * given name-value pairs as its POST parameters.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.util.HTTPRequestForJSON;

import java.util.List;

import org.apache.http.NameValuePair;

public class ParameterizedRequest extends HTTPRequestForJSON {

	public ParameterizedRequest(String url,  List<NameValuePair> nameValuePairs)
	{
		super(url, null, true);
		postParams = nameValuePairs;
	}
}
