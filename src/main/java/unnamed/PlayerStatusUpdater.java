/*
 * Sets a table player's balance from message fields: field 4 selects the player through the given
 * TableInfo and field 6 supplies the amount.
 */
package unnamed;

import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;

public class PlayerStatusUpdater implements PlayerUpdater {

	private final String[] fields;
	private final TableInfo playerManager;

	PlayerStatusUpdater(String[] fields, TableInfo tableInfo)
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
			getPlayer().setBalance(parseAmount());
		}
	}

	private int parsePlayerId()
	{
		int playerId = Double.valueOf(fields[4]).intValue();
		return playerId;
	}

	private long parseAmount()
	{
		// Parsed through Double and truncated, so "99.9" sets a balance of 99.
		long amount = Double.valueOf(fields[6]).longValue();
		return amount;
	}
}
