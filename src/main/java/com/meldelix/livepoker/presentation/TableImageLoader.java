package com.meldelix.livepoker.presentation;

import android.graphics.Bitmap;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.BitmapHelper;

import java.net.URL;

/**
 * Runnable queued on BackgroundExecutor by EpRequestListener that downloads the bitmap at an
 * already-built URL and stores it as the poker service background. A null result leaves the
 * background unchanged.
 */
final class TableImageLoader implements Runnable {
    final EpRequestListener owner;
    final URL imageUrl;

    TableImageLoader(final EpRequestListener owner, final URL url) {
        this.owner = owner;
        this.imageUrl = url;
    }

    @Override
    public void run() {
        Bitmap bmp = BitmapHelper.fetchBitmap(this.imageUrl);
        if (bmp != null) {
            Device.getInstance().getPokerService().setBackground(bmp);
        }
    }
}
