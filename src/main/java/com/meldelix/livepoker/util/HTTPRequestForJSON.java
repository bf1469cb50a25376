/*
 * Sends one HTTP request and parses the whole response body as a JSONObject. performRequest
 * appends the params map as a query string, adding the session token when one exists, and can
 * append a signature. It then issues a POST with postParams as a form body, or a GET when the
 * object was built with the URL-only constructor. Each call creates and shuts down its own
 * DefaultHttpClient, and every failure surfaces as RequestError. executeAsync and
 * executeAsyncWithErrors pass this request and the listener to JsonRequestTask or
 * SyncJsonRequestTask on BackgroundExecutor.
 */
package com.meldelix.livepoker.util;

import android.os.Build;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.KeyDerivation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FacebookClient;
import unnamed.ProtocolException;
import unnamed.StateException;

public class HTTPRequestForJSON {
    private static final String TAG = "HTTPRequestForJSON";
    private static final String PLATFORM_NAME = "Android";
    private static final String APP_NAME = "Poker";
    private static final int DEFAULT_CONNECT_TIMEOUT = 15000;
    private static final int DEFAULT_READ_TIMEOUT = 20000;

    /**
     * Built once by getUserAgent and reused for every request.
     */
    private static String userAgent = null;

    /**
     * True only for the URL-only constructor, which also leaves params null, so those requests get
     * no query parameters or session token from this class.
     */
    private boolean useGet = false;

    /**
     * Opaque value for callers, returned unchanged by getUserData.
     */
    private Object userData;
    private final String url;
    private final Map<String, String> params;
    private final boolean signRequest;

    /**
     * Form fields for a POST body; GET requests ignore them.
     */
    protected List<NameValuePair> postParams;

    /**
     * Produces e.g. "Poker/<versionName> Android/<release>". The null check is unsynchronized, so
     * two threads may both build it, and both get the same string.
     */
    public static String getUserAgent() {
        if (userAgent == null)
            userAgent = APP_NAME + "/" + LivePokerApplication.getVersionName() + " " + PLATFORM_NAME + "/"
                    + android.os.Build.VERSION.RELEASE;

        return userAgent;
    }

    /**
     * Makes a POST request. params is the caller's own map, and performRequest adds the session
     * key to it, so the key stays in the map after the call.
     */
    public HTTPRequestForJSON(String urlToUse, Map<String, String> httpParams, boolean isSignNeeded) {
        url = urlToUse;
        params = httpParams;
        signRequest = isSignNeeded;
    }

    public HTTPRequestForJSON(String urlToUse, boolean isSignNeeded) {
        url = urlToUse;
        useGet = true;
        params = null;
        signRequest = isSignNeeded;
    }

    public void setPostParams(List<NameValuePair> pairs) {
        postParams = pairs;
    }

    public void setUserData(Object object) {
        userData = object;
    }

    public Object getUserData() {
        return userData;
    }

    public void executeAsync(HTTPRequestForJSON.HTTPRequestForJSONListener listener) {
        BackgroundExecutor.execute(new JsonRequestTask(this, listener));
    }

    public void executeAsyncWithErrors(HTTPRequestForJSON.HTTPRequestForJSONListener listener) {
        BackgroundExecutor.execute(new SyncJsonRequestTask(this, listener));
    }

