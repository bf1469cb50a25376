package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for managing user interaction with an android ArrayAdapter of leaderboard entries.
 * 
 */
public class LeaderboardAdapter extends ArrayAdapter<LeaderboardSection> {
	/**
	 * Full list of rows built by setEntries. While paging, the adapter shows only a leading part
	 * of it.
	 */
	private List<LeaderboardSection> entries;
	private final static int PAGE_SIZE = 10;
	private int currentPage;
	private int pageCount;
	LeaderboardAdapter.LeaderboardAdapterListener listener;
	/**
	 * Static and weak: all adapters share it, only the first constructor sets it, and it does not
	 * keep the activity alive.
	 */
	static WeakReference<Context> contextRef;
	
	/**
	 * @param context
	 * @param textViewResourceId
	 * @param activityContext
	 */
	public LeaderboardAdapter(Context context, int textViewResourceId, Context activityContext) {
		super(context, textViewResourceId);
		contextRef = new WeakReference<Context>(activityContext);
	}

	/**
	 * @param context
	 * @param textViewResourceId
	 * @param friendList
	 */
	public LeaderboardAdapter(Context context, int textViewResourceId, ArrayList<LeaderboardSection> friendList) {
		super(context, textViewResourceId, friendList);
	}

	/**
	 * @param s
	 * @return
	 */
	private boolean isBlocked(String s) {
		// Blocked once a gift was already sent to this raw zid.
		return Device.getInstance().getChipGiftsUserData().wasSentTo(s);
	}
	
