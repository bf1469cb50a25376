/*
 * Pairs a snapshot with a metadata change, both supplied by SnapshotsImpl's commit overload. When
 * run, it passes itself and the two values to the games client's a method, and
 * CommitSnapshotCallBase turns the final Status into the result.
 */
package unnamed;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class CommitSnapshotCall extends CommitSnapshotCallBase
{
  final Snapshot snapshot;
  final SnapshotMetadataChange metadataChange;
  final SnapshotsImpl snapshots;

  CommitSnapshotCall(SnapshotsImpl snapshots, Snapshot snapshot, SnapshotMetadataChange metadataChange)
  {
    this.snapshots = snapshots;
    this.snapshot = snapshot;
    this.metadataChange = metadataChange;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.a(this, this.snapshot, this.metadataChange);
  }
}
