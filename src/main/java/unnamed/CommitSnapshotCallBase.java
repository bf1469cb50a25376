/*
 * Gives commit calls their result type: the override of c(Status) defers to createResult, which
 * wraps the status in a CommitSnapshotResultImpl that also keeps a reference to this call.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshots;

abstract class CommitSnapshotCallBase extends com.google.android.gms.games.g
{
  public Snapshots.CommitSnapshotResult createResult(Status status)
  {
    return new CommitSnapshotResultImpl(this, status);
  }

  @Override
  public Result c(Status status)
  {
    return createResult(status);
  }
}
