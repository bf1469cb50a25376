/*
 * Holds the commit call that produced it and the Status passed in by
 * CommitSnapshotCallBase.createResult; getStatus returns that stored status unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.Snapshots;

class CommitSnapshotResultImpl
  implements Snapshots.CommitSnapshotResult
{
  final CommitSnapshotCallBase call;
  final Status status;

  CommitSnapshotResultImpl(CommitSnapshotCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public SnapshotMetadata a()
  {
    return null;
  }

  @Override
  public Status getStatus()
  {
    return this.status;
  }
}
