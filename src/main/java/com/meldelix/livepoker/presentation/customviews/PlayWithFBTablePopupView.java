/*
 * A chip-limit variant of the Facebook prompt that fills its message from the lobby's created time
 * and logs its events under the fixed chip_limit label. Each constructor sets the message and logs
 * a view; with an origin, the parent's view event is logged as well.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

public class PlayWithFBTablePopupView extends PlayWithFBPopupView {

	public PlayWithFBTablePopupView(Context context)
	{
        super(context);
        setMessageText();
        trackView();
    }
	public PlayWithFBTablePopupView(Context context, FbPopupFeatureOrigin origin)
	{
        super(context, origin);
        setMessageText();
        trackView();
    }
	
	private void setMessageText()
	{
		TextView messageText = (TextView)this.findViewById(R.id.PlayWithFBTablePopup_Text);
		// Needs a game session and a lobby, since the chain is not null-checked; the value is
		// abbreviated with units before going into the message.
		messageText.setText(getResources().getString(R.string.PlayWithFB_Table_Popup_Message, PokerUtil.abbreviateNumberWithUnits((Device.getInstance().getGameSession().getLobby().getCreatedTime()).longValue())));
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.play_with_fb_table_popup;
	}
	
	@Override
	public void onCancelClicked()
	{
		trackClick();
		
		if (listener != null)
		{
			listener.onCancelClicked();
		}
	}
	
	@Override
	protected void trackClick()
	{
		ZTracker.getInstance().trackEvent("fb_prompt", "1", "chip_limit", "clicked", null, null, null, null, "count");
	}
	
	private void trackView()
	{
		ZTracker.getInstance().trackEvent("fb_prompt", "1", "chip_limit", "view", null, null, null, null, "count");
	}

}
