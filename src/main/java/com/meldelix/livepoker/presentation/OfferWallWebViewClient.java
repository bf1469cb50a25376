package com.meldelix.livepoker.presentation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferWallWebViewClient extends WebViewClient {
	final OfferWallActivity activity;
	OfferWallWebViewClient(OfferWallActivity c) {
		activity = c;
	}
	
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links stay in this WebView; any other scheme goes to the system as a
            // VIEW intent.
            if(url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            if(url.startsWith("tpbow")) {
            	// The five-character tpbow prefix is dropped, and the rest is parsed as the URI to
            	// launch.
            	url = url.substring(5);
            }

            // Otherwise allow the OS to handle it
            final Intent launch = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                activity.startActivity(launch);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this scheme; ignore the link.
            }
            return true;
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Page start and finish show and hide the activity's progress bar.
		activity.showProgress();
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
	}
}
