/*
 * Builds a clickable marketing banner by inflating a layout into itself, binding the banner's
 * image, headline, body and button text, and turning button and close-button taps into banner
 * callbacks and listener events. Construction runs init, which inflates the layout chosen by
 * getLayoutId and wires clicks, and then setInfo; subclasses may override both. The listener set
 * by the flipper controller is how a tap or close leads to the banner's removal, and trackClick
 * sends the click or close analytics events.
 */
package com.meldelix.livepoker.marketbanners.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerAction;
import com.meldelix.livepoker.marketbanners.listeners.MarketingBannerViewListener;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.net.URL;

import unnamed.CounterEventBuilder;

public class MarketingBannerView extends LinearLayout implements View.OnClickListener {
	
	// ===========================================================
	// Protected Fields
	// ===========================================================

    protected MarketingBanner banner;
    /**
     * Assigned after setInfo in the banner constructor, so setInfo overrides cannot read it yet;
     * the controller later overwrites it through setTrackingSource.
     */
    protected String trackingSource;
    protected MarketingBannerViewListener listener;
	
	protected ImageView image;
	protected TextView headerText;
	protected TextView bodyText;
	protected TextView buttonText;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public MarketingBannerView(Context context) {
        super(context);
        init(context);
    }

    public MarketingBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarketingBannerView(Context context, MarketingBanner banner) {
        this(context, banner, "market_banner");
    }
	
	public MarketingBannerView(Context context, MarketingBanner banner, String trackingSource) {
		super(context);
		init(context);
		setInfo(banner);
		this.trackingSource = trackingSource;
	}

	/**
	 * Called from init during the superclass constructor, so an override must not rely on fields
	 * that its own constructor sets.
	 */
	protected int getLayoutId() {
		return R.layout.view_marketing_banner;
	}

	/**
	 * Any layout used here must contain the button and close-button ids, because clicks are wired
	 * without null checks; the image and text views may be missing, since each setter skips a null
	 * view.
	 */
	protected void init(Context context) {
		inflate(context, getLayoutId(), this);
		
		image = (ImageView) findViewById(R.id.MarketingBanner_image);
		headerText = (TextView) findViewById(R.id.MarketingBanner_headerText);
		bodyText = (TextView) findViewById(R.id.MarketingBanner_bodyText);
		buttonText = (TextView) findViewById(R.id.MarketingBanner_buttonText);
		
		findViewById(R.id.MarketingBanner_button).setOnClickListener(this);
		((ImageButton) findViewById(R.id.MarketingBanner_closeButton)).setOnClickListener(this);
	}
	
	// ===========================================================
	// Public Methods
	// ===========================================================
	
	public void setInfo(MarketingBanner banner) {
	    this.banner = banner;
		setImage(banner.getImageUrl());
		setButton(banner.getButtonText());
		setBody(banner.getBody());
		setHeader(banner.getHeadline());
	}
	
	public MarketingBanner getBanner() {
	    return banner;
	}
	
	public void setTrackingSource(String trackingSource) {
	    this.trackingSource = trackingSource;
	}
	
	public void setListener(MarketingBannerViewListener listener) {
	    this.listener = listener;
	}

    // ===========================================================
    // Public Methods
    // ===========================================================

    public void trackClick(boolean dismiss) {
        // Class label for tracking: the target URI text for URL actions, a fixed offer-wall label
        // for TRIALPAY, and the action's own value otherwise.
        String zClass;
        MarketingBannerAction action = banner.getAction();
        if (action == MarketingBannerAction.URL) {
            zClass = banner.getTargetUri().toString();
        } else if (action == MarketingBannerAction.TRIALPAY) {
            zClass = "offer_wall";
        } else {
            zClass = action.getValue();
        }
        
        // ZTrack
        ZTrackEnums.Phylum phylum = ZTrackEnums.Phylum.fromGameType(Device.getInstance().getPokerService().getGameType());
        CounterEventBuilder builder = new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.MARKETING_BANNER, phylum);
        builder.withZClass(ZTrackEnums.ZClass.ofCustom(zClass));
        // dismiss selects the close genus and the "close" label; otherwise the event is recorded
        // as a click and "open".
        builder.withGenus(dismiss ? ZTrackEnums.Genus.CLOSE : ZTrackEnums.Genus.CLICK);
        builder.send();
        
        ZTracker.getInstance().trackEvent("dialog", "1", "market_banner", zClass, null, "click", dismiss ? "close" : "open", null, "count");
    }
	
	protected void setImage(URL url) {
		if (null != image) {
			BitmapHelper.displayImage(image, url);
		}
	}
	
	protected void setHeader(String text) {
		if (null != headerText) {
			headerText.setText(text);
		}
	}
	
	protected void setBody(String text) {
		if (null != bodyText) {
			// A null or empty body hides the view with GONE so it takes no space; a later
			// non-empty body makes it visible again.
			if (text == null || text.length() == 0) {
				bodyText.setVisibility(GONE);
			} else {
				bodyText.setText(text);
				bodyText.setVisibility(VISIBLE);
			}
		}
	}
	
	protected void setButton(String text) {
		if (null != buttonText) {
			buttonText.setText(text);
		}
	}

	@Override
	public void onClick(View v) {
	    // Views built with only a Context have no banner, so taps on them do nothing, not even the
	    // click sound.
	    if (banner != null) {
	        SoundManager.playOnce(getContext(), R.raw.button_click);
    		switch(v.getId()) {
    			case R.id.MarketingBanner_button:
    				// The banner's own callback runs before the listener, so it fires even though
    				// the listener then removes the view.
    				banner.onClicked(trackingSource);
    				if(listener != null)
    				    listener.onBannerShown(banner);
    				break;
    			case R.id.MarketingBanner_closeButton:
    				banner.onClosed(trackingSource);
    				if(listener != null)
    				    listener.onBannerHidden(banner);
    				break;
    			default:
    				break;
    		}
	    }
	}
}
