package unnamed;

/**
 * Passes BaseCard a start of seven fields per step plus eight, so offset1 of 2 gives 22.
 */
public class ScaledStrideParts extends BaseCard {
	private static final int INITIAL_OFFSET = 8;
	private static final int CARD_COUNT = 7;
	
	ScaledStrideParts(String[] messageParts, int offset1, int offset2) {
		super(messageParts, CARD_COUNT * offset1 + INITIAL_OFFSET, offset2);
	}
}
