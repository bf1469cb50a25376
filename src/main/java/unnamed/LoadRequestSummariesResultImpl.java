/*
 * Result created by LoadRequestSummariesCallBase.createResult that keeps the originating call and
 * its Status, returning that status from getStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.Requests;

class LoadRequestSummariesResultImpl
  implements Requests.LoadRequestSummariesResult
{
  final LoadRequestSummariesCallBase call;
  final Status status;

  LoadRequestSummariesResultImpl(LoadRequestSummariesCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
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
