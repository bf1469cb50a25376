/*
 * Abstract Android view that serves as the base for a store page selling chips or gold, leaving
 * layout, views, labels, prices, images and list refresh to subclasses. The constructor picks an
 * Amazon or Google billing request, shows a loading dialog, fetches product lists and sends a view
 * tracking event. Product callbacks fill chipPackages and goldPackages, with gold packages culled
 * by experiment tier. onQueryInventoryFinished swaps in store-localized prices, dismisses the
 * dialog and calls refreshPackages. billingRequest, activityRef, itemType, centerX and skuList are
 * static, so every instance shares them, and each new menu overwrites the billing request,
 * activity and item type.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.listeners.DailyDripClaimListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.AmazonBillingRequest;
import com.meldelix.livepoker.payments.BaseBillingRequest;
import com.meldelix.livepoker.payments.BaseBillingRequest.PopupMessage;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.GetChipProductsRequest;
import com.meldelix.livepoker.payments.GetChipProductsRequestListener;
import com.meldelix.livepoker.payments.GoogleBillingRequest;
import com.meldelix.livepoker.payments.IabHelper.QueryInventoryFinishedListener;
import com.meldelix.livepoker.payments.IabResult;
import com.meldelix.livepoker.payments.Inventory;
import com.meldelix.livepoker.payments.PurchaseFlags;
import com.meldelix.livepoker.payments.SkuDetails;
import com.meldelix.livepoker.presentation.PlayHiLoCallBack;
import com.meldelix.livepoker.presentation.customviews.listeners.PackagePurchaseSuccessListener;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.OfferState;

/**
 * Base menu for buying chips and gold.
 */
