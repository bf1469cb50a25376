/*
 * Keeps link navigation inside the support web view, showing the controller's progress bar when a
 * link is followed and hiding it (INVISIBLE) when a page finishes loading.
 */
package com.meldelix.livepoker.presentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SupportWebViewClient extends WebViewClient
{
	final SupportViewController supportView;

	SupportWebViewClient(SupportViewController supportviewcontroller)
	{
		supportView = supportviewcontroller;
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		supportView.progressBar.setVisibility(0);
		webview.loadUrl(s);
		return true;
	}

	public void onPageFinished(WebView webview, String s)
	{
		supportView.progressBar.setVisibility(4);
		super.onPageFinished(webview, s);
	}
}
