/*
 * Result from SendRequestCallBase.createResult storing the originating call and its Status, which
 * getStatus returns unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.request.Requests;

class SendRequestResultImpl
  implements Requests.SendRequestResult
{
  final SendRequestCallBase call;
  final Status status;

  SendRequestResultImpl(SendRequestCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public Status getStatus()
  {
    return this.status;
  }
}
