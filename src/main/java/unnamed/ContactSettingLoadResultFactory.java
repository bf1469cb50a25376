/*
 * Base for operations that produce a contact-setting load result. createResult wraps the Status in
 * a ContactSettingLoadResultHolder, and c routes through createResult, so both return that same
 * holder type.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Notifications$ContactSettingLoadResult;

abstract class ContactSettingLoadResultFactory extends com.google.android.gms.games.g {

   protected ContactSettingLoadResultFactory() {
   }

   public Notifications$ContactSettingLoadResult createResult(Status status) {
      return new ContactSettingLoadResultHolder(this, status);
   }

   @Override
   public Result c(Status status) {
      return this.createResult(status);
   }
}
