/*
 * Gives send calls their result type: c(Status) defers to createResult, which wraps the status
 * with the call in a SendRequestResultImpl; both send-call classes extend it.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.Requests;

abstract class SendRequestCallBase extends com.google.android.gms.games.g
{
  public Requests.SendRequestResult createResult(Status status)
  {
    return new SendRequestResultImpl(this, status);
  }

  @Override
  public Result c(Status status)
  {
    return createResult(status);
  }
}
