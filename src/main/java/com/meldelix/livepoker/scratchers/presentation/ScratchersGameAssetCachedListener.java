package com.meldelix.livepoker.scratchers.presentation;

import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * This class listens to when assets are successfully cached.
 * It holds a weak reference to the activity to allow garbage collection and avoid memory leaks.
 */

class ScratchersGameAssetCachedListener implements ScratchersAssets.ScratchersAssetDownloadedListener
{
    /**
     * A weak reference, so a pending download does not keep a closed activity alive.
     */
    private WeakReference<ScratchersGameActivity> activityRef;
    AssetType assetType;
    
    ScratchersGameAssetCachedListener(ScratchersGameActivity activity, AssetType assetType)
    {
        activityRef = new WeakReference<ScratchersGameActivity>(activity);   
        
        this.assetType = assetType;
    }

    /**
     * May be called off the UI thread, so the update is posted with runOnUiThread; it is dropped
     * once the activity is collected.
     */
    @Override
    public void onDrawableDownloaded(Drawable drawable) 
    {   
        ScratchersGameActivity scratchersGameActivity = activityRef.get();
        
        if (scratchersGameActivity != null) //only if not garbage collected 
        { 
            scratchersGameActivity.runOnUiThread( new AssetCachedRunnable(this, scratchersGameActivity, drawable));          
        } 
    }
}