	/**
	 * @param l
	 */
	public void setListener(LeaderboardAdapter.LeaderboardAdapterListener l) {
		listener = l;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		LayoutInflater vi = (LayoutInflater) super.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Friend friend = null;
	 
		// Section headers use their own layout
		if ((super.getItem(position) != null) && (super.getItem(position).isEnabled() == true)) {
			v = vi.inflate(R.layout.leaderboard_list_section, null);
		} else {
			v = vi.inflate(R.layout.leaderboard_list_item, null);
		}
		
		if (super.getItem(position) != null) {
			if (super.getItem(position).isEnabled() == true) {
				TextView textView = (TextView) v.findViewById(R.id.leaderboardListSection_text);
				textView.setText(super.getItem(position).getTitle());
				return v;
			} else {
				friend = super.getItem(position).getGame();
			}
		}
	 
		TextView tvFriendName = (TextView) v.findViewById(R.id.leaderboardListItem_friendName);
		TextView tvFriendChips = (TextView) v.findViewById(R.id.leaderboardListItem_friendChips);
		ImageView friendImage = (ImageView) v.findViewById(R.id.leaderboardListItem_friendImage);
		final TextView tvFriendRank = (TextView) v.findViewById(R.id.leaderboardListItem_friendRank);
		final View sendChipsButton = (View) v.findViewById(R.id.leaderboardListItem_sendChipsBtn);
		final TextView tvNoGiftToSend = (TextView) v.findViewById(R.id.leaderboardListItem_noGiftToSend);
		final ImageView rightBadge = (ImageView) v.findViewById(R.id.leaderboardListItem_friendBadge);
		FrameLayout profilePicFrame = (FrameLayout)v.findViewById(R.id.leaderboardListItem_profilePicFrame);
		FrameLayout buttonsFrame = (FrameLayout)v.findViewById(R.id.leaderboardListItem_buttonsFrame);
		LinearLayout playerInfoFrame = (LinearLayout)v.findViewById(R.id.leaderboardListItem_playerInfoFrame);
		
		Button cancelBtn = (Button) v.findViewById(R.id.leaderboardListItem_showAllBtn);
		Button refreshBtn = (Button) v.findViewById(R.id.leaderboardListItem_showNext10Btn);
		
		// Setup the progress bar
		final ProgressBar progressBar = new ProgressBar(LivePokerApplication.getContext(), null, android.R.attr.progressBarStyleSmallInverse);
		progressBar.setVisibility(View.INVISIBLE);
		buttonsFrame.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));	
		
		sendChipsButton.setOnClickListener(new LeaderboardInviteClickListener(this, sendChipsButton, progressBar, tvNoGiftToSend, friend));
	 
		// A null entry is the paging row
		if (friend != null) {
			String friendFirstName = friend.getFirstName();	
			tvFriendName.setText(friendFirstName);
			
			String friendScore = PokerUtil.formatWholeNumberUs(friend.getScore());
			tvFriendChips.setText(friendScore);
			
			BitmapHelper.displayImageWithPlaceholder(friendImage, friend.getPicUrl(), R.drawable.profilepic);
			// Indices are 1-based within each section, so only the first three rows of a section
			// get a rank badge.
			if (super.getItem(position).index < 4) {
				tvFriendRank.setText(""+super.getItem(position).index);
				tvFriendRank.setVisibility(View.VISIBLE);
				v.findViewById(R.id.leaderboardListItem_friendRankBack).setVisibility(View.VISIBLE);
			} else {
				tvFriendRank.setVisibility(View.INVISIBLE);
				v.findViewById(R.id.leaderboardListItem_friendRankBack).setVisibility(View.INVISIBLE);
			}
			
			profilePicFrame.setVisibility(View.VISIBLE);
			playerInfoFrame.setVisibility(View.VISIBLE);
			tvNoGiftToSend.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			v.findViewById(R.id.leaderboardListItem_showButtons).setVisibility(View.GONE);
			
			// Don't allow sending chips to the current user
			if ((Device.getInstance().getSessionName() != null) &&
				(Device.getInstance().getSessionName().substring(2).equals(friend.getZid().substring(2)) == true)) {
				sendChipsButton.setVisibility(View.INVISIBLE);
				rightBadge.setVisibility(View.INVISIBLE);
			} else {
				// Web visit badge
				rightBadge.setVisibility(friend.isWebOnly() ? View.VISIBLE : View.INVISIBLE);
				
				// Only show the send button when gifting is enabled and allowed for this friend
				if ((ExperimentManager.getInstance().isZmcEnabled() == true) && 
					(this.isBlocked(friend.getRawZid()) == false)) {
					sendChipsButton.setVisibility(View.VISIBLE);
				} else {
					sendChipsButton.setVisibility(View.INVISIBLE);
					tvNoGiftToSend.setVisibility(View.VISIBLE);
				}
				
	            // The badge image follows the web-only flag, and the badge is then shown whatever
	            // visibility was chosen above.
	            if(friend.isWebOnly())
	            {
	                rightBadge.setImageResource(R.drawable.friends_bdg_fb);
	            }
	            else
	            {
	                rightBadge.setImageResource(R.drawable.friends_bdg_pkr);
	            }
				
				rightBadge.setVisibility(View.VISIBLE);
			}
		} else {
			profilePicFrame.setVisibility(View.GONE);
			playerInfoFrame.setVisibility(View.GONE);
			sendChipsButton.setVisibility(View.GONE);
			tvFriendRank.setVisibility(View.GONE);
			tvNoGiftToSend.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// The paging buttons appear only between the first page and the last.
			v.findViewById(R.id.leaderboardListItem_showButtons).setVisibility(((currentPage != 0) && (currentPage != pageCount)) ? View.VISIBLE : View.INVISIBLE);
			cancelBtn.setOnClickListener(new LeaderboardCancelListener(this));
			refreshBtn.setOnClickListener(new LeaderboardRefreshListener(this));
		}
	     
		return v;
	}

	/**
	 * Set the data to display in the leaderboard.
	 * 
	 * @param newEntries
	 */
	public void setEntries(final List<com.meldelix.livepoker.zlib.Friend> newEntries) {
		int mobileIndex = 0;
		int webIndex = 0;
		Friend friend;
		
		if (entries != null) {
			entries.clear();
		} else {
			entries = new ArrayList<LeaderboardSection>();
		}
		
		for (int i=0; i < newEntries.size(); i++) {
			friend = newEntries.get(i);
			
			// Adding web only sessions to the bottom of the list
			if(friend.isWebOnly())
			{
				entries.add(new LeaderboardSection(friend, false, ++webIndex));
			}
			
			// Adding mobile sessions to the top of the list
			else
			{
				// The insert index is read before the increment. Mobile rows therefore keep their
				// arrival order at the top and get 1-based indices. For example, the third mobile
				// friend goes to position 2 with index 3.
				entries.add(mobileIndex, new LeaderboardSection(friend, false, ++mobileIndex));
			}
		}
		
		// Add headers for mobile and web sections in case the user has a mix
		// of sessions
		if (webIndex > 0 && mobileIndex > 0) {
			// The web header goes in first, at the boundary after the mobile rows. Adding the
			// mobile header at 0 first would shift that boundary by one.
			entries.add(mobileIndex, new LeaderboardWebSection());
			entries.add(0, new LeaderboardMobileSection());
		}
			
		// Setup paging rules
		pageCount = entries.size() / PAGE_SIZE + (entries.size() % PAGE_SIZE > 0 ? 1 : 0);

		// Calculate the initial number of items to show in the leaderboard.
		int numberOfList = 0;

		// Example: 23 rows give pageCount 3, the first 10 are shown and currentPage becomes 1.
		// Exactly 10 rows give pageCount 1 and currentPage 1, so no paging row is added.
		if (entries.size() > PAGE_SIZE) {
			numberOfList = PAGE_SIZE;
		} else {
			numberOfList = entries.size();
		}

		// Set the current page to the first page in the list
		currentPage = numberOfList == PAGE_SIZE ? 1 : 0;

		clear();
		for (int i = 0; i < numberOfList; i++) {
			add(entries.get(i));
		}

		// Add a 'dummy' entry to add the 'show next N' button
		// if this is not the first or last page
		if ((currentPage != 0) && (currentPage != pageCount)) {
			// This null row is drawn as the paging row by getView.
			add(null);
		}

		notifyDataSetChanged();
	}

	/**
	 * Show all entries in the leaderboard.
	 */
	public void showFirstPage() {
		// Page 0 shows every row and still appends the paging row. Its buttons stay hidden because
		// currentPage is 0.
		currentPage = 0;
		clear();
		
		for (int i=0; i < entries.size(); i++) {
			add(entries.get(i));
		}
		
		// Final value is always addition of new dummy entry button
		add(null);
	}
	
	/**
	 * Show the next page of data in the leaderboard.
	 */
	public void showNextPage() {
		// currentPage is not capped. Once it reaches pageCount, the paging buttons hide.
		currentPage++;
		clear();
		
		// Pages are cumulative: page n shows the first n*10 rows. Page 2, for example, shows rows
		// 0 to 19, or fewer if the list is shorter.
		for (int i=0; ((i < (currentPage * PAGE_SIZE)) && (i < (entries.size()))); i++) {
			add(entries.get(i));
		}
		
		// Final value is always addition of new dummy entry button
		add(null);
	}

/**
 * Listener interface for callback functions when user interacts with adapter
 * items.
 * 
 */
public interface LeaderboardAdapterListener {
	/**
	 * No arguments are passed, so implementers need their own reference to the adapter.
	 */
	void onShowNext10();
	void onShowAll();
	void onRefresh();
}
}
