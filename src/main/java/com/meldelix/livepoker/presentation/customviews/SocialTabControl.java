/*
 * Builds the social panel from the social_tab layout: a leaderboard tab, a gifts tab with a number
 * badge, a list, a status text and a progress bar. initViews looks up the children and hides the
 * gifts or leaderboard controls according to the gift user data and experiment flags. afterInit
 * then attaches the tab click listeners, so initViews must have run first. setCurrentTab changes
 * which tab looks selected and reports it to the SocialTabControlListener, while the show methods
 * switch the shared status text and spinner between a message, the spinner, or nothing.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.customviews.listeners.SocialTabControlListener;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import unnamed.CounterEventBuilder;

public class SocialTabControl extends CustomView
{
	SocialTabButton	leaderboardTab;
	SocialTabButton	giftsTab;
	NumberBadgeView	giftsCounter;

	/**
	 * Last tab passed to setCurrentTab; null until the first call.
	 */
	SocialTabControl.SocialTab currentTab;
	TextView noInfoText;
	ProgressBar progressBar;
	/**
	 * Optional receiver of tab selection callbacks; each use checks it for null.
	 */
	SocialTabControlListener listener;

	private void hideLeaderboardTab()
	{
		if (leaderboardTab != null) {
			leaderboardTab.setVisibility(View.GONE);
		}
	}

	/**
	 * Has no null checks, so the gifts tab, badge, text and progress bar must all exist in the
	 * layout.
	 */
	private void hideGiftsControls()
	{
		giftsTab.setVisibility(View.GONE);
		giftsCounter.setVisibility(View.GONE);
		noInfoText.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
	}

	public void showNoRequestsText(boolean show)
	{
		if (noInfoText != null) {
			if (show) {
				noInfoText.setText(getContext().getString(R.string.NoRequestsText));

				// A no-gift view event is sent on every call with show true, so repeated calls log
				// repeatedly.
				CounterEventBuilder eventBuilder = new CounterEventBuilder(ZTrackEnums.Counter.SOCIAL, ZTrackEnums.Kingdom.GIFT_CHIPS, ZTrackEnums.Phylum.NO_GIFT);
				eventBuilder.withGenus(ZTrackEnums.Genus.VIEW);
				eventBuilder.send();				
			}

			noInfoText.setVisibility(show == true ? View.VISIBLE : View.INVISIBLE);
			noInfoText.setTextColor(0xff000000); // BLACK
		}

		// Each message method hides the spinner, and showProgress hides the text, so these calls
		// never leave both visible.
		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showSentCount(int count)
	{
		if (noInfoText != null) {

			String text;
			// A count of exactly one uses the singular string with no argument; any other count, 0
			// included, is formatted into the plural string, e.g. 3 gives SendAllSentText with 3.
			if (count == 1) {
				text = getResources().getString(R.string.SendAllSentOneFriendText);
			} else {
				text = getResources().getString(R.string.SendAllSentText, count);
			}
			noInfoText.setText(text);

			noInfoText.setVisibility(View.VISIBLE);
			noInfoText.setTextColor(0xff000000); // BLACK
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showNoneSentCount(int count)
	{
		if (noInfoText != null) {

			String text;
			// Same singular and plural split as showSentCount, using the none-sent strings.
			if (count == 1) {
				text = getResources().getString(R.string.SendAllNoneSentOneFriendText);
			} else {
				text = getResources().getString(R.string.SendAllNoneSentText, count);
			}
			noInfoText.setText(text);

			noInfoText.setVisibility(View.VISIBLE);
			noInfoText.setTextColor(0xff000000); // BLACK
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showNoGiftsToSend()
	{
		if (noInfoText != null) {
			String text = getResources().getString(R.string.SendAllNoGiftsToSendText);
			noInfoText.setText(text);

			noInfoText.setVisibility(View.VISIBLE);
			noInfoText.setTextColor(0xff000000); // BLACK
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showProgress()
	{
		if (noInfoText != null) {
			noInfoText.setVisibility(View.INVISIBLE);
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	public void showNoFriendFeeds(boolean show)
	{
		if (show) {
			noInfoText.setText(getContext().getString(R.string.NoFriendFeedsText));
		}

		noInfoText.setVisibility(show == true ? View.VISIBLE : View.INVISIBLE);
		// White here, where the gift and leaderboard messages use black, so the colour is set
		// again on every call.
		noInfoText.setTextColor(0xFFFFFFFF); // WHITE

		if(progressBar!= null)
		{
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showAddBuddies(boolean show)
	{
		if (show) {
			noInfoText.setText(getContext().getString(R.string.Leaderboard_AddBuddies));
		}

		noInfoText.setVisibility(show == true ? View.VISIBLE : View.INVISIBLE);
		noInfoText.setTextColor(0xFF000000);  // BLACK

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}


	public SocialTabControl(Context context)
	{
		super(context);
	}

	public SocialTabControl(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.social_tab;
	}

	@Override
	protected void initViews()
	{
		super.initViews();

		leaderboardTab = (SocialTabButton) findViewById(R.id.SocialTabControl_leaderboardTab);
		giftsTab = (SocialTabButton) findViewById(R.id.SocialTabControl_giftsTab);
		giftsCounter = (NumberBadgeView) findViewById(R.id.SocialTabControl_giftsCounter);
		noInfoText = (TextView) findViewById(R.id.SocialTabControl_noInfo);
		progressBar = (ProgressBar) findViewById(R.id.socialTabProgressBar);

		// Gifts controls are hidden when there is no chip gift user data, ZMC is off, or
		// abandonment is on; setRequestsCount later reads the gifts tab's GONE state to keep the
		// badge hidden.
		if (Device.getInstance().getChipGiftsUserData() == null || !ExperimentManager.getInstance().isZmcEnabled() || ExperimentManager.getInstance().isAbandonmentEnabled()) {
			hideGiftsControls();
		}

		// With abandonment on, both tabs end up hidden.
		if (ExperimentManager.getInstance().isAbandonmentEnabled()) {
			hideLeaderboardTab();
		}
	}

	@Override
	protected void afterInit()
	{
		super.afterInit();

		// Uses the tabs found in initViews; a null tab would throw here.
		leaderboardTab.setOnClickListener(new SocialLeaderboardTabClickListener(this));
		giftsTab.setOnClickListener(new GiftsTabClickListener(this));
	}

	public void setListener(SocialTabControlListener listener)
	{
		this.listener = listener;
	}

	/**
	 * With ZMC disabled this does nothing and the badge keeps its current visibility. Otherwise
	 * only a positive count with abandonment disabled and the gifts tab not hidden shows it.
	 */
	public void setRequestsCount(int requests)
	{
		if (ExperimentManager.getInstance().isZmcEnabled()) {
			if (requests > 0 && !ExperimentManager.getInstance().isAbandonmentEnabled() && giftsTab.getVisibility() != View.GONE) {
				giftsCounter.setNumber(requests);
				giftsCounter.setVisibility(View.VISIBLE);
			} else {
				giftsCounter.setVisibility(View.INVISIBLE);
			}
		}
	}

	public void setFriendFeedsCount(int requests)
	{
	}
	
	public ListView getListView()
	{
		// Looked up on each call rather than cached; returns null if the layout has no such list.
		return (ListView) findViewById(R.id.SocialTabControl_listView);
	}

	public SocialTabControl.SocialTab getCurrentTab()
	{
		return currentTab;
	}

	public void setCurrentTab(SocialTabControl.SocialTab tab)
	{
		// Stored before the switch, so TAB_GIFTS is recorded even when ZMC is off and no selection
		// or callback follows; a null tab makes the switch throw.
		currentTab = tab;

		switch (tab) {
		case TAB_GIFTS:
			if (ExperimentManager.getInstance().isZmcEnabled()) {
				giftsTab.setSelected(true);
				leaderboardTab.setSelected(false);
				if (listener != null) {
					listener.onGiftsTabSelected();
				}
			}
			break;
		// TAB_LEADERBOARD and TAB_FRIEND_FEEDS both land here, selecting the leaderboard and
		// hiding the status text.
		default:
			giftsTab.setSelected(false);
			leaderboardTab.setSelected(true);
			noInfoText.setVisibility(View.INVISIBLE);
			if (listener != null) {
				listener.onLeaderboardTabSelected();
			}
			break;
		}
	}

/**
 * Tab identifiers with fixed numeric values 1 to 3, exposed through getValue.
 */
public enum SocialTab
{
    TAB_LEADERBOARD(1),
    TAB_GIFTS(2),
    TAB_FRIEND_FEEDS(3);
    
    private int tabValue;
    
    SocialTab(int value)
    {
        tabValue = value;
    }
    
    public int getValue()
    {
        return tabValue;
    }
}
}
