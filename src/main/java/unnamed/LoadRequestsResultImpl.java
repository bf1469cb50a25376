/*
 * Result for both request-load calls, created by LoadRequestsCallBase.createResult; it stores the
 * call and Status, and getStatus returns that status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.request.Requests;

class LoadRequestsResultImpl
  implements Requests.LoadRequestsResult
{
  final LoadRequestsCallBase call;
  final Status status;

  LoadRequestsResultImpl(LoadRequestsCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public com.google.android.gms.games.request.a a(int requestType)
  {
    // Builds a new object on every call from a DataHolder derived from the stored status code, so
    // repeated calls never share an instance.
    int statusCode = this.status.getStatusCode();
    return new com.google.android.gms.games.request.a(DataHolder.as(statusCode));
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
