/*
 * Base for ops whose result is the Status itself. createResult returns its argument unchanged and
 * c forwards there, so no wrapper is built.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class StatusResultFactory extends com.google.android.gms.games.g {

    protected StatusResultFactory() {
    }

    public Status createResult(Status status) {
        return status;
    }

    @Override
    public Result c(Status status) {
        return this.createResult(status);
    }
}
