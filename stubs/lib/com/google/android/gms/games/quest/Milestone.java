// Stand-in for Google Play games services.
package com.google.android.gms.games.quest;

public interface Milestone {
}
