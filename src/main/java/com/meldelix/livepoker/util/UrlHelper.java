package com.meldelix.livepoker.util;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.FacebookClient;

/**
 * Helper class to do URL related stuff.
 *
 */
public class UrlHelper
{
private static final String charsetUtf8 = "UTF-8";
private final static String carrierParam = "&carrier=22";
public static String defaultPage = "ep.php";
	/**
	 * These caches are filled on first use and never cleared, so later changes to device type,
	 * time zone or locale are not picked up.
	 */
	private static String cachedPlatformId = null;
	private static String cachedTimezoneOffset = null;
	private static String cachedLocale = null;
private static String logTag = "URLHelper";

////////////////////////////////////////////////////////////////
//	URL Conversion                                            //
////////////////////////////////////////////////////////////////

public static URL toUrl(String url)
{
	// Logs and returns null on a malformed URL instead of throwing, so callers must check for
	// null.
	URL retVal = null;
	try
	{
		retVal = new URL(url);
	}
	catch (MalformedURLException e)
	{
		AppLog.logError(logTag, "MalformedURLException - URL:" + url);
	}
	return retVal;
}

public static String appendAuthTokens(String url)
{
	// Parameters are appended with "&", so the url must already hold a "?". With no game session
	// or lobby profile, the url comes back unchanged. Token values are appended without URL
	// encoding.
	Device device = Device.getInstance();
	SessionData sessionData = device.getGameSession();
	if (sessionData == null)
	{
		AppLog.logError(logTag, "ZContent is null in URLHelper.appendAuthTokensToURL!");
		return url;
	}
	UserProfile zUser = sessionData.getLobby();
	if (zUser == null)
	{
		AppLog.logError(logTag, "ZUser is null in URLHelper.appendAuthTokensToURL!");
		return url;
	}
	if (zUser.isLoggedIn() == false)
	{

		String accessToken;
		// The ad flag chooses both the token source and its parameter name: wb_access_token
		// instead of access_token.
		if(zUser.isAdFlag()){
			accessToken = device.getSessionNonce();
		}
		else{

			accessToken = FacebookClient.getEncodedAccessToken();
		}
		if (accessToken == null)
		{
			AppLog.logWarning(logTag, "AccessToken is null in URLHelper.appendAuthTokensToURL!");
		}
		else
		{
			if(zUser.isAdFlag()){
				url += "&wb_access_token=" + accessToken;
			}
			else{
				url += "&access_token=" + accessToken;
			}

		}
	}
	else if (zUser.hasSnidFlag())
	{
		// An empty secured-guest token is treated like a missing one, and nothing is appended.
		String sguestToken = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
		if (sguestToken != null && sguestToken.length() > 0){
			url += "&sg_access_token=" + sguestToken;
		}
		else { AppLog.logWarning(logTag, "Secured Guest AccessToken is null in URLHelper.appendAuthTokensToURL!");}
	}
	else
	{
		String ipid = device.getIpid();
		// The session key is appended only together with the ipid.
		if(ipid != null)
		{
			url += "&ipid=" + ipid + "&ug_access_token=" + device.getSessionKey();
		}
		else
		{
			AppLog.logWarning(logTag, "Ipid is null for guest in URLHelper.appendAuthTokensToURL!");
		}
	}
	return url;
}

public static String getScriptUrl(String params)
{
	return getUrlRoot(defaultPage, params);
}

public static String getBaseUrl(String params)
{
	// Passes the argument as the page and no command, so the host always comes from getAjaxUrl.
	return getUrlRoot(params, null);
}

private static String getUrlRoot(String page, String params)
{
	StringBuilder urlBuilder = new StringBuilder();
	// No command means the ajax host and no cmd parameter. A command switches to the base host.
	boolean isBaseUrl = params == null || params.length() < 1;
	urlBuilder.append((isBaseUrl ? ServerConfig.getCurrent().getAjaxUrl() : ServerConfig.getCurrent().getBaseUrl())).append("/");
	// The page is always followed by "?" and platformid, so every later parameter starts with "&".
	// Values are not encoded.
	urlBuilder.append(page).append("?");
	urlBuilder.append("platformid=").append(getPlatformId());
	urlBuilder.append("&UTC=").append(getTimezoneOffsetHours());
	urlBuilder.append("&locale=" + getLocale());
	urlBuilder.append("&v=").append(LivePokerApplication.getVersionName());
	urlBuilder.append("&bundleId=").append(LivePokerApplication.getContext().getPackageName());
	if (!isBaseUrl)
	{
		urlBuilder.append("&cmd=").append(params);
	}

	// The carrier parameter is added only when TabletHelper.isKindleFire() is true.
	if (TabletHelper.isKindleFire())
	{
		urlBuilder.append(carrierParam);
	}

	String urlStr = urlBuilder.toString();
	AppLog.logDebug(logTag, "In getURLRoot. urlStr=" + urlStr);
	return urlStr;
}

/////////////////////////////////////////////////////////////////
//	URL Params                                                 //
/////////////////////////////////////////////////////////////////

/**
 * This method returns the access token parameter with appropriate key and value.
 * It reads the network id of the current connection's ZUser and
 * attempts to get the access token appropriate for that network.
 * @return null if ZUser is not set, or access token cannot be obtained. Otherwise,
 * returns one of:
 * <ul>
 * <li>AuthParam("access_token", token)
 * <li>AuthParam("ug_access_token", token)
 * <li>AuthParam("sg_access_token", token)
 * </ul>
 */
public static AuthParam getAccessTokenParam()
{
	// Reads getConnectionInfo(), not the game session that appendAuthTokens uses. A null or empty
	// token, or an unknown server id, gives null.
	AuthParam authParam = null;
	UserProfile zUser = Device.getInstance().getConnectionInfo();
	if (zUser == null)
	{
		AppLog.logError(logTag, "getAccessTokenParam(): ZUser is not set in");
		return null;
	}
	String key = null;
	String value = null;
	switch (zUser.getDefaultServerId())
	{
		case 1:
			key = "access_token";
			value = FacebookClient.getEncodedAccessToken();
			if (value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		case 24:
			key = "ug_access_token";
			value = Device.getInstance().getSessionKey();
			if (value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		case 29:
			key = "sg_access_token";
			value = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
			// This token is returned only while the device is reconnecting. Otherwise the result
			// is null even if a token is stored.
			if (Device.getInstance().isReconnecting() && value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		default:
			AppLog.logError(logTag, "getAccessTokenParam(): Unknown ZUser snid=" + zUser.getDefaultServerId());
			break;
	}
	return authParam;
}

public static AuthParam getSignedRequestParam()
{
	AuthParam authParam = null;
	UserProfile zUser = Device.getInstance().getConnectionInfo();
	if (zUser == null)
	{
		AppLog.logError(logTag, "getSignedRequestParam(): ZUser is not set in");
		return null;
	}
	String key = null;
	String value = null;
	// Every known server id uses the key "signed_request"; only the Settings source of the value
	// differs.
	switch (zUser.getDefaultServerId())
	{
		case 1:
			key = "signed_request";
			value = Settings.getInstance(LivePokerApplication.getContext()).getFbSignedRequest();
			if (value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		case 24:
			key = "signed_request";
			value = Settings.getInstance(LivePokerApplication.getContext()).getUgSignedRequest();
			if (value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		case 29:
			key = "signed_request";
			value = Settings.getInstance(LivePokerApplication.getContext()).getSgSignedRequest();
			if (value != null && value.equals("") == false)
			{
				authParam = new AuthParam(key, value);
			}
			break;
		default:
			AppLog.logError(logTag, "getSignedRequestParam(): Unknown ZUser snid=" + zUser.getDefaultServerId());
			break;
	}
	return authParam;
}

/**
 * Returns the command with AccessToken. Network Id is determined automatically from the current ZUser.
 */
public static String appendAccessToken(String cmd)
{
	// The command becomes the cmd value. The token pair is encoded by AuthParam.toString and is
	// skipped when there is none.
	String cmdStr = getScriptUrl(cmd);
	AuthParam accessTokenParam = getAccessTokenParam();
	if (accessTokenParam != null)
	{
		cmdStr = cmdStr + "&" + accessTokenParam;
	}
	return cmdStr;
}

/**
 * Returns the command with AccessToken and ipid. Network Id is determined automatically from the current ZUser.
 */
public static String appendIpid(String cmd)
{
	cmd = appendAccessToken(cmd);
	// Appended after the token pair, unencoded.
	cmd += "&ipid=" + Device.getInstance().getIpid();
	return cmd;
}

public static String getPlatformId()
{
	if (cachedPlatformId == null)
	{
		// The isKindleFire check runs first, so such a device gets "24" even if it also counts as
		// a tablet. These literals match the platformId constants in ServerCommands but do not
		// read them.
		if (TabletHelper.isKindleFire())
		{
			cachedPlatformId = "24";
		}
		else if (TabletHelper.isTabletDevice())
		{
			cachedPlatformId = "13";
		}
		else
		{
			cachedPlatformId = "3";
		}
	}
	return cachedPlatformId;
}

public static String getTimezoneOffsetHours()
{
	if (cachedTimezoneOffset == null)
	{
		Date mDate = new Date();
		TimeZone tz = TimeZone.getDefault();
		// Offset in ms at the first call, truncated toward zero to whole hours. For example, +5:30
		// is 19800000 ms and gives "5", while -3:30 gives "-3". Daylight saving in effect at that
		// moment is included and then kept.
		cachedTimezoneOffset = "" + ((tz.getOffset(mDate.getTime()) / 1000 / 60) / 60);
	}
	return cachedTimezoneOffset;
}

public static String getLocale()
{
	if (cachedLocale == null)
	{
		// Locale.toString gives forms like "en_US".
		cachedLocale = Locale.getDefault().toString();
	}
	return cachedLocale;
}

/**
 * Encodes a given string to be used as a value in a url query parameter.
 * @param value A string to be encoded
 * @return The UTF-8 URL encoded string, the given string if encoding fails,
 * or the empty string if the value is null.
 */
public static String urlEncode(String value)
{
	// Passing value as its own fallback makes null encode to "". URLEncoder turns spaces into "+",
	// not "%20".
	return encodeOrDefault(value, value);
}

/**
 * Encodes a given string to be used as a value in a url query parameter.
 * @param value A string to be encoded
 * @param fallback The string to return if the value is null or the UTF-8 encoding fails.
 * The fallback value is expected to already conform to UTF-8 rules since it will not be escaped
 * through this method.
 * If the value and the fallback are both null, the empty string is returned.
 * @return The UTF-8 encoded string, or the fallback value.
 */
public static String encodeOrDefault(String value, String fallback)
{
	if (value == null)
	{
		// A non-null fallback is returned as is, without encoding.
		return (fallback == null) ? "" : fallback;
	}
	try
	{
		/* encode to have it UTF-8 */
		return URLEncoder.encode(value, charsetUtf8);
	}
	catch (UnsupportedEncodingException e)
	{
		AppLog.logWarning(logTag, "Encode: Unsupported Encoding '" + charsetUtf8 + "' - Returning fallback value '" + fallback + "' - "+ e);
	}
	return fallback;
}

/**
 * Decodes a given string encoded by one of the url encoding methods in this class.
 * The string is assumed to be UTF-8 encoded.  This method will fallback to the original string
 * if it is unable to make the transformation to UTF-8.
 * @param encoded The value to be decoded
 * @return The decoded form of encoded
 */
public static String urlDecode(String encoded)
{
	return decodeOrDefault(encoded, encoded);
}

/**
 * Decodes a given string encoded by one of the url encoding methods in this class.
 * The string is assumed to be UTF-8 encoded.
 * @param encoded The value to be decoded
 * @param fallback The string to return if the UTF-8 decoding fails
 * @return The decoded form of encoded if successful or the fallback string if it does not
 */
public static String decodeOrDefault(String encoded, String fallback)
{
	try
	{
		// URLDecoder turns "+" into a space. It throws IllegalArgumentException on a malformed "%"
		// escape, which is not caught here.
		return URLDecoder.decode(encoded, charsetUtf8);
	}
	catch (UnsupportedEncodingException e)
	{
		AppLog.logWarning(logTag, "Decode: Unsupported Encoding '" + charsetUtf8 + "' - Returning fallback value '" + fallback + "' - "+ e);
	}
	return fallback;
}

} //Class URLHelper
