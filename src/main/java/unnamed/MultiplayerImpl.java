/*
 * Final Multiplayer implementation that declares no members of its own.
 */
package unnamed;

import com.google.android.gms.games.multiplayer.Multiplayer;

public final class MultiplayerImpl implements Multiplayer {
	
}
