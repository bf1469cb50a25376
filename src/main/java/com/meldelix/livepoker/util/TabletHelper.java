/*
 * Decides whether the device counts as a tablet and, for tablets, scales view trees by factors
 * read from integer resources. init must run first: it stores the layout scale, a font scale and
 * the display size in static fields, which stay 0 until then. applyScaling walks a view hierarchy
 * recursively, letting string tags on each view switch margin scaling on or off. It then
 * multiplies text sizes, margins, padding and, optionally, layout sizes. The scale getters fall
 * back to 1.0 on non-tablet devices.
 */
package com.meldelix.livepoker.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device.DeviceType;
import com.meldelix.livepoker.application.GameConfig;
import com.meldelix.livepokerclassic.R;

/**
 * Utility class to assist in working with tablets and applying tablet-based  scaling to views
 *
 */
public class TabletHelper {
	/**
	 * Android API levels compared against Build.VERSION.SDK_INT by isSdkAtLeast.
	 */
	static public final int MIN_SDK_HONEYCOMB = 11;
	static public final int MIN_SDK_GINGERBREAD = 9;
	// Value of Configuration.SCREENLAYOUT_SIZE_XLARGE
	private static final int SCREENLAYOUT_SIZE_XLARGE = 4;
	/**
	 * Masked screen layout sizes at or above this value count as extra large in isTablet;
	 * isXLargeScreen requires an exact match.
	 */
	private static final int SCREENLAYOUT_SIZE_XLARGE_ALIAS = 4;

	/**
	 * Set by init and 0 until then, so scaling a view before init would zero its margins and text.
	 */
	private static float scale = 0.0f;
	private static float fontScale = 0.0f;
	private static Point screenSize = new Point(0, 0);
	private static float dimenScale = 0.0f;

	public static void init(WindowManager manager) {
		// The resource holds a percentage, so a value of 150 yields a scale of 1.5.
		float originalWidth = (float)LivePokerApplication.getContext().getResources().getInteger(R.integer.uiscale);
		scale = originalWidth / 100.0f;
		
		if (isXLargeScreen()) {
			// TextView.getTextSize returns pixels while setTextSize(float) takes scaled pixels, so
			// dividing by scaledDensity converts back while applying scale. With scale 1.5 and
			// scaledDensity 2, a 24 px text becomes 24 * 0.75 = 18 sp, which is 36 px.
			fontScale = scale / LivePokerApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
		} else {
			fontScale = scale / LivePokerApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
		}
		
		// Read once in init; getScreenSize hands out a copy of these values.
		screenSize.x = manager.getDefaultDisplay().getWidth();
		screenSize.y = manager.getDefaultDisplay().getHeight();
				
		// Also a percentage resource; getDimenScale returns it without a tablet check.
		dimenScale = (float)LivePokerApplication.getContext().getResources().getInteger(R.integer.dimenInDpScale) / 100.0f;
	}
	
	public static void applyScaling(Context context, View view, boolean applyToMargins) {
		// Non-tablet devices are left untouched.
		if(isTablet(context)) {
			scaleView(view, applyToMargins);
		}
	}

