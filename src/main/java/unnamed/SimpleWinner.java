/*
 * A Winner view over one winner record in a split message array. It keeps the array itself and
 * reads fields only when a getter runs, starting at base index*7+6. The player is found through
 * the current room; the hand field holds a name and a card string separated by ':'.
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
import java.util.LinkedList;

public class SimpleWinner
    implements Winner {
    private final String[] data;
    private final int index;

    static final int PLAYER_ID_FIELD = 0;
    static final int CARD_FIELD_1 = 1;
    static final int CARD_FIELD_2 = 2;
    static final int CARD_FIELD_3 = 3;
    static final int CARD_FIELD_4 = 4;
    /**
     * Equals 5: the id plus four card fields.
     */
    static final int CARDS_FIELD = (CARD_FIELD_4 - PLAYER_ID_FIELD + 1);
    static final int CHIPS_FIELD = CARD_FIELD_4 + 1;
    static final int HAND_FIELD = CHIPS_FIELD + 1;
    static final int SEAT_FIELD = HAND_FIELD + 1;
    /**
     * Equals SEAT_FIELD, i.e. 7, the width of one record. For example, record 1 starts at 7+6 =
     * 13.
     */
    static final int STRIDE = SEAT_FIELD;
    private static final String LOG_TAG = "SimpleWinner";

    SimpleWinner(String[] data, int index)
    {
        this.data = data;
        this.index = index;
    }

    @Override
    public ZPlayer getPlayer()
    {
    	ZPlayer player = null;
    	LivePokerService lps = Device.getInstance().getPokerService();
    	// The player is null when there is no service or no room.
    	TableInfo room = (lps != null ? (lps.getRoom()) : null);
        if (room != null)
        {
            player = room.getPlayerAt(getPlayerId());
        }
        return player;
    }

    @Override
    public Collection<Card> getCards()
    {
        Collection<Card> fullCards = new LinkedList<Card>();
        fullCards.add(new ScaledStrideParts(data, index, 0));
        fullCards.add(new ScaledStrideParts(data, index, 1));
        return fullCards;
    }

    @Override
    public long getAmount()
    {
    	// Returns -1 when the field is out of range or not a whole number; for example, "1500.5"
    	// fails Long.valueOf.
    	long amount=-1;
    	try{
        // the total chips directly follow the player id
        amount = Long.valueOf(data[getBaseIndex() + 1]);
    	}catch (IndexOutOfBoundsException e) {
			AppLog.logError(LOG_TAG, "Total chips index is out of bounds "+ e.getMessage());
		}catch (NumberFormatException e) {
			AppLog.logError(LOG_TAG, "Total chips is not a number "+ e.getMessage());
		}
    	return amount;
    }

    @Override
    public String getHandName()
    {
        String[] cardParts = getHandCardParts();
        // Takes the text before the first ':' in the hand field.
        return cardParts[0];
    }


    @Override
    public Collection<Card> getBestCards()
    {
        String[] names = getHandCardParts();
        // A hand field without ':' has no names[1] and throws ArrayIndexOutOfBoundsException.
        String combined = names[1];

        Collection<Card> cards = new LinkedList<Card>();

        // Five cards, with indices 0 to 4, all built from the same card string.
        cards.add(new IndexedCard(combined, 0));
        cards.add(new IndexedCard(combined, 1));
        cards.add(new IndexedCard(combined, 2));
        cards.add(new IndexedCard(combined, 3));
        cards.add(new IndexedCard(combined, 4));

        return cards;
    }

    private String[] getHandCardParts()
    {
        String handCards = data[getBaseIndex() + HAND_FIELD];
        return handCards.split(":");
    }

    private int getBaseIndex()
    {
        return index * STRIDE + 6;
    }

    private int getPlayerId()
    {
        // Goes through Double and truncates, so "3.0" gives 3.
        return Double.valueOf(data[getBaseIndex() + PLAYER_ID_FIELD]).intValue();
    }
}
