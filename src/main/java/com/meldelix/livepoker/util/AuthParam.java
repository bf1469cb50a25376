package com.meldelix.livepoker.util;

public class AuthParam
{
private static final String DEFAULT_KEY = "key";
private static final String DEFAULT_TOKEN = "token";

private String key;
private String value;

protected AuthParam()
{
	key = DEFAULT_KEY;
	value = DEFAULT_TOKEN;
}

public AuthParam(String key, String value)
{
	// Defaults are set first, so a null key or value keeps "key" or "token" instead of failing.
	this();
	if (key != null)
	{
		this.key = key;
	}
	if (value != null)
	{
		this.value = value;
	}
}

public String getKey()
{
	return key;
}

public String getValue()
{
	return value;
}

/**
 * Construct a query parameter string.
 @return <pre>{encodedKey}={encodedValue}</pre>, where key and value are UTF-8 encoded.
 */
@Override
public String toString()
{
	// Both sides are encoded: ("a b", "x&y") gives "a+b=x%26y".
	return UrlHelper.urlEncode(key) + "=" + UrlHelper.urlEncode(value);
}
} //Class AuthParam
