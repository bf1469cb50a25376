/*
 * Builds the buy-chips popup as a list screen with a chips tab and a gold tab, a marketing or
 * daily-drip panel, and sorted package lists. onBuyPageLoaded receives the server's page data,
 * sorts the inherited chipPackages and goldPackages, adds free-offer rows and calls
 * refreshPackages. refreshPackages hands the list for the current tab to the adapter. The tab
 * methods swap the header, button states and the panel in adContainer. The daily-drip child view
 * sits at index 1 of adContainer: inflateLayout adds it, onClaimResult replaces or removes it, and
 * the marketing methods remove it. sortMode and marketingText are static, so the last instance
 * built or initialised sets them for all instances.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.DailyDripClaimListener;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.payments.BillingRequestListener;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.presentation.customviews.BuyChipsMenu;
import com.meldelix.livepoker.presentation.customviews.ChipPackageListAdapter;
import com.meldelix.livepoker.presentation.customviews.FrameButton;
import com.meldelix.livepoker.presentation.customviews.MenuBarView;
import com.meldelix.livepoker.presentation.customviews.listeners.PackagePurchaseSuccessListener;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.math.BigDecimal;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import unnamed.CounterEventBuilder;

public class BuyChipsPopupViewList
  extends BuyChipsMenu
  implements DailyDripClaimListener
{
  /**
   * Sort-mode codes compared with sortMode in onBuyPageLoaded; values 2 and 3 are assigned in the
   * static block.
   */
  private static int SORT_CHIPS_ASC = 1;
  private static int SORT_CHIPS_DESC;
  private static int SORT_PRICE_ASC;
  private static int SORT_PRICE_DESC = 4;
  private ChipPackageListAdapter packageAdapter;
  protected ListView packageList;
  private ImageButton closeButton2;
  private float chipsTextSizeNarrow;
  private float chipsTextSizeSmall;
  private float chipsTextSizeWide;
  private float goldTextSizeNarrow;
  private float goldTextSizeSmall;
  private float goldTextSizeWide;
  private float chipsTextSizeWideAlt;
  private float goldTextSizeWideAlt;
  Drawable chipsBackground;
  URL chipsImageUrl2;
  Drawable goldBackground;
  URL goldImageUrl2;
  private FrameButton chipsButton2;
  private FrameButton goldButton2;
  private FrameLayout adContainer;
  private TextView chipsCountText;
  private TextView goldCountText;
  private TextView headerText;
  private String goldHeaderKey;
  private String chipsHeaderKey;
  /**
   * Static, so it is shared by all instances and overwritten by each constructor call from the
   * experiment setting.
   */
  private static int sortMode;
  static int animationDuration;
  private static int threadDelay;
  /**
   * Static view reference, reassigned in each initViews call, so it points at the most recently
   * initialised popup's text view.
   */
  private static TextView marketingText;
  private static String marketingTextGold;
  private static String marketingTextChips;
  private static String TOP_PACKAGE_KEY;
  private static String BOTTOM_PACKAGE_KEY;
  private View mfsHeader;
  private static String ASUS_MANUFACTURER;
  private static String NEXUS7_MODEL;
  /**
   * Assigned false first and then recomputed, so a missing game session leaves it false.
   */
  private boolean isNewBuyer;
  
  public BuyChipsPopupViewList(Activity paramActivity, int paramInt1, String paramString1, String paramString2, Context paramContext, int paramInt2, boolean paramBoolean, String paramString3, BillingRequestListener paramBillingRequestListener)
  {
    super(paramActivity, paramInt1, paramString1, paramString2, paramContext, paramInt2, paramBoolean, paramString3, paramBillingRequestListener);
    this.isNewBuyer = false;
    // This class overrides updatePrices with an empty body, so this call has no effect here.
    updatePrices();
    SessionData localSessionData = Device.getInstance().getGameSession();
    // Short-circuit: a null session skips the lobby lookup and counts as not a new buyer.
    this.isNewBuyer = (localSessionData != null) && localSessionData.getLobby().getStats().isNewBuyer();
    sortMode = ExperimentManager.getInstance().getBuyPageNewSorting();
  }
  
  /**
   * Sends a store click counter for the free-chips row. The family is TOP or BOTTOM when
   * paramString matches the key case-insensitively, and NONE for anything else. For example, "Top"
   * gives TOP.
   */
  void trackFreeChipsClick(String paramString)
  {
    ZTrackEnums.Family localFamily = ZTrackEnums.Family.NONE;
    if (paramString.equalsIgnoreCase(TOP_PACKAGE_KEY)) {
      localFamily = ZTrackEnums.Family.TOP;
    } else if (paramString.equalsIgnoreCase(BOTTOM_PACKAGE_KEY)) {
      localFamily = ZTrackEnums.Family.BOTTOM;
    }
    new CounterEventBuilder(ZTrackEnums.Counter.PURCHASES, ZTrackEnums.Kingdom.STORE, IabHelper.getTrackingPhylum()).withZClass(ZTrackEnums.ZClass.CELL_BANNER).withFamily(localFamily).withGenus(ZTrackEnums.Genus.CLICK).withMilestone(ZTrackEnums.Milestone.ofCustom("Earn chips for Free!")).send();
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.newbuychips_popup_view;
  }
  
  private void markBestPickPackage(ArrayList<ChipPackage> paramArrayList)
  {
    // Only sorts the list in place with ChipPackagePriceComparator2; no package is flagged here.
    Collections.sort(paramArrayList, new ChipPackagePriceComparator2(this));
  }
  
  private void sortByChipsDesc(ArrayList<ChipPackage> paramArrayList)
  {
    // Sorts the list in place with ChipPackagePriceComparator, and the list object is kept.
    Collections.sort(paramArrayList, new ChipPackagePriceComparator(this));
  }
  
  @Override
  protected void refreshPackages()
  {
    // If either tab's marketing background has not loaded yet, the default marketing image is
    // shown.
    if ((this.goldBackground == null) || (this.chipsBackground == null)) {
      this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
    }
    ArrayList<ChipPackage> localArrayList;
    // A non-null but empty gold list disables the gold tab and forces the chips tab. Passing false
    // avoids calling refreshPackages again from updateItemImages. A null gold list falls through
    // to the normal tab choice.
    if ((this.goldPackages != null) && (this.goldPackages.size() == 0))
    {
      this.goldButton2.setEnabled(false);
      updateItemImages(BuyChipsMenu.ItemType.CHIPS, false);
      localArrayList = this.chipPackages;
    }
    else
    {
      ItemType localItemType1 = this.itemType;
      ItemType localItemType2 = this.itemType;
      if (localItemType1.equals(ItemType.CHIPS))
      {
        localArrayList = this.chipPackages;
      }
      else
      {
        localArrayList = this.goldPackages;
      }
    }
    // The adapter only shows its new list after notifyDataSetChanged.
    this.packageAdapter.setPackages(localArrayList);
    ((BaseAdapter)this.packageList.getAdapter()).notifyDataSetChanged();
  }
  
  @Override
  protected void updateItemImages(BuyChipsMenu.ItemType paramItemType, boolean paramBoolean)
  {
    // Only CHIPS and GOLD change buttons and layout. Any other type is still recorded in itemType.
    switch (paramItemType)
    {
    case CHIPS: 
      this.goldButton2.setSelected(false);
      this.chipsButton2.setSelected(true);
      showChipsLayout();
      break;
    case GOLD: 
      this.goldButton2.setSelected(true);
      this.chipsButton2.setSelected(false);
      showGoldLayout();
      break;
    default: 
      break;
    }
    this.itemType = paramItemType;
    // Passing true also repopulates the list for the new tab. refreshPackages calls this with
    // false to avoid a loop.
    if (paramBoolean) {
      refreshPackages();
    }
  }
  
  private void showGoldLayout()
  {
    // Visibility 4 is INVISIBLE and 0 is VISIBLE. The button shown is the one that switches to the
    // other tab, so on the gold tab the chips button is visible.
    this.goldButton2.setVisibility(4);
    this.chipsButton2.setVisibility(0);
    // On the gold tab, the panel advertises chips.
    showChipsMarketing();
    if (!TabletHelper.isTabletDevice())
    {
      this.chipsCountText.setTextSize(this.chipsTextSizeSmall);
      this.goldCountText.setTextSize(this.goldTextSizeSmall);
    }
    else
    {
      this.chipsCountText.setTextSize(this.goldTextSizeWide);
      this.goldCountText.setTextSize(this.goldTextSizeWideAlt);
    }
    if (this.goldHeaderKey != null) {
      this.headerText.setText(this.chipsHeaderKey);
    }
  }
  
  private void showChipsLayout()
  {
    this.goldButton2.setVisibility(0);
    this.chipsButton2.setVisibility(4);
    if (TabletHelper.isTabletDevice())
    {
      // With the daily drip due, the drip view is shown on both device kinds. Otherwise a tablet
      // clears the panel back to the default image with no click action, and a phone shows gold
      // marketing.
      if (Device.getInstance().getDailyDrip().shouldShowDrip())
      {
        inflateLayout();
      }
      else
      {
        // Index 1 holds the daily-drip view that inflateLayout adds.
        View localView = this.adContainer.getChildAt(1);
        if (localView != null) {
          this.adContainer.removeView(localView);
        }
        marketingText.setText("");
        this.adContainer.setOnClickListener(null);
        this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
      }
    }
    else if (Device.getInstance().getDailyDrip().shouldShowDrip())
    {
      inflateLayout();
    }
    else
    {
      showGoldMarketing();
    }
    // Phones use the narrow sizes (13 for chips and 10 for gold) and tablets use the wide ones (25
    // and 20). updateCounts applies the same values.
    if (!TabletHelper.isTabletDevice())
    {
      this.chipsCountText.setTextSize(this.chipsTextSizeNarrow);
      this.goldCountText.setTextSize(this.goldTextSizeNarrow);
    }
    else
    {
      this.chipsCountText.setTextSize(this.chipsTextSizeWide);
      this.goldCountText.setTextSize(this.chipsTextSizeWideAlt);
    }
    if (this.chipsHeaderKey != null) {
      this.headerText.setText(this.goldHeaderKey);
    }
  }
  
  @Override
  protected void initViews()
  {
    super.initViews();
    // Text sizes are set here before any layout method reads them. A tab switch before initViews
    // would apply 0.
    this.chipsTextSizeWide = 25.0F;
    this.goldTextSizeWide = 20.0F;
    this.chipsTextSizeNarrow = 13.0F;
    this.chipsTextSizeSmall = 10.0F;
    this.goldTextSizeSmall = 13.0F;
    this.goldTextSizeNarrow = 10.0F;
    this.goldTextSizeWideAlt = 25.0F;
    this.chipsTextSizeWideAlt = 20.0F;
    this.adContainer = ((FrameLayout)findViewById(R.id.advertisement));
    this.chipsButton2 = ((FrameButton)findViewById(R.id.BuyChipsPopup_ChipsButton));
    this.goldButton2 = ((FrameButton)findViewById(R.id.BuyChipsPopup_GoldButton));
    this.chipsCountText = ((TextView)findViewById(R.id.number_chips));
    this.goldCountText = ((TextView)findViewById(R.id.number_gold));
    this.headerText = ((TextView)findViewById(R.id.newbuychips_popup_view_header));
    this.closeButton2 = ((ImageButton)findViewById(R.id.closeButton));
    // The popup starts on the chips tab, so only the gold switch button is visible.
    this.chipsButton2.setVisibility(4);
    this.goldButton2.setVisibility(0);
    this.mfsHeader = findViewById(R.id.mfs_header);
    marketingText = (TextView)findViewById(R.id.marketing_text);
    findViewById(R.id.switch_container).setOnClickListener(new BuyChipsBackdropClickListener(this));
    this.packageList = ((ListView)findViewById(R.id.packages));
    BuyChipsPurchaseCallback localPurchaseCallback = new BuyChipsPurchaseCallback(this);
    OfferWallLauncher localOfferWallLauncher = new OfferWallLauncher(this);
    // Each list row gets a purchase callback and an offer-wall launcher, which are listener
    // objects bound to this popup.
    this.packageAdapter = new ChipPackageListAdapter(getContext(), R.layout.chip_package_list_item, localPurchaseCallback, localOfferWallLauncher);
    this.packageList.setAdapter(this.packageAdapter);
  }
  
  private void updateCounts()
  {
    // Fills the two balance labels. The chips label gets getPoints and the gold label gets
    // getTimeout, both abbreviated by PokerUtil. Nothing changes when the poker service or its
    // game info is null.
    if (Device.getInstance().getPokerService() != null)
    {
      LoginInfo localLoginInfo = Device.getInstance().getPokerService().getGameInfo();
      if (localLoginInfo != null)
      {
        long l1 = localLoginInfo.getPoints();
        long l2 = localLoginInfo.getTimeout();
        if (!TabletHelper.isTabletDevice())
        {
          this.chipsCountText.setTextSize(this.chipsTextSizeNarrow);
          this.goldCountText.setTextSize(this.goldTextSizeNarrow);
        }
        else
        {
          this.chipsCountText.setTextSize(this.chipsTextSizeWide);
          this.goldCountText.setTextSize(this.chipsTextSizeWideAlt);
        }
        this.chipsCountText.setText(PokerUtil.abbreviateNumberWithUnits(l1));
        this.goldCountText.setText(PokerUtil.abbreviateNumberWithUnits(l2));
      }
    }
  }
  
  @Override
  protected void inflateLayout()
  {
    // Builds a new daily-drip panel on each call. The sprite is hidden and stopped until a
    // successful claim starts it in startAnimation.
    LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
    View localView = localLayoutInflater.inflate(R.layout.daily_drip_new, null);
    Button localButton = (Button)localView.findViewById(R.id.buy_package);
    this.chipsLabel = ((TextView)localView.findViewById(R.id.advertisement_text));
    this.goldLabel = ((TextView)localView.findViewById(R.id.advertisement_memo));
    this.spriteView = ((SpriteSurfaceView)localView.findViewById(R.id.BuyChipsPopup_animationArea));
    if (this.spriteView != null)
    {
      this.spriteView.setVisibility(4);
      this.spriteView.stop();
    }
    // The experiment value picks both the bitmaps and the labels: 3, 4 and 5 set labels, and only
    // 5 uses chip images.
    int i = ExperimentManager.getInstance().getDailyDrip();
    this.bitmaps = new ArrayList<>();
    BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
    // inSampleSize n decodes at 1/n of each dimension, so two sample sizes give stars of
    // alternating scale. A null options argument decodes chips 5 and 100 at full size.
    localOptions1.inSampleSize = getResources().getInteger(R.integer.buychips_bitmap_sample_size_small);
    BitmapFactory.Options localOptions2 = new BitmapFactory.Options();
    localOptions2.inSampleSize = getResources().getInteger(R.integer.buychips_bitmap_sample_size_smaller);
    this.adContainer.setOnClickListener(new BuyChipsHeaderClickListener(this));
    switch (i)
    {
    case 5: 
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_1, localOptions1));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_5, null));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_2, localOptions1));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_100, null));
      break;
    default: 
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, localOptions1));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, localOptions2));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, localOptions1));
      this.bitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.star_gold, localOptions2));
      break;
    }
    switch (i)
    {
    case 3: 
      this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Get_XP));
      this.chipsLabel.setVisibility(0);
      this.goldLabel.setVisibility(8);
      localButton.setVisibility(0);
      break;
    case 4: 
      this.chipsLabel.setVisibility(0);
      // In mode 4, an already-awarded drip shows the claimed text and hides the buy button.
      // Otherwise it shows the XP offer with the button.
      if (Device.getInstance().getDailyDrip().isAwarded())
      {
        this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Claim_Two) + "\n" + getResources().getString(R.string.DailyDrip_CheckTomorrow));
        this.goldLabel.setText(getResources().getString(R.string.DailyDrip_Claim_One));
        this.goldLabel.setVisibility(0);
        localButton.setVisibility(8);
      }
      else
      {
        this.goldLabel.setVisibility(8);
        this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Get_XP));
        localButton.setVisibility(0);
      }
      break;
    case 5: 
      this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_ChipBonus));
      this.chipsLabel.setVisibility(0);
      this.goldLabel.setVisibility(8);
      localButton.setVisibility(0);
      break;
    default: 
      break;
    }
    // Only goldLabel is shrunk here, while refreshDailyDrip shrinks chipsLabel.
    shrinkTextForDevice(this.goldLabel);
    localButton.setOnClickListener(new BuyChipsButtonClickListener(this));
    // The panel is added only when the drip is due and slot 1 is empty, so repeated calls do not
    // stack panels. Otherwise the freshly built view is dropped and the default image is shown.
    if (Device.getInstance().getDailyDrip().shouldShowDrip())
    {
      if (this.adContainer.getChildAt(1) == null) {
        this.adContainer.addView(localView);
      }
    }
    else
    {
      this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
    }
  }
  
  
  /**
   * Forces 12sp text only when both the manufacturer and the model match the static constants,
   * ignoring case.
   */
  private void shrinkTextForDevice(TextView paramTextView)
  {
    String str1 = Build.MANUFACTURER;
    String str2 = Build.MODEL;
    if ((str1.equalsIgnoreCase(ASUS_MANUFACTURER)) && (str2.equalsIgnoreCase(NEXUS7_MODEL))) {
      paramTextView.setTextSize(12.0F);
    }
  }
  
  @Override
  protected void afterInit()
  {
    // The listeners are attached after the parent's initialisation so that the views found in
    // initViews exist. The balance labels are filled once here.
    super.afterInit();
    this.mfsHeader.setOnClickListener(new BuyChipsFooterClickListener(this));
    this.chipsButton2.setOnClickListener(new ChipsTabClickListener(this));
    this.goldButton2.setOnClickListener(new BuyChipsGoldClickListener(this));
    this.closeButton2.setOnClickListener(new BuyChipsCancelClickListener(this));
    updateCounts();
    this.purchaseSuccessListener = new BuyChipsPurchaseSuccessListener(this);
    View localView = findViewById(R.id.BuyChipsPopup_frame);
    if (localView != null) {
      localView.setOnClickListener(new BuyChipsDismissClickListener(this));
    }
  }
  
  @Override
  protected void updateLabels() {}
  
  @Override
  protected void bindViews() {}
  
  @Override
  protected void updatePrices() {}
  
  @Override
  protected void onOfferSelected(int paramInt)
  {
    // The adapter tracks the highlighted row by list position.
    this.packageAdapter.setSelectedPosition(paramInt);
  }
  
  /**
   * Called with the claim outcome and a chip total. The loading dialog is always dismissed first.
   * On success, the confetti starts and the menu bar's chip count refreshes. The stored points are
   * overwritten only when paramLong is positive, so 0 keeps the old balance.
   */
  @Override
  public void onClaimResult(boolean paramBoolean, long paramLong)
  {
    if (this.billingRequest != null) {
      this.billingRequest.dismissLoadingDialog();
    }
    if (paramBoolean)
    {
      startAnimation();
      Object localObject1 = null;
      if (this.activityRef != null) {
        localObject1 = (Activity)this.activityRef.get();
      }
      if ((localObject1 != null) && ((localObject1 instanceof MenuBarActivity)))
      {
        MenuBarActivity localMenuBarActivity = (MenuBarActivity)localObject1;
        if (localMenuBarActivity != null)
        {
          MenuBarView localMenuBarView2 = localMenuBarActivity.getMenuBarView();
          localMenuBarActivity.updateCornerChipsIcon();
          if (localMenuBarView2 != null)
          {
            if (paramLong > 0L)
            {
              LoginInfo localLoginInfo2 = Device.getInstance().getPokerService().getGameInfo();
              if (localLoginInfo2 != null) {
                localLoginInfo2.setPoints(paramLong);
              }
            }
            localMenuBarView2.refreshChipCount();
          }
        }
      }
      // Modes other than 4 drop the drip panel after a claim, falling back as in the failure
      // branch. Mode 4 saves the 2x claim flag and swaps in a fresh panel showing the claimed text
      // with no button.
      if (ExperimentManager.getInstance().getDailyDrip() != 4)
      {
        View localView2 = this.adContainer.getChildAt(1);
        if (localView2 != null)
        {
          this.adContainer.removeView(localView2);
          if (TabletHelper.isTabletDevice())
          {
            this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
            this.adContainer.setOnClickListener(null);
          }
          else
          {
            showGoldMarketing();
          }
        }
      }
      else
      {
        Settings.getInstance(this.context).setDailyDripClaim2xMultiply(true);
        Settings.getInstance(this.context).save();
        LayoutInflater localLayoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
        View localView3 = localLayoutInflater.inflate(R.layout.daily_drip_new, null);
        Button localButton = (Button)localView3.findViewById(R.id.buy_package);
        TextView localTextView1 = (TextView)localView3.findViewById(R.id.advertisement_text);
        TextView localTextView2 = (TextView)localView3.findViewById(R.id.advertisement_memo);
        localButton.setVisibility(8);
        localTextView1.setText(getResources().getString(R.string.DailyDrip_Claim_Two) + "\n" + getResources().getString(R.string.DailyDrip_CheckTomorrow));
        localTextView2.setVisibility(8);
        View localView4 = this.adContainer.getChildAt(1);
        if (localView4 != null) {
          this.adContainer.removeView(localView4);
        }
        this.adContainer.addView(localView3);
      }
    }
    else
    {
      // On failure the drip panel is removed. A tablet gets the plain image with no click action,
      // and a phone gets gold marketing. Nothing changes if no panel was present.
      View localView1 = this.adContainer.getChildAt(1);
      if (localView1 != null)
      {
        this.adContainer.removeView(localView1);
        if (TabletHelper.isTabletDevice())
        {
          this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
          this.adContainer.setOnClickListener(null);
        }
        else
        {
          showGoldMarketing();
        }
      }
    }
  }
  
  /**
   * Does nothing without a sprite view. Otherwise the sprite starts and ConfettiRunnable runs
   * off the UI thread with two separate Random instances.
   */
  private void startAnimation()
  {
    if (this.spriteView != null)
    {
      // threadDelay is 35, set in the static block.
      this.spriteView.setThreadDelay(threadDelay);
      this.spriteView.setVisibility(0);
      this.spriteView.start();
      Random localRandom1 = new Random();
      Random localRandom2 = new Random();
      BackgroundExecutor.execute(new ConfettiRunnable(this, localRandom1, localRandom2));
    }
  }
  
  /**
   * Switches the drip labels to their claimed wording for modes 3, 4 and 5. Both labels become
   * visible even for other modes, and then they keep their earlier text.
   */
  final void refreshDailyDrip()
  {
    if (this.spriteView != null)
    {
      this.spriteView.setVisibility(4);
      this.spriteView.stop();
    }
    int i = ExperimentManager.getInstance().getDailyDrip();
    this.goldLabel.setVisibility(0);
    this.chipsLabel.setVisibility(0);
    switch (i)
    {
    case 3: 
      this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Claim_Two));
      this.goldLabel.setText(getResources().getString(R.string.DailyDrip_Claim_One));
      break;
    case 4: 
      this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Claim_Two) + "\n" + getResources().getString(R.string.DailyDrip_CheckTomorrow));
      this.goldLabel.setText(getResources().getString(R.string.DailyDrip_Claim_One));
      break;
    case 5: 
      this.chipsLabel.setText(getResources().getString(R.string.DailyDrip_Claim_Three));
      this.goldLabel.setText(getResources().getString(R.string.DailyDrip_Claim_One));
      break;
    default: 
      break;
    }
    shrinkTextForDevice(this.chipsLabel);
  }
  
  private void showChipsMarketing()
  {
    // Clears any drip panel and leaves the text empty until a chips background exists, so a
    // missing background leaves the default image without text.
    View localView = this.adContainer.getChildAt(1);
    if (localView != null) {
      this.adContainer.removeView(localView);
    }
    marketingText.setText("");
    this.adContainer.setEnabled(true);
    if (this.chipsBackground == null)
    {
      this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
    }
    else
    {
      this.adContainer.setBackgroundDrawable(this.chipsBackground);
      marketingText.setText(marketingTextChips);
    }
    // Each call installs a fresh click listener and clears dailyDripPending, so trackViewEvent
    // then reports false.
    this.adContainer.setOnClickListener(null);
    this.adContainer.setOnClickListener(new BuyChipsOptionClickListener(this));
    this.dailyDripPending = false;
  }
  
  private void showGoldMarketing()
  {
    View localView = this.adContainer.getChildAt(1);
    if (localView != null) {
      this.adContainer.removeView(localView);
    }
    marketingText.setText("");
    this.adContainer.setEnabled(true);
    if (this.goldBackground == null)
    {
      this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
    }
    else
    {
      this.adContainer.setBackgroundDrawable(this.goldBackground);
      marketingText.setText(marketingTextGold);
    }
    this.adContainer.setOnClickListener(null);
    this.adContainer.setOnClickListener(new BuyChipsOkClickListener(this));
    this.dailyDripPending = false;
  }
  
  /**
   * Set true only when onBuyPageLoaded chooses the drip panel, and cleared by either marketing
   * method or the tablet fallback.
   */
  boolean dailyDripPending = false;
  
  /**
   * Runs once at class load, after the field initialisers, completing the constants declared
   * above.
   */
  static
  {
    SORT_CHIPS_DESC = 2;
    SORT_PRICE_ASC = 3;
    animationDuration = 3000;
    threadDelay = 35;
    TOP_PACKAGE_KEY = "top";
    BOTTOM_PACKAGE_KEY = "bottom";
    ASUS_MANUFACTURER = "asus";
    NEXUS7_MODEL = "nexus 7";
  }
  
  public boolean trackViewEvent()
  {
    return this.dailyDripPending;
  }
  
  /**
   * Sets the image URLs from the statics base URL plus "/images/android/" and the given file
   * names. It also stores the headers and marketing texts, starts background bitmap loading, then
   * picks the panel, sorts, adds free rows and refreshes. A malformed URL throws before any state
   * is changed.
   */
  @Override
  public void onBuyPageLoaded(String paramString1, String paramString2, String paramString3, String paramString4, boolean paramBoolean1, String paramString5, boolean paramBoolean2, String paramString6, String paramString7, String paramString8, String paramString9, String paramString10)
    throws MalformedURLException
  {
    this.goldImageUrl2 = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/images/android/" + paramString4);
    this.chipsImageUrl2 = new URL(ServerConfig.getCurrent().getStaticsUrl() + "/images/android/" + paramString2);
    this.chipsHeaderKey = paramString8;
    this.goldHeaderKey = paramString7;
    marketingTextChips = paramString10;
    marketingTextGold = paramString9;
    this.headerText.setText(paramString7);
    // The game session is looked up without a null check here.
    int i = Device.getInstance().getGameSession().getLobby().getStats().getLevel();
    BackgroundExecutor.execute(new BitmapLoaderRunnable(this));
    // The drip needs all three conditions: player level above 4, an experiment value above 2, and
    // a drip that is due. For example, level 5 with value 3 and a due drip shows it, while level 4
    // never does.
    if ((i > 4) && (ExperimentManager.getInstance().getDailyDrip() > 2) && (Device.getInstance().getDailyDrip().shouldShowDrip()))
    {
      this.dailyDripPending = true;
      inflateLayout();
    }
    else if (!TabletHelper.isTabletDevice())
    {
      this.adContainer.setBackgroundResource(R.drawable.buypage_mktg_hilo);
      this.adContainer.setOnClickListener(new BuyChipsResetClickListener(this));
    }
    else
    {
      this.adContainer.setBackgroundResource(R.drawable.marketing_girl);
      this.dailyDripPending = false;
    }
    // Sort modes: 1 and 2 sort by chips descending. 3 for a repeat buyer, 4 for a new buyer, 3 for
    // a new buyer and any unknown value sort ascending via markBestPickPackage. 4 for a repeat buyer
    // sorts descending.
    if ((sortMode != SORT_CHIPS_ASC) && (sortMode != SORT_CHIPS_DESC))
    {
      if ((sortMode == SORT_PRICE_ASC) && (!this.isNewBuyer))
      {
        markBestPickPackage(this.chipPackages);
        markBestPickPackage(this.goldPackages);
      }
      else if (sortMode == SORT_PRICE_DESC)
      {
        if (this.isNewBuyer)
        {
          markBestPickPackage(this.chipPackages);
          markBestPickPackage(this.goldPackages);
        }
        else
        {
          sortByChipsDesc(this.chipPackages);
          sortByChipsDesc(this.goldPackages);
        }
      }
      else
      {
        markBestPickPackage(this.chipPackages);
        markBestPickPackage(this.goldPackages);
      }
    }
    else
    {
      sortByChipsDesc(this.chipPackages);
      sortByChipsDesc(this.goldPackages);
    }
    // Free offers go either first or last in their list
    ChipPackage localChipPackage1;
    ChipPackage localChipPackage2;
    if (paramBoolean1) {
      if (paramString5.compareTo(TOP_PACKAGE_KEY) == 0)
      {
        // A top free row is inserted at index 0 with price 0, and a bottom one is appended with
        // price 200. The label stores which position was used. A position string matching neither
        // key adds nothing.
        localChipPackage2 = new ChipPackage("", "", "", "", new BigDecimal(0));
        localChipPackage2.setPackageType(ChipPackage.PackageType.FREE);
        localChipPackage2.setDiscountLabel(TOP_PACKAGE_KEY);
        this.goldPackages.add(0, localChipPackage2);
      }
      else if (paramString5.compareTo(BOTTOM_PACKAGE_KEY) == 0)
      {
        localChipPackage2 = new ChipPackage("", "", "", "", new BigDecimal(200));
        localChipPackage2.setPackageType(ChipPackage.PackageType.FREE);
        localChipPackage2.setDiscountLabel(BOTTOM_PACKAGE_KEY);
        this.goldPackages.add(localChipPackage2);
      }
    }
    if (paramBoolean2) {
      if (paramString6.compareTo(TOP_PACKAGE_KEY) == 0)
      {
        localChipPackage1 = new ChipPackage("", "", "", "", new BigDecimal(0));
        localChipPackage1.setPackageType(ChipPackage.PackageType.FREE);
        localChipPackage1.setDiscountLabel(TOP_PACKAGE_KEY);
        this.chipPackages.add(0, localChipPackage1);
      }
      else if (paramString6.compareTo(BOTTOM_PACKAGE_KEY) == 0)
      {
        localChipPackage1 = new ChipPackage("", "", "", "", new BigDecimal(200));
        localChipPackage1.setPackageType(ChipPackage.PackageType.FREE);
        localChipPackage1.setDiscountLabel(BOTTOM_PACKAGE_KEY);
        this.chipPackages.add(localChipPackage1);
      }
    }
    // The sorting and insertions above change the package lists, so the adapter must be refreshed.
    refreshPackages();
  }
  
  @Override
  public PackagePurchaseSuccessListener getPurchaseSuccessListener()
  {
    return this.purchaseSuccessListener;
  }
}
