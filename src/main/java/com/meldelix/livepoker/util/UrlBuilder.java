/*
 * Assembles URLs from a base, a path and a map of query parameters, converting the result through
 * UrlHelper.toUrl, which logs and returns null for a malformed string. The setters return this so
 * they can be chained before toUrl. The three map-based methods share one loop: pairs follow the
 * map's iteration order, values go in unencoded, and an empty map adds no ?.
 */
package com.meldelix.livepoker.util;

import java.net.URL;
import java.util.Map;
import java.util.Set;

public class UrlBuilder
{
	private String baseUrl;
	private String path;

public UrlBuilder setBaseUrl(String url)
{
	baseUrl = url;
	return this;
}

public UrlBuilder setPath(String path)
{
	this.path = path;
	return this;
}

public URL toUrl()
{
	// A field that was never set becomes the text null, so setting only the base gives base/null.
	return UrlHelper.toUrl(baseUrl + "/" + path);
}

public URL buildUrl(String baseUrl, String path, Map<String, String> props)
{
	StringBuilder sBuilder = new StringBuilder();
	String connector = null;
	sBuilder.append(baseUrl);
	// Appended with no separator, unlike toUrl, so path must begin with / when baseUrl does not
	// end with one.
	sBuilder.append(path);
	Set<String> keySet = props.keySet();
	if(keySet.size() > 0)
	{
		sBuilder.append("?");
	}
	for(String key : keySet)
	{
		String pair = null;
		// Only the first pair skips the & prefix, so {a=1, b=2} gives ?a=1&b=2.
		if( connector == null )
		{
			pair = key + "=" + props.get(key);
			connector = "&";
		}
		else
		{
			pair = connector + key + "=" + props.get(key);
		}
		sBuilder.append(pair);
	}
	return UrlHelper.toUrl(sBuilder.toString());
}

public URL buildPageUrl(String path, Map<String, String> props)
{
	StringBuilder sBuilder = new StringBuilder();
	String connector = null;
	sBuilder.append(path);
	Set<String> keySet = props.keySet();
	if(keySet.size() > 0)
	{
		sBuilder.append("?");
	}
	for(String key : keySet)
	{
		String pair = null;
		if( connector == null )
		{
			pair = key + "=" + props.get(key);
			connector = "&";
		}
		else
		{
			pair = connector + key + "=" + props.get(key);
		}
		sBuilder.append(pair);
	}
	return UrlHelper.toUrl(sBuilder.toString());
}

public String buildQuery(Map<String, String> props)
{
	StringBuilder sBuilder = new StringBuilder();
	String connector = null;
	Set<String> keySet = props.keySet();
	if(keySet.size() > 0)
	{
		sBuilder.append("?");
	}
	for(String key : keySet)
	{
		String pair = null;
		if( connector == null )
		{
			pair = key + "=" + props.get(key);
			connector = "&";
		}
		else
		{
			pair = connector + key + "=" + props.get(key);
		}
		sBuilder.append(pair);
	}
	return sBuilder.toString();
}

}
