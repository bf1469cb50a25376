/*
 * Keeps one process-wide manager that loads promotion data, caches it and decides whether the
 * prestitial can be shown. load starts a getAll PromoRequest and hands this manager and an
 * optional DiskCache to a PromoResponseHandler. cachePrestitialData validates whatever
 * mZpromoJsonData holds, saves it in shared preferences keyed by game id, fetches the image into a
 * soft reference and leaves mInitalized true only on success. showPrestitial checks those fields
 * and starts PromoPrestitialActivity with the ids as extras; the view and click listeners reach
 * the same instance again through getInstance.
 */
package com.meldelix.sdk.promotions.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.meldelix.sdk.promotions.PromoRequest;
import com.meldelix.sdk.promotions.PromoRequest.PromoDAPIServer;
import com.meldelix.sdk.promotions.PromoRequest.PromoRequestType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads, caches and shows prestitial promotion data, built on top of
 * the PromoRequest class.
 */
public class PromoUIManager {
	/**
	 * Preference file name prefix; game id 42 gives "PROMO_PERF_42", so each game has its own
	 * file.
	 */
	private static final String PROMO_PREF_KEY = "PROMO_PERF_";
	/**
	 * Key prefix for the saved JSON inside that file, for example "PROMO_JSON_DATA_42".
	 */
	private static final String PROM_JSON_DATA = "PROMO_JSON_DATA_";

	private Context mContext;
	private int mSocialNetworkId;
	private long mGameId;
	private String mUserId;
	boolean mInitalized = false;
	/**
	 * Set by load so that further load calls are ignored while it is true.
	 */
	boolean isLoading = false;
	JSONObject mZpromoJsonData;
	public static final String TAG = "PromoUIManager";
	static PromoUIManager mInstance;
	/**
	 * A soft reference lets the garbage collector drop the bitmap under memory pressure, so
	 * getPrestitialIcon can return null even after a successful load.
	 */
	private SoftReference<Bitmap> mPrestitialIcon = null;
	private PromoDAPIServer mPromoDAPIServer = PromoDAPIServer.promoServerProd;
	private SharedPreferences sPreferences;
	
	private int mClientId;

	private PromoUIManager(final Context context, final String userId, final int socialNetworkId, final long gameId, final int clientId){
		// The application context is kept because this object lives in a static field and would
		// otherwise hold on to an activity.
		mContext = context.getApplicationContext();
		mUserId = userId;
		mClientId = clientId;
		mSocialNetworkId = socialNetworkId;
		mGameId = gameId;
		sPreferences = context.getSharedPreferences(PROMO_PREF_KEY + mGameId, Activity.MODE_PRIVATE);	
		String jsonData = sPreferences.getString(PROM_JSON_DATA + gameId, null);
		if (jsonData != null){
			try {
				 // cachePrestitialData saves "" for invalid data. Parsing "" throws, so the
				 // manager then starts with no data; the JSON is restored here, but the image and
				 // mInitalized are not.
				 mZpromoJsonData = new JSONObject(jsonData);
			} catch (JSONException je){
				Log.i(TAG, "JsonException parsing data from preferences: " + je.getMessage());
			}
		}
	}	
	
	/**
	 * Only the first call's arguments are used; later calls return the same instance even if they
	 * pass other ids.
	 */
	public static synchronized PromoUIManager getInstance(Context context, String userId, int socialNetworkId, long gameId, int clientId) 
	{
	    if(mInstance==null)
	    {
	        mInstance = new PromoUIManager(context, userId, socialNetworkId, gameId, clientId);
	    }
	    return mInstance;
	}

