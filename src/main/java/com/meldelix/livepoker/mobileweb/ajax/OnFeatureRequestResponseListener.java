/*
 * Callback that receives the parsed response of one feature request.
 */
package com.meldelix.livepoker.mobileweb.ajax;

public interface OnFeatureRequestResponseListener{
	void onBannerTapped(FeatureResponse response);
}
