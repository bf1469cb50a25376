/*
 * Receives the result of a requests dialog and posts a FacebookRequestToast on UiHandler. The
 * toast gets this listener, with its context and ResultListener, plus the error and values, so the
 * outcome is handled there rather than inside the dialog callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.meldelix.livepoker.util.UiHandler;

/**
 * Listens for completion of a FB Request Dialog
 */
final class RequestDialogListener implements WebDialog.OnCompleteListener {
    
    final Context context;
    final ResultListener callback;
    
    RequestDialogListener(Context context, ResultListener callback) {
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public void onComplete(Bundle values, FacebookException error) {
        UiHandler.getInstance().post(new FacebookRequestToast(this, error, values));
    }
}
