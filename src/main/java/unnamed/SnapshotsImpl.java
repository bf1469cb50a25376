/*
 * Implements the saved-game snapshots API. Loading builds a LoadSnapshotsCall and goes through
 * client.a, while commit, open and delete build their call objects and go through client.b. The
 * remaining methods forward straight to com.google.android.gms.games.d.a(client). Several open
 * overloads funnel into one another and end in one of three open-call classes.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

public final class SnapshotsImpl
  implements Snapshots
{
  @Override
  public int a(GoogleApiClient client)
  {
    return com.google.android.gms.games.d.a(client).u();
  }

  @Override
  public Intent a(GoogleApiClient client, String title, boolean allowAdd, boolean allowDelete, int maxSnapshots)
  {
    return com.google.android.gms.games.d.a(client).a(title, allowAdd, allowDelete, maxSnapshots);
  }

  @Override
  public PendingResult<Snapshots.CommitSnapshotResult> a(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange metadataChange)
  {
    return client.b(new CommitSnapshotCall(this, snapshot, metadataChange));
  }

  @Override
  public PendingResult<Snapshots.OpenSnapshotResult> a(GoogleApiClient client, SnapshotMetadata metadata)
  {
    // Opens by the name read from metadata.g(), with the create flag fixed to false, through the
    // three-argument overload.
    return a(client, metadata.g(), false);
  }

  @Override
  public PendingResult<Snapshots.OpenSnapshotResult> a(GoogleApiClient client, String conflictId, Snapshot snapshot)
  {
    // Derives both the metadata change and the snapshot ID from the snapshot's own metadata, then
    // defers to whichever five-argument overload matches the type of snapshot.c().
    SnapshotMetadata metadata = snapshot.a();
    SnapshotMetadataChange metadataChange = new com.google.android.gms.games.snapshot.d().a(metadata).a();
    String snapshotId = metadata.c();
    return a(client, conflictId, snapshotId, metadataChange, snapshot.c());
  }

  @Override
  public PendingResult<Snapshots.OpenSnapshotResult> a(GoogleApiClient client, String conflictId, String snapshotId, SnapshotMetadataChange metadataChange, Contents contents)
  {
    // The drive Contents are wrapped in a new SnapshotContents, so this path ends in the same
    // five-value call shape as the SnapshotContents overload.
    SnapshotContents snapshotContents = new SnapshotContents(contents);
    return client.b(new OpenSnapshotWithContentsCall(this, conflictId, snapshotId, metadataChange, snapshotContents));
  }

  @Override
  public PendingResult<Snapshots.OpenSnapshotResult> a(GoogleApiClient client, String conflictId, String snapshotId, SnapshotMetadataChange metadataChange, SnapshotContents snapshotContents)
  {
    return client.b(new OpenSnapshotWithContentsAltCall(this, conflictId, snapshotId, metadataChange, snapshotContents));
  }

  @Override
  public PendingResult<Snapshots.OpenSnapshotResult> a(GoogleApiClient client, String fileName, boolean createIfMissing)
  {
    return client.b(new OpenSnapshotByNameCall(this, fileName, createIfMissing));
  }

  @Override
  public PendingResult<Snapshots.LoadSnapshotsResult> a(GoogleApiClient client, boolean forceReload)
  {
    // This is the only method here that uses client.a; every other call-building method uses
    // client.b.
    return client.a(new LoadSnapshotsCall(this, forceReload));
  }

  @Override
  public SnapshotMetadata a(Bundle extras)
  {
    // Returns null when the bundle or the key is missing, unlike RequestsImpl's readers, which
    // give empty lists; callers must check for null.
    if ((extras == null) || (!extras.containsKey("com.google.android.gms.games.SNAPSHOT_METADATA")))
      return null;
    return (SnapshotMetadata)extras.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
  }

  @Override
  public void a(GoogleApiClient client, Snapshot snapshot)
  {
    com.google.android.gms.games.d.a(client).a(snapshot);
  }

  @Override
  public int b(GoogleApiClient client)
  {
    return com.google.android.gms.games.d.a(client).v();
  }

  @Override
  public PendingResult<Snapshots.DeleteSnapshotResult> b(GoogleApiClient client, SnapshotMetadata metadata)
  {
    // The metadata is not checked here; DeleteSnapshotCall reads it only when it runs.
    return client.b(new DeleteSnapshotCall(this, metadata));
  }
}
