package com.meldelix.livepoker.handstrengthmeter;

/**
 * This holder is used by the BestHandCalculator so the instance is delayed
 * until the client asks for the instance itself.
 */
class BestHandCalculatorHolder {

    /**
     * The JVM creates this instance once, on first access to this field, such as through
     * getInstance.
     */
    static BestHandCalculator INSTANCE = new BestHandCalculator();
	private BestHandCalculatorHolder() {
			
	}

}