	private static void scaleView(View view, boolean applyToMargins) {
		//A view's tag overrides the scaling option inherited from its container
		//Possible values are scalemargins, noscalemargins, fixedmargin and scalesize currently
		if(view.getTag() instanceof String && ((String) view.getTag()).contains("noscalemargins")) {
			// noscalemargins must be tested first, because it also contains the text scalemargins.
			applyToMargins = false;
		} else if(view.getTag() instanceof String && ((String) view.getTag()).contains("scalemargins")) {
			applyToMargins = true;
		}
		
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are scaled before the parent and inherit its possibly overridden margin
			// flag; their own tags can override it again.
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleView(group.getChildAt(i), applyToMargins);
			}
		}

		if (applyToMargins) {
			// scale text size, margins and padding
			if (view instanceof TextView) {
				TextView textView = (TextView) view;
				// Text is scaled whenever margins are scaled, even for views tagged fixedmargin.
				textView.setTextSize(textView.getTextSize() * fontScale);
			}

			if( view.getTag() != null && view.getTag() instanceof String && ((String) view.getTag()).contains("fixedmargin")) {
				//Just don't scale
				AppLog.logVerbose("atg_DEBUG", "Found fixed margin");
			} else {
				if( view.getTag() != null && view.getTag() instanceof String && ((String) view.getTag()).contains("scalesize")) {
					ViewGroup.LayoutParams params = view.getLayoutParams();
					// Compound assignment truncates to int, as it does for the margins below, so a
					// margin of 5 at scale 1.5 becomes 7.
					params.width *= scale;
					params.height *= scale;
				}
				
				if ( view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ) {
					ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
					if (params != null) {
						params.leftMargin *= scale;
						params.rightMargin *= scale;
						params.topMargin *= scale;
						params.bottomMargin *= scale;

						view.setLayoutParams(params);

						// Padding is scaled only when the view has margin layout params.
						view.setPadding((int) (view.getPaddingLeft() * scale),
								(int) (view.getPaddingTop() * scale),
								(int) (view.getPaddingRight() * scale),
								(int) (view.getPaddingBottom() * scale));
					}
				}
			}
		}
	}

	/**
	 * Attempts to determine what kind of device we are attempting to use
	 * 	tablet or phone
	 * Does this by looking at the screen layout size, the Is_Tablet resource and the Kindle Fire check
	 * @return true if the device is of tablet size/resolution tier
	 */
	static public boolean isTabletDevice() {
		return isTablet(LivePokerApplication.getContext());
	}
	
	
	
	static public boolean isTablet(Context context) {
	    int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	    boolean isTabletResource = context.getResources().getBoolean(R.bool.Is_Tablet);
	    // A device is a tablet if its layout size is extra large, the Is_Tablet resource is true
	    // for the current configuration, or the configured device type is Kindle Fire.
	    return (layout >= SCREENLAYOUT_SIZE_XLARGE_ALIAS || isTabletResource || isKindleFire());
	}
	
	static public boolean isXLargeScreen() {
		// True only on tablets running API level 9 or later whose layout size is exactly extra
		// large.
		if (isTabletDevice() && isSdkAtLeast(MIN_SDK_GINGERBREAD)) {
			int layout = LivePokerApplication.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
			return layout == SCREENLAYOUT_SIZE_XLARGE_ALIAS;
		} else {
			return false;
		}
	}
	
	static public boolean isLargeHighDensity() {
		Context context = LivePokerApplication.getContext();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		int density = metrics.densityDpi;
		int layout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// DENSITY_MEDIUM is 160 dpi, so this requires at least medium density on a large, but not
		// extra large, layout.
		return density >= DisplayMetrics.DENSITY_MEDIUM && layout == Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static boolean isKindleFire() {
		//Checks whether the configured device type is a Kindle Fire
		boolean isKindle = GameConfig.deviceType.equals(DeviceType.KINDLE_FIRE);
		AppLog.logDebug("TabletHelper", "In isKindleFireTablet: isKindle=" + String.valueOf(isKindle));
		return isKindle;	
	}
	
	public static float getDimenScale() {
		return TabletHelper.dimenScale;
	}
	
	static public float getScale(Context context) {
		// Non-tablets always get 1.0; tablets get the value stored by init.
		float result = 1.0f;
		if(isTablet(context)) {
			result = TabletHelper.scale;
		}
		
		return result;
	}
	
	static public float getScaleDefault() {
		float result = 1.0f;
		if(isTablet(LivePokerApplication.getContext())) {
			result = TabletHelper.scale;
		}
		
		return result;
	}
	
	static public float getFontScale(Context context) {
		float result = 1.0f;
		if(isTablet(context)) {
			result = TabletHelper.fontScale;
		}
		
		return result;
	}
	
	static public float getFontScaleDefault() {
		float result = 1.0f;
		if(isTablet(LivePokerApplication.getContext())) {
			result = TabletHelper.fontScale;
		}
		
		return result;
	}
	
	static public boolean isSdkAtLeast(int min_sdk) {
		return Build.VERSION.SDK_INT >= min_sdk;
	}
	
	static public Point getScreenSize() {
		return new Point(TabletHelper.screenSize);
	}
	
	static public boolean hasTelephony() {
		PackageManager packageManager = LivePokerApplication.getContext().getPackageManager();
		boolean hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		return hasTelephony;
	}
}
