/*
 * Result built by DeleteSnapshotCallBase.createResult that stores the originating call and its
 * Status; getStatus hands back exactly the status it was created with.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots;

class DeleteSnapshotResultImpl
  implements Snapshots.DeleteSnapshotResult
{
  final DeleteSnapshotCallBase call;
  final Status status;

  DeleteSnapshotResultImpl(DeleteSnapshotCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public String a()
  {
    return null;
  }

  @Override
  public Status getStatus()
  {
    return this.status;
  }
}
