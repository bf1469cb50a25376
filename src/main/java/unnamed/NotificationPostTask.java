/*
 * Runs on the UI thread after PictureFetchTask, passing the downloaded bitmap, possibly null, to
 * postNotification with the same icons handleMessage uses; a null bitmap gives the standard
 * layout.
 */
package unnamed;

import android.graphics.Bitmap;

import com.meldelix.livepokerclassic.R;

/**
 * Posts the notification with the picture fetched by a {@link PictureFetchTask}.
 */
class NotificationPostTask implements Runnable {

    final PictureFetchTask task;
    final Bitmap bitmap;

    NotificationPostTask(final PictureFetchTask task, final Bitmap bitmap) {

        this.task = task;
        this.bitmap = bitmap;
    }

    public void run() {

            GcmNotificationHelper.postNotification(
                task.context,
                R.drawable.notif_icon,
                R.drawable.meldelix_poker_appicon,
                task.notification,
                bitmap);
    }
}
