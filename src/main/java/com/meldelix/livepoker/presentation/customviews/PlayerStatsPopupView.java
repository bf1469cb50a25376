/*
 * A popup of the player's stats: best hand with five card images, hands played, biggest win and
 * poker friends count. initViews finds the views and, for a logged-in lobby, hides the friends
 * count and pushes the best hand row down. populate then fills the text from the PlayerStats
 * singleton and the session's friend list.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.PlayerStats;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepokerclassic.R;

public class PlayerStatsPopupView extends CustomView
{
	private TextView bestHandText;
	private TextView handsPlayedText;
	private TextView pokerFriendsCount;
	private View pokerFriendsLabel;
	private TextView biggestWinText;
	private LinearLayout bestHandLayout;

	public PlayerStatsPopupView(Context context)
	{
        super(context);
    }

	public PlayerStatsPopupView(Context context, AttributeSet attrs)
	{
        super(context, attrs);
    }

	private ImageView card1;
	private ImageView card2;
	private ImageView card3;
	private ImageView card4;
	private ImageView card5;

	@Override
	protected int getLayoutId() 
	{
		return R.layout.stats_popup;
	}

	@Override
	protected void initViews() 
	{
		super.initViews();

        bestHandText = (TextView) findViewById(R.id.statsPopup_bestHand);
		handsPlayedText = (TextView) findViewById(R.id.statsPopup_handsPlayed);
		pokerFriendsCount = (TextView) findViewById(R.id.statsPopup_pokerFriends);
		pokerFriendsLabel = (View) findViewById(R.id.statsPopup_pokerFriendsText);
		biggestWinText = (TextView) findViewById(R.id.statsPopup_biggestWin);

		bestHandLayout = (LinearLayout)findViewById(R.id.statsPopup_bestHandLayout);

		card1 = (ImageView)findViewById(R.id.statsPopup_card1);
		card2 = (ImageView)findViewById(R.id.statsPopup_card2);
		card3 = (ImageView)findViewById(R.id.statsPopup_card3);
		card4 = (ImageView)findViewById(R.id.statsPopup_card4);
		card5 = (ImageView)findViewById(R.id.statsPopup_card5);
		
		// Each step is null-checked, so a missing session or user keeps the default layout. Guests hide
		// the friends count.
		if (Device.getInstance().getGameSession() != null && Device.getInstance().getGameSession().getLobby() != null && Device.getInstance().getGameSession().getLobby().isLoggedIn())
		{
			// Hide the poker friends count and move the best hand row down
			pokerFriendsCount.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the label's space in the layout.
			pokerFriendsLabel.setVisibility(View.INVISIBLE);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bestHandLayout.getLayoutParams();
			// Changes the existing params object in place: 18 scaled to the screen on tablets, 15
			// px otherwise.
			params.topMargin += (TabletHelper.isTabletDevice() ? PokerUtil.scaleToScreen(18) : 15);
		}
	}

	/**
	 * Call after initViews; it reads each value fresh from PlayerStats and dereferences the game
	 * session without a check.
	 */
	public void populate()
	{
		bestHandText.setText(PokerUtil.getBestHandName(PlayerStats.getInstance(getContext()).getHandLabel()));
		handsPlayedText.setText(String.format("%d", PlayerStats.getInstance(getContext()).getStakeLevel()));
		biggestWinText.setText(PokerUtil.formatWholeNumberUs(PlayerStats.getInstance(getContext()).getSessionId()));

		// Needs at least five entries, each a drawable resource name; a name with no matching
		// drawable makes getIdentifier return 0.
		String[] cardBacks = PlayerStats.getInstance(getContext()).getCardBacks();

		int cardn = getResources().getIdentifier(cardBacks[0], "drawable", "com.meldelix.livepokerclassic");
		card1.setImageResource(cardn);

		cardn = getResources().getIdentifier(cardBacks[1], "drawable", "com.meldelix.livepokerclassic");
		card2.setImageResource(cardn);

		cardn = getResources().getIdentifier(cardBacks[2], "drawable", "com.meldelix.livepokerclassic");
		card3.setImageResource(cardn);

		cardn = getResources().getIdentifier(cardBacks[3], "drawable", "com.meldelix.livepokerclassic");
		card4.setImageResource(cardn);

		cardn = getResources().getIdentifier(cardBacks[4], "drawable", "com.meldelix.livepokerclassic");
		card5.setImageResource(cardn);

		FriendList friendList = Device.getInstance().getGameSession().getStats();

		// Friends not loaded yet
		if (friendList.getAllFriends() == null)
		{
			pokerFriendsCount.setText(R.string.loading);
		}
		else
		{
			// Once loaded, the count is shown as plain digits, 0 included.
			pokerFriendsCount.setText(String.valueOf(friendList.getCount()));
		}
	}
}
