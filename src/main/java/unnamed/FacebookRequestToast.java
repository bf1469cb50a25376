/*
 * A Runnable that reports the outcome of a Facebook request dialog with a short toast and passes
 * the result bundle to the request's callback, if one is set.
 */
package unnamed;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;

class FacebookRequestToast implements Runnable {

  final Bundle result;
  final RequestDialogListener request;
  final FacebookException error;

  FacebookRequestToast(RequestDialogListener request, FacebookException error, Bundle result) {
    this.request = request;
    this.error = error;
    this.result = result;
  }

  @Override
  public void run() {

    // Any error, whether a cancel or not, ends in onCancel; only the toast text differs between
    // "Request cancelled" and "Network Error".
    if (error != null) {
      if (error instanceof FacebookOperationCanceledException) {
        Toast.makeText(request.context, "Request cancelled", Toast.LENGTH_SHORT).show();;
        if (request.callback != null) {
          request.callback.onCancel(result);
        }
      }
      else {
        Toast.makeText(request.context, "Network Error", Toast.LENGTH_SHORT).show();
        if (request.callback != null) {
          request.callback.onCancel(result);
        }
      }

    } else {
      // A result with no "request" id means nothing was sent, so it is treated as a cancel.
      final String requestId = result.getString("request");
      if (requestId != null) {
        Toast.makeText(request.context, "Request sent", Toast.LENGTH_SHORT).show();
        if (request.callback != null) {
          request.callback.onSuccess(result);
        }
      } else {
        Toast.makeText(request.context, "Request cancelled", Toast.LENGTH_SHORT).show();
        if (request.callback != null) {
          request.callback.onCancel(result);
        }
      }
    }
  }
}
