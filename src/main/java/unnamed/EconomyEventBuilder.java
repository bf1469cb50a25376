package unnamed;

import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Z-track event builder for economy events. Provides all functionality for creating event object to be tracked.
 *
 */
public class EconomyEventBuilder extends ZTrackEventBuilder {
	
	/**
	 * The snid argument becomes the event's user id, so toJson applies its colon-prefix rule to
	 * it. The amount is stored as decimal text.
	 */
	public EconomyEventBuilder(String snid, ZTrackEnums.CurrencyType currency, long amount) {
		// Must run first, because the setters below write into the event it creates.
		initEvent();

		event.setUserId(snid);
		event.setCurrencyType(currency);
		event.setAmount(Long.toString(amount));
	}

	@Override
	void setEventGid() {
		event.setGid("1");
	}

	@Override
	void setEventAction() {
		event.setAction(ZTrackEnums.Action.ECONOMY);
	}

	/**
	 * Sets the class. Optional.
	 * @param zClass The desired class.
	 * @return The current event builder (fluent interface).
	 */
	public EconomyEventBuilder withZClass(ZTrackEnums.ZClass zClass) {
		event.setZClass(zClass);
		return this;
	}

	/**
	 * Sets the family. Optional.
	 * @param family The desired family.
	 * @return The current event builder (fluent interface).
	 */
	public EconomyEventBuilder withFamily(ZTrackEnums.Family family) {
		event.setFamily(family);
		return this;
	}
	
	/**
	 * Sets the genus.  Optional.
	 * @param genus The desired genus.
	 * @return The current event builder (fluent interface).
	 */
	public EconomyEventBuilder withGenus(ZTrackEnums.Genus genus) {
		event.setGenus(genus);
		return this;
	}

	/**
	 * Sets the kingdom. Optional.
	 * @param kingdom The desired kingdom.
	 * @return The current event builder (fluent interface).
	 */
	public EconomyEventBuilder withKingdom(ZTrackEnums.Kingdom kingdom) {
		event.setKingdom(kingdom);
		return this;
	}

	/**
	 * Sets the phylum. Optional.
	 * @param phylum The desired phylum.
	 * @return The current event builder (fluent interface).
	 */
	public EconomyEventBuilder withPhylum(ZTrackEnums.Phylum phylum) {
		event.setPhylum(phylum);
		return this;
	}
}
