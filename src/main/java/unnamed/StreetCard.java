/*
 * Reads one card from message parts 4 (rank) and 5 (suit value).
 */
package unnamed;

public class StreetCard extends BaseCard {
	StreetCard(String[] messageParts) {
		super(messageParts, 4, 0);
	}
}
