package unnamed;

import android.os.Bundle;

/**
 * Both callbacks default to no-ops, so subclasses override only what they need.
 */
public abstract class ResultListener {
    /**
     * The request was handled successfully.
     */
    public void onSuccess(Bundle values) {}

    /**
     * The request has failed.
     */
    public void onCancel(Bundle values) {}
}
