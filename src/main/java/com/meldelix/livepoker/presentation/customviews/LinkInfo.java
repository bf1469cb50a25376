/*
 * Mutable pair of a display name and a URL; both stay null until their setters are called.
 */
package com.meldelix.livepoker.presentation.customviews;

import java.net.URL;

public class LinkInfo
{
	
	private String name;
	
	private URL url;
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public URL getUrl()
	{
		return url;
	}
	
	public void setUrl(URL url)
	{
		this.url = url;
	}
	
	
}
