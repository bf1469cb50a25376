/*
 * Obtains a GCM registration token off the UI thread, saves it with
 * GcmNotificationHelper.storeRegistrationId, then reports it to the server through the
 * SET_GCM_DEVICE_TOKEN URL. Nothing happens when Device has no project id. Any failure is logged
 * and recorded as a handled exception rather than rethrown.
 */
package unnamed;

import android.content.Context;

import com.crittercism.app.Crittercism;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;

import java.io.IOException;

final class GcmRegisterTask implements Runnable {

    public void run() {
        final Context context = LivePokerApplication.getContext();
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        final String senderId = Device.getGoogleProjectId(true);

        if (senderId != null) {
            try {
                // register blocks on the network, which is why this task is run through
                // BackgroundExecutor.
                final String registrationId = gcm.register(senderId);

                // Stored before the upload, so the token is cached even if the server request
                // fails.
                GcmNotificationHelper.storeRegistrationId(registrationId);

                String postDataUrl = GcmNotificationHelper.getSetTokenUrl(registrationId);
                HTTPRequestForJSON request = new HTTPRequestForJSON(postDataUrl, null, true);

                // No listener is passed, so the server's response is ignored.
                request.executeAsync((HTTPRequestForJSON.HTTPRequestForJSONListener) null);

            } catch (final IOException ex) {
                AppLog.logError(GcmNotificationHelper.TAG, "There was an error while registering to GCM. Error: " + ex.getMessage());
                Crittercism.logHandledException(ex);
            } catch (final Exception ex) {
                AppLog.logError(GcmNotificationHelper.TAG, "Error retrieving registration id for GCM.");
                Crittercism.logHandledException(ex);
            }
        }
    }
}
