// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.drive.Contents;

public interface Snapshot {
  SnapshotMetadata a();
  Contents c();
}
