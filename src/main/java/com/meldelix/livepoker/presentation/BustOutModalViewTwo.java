/*
 * Shows a bust-out offer of two chip packages. applyData looks up the header, buy-button and image
 * views, then reads packages "1" and "2" from the "packages" object of the modal JSON into
 * per-index arrays. For each index it sets the header to the abbreviated chip count and the button
 * to the formatted price, adding the old price when one is given. It then loads the package image
 * from the statics server and attaches a buy listener carrying that index. initViews wires the
 * close and "show more" taps, and the two overrides supply the modal name and layout.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepokerclassic.R;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;

public class BustOutModalViewTwo extends BustOutModalView {

	private static String logTag = "BustOutModalViewTwo";

	/**
	 * Sizes every per-package array and bounds the loop in applyData, which looks up views only
	 * for indexes 0 and 1, so this count must match those lookups.
	 */
	private static int packageCount = 2;									//Number of packages available
	private TextView[] packageHeaders = new TextView[packageCount];			//Package 1 header and 2 header 
	private ImageView[] packageImages = new ImageView[packageCount]; 		//Package 1 image and 2 image
	private Button[] purchaseButtons = new Button[packageCount]; 			//Package 1 and 2 buy button
	
	/**
	 * These arrays are fields, so a later applyData call whose JSON lacks a package keeps the
	 * values from the earlier call for that index.
	 */
	String[] packagePrices = new String[packageCount];						//Package 1 Price and 2 Price
	String[] packageIds = new String[packageCount];							//Package 1 ID and 2 ID
	private String[] packageImageUrls = new String[packageCount];			//Package 1 image path and 2 image path
	private long[] packageChips = new long[packageCount];					//Package 1 chips and 2 chips
	private String[] packageNames = new String[packageCount];				//Package 1 name and 2 name
	private String[] packageOldPrices = new String[packageCount];			//Package 1 old price and 2 old price
	
	static String modalName = "modal_2";
	
	public BustOutModalViewTwo(Context context) {
		super(context);
	}

	public BustOutModalViewTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public BustOutModalViewTwo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected String inflateLayout() {
		return modalName;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.bust_out_modal_view_two;
	}
	
	@Override
	protected void initViews() {
		ImageButton closeButton = (ImageButton)findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new BustOutCloseClickListener(this));
		
		TextView showMore = (TextView)findViewById(R.id.showMorePackages);
		showMore.setOnClickListener(new BustOutSeeMoreClickListener(this));		
		// A clickable view consumes the touches it receives, so taps on the modal do not reach
		// views behind it.
		setClickable(true);
	}

	@Override
	public void applyData(JSONObject modalData) {
		packageHeaders[0] = (TextView)findViewById(R.id.packageOneHeader);
		packageHeaders[1] = (TextView)findViewById(R.id.packageTwoHeader);		
		purchaseButtons[0] = (Button)findViewById(R.id.purchasePackageA);
		purchaseButtons[1] = (Button)findViewById(R.id.purchasePackageB);		
		packageImages[0] = (ImageView)findViewById(R.id.packageAImage);
		packageImages[1] = (ImageView)findViewById(R.id.packageBImage);

		
		JSONObject packages = JsonUtils.getJSONObject(modalData, "packages");
		
		for(int ii = 0; ii < packageCount; ii++){
			// JSON keys are 1-based strings: index 0 reads "1" and index 1 reads "2".
			JSONObject packageJsonObj = JsonUtils.getJSONObject(packages, String.valueOf(ii+1));
			
			if(packageJsonObj != null) {
				packagePrices[ii] = JsonUtils.getString(packageJsonObj, "price");
				packageIds[ii] = JsonUtils.getString(packageJsonObj, "pid");
				packageImageUrls[ii] = JsonUtils.getString(packageJsonObj, "img");
				packageNames[ii] = JsonUtils.getString(packageJsonObj, "name");
				packageOldPrices[ii] = JsonUtils.getString(packageJsonObj, "oldprice");
				try {
					// Long.valueOf throws NumberFormatException for a null or non-numeric string,
					// which leaves the chip count at its prior value, 0 on first use.
					packageChips[ii] = Long.valueOf(JsonUtils.getString(packageJsonObj, "chips"));
				} catch (NumberFormatException nfe) {
					// Just log. At this point, it'll just look wrong, no big deal.
					AppLog.logError(logTag, "NumberFormatException caught in parseModalData.", nfe);
				}
			}
		
			// The header is null when the inflated layout has no view with that id.
			if(packageHeaders[ii] != null) {
				String headerString = getResources().getString(R.string.BustOutModalView_packageheader, PokerUtil.abbreviateCount(packageChips[ii], false));
				packageHeaders[ii].setText(headerString);
			}
			
			try{
				double price = Double.parseDouble(packagePrices[ii]);
				double oldPrice;
				// A missing or blank old price becomes 0.0, which means no old price is shown.
				if(packageOldPrices[ii] == null || packageOldPrices[ii].trim().equals("")){
					oldPrice = 0.0;
				}else{
					oldPrice = Double.parseDouble(packageOldPrices[ii]);
				}
				if(purchaseButtons[ii] != null) {
					String priceText = "";
					// Exact comparison, so an explicit "0" also drops the old price. For example,
					// price "4.99" with oldprice "9.99" uses the two-price string, while oldprice
					// "" shows only the formatted 4.99.
					if(oldPrice != 0.0){
						priceText = getResources().getString(R.string.BustOutModalView_packageOldPrice, PokerUtil.formatDecimalCurrency(price), PokerUtil.formatDecimalCurrency(oldPrice));
					}
					else{
						priceText = PokerUtil.formatDecimalCurrency(price);
					}
					purchaseButtons[ii].setText(priceText);
				}
			}catch (NumberFormatException nfe){
				purchaseButtons[ii].setText(packagePrices[ii]); // Put it up anyway, may not be a number.
				// Just log. At this point, it'll just look wrong, no big deal.
				AppLog.logError(logTag, "NumberFormatException caught in parseModalData.", nfe);
			}

			try {
				// A null image name passes through buildImageUrl as null, and the URL constructor
				// then throws, which the catch below logs.
				URL imageUrl = new URL(buildImageUrl(packageImageUrls[ii]));
				BitmapHelper.displayImage(packageImages[ii], imageUrl);
			}catch (Exception e) {
				AppLog.logError(logTag, "Exception caught in parseModalData, showing package image.", e);
			}
			// Passing the loop index lets the listener tell which package's button was pressed.
			bindPurchaseButton(ii);
		
		}
		
	}
	
	private String buildImageUrl(String imageName) {
		if (imageName != null) {
			try {
				// The path is joined to the statics base URL and the whole string is then
				// URL-decoded as UTF-8, so "a%20b.png" becomes "a b.png".
				imageName = ServerConfig.getCurrent().getStaticsUrl() + "/" + imageName;
				imageName = URLDecoder.decode(imageName, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return imageName;
	}
	
	private void bindPurchaseButton(int viewNumber) {
		if(purchaseButtons[viewNumber] != null) {
			purchaseButtons[viewNumber].setOnClickListener(new BustOutBuyInClickListener(this, viewNumber));
		}
	}
}
