/*
 * Handles the social screen's send-all button: it disables and greys the button, then, if the
 * accept-and-send helper is idle and the context is still held, either accepts every pending
 * request or, when none are pending, tries to send gifts to all friends. Sending needs the gifting
 * preferences to allow it and at least one unsent gift, and each outcome is shown through the tab
 * control when one exists.
 */
package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.view.View;

import com.meldelix.livepoker.ChipGiftingPreferences;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

import unnamed.CounterEventBuilder;

class SendAllClickListener implements View.OnClickListener
{
	final SocialScreen socialView;
	
	SendAllClickListener(SocialScreen socialscreen)
	{
		socialView = socialscreen;

	}


	public void onClick(View view)
	{

		AppLog.logDebug("SocialActivity", "Send all button clicked!");
		// The button is disabled and dimmed before any check, so it stays disabled even when the
		// checks below stop the action.
		socialView.sendToAllButton.setEnabled(false);
		socialView.sendToAllButton.getBackground().setAlpha(75);
		socialView.sendToAllButton.setTextColor(0xafafafaf);
		if(socialView.acceptAndSendAllHelper != null && !socialView.acceptAndSendAllHelper.isInProgress() && SocialScreen.contextRef != null && SocialScreen.contextRef.get() != null)
		{
			// Pending requests come first: send-all is only considered when the request list is
			// empty (before the Requests tab built it, when no gift is unclaimed).
			if((socialView.requestsAdapter != null ? socialView.requestsAdapter.getCount() : Device.getInstance().getChipGiftsUserData().getUnclaimedCount()) == 0)
			{
				ChipGiftingPreferences chipgiftingpreferences = ChipGiftingPreferences.getInstance((Context)SocialScreen.contextRef.get());
				if(chipgiftingpreferences != null)
				{
					if(chipgiftingpreferences.isSendAllAvailable())
					{
						// A send starts only with at least one unsent gift; the counter event and
						// the progress indicator follow the send call.
						if(socialView.countUnsentGifts() > 0)
						{
							socialView.acceptAndSendAllHelper.sendAll();
							(new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.NO_GIFT)).withZClass(ZTrackEnums.ZClass.SEND_TO_ALL_FRIENDS).withGenus(ZTrackEnums.Genus.CLICK).send();
							if(socialView.tabControl != null)
								socialView.tabControl.showProgress();
						} else
						if(socialView.tabControl != null)
							socialView.tabControl.showNoGiftsToSend();
					} else
					{
						// When send-all is not available, the stored send-all count is shown in
						// place of sending anything.
						int i = chipgiftingpreferences.getSendAllCount();
						if(socialView.tabControl != null)
							socialView.tabControl.showNoneSentCount(i);
					}
				}
			} else
			{
				// Requests are pending, so this tap accepts all of them and sends nothing.
				socialView.acceptAndSendAllHelper.acceptAll();
			}
		}
	}
}
