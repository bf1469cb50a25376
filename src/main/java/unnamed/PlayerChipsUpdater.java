/*
 * Updates a table player's balance from message fields: field 4 selects the player through the
 * given TableInfo and field 5 supplies the new chip count.
 */
package unnamed;

import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;

public class PlayerChipsUpdater implements PlayerUpdater {
	private final String[] fields;
	private final TableInfo playerManager;

	PlayerChipsUpdater(String[] fields, TableInfo tableInfo)
	{
		playerManager = tableInfo;
		this.fields = fields;
	}

	@Override
	public ZPlayer getPlayer()
	{
		return playerManager.getPlayerAt(parsePlayerId());
	}

	@Override
	public void refresh()
	{
		if(getPlayer() != null)
		{
			// Both fields are parsed through Double, so "250.0" becomes 250 and fractions are
			// truncated; the player is looked up twice.
			getPlayer().setBalance(parseChips());
		}
	}

	private int parsePlayerId()
	{
		int playerId = Double.valueOf(fields[4]).intValue();
		return playerId;
	}

	private long parseChips()
	{
		long chips = Double.valueOf(fields[5]).longValue();
		return chips;
	}
}
