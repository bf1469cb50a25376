/*
 * Adapts an array of message fields into a Winner: field 4 is the index passed to the current
 * room's getPlayerAt, reached through the device's poker service, and field 5 is the amount.
 * Cards, best cards and hand name are not carried and return null.
 */
package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

import java.util.Collection;

public class DefaultWinner implements Winner {

	private final String[] fields;
	private static final String LOG_TAG = "DefaultWinner";

	DefaultWinner(String[] fields) {
		this.fields = fields;
	}

	@Override
	public ZPlayer getPlayer() {
		ZPlayer player = null;
		LivePokerService service = Device.getInstance().getPokerService();
		TableInfo playerManager = null;
		// If there is no service or no room, the player stays null.
		if (service != null)
			playerManager = service.getRoom();
		if (playerManager != null)
			player = playerManager.getPlayerAt(parsePlayerId());
		return player;
	}

	@Override
	public Collection<Card> getCards() {
		return null;
	}

	@Override
	public long getAmount() {
		long amount = -1;
		try{
			// Returns -1 when field 5 is absent or not a whole number; for example "1500.0" fails
			// Long.valueOf and is only logged.
			amount = Long.valueOf(fields[5]);
		}
		catch(IndexOutOfBoundsException e){
			 AppLog.logError(LOG_TAG, "Total chips index is out of bounds " + e.getMessage());
		}
		catch (NumberFormatException nfe)
		{
			AppLog.logError(LOG_TAG, "Total chips is not a number " + nfe.getMessage());
		}
		return amount;
	}

	@Override
	public Collection<Card> getBestCards() {
		return null;
	}

	@Override
	public String getHandName() {
		return null;
	}

	private int parsePlayerId() {
		// Parsing through Double accepts decimal text, so "3.0" gives index 3 and fractions are
		// truncated toward zero.
		int playerId = Double.valueOf(fields[4]).intValue();
		return playerId;
	}
}
