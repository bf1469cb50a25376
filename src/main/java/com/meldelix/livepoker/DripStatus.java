package com.meldelix.livepoker;

/**
 * One daily-drip offer: whether it was awarded and whether the player is eligible for it.
 */
public class DripStatus {
	private final boolean awarded;
	private final boolean eligible;

	public DripStatus(boolean awarded, boolean eligible) {
		this.awarded = awarded;
		this.eligible = eligible;
	}

	public boolean isAwarded() {
		return awarded;
	}

	public boolean isEligible() {
		return eligible;
	}
}
