package com.meldelix.livepoker.util;

import android.graphics.Bitmap;

/**
 * Receives the bitmap once it enters the memory cache, on the loading thread.
 */
public interface BitmapHelper$BitmapCachedListener {
    public void onBitmapCached(Bitmap bitmap);
}
