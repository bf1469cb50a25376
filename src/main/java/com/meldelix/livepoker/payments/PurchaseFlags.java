package com.meldelix.livepoker.payments;

/**
 * Twice-is-nice state of a chip purchase: whether the buyer takes the offer, and what the server
 * answered about it.
 */
public class PurchaseFlags {
	public boolean twiceIsNice;
	public boolean hasTwiceIsNiceOffer;
	public boolean wasTwiceIsNicePurchase;
	public int twiceIsNicePercentage;
	public String twiceIsNiceProductId;
	public String twiceIsNicePrice;
	public boolean fromBustOut;

	public PurchaseFlags() {
	}

	public PurchaseFlags(boolean twiceIsNice) {
		this.twiceIsNice = twiceIsNice;
	}

	public PurchaseFlags(boolean twiceIsNice, boolean fromBustOut) {
		this.twiceIsNice = twiceIsNice;
		this.fromBustOut = fromBustOut;
	}
}
