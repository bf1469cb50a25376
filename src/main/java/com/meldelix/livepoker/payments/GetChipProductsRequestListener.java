/*
 * Callbacks GetChipProductsRequest uses to report results: chip and gold outcomes each arrive as
 * either a loaded list or an error, and buy page texts and images follow in one onBuyPageLoaded
 * call.
 */
package com.meldelix.livepoker.payments;

import java.net.MalformedURLException;
import java.util.ArrayList;

/*
 * A listener interface for GetChipProductsRequest events.
 */
public interface GetChipProductsRequestListener {

	void onChipProductsLoaded(ArrayList<ChipPackage> chipPackages);
	void onChipError(String error, BaseBillingRequest.PopupMessage popupMessage);
	void onGoldProductsLoaded(ArrayList<ChipPackage> goldPackages);
	void onGoldError(String error,BaseBillingRequest.PopupMessage popupMessage);
	/**
	 * GetChipProductsRequest passes null for both ribbon texts and puts its sandbox banner images
	 * in the two ribbon image slots.
	 */
	void onBuyPageLoaded(String goldRibbonText, String goldRibbonImage, String chipRibbonText, String chipRibbonImage, boolean showGoldTrialBanner, String goldTrialBannerText,boolean showChipTrialBanner, String chipTrialBannerText, String chipTitle, String goldTitle, String marketingChipText, String marketingGoldText )throws MalformedURLException;
}
