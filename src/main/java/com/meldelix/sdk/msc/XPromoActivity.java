/*
 * Hosts a cross-promotion web page in a single WebView that is kept in a static field and reused
 * by each instance of this activity, and connects that page to the app. createWebView builds the
 * view with MyWebClient and MyChromeClient. Page calls reach ZJavaScriptInterface in one of two
 * ways: through the registered JavaScript interface, or, once runBridgeTest has marked the bridge
 * broken, as intercepted urls that MyWebClient decodes and invokes by reflection. After each load
 * of the promo host finishes, the client pushes the session values stored by setExtras into window
 * globals. The interface reads and writes SharedPreferences, replaces the stored promo url,
 * launches installed apps or store urls, and forwards count updates to registered listeners.
 * Static state such as sCurrentInstance, sPageUrl and the load state ties these parts together,
 * and setupPreferences or onCreate must run before readPreference or writePreference.
 */
package com.meldelix.sdk.msc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meldelix.livepokerclassic.R;
import com.meldelix.sdk.util.JavascriptBridgeTest;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Crosspromo Activity,
 *
 * Crosspromo Activity is the default wrapper for the crosspromo web-based webview
 * window.
 *
 * Default functionality includes:
 * Count updates for count listeners
 * Preference Persistence
 * Remote URL management
 *
 */
public class XPromoActivity extends Activity {

    static final String TAG = XPromoActivity.class.getSimpleName();
    
    /**
     * Authorization Modes
     *
     * AUTH_NONE: No authentication available
     * AUTH_ZID: Zid based authentication
     * AUTH_FB_NO_ZID: No zid associated, but we have facebook credentials
     * AUTH_FB_ZID: Zid associated with facebook credentials
     *
     */
    public static final int AUTH_NONE = 0,
                            AUTH_ZID = 1,
                            AUTH_FB_NO_ZID = 2,
                            AUTH_FB_ZID = 3;

    // Default DAPI URL, override using overrideDAPIurl()
    public static String DAPI_SERVER_URL = "http://api.example/";

    // Our authorization Mode.
    static int AUTH_MODE = AUTH_NONE;

    // Intent Bundle Keys.
    public static final String BUNDLE_UID = "uid",
            BUNDLE_ZID = "zid",
            BUNDLE_ACCESS_TOKEN = "aToken",
            BUNDLE_EXPIRES = "exp",
            BUNDLE_GAME_ID = "gid",
            BUNDLE_MASTER_ZID = "mzid",
            BUNDLE_UUID = "uuid",
            BUNDLE_APP_ID = "appId";

    // Setting strings
    private static final String DEFAULT_PROMO_URL = "https://promo-static.example/sgs/index.html";

    // Default Android Device Id, override using setDeviceId() static
    static String ANDROID_DEVICE_ID = "3";

    /**
     * Debug mode flag, when set to true, the DAPI server, promo url and device id may be overridden.
     */
    static boolean DEBUG_MODE = false;

    // Android SDK overlay while the window is loading
    static FrameLayout sLoadingOverlay = null;

    // Flag set if we detect that the javascript bridge is broken; calls from the
    // page then arrive as intercepted urls instead of through the bridge.
    static boolean sJSBroken = false;

    // JavaScript interface variables.
    static String sUid,
            sZid,
            sAccessToken,
            sExpires,
            sGameId,
            sMasterZid,
            sAppId;

    private static String sUuid;

    // Hardcoded Interface name
    public static final String SGS_PACKAGE_NAME = "gSGS_Android";

    /**
     * SHARED_PREFS_KEY names the file that onCreate opens when setupPreferences was not called.
     * The value of URL_PREF_KEY is the same key that getPromoUrl and updateUrl use as a literal
     * for the stored promo url.
     */
    public static final String SHARED_PREFS_KEY = "XPromoActivity_Prefs",
            URL_PREF_KEY = "X_Promo_Url";

    /**
     * Shared by readPreference, writePreference, getPromoUrl and updateUrl. It is set by
     * setupPreferences, or by onCreate if it is still null. readPreference and writePreference
     * need it set before they are called.
     */
    private static SharedPreferences sPreferences = null;

    /**
     * Substring that marks an intercepted navigation as a bridge call while sJSBroken is set; see
     * shouldOverrideUrlLoading.
     */
    private static final String sJsBFixUrlId = "bridgeFix";

    /**
     * Base promo url, without the query that getPromoUrl adds. getPromoUrl fills it lazily, and
     * updateUrl or overridePromoUrl replace it. Its host decides which pages may use the guarded
     * bridge methods and which pages receive the pushed session values.
     */
    private static String X_PROMO_URL = null;

    // The page the web view shows; the bridge acts only on the promo page's own https origin.
    static volatile String sPageUrl = null;

    // WebView Reference
    static PromoWebView sWebView = null;

    // Button Count Listeners
    private static ArrayList<XPromoCountListener> sCountListeners = new ArrayList<>();

    // View Visibility Status Flag
    boolean mVisible = false;

    // Static instance to know if the activity is currently visible
    static XPromoActivity sCurrentInstance = null;

    // Interface used when the JavaScript bridge is broken.
    static ZJavaScriptInterface sJSBrokenInterface = null;

    /**
     * WebView subclass whose only addition is a load state held in a static field, so the state
     * belongs to the class rather than to any one view. onCreate and onResume read it to decide
     * whether to reload the page or to send a page view.
     */
    public static class PromoWebView
            extends WebView {

        /**
         * setLoadState accepts only these two values; the page reports STATE_LOADED through
         * pageLoadState.
         */
        static final int STATE_LOADING = 0,
                STATE_LOADED = 5;

        private static int sLoadState = 0;

        public PromoWebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
            super(paramContext, paramAttributeSet, paramInt);
        }

