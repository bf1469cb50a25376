package unnamed;

import com.meldelix.livepoker.listeners.GetDynamicLobbyCardsRequestListener;
import com.meldelix.livepoker.mobileweb.DynamicLobbyCardsRequest;
import com.meldelix.livepoker.mobileweb.LobbyCard;
import com.meldelix.livepoker.util.AppLog;

import java.util.Vector;

/**
 * Loads the lobby's dynamic cards (GET_LOBBYCARDS) and keeps those whose start/end window is open.
 */
public class LobbyCardController implements GetDynamicLobbyCardsRequestListener {
	private static final String LOG_TAG = "LobbyCardController";
	private static final int RESOLUTION = 1;
	private final Vector<LobbyCard> cards = new Vector<LobbyCard>();

	public void refresh() {
		new DynamicLobbyCardsRequest(RESOLUTION, this).load();
	}

	public void reset() {
		cards.clear();
	}

	@Override
	public void onCardsReceived(Vector received) {
		cards.clear();
		// starts and ends are in seconds; 0 leaves that side open.
		final long now = System.currentTimeMillis() / 1000;
		for (Object o : received) {
			LobbyCard card = (LobbyCard) o;
			if ((card.starts == 0 || card.starts <= now) && (card.ends == 0 || now < card.ends)) {
				cards.add(card);
			}
		}
	}

	@Override
	public void onError(String errmes) {
		AppLog.logError(LOG_TAG, errmes);
	}
}
