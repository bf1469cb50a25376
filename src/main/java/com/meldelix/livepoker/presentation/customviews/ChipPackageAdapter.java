/*
 * Backs the chip purchase screen, turning a list of ChipPackage objects into item views.
 * setPackages fills the adapter through addPackages, which on the buy page pads the list with null
 * entries that getView draws as blank cells, and can add a free offer-wall package at the end.
 * getView picks the row layout from productPage only when it inflates a new row, then fills or
 * hides each part of the row. selectedPosition, set from outside, dims every other row, and
 * onPackageClicked reports a choice to the registered ChipPackageAdapterListener.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.payments.ChipPackage;
import com.meldelix.livepoker.payments.GetChipProductsRequest.ProductPage;
import com.meldelix.livepoker.payments.GetChipProductsRequest;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OfferState;

public class ChipPackageAdapter extends ArrayAdapter<ChipPackage> {

	/**
	 * Receives choices from onPackageClicked. It may be null, in which case a click still updates
	 * OfferState but no listener is told.
	 */
	private ChipPackageAdapter.ChipPackageAdapterListener listener;
	private static final String LOG_TAG = "ChipPackageAdapter";
	/**
	 * Index of the chosen item, or -1 for none. While it is 0 or more, getView dims every other
	 * row and onPackageClicked ignores taps on other positions. Only setSelectedPosition changes
	 * it.
	 */
	private int selectedPosition = -1;
	/**
	 * Chooses the gold or chips background for the buy button. setPackages may store null here,
	 * and getView turns null back into CHIPS.
	 */
	private BuyChipsMenu.ItemType itemType = BuyChipsMenu.ItemType.CHIPS;
	/**
	 * Decides both which row layout is inflated and whether addPackages inserts blank placeholder
	 * cells.
	 */
	private GetChipProductsRequest.ProductPage productPage = GetChipProductsRequest.ProductPage.BUYPAGE;

	public ChipPackageAdapter(Context context, int layoutResourceId) {
		super(context, layoutResourceId);
	}

	public ChipPackageAdapter(Context context, int layoutResourceId,
			ArrayList<ChipPackage> packages) {
		super(context, layoutResourceId, packages);
	}

	public void setListener(ChipPackageAdapter.ChipPackageAdapterListener listener) {
		this.listener = listener;
	}

	/**
	 * Does not refresh the rows by itself. The new dimming appears when rows are next bound, for
	 * example after notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

    public void setProductPage(GetChipProductsRequest.ProductPage page)
    {
    	productPage = page;
    }

	/**
	 * Binds one cell. A recycled row still carries everything set on it for an earlier item, so
	 * each branch below resets what the other branch may have changed: visibility, text colour,
	 * banners, the glow animation and the dimming.
	 */
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			AppLog.logDebug(LOG_TAG, "In getView, v ==  null");
			LayoutInflater layoutInflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is chosen only for a fresh row. A recycled v keeps the layout it was
			// inflated with, even if productPage has changed since.
			if (productPage.equals(GetChipProductsRequest.ProductPage.BUYPAGE)) {
				v = layoutInflater.inflate(R.layout.buychips_list_item, null);
			} else {
				v = layoutInflater.inflate(
						R.layout.buychips_threeoption_list_item, null);
			}
		}

		// May be null, because addPackages stores null placeholders to leave blank cells on the
		// buy page.
		ChipPackage chipPackage = getItem(position);

		ImageView image = (ImageView) v.findViewById(R.id.buyChipsListItem_image);
		TextView topText = (TextView) v.findViewById(R.id.buyChipsListItem_topText);
		TextView bottomText = (TextView) v.findViewById(R.id.buyChipsListItem_bottomText);
		ImageButton buyButton = (ImageButton) v.findViewById(R.id.buyChipsListItem_buttonBuy);
		if ( itemType == null ) {
			itemType = BuyChipsMenu.ItemType.CHIPS;
		}
		ImageButton fadeButton = (ImageButton) v.findViewById(R.id.buyChipsListItem_buttonBuy_Glow);
		FrameLayout packageBanner = (FrameLayout) v.findViewById(R.id.buyChipsListItem_packageBanner);
		FrameLayout offerBurst = (FrameLayout) v.findViewById(R.id.buyChipsListItem_Burst);
		TextView oldPackagePriceLabel = (TextView) v.findViewById(R.id.newBuyerOldPriceText);
		View packageOldPrice = (View) v.findViewById(R.id.newBuyerPricing);

		// Stops any glow left on this recycled row by an earlier offer-wall item. The glow is
		// restarted below only for a FREE package.
		if ( fadeButton != null ) {
			fadeButton.clearAnimation();
				fadeButton.setVisibility(View.INVISIBLE);
		}
		// set the background of all buttons
		if ( itemType == null ) { itemType = BuyChipsMenu.ItemType.CHIPS; }
		switch ( itemType ) {
		case GOLD:
			buyButton.setBackgroundResource(R.drawable.buychips_gold_bg);
			break;
		case CHIPS:
		default:
			buyButton.setBackgroundResource(R.drawable.buychips_chips_bg);
		}
		// For a real package, applyButtonBackground sets the itemType background again on the buy
		// page. The four core views are then made visible in case the row last showed a
		// placeholder.
		if (chipPackage != null) {
			applyButtonBackground(buyButton);
			setItemVisibility(v,true);
			// Hiding the image keeps the previous item's icon from showing on a recycled row.
			if ( chipPackage.getIconUrl() != null ) {
				BitmapHelper.displayImage(image, chipPackage.getIconUrl());
			}else{
				image.setVisibility(View.INVISIBLE);
			}
			topText.setText(chipPackage.getName());
			bottomText.setText(chipPackage.getLocalizedPrice());

			// A new click listener is attached on every bind, so it carries this row's position
			// and package.
			buyButton.setOnClickListener(new ChipPackageItemClickListener(this, position, chipPackage));

			// SHOW BANNER IF ONE EXISTS
			if (chipPackage.getBannerMessage() != null) {
				// packageBanner, bannerText, offerBurst and burstText are each null-checked
				// because they may be missing from the inflated layout.
				if ( packageBanner != null ) {
					packageBanner.setVisibility(View.VISIBLE);
				}
				TypefaceTextView bannerText = (TypefaceTextView)v
						.findViewById(R.id.buyChipsListItem_bannerText);
				if ( bannerText != null ) {
					bannerText.setText(chipPackage.getBannerMessage());
				}
			}else if ( packageBanner != null ) {
				packageBanner.setVisibility(View.INVISIBLE);
			}


			if (chipPackage.getPromoMessage() != null) {
				if ( offerBurst != null ) {
					offerBurst.setVisibility(View.VISIBLE);
				}
				AutoResizeTextView burstText = (AutoResizeTextView)v
						.findViewById(R.id.buyChipsListItem_burstText);
				if ( burstText != null ) {
					burstText.setText(chipPackage.getPromoMessage());
				}
			}else if ( offerBurst != null ) {
				offerBurst.setVisibility(View.INVISIBLE);
			}
			//If we have information about the old price, set the text and show it, and draw a strikethrough
			if (chipPackage.getLocalizedFullPrice() != null)
			{
				// Shows the old full price with its strikethrough overlay and turns the current
				// price yellow. The else branch sets the colour back to white, so recycled rows do
				// not keep the highlight.
				packageOldPrice.setVisibility(View.VISIBLE);
				Typeface tf = Typeface.create("myriad_bold", Typeface.BOLD);
				oldPackagePriceLabel.setTypeface(tf, Typeface.BOLD);
				oldPackagePriceLabel.setText(chipPackage.getLocalizedFullPrice());

				bottomText.setTextColor(bottomText.getResources().getColor(R.color.med_yellow));

				// In the three-option layout, the old-price overlay gets fixed layout params, 60dp
				// wide and anchored bottom-centre. The three labels also get smaller fixed sizes.
				if (productPage.isThreeOption())
				{
					int oldWidth = packageOldPrice.getWidth();
					// Converts 60dp to pixels for the current screen density, for example 120 px
					// at density 2.0.
					int newWidth = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, packageOldPrice.getResources().getDisplayMetrics()));
					ViewGroup.LayoutParams lp = packageOldPrice.getLayoutParams();
					AppLog.logDebug(LOG_TAG, "Changing strike out width. newWidth = " + newWidth + " oldWidth = " + oldWidth +  " height = " + lp.height  +  " width = "+ lp.width );
					FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(newWidth, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					packageOldPrice.setLayoutParams(newLp);
					topText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					bottomText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
					oldPackagePriceLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

				}
			}
			else //Make sure we turn it off for all views
			{
				packageOldPrice.setVisibility(View.INVISIBLE);
				bottomText.setTextColor(bottomText.getResources().getColor(R.color.White));
			}


			// special treatment for offer wall package
			if (chipPackage.getPackageType() == ChipPackage.PackageType.FREE) {
				// The offer-wall package overrides the background and icon set above. It forces
				// the image visible even though it has no icon URL.
				buyButton.setBackgroundResource(R.drawable.buychips_offerwall_bg);
				image.setImageResource(R.drawable.chippackage_offerwall);
				image.setVisibility(View.VISIBLE);
		    	bottomText.setText(chipPackage.getLocalizedPrice());
				int buttonAnimationCounter = Settings.getInstance(LivePokerApplication.getContext())
						.getOfferFtuAnimationCounter();
				// The glow overlay is shown only while the stored counter is below 3. It pulses
				// from 0.6 to 0 alpha over 250ms, then back, repeating until the next bind clears
				// it.
				if (buttonAnimationCounter < 3) {
					if ( fadeButton != null ) {
						fadeButton.setVisibility(View.VISIBLE);
						fadeButton.setOnClickListener(new ChipPackageFadeClickListener(this, position, chipPackage));
						AlphaAnimation anim = new AlphaAnimation(0.6f, 0.0f);
				        anim.setDuration(250);
				        anim.setInterpolator(new LinearInterpolator());
				        anim.setRepeatCount(Animation.INFINITE);
				        anim.setRepeatMode(Animation.REVERSE);
				        fadeButton.startAnimation(anim);
					}
				}
			}
		} else {
			// Placeholder cell: every part is hidden so the grid shows an empty slot.
			// setItemVisibility then repeats the hiding for the four core views.
			image.setVisibility(View.INVISIBLE);
			topText.setVisibility(View.INVISIBLE);
			bottomText.setVisibility(View.INVISIBLE);
			buyButton.setVisibility(View.INVISIBLE);
			if ( packageBanner != null ) {
				packageBanner.setVisibility(View.INVISIBLE);
			}
			if ( offerBurst != null ) {
				offerBurst.setVisibility(View.INVISIBLE);
			}
			packageOldPrice.setVisibility(View.INVISIBLE);
			bottomText.setTextColor(bottomText.getResources().getColor(R.color.White));
			setItemVisibility(v, false);
		}

		// When an item is selected, every other row fades to 0.6 alpha over 500ms and stays there
		// because of setFillAfter. The selected row, and every row when nothing is selected, has
		// any such fade cleared. Example: selectedPosition 2 dims positions 0, 1, 3 and onward.
		if (position != selectedPosition && selectedPosition > -1) {
			AlphaAnimation anim = new AlphaAnimation(1.0f, 0.6f);
			anim.setDuration(500);
			anim.setFillAfter(true);
			v.startAnimation(anim);
		} else {
			v.clearAnimation();
		}
		return v;
	}

	/**
	 * Re-applies the itemType background only on the buy page. On other pages the button keeps the
	 * background getView set.
	 */
	private void applyButtonBackground(ImageButton buyButton) {
		// set the background of all buttons
	   if ( productPage.isBuyPage() ) {
			switch ( itemType ) {
			case GOLD:
				buyButton.setBackgroundResource(R.drawable.buychips_gold_bg);
				break;
			case CHIPS:
			default:
				buyButton.setBackgroundResource(R.drawable.buychips_chips_bg);
			}
	   }
	   else if (productPage.isThreeOption() ) {
	   }

	}


	/**
	 * Shows or hides the image, both labels and the buy button together. It looks them up again by
	 * id instead of taking them from getView.
	 */
	private void setItemVisibility(View v, boolean visible) {
		ImageView image = (ImageView) v.findViewById(R.id.buyChipsListItem_image);
		TextView topText = (TextView) v.findViewById(R.id.buyChipsListItem_topText);
		TextView bottomText = (TextView) v.findViewById(R.id.buyChipsListItem_bottomText);
		ImageButton buyButton = (ImageButton) v.findViewById(R.id.buyChipsListItem_buttonBuy);
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		image.setVisibility(visibility);
		topText.setVisibility(visibility);
		bottomText.setVisibility(visibility);
		buyButton.setVisibility(visibility);
	}

	/**
	 * Handles a tap on a package. If a selection already exists, a tap on any other position
	 * returns at once. The method records position and price in OfferState, marks the offer
	 * pending only when nothing was selected yet, and never changes selectedPosition itself.
	 * Example: with selectedPosition -1, tapping 4 calls markPending and reports false. With
	 * selectedPosition 4, tapping 4 skips markPending and reports true, and tapping 5 does
	 * nothing.
	 */
	void onPackageClicked(int position, ChipPackage chipPackage) {
		boolean isNotSelectingNew = selectedPosition == position;

		if (selectedPosition >=0 && !isNotSelectingNew) return;

		AppLog.logError(LOG_TAG, "Clicked a package." );

		OfferState.setOfferId(position);
		OfferState.setOfferToken(chipPackage.getLocalizedPrice());

		if (!isNotSelectingNew)
			OfferState.markPending();

		if ( listener != null ) {
			// The localized price doubles as the offer token, matching the value stored in
			// OfferState above.
			listener.onPackageChosen(chipPackage.getPid(), chipPackage.getLocalizedPrice(), isNotSelectingNew, chipPackage.getPackageType() == ChipPackage.PackageType.FREE);
		}
	}

	/**
	 * Appends items after the list has been cleared. On the buy page a null goes first, and
	 * another null goes after the third real package when the offer wall is off. Example: packages
	 * A to D on the buy page without the offer wall give null, A, B, C, null, D. With the offer
	 * wall they give null, A, B, C, D, and setPackages then adds the offer-wall item. On other
	 * pages the result is just A to D.
	 */
	private void addPackages(List<ChipPackage> chipPackages, boolean offerWallEnabled) {
		// insert a null into the list to draw a blank in the first slot
		if(productPage.isBuyPage() ) {
			//NOTE: We have to offset the grid for the Buy Page to account for the blacked out grid position in the first row. 
			add(null);
		}

		// insert all real items from the copy
		for (int i=0; i<chipPackages.size(); i++) {
			add(chipPackages.get(i));
			if( i == 2 && offerWallEnabled == false
					&& productPage.isBuyPage() ) {
				//NOTE: We have to offset the grid for the Buy Page to account for the blacked out grid position in the first row. 
				add(null);
			}

		}

	}

	/**
	 * Stores itemType even when chipPackages is null. In that case the old items stay in place and
	 * only a refresh is triggered.
	 */
	public void setPackages(List<ChipPackage> chipPackages, BuyChipsMenu.ItemType itemType, boolean offerWallEnabled ) {
		this.itemType = itemType;
		if ( chipPackages != null) {
			clear();
			addPackages(chipPackages, offerWallEnabled);

			if ( chipPackages.size() > 0 ) {
				// One page-view count is sent for each non-empty update, so repeated calls are
				// counted repeatedly.
				ZTracker.getInstance().trackCount("page_views", "1", "get_more_chips", "buy_page", null);
			}



			// add the offer wall package if enabled
			if (offerWallEnabled) {
				// The offer-wall entry is built here from string resources and always goes last.
				// It is typed FREE so that getView and onPackageClicked treat it as the offer
				// wall.
				ChipPackage offerWallPackage = new ChipPackage("", "",
					LivePokerApplication.getContext().getResources()
					.getString(R.string.OfferWall_Package_Title), "", "0");
				offerWallPackage.setLocalizedPrice(LivePokerApplication.getContext().getResources()
					.getString(R.string.OfferWall_Package_Cost));
				offerWallPackage.setPackageType(ChipPackage.PackageType.FREE);
				add(offerWallPackage);
			}

		}
		// Runs even for a null list, so rows rebind with the possibly new itemType.
		notifyDataSetChanged();
	}

public interface ChipPackageAdapterListener
{
  /**
   * packageId is the package pid and offerToken is its localized price. isSelectedPackage is true
   * when the already selected position was tapped again, and isOfferWall is true for the FREE
   * package.
   */
  void onPackageChosen(String packageId, String offerToken, boolean isSelectedPackage, boolean isOfferWall);
}
}