	public synchronized boolean showPrestitial(Activity parent) {
		try {
	        if (!mInitalized){
	        	Log.w(TAG, "data is not initialized for prestitial");
	        	return false;
	        }

	        if (mPrestitialIcon == null || mPrestitialIcon.get() == null){
	        	Log.w(TAG, "image is not loaded");
	        	return false;
	        }
	        
	        if (isLoading){
	        	Log.w(TAG, "loading data - do not try to show prestitial");
	        	return false;
	        }

	        if (!mInitalized || mZpromoJsonData == null){
	            return true;
	        }

	        // Revalidates the current message, which also rejects it when the play URL can already
	        // be handled on this device.
	        if (!PromoPrestitialView.isJsonDataValid(mContext, mUserId, mSocialNetworkId, mGameId, mClientId)){
	        	Log.w(TAG, "json data is not valid");
	        	return false;
	        }

	        Intent prestitialActivity = new Intent(parent, PromoPrestitialActivity.class);
	        prestitialActivity.putExtra(PromoPrestitialActivity.SOCIAL_NETWORK_ID, mSocialNetworkId);
	        prestitialActivity.putExtra(PromoPrestitialActivity.SOCIAL_NETWORK_USER_ID, mUserId);
	        prestitialActivity.putExtra(PromoPrestitialActivity.SOURCE_GAME_ID, mGameId);
	        prestitialActivity.putExtra(PromoPrestitialActivity.CLIENT_ID, mClientId);
	        // NO_HISTORY removes the prestitial from the stack once the user leaves it. CLEAR_TOP
	        // finishes any activities above an existing instance in the task.
	        prestitialActivity.setFlags(
	        	Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP);	    
	        parent.startActivity(prestitialActivity);
		} catch (Exception ex){
		    Log.e(TAG, "Error displaying Prestitial:" + ex.getMessage(), ex);
		}
		return true;
	}
	    
	public synchronized void load(final DiskCache diskCache){
        // Guards against overlapping requests; the flag is checked and set under this object's
        // lock.
        if (!isLoading){
	        try {
	        	isLoading = true;
	    		PromoRequest promoReq = new PromoRequest(
	    				mContext, 
	    				PromoRequestType.getAll,
					    mUserId, 
					    mSocialNetworkId,
					    mGameId
					);

	    		promoReq.setServer(mPromoDAPIServer);
	    		// The handler gets this manager and the optional disk cache. A null cache makes
	    		// cachePrestitialData stream the image straight from its URL.
	    		promoReq.send(new PromoResponseHandler(this, diskCache));
	        }catch (Exception e) {
	            Log.w(TAG, "Problem loading ads: " + e.getMessage(), e);
	        }
        }
	}

    public synchronized void  loadWithDiskCache() {
    	DiskCache pDiskCache = new PromoDiskCache();
    	load(pDiskCache);
    }
    
    public synchronized void  load() {
    	load(null);
    }

	/**
	 * Returns the prestitial message from the promo data
	 */
	JSONObject getZPromoPrestitialData(){
		// Accepts data.message either as an array, taking its first element, or as a single
		// object. For example, {"data":{"message":[{…},{…}]}} returns the first message, and a
		// first element that is not an object gives null.
		if (mZpromoJsonData != null){
		    JSONObject data = mZpromoJsonData.optJSONObject("data");
		    if (data != null){
		        JSONArray messageArray = data.optJSONArray("message");
		        if (messageArray == null){
		            return data.optJSONObject("message");
		        } else {
		        	JSONObject message = messageArray.optJSONObject(0);
		        	if (message != null){
				        return message;
		        	}
		        }
		    }
		}
        return null;
	}

