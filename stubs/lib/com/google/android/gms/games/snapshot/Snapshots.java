// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.Contents;

public interface Snapshots {
  int a(GoogleApiClient c);
  Intent a(GoogleApiClient c, String title, boolean allowAdd, boolean allowDelete, int maxSnapshots);
  PendingResult<CommitSnapshotResult> a(GoogleApiClient c, Snapshot snapshot, SnapshotMetadataChange change);
  PendingResult<OpenSnapshotResult> a(GoogleApiClient c, SnapshotMetadata metadata);
  PendingResult<OpenSnapshotResult> a(GoogleApiClient c, String conflictId, Snapshot snapshot);
  PendingResult<OpenSnapshotResult> a(GoogleApiClient c, String conflictId, String snapshotId, SnapshotMetadataChange change, Contents contents);
  PendingResult<OpenSnapshotResult> a(GoogleApiClient c, String conflictId, String snapshotId, SnapshotMetadataChange change, SnapshotContents contents);
  PendingResult<OpenSnapshotResult> a(GoogleApiClient c, String fileName, boolean createIfMissing);
  PendingResult<LoadSnapshotsResult> a(GoogleApiClient c, boolean forceReload);
  SnapshotMetadata a(Bundle extras);
  void a(GoogleApiClient c, Snapshot snapshot);
  int b(GoogleApiClient c);
  PendingResult<DeleteSnapshotResult> b(GoogleApiClient c, SnapshotMetadata metadata);
  interface CommitSnapshotResult extends Result { SnapshotMetadata a(); }
  interface DeleteSnapshotResult extends Result { String a(); }
  interface LoadSnapshotsResult extends Result { c a(); void release(); }
  interface OpenSnapshotResult extends Result {}
}