        public PromoWebView(Context paramContext, AttributeSet paramAttributeSet) {

            super(paramContext, paramAttributeSet);
        }

        public PromoWebView(Context paramContext) {
            super(paramContext);
        }

        /**
         * Ignores anything but 0 or 5, so a pageLoadState call with, say, 3 leaves the previous
         * state in place.
         */
        static public void setLoadState(int paramInt) {
            if (paramInt != STATE_LOADED && paramInt != STATE_LOADING) {
                Log.d(TAG, "Invalid state sent to setLoadState in PromoWebView, ignoring state change");
                return;
            }
            sLoadState = paramInt;
        }

        static public int getLoadState() {
            return sLoadState;
        }
    }

    /**
     * Web client for the promo page.
     * If the Android JavaScript bridge is broken, calls from the page arrive as urls
     * containing the bridge fix id and are dispatched to the interface from here.
     */
    public static final class MyWebClient 
                    extends WebViewClient {

        // Context
        Context mContext = null;

        // Method Mapping
        private static HashMap<String, Integer> sMethodMap = null;

        // Enumeration of methods.
        private static final int METHOD_CLOSE = 0, 
                METHOD_UPDATEURL = 1,
                METHOD_LAUNCHAPP = 2,
                METHOD_SHOWLOADING = 3,
                METHOD_HIDELOADING = 4,
                METHOD_ISAMZMARKET = 5,
                METHOD_GETPREF = 6,
                METHOD_SETPREF = 7,
                METHOD_OPENURL = 8,
                METHOD_UPCOUNT = 9,
                METHOD_PAGESTATE = 10;

        /**
         * Keeps the application context so the client does not hold on to an activity; it is used
         * only for the debug toast in onReceivedError.
         */
        MyWebClient(Context ctx) {
            mContext = ctx.getApplicationContext();
        }

        /**
         * Decodes a bridge call carried in an intercepted url. The url is split on colons, with
         * empty tokens skipped; the first two tokens are dropped, the third is the method name and
         * the rest are arguments. So a url whose colon-separated parts are a, b, setPreference, k,
         * v calls setPreference("k", "v"). sMethodMap comes from setupBridgeWorkaround, which
         * onPageFinished calls.
         */
        private void invokeMethod(String fullUrl) {
            Log.d(TAG, "invoke Method: " + fullUrl);
            StringTokenizer tokenizer = new StringTokenizer(fullUrl, ":");

            // disregard first two tokens.
            tokenizer.nextToken();
            tokenizer.nextToken();

            // grab the method name.
            String methodName = tokenizer.nextToken();

            // grab the parameters.
            ArrayList<String> params = new ArrayList<>();
            while (tokenizer.hasMoreElements()) {
                params.add(tokenizer.nextToken());
            }

            // The map value selects the reflective signature (no argument, one String or two
            // Strings), matching the methods of ZJavaScriptInterface.
            if (sMethodMap.containsKey(methodName)) {
                
                switch (sMethodMap.get(methodName)) {

                    case METHOD_CLOSE:
                    case METHOD_HIDELOADING:
                    case METHOD_SHOWLOADING:
                    case METHOD_ISAMZMARKET:
                        try {
                            // Return values, such as the one from isAmazonMarket, are dropped here
                            // because a url navigation cannot carry a result back to the page.
                            Method meth = ZJavaScriptInterface.class.getMethod(methodName);
                            meth.invoke(sJSBrokenInterface);
                        }
                        catch (Throwable xception) {
                            Log.e(TAG, "Error invoking method " + methodName, xception);
                        }

                        break;
                    case METHOD_UPDATEURL:
                    case METHOD_LAUNCHAPP:
                        try {
                            // The tokenizer splits on colons, so arguments that may contain
                            // colons, such as a url or a JSON object, must arrive percent-encoded.
                            // The first parameter is decoded in place before the shared
                            // one-argument call below.
                            params.set(0, URLDecoder.decode(params.get(0), "UTF-8"));
                        }
                        catch (UnsupportedEncodingException e) {
                            Log.e(TAG, "Error unescaping parameter string", e);
                        }
                        // falls through to the single argument call
                    case METHOD_OPENURL:
                    case METHOD_PAGESTATE:
                    case METHOD_UPCOUNT:
                    case METHOD_GETPREF:
                        try {
                            Method meth = ZJavaScriptInterface.class.getMethod(methodName, String.class);
                            meth.invoke(sJSBrokenInterface, params.get(0));
                        }
                        catch (Throwable xception) {
                            Log.e(TAG, "Error invoking method " + methodName, xception);
                        }

                        break;
                    case METHOD_SETPREF:
                        try {
                            Method meth = ZJavaScriptInterface.class.getMethod(methodName, String.class, String.class);
                            meth.invoke(sJSBrokenInterface, params.get(0), params.get(1));
                        }
                        catch (Throwable xception) {
                            Log.e(TAG, "Error invoking method " + methodName, xception);
                        }

                        break;
                }
            }
            else {
                Log.e(TAG, "Undefined method: " + methodName);
            }

            // The page is told the call finished even when the name is unknown or the invocation
            // failed, so its queue of pending calls still advances.
            StringBuilder mUrlBuilder = new StringBuilder();
            mUrlBuilder.append("javascript: window.gSGS.advanceQueue('");
            mUrlBuilder.append(methodName);
            mUrlBuilder.append("');");
            if (sWebView != null) {
                sWebView.loadUrl(mUrlBuilder.toString());
            }

            Log.i(TAG, "notify function complete: " + mUrlBuilder.toString());
        }

        /**
         * Consumes every navigation. Marker urls are dispatched while the bridge is broken, and
         * any other url is loaded into the same view rather than handed to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (sJSBroken && url.contains(sJsBFixUrlId)) {
                invokeMethod(url);
            }
            else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Records the page now loading, so isPromoPage can judge bridge calls by the current
            // page's scheme and host.
            sPageUrl = url;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (DEBUG_MODE) {
                Toast.makeText(mContext, "Page Error: " + description, Toast.LENGTH_LONG).show();
            }
            // Only the listed connection-type codes show the dialog; other codes are just logged.
            switch (errorCode) {

                case WebViewClient.ERROR_BAD_URL:
                case WebViewClient.ERROR_TIMEOUT:
                case WebViewClient.ERROR_CONNECT:
                case WebViewClient.ERROR_AUTHENTICATION:
                case WebViewClient.ERROR_HOST_LOOKUP:
                case WebViewClient.ERROR_UNKNOWN:
                    // The dialog needs a visible activity to own its window, so no dialog is shown
                    // while the activity is paused.
                    if (isActivityVisible()) {
                        final AlertDialog.Builder mBuilder = new AlertDialog.Builder(sCurrentInstance);
                        mBuilder.setTitle(R.string.no_connection_title);
                        mBuilder.setMessage(R.string.no_connection_message);
                        // The dialog is not cancelable, so the only way out is the close button,
                        // which finishes whichever instance is current when it is clicked.
                        mBuilder.setCancelable(false);

                        mBuilder.setNeutralButton(R.string.close, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (sCurrentInstance != null) {
                                    sCurrentInstance.finish();
                                }
                            }

                        });
                        // The dialog is shown in a later pass of the view's message queue rather
                        // than inside the error callback.
                        view.post(new Runnable() {

                            @Override
                            public void run() {
                                mBuilder.create().show();
                            }

                        });
                    }
            }

            Log.e(TAG, "Web View Error: (" + errorCode + ") " + description);
        }

        /**
         * Rebuilt after every finished page while the bridge is broken. Keys must match
         * ZJavaScriptInterface method names exactly, since invokeMethod looks the method up
         * reflectively by the same string.
         */
        private void setupBridgeWorkaround(WebView webview) {

            sMethodMap = new HashMap<>();

            sMethodMap.put("close", METHOD_CLOSE);
            sMethodMap.put("updateStoredUrl", METHOD_UPDATEURL);
            sMethodMap.put("launchApplication", METHOD_LAUNCHAPP);
            sMethodMap.put("showLoading", METHOD_SHOWLOADING);
            sMethodMap.put("hideLoading", METHOD_HIDELOADING);
            sMethodMap.put("isAmazonMarket", METHOD_ISAMZMARKET);
            sMethodMap.put("getPreference", METHOD_GETPREF);
            sMethodMap.put("setPreference", METHOD_SETPREF);
            sMethodMap.put("openURL", METHOD_OPENURL);
            sMethodMap.put("updateCount", METHOD_UPCOUNT);
            sMethodMap.put("pageLoadState", METHOD_PAGESTATE);

        }

        /**
         * Pushes the session into the page as one javascript: url that sets window globals and
         * then calls setUpDAPI, adding a gSGS.pageView call when an activity is visible. The block
         * is loaded only when the finished url has the same host as the promo url, so other pages
         * reached by navigation do not receive the credentials.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "Page load complete, push JS details");
            if (sJSBroken) {
                setupBridgeWorkaround(view);
            }
            // Generate code block:
            StringBuilder pageFinishUrl = new StringBuilder();
            pageFinishUrl.append("javascript:");
            // AUTH_ZID sets only the zid globals. AUTH_FB_ZID has no break, so it sets the zid
            // globals and then falls into the AUTH_FB_NO_ZID case, adding uid, access token and
            // expiry. AUTH_NONE adds nothing here.
            switch (AUTH_MODE) {

                case AUTH_ZID:
                    pageFinishUrl.append("window.gZid='");
                    pageFinishUrl.append(sZid);
                    pageFinishUrl.append("'; ");

                    pageFinishUrl.append("window.gMasterZid='");
                    pageFinishUrl.append(sMasterZid);
                    pageFinishUrl.append("'; ");
                    break;

                case AUTH_FB_ZID:
                    pageFinishUrl.append("window.gZid='");
                    pageFinishUrl.append(sZid);
                    pageFinishUrl.append("'; ");

                    pageFinishUrl.append("window.gMasterZid='");
                    pageFinishUrl.append(sMasterZid);
                    pageFinishUrl.append("'; ");

                case AUTH_FB_NO_ZID:
                    pageFinishUrl.append("window.gUid='");
                    pageFinishUrl.append(sUid);
                    pageFinishUrl.append("'; ");

                    pageFinishUrl.append("window.gAccessToken='");
                    pageFinishUrl.append(sAccessToken);
                    pageFinishUrl.append("'; ");

                    pageFinishUrl.append("window.gExpires='");
                    pageFinishUrl.append(sExpires);
                    pageFinishUrl.append("'; ");
                    break;
            }

            pageFinishUrl.append("window.gDapiServer='");
            pageFinishUrl.append(DAPI_SERVER_URL);
            pageFinishUrl.append("'; ");

            pageFinishUrl.append("window.gGameId='");
            pageFinishUrl.append(sGameId);
            pageFinishUrl.append("'; ");

            pageFinishUrl.append("window.gDeviceId='");
            pageFinishUrl.append(ANDROID_DEVICE_ID);
            pageFinishUrl.append("'; ");

            pageFinishUrl.append("window.gLocale='");
            pageFinishUrl.append(Locale.getDefault().toString());
            pageFinishUrl.append("'; ");

            pageFinishUrl.append("window.gAuthContext='");
            pageFinishUrl.append(getAuthContextString(AUTH_MODE));
            pageFinishUrl.append("'; ");

            // setUpDAPI runs after the globals above because they come earlier in the same script.
            pageFinishUrl.append("setUpDAPI();");
            
            // onResume sends its own pageView for pages that have already reported loaded, so this
            // one covers a load finishing while an activity is on screen.
            if (sCurrentInstance != null && sCurrentInstance.mVisible) {
                pageFinishUrl.append("gSGS.pageView();");
            }

            // the pushed block holds credentials, so only the auth context is logged
            Log.i(TAG, "push details, auth context: " + getAuthContextString(AUTH_MODE));
            // Compares hosts only; while X_PROMO_URL is null, nothing is pushed.
            String promoHost = X_PROMO_URL == null ? null : Uri.parse(X_PROMO_URL).getHost();
            if (promoHost != null && url != null && promoHost.equals(Uri.parse(url).getHost())) {
                view.loadUrl(pageFinishUrl.toString());
            }
            PromoWebView.setLoadState(PromoWebView.STATE_LOADING);
        }
    }

    /**
     * Consumes page alerts: the message is logged, shown as a toast only in debug mode, and
     * confirmed at once so no dialog appears.
     */
    public final static class MyChromeClient
                extends WebChromeClient {

        Context mContext;

        MyChromeClient(Context ctx) {
            mContext = ctx.getApplicationContext();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.d(TAG, "JS Alert: " + message);
            if (DEBUG_MODE) {
                Toast.makeText(mContext, "JavaScript Alert: " + message, Toast.LENGTH_LONG).show();
            }
            result.confirm();
            return true;
        }
    }

    /**
     * Methods the page calls, either through the interface registered as gSGS_Android or by
     * reflection from invokeMethod. updateStoredUrl, launchApplication, setPreference and openURL
     * first check isPromoPage. Calls through a registered JavaScript interface arrive off the UI
     * thread, which is why view changes from here go through post.
     */
    public static final class ZJavaScriptInterface {

        /**
         * A page that gets an answer from this call knows the interface is registered, which
         * createWebView does only while the bridge works.
         */
        public boolean isBridgeBroken() {
            return false;
        }

        /**
         * Ends the current activity. It does nothing while no instance is resumed, since onPause
         * clears sCurrentInstance.
         */
        public void close() {
            Log.i(TAG, "Close window!");
            if (sCurrentInstance != null) {
                sCurrentInstance.finish();
            }
        }

        /**
         * updateUrl saves and loads the new url, replacing X_PROMO_URL. The check runs against the
         * old host, so only the current promo page can move the promo elsewhere.
         */
        public void updateStoredUrl(String url) {
            if (!isPromoPage()) { return; }
            updateUrl(url);
        }

        /**
         * Expects a JSON object with a packages array of package names, an optional ids array read
         * by the same index, and a marketUrl. The first package that openApplication can launch
         * wins and its click is tracked; if none launches, marketUrl is opened instead. The
         * loading overlay shown here is left for onPause or a later hideLoading to remove.
         */
        public void launchApplication(String packagesJson) {
            if (sCurrentInstance == null) {
                Log.e(TAG, "Attempt to launch application without displaying page to user!");
                return;
            }
            if (!isPromoPage()) { return; }
            showLoadingOverlay();
            Log.i(TAG, "Launch app string: " + packagesJson);
            // Anything shorter than "{}" cannot be a JSON object, so it is dropped before parsing.
            if (packagesJson == null || packagesJson.length() < 2) { return; }

            JSONObject obj = null;
            try {
                obj = new JSONObject(packagesJson);
            }
            catch (JSONException e) {
                Log.e(TAG, "Error parsing JSON Object from server", e);
            }
            if (obj == null) { return; }
            JSONArray packages = null;
            try {
                packages = obj.getJSONArray("packages");
            }
            catch (JSONException e) {
                Log.e(TAG, "Error parsing JSON Array packages", e);
            }

            JSONArray gameids = null;

            if (obj.has("ids")) {
                try {
                    gameids = obj.getJSONArray("ids");
                }
                catch (JSONException e) {
                    Log.e(TAG, "Error parsing JSON Array gameids", e);
                }
            }
            // Launch the first installed package and track the ad click.
            if (packages != null && packages.length() > 0) {
                for (int i = 0; i < packages.length(); ++i) {
                    try {
                        if (sCurrentInstance.openApplication(packages.getString(i))) {

                            try {
                                Log.i(TAG, "AuthMode: " + AUTH_MODE);
                                // The tracked game id is taken from ids at the same index as the
                                // launched package; AUTH_NONE matches no case and records nothing.
                                if (gameids != null && gameids.length() >= i) {
                                    MSCTrack track = MSCTrack.getInstance(sCurrentInstance);
                                    switch (AUTH_MODE) {
                                        case AUTH_ZID:
                                            track.adClicked(sAppId, sZid, sGameId, gameids.getString(i));
                                            break;
                                        case AUTH_FB_ZID:
                                        case AUTH_FB_NO_ZID:
                                            // The Facebook modes report the uid with an extra
                                            // argument of 1, while AUTH_ZID reports the zid.
                                            track.adClicked(sAppId, 1, sUid, sGameId, gameids.getString(i));
                                            break;
                                    }
                                }
                            }
                            catch (Throwable t) {
                                Log.e(TAG, "error tracking ad click", t);
                            }
                            // Returning here ends the loop after the first launch, so marketUrl is
                            // opened only when no package started.
                            return;
                        }
                    }
                    catch (JSONException e) {
                        // A bad entry is skipped and the loop tries the next package.
                        Log.e(TAG, "Error retrieving string package name from packages array", e);
                    }
                }
            }

            try {
                // Reached when packages is missing, empty, or holds nothing launchable; a missing
                // marketUrl is only logged.
                sCurrentInstance.openUrl(obj.getString("marketUrl"));
            }
            catch (JSONException e) {
                Log.e(TAG, "Error retrieving market url from json object", e);
            }
        }

        public void showLoading() {
            showLoadingOverlay();
        }

        public void hideLoading() {
            hideLoadingOverlay();
        }

        /**
         * Returns true when no installed activity resolves a market: search intent, and false when
         * no instance is current.
         */
        public boolean isAmazonMarket() {
            boolean toReturn = false;
            if (sCurrentInstance != null) {
                Intent peakActivity = new Intent();
                peakActivity.setAction(Intent.ACTION_VIEW);
                peakActivity.setData(Uri.parse("market://search?q=foo"));
                if (sCurrentInstance.getPackageManager().queryIntentActivities(peakActivity, 0).size() <= 0) {
                    toReturn = true;
                }
            }

            return toReturn;
        }

        /**
         * Has no isPromoPage check. Under the broken bridge a return value cannot reach the page,
         * so the result is also written to window.gPrefResult, quoted as a JSON string or as null.
         * getPromoUrl calls this too, so it also runs that script then.
         */
        public String getPreference(String key) {
            String pref = readPreference(key);
            Log.i(TAG, "Get Pref called: " + key + " Value: " + pref);
            if (sJSBroken && sWebView != null) {
                sWebView.loadUrl("javascript: window.gPrefResult=" + (pref == null ? "null" : JSONObject.quote(pref)));
            }
            return pref;
        }

        /**
         * Goes through writePreference, which commits synchronously; pages outside the promo https
         * host are ignored after the log line.
         */
        public void setPreference(String key, String value) {
            Log.i(TAG, "Write pref: " + value + " to key: " + key);
            if (!isPromoPage()) { return; }
            writePreference(key, value);
        }

        /**
         * Copies sCurrentInstance to a local, so onPause cannot clear it between the null check
         * and the call.
         */
        public void openURL(String url) {
            XPromoActivity current = sCurrentInstance;
            if (current != null && isPromoPage()) {
                current.openUrl(url);
            }
        }

        /**
         * Null, empty or unparsable input gives 0, so listeners receive 0 rather than no update;
         * "7" gives 7.
         */
        public void updateCount(String value) {
            Log.i(TAG, "Update Button Count: " + value);
            int count = 0;
            try {
                if (value == null || value.equals("")) {
                    value = "0";
                }
                count = Integer.parseInt(value);
            }
            catch (Throwable t) {
                Log.e(TAG, "Error parsing count", t);
            }
            notifyCountListners(count);
        }

        /**
         * Parses like updateCount and passes the result through setLoadState, so only 0 and 5 take
         * effect; a failed parse becomes 0, which marks the page as loading.
         */
        public void pageLoadState(String value) {
            int count = 0;
            try {
                if (value == null || value.equals("")) {
                    value = "0";
                }
                count = Integer.parseInt(value);
            }
            catch (Throwable t) {
                Log.e(TAG, "Error parsing pageLoadState", t);
            }
            Log.i(TAG, "Set page state: " + count);
            PromoWebView.setLoadState(count);
        }
    }

    public XPromoActivity() {
        super();
    }

    public static int getAuthMode() {
        return AUTH_MODE;
    }

    /**
     * Sets sJSBroken when JavascriptBridgeTest reports the bridge broken; this class only ever
     * sets the flag to true. createWebView reads the flag only while building a view, so the
     * report has to arrive before the view is created to take effect.
     */
    public static void runBridgeTest(Context context) {
        JavascriptBridgeTest.getInstance(context).isBridgeBroken(new JavascriptBridgeTest.JSCallback() {
            @Override
            public void javascriptBridgeTestResponse(boolean broken) {
                if (broken) {
                    sJSBroken = true;
                    Log.i(TAG, "Bridge set broken");
                }
            }
        });
    }

    // Open a new PromoWebView and fill it with the promo URL
    public static PromoWebView createWebView(final Context pContext) {
        PromoWebView wv = new PromoWebView(pContext);

        // -1 is MATCH_PARENT for both sides, so the view fills the FrameLayout it is added to.
        wv.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        WebSettings webSettings = wv.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);

        // App cache is enabled on every release whose version string does not start with 2.2.
        if (!Build.VERSION.RELEASE.startsWith("2.2")) {
            webSettings.setAppCacheEnabled(true);
        }

        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);

        wv.setWebChromeClient(new MyChromeClient(pContext));
        wv.setWebViewClient(new MyWebClient(pContext));

        // The interface is registered only while the bridge works. Otherwise an instance of the
        // same class is kept for invokeMethod and getPromoUrl, which call it directly.
        if (!sJSBroken) {
            wv.addJavascriptInterface(new ZJavaScriptInterface(), SGS_PACKAGE_NAME);
        }
        else {
            sJSBrokenInterface = new ZJavaScriptInterface();
        }

        wv.setScrollBarStyle(0);

        return wv;
    }

    /**
     * Lets the host app supply its own preferences; onCreate opens SHARED_PREFS_KEY only when this
     * was not called.
     */
    public static void setupPreferences(SharedPreferences paramSharedPreferences) {
        sPreferences = paramSharedPreferences;
    }

    /**
     * Copies the session extras into the static fields and derives AUTH_MODE. A zid gives
     * AUTH_ZID, upgraded to AUTH_FB_ZID when uid, access token and expiry are all present; without
     * a zid, those three give AUTH_FB_NO_ZID. Otherwise AUTH_MODE keeps its value, which onCreate
     * sets to AUTH_NONE first, and a null bundle changes nothing.
     */
    public static void setExtras(Bundle extras) {
        if (extras != null) {
            sUid = extras.getString(BUNDLE_UID);
            sZid = extras.getString(BUNDLE_ZID);
            sAccessToken = extras.getString(BUNDLE_ACCESS_TOKEN);
            sExpires = extras.getString(BUNDLE_EXPIRES);
            sGameId = extras.getString(BUNDLE_GAME_ID);
            sMasterZid = extras.getString(BUNDLE_MASTER_ZID);
            sUuid = extras.getString(BUNDLE_UUID);
            sAppId = extras.getString(BUNDLE_APP_ID);
            // An empty master zid keeps onPageFinished from writing the text null into
            // window.gMasterZid, since appending a null String writes "null".
            if (sMasterZid == null) {
                sMasterZid = "";
            }
            if (sZid != null) {
                AUTH_MODE = AUTH_ZID;
                if (sUid != null && sAccessToken != null && sExpires != null) {
                    AUTH_MODE = AUTH_FB_ZID;
                }
            }
            else if (sUid != null && sAccessToken != null && sExpires != null) {
                AUTH_MODE = AUTH_FB_NO_ZID;
            }
        }
    }

    /**
     * Lets the host supply a prebuilt view, for example from createWebView; onCreate then reuses
     * it instead of making one.
     */
    public static void setWebView(PromoWebView wv) {
        sWebView = wv;
    }

    public static PromoWebView getWebView() {
        return sWebView;
    }

    /**
     * Attaches the shared web view to this activity's layout. It loads the promo url when the view
     * is new or when its page never reported loaded. The auth mode is reset before setExtras, so a
     * launch without credentials does not keep an earlier mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_promo_activity);
        sLoadingOverlay = (FrameLayout) findViewById(R.id.webview_loading_overlay);
        sLoadingOverlay.setVisibility(View.INVISIBLE);

        // doAfter postpones the load until the view has been added to this layout.
        boolean doAfter = false;

        // Extract our optional bundle extras.
        AUTH_MODE = AUTH_NONE;
        setExtras(getIntent().getExtras());
        
        if (sPreferences == null) {
            sPreferences = getSharedPreferences(SHARED_PREFS_KEY, MODE_PRIVATE);
        }

        FrameLayout innerLayout = (FrameLayout) findViewById(R.id.x_promo_inner_layout);
        if (sWebView == null) {
            doAfter = true;
            sWebView = createWebView(getApplicationContext());
            showLoadingOverlay();
        }
        else {
            if (sWebView != null && PromoWebView.getLoadState() != PromoWebView.STATE_LOADED) {
                Log.i(TAG, "Page wasn't loaded refreshing");
                doAfter = true;
            }
        }

        // A view can have only one parent, so the shared view is detached from an earlier
        // instance's layout before being added here. The cast expects that parent to be a
        // FrameLayout, and a failure is only logged.
        ViewParent parent = sWebView.getParent();
        if (parent != null) {
            try {
                ((FrameLayout) parent).removeView(sWebView);
            }
            catch (Throwable e) {
                Log.e(TAG, "Unable to remove webview from parent");
            }
        }
        innerLayout.addView(sWebView);
        innerLayout.requestLayout();
        sWebView.requestLayout();
        if (doAfter) {
            sWebView.loadUrl(XPromoActivity.getPromoUrl());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingOverlay();

        mVisible = false;
        // Clearing the instance makes bridge calls that need an activity, such as close and
        // launchApplication, do nothing while paused.
        sCurrentInstance = null;
    }

    @Override
    public void onDestroy() {
        // The shared view outlives this activity; detaching it frees the view for the next
        // onCreate.
        ViewParent parent = sWebView == null ? null : sWebView.getParent();
        // a newer instance may already have taken the web view into its own layout
        if (parent instanceof ViewGroup && parent == findViewById(R.id.x_promo_inner_layout)) {
            ((ViewGroup) parent).removeView(sWebView);
        }
        super.onDestroy();
    }


    /**
     * For a page that has reported loaded, sends the window size in pixels followed by
     * gSGS.pageView; a page still loading gets its pageView from onPageFinished instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        mVisible = true;
        
        if (sWebView != null && PromoWebView.getLoadState() == PromoWebView.STATE_LOADED) {
            Log.d(TAG, "CALL gSGS.pageView()!");
            // pass the view size to the page before the page view call
            StringBuilder url = new StringBuilder();
            url.append("javascript: ");
            url.append("window.android_height=");

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float screenDensity = metrics.density;
            // Pixels are converted to dp to classify the screen. With density 2 and 1080 by 1920
            // pixels, width is 540 and height 960 dp, which is neither tablet nor landscape, so
            // the portrait branch sends height 874 and width 636 pixels.
            int width = (int) (metrics.widthPixels / screenDensity);
            int height = (int) (metrics.heightPixels / screenDensity);
            // Tablet means at least 960 by 720 dp in the current orientation; it sends the same
            // sizes as portrait.
            if (width >= (480 * 2) && height >= (360 * 2)) { //tablet
                url.append((int) (437 * screenDensity));
                url.append(";");
                url.append("window.android_width=");
                url.append((int) (318 * screenDensity));
            }
            else if (width > height) { //landscape
                url.append((int) (287 * screenDensity));
                url.append(";");
                url.append("window.android_width=");
                url.append((int) (488 * screenDensity));
            }
            else { //portrait
                url.append((int) (437 * screenDensity));
                url.append(";");
                url.append("window.android_width=");
                url.append((int) (318 * screenDensity));
            }

            url.append("; ");
            url.append("gSGS.pageView();");
            sWebView.loadUrl(url.toString());
        }
        // Set last, so bridge calls see this instance only once resuming has finished.
        sCurrentInstance = this;
    }

    static boolean isPromoPage() {
        Uri page = sPageUrl == null ? null : Uri.parse(sPageUrl);
        String promoHost = X_PROMO_URL == null ? null : Uri.parse(X_PROMO_URL).getHost();
        return page != null && "https".equals(page.getScheme()) && promoHost != null && promoHost.equals(page.getHost());
    }

    /**
     * Used to decide whether the error dialog has an on-screen owner.
     */
    static boolean isActivityVisible() {
        if (sCurrentInstance == null) {
            return false;
        }
        else {
            return sCurrentInstance.mVisible;
        }
    }

    /**
     * Add a Button Notification Count Listener
     *
     * This allows the game to listen for the number of new
     * Ads in the x-promo webview.
     *
     * @param listener {@link XPromoCountListener}
     */
    public static synchronized void addCountListener(XPromoCountListener listener) {
        // Duplicates are ignored, so a listener added twice is notified once per update.
        if (!sCountListeners.contains(listener)) {
            sCountListeners.add(listener);
        }
    }

    /**
     * Removes the count listener from the list of listners.
     *
     * @see XPromoActivity#addCountListener(XPromoCountListener)
     *
     * @param listener {@link XPromoCountListener}
     */
    public static synchronized void removeCountListener(XPromoCountListener listener) {
        // Removing a listener that was never added does nothing.
        if (sCountListeners.contains(listener)) {
            sCountListeners.remove(listener);
        }
    }

    /**
     * Notify all of the listeners of a count update.
     *
     * @param value {@link int}
     */
    static void notifyCountListners(int value) {
        // Listeners are copied under the same class lock that addCountListener and
        // removeCountListener take, then called outside it. A listener may therefore add or remove
        // listeners during the callback, and one that throws is logged while the rest still run.
        // Callbacks run on the thread that called updateCount.
        final ArrayList<XPromoCountListener> listeners;
        synchronized (XPromoActivity.class) {
            listeners = new ArrayList<>(sCountListeners);
        }
        final int total = listeners.size();
        for (int i = 0; i < total; i++) {
            try {
                listeners.get(i).updateCount(value);
            }
            catch (Throwable t) {
                Log.w(TAG, "Error notifying listener of count update", t);
            }
        }
    }

    /**
     * Displays the loading overlay over the webview
     */
    public static void showLoadingOverlay() {
        // Posting lets bridge methods call this from a non-UI thread, because the visibility
        // change runs on the overlay's thread. Before onCreate has set the overlay, the call does
        // nothing.
        if (sLoadingOverlay != null) {
            sLoadingOverlay.post(new Runnable() {

                @Override
                public void run() {
                    sLoadingOverlay.setVisibility(View.VISIBLE);
                }

            });
        }
    }

    /**
     * Hides the loading overlay over the webview
     */
    public static void hideLoadingOverlay() {
        // Uses the same posting as showLoadingOverlay; onPause calls this so the overlay does not
        // stay visible.
        if (sLoadingOverlay != null) {
            sLoadingOverlay.post(new Runnable() {

                @Override
                public void run() {
                    sLoadingOverlay.setVisibility(View.INVISIBLE);
                }

            });

        }
    }

    /**
     *
     * Override the DAPI Server URL
     *
     * This will override the DAPI Server.  This value will only be set if debug mode is set to TRUE.
     *
     * @param url {@link String}
     *
     * @return {@link String}
     */
    public static String overrideDAPIurl(String url) {
        // Outside debug mode, or for null or empty input, the current url is kept and returned, so
        // the return value is the url in effect.
        if (!DEBUG_MODE || url == null || url.equals("")) {
            url = DAPI_SERVER_URL;
        } else {
            DAPI_SERVER_URL = url;
        }

        return url;
    }

    /**
     *
     * Override the Promo URL
     *
     * @param url {@link String}
     *
     * @return {@link String}
     */
    public static String overridePromoUrl(String url) {
        // Follows the same rules as overrideDAPIurl; the returned value can be null until
        // getPromoUrl has filled X_PROMO_URL.
        if (!DEBUG_MODE || url == null || url.equals("")) {
            url = X_PROMO_URL;
        } else {
            X_PROMO_URL = url;
        }

        return url;
    }

    /**
     *
     * Get the promo url to load
     *
     * @return {@link String}
     */
    public static String getPromoUrl() {
        // Resolves the base url in this order: X_PROMO_URL, then the stored X_Promo_Url
        // preference, then DEFAULT_PROMO_URL. Empty text and the literal null count as unset, and
        // the result is cached in X_PROMO_URL.
        if (X_PROMO_URL == null || X_PROMO_URL.equals("") || X_PROMO_URL.equals("null")) {
            String promoUrl = null;
            if (sPreferences != null) {
                promoUrl = sPreferences.getString("X_Promo_Url", null);
            }

            if (promoUrl == null || promoUrl.equals("") || promoUrl.equals("null")) {
                promoUrl = DEFAULT_PROMO_URL;
            }
            X_PROMO_URL = promoUrl;
        }

        StringBuilder promoUrlBuilder = new StringBuilder();
        promoUrlBuilder.append(X_PROMO_URL);

        if (X_PROMO_URL.contains("?")) {
            promoUrlBuilder.append("&");
        }
        else {
            promoUrlBuilder.append("?");
        }

        promoUrlBuilder.append("gLocale=");
        promoUrlBuilder.append(Locale.getDefault().toString());

        // Under the broken bridge the page cannot ask for these values, so they go into the query,
        // with each missing preference sent as 0. This block relies on sJSBrokenInterface, which
        // createWebView sets when the bridge is broken.
        if (sJSBroken) {
            String buffer = sJSBrokenInterface.getPreference("lastViewed");
            promoUrlBuilder.append("&gLastViewed=" + (buffer == null ? "0" : buffer));

            buffer = sJSBrokenInterface.getPreference("sgs_ver");
            promoUrlBuilder.append("&gSGSVersion=" + (buffer == null ? "0" : buffer));

            promoUrlBuilder.append("&gIsAmazonMarket=" + (sJSBrokenInterface.isAmazonMarket() ? "1" : "0"));
            promoUrlBuilder.append("&gIsJSBridgeBroken=" + "1");

            buffer = sJSBrokenInterface.getPreference("prevModifyTime");
            promoUrlBuilder.append("&gPrevModifyTime=" + (buffer == null ? "0" : buffer));

            buffer = sJSBrokenInterface.getPreference("prevViewedModifyTime");
            promoUrlBuilder.append("&gPrevViewedModifyTime=" + (buffer == null ? "0" : buffer));

            buffer = sJSBrokenInterface.getPreference("sgs_xpromo_viewed");
            promoUrlBuilder.append("&gSgs_xpromo_viewed=" + (buffer == null ? "0" : buffer));
        }

        Log.i(TAG, "PromoUrl: " + promoUrlBuilder.toString());
        return promoUrlBuilder.toString();
    }

    /**
     * Read a preference string by key
     *
     * @param key {@link String}
     * @return {@link String}
     */
    public static String readPreference(String key) {
        // Null or empty keys return null without touching preferences.
        if (key == null || key.length() < 1) {
            return null;
        }
        return sPreferences.getString(key, null);
    }

    /**
     * Write a preference string by key
     *
     * @param key {@link String}
     * @param value {@link String}
     * @return {@link boolean}
     */
    public static boolean writePreference(String key, String value) {
        // commit writes synchronously and returns whether it succeeded; an empty key returns false
        // without writing.
        if (key == null || key.length() < 1) {
            return false;
        }
        return sPreferences.edit().putString(key, value).commit();
    }

    /**
     *
     * Set a different Android Device ID for the dapi string
     *
     * @param id {@link String}
     * @return id {@link String}
     */
    public static String setDeviceId(String id) {
        // Like the url overrides, the id changes only in debug mode, and the method returns the id
        // now in effect.
        if (!DEBUG_MODE) {
            id = ANDROID_DEVICE_ID;
        }
        else {
            ANDROID_DEVICE_ID = id;
        }

        return id;
    }
    
    /**
     *
     * Set Debug mode, returns the state of debug mode
     *
     * Debug mode will enable these settings:
     *  - Override DAPI Server Url
     *  - Override Promo Url
     *  - Override Android Device Id
     *
     * @param debug {@link boolean}
     *
     * @return mode {@link boolean}
     */
    public static boolean setDebugMode(boolean debug) {
        // Only flips the flag; overrides made while it was on remain after it is turned off.
        Log.i(TAG, "Debug mode set: " + debug);

        DEBUG_MODE = debug;
        return debug;
    }

    /**
     * 
     * Return the state of debug mode.
     * 
     * @return mode {@link boolean}
     */
    public static boolean getDebugMode() {
        return DEBUG_MODE;
    }

    /**
     *
     * Launch an installed application by its package name.
     *
     * @param urlOrPackage {@link String}
     * @return opened {@link boolean}
     */
    final boolean openApplication(String urlOrPackage) {
        // Open The application
        boolean toReturn = true;
        // Null or empty names fail at once, so launchApplication moves on to the next package.
        if (urlOrPackage == null || urlOrPackage.length() < 1) {
            toReturn = false;
            return toReturn;
        }

        // A null launch intent means the package manager found no launchable activity for the
        // name, and false is returned.
        Intent startApp = getPackageManager().getLaunchIntentForPackage(urlOrPackage);

        if (startApp != null) {
            getApplicationContext().startActivity(startApp);
        }
        else {
            toReturn = false;
        }

        return toReturn;
    }

    /**
     *
     * Open a URL in an external viewer
     *
     * @param url {@link String}
     */
    final void openUrl(String url) {
        // Strings of three characters or fewer are ignored. NEW_TASK is needed because the start
        // goes through the application context, and a failed start, such as no handler, is only
        // logged.
        if (url != null && url.length() > 3) {
            try {
                Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(openUrlIntent);
            }
            catch (Throwable t) {
                Log.e(TAG, "Error launching URL", t);
            }
        }
    }

    /**
     * Persists the new base url, makes it current, and reloads the view through getPromoUrl on the
     * view's thread. Callers may be on the bridge thread, hence the post, and the view is checked
     * again inside because setWebView may have replaced it by then.
     */
    public static void updateUrl(String urlToLoad) {
        if (sPreferences != null) {
            sPreferences.edit().putString("X_Promo_Url", urlToLoad).commit();
        }
        X_PROMO_URL = urlToLoad;

        if (sWebView != null) {
            sWebView.post(new Runnable() {

                @Override
                public void run() {
                    if (sWebView != null) {
                        sWebView.loadUrl(XPromoActivity.getPromoUrl());
                        PromoWebView.setLoadState(PromoWebView.STATE_LOADING);
                    }
                }

            });
        }
    }

    /**
     * Maps an auth mode to the name pushed as window.gAuthContext and logged; AUTH_NONE and any
     * unknown mode give AuthNone.
     */
    public static String getAuthContextString(int mode) {
        String toReturn = "AuthNone";
        switch (mode) {
            case AUTH_ZID:
                toReturn = "AuthIdentified";
                break;
            case AUTH_FB_ZID:
                toReturn = "AuthFacebook";
                break;
            case AUTH_FB_NO_ZID:
                toReturn = "AuthFacebookNoZid";
                break;
        }
        return toReturn;
    }
}
