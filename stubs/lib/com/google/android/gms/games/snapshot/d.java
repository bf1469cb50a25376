// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

public final class d {
  public d a(SnapshotMetadata m) { return this; }
  public SnapshotMetadataChange a() { return null; }
}
