package com.meldelix.sdk.promotions.ui;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Fetches an image, keeping a local copy.
 */
public interface DiskCache {
	Bitmap getBitMap(Context context, String imageUrl);
}
