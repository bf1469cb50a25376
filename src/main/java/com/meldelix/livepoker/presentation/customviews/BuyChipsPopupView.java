/*
 * Shows the store popup where players pick chip or gold packages, next to a daily free-claim
 * banner whose layout depends on an experiment variant. The full constructor selects the chips
 * tab, lays out the banner and sends a GET_IMAGES request; onSuccess stores the two featured image
 * URLs and updateItemImages loads the one for the selected tab. Store prices arrive in
 * onQueryInventoryFinished, which localizes package prices, dismisses the loading dialog and calls
 * refreshPackages to fill the grid adapter. A claim goes through updateLabels to
 * DailyDripClaimRequest, and onClaimResult starts a sparkle animation and refreshes the chip
 * counts. initViews must run before afterInit, because afterInit attaches the purchase listener to
 * the adapter that initViews creates.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.DailyDripClaimListener;
import com.meldelix.livepoker.mobileweb.DailyDripClaimRequest;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.GetChipProductsRequestListener;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.payments.IabResult;
import com.meldelix.livepoker.payments.Inventory;
import com.meldelix.livepoker.payments.SkuDetails;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.presentation.OfferWallActivity;
import com.meldelix.livepoker.presentation.customviews.listeners.PackagePurchaseSuccessListener;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;
import unnamed.OfferState;

/**
 * The view is its own listener for the claim request, the product list, the store inventory query
 * and the image request, so each callback below updates this view's fields directly.
 */
public class BuyChipsPopupView extends BuyChipsMenu implements DailyDripClaimListener, GetChipProductsRequestListener, IabHelper.QueryInventoryFinishedListener, HTTPRequestForJSON.HTTPRequestForJSONListener {
    private static final long ANIMATION_DURATION_MS = 3000L;
    private final String TAG = "BuyChipsPopupView";
    protected Button animatedFreeChipsButton;
    SpriteSurfaceView animationArea;
    /**
     * Four sprite bitmaps decoded in initViews and recycled in recycleResources.
     */
    ArrayList<Bitmap> chipBitmaps;
    /**
     * Screen x coordinate of the horizontal middle of the view last passed to captureViewCenter.
     */
    int centerX;
    protected String currentItemKey;
    protected Button freeChipsButton;
    protected ImageView featuredImage;
    protected boolean itemSelected;
    private int lastState;
    private ChipPackageAdapter chipAdapter;
    private SocialTabButton chipsTab;
    private boolean closeRequested;
    private GridView chipGrid;
    private Button dailyDripButton;
    private ViewGroup dailyDripContentFrame;
    private TextView dailyDripTextOne;
    private TextView dailyDripTextTwo;
    private ImageView dailyDripFreeTag;
    private ViewGroup dailyDripMainFrame;
    private ImageView dailyDripImage;
    private boolean pendingUpdate;
    /**
     * Lowercase substring that sends a SKU's store price to the gold packages rather than the chip
     * packages.
     */
    private String defaultCurrencyKey;

    /**
     * Daily drip variant from ExperimentManager, assigned only in initViews. Variants 3, 4 and 5
     * each have their own banner texts; any other value hides the banner and shows the featured
     * image.
     */
    private int experimentVariant;
    /**
     * Stays null until onSuccess builds it, and loadFeaturedImage does nothing while it is null.
     */
    private URL chipsImageUrl;
    private URL goldImageUrl;
    private SocialTabButton goldTab;
    /**
     * Tab currently shown. updateItemImages records it, and refreshPackages and the tracking calls
     * read it.
     */
    protected BuyChipsMenu.ItemType selectedItemType;

