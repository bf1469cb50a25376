/*
 * Shows the prestitial full-screen without a title bar. It reads the user, social network, source
 * game and client ids from the launching intent's extras, wraps a PromoPrestitialView in a
 * centered LinearLayout and locks the screen to its current orientation.
 */
package com.meldelix.sdk.promotions.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Prestitial activity
 */
public class PromoPrestitialActivity extends Activity {
	private PromoPrestitialView prestitialView = null;
    public static final String SOCIAL_NETWORK_USER_ID = "snUserId";
    public static final String SOURCE_GAME_ID = "sourceGameId";
    public static final String SOCIAL_NETWORK_ID = "sNetworkId";
    public static final String CLIENT_ID = "clientId";
	
   
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
  
	    super.onCreate(savedInstanceState);

        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        // make fullscreen and hardware accelerated
		this.getWindow().setFlags(
			    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 
			    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		
        // getExtras is null for an intent with no extras, so the launcher must supply them, as
        // showPrestitial does.
        Bundle params = getIntent().getExtras();
        String networkUserId = params.getString("snUserId");
        long sourceGameId = params.getLong("sourceGameId");
        int  sNetworkId = params.getInt("sNetworkId"); 
        int  clientId = params.getInt("clientId");
        
		prestitialView = new PromoPrestitialView(  
			this , 
			networkUserId, 
			sNetworkId, 
			sourceGameId,
			clientId,
			this
		);
		  
		LinearLayout layout = new LinearLayout(this.getApplicationContext());
		layout.setGravity( Gravity.CENTER  );
		layout.addView(prestitialView  );
			  
		setContentView(layout);
		
		// preserve the orientation
		int orientation = getResources().getConfiguration().orientation;
		// Configuration uses 2 for landscape but ActivityInfo uses 0, hence the mapping. Portrait
		// is 1 in both, so that value passes through unchanged.
		setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : orientation);

	}
	

	
}
