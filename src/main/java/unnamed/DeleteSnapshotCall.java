/*
 * Holds snapshot metadata from SnapshotsImpl.b and, when run, passes itself and the value of
 * metadata.c() to the games client's j method.
 */
package unnamed;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

class DeleteSnapshotCall extends DeleteSnapshotCallBase
{
  final SnapshotMetadata metadata;
  final SnapshotsImpl snapshots;

  DeleteSnapshotCall(SnapshotsImpl snapshots, SnapshotMetadata metadata)
  {
    this.snapshots = snapshots;
    this.metadata = metadata;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    // The metadata is dereferenced only here, so a null given at construction fails with
    // NullPointerException when the call runs, not when it is built.
    gamesClient.j(this, this.metadata.c());
  }
}
