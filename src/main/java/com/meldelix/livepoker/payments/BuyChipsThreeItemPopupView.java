/*
 * Shows a popup that offers up to three discounted chip packages and starts their purchase. Unless
 * the device is a Kindle Fire, the constructor creates a GoogleBillingRequest for the three-option
 * page, and it always fetches products. onChipProductsLoaded stores the list, and
 * refreshAdapterContent keeps the first three whose pid ends in the discount suffix. Choosing a
 * package calls purchase, which hands a loading dialog to the billing request and starts its
 * risk-checked purchase. Closing the popup or choosing see-more offers sends a tracking event and
 * asks the parent MenuBarActivity, held through a weak reference, to dismiss the popup.
 */
package com.meldelix.livepoker.payments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.presentation.MenuBarActivity.MarketingLocation;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu.ItemType;
import com.meldelix.livepoker.presentation.customviews.ChipPackageAdapter;
import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BuyChipsThreeItemPopupView extends CustomView implements GetChipProductsRequestListener {

	/**
	 * Stays null on a Kindle Fire, because the constructor creates it only on other devices.
	 */
	BaseBillingRequest billingRequest;
	/**
	 * Held weakly so the popup does not keep the activity alive. Each use checks get() for null or
	 * uses instanceof, which is false for null.
	 */
	private WeakReference<Activity> parentActivity;
	private ArrayList<ChipPackage> chipPackages;
	private ChipPackageAdapter adapter;
	private GridView gridView;
	/**
	 * Static, so each new popup overwrites the location that every instance uses in its tracking
	 * events.
	 */
	private static MarketingLocation marketingLocation;
	/**
	 * Upper limit on the number of discounted packages shown.
	 */
	private static final int ITEM_COUNT = 3;
	private static final String TAG = "BuyChipsThreeItemPopupView";
	String playerId = "";

	public BuyChipsThreeItemPopupView(Activity activity, Context context, 
			BillingRequestListener listener, MarketingLocation mrktLoc) {
		super(context);
		parentActivity = new WeakReference<Activity>(activity);
		marketingLocation = mrktLoc;

		if (!TabletHelper.isKindleFire()) {
			AppLog.logDebug(TAG, "Creating GoogleBillingRequest. BillingRequestListener=" + listener);
			billingRequest = new GoogleBillingRequest(activity, listener, 0, null, null, playerId, true);			
		    ((GoogleBillingRequest)billingRequest).setProductPage(GetChipProductsRequest.ProductPage.THREE_OPTION);
			AppLog.logDebug(TAG, "New GoogleBillingRequest =" + billingRequest);
		}		
	    // Results come back through onChipProductsLoaded or onChipError.
	    updateProducts();		
		ZTracker.getInstance().trackEvent("dialog", "1", "new_buyer_pricing_purchases", "view", mrktLoc.getTrackingName(),
				"", "", "", "count");

		// The see-more frame may be absent from the layout, which is why it is checked for null.
		final View tv = findViewById(R.id.seeMoreOfferFrame);
		if (tv != null) {
			tv.setOnClickListener(new SeeMoreOfferClickListener(this));
		}
	}

	/**
	 * Creates the adapter that refreshAdapterContent fills and that afterInit gives its selection
	 * listener.
	 */
	@Override
	protected void initViews() {
		AppLog.logDebug(TAG, "onInitializeOutlets");
		super.initViews();

		gridView = (GridView) findViewById(R.id.BuyChipsThreeItemsPopup_content);
		adapter = new ChipPackageAdapter(getContext(), R.layout.buychips_threeoption_list_item);
		adapter.setProductPage(GetChipProductsRequest.ProductPage.THREE_OPTION);
		gridView.setAdapter(adapter);
		ImageButton closeButton = (ImageButton) findViewById(R.id.BuyChipsThreeItemPopup_closeButton);
		if (closeButton != null) {
			closeButton.setOnClickListener(new PopupButtonClickListener(this));
		}
	}

	public void onSeeMoreOfferClicked() {
		AppLog.logDebug(TAG, "In seeMoreOfferTextOnClick");			
		ZTracker.getInstance().trackEvent("dialog", "1", "new_buyer_pricing_purchases", "see_more_offers", marketingLocation.getTrackingName() 
				, "", "", "", "count");

		// A null activity is only logged. The instanceof check below is false for null, so nothing
		// else happens.
		if(parentActivity.get() == null) {
			AppLog.logDebug(TAG, "In SeeMoreOfferTextOnCLick. parentActivity == null");
		}
		if (parentActivity.get() instanceof MenuBarActivity) {
			AppLog.logDebug(TAG, "In seeMoreOfferTextOnClick -- parent is instanceof menubarActivity");
			MenuBarActivity parentActivity = (MenuBarActivity) this.parentActivity.get();
			// Skips dismissing and navigating while the activity is being destroyed.
			if (!parentActivity.isDestroying()) {
				AppLog.logDebug(TAG, "In seeMoreOfferTextOnClick -- parent activity not exited");
				parentActivity.dismissThreeItemPopup();
				final Intent intent = new Intent(parentActivity, LobbyActivity.class);					
				intent.putExtra("showBuyChips", false);
				parentActivity.startActivity(intent);
			}
		}
	}

	final void onCloseClicked() {
		ZTracker.getInstance().trackEvent("dialog", "1", "new_buyer_pricing_purchases", "close", marketingLocation.getTrackingName(),
				"", "", "", "count");
		SoundManager.playOnce(getContext(), R.raw.button_click);
		// Tells the listener that the purchase finished without being cancelled, then dismisses
		// the popup.
		this.billingRequest.notifyFailure();
		
		if (parentActivity.get() instanceof MenuBarActivity) {
			final MenuBarActivity parentActivity = (MenuBarActivity) this.parentActivity.get();
			parentActivity.dismissThreeItemPopup();
		}
	}

	@Override
	protected void afterInit() {
		AppLog.logDebug(TAG, "onInitializeEventListeners");
		super.afterInit();

		adapter.setListener(new ChipPackageSelectionListener(this));
	}

	void purchase(String productSkuName, String productPriceStr) {
		// With no live activity no dialog is shown, but the purchase still starts.
		Activity activity = this.parentActivity.get();
		if (activity != null) {
			final ProgressDialog loadingDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true);
			// Handing the dialog to the billing request lets the risk-check callbacks dismiss it.
			// This call also dismisses any earlier dialog.
			billingRequest.setLoadingDialog(loadingDialog);			
		}
		
		// The argument order is swapped here: this method takes the SKU and then the price, while
		// BaseBillingRequest.purchase takes the price and then the SKU.
		billingRequest.purchase(productPriceStr, productSkuName);
	}

	private void refreshAdapterContent() {

		ArrayList<ChipPackage> packagesForPopup = new ArrayList<ChipPackage>();
		// Leaves the adapter's current packages untouched when the list is null or empty.
		if (chipPackages == null || chipPackages.size() == 0) {
			return;
		}

		AppLog.logDebug(TAG, "In setAdapterContent.");
		if (chipPackages != null) {
			int packagesAdded = 0;
			for (ChipPackage cp : chipPackages) {
				AppLog.logDebug(TAG, "package pid " + cp.getPid() + " chips " + cp.getChips());
				// Keeps list order. For example, with five packages where the second through fifth
				// end in the suffix, the second, third and fourth are shown and the fifth is
				// dropped.
				if (cp.getPid().endsWith(PokerUtil.getDiscountSuffix())
						&& packagesAdded < ITEM_COUNT) {
					AppLog.logDebug(TAG, "Add to 3 item package pid " + cp.getPid() + " chips " + cp.getChips());
					packagesForPopup.add(cp);				
					packagesAdded++;				
				}
			}
			adapter.setPackages(packagesForPopup, ItemType.CHIPS, false);	
		}
	}

	@Override
	protected int getLayoutId() {
		AppLog.logDebug(TAG, "In getLayoutResource");
		return R.layout.buychips_threeitems_popup_view;
	} 

	public BaseBillingRequest getBillingRequest(){
		return billingRequest;
	}

	public void updateProducts() {
		AppLog.logDebug(TAG, "In updateProducts. Making getChipProductsRequest");
		GetChipProductsRequest getChipProductsRequest = new GetChipProductsRequest(playerId, this);
	    getChipProductsRequest.setProductPage(GetChipProductsRequest.ProductPage.THREE_OPTION);
	    getChipProductsRequest.fetch();
	}

	@Override
	public void onChipProductsLoaded(ArrayList<ChipPackage> chipPackages) {
		AppLog.logDebug(TAG, "In notifyGetChipProductsRequestFinished. Update chipPackages");
		this.chipPackages = chipPackages;
		refreshAdapterContent();
	}

	@Override
	public void onChipError(String error, BaseBillingRequest.PopupMessage popupType) {
		AppLog.logDebug(TAG, "In notifyGetChipProductsRequestFinished. Error = " + error);
		// A failed product fetch closes any loading dialog and forwards the error to the billing
		// request's listener.
		billingRequest.dismissLoadingDialog();
		AppLog.logError(TAG, "Error in chip request: " + error + " sending to listener.");
		billingRequest.notifyError(error, popupType);
	}

	/**
	 * Gold products and buy-page data are not used by this popup.
	 */
	@Override
	public void onGoldProductsLoaded(ArrayList<ChipPackage> chipPackages) {
	}

	@Override
	public void onGoldError(String error, BaseBillingRequest.PopupMessage popupType) {
	}

	@Override
	public void onBuyPageLoaded(String promoMessage, String bannerMessage,
			String promoPic, String featuredPic, boolean displayBestPick,
			String bestValuePkgPrdID, boolean isHighestBanner,
			String highestBannerMessage, String hotChipsMessage,
			String newBuyerMessage, String featuredPic2,
			String newBuyerBundlePkgId) {

	}

}
