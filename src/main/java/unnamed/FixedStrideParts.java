package unnamed;

public class FixedStrideParts extends BaseCard {
	FixedStrideParts(String[] messageParts) {
		// The stride values 4 and 0 are fixed here, whatever the message holds.
		super(messageParts, 4, 0);
	}
}
