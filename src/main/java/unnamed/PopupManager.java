/*
 * Shows and hides popup layouts through a shared instance that is created on first use. Adding a
 * popup wires its background fade button, if it has one, so a tap closes the popup. Removing a
 * popup recycles it if it is a CustomView, then detaches it from whatever parent holds it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepokerclassic.R;

public class PopupManager {
	public static PopupManager themePopupManager = null;
	
	public static PopupManager getInstance() {
		if (themePopupManager == null)
			themePopupManager = new PopupManager();
		return themePopupManager;
	}
	
	public void addPopup(FrameLayout popup, ViewGroup root) {
		if (popup == null || root == null)
			return;
		
		if (findBackgroundFade(popup) != null) {
			ImageButton backgroundFade = findBackgroundFade(popup);
			if (backgroundFade != null) {
				backgroundFade.setEnabled(true);
				backgroundFade.setOnClickListener(new BackgroundClickListener(this, popup));
			}
		}
		
		root.addView(popup);
	}
	
	/**
	 * Checks both fade ids, and if a popup holds both, the popup_backgroundFade button is the one
	 * returned.
	 */
	private ImageButton findBackgroundFade(View popup) {
		ImageButton backgroundFade = null;
		if (popup.findViewById(R.id.GamePopup_backgroundFade) != null)
			backgroundFade = (ImageButton)popup.findViewById(R.id.GamePopup_backgroundFade);
		if (popup.findViewById(R.id.popup_backgroundFade) != null) 
			backgroundFade = (ImageButton)popup.findViewById(R.id.popup_backgroundFade);
		return backgroundFade;
	}
	
	public void removePopup( FrameLayout popup ) {
		if ( popup == null )
			return;
		
		if ( popup instanceof CustomView ) {
			((CustomView)popup).recycle();
		}
		
		// A popup that was never added, or is already removed, has no parent and is left as is.
		if ( popup.getParent() != null ) {
			ViewGroup rootView = (ViewGroup)popup.getParent();
			if ( rootView != null ) {
				rootView.removeView(popup);
			}
		}
	}
}
