/*
 * Holds the force-reload flag from SnapshotsImpl's load overload and, when run, passes itself and
 * that flag to the games client's e method.
 */
package unnamed;

class LoadSnapshotsCall extends LoadSnapshotsCallBase
{
  final boolean forceReload;
  final SnapshotsImpl snapshots;

  LoadSnapshotsCall(SnapshotsImpl snapshots, boolean forceReload)
  {
    this.snapshots = snapshots;
    this.forceReload = forceReload;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.e(this, this.forceReload);
  }
}
