/*
 * Keeps the Status given at construction and hands it back from getStatus.
 * ContactSettingLoadResultFactory.createResult builds a new one on each call.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$ContactSettingLoadResult;

class ContactSettingLoadResultHolder implements Notifications$ContactSettingLoadResult {

    final Status status;

    ContactSettingLoadResultHolder(ContactSettingLoadResultFactory owner, Status status) {
        super();
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return this.status;
    }
}
