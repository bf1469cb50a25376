/*
 * Pairs a low and a high integer bound with an ExperimentManager reference; the getters return the
 * stored values as plain ints.
 */
package com.meldelix.livepoker.mobileweb;

public class VariantRange {

	final ExperimentManager manager;

	Integer low = null;
	Integer high = null;

	public VariantRange(ExperimentManager manager, int low, int high)
	{
		this.manager = manager;
		this.low = low;
		this.high = high;
	}
	
	public int getLow() {
		return low;
	}
	
	public int getHigh() {
		return high;
	}

}