    /**
     * Selects the chips tab with false so no package refresh runs here, then configures the banner
     * and starts the asynchronous image request. Both image URLs start null, so no featured image
     * loads until onSuccess.
     */
    public BuyChipsPopupView(Activity activity, int layout, String appId, String appDomain, Context context, int theme, boolean aIsManaged, String mainViewAction, BillingRequestListener billingRequest) {
        super(activity, layout, appId, appDomain, context, theme, aIsManaged, mainViewAction, billingRequest);
        chipsImageUrl = null;
        goldImageUrl = null;
        selectedItemType = BuyChipsMenu.ItemType.CHIPS;
        defaultCurrencyKey = "gold";
        updateItemImages(selectedItemType, false);
        inflateLayout();
        requestImages();
    }

    /**
     * Sets the same defaults as the full constructor, but does not configure the banner or request
     * the featured images.
     */
    public BuyChipsPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        chipsImageUrl = null;
        goldImageUrl = null;
        selectedItemType = BuyChipsMenu.ItemType.CHIPS;
        defaultCurrencyKey = "gold";
    }

    @Override
    public void captureViewCenter(View w) {
        if (w != null) {
            int[] location = new int[2];
            w.getLocationOnScreen(location);
            int width = w.getWidth();
            centerX = width / 2 + location[0];
        }
    }

    /**
     * Sends a store click counter tagged with the current item key, and with the gold or chips
     * button class chosen by the selected tab.
     */
    private void abandonPurchase() {
        new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.STORE, ZTrackEnums.Phylum.ofCustom(currentItemKey))
                .withZClass(selectedItemType == BuyChipsMenu.ItemType.GOLD ? ZTrackEnums.ZClass.GOLD_BUTTON : ZTrackEnums.ZClass.CHIPS_BUTTON)
                .withGenus(ZTrackEnums.Genus.CLICK)
                .send();
    }

    @Override
    protected void bindViews() {
        int tappedOffer = OfferState.getOfferId();
        if (tappedOffer >= 0) {
            ChipPackage offer = chipAdapter.getItem(tappedOffer);
            startPurchase(offer.getPid(), offer.getLocalizedPrice(), true);
        }
    }

    public void onOfferWallClicked(View v) {
        // Does nothing unless the activity behind the weak reference still exists. The "source"
        // extra tells the offer wall the user came from the buy page.
        if (activityRef != null && activityRef.get() != null) {
            Intent intent = new Intent(activityRef.get().getApplicationContext(), OfferWallActivity.class);
            intent.putExtra("source", "buy_page");
            activityRef.get().startActivity(intent);
            ZTracker.getInstance().trackEvent("purchases", "1", "chips", "offer_wall", "", "click", "earn_chips", "", "count");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buychips_popup_view;
    }

    protected void loadFeaturedImage(URL img) {
        // Skips silently when no URL has arrived yet or the layout has no featured image view.
        if (img == null || featuredImage == null) {
            return;
        }

        BitmapHelper.displayImage(featuredImage, img);
    }

    @Override protected void initViews() {
        super.initViews();
        featuredImage = (ImageView)findViewById(R.id.BuyChipsPopup_featuredImage);
        chipsTab = (SocialTabButton)findViewById(R.id.BuyChipsPopup_ChipsButton);
        goldTab = (SocialTabButton)findViewById(R.id.BuyChipsPopup_GoldButton);
        dailyDripMainFrame = (ViewGroup)findViewById(R.id.BuyChipsPopup_DailyDrip_MainFrame);
        dailyDripContentFrame = (ViewGroup)findViewById(R.id.BuyChipsPopup_DailyDrip_ContentFrame);
        dailyDripTextOne = (TextView) findViewById(R.id.BuyChipsPopup_DailyDrip_Text_One);
        dailyDripTextTwo = (TextView) findViewById(R.id.BuyChipsPopup_DailyDrip_Text_Two);
        dailyDripButton = (Button) findViewById(R.id.BuyChipsPopup_DailyDrip_Button);
        dailyDripImage = (ImageView) findViewById(R.id.BuyChipsPopup_DailyDrip_Image);
        dailyDripFreeTag = (ImageView) findViewById(R.id.BuyChipsPopup_DailyDrip_FreeTag);
        animationArea = (SpriteSurfaceView) findViewById(R.id.BuyChipsPopup_animationArea);
        experimentVariant = ExperimentManager.getInstance().getDailyDrip();
        chipBitmaps = new ArrayList<Bitmap>();
        // inSampleSize 2 halves each dimension and 4 quarters it, so a 200x200 resource decodes to
        // 100x100 or 50x50. That cuts the sprites' memory to a quarter or a sixteenth.
        BitmapFactory.Options decodeOptions1 = new BitmapFactory.Options();
        decodeOptions1.inPurgeable = true;
        decodeOptions1.inInputShareable = true;
        decodeOptions1.inSampleSize = 2;
        BitmapFactory.Options decodeOptions2 = new BitmapFactory.Options();
        decodeOptions2.inPurgeable = true;
        decodeOptions2.inInputShareable = true;
        decodeOptions2.inSampleSize = 4;
        // Variant 5 animates four different chip images at half size; every other variant uses the
        // gold star, alternating between half and quarter size.
        switch (experimentVariant) {
            case 5:
            {
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_1, decodeOptions1));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_5, decodeOptions1));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_2, decodeOptions1));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_100, decodeOptions1));
                break;
            }
            default:
            {
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, decodeOptions1));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, decodeOptions2));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, decodeOptions1));
                chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, decodeOptions2));
                break;
            }
        }

        chipsTab.setOnClickListener(new ChipsTabClickListener(this));
        goldTab.setOnClickListener(new GoldTabClickListener(this));
        freeChipsButton = (Button) findViewById(R.id.BuyChipsPopup_EarnFreeChips);
        if (freeChipsButton != null) {
            freeChipsButton.setOnClickListener(new PopupViewClickListener(this));
        }
        animatedFreeChipsButton = (Button) findViewById(R.id.BuyChipsPopup_EarnFreeChips_Animated);
        if (animatedFreeChipsButton != null) {
            animatedFreeChipsButton.setOnClickListener(new HideViewClickListener(this));
        }
        if (dailyDripButton != null) {
            dailyDripButton.setOnClickListener(new ActionClickListener(this));
        }
        // Runs after freeChipsButton is looked up, because updatePrices may make that button
        // visible.
        updatePrices();
        chipGrid = (GridView)findViewById(R.id.BuyChipsPopup_content);
        // The adapter is created here, so afterInit and refreshPackages can only work after
        // initViews.
        chipAdapter = new ChipPackageAdapter(getContext(), R.layout.buychips_list_item);
        chipGrid.setAdapter(chipAdapter);
        ImageButton closeButton = (ImageButton)findViewById(R.id.BuyChipsPopup_closeButton);
        if (closeButton != null) {
            closeButton.setOnClickListener(new PurchaseCloseClickListener(this));
        }
        View frame = findViewById(R.id.BuyChipsPopup_frame);
        if (frame != null) {
            frame.setOnClickListener(new DismissClickListener(this));
        }
        // The sparkle area starts hidden and stopped; only a consumed claim shows it, through
        // showDailyDripAnimation.
        if (this.animationArea != null) {
            this.animationArea.setVisibility(View.INVISIBLE);
            this.animationArea.stop();
        }

    }

    @Override
    protected void updateLabels() {
        // The loading dialog is handed to billingRequest so that onClaimResult or
        // onQueryInventoryFinished can dismiss it. It is skipped when the activity is gone.
        if (activityRef.get() != null) {
            billingRequest.setLoadingDialog(ProgressDialog.show(activityRef.get(), "", activityRef.get().getString(R.string.loading), true));
        }
        // Starts the daily claim with this view as listener; the outcome comes back through
        // onClaimResult.
        new DailyDripClaimRequest().claim(this, false);
        // Records the claim click, tagged chips or gold by the selected tab and chips or xp by
        // whether the variant is 5.
        ZTracker.getInstance().trackEvent(
                "purchases",
                "1",
                (this.selectedItemType != null && this.selectedItemType.equals(ItemType.CHIPS)) ? "chips" : "gold",
                "click",
                null,
                experimentVariant == 5 ? "chips" : "xp",
                "daily_drip_buy_page",
                null,
                "count");
    }

    /**
     * Replaces the banner contents with the sprite surface and starts it. The whole method does
     * nothing when the layout has no animation area.
     */
    private void showDailyDripAnimation() {
        if (this.animationArea != null) {
            if (this.dailyDripContentFrame != null) {
                this.dailyDripContentFrame.setVisibility(View.INVISIBLE);
            }
            this.dailyDripFreeTag.setVisibility(View.GONE);
            this.animationArea.setVisibility(View.VISIBLE);
            this.animationArea.setThreadDelay(35L);
            this.animationArea.setVisibility(View.VISIBLE);
            this.animationArea.start();

            final Random xRandom = new Random();
            final Random yRandom = new Random();

            // The sparkle work runs on a background thread with its own two Random instances, one
            // for x and one for y.
            BackgroundExecutor.execute(new SparkleAnimationRunnable(this, xRandom, yRandom));
        }
    }

    /**
     * Stops and hides the sparkle surface, shows the banner contents again, removes the claim
     * button and free tag, and then writes the claimed texts for the current variant.
     */
    final void showDailyDripResult() {
        if (this.animationArea != null) {
            this.animationArea.setVisibility(View.INVISIBLE);
            this.animationArea.stop();
        }
        if (this.dailyDripContentFrame != null) {
            this.dailyDripContentFrame.setVisibility(View.VISIBLE);
        }
        dailyDripButton.setVisibility(View.GONE);
        dailyDripFreeTag.setVisibility(View.GONE);
        dailyDripTextTwo.setVisibility(View.VISIBLE);
        dailyDripTextOne.setVisibility(View.VISIBLE);
        switch (experimentVariant) {
            case 3:
            {
                dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Claim_Two));
                dailyDripTextTwo.setText(getResources().getString(R.string.DailyDrip_Claim_One));
                break;
            }
            case 4:
            {
                // Variant 4 adds a second line to the first text, telling the player to check back
                // tomorrow.
                dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Claim_Two) + "\n" + getResources().getString(R.string.DailyDrip_CheckTomorrow));
                dailyDripTextTwo.setText(getResources().getString(R.string.DailyDrip_Claim_One));
                break;
            }
            case 5:
            {
                dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Claim_Three));
                dailyDripTextTwo.setText(getResources().getString(R.string.DailyDrip_Claim_One));
                break;
            }
            default:
            {
                this.dailyDripMainFrame.setVisibility(View.GONE);
                this.featuredImage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public PackagePurchaseSuccessListener getPurchaseSuccessListener() {
        return null;
    }

    // close listener -----------------------------------------------------------------------

    @Override
    protected void closeFromLobby() {
        // Closes and records a lobby close only while closeRequested is false.
        if (!closeRequested) {
            closeMenu();
            ZTracker.getInstance().trackEvent("purchases", "1", "chips", "close", null, "lobby", null, null, "count");
        }
    }

    // menu implementation ------------------------------------------------------------------

    @Override
    protected void inflateLayout() {
        if (Device.getInstance().getDailyDrip().shouldShowDrip()) {
            this.dailyDripMainFrame.setVisibility(View.VISIBLE);
            this.featuredImage.setVisibility(View.GONE);

            switch (experimentVariant) {
                case 3:
                {
                    this.dailyDripImage.setImageResource(R.drawable.drip_xp_banner);
                    dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Get_XP));
                    dailyDripTextOne.setVisibility(View.VISIBLE);
                    dailyDripTextTwo.setVisibility(View.GONE);
                    dailyDripButton.setText(getResources().getString(R.string.DailyDrip_Claim_Free));
                    dailyDripButton.setVisibility(View.VISIBLE);
                    dailyDripFreeTag.setVisibility(View.VISIBLE);
                    break;
                }
                case 4:
                {
                    this.dailyDripImage.setImageResource(R.drawable.drip_xp_banner);
                    dailyDripTextOne.setVisibility(View.VISIBLE);
                    // Once claimed, variant 4 shows the same texts as showDailyDripResult and
                    // no claim button.
                    if (Device.getInstance().getDailyDrip().isAwarded()) {
                        dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Claim_Two) + "\n" + getResources().getString(R.string.DailyDrip_CheckTomorrow));
                        dailyDripTextTwo.setText(getResources().getString(R.string.DailyDrip_Claim_One));
                        dailyDripTextTwo.setVisibility(View.VISIBLE);
                        dailyDripButton.setVisibility(View.GONE);
                        dailyDripFreeTag.setVisibility(View.GONE);
                    }
                    else {
                        dailyDripTextTwo.setVisibility(View.GONE);
                        dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_Get_XP));
                        dailyDripButton.setText(getResources().getString(R.string.DailyDrip_Claim_Free));
                        dailyDripButton.setVisibility(View.VISIBLE);
                        dailyDripFreeTag.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                case 5:
                {
                    this.dailyDripImage.setImageResource(R.drawable.drip_chips);
                    dailyDripTextOne.setText(getResources().getString(R.string.DailyDrip_ChipBonus));
                    dailyDripTextOne.setVisibility(View.VISIBLE);
                    dailyDripTextTwo.setVisibility(View.GONE);
                    dailyDripButton.setText(getResources().getString(R.string.DailyDrip_Claim_Free));
                    dailyDripButton.setVisibility(View.VISIBLE);
                    dailyDripFreeTag.setVisibility(View.VISIBLE);
                    break;
                }
                default:
                {
                    this.dailyDripImage.setImageResource(R.drawable.drip_xp_banner);
                    this.dailyDripMainFrame.setVisibility(View.GONE);
                    this.featuredImage.setVisibility(View.VISIBLE);
                    break;
                }
            }
            // The view event is sent whenever the drip should show, including for a default
            // variant whose banner was just hidden.
            ZTracker.getInstance().trackEvent(
                    "purchases",
                    "1",
                    (this.selectedItemType != null && this.selectedItemType.equals(ItemType.CHIPS)) ? "chips" : "gold",
                    "view",
                    null,
                    experimentVariant == 5 ? "chips" : "xp",
                    "daily_drip_buy_page",
                    null,
                    "count");
        }
        else {
            this.dailyDripMainFrame.setVisibility(View.GONE);
            this.featuredImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updatePrices() {
        if (Device.getInstance().isSyncPending()) {
            Settings s = Settings.getInstance(LivePokerApplication.getContext());
            int counter = s.getOfferFtuAnimationCounter();
            if (ExperimentManager.getInstance().getOfferWall() >= 4) {
                counter++;
                s.setOfferFtuAnimationCounter(counter);
                s.save();
            }
            if (ExperimentManager.getInstance().getOfferWall() == 4) {
                freeChipsButton.setVisibility(View.VISIBLE);
                trackViewEvent();
            }
        }
    }

    @Override
    protected void afterInit() {
        // Attaches the purchase listener after the parent's setup; chipAdapter must already exist
        // from initViews.
        super.afterInit();
        chipAdapter.setListener(new PurchaseListener(this));
    }

    // async update listeners ---------------------------------------------------------------

    @Override
    public void onBuyPageLoaded(String chipsTitle, String chipsSubtitle, String chipURLstr, String goldTitle, boolean goldVisible, String goldSubtitle, boolean goldEnabled, String chipPack1, String chipPack2, String goldPack1, String goldPack2, String flashMsg) {
    }

    /**
     * Builds a GET_IMAGES request asking for version v1 of the chips and gold buy page images. The
     * answer arrives in onSuccess or onError.
     */
    private void requestImages() {
        String getImageURLString = UrlHelper.appendIpid("GET_IMAGES");
        JSONObject j = new JSONObject();

        try {
            j.put("buy_page_chips_image", "v1");
            j.put("buy_page_gold_image", "v1");
            // The JSON object is URL-encoded as UTF-8 so its braces, quotes and colons (for
            // example { as %7B and " as %22) survive as one query parameter.
            String encodedJown = URLEncoder.encode(j.toString(), "UTF-8");
            getImageURLString += "&image_types=" + encodedJown;
            getImageURLString += "&image_resolution=" + 3;
        }
        catch (Exception e) {
            AppLog.logError(TAG, "sendImageRequest url encoding failed: " + e.toString());
        }

        new HTTPRequestForJSON(getImageURLString, true).executeAsync(this);
    }

    @Override
    public void onSuccess(HTTPRequestForJSON httpRequestForJSON, JSONObject j) {
        try {
            AppLog.logInfo(TAG, "onSuccess response: " + j.toString());
            if (j.has("GET_IMAGES")) {
                JSONObject imageJown = j.getJSONObject("GET_IMAGES");

                // Only an err value of 1 leads to URLs being read; any other value leaves both
                // URLs as they were.
                if (imageJown.getInt("err") == 1) {

                    JSONObject res = imageJown.getJSONObject("res");
                    if (res.has("buy_page_chips_image")) {
                        chipsImageUrl = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/" + res.getString("buy_page_chips_image"));
                    }
                    if (res.has("buy_page_gold_image")) {
                        goldImageUrl = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/" + res.getString("buy_page_gold_image"));
                    }
                    // Reloads the featured image for whichever tab is selected now, without
                    // refreshing packages.
                    updateItemImages(selectedItemType, false);
                }
            }
        }
        catch (Exception ex) {
            AppLog.logError(TAG, "Exception caught onSuccess of HTTP requests", ex);
        }
    }

    @Override
    public void onError(HTTPRequestForJSON httpRequestForJSON, RequestError requestError) {
        AppLog.logError(TAG, "Failure to get Image/Headline/Byline for Buypage Redesign ", requestError);
    }

    //================================
    //  QueryInventoryFinishedListener
    //================================
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result != null && result.isSuccess() && inventory != null) {
            for (String sku : skuList) {
                SkuDetails skuDetails = inventory.getSkuDetails(sku);
                // The match ignores case, so a SKU such as "pack_Gold_100" goes to the gold
                // packages and one such as "pack_chips_100" goes to the chip packages.
                if (sku.toLowerCase().contains(defaultCurrencyKey)) {
                    applyLocalizedPrice(inventory, goldPackages, sku, skuDetails);
                } else {
                    applyLocalizedPrice(inventory, chipPackages, sku, skuDetails);
                }
            }
            ZTracker.getInstance().trackEvent("purchases", "1", "currency_translator", "buy_page", "", "success", "view", "", "count");
        } else {
            // Failures on Kindle Fire devices are neither tracked nor logged.
            if (!TabletHelper.isKindleFire()) {
                ZTracker.getInstance().trackEvent("purchases", "1", "currency_translator", "buy_page", "", "fail", "view", "", "count");
                AppLog.logError(TAG, "Google/Amazon getSkuDetails error. Prices will remain unlocalized.");
            }
        }
        billingRequest.dismissLoadingDialog();
        refreshPackages();
    }

    /**
     * With null details, the packages are left unchanged. Otherwise every package whose pid equals
     * the SKU gets the store price, so duplicate pids are all updated.
     */
    private void applyLocalizedPrice(Inventory inventory, ArrayList<ChipPackage> packages, String sku, SkuDetails skuDetails) {
        if (skuDetails == null) {
            AppLog.logError(TAG, "Sku details is null in setPackagePricePoint()");
        } else {
            for (ChipPackage cp : packages) {
                if (cp != null && cp.getPid() != null && cp.getPid().equals(sku)) {
                    cp.setLocalizedPrice(skuDetails.getPrice());

                    // The display name is looked up as another SKU; when the store knows it, its
                    // price becomes the package's full price shown next to the charged price.
                    if (cp.getDisplayName() != null) {
                        SkuDetails fullPriceDetails = inventory.getSkuDetails(cp.getDisplayName());
                        if (fullPriceDetails != null) {
                            cp.setLocalizedFullPrice(fullPriceDetails.getPrice());
                        }
                    }

                    AppLog.logDebug(TAG, "Setting new, google play localized, price for \"" + cp.getPid() + "\": " + skuDetails.getPrice());
                }
            }
        }
    }

    @Override
    public void recycleResources() {
        if (this.animationArea != null) {
            this.animationArea.setVisibility(View.INVISIBLE);
            this.animationArea.stop();
        }
        if (this.chipBitmaps != null){
            Iterator<Bitmap> iter = this.chipBitmaps.iterator();
            while (iter.hasNext()){
                Bitmap b = iter.next();
                if (b != null && !b.isRecycled()) {
                    b.recycle();
                }
            }
        }
    }

    /**
     * Offer wall view event, sent by updatePrices for experiment 4 and by refreshPackages for
     * experiment 5.
     */
    protected void trackViewEvent() {
        ZTracker.getInstance().trackEvent("purchases", "1", "chips", "offer_wall", "", "", "view", "", "count");
    }

    @Override
    public void onClaimResult(boolean consumed, long changeInPoints) {
        if (billingRequest != null) {
            billingRequest.dismissLoadingDialog();
        }
        if (consumed) {
            showDailyDripAnimation();
            if (this.activityRef != null) {
                Activity a = activityRef.get();
                if (a != null && a instanceof MenuBarActivity) {
                    MenuBarActivity ma = (MenuBarActivity) a;
                    if (ma != null) {
                        ma.updateCornerChipsIcon();
                        // The game info's points are set only for a positive change and when a
                        // poker service exists; a change of 0 still refreshes the corner icon but
                        // not the menu bar count.
                        if (changeInPoints > 0 && Device.getInstance().getPokerService() != null) {
                            LoginInfo info = Device.getInstance().getPokerService().getGameInfo();
                            if (info != null) {
                                info.setPoints(changeInPoints);
                                MenuBarView menuBar = ma.getMenuBarView();
                                if (menuBar != null) {
                                    menuBar.refreshChipCount();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void refreshPackages() {
        boolean isOfferTob4ExperimentTier5 = false;
        ArrayList<ChipPackage> packs = null;
        // If no gold packs are configured, disable the gold tab
        if (goldPackages != null && goldPackages.size() == 0) {
            goldTab.setEnabled(false);
            // Passes false because passing true would call refreshPackages again from inside
            // itself.
            updateItemImages(BuyChipsMenu.ItemType.CHIPS, false);
            packs = chipPackages;
        } else {
            // A null gold list also reaches this branch, so selecting gold then yields null packs
            // and no adapter update.
            packs = selectedItemType.equals(BuyChipsMenu.ItemType.CHIPS) ? chipPackages : goldPackages;
        }
        if (packs != null) {
            // The flag tells the adapter that a sync is pending under offer wall experiment 5; an
            // offer wall view event is sent each time this holds.
            if (Device.getInstance().isSyncPending() && ( ExperimentManager.getInstance().getOfferWall() == 5 ) ) {
                isOfferTob4ExperimentTier5 = true;
                trackViewEvent();
            }
            chipAdapter.setPackages(packs, selectedItemType, isOfferTob4ExperimentTier5);
        }
    }

    @Override
    protected void updateItemImages(BuyChipsMenu.ItemType type, boolean refreshPackages) {
        switch (type) {
            case GOLD:
                goldTab.setSelected(true);
                chipsTab.setSelected(false);
                loadFeaturedImage(goldImageUrl);
                break;
            case CHIPS:
                goldTab.setSelected(false);
                chipsTab.setSelected(true);
                loadFeaturedImage(chipsImageUrl);
                break;
        }
        selectedItemType = type;
        // refreshPackages uses the selectedItemType set just above, so the grid follows the new
        // tab.
        if (refreshPackages) {
            refreshPackages();
        }
    }

enum Managed {
    MANAGED,
    UNMANAGED
}
}
