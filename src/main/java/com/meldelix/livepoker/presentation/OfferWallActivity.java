/*
 * Shows an offer page in a web view and leaves through a done button or the back key. onCreate
 * records a view event tagged with the caller's source extra and calls showProgress. setupViews
 * wires the done button and finds the progress bar. It then builds the page address from the lobby
 * profile's server key, app version, Android ID, device id and, when known, the Wi-Fi MAC address,
 * and loads it. The back key first walks back through the page history before the screen's own key
 * handling takes over.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

/**
 * Displays the offer wall in a web view.
 */
public class OfferWallActivity extends ScreenActivity {

    private static final String TAG = "OfferWallActivity";
    /**
     * Intent extra key whose value is sent as the tracking source; when the extra is absent an
     * empty string is tracked instead.
     */
    public static final String EXTRA_SOURCE = "source";
    private Button doneButton;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * The server key is appended directly after the trailing "sid=", so it becomes the first query
     * value; the other parameters follow with "&".
     */
    private static final String OFFER_WALL_URL = "https://www.trialpay.com/dispatch/YOUR_TRIALPAY_APP_ID?sid=";

    @Override
    protected int getLayoutResId() {
        return R.layout.offer_wall;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String where = getIntent().getStringExtra(EXTRA_SOURCE);
        ZTracker.getInstance().trackEvent("dialog", "1", "offer_wall_page",
                "offer_wall", where == null? "" : where, "", "view", "", "count");

        // showProgress checks progressBar for null, so the call does nothing if the bar has not
        // been looked up yet.
        showProgress();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        doneButton = (Button) findViewById(R.id.OfferWall_Done_Btn);
        doneButton.setOnClickListener(new OfferWallCloseListener(this));

        progressBar = (ProgressBar) findViewById(R.id.OfferWall_progress);

        webView = (WebView) findViewById(R.id.OfferWall_WebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        StringBuffer url = new StringBuffer(OFFER_WALL_URL);

        // Version sent when the package lookup fails; otherwise replaced by the installed
        // versionName.
        String appVersion = "1";
        try {
            PackageInfo pInfo = LivePokerApplication.getContext().getPackageManager().getPackageInfo( LivePokerApplication.getContext().getPackageName(), 0);
            appVersion=pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String androidID = Settings.Secure.getString( LivePokerApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        WifiManager wm = (WifiManager) LivePokerApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm.getConnectionInfo();
        // Stays null when there is no connection info or no address; otherwise the colons are
        // stripped, e.g. "aa:bb:cc" becomes "aabbcc".
        String macAddr = null; 

        if(info != null && info.getMacAddress() != null) {
        	macAddr = info.getMacAddress().replaceAll(":", "");
        }

        String imei = Device.getInstance().getDeviceId();

        UserProfile up = Device.getInstance().getGameSession().getLobby();
        // Without a lobby profile there is no server key, so the screen closes before any page is
        // loaded.
        if (up == null)
        {
            AppLog.logError(TAG, "InitUIElements::No user retrieved from ZContent, finishing activity");
            finish();
            return;
        }

        url.append(up.getServerKey());        
        url.append("&appver=").append(appVersion).append("&androidid=").append(androidID).append("&imei=").append(imei);

        // The mac parameter is left out entirely when no address was found or it is empty.
        if (macAddr != null && macAddr.length() > 0) {
        	url.append("&mac=").append(macAddr);
        }

        AppLog.logDebug(TAG,"url: "+url.toString());
        webView.loadUrl(url.toString());

        webView.setWebViewClient(new OfferWallWebViewClient(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyHandled = false;
        // Only a back press while the web view is visible gets special handling; every other key,
        // and back when the view is hidden, goes to the superclass.
        if (   (keyCode == KeyEvent.KEYCODE_BACK)
                && (webView.getVisibility() == View.VISIBLE))
        {
            goBackOrFinish(keyCode, event);
            isKeyHandled = true;
        }
        else
        {
            isKeyHandled = super.onKeyDown(keyCode, event);
        }
        return isKeyHandled;
    }

    /**
     * Steps back one page when the web view has history; on the first page the key is passed to
     * the superclass handler instead.
     */
    private void goBackOrFinish(int keyCode, KeyEvent event)
    {
        if (webView.canGoBack())
        {
            webView.goBack();
        }
        else
        {
            super.onKeyDown(keyCode, event);
        }
    }

    final void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's layout space, so the other views do not shift
     * when loading ends.
     */
    final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