	/**
	 * Load PreStitial data
	 */
	void cachePrestitialData(DiskCache diskCache){
		InputStream is = null;

		// isPrestitialDataValid also returns true when there is no message, so the empty-data
		// branch below still handles that case.
		if (isPrestitialDataValid()){
			// store it for future requests
		    //add to preferences
			sPreferences.edit().putString(PROM_JSON_DATA + mGameId, mZpromoJsonData.toString()).commit();
	    	// Set before the image is fetched; each failure below clears it again, so it ends true
	    	// only when a bitmap was decoded.
	    	mInitalized = true;

			// load the image
			JSONObject data = getZPromoPrestitialData();
			if (data != null){
				String imageUrl = null;
		        JSONObject imageUrlObject = data.optJSONObject("asset_url");
		        if (imageUrlObject != null){
		        	imageUrl = imageUrlObject.optString("value");
		        }

		        if (imageUrl == null){
		        	mInitalized = false;
		        } else {
					try {

			            if (diskCache != null){
			            	// With a disk cache, the image comes from local storage when present;
			            	// otherwise it is decoded straight from the URL stream and nothing is
			            	// saved.
			            	mPrestitialIcon = new SoftReference<Bitmap>(diskCache.getBitMap(mContext, imageUrl));
			            } else {
			            	is = (new URL(imageUrl)).openStream();
			
			            	mPrestitialIcon = new SoftReference<Bitmap>(BitmapFactory.decodeStream(is));
			            	
			            }
		            	
		            	// A bitmap that failed to decode leaves the reference empty, which marks
		            	// the data unusable.
		            	if (mPrestitialIcon != null && mPrestitialIcon.get() == null){
			        		mInitalized = false;
			        	}
				
					} catch (Exception e) {
						Log.e(TAG, e.getMessage(), e);
						mInitalized = false;
					} finally {
						if (is != null){
							try {
								is.close();
							} catch (IOException ioe) {
								// ignore
							}
						}
					}
		        }
	        } else {
	    		Log.w(TAG, "Prestitial data is empty... tragic");
	    		mPrestitialIcon = null;
	    		mZpromoJsonData = null;
	        	mInitalized = false;
	        }
		} else {
        	// Invalid data is wiped both in memory and in preferences, so the next construction
        	// also starts empty.
        	mInitalized = false;
	        //add to preferences
        	sPreferences.edit().putString(PROM_JSON_DATA + mGameId, "").commit();
        	mZpromoJsonData = null;
    		mPrestitialIcon = null;

    		Log.w(TAG, "CACHE NOTHING");
        }	
	}
					
	public Bitmap getPrestitialIcon(){
	    Bitmap bitmap = null;
	    if (mPrestitialIcon != null){
	    	bitmap = mPrestitialIcon.get();
	    }
	    return bitmap; 
	}
	
	private boolean isPrestitialDataValid() {
		JSONObject pJSONObject = getZPromoPrestitialData();
		
		// A missing message counts as valid here; the caller handles that case separately.
		if (pJSONObject != null){
	        // all fields are required
	        String installUrl = pJSONObject.optString("install_url");
	        String playUrl = pJSONObject.optString("launch_url");

		    JSONObject imageUrlObject = pJSONObject.optJSONObject("asset_url");
		    
		    String imageUrl  = null;
		    if (imageUrlObject != null){
		    	imageUrl = imageUrlObject.optString("value");
		    }

        	String trackId = pJSONObject.optString("track_id");
        	String targetGameId = pJSONObject.optString("target_game_id");
        	if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(installUrl) || 
		    	TextUtils.isEmpty(trackId) || 	TextUtils.isEmpty(targetGameId) ||
		    	TextUtils.isEmpty(imageUrl)){
        		return false;
        	}
        	
        	// skip the prestitial when the play url can already be handled on this device
        	try {
        		// When the launch and install URLs are equal, the device check is skipped. Any
        		// exception from the check leaves the data valid.
        		if (!playUrl.equals(installUrl) && PromoRequest.canAppHandlePlayUrl(mContext, playUrl)){
	            	Log.w(TAG, "play url is already playable - invalidate prestitial");
	            	return false;
	            }
        	} catch (Exception ex){
        		// ignore
        	}
		}
		return true;
	}
	
	/**
	 * Keeps the JSON but drops the image, so showPrestitial returns false until the next load
	 * re-caches both.
	 */
	public void clearData() {
    	mInitalized = false;		
		mPrestitialIcon = null;
	}

	public PromoDAPIServer getPromoDAPIServer() {
		return mPromoDAPIServer;
	}

	public void setPromoDAPIServer(PromoDAPIServer promoDAPIServer) {
		this.mPromoDAPIServer = promoDAPIServer;
	}

}
