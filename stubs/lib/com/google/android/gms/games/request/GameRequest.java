// Stand-in for Google Play games services.
package com.google.android.gms.games.request;

public interface GameRequest {
}
