// Stand-in for Google Play games services.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
}
