/*
 * Passes a notification-type value to b on d.a(client). The one-argument form passes 31.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Notifications;

public final class NotificationsImpl implements Notifications {

   @Override
   public void a(GoogleApiClient apiClient) {
      this.a(apiClient, 31);
   }

   @Override
   public void a(GoogleApiClient apiClient, int notificationTypes) {
      com.google.android.gms.games.d.a(apiClient).b(notificationTypes);
   }
}
