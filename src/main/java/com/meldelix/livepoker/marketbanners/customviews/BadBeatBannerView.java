/*
 * Shows a bad-beat banner: the base marketing banner view, inflated from its own layout, plus a
 * subtitle line and a child ViewFlipper that cycles every 200 ms from the moment the view is
 * built. The base constructor calls init and setInfo, so these overrides run before this class's
 * constructor body and fill infoText and flipper during super(...).
 */
package com.meldelix.livepoker.marketbanners.customviews;

import android.content.Context;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meldelix.livepoker.marketbanners.BadBeatBanner;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

public class BadBeatBannerView extends MarketingBannerView {
	
	private static final int FLIP_INTERVAL_MS = 200;
	
	/**
	 * No initializer here: one would run after super(...) returns and wipe the values init already
	 * assigned.
	 */
	private TextView infoText;
	private ViewFlipper flipper;
	
	public BadBeatBannerView(Context context, BadBeatBanner banner) {
		this(context, banner, "market_banner");
	}
	
	public BadBeatBannerView(Context context, BadBeatBanner banner, String trackingSource) {
		super(context, banner, trackingSource);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.view_bad_beat_banner;
	}
	
	@Override
	protected void init(Context context) {
		super.init(context);
		
		infoText = (TextView) findViewById(R.id.BadBeatBanner_InfoText);
		
		flipper = (ViewFlipper) findViewById(R.id.BadBeatbannerFlipper);
		flipper.setFlipInterval(FLIP_INTERVAL_MS);
		flipper.startFlipping();
	}
	
	// ===========================================================
	// Public Methods
	// ===========================================================
	
	@Override
	public void setInfo(MarketingBanner banner) {
	    super.setInfo(banner);
	    if (banner instanceof BadBeatBanner) {
	        BadBeatBanner badBeatBanner = (BadBeatBanner) banner;
            // Draws the image a second time, now with the bad-beat icon as placeholder while the
            // URL loads; other banner types get only the base fields.
            BitmapHelper.displayImageWithPlaceholder(image, banner.getImageUrl(), R.drawable.bad_beat_icon);
            infoText.setText(badBeatBanner.getSubtitle());
	    }
	}
	
	public void setBannerIcon(int drawableId) {
		image.setImageResource(drawableId);
	}
	
	@Override
	public String toString() {
	    return "BadBeatBannerView - " + infoText.getText();
	}
}
