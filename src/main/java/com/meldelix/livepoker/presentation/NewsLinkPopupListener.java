/*
 * Listener for a news popup that may carry a link. It holds the activity and popup only through
 * weak references. onClose takes down that popup and the activity's secondary popup and may open
 * scratchers. onBuyChips opens the buy chips screen. onNeutralAction closes the popup and then
 * opens the url.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;

import com.meldelix.livepoker.listeners.ChipPurchaseListener;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;

import java.lang.ref.WeakReference;

class NewsLinkPopupListener implements GamePopupViewListener {

	String url;
	WeakReference<MenuBarActivity> activityRef;
	WeakReference<GamePopupView> popupRef;
	
	public NewsLinkPopupListener(MenuBarActivity a, GamePopupView p, String urlVal) {
		activityRef = new WeakReference<MenuBarActivity>(a);
		popupRef = new WeakReference<GamePopupView>(p);
		url = urlVal;
	}
	
	public NewsLinkPopupListener(MenuBarActivity a, GamePopupView p) {
		this(a, p, null);
	}

	@Override
	public void onOptionChanged(boolean visible) {
	}
	
	@Override
	public void onBuyChips() {
		activityRef.get().showBuyChips((ChipPurchaseListener)null);		
	}
	
	@Override
	public void onReturnToMenu() {
	}

	public void onPopupOpened() {
	}

	@Override
	public void onClose() {
		
		activityRef.get().popupFrame.removeView(popupRef.get());
		
		boolean openScratchers = false;
		if (popupRef.get() != null) {
			
			if (activityRef.get().secondaryGamePopup != null) {
				activityRef.get().secondaryGamePopup.onHidden();
				activityRef.get().secondaryGamePopup = null;
			}

				popupRef.get().onHidden();

			if (popupRef.get() instanceof GamePopupView) {
				if (popupRef.get().getType() == GamePopupView.GamePopupType.BOUGHT_SCRATCHERS) {
					openScratchers = true;
				}
			}
			
			// Whether to open scratchers is read from the popup type before popupRef is dropped
			// here, so the check after this block no longer needs the popup.
			popupRef = null;
		}
		
		if (openScratchers) {
			activityRef.get().scratchersButtonOnClick(null);
		}
	}
	@Override
	public void onPlayOneOnOne() {
	}
	
	@Override
	public void onNeutralAction() {
		onClose();
		
		MenuBarActivity a = activityRef.get();
		if(a != null) {
		    try {
				// The two-argument constructor leaves url null, and then the neutral action only
				// closes the popup. With a url, an ACTION_VIEW intent is started and the activity
				// is finished. Any exception is logged.
				if (url != null) {
					Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(url) );
					a.startActivity(intent);
					
					a.finish();
				}
		    } catch(Exception e) {
		    	AppLog.logError("MenuBarActivity", "Exception following news link", e);
		    }
		}
	}

	public void onPopupDestroyed() {
	}
}
