/*
 * Runnable, queued on BackgroundExecutor by EpRequestListener, that joins the base URL and file
 * name with a slash, downloads that bitmap and, when one comes back, hands it to the poker service
 * through setAvatar. A malformed URL is only printed, and nothing is stored.
 */
package com.meldelix.livepoker.presentation;

import android.graphics.Bitmap;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.BitmapHelper;

import java.net.MalformedURLException;
import java.net.URL;

final class ChipImageLoader implements Runnable {
    final EpRequestListener owner;
    final String baseUrl;
    final String fileName;

    ChipImageLoader(final EpRequestListener owner, final String baseUrl, final String fileName) {
        this.owner = owner;
        this.baseUrl = baseUrl;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            final URL chipImgUrl = new URL(baseUrl + "/" + fileName);
            final Bitmap bmp = BitmapHelper.fetchBitmap(chipImgUrl);
            if (bmp != null) {
                Device.getInstance().getPokerService().setAvatar(bmp);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