    /**
     * Blocks the caller; uses 15 s connect and 20 s read timeouts.
     */
    public JSONObject execute() throws RequestError {
        return performRequest(DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    public String getUrl() {
        return url;
    }

    private JSONObject performRequest(int connectTimeoutMs, int readTimeoutMs) throws RequestError {
        JSONObject json = null;

        AppLog.logDebug(TAG, "HTTP connection to: " + url);

        // Values other than the token are appended without encoding, so they must already be
        // URL-safe. The first parameter gets "&" if the base url already holds a query, else "?".
        StringBuilder urlToUse = new StringBuilder(url);

        // Starts as an empty list so the POST branch always has a list; postParams replaces it
        // when it is set.
        List<NameValuePair> httpParams = new ArrayList<NameValuePair>();
        if (postParams != null) {
            httpParams = postParams;
        }

        if (params != null) {
            // If UTF-8 encoding fails, the raw token is still added under fSessionKey.
            String fbAccessToken = FacebookClient.getAccessToken();
            if (null != fbAccessToken && !fbAccessToken.equals("")) {
                try {
                    fbAccessToken = URLEncoder.encode(fbAccessToken, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    AppLog.logError(TAG, "error encodeing fbAccessToken");
                    e.printStackTrace();
                }

                params.put("fSessionKey", fbAccessToken);
            }

            int count = 0;

            Iterator<Entry<String, String>> iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Entry<String, String> entry = iter.next();

                // The session key is masked in the log; all other values are logged in full.
                String loggedValue = "fSessionKey".equals(entry.getKey()) ? "***" : entry.getValue();
                AppLog.logInfo(TAG, String.format("param: name: %s - value: %s", entry.getKey(), loggedValue));

                // The first parameter gets "?" only when the url holds no query yet; later ones get "&".
                if (count > 0 || url.indexOf('?') >= 0) {
                    urlToUse.append("&");
                } else {
                    urlToUse.append("?");
                    count++;
                }
                urlToUse.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
            }
        }

        if (signRequest) {
            // The hash covers the full URL built so far, including every parameter in the order it
            // was appended; zsig itself is not part of the hashed string.
            String hash = KeyDerivation.md5Salted(urlToUse.toString());
            urlToUse.append("&zsig=" + hash);
        } else {
            AppLog.logDebug(TAG, "isSignNeeded = false");
        }

        // Logs the base url rather than urlToUse, so the query string with the session key stays
        // out of this line.
        AppLog.logDebug(TAG, "HTTP Sending: " + url);
        DefaultHttpClient httpclient = null;
        try {
            HttpUriRequest request = null;

            if (!useGet) {
                HttpPost httpPost = new HttpPost(urlToUse.toString());

                if ((httpParams != null) && (httpParams.size() > 0)) {
                    // Only the first form pair is logged.
                    NameValuePair pair = httpParams.get(0);
                    AppLog.logInfo(TAG, "pair name: " + pair.getName());
                    AppLog.logInfo(TAG, "pair value: " + pair.getValue());

                    httpPost.setEntity(new UrlEncodedFormEntity(httpParams));
                } else {
                    AppLog.logInfo(TAG, "httpParams postBody is null");
                }

                request = httpPost;
            } else {
                request = new HttpGet(urlToUse.toString());
            }

            httpclient = new DefaultHttpClient();
            // Devices older than Android 4.0 get a custom socket factory registered for https on
            // port 443.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                applyHoneycombDnsWorkaround(httpclient);
            }

            httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, getUserAgent());

            HttpConnectionParams.setConnectionTimeout(httpclient.getParams(), connectTimeoutMs);
            HttpConnectionParams.setSoTimeout(httpclient.getParams(), readTimeoutMs);
            HttpConnectionParams.setSocketBufferSize(httpclient.getParams(), 8192);

            HttpResponse httpResponse = httpclient.execute(request);
            HttpEntity httpEntity = httpResponse.getEntity();

            // A response without an entity counts as a failure: RequestError with no cause.
            if (httpEntity != null) {
                InputStream instream = httpEntity.getContent();
                String response = readStream(instream);
                AppLog.logDebug(TAG, "http execute response: " + response);
                // A body that is not a JSON object throws JSONException, which becomes
                // RequestError.
                json = new JSONObject(response);
                instream.close();
            } else {
                throw new RequestError(this, null);
            }
        } catch (ClientProtocolException e) {
            throw new RequestError(this, e);
        } catch (IOException ex) {
            AppLog.logError(TAG, "IOException", ex);
            throw new RequestError(this, ex);
        } catch (JSONException ex) {
            throw new RequestError(this, ex);
        } catch (IllegalStateException ex) {
            throw new RequestError(this, ex);
        } catch (ProtocolException pex) {
            throw new RequestError(this, pex);
        } catch (IllegalArgumentException ex) {
            throw new RequestError(this, ex);
        } catch (Exception ex) {
            // The catch-all also covers StateException from readStream and any other runtime
            // error, so callers see only RequestError.
            throw new RequestError(this, ex);
        } finally {
            // Each request gets a fresh client, so its connection manager is shut down on every
            // path to release its connections.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }

        return json;
    }

    private void applyHoneycombDnsWorkaround(HttpClient client) {
        AppLog.logDebug(TAG, "In workAroundReverseDnsBugInHoneycombAndEarlier");
        DnsWorkaroundSocketFactory factory = new DnsWorkaroundSocketFactory(this);
        client.getConnectionManager().getSchemeRegistry().register(new Scheme("https", factory, 443));
    }

    /**
     * Reads line by line and appends a newline after each line, so CRLF endings become LF and the
     * text always ends with a newline. The reader uses the platform default charset. A read error
     * becomes ProtocolException and a close error becomes StateException.
     */
    private String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 8500);

        StringBuilder sb = new StringBuilder();

        try {
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            AppLog.logError(TAG, "there was an exception reading the htttp reponse", e);
            throw new ProtocolException(e);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                AppLog.logError(TAG, "there was an exception closing the InputStream", e);
                throw new StateException(e);
            }
        }

        return sb.toString();
    }

/**
 * Callback handed, with this request, to the tasks started by executeAsync and
 * executeAsyncWithErrors: onSuccess carries the parsed object and onError the RequestError.
 */
public interface HTTPRequestForJSONListener {
    public void onSuccess(HTTPRequestForJSON request, JSONObject result);
    public void onError(HTTPRequestForJSON request, RequestError error);
}
}
