/*
 * Applies one player's chip figures from a split message to the matching player on the table. Each
 * player takes three fields in a block that starts after four leading fields. refresh looks the
 * player up by the id field, then writes the table chips and the balance.
 */
package unnamed;

import com.meldelix.livepoker.PlayerUpdater;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.util.AppLog;

/**
 * The ChipsPlayerUpdater updates the chip values of one player from the fields of a message.
 * */
public class ChipsPlayerUpdater implements PlayerUpdater {
	
	private static final int ID_INDEX 		= 0;
	private static final int CHIPS_INDEX	= 1;
	private static final int BET_INDEX		= 2;
	static final int FIELDS_PER_PLAYER 		= 3;
	
	final private String[] messageParts;
	final private TableInfo table;
	final private int playerIndex;
	
	ChipsPlayerUpdater(String[] messageParts, int index, TableInfo table) {
		this.messageParts = messageParts;
		this.playerIndex = index;
		this.table = table;
	}
	
	@Override
	public ZPlayer getPlayer() {
		return table.getPlayerAt(playerId());
	}
	
	@Override
	public void refresh() {
		if (getPlayer() == null) {
			AppLog.logDebug("UpdateChipsPlayerUpdater", "player null");
		}else{
			if (messageParts == null) {
				AppLog.logDebug("UpdateChipsPlayerUpdater", "messageParts null");
			}
			getPlayer().setTableChips(chips());
			getPlayer().setBalance(stack());
		}
	}
	
	private int playerId() {
		// Fields are parsed as doubles and truncated, so "7.0" yields 7.
		return (int)Double.valueOf(messageParts[offset() + ID_INDEX]).doubleValue();
	}

	private long chips() {
		AppLog.logDebug("UpdateChipsPlayerUpdater", "value 1" + offset());
		return (long)Double.valueOf(messageParts[offset() + CHIPS_INDEX]).doubleValue();
	}

	private long stack() {
		return (long)Double.valueOf(messageParts[offset() + BET_INDEX]).doubleValue();
	}

	/**
	 * Player 2 starts at 2 * 3 + 4 = 10, so its id, chips and balance fields are parts 10, 11 and
	 * 12.
	 */
	private int offset() {
		return playerIndex * FIELDS_PER_PLAYER + 4;
	}
}
