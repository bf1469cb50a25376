// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

public interface SnapshotMetadata {
  String c();
  String g();
}
