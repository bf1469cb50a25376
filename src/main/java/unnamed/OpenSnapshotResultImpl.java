/*
 * Carries the status of a snapshot open as its result, kept with the call that produced it;
 * getStatus just returns that status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots;

class OpenSnapshotResultImpl
  implements Snapshots.OpenSnapshotResult
{
  final OpenSnapshotCallBase call;
  final Status status;

  OpenSnapshotResultImpl(OpenSnapshotCallBase call, Status status)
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
