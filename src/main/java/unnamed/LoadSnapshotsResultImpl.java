/*
 * Result from LoadSnapshotsCallBase.createResult holding the originating call and its Status;
 * getStatus returns that status as given.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.Snapshots;

class LoadSnapshotsResultImpl
  implements Snapshots.LoadSnapshotsResult
{
  final LoadSnapshotsCallBase call;
  final Status status;

  LoadSnapshotsResultImpl(LoadSnapshotsCallBase call, Status status)
  {
    this.call = call;
    this.status = status;
  }

  @Override
  public com.google.android.gms.games.snapshot.c a()
  {
    // A new object is built on each call, and its contents come only from DataHolder.as with a
    // fixed argument, not from the stored status or call.
    return new com.google.android.gms.games.snapshot.c(DataHolder.as(14));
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
