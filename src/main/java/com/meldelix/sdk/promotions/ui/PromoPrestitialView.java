/*
 * Builds the prestitial screen: a black RelativeLayout that fills its parent, with the promotion
 * image centered and a close button pinned to the top right. The constructor stores the ids and
 * lets loadAd read the current message and the already-fetched bitmap from the PromoUIManager
 * singleton. It then adds a close button decoded from a classpath image and sends a "view"
 * tracking event. Clicks on the image go to PrestitialClickListener and clicks on the close button
 * go to CloseClickListener; both receive this view and read its package-visible fields.
 */
package com.meldelix.sdk.promotions.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meldelix.sdk.promotions.PromoRequest;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View showing the prestitial image with a close button.
 */
public class PromoPrestitialView  extends RelativeLayout{
	private static final String LOG_TAG = "PromoPrestitialView";
	 // original image data
	private Bitmap prestitialImage = null;
	/**
	 * Finished by CloseClickListener when the close button is tapped.
	 */
	Activity parentActivity; 
	
    int clientId;
    int networkId;
    long sourceGameId;
    String userId;
    private String installUrl;
    // play url     
    private String playUrl;
    private String imageUrl;
    /**
     * targetGameId and trackId are set by loadAd and read directly by the click listeners for
     * tracking.
     */
    String targetGameId;
    // used for tracking
    String trackId;
    private FrameLayout myLinearLayout;
    
	public PromoPrestitialView(final Context context, String userId, int networkId, long sourceGameId, int clientId, Activity parent) {

	    super(context);
	    this.userId = userId;
	    this.networkId = networkId;
	    this.sourceGameId = sourceGameId;
	    this.parentActivity = parent;
	    this.clientId = clientId;
	    
	    setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

	    // Created before loadAd runs, because loadAd adds the promotion image to it.
	    myLinearLayout = new FrameLayout(getContext());

	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    lp.addRule( RelativeLayout.CENTER_HORIZONTAL, 1 );
	    lp.addRule( RelativeLayout.CENTER_VERTICAL, 1 );
	    myLinearLayout.setLayoutParams(  lp  );

		 // set black background
		this.setBackgroundColor(Color.BLACK);
		
		// Must run before the close listener and the view tracking below, which use the URLs and
		// ids it sets. Without prestitial data they stay null.
		loadAd();
		// Added before the close container so the close button is drawn on top of the image.
		this.addView(myLinearLayout);


	    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    // With no vertical rule, the close button sits in the top-right corner.
	    closeParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT, 1);
	    
	    LinearLayout myCloseLinearLayout = new LinearLayout(getContext());
	    myCloseLinearLayout.setOrientation(LinearLayout.VERTICAL);
	    myCloseLinearLayout.setLayoutParams(   closeParams  );
	    
	    // create bitmap for closeX image
	    Bitmap closeXImage = null;
	    InputStream is = null;
	    ImageView imageView = new ImageView(getContext());
	    try {
	        is =  getClass().getClassLoader().getResourceAsStream("com/meldelix/sdk/promotions/ui/img/MPCloseButtonX3x.png");
	        closeXImage  =  BitmapFactory.decodeStream(is);
	        imageView.setImageBitmap(closeXImage);
	
	    } finally {
	    	if (is != null){
	    		try {
	    			is.close();
	    		} catch (Exception ex){
	    			// ignore
	    		}
	    	}
	    }

	    myCloseLinearLayout.addView(imageView  );
	    myCloseLinearLayout.setPadding(  5, 5, 0, 0  );
	    imageView.setOnClickListener(new CloseClickListener(this, sourceGameId, networkId, userId, playUrl, installUrl));

	    this.addView(myCloseLinearLayout);

