/*
 * Result produced for the accept, dismiss and request-ID update calls through
 * UpdateRequestsCallBase.createResult. It stores the originating call and its Status, and
 * getStatus returns that status unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.Requests;

import java.util.Set;

class UpdateRequestsResultImpl
  implements Requests.UpdateRequestsResult
{
  final UpdateRequestsCallBase call;
  final Status status;

  UpdateRequestsResultImpl(UpdateRequestsCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public int a(String requestId)
  {
    throw new IllegalArgumentException("Unknown request ID " + requestId);
  }

  @Override
  public Set<String> a()
  {
    return null;
  }

  @Override
  public Status getStatus()
  {
    return this.status;
  }

  @Override
  public void release()
  {
  }
}