public abstract class BuyChipsMenu extends CustomView
        implements DailyDripClaimListener, GetChipProductsRequestListener,
        QueryInventoryFinishedListener, HTTPRequestForJSONListener
{
    /**
     * <code>ItemType</code> is enum type that defines the purchasable item
     * on this purchase page.
     */
    public enum ItemType {
        /**
         * CHIPS is set at the start of each constructor run; GOLD replaces it when the constructor
         * is given eraseLossEnabled.
         */
        CHIPS, GOLD
    }

    private static final String TAG = "BuyChipsMenu";
    /**
     * Compared with ChipPackage.getLocalizedPrice() when culling gold packages by experiment tier.
     */
    private static final String PRICE_0_99 = "$0.99";
    /**
     * These strings are matched against localized prices case-insensitively as whole strings, so a
     * price written in another currency format, such as "0,99 €", is never culled.
     */
    private static final String PRICE_1_99 = "$1.99";
    private static final String PRICE_4_99 = "$4.99";

    /**
     * Minimum experiment tier to start culling options.
     */
    private static final int MIN_EXPERIMENT_TIER = 3;
    /**
     * Tier 5 is handled by a bare literal in the switch in onGoldProductsLoaded.
     */
    private static final int EXPERIMENT_TIER_FOUR = 4;

    /**
     * Filled by onGoldProductsLoaded after tier culling, then updated in place with store prices
     * by onQueryInventoryFinished.
     */
    protected ArrayList<ChipPackage> goldPackages;
    protected ViewGroup goldContainer;
    protected TextView goldLabel;
    protected ImageView goldImageView;
    protected Button goldButton;

    /**
     * Static, so every menu uses the request created by the most recent full constructor call,
     * including a menu built with the AttributeSet constructor.
     */
    public static BaseBillingRequest billingRequest;

    /**
     * Held weakly so the menu does not keep the activity alive; when get() returns null, the
     * loading dialog is skipped but the request still goes ahead.
     */
    public static WeakReference<Activity> activityRef;
    public static ItemType itemType;

    /**
     * Screen-space horizontal center written by captureViewCenter and shared by all instances.
     */
    static int centerX;

    public PlayHiLoCallBack hiLoCallBack;
    public SpriteSurfaceView spriteView;
    public ArrayList<Bitmap> bitmaps;
    public int spriteFrame;

    protected String productSource;
    protected Context context;

    protected ImageButton backButton;
    protected Button closeButton;
    protected Button chipsButton;
    /**
     * Receives purchases passed on by forwardPurchaseToListener; it is null when the AttributeSet
     * constructor was used.
     */
    private BillingRequestListener billingListener;
    private boolean eraseLoss;

    protected PackagePurchaseSuccessListener purchaseSuccessListener;
    /**
     * True when the constructor received a specialOfferId of zero or more; while it is set,
     * closeFromLobby does nothing.
     */
    private boolean hasSpecialOffer;

    protected ArrayList<ChipPackage> chipPackages;
    /**
     * Shared by the chip and gold error paths, so only the first error from either request is
     * shown; it is never reset in this class.
     */
    protected boolean requestFailed;
    protected ViewGroup chipsContainer;
    protected TextView chipsLabel;

    protected ImageView itemImage;
    protected ImageView chipsImageView;

    /**
     * SKUs whose store details are read in onQueryInventoryFinished; each one is routed to the
     * gold or chip list by its name.
     */
    protected static ArrayList<String> skuList;
    protected static final int DEFAULT_ITEM_COUNT = 3;

    protected static final String CHIPS_IMAGE_KEY = "buy_page_chips_image";
    protected static final String GOLD_IMAGE_KEY = "buy_page_gold_image";
    protected static final String API_VERSION = "v1";
    private URL chipsImageUrl = null;
    private URL goldImageUrl = null;
    /**
     * A SKU whose lowercase form contains this text is treated as a gold product.
     */
    private static String goldMarker = "gold";

    protected abstract void inflateLayout();

    @Override
    protected abstract int getLayoutId();

    protected abstract void bindViews();

    protected abstract void updateLabels();

    protected abstract void updatePrices();

    public abstract PackagePurchaseSuccessListener getPurchaseSuccessListener();

    /**
     * Set the Hi-Lo callback.
     * @param listener the {@link PlayHiLoCallBack} callback
     */
    public void setHiLowCallBack(final PlayHiLoCallBack listener) {
        hiLoCallBack = listener;
    }

    /**
     * Falls back to chips; a null itemType would throw NullPointerException at the switch.
     */
    protected ZTrackEnums.CurrencyType currencyTypeFor(ItemType itemType) {
        ZTrackEnums.CurrencyType zType = ZTrackEnums.CurrencyType.CURRENCY_CHIPS;
        switch (itemType)
        {
            case GOLD:
                zType = ZTrackEnums.CurrencyType.CURRENCY_GOLD;
                break;
            case CHIPS:
                zType = ZTrackEnums.CurrencyType.CURRENCY_CHIPS;
                break;
        }
        return zType;
    }

    private void trackViewEvent()
    {
        // Called last in the constructor, so the event reflects itemType after any switch to GOLD.
        new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.STORE, ZTrackEnums.Phylum.ofCustom(productSource))
                .withZClass(ZTrackEnums.ZClass.fromCurrencyType(currencyTypeFor(itemType)))
                .withGenus(ZTrackEnums.Genus.VIEW)
                .send();
    }

    /**
     * Update the viewGroup central x.
     * @param topView the view to capture.
     */
    public void captureViewCenter(View topView) {
        // A null view leaves centerX unchanged; for example, a left edge at 100 with width 300
        // gives 100 + 150 = 250.
        if (topView != null) {
            int[] coords = new int[2];
            topView.getLocationOnScreen(coords);
            int w = topView.getWidth();
            centerX = coords[0] + w / 2;
        }
    }

    /**
     * Initialize the billing request.
     */
    public BuyChipsMenu(Activity activity, int productSourceId, String src, String chipPacks,
            Context con, int specialOfferId, boolean eraseLossEnabled, String source,
            BillingRequestListener bListener) {
        super(con);
        productSource = source;
        
        // Runs after productSource is assigned because the event includes it.
        logBuyPageView();
        
        // Resets the shared item type, overriding whatever a previous menu left there.
        itemType = ItemType.CHIPS;
        this.context = con;

        // Kindle Fire devices get an Amazon billing request; all other devices get a Google one.
        if (TabletHelper.isKindleFire()) {
            AppLog.logDebug(
                    TAG,
                    "Creating AmazonBillingRequest: itemId=" + productSourceId
                    + " amount = " + src + " pid=" + chipPacks + " listener=" + bListener);
            billingRequest = new AmazonBillingRequest(activity, productSourceId,
                    src, chipPacks, con, bListener);
        }
        else {
            AppLog.logDebug(TAG, "Creating GoogleBillingRequest: itemId=" + productSourceId
                    + " amount = " + src + " pid=" + chipPacks + " listener=" + bListener);
            AppLog.logDebug(TAG, "In BuyChipsPopupView. itemId="
                    + String.valueOf(productSourceId) + " pid=" + chipPacks + " amount=" + src);
            billingRequest = new GoogleBillingRequest(activity, bListener, productSourceId, src,
                    chipPacks, source, true);
            AppLog.logDebug(TAG, "New GoogleBillingRequest =" + billingRequest);
        }
        billingListener = bListener;

        // -1 means no special offer, while 0 counts as one.
        hasSpecialOffer = specialOfferId >= 0;

        if (chipPacks != null) {
            AppLog.logDebug(TAG, "Initiating BuyChipsPopupView, pid: " + chipPacks
                            + " itemId: " + productSourceId);
        } else {
            AppLog.logDebug(TAG, "Initiating BuyChipsPopupView, itemId: "
                    + productSourceId);
        }

        // Must be set before requestChipProducts, which reads it to show the loading dialog.
        activityRef = new WeakReference<Activity>(activity);
        requestChipProducts();

        findViewById(R.id.BuyChipsPopup_specialoffer_closeButton)
                .setOnClickListener(new BuyChipsMenuClickListener(this));

        // Switching to GOLD here comes before onOfferSelected and trackViewEvent, so both see the
        // final item type.
        if (eraseLossEnabled) {
            itemType = ItemType.GOLD;
        }
        // Subclass hook; by this point the billing request, item type and product fetch are all in
        // place.
        onOfferSelected(specialOfferId);

        trackViewEvent();
    }

    public BuyChipsMenu(Context context, AttributeSet attrs) {
        // Leaves productSource, context and billingListener unset and relies on the static billing
        // request from an earlier menu.
        super(context, attrs);
    }

    /**
     * Returns the current billing request.
     */
    public BaseBillingRequest getBillingRequest() {
        return billingRequest;
    }

    /**
     * Shows a loading dialog and requests the chip products for the product source.
     */
    public void requestChipProducts() {
        // The dialog is stored on the billing request so that gold loading, errors and the
        // inventory query can dismiss it later.
        Activity activity = activityRef.get();
        if (activity != null) {
            String message = activity.getString(R.string.loading);
            billingRequest.setLoadingDialog(ProgressDialog.show(activity, "", message, true));
        }
        // The results come back to this menu through onChipProductsLoaded, onGoldProductsLoaded,
        // onChipError and onGoldError.
        new GetChipProductsRequest(productSource, this).fetch();
    }

    public boolean getEraseLoss() {
        return eraseLoss;
    }

    public void setEraseLoss(boolean eraseLoss) {
        this.eraseLoss = eraseLoss;
    }

    @Override
    public void onChipProductsLoaded(ArrayList<ChipPackage> data) {
        // A best pick is marked only if eraseLoss is already true when chip products arrive.
        if(eraseLoss)
        {
            markBestPickPackage(data);
        }

        // Does not dismiss the dialog or refresh; the gold load and the inventory query do both.
        chipPackages = data;
    }

    @Override
    public void onChipError(String message, PopupMessage error) {
        // Only the first failure from either request dismisses the dialog and notifies the billing
        // request.
        if (!requestFailed) {
            requestFailed = true;
            billingRequest.dismissLoadingDialog();
            AppLog.logError(TAG, "Erorr in chip request: " + message + " sending to listener.");
            billingRequest.notifyError(message, error);
        }
    }

    @Override
    public void onGoldProductsLoaded(ArrayList<ChipPackage> data) {
        billingRequest.dismissLoadingDialog();
        // The tier comes from the offer-wall experiment; tiers below 3 leave the list untouched.
        int experimentTier = ExperimentManager.getInstance().getOfferWall();

        // If the user is on a experiment tier with price culling, remove those products from the
        // display.
        if (experimentTier >= MIN_EXPERIMENT_TIER) {
            ArrayList<String> pricesToRemove = new ArrayList<>();
            pricesToRemove.add(PRICE_0_99);

            switch (experimentTier) {
                case EXPERIMENT_TIER_FOUR:
                    pricesToRemove.add(PRICE_1_99);
                    break;
                case 5:
                    pricesToRemove.add(PRICE_1_99);
                    pricesToRemove.add(PRICE_4_99);
                    break;
                default:
                    break;
            }

            // Removing through the iterator avoids a ConcurrentModificationException; it changes
            // the caller's list in place.
            Iterator<ChipPackage> iterator = data.iterator();
            while (iterator.hasNext()) {
                ChipPackage curPackage = iterator.next();
                for (String priceString : pricesToRemove) {
                    if (curPackage.getLocalizedPrice().equalsIgnoreCase(priceString)) {
                        iterator.remove();
                        // The break stops a second remove on the same element, which would throw
                        // IllegalStateException.
                        break;
                    }
                }
            }
        }

        goldPackages = data;
        // Subclasses redraw with the culled gold list, along with whatever chip list has already
        // arrived.
        refreshPackages();
    }

    protected abstract void refreshPackages();

    @Override
    public void onGoldError(String message, PopupMessage error) {
        // Shares requestFailed with onChipError, so an earlier chip error suppresses this one.
        if (!requestFailed) {
            requestFailed = true;
            billingRequest.dismissLoadingDialog();
            AppLog.logError(TAG, "Error in gold request: " + message + " sending to listener.");
            billingRequest.notifyError(message, error);
        }
    }

    protected void logBuyPageView() {
        // Track the buy page view.
        ZTracker.getInstance().trackEvent("purchases", "1", "chips", "buy_page", null,
                productSource, null, null, "count");
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void afterInit() {
        super.afterInit();
    }

    /**
     * Start purchase for this item.
     * @param chipSKU the chip sku
     * @param productId the product id
     * @param isLastPrice are we doing the last price option
     */
    public void startPurchase(String chipSKU, String productId, boolean isLastPrice) {
        // Passes null flags, so no extra data comes back through the purchase callback.
        startPurchaseWithCallback(chipSKU, productId, isLastPrice, null);
    }

    /**
     * Start purchase for this item with some callback.
     * @param chipSKU the chip sku
     * @param productId the product id
     * @param isLastPrice are we doing the last price option
     * @param flags the flags to passback through the purchase callback.
     */
    public void startPurchaseWithCallback(String chipSKU, String productId, boolean isLastPrice,
            PurchaseFlags flags) {
        // The dialog is shown before the purchase starts; closing or the billing flow is expected
        // to dismiss it.
        Activity activity = activityRef.get();
        if (activity != null) {
            String message = activity.getString(R.string.loading);
            billingRequest.setLoadingDialog(ProgressDialog.show(activity, "", message, true));

        }

        // Confirm purchase
        billingRequest.purchaseWithCallback(productId, chipSKU, flags);
        // The click is tracked after the purchase is started, keyed by product source, productId
        // and SKU under the current item type.
        new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.BUY,
                ZTrackEnums.Phylum.ofCustom(productSource), productId).withZClass(
                ZTrackEnums.ZClass.fromCurrencyType(currencyTypeFor(itemType)))
                .withFamily(ZTrackEnums.Family.ofCustom(chipSKU))
                .withGenus(ZTrackEnums.Genus.CLICK)
                .send();

        // Track the buy click on the last price option.
        if (isLastPrice) {
            // An extra abandon-flow event is sent only for the last-price option, tagged with the
            // current offer token.
            ZTracker.getInstance().trackEvent("purchases", OfferState.getOfferToken(), "chips",
                    "abandon", null, "click", "buy_now", null, "count");
        }
    }

    private void abandonPurchase() {
        // Logs the close as an abandon event before the normal close path.
        ZTracker.getInstance().trackEvent("purchases", OfferState.getOfferToken(), "chips",
                "abandon", null, "click", "close", null, "count");
        closeMenu();
    }

    public void closeMenu() {
        SoundManager.playOnce(getContext(), R.raw.button_click);
        // Closing is reported to the billing request as a failure, which is how callers learn the
        // menu was dismissed without buying.
        billingRequest.notifyFailure();
    }

    /**
     * closeFromLobby to work same as closeMenu, but only trackevent for the close button on the
     * buychips menu
     */
    protected void closeFromLobby() {
        // With a special offer, the close from the lobby is ignored entirely: no sound, no
        // notification and no event.
        if (!hasSpecialOffer) {
            closeMenu();
            // Track lobby events
            ZTracker.getInstance().trackEvent("purchases", "1", "chips", "close", null, "lobby",
                    null, null, "count");
        }
    }

    /**
     * Empty by default; subclasses override it to use the offer id from the constructor.
     */
    protected void onOfferSelected(int specialOfferId) {
        // If we need to use the special offer info, we override in the sub classes.
    }

    private void markBestPickPackage(ArrayList<ChipPackage> packages) {
        // A last-message time of zero means there is no target, so no package is marked.
        if (Device.getInstance().getLastMsgTime() == 0 || packages == null || packages.size() == 0) {
            return;
        }

        // Start from the end of the list and go towards the beginning.
        long chipsTarget = Device.getInstance().getLastMsgTime();
        AppLog.logDebug("RTL", "Target RTL Chips: " + chipsTarget);
        try {
            // Scans from the last index down and marks the first package whose chips reach the
            // target; for [1000, 5000, 20000] with target 3000, 20000 is marked, and with target
            // 50000 none reach it, so index 0 is marked below.
            for (int i = (packages.size() - 1); i >= 0; i--) {
                ChipPackage currentPackage = packages.get(i);
                // A chip count that is not numeric throws NumberFormatException, which is caught
                // below before any package is marked.
                long chipsFromPackage = Long.parseLong(currentPackage.getChips());
                AppLog.logDebug("RTL", "Package Chips: " + currentPackage.getChips());

                // Pick the first package that has at least the target chips.
                if (chipsFromPackage < chipsTarget) {
                    continue;
                }

                currentPackage.setBestPick(true);
                AppLog.logDebug("RTL", "Best Pick Package Chips: " + currentPackage.getChips());
                return;
            }

            // We always need to set a best pick, so set the first one as default.
            packages.get(0).setBestPick(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void updateItemImages(ItemType itemType, boolean scaleUp);

    /**
     * Response received for image api call.
     */
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject responseObject) {
        try {
            AppLog.logInfo(TAG, "onSuccess response: " + responseObject.toString());
            // Responses without GET_IMAGES, or with any other err value, leave both image URLs
            // unchanged.
            if (responseObject.has("GET_IMAGES")) {
                JSONObject imageJSON = responseObject.getJSONObject("GET_IMAGES");
                // "err" == 1 is success.
                if (imageJSON.getInt("err") == 1) {
                    JSONObject imageURLJSON = imageJSON.getJSONObject("res");

                    if (imageURLJSON.has(CHIPS_IMAGE_KEY)) {
                        // Each URL is the statics base plus "/" plus the returned path; a
                        // malformed result throws and is logged, and a URL already built earlier
                        // in this call is kept.
                        chipsImageUrl = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/"
                                + imageURLJSON.getString(CHIPS_IMAGE_KEY));
                    }

                    if (imageURLJSON.has(GOLD_IMAGE_KEY)) {
                        goldImageUrl = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/"
                                + imageURLJSON.getString(GOLD_IMAGE_KEY));
                    }

                    // Refresh the item images for the current item type.
                    updateItemImages(itemType, false);
                }
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "Exception caught onSuccess of HTTP requests", e);
        }
    }

    /**
     * Pass the purchase event to the billing listener.
     * @param chips the chips.
     * @param gift the gift amount.
     * @param transactionId the product transaction id.
     * @param flags the flags on the product.
     */
    public void forwardPurchaseToListener(long chips, long gift, String transactionId,
            PurchaseFlags flags) {
        // The chip and gift amounts pass through unchanged with false as the third argument; this
        // fails if the AttributeSet constructor left billingListener unset.
        this.billingListener.onPurchaseSuccess(chips, gift, false, transactionId, flags);
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) {
        // Only logs, so the item images keep whatever URLs were set before.
        AppLog.logError(TAG, "Failure to get Image/Headline/Byline for Buypage Redesign ", error);
    }

    /**
     * Recycle and prepare this class to be properly garbage collected.
     */
    public void recycleResources() {
        // Hide and release the sprite view.
        if (spriteView != null) {
            // The sprite is hidden before it is stopped, so no stale frame stays on screen.
            spriteView.setVisibility(View.INVISIBLE);
            spriteView.stop();
        }

        // Release the bitmaps.
        if (bitmaps != null) {
            for (Bitmap curBitmap : bitmaps) {
                // Null and already recycled bitmaps are skipped; the list itself is not cleared,
                // so entries remain but are unusable.
                if (curBitmap == null || curBitmap.isRecycled()) {
                    continue;
                }

                curBitmap.recycle();
            }
        }
    }

    private void applyLocalizedPrice(Inventory inventory, ArrayList<ChipPackage> packages,
            String sku, SkuDetails skuDetails) {
        // Every package whose pid equals the SKU is updated, not just the first one found.
        for (ChipPackage packageToSet : packages) {
            if (packageToSet.getPid().equals(sku)) {
                packageToSet.setLocalizedPrice(skuDetails.getPrice());

                // The display name is used as a second SKU to look up the full, non-discounted
                // price; if the store lacks it, the full price stays as it was.
                if (packageToSet.getDisplayName() != null) {
                    SkuDetails fullSkuDetails = inventory.getSkuDetails(packageToSet
                            .getDisplayName());
                    if (fullSkuDetails != null) {
                        packageToSet.setLocalizedFullPrice(fullSkuDetails.getPrice());
                    }
                }

                AppLog.logDebug(TAG, "Setting new, google play localized, price for \"" + packageToSet.getPid() + "\": "
                        + skuDetails.getPrice());
            }
        }
    }

    /**
     * Replaces the default package prices with the localized prices from the store.
     */
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // A failed query leaves the default prices; on Kindle Fire no failure event or log is
        // sent.
        if (result != null && result.isSuccess() && inv != null) {
            for (String sku : skuList) {
                SkuDetails skuDetails = inv.getSkuDetails(sku);
                if (skuDetails == null) {
                    continue;
                }
                
                // For example, "Chips_GOLD_10" becomes "chips_gold_10", which contains "gold", so
                // it goes to the gold packages; everything else goes to the chip packages.
                if (sku.toLowerCase().contains(goldMarker)) {
                    applyLocalizedPrice(inv, goldPackages, sku, skuDetails);
                } else {
                    applyLocalizedPrice(inv, chipPackages, sku, skuDetails);
                }
            }
            ZTracker.getInstance().trackEvent("purchases", "1", "currency_translator", "buy_page",
                    "", "success", "view", "", "count");
        } else if (!TabletHelper.isKindleFire()) {
            ZTracker.getInstance().trackEvent("purchases", "1", "currency_translator", "buy_page",
                    "", "fail", "view", "", "count");
            AppLog.logError(TAG, "Google/Amazon getSkuDetails error. Prices will remain unlocalized.");
        }
        
        // Both success and failure end here, so the dialog is dismissed and the lists are redrawn
        // either way.
        billingRequest.dismissLoadingDialog();
        refreshPackages();
    }
}