	    // track view
	    JSONObject trackData = constructPresitialTracking(getContext(), targetGameId, trackId, "view");
	    // A "view" event is sent once for each constructed view, even when no image was added.
	    PromoRequest.sendZpromoTrackRequest(getContext(), trackData, sourceGameId, networkId, userId, clientId);
 	}

	// checks that the prestitial data has all required fields
	public static boolean isJsonDataValid(final Context context, final String userId, final int networkId, final long sourceGameId, final int clientId){
		
	    // Returns the existing singleton when there is one, so the passed ids only matter on first
	    // creation.
	    PromoUIManager promoUIManager = PromoUIManager.getInstance(
				context, 
	    		userId, 
	    		networkId, 
	    		sourceGameId,
	    		clientId
			);
		
		JSONObject pJSONObject = promoUIManager.getZPromoPrestitialData();
		// With no prestitial message, the check passes and true is returned.
		if (pJSONObject != null){
		    String installUrl = pJSONObject.optString("install_url");
		    String playUrl = pJSONObject.optString("launch_url");

		    JSONObject imageUrlObject = pJSONObject.optJSONObject("asset_url");
		    
		    String imageUrl  = null;
		    if (imageUrlObject != null){
		    	imageUrl = imageUrlObject.optString("value");
		    }
		    
		    String trackId = pJSONObject.optString("track_id");
		    String targetGameId = pJSONObject.optString("target_game_id");
		    // optString yields "" for a missing key, so absent fields count as empty. imageUrl
		    // stays null when asset_url is missing or is not an object. For example, a message
		    // without track_id returns false.
		    if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(installUrl) || 
		    	TextUtils.isEmpty(trackId) || 	TextUtils.isEmpty(targetGameId) ||
		    	TextUtils.isEmpty(imageUrl)){
		    	return false;
		    }
		}

		return true;
	}
	
	public void loadAd(){
		 PromoUIManager promoUIManager = PromoUIManager.getInstance(
					this.getContext(), 
		    		userId, 
		    		networkId, 
		    		sourceGameId,
		    		clientId
				);
		
		JSONObject pJSONObject = promoUIManager.getZPromoPrestitialData();
		if (pJSONObject != null){
		    playUrl = pJSONObject.optString("launch_url");
		    installUrl = pJSONObject.optString("install_url");
		    trackId = pJSONObject.optString("track_id");
		    targetGameId = pJSONObject.optString("target_game_id");

		    JSONObject imageUrlObject = pJSONObject.optJSONObject("asset_url");
		    
		    if (imageUrlObject != null){
		    	imageUrl = imageUrlObject.optString("value");
		    }

		    	
			boolean imageWasLoaded = false;
			try {
				// The image is not fetched here; it comes from the manager's soft reference. That
				// reference is null if it was cleared or collected, and then no image view is
				// added.
				if (imageUrl != null){
					prestitialImage = promoUIManager.getPrestitialIcon();
					imageWasLoaded = true;
				}
			} catch (Exception e) {
				Log.e(PromoUIManager.TAG, e.getMessage(), e);
			}	
			
			AspectRatioImageView imgView = new AspectRatioImageView(getContext());

			
			// Only a non-null image gets a view and click listener; otherwise the container stays
			// empty and only the close button shows.
			if (imageWasLoaded && prestitialImage != null){
				imgView.setImageBitmap(prestitialImage);
				imgView.setOnClickListener(new PrestitialClickListener(this, sourceGameId, networkId, userId, playUrl, installUrl));
				myLinearLayout.addView(imgView );
			}
		} else {
    		Log.w(PromoUIManager.TAG, "Prestitial data is empty... tragic");
    	}
	}
	
	/**
	 * Builds the tracking payload. org.json's put removes a key when given a null value, so a null
	 * targetGameId or trackId is left out. On JSONException, the partly filled object is returned.
	 */
	public static JSONObject constructPresitialTracking(Context context, String targetGameId, String trackId, String action) {
        JSONObject trackData = new JSONObject();
        try {
            // construct data
        	trackData.put("zdid", PromoRequest.getSaltedZdid(context));
        	trackData.put("channel", "ums");
        	trackData.put("subChannel", "prestitial");
        	trackData.put("action", action);
        	trackData.put("targetGameId", targetGameId);
        	trackData.put("trackId", trackId);
        } catch (JSONException je){
            Log.e(LOG_TAG, "Problem forming json" + je.getMessage(), je);
        }
        return trackData;
	}
}
