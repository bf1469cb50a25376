/*
 * Holds the context and notification so NotificationPostTask can read them after the download
 * finishes. A malformed URL leaves the picture null, yet the post still happens, so the
 * notification appears without a picture.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.LivePokerNotification;
import com.meldelix.livepoker.util.UiHandler;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the notification picture in the background and posts the notification on the UI thread.
 */
final class PictureFetchTask implements Runnable {

    final Context context;
    final String url;
    final LivePokerNotification notification;

    PictureFetchTask(final String url, final Context context, final LivePokerNotification notification) {

        this.url = url;
        this.context = context;
        this.notification = notification;
    }

    public void run() {

        Bitmap picture = null;
        try {
            picture = BitmapHelper.fetchBitmap(new URL(this.url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // Posting back through UiHandler moves the notification work off the background thread
        // that did the download.
        UiHandler.getInstance().post(new NotificationPostTask(this, picture));
    }
}
