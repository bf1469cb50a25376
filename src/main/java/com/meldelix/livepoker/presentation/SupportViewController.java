/*
 * Drives the support screen. bindViews must run first: it finds the web view, license panel,
 * button frame and progress bar, and it attaches a click listener to each support button. Link
 * buttons load pages into the shared web view, the license button swaps the button frame for the
 * license panel, and backButtonOnClick closes whatever of these is showing.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

public class SupportViewController
{
	private LinearLayout buttonFrame;
	private ScrollView licenseView;
	ProgressBar progressBar;
	/**
	 * Held weakly so the controller does not keep the activity alive; both uses in this class skip
	 * their action once it has been cleared.
	 */
	WeakReference<Context> contextRef;
	private WebView webView;

	public SupportViewController()
	{
	}

	private void loadPage(String s)
	{
		// 0 is View.VISIBLE; the bar stays up until the web view client reports that the page has
		// finished.
		progressBar.setVisibility(0);
		webView.clearView();
		webView.setVisibility(0);
		webView.loadUrl(s);
	}


	protected void bindViews(View view,Context context)
	{
		webView = (WebView)view.findViewById(R.id.support_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(0);
		// This client keeps followed links inside the web view and hides the progress bar when a
		// page finishes.
		webView.setWebViewClient(new SupportWebViewClient(this));
		licenseView = (ScrollView)view.findViewById(R.id.Support_LicenseView);
		buttonFrame = (LinearLayout)view.findViewById(R.id.Support_ButtonFrame);
		progressBar = (ProgressBar)view.findViewById(R.id.support_progress);
		View view1 = view.findViewById(R.id.Support_BackButton);
		// Only the back button may be absent from the layout; the other lookups assume their views
		// exist.
		if(view1 != null)
			view1.setOnClickListener(new SupportBackClickListener(this));
		view.findViewById(R.id.Support_PlaySafe).setOnClickListener(new PlaySafeClickListener(this));
		view.findViewById(R.id.Support_TermsOfService).setOnClickListener(new TermsOfServiceClickListener(this));
		view.findViewById(R.id.Support_PrivacyPolicy).setOnClickListener(new PrivacyPolicyClickListener(this));
		view.findViewById(R.id.Support_CustomerService).setOnClickListener(new CustomerServiceClickListener(this));
		view.findViewById(R.id.Support_Forums).setOnClickListener(new ForumsClickListener(this));
		view.findViewById(R.id.Support_License).setOnClickListener(new LicenseNotesClickListener(this));
		((TextView)view.findViewById(R.id.supportview_version)).setText((new StringBuilder(String.valueOf(LivePokerApplication.getContext().getResources().getString(R.string.misc_version)))).append(" ").append(LivePokerApplication.getVersionName()).toString());
		contextRef = new WeakReference<>(context);
	}


	public boolean backButtonOnClick(View view)
	{
		boolean flag;
		// The result is true only if nothing was showing; each visible progress bar, web view or
		// license panel is closed and makes it false. For example, with a page shown and the bar
		// already hidden, the first press hides the web view, scrolls it back to the top and
		// returns false, and the second press returns true.
		if(progressBar.getVisibility() == 0)
		{
			progressBar.setVisibility(4);
			flag = false;
		} else
		{
			flag = true;
		}
		if(webView.getVisibility() == 0)
		{
			webView.setVisibility(4);
			webView.scrollTo(0, 0);
			flag = false;
		}
		// Closing the license panel brings back the button frame it replaced.
		if(licenseView.getVisibility() == 0)
		{
			buttonFrame.setVisibility(0);
			licenseView.setVisibility(8);
			flag = false;
		}
		return flag;
	}


	public void onClickCustomerService(View view)
	{
		// The intent is built with the application context but started from the held context, and
		// nothing happens once that context is gone.
		Context context = (Context)contextRef.get();
		if(context != null)
			context.startActivity(new Intent(LivePokerApplication.getContext(), com.meldelix.livepoker.presentation.FeedbackActivity.class));
	}


	public void onClickLicenseNotes(View view)
	{
		buttonFrame.setVisibility(8);
		licenseView.setVisibility(0);
	}


	public void onClickPlaySafe(View view)
	{
		loadPage((new StringBuilder("https://poker.example/poker/playsafe_frame.php?locale=")).append(PokerUtil.getCurrentLanguage()).toString());
	}


	public void onClickPrivacyPolicy(View view)
	{
		loadPage("http://company.example/privacy/policy");
	}


	public void onClickTOS(View view)
	{
		loadPage("http://company.example/legal/terms-of-service");
	}


	public void onClickVisitForums(View view)
	{
		Intent intent = new Intent(new Intent("android.intent.action.VIEW", Uri.parse("http://forums.example/forumdisplay.php?60-Poker")));
		if(contextRef.get() != null)
			((Context)contextRef.get()).startActivity(intent);
	}

}
