/*
 * Parses a player id and two hole cards from a message starting at offset. The id is at offset,
 * and both BaseCard entries read from offset + 1, with indexes 0 and 1.
 */
package unnamed;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;

import java.util.Collection;
import java.util.LinkedList;

public class PlayerHoleCards {
	private Collection<Card> cards;
	private int playerId;
	
	PlayerHoleCards(String[] message, int offset) {
		playerId = Integer.parseInt(message[offset]);
		
		cards = new LinkedList<Card>();
		cards.add(new BaseCard(message, offset+1, 0));
		cards.add(new BaseCard(message, offset+1, 1));
	}
	
	public Collection<Card> getCards() {
		return cards;
	}
	
	public int getPlayerId() {
		return playerId;
	}
	
	public ZPlayer getPlayer() {
		// Looks the player up in the device's current room on every call, while the id is fixed
		// when the object is built.
		return Device.getInstance().getPokerService().getRoom().getPlayerAt(getPlayerId()); 
	}
}
