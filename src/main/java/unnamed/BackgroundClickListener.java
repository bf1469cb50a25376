/*
 * Click handler for a popup's background fade: it lets a CustomView popup run onDetach first, then
 * asks the PopupManager to remove the popup.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.meldelix.livepoker.presentation.customviews.CustomView;

class BackgroundClickListener implements View.OnClickListener {
	final PopupManager m_manager;
	final FrameLayout m_popup;
	
	BackgroundClickListener(PopupManager manager, FrameLayout popup) {
		m_manager = manager;
		m_popup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if ( m_popup instanceof CustomView ) {
			((CustomView)m_popup).onDetach();
		}
		m_manager.removePopup(m_popup);
	}
}
