/*
 * Holds a snapshot file name and create flag from SnapshotsImpl. When run, it passes itself with
 * both to the games client's b method, and OpenSnapshotCallBase builds the result.
 */
package unnamed;

class OpenSnapshotByNameCall extends OpenSnapshotCallBase
{
  final boolean createIfMissing;
  final String fileName;
  final SnapshotsImpl snapshots;

  OpenSnapshotByNameCall(SnapshotsImpl snapshots, String fileName, boolean createIfMissing)
  {
    this.snapshots = snapshots;
    this.fileName = fileName;
    this.createIfMissing = createIfMissing;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.b(this, this.fileName, this.createIfMissing);
  }
}
