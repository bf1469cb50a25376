/*
 * Holds one purchasable package, adding display data to the id, name, description and value
 * handled by ChipPackage2. Prices come from localized strings when they are set. Otherwise they
 * are built from the inherited numbers with a dollar sign, and blank localized strings are stored
 * as null so this fallback applies. Marking a package as best pick also sets its banner text from
 * the app's resources.
 */
package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepokerclassic.R;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;

public class ChipPackage extends ChipPackage2 {

	/**
	 * Prefix for the fallback prices used when no localized string is set.
	 */
	private final String currencySymbol = "$";
	private String localizedPrice;
	private String localizedFullPrice;
	/**
	 * Null when the given URL is malformed. The error is only printed.
	 */
	private URL iconUrl = null;
	private boolean available = false;
	private String availabilityMessage;
	private boolean bestPick;
	private boolean isFeatured;
	private String bannerMessage = null;
	private String promoMessage = null;
	private String discountLabel;
	private String extraInfo;
	private PackageType packageType = PackageType.REGULAR;

	public enum PackageType {
		REGULAR,
		BANNER,
		FREE
	}

	public ChipPackage(String productId, String iconUrl, String displayName, String description, BigDecimal value) {
		super(productId, 0, displayName, description, value, 0);

		try {
			this.iconUrl = new URL(iconUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	public void setAvailability(boolean available, String availabilityMessage) {
		this.available = available;
		this.availabilityMessage = availabilityMessage;
	}
	
	public boolean isAvailable() {
		return available;		
	}

	public String getAvailabilityMessage() {
		return availabilityMessage;		
	}

	public void setPackageType(PackageType packageType) {
		this.packageType = packageType;
	}

	public PackageType getPackageType() {
		return packageType;
	}
	
	public ChipPackage(String productId, String iconUrl, String displayName, String description, String value) {
		// new BigDecimal throws NumberFormatException for text that is not a number, so no package
		// is created.
		this(productId, iconUrl, displayName, description, new BigDecimal(value));
	}

	public URL getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String url) {
		// Cleared first, so a malformed URL leaves no icon rather than the previous one.
		iconUrl = null;

		try {
			this.iconUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	public void setBestPick(boolean isBestPick) {
		bestPick = isBestPick;
		// Turning best pick off leaves any banner message in place.
		if(bestPick) {
			setBannerMessage(LivePokerApplication.getContext().getResources().getString(R.string.BestPick_Package_Banner));
		}
	}
	
	public boolean isBestPick() {
		return bestPick;
	}

	public boolean isFeatured() {
		return isFeatured;
	}

	public void setFeatured(boolean isFeatured) {
		this.isFeatured = isFeatured;
	}

	public void setBannerMessage(String bannerMessage) {
		this.bannerMessage = bannerMessage;
	}

	public String getBannerMessage() {
		return bannerMessage;
	}

	public void setPromoMessage(String promoMessage) {
		this.promoMessage = promoMessage;
	}

	public String getPromoMessage() {
		return promoMessage;
	}
	
	public void setLocalizedPrice(String localizedPrice) {
		// Blank or whitespace-only text is stored as null, so getLocalizedPrice falls back to the
		// built price.
		if (localizedPrice == null || localizedPrice.trim().equals(""))
			this.localizedPrice = null;
		else {
			this.localizedPrice = localizedPrice;
		}
	}
	
	public void setLocalizedFullPrice(String localizedFullPrice) {
		if (localizedFullPrice == null || localizedFullPrice.trim().equals(""))
			this.localizedFullPrice = null;
		else {
			this.localizedFullPrice = localizedFullPrice;
		}
	}
	
	public String getLocalizedPrice() {
		
		// price is inherited. When it is null the result is null, even if a localized string is
		// set.
		if(this.price == null){
			return null;
		}
		else if(localizedPrice == null){
			return  currencySymbol + this.price;
		}
		return localizedPrice;
	}

	public String getLocalizedFullPrice() {
		
		// For example, a value of 9.99 with no localized full price gives "$9.99".
		if(this.value == null){
			return null;
		}
		else if(localizedFullPrice == null){
			return  currencySymbol + this.value;
		}
		return localizedFullPrice;
	}
	
	public void setDisplayName(String displayName) {
		// Stores the name in the inherited displayPrice field, which getDisplayName reads back.
		this.displayPrice = displayName;
	}

	public String getDiscountLabel() {
		return discountLabel;
	}

	public void setDiscountLabel(String discountLabel) {
		this.discountLabel = discountLabel;
	}
	
	public String getDisplayName() {
		return displayPrice;
	}
}
