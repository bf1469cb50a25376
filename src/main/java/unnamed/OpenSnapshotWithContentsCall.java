/*
 * Open call built by SnapshotsImpl's overload that takes drive Contents, after that overload wraps
 * them in SnapshotContents. When run, it forwards conflict ID, snapshot ID, metadata change and
 * contents to the games client's a method.
 */
package unnamed;

import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

class OpenSnapshotWithContentsCall extends OpenSnapshotCallBase
{
  final SnapshotContents snapshotContents;
  final SnapshotMetadataChange metadataChange;
  final String conflictId;
  final String snapshotId;
  final SnapshotsImpl snapshots;

  OpenSnapshotWithContentsCall(SnapshotsImpl snapshots, String conflictId, String snapshotId, SnapshotMetadataChange metadataChange, SnapshotContents snapshotContents)
  {
    this.snapshots = snapshots;
    this.conflictId = conflictId;
    this.snapshotId = snapshotId;
    this.metadataChange = metadataChange;
    this.snapshotContents = snapshotContents;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    // conflictId and snapshotId are both strings, so swapping them here or in the constructor
    // still compiles but sends each value to the other's slot.
    gamesClient.a(this, this.conflictId, this.snapshotId, this.metadataChange, this.snapshotContents);
  }
}
