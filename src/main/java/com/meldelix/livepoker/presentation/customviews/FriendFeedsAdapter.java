/*
 * Binds friend news-feed items to list rows and reacts to feed deletions. getView reuses or
 * inflates a row and adds one code-built spinner to it. It then wires a fresh click listener that
 * carries this adapter, the row's views and its item. It chooses which of button, spinner or
 * result text is visible from the item's state and the experiment flag, and chooses label and
 * artwork from the item's type. replaceFeeds swaps the whole list, and the delete callbacks remove
 * items, close any progress dialog and update the screen's count.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.SocialNewsFeedManager;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.presentation.SocialScreen;
import com.meldelix.livepoker.socialnewsfeed.DeleteSocialNewsFeedItemListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedState;
import com.meldelix.livepoker.util.LivePokerNotificationFriendFeed.FeedType;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class FriendFeedsAdapter extends ArrayAdapter<LivePokerNotificationFriendFeed> implements DeleteSocialNewsFeedItemListener {

	private static final String TAG = "FriendFeedsAdapter";
	/**
	 * The owning screen, reached by the click callbacks through this field to refresh the list and
	 * recount feeds.
	 */
	SocialScreen presenter;
	/**
	 * Both delete callbacks dismiss it and set it to null, so whichever callback runs first closes
	 * it and the other skips it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Fixed id for the spinner added in code, looked up in getView to tell whether a recycled row
	 * already has one.
	 */
	private static final int PROGRESS_BAR_ID = 100;
	
	public FriendFeedsAdapter(Context context, WeakReference<Context> weakContext, int textViewResourceId, SocialScreen screen) {
		// The adapter starts empty, and items arrive through replaceFeeds.
		super(context, textViewResourceId);
		this.presenter = screen;
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
        // A non-null convertView is a recycled row still showing its previous item, so every
        // visibility and image below is set again on each bind.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.friendfeed_list_item, null);
        }
        
        LivePokerNotificationFriendFeed item = getItem(position);
        
        FrameLayout frameLayout = (FrameLayout) v.findViewById(R.id.friendFeedListItem_frame);
        ImageView itemBackground = (ImageView) v.findViewById(R.id.friendFeedListItem_background);
        ImageView profileImage = (ImageView) v.findViewById(R.id.friendFeedListItem_profileImage);
        ImageView itemImage = (ImageView) v.findViewById(R.id.friendFeedListItem_image);
        TextView description = (TextView) v.findViewById(R.id.friendFeedListItem_description);
        Button button = (Button) v.findViewById(R.id.friendFeedListItem_button);
        TextView friendFeedsResult = (TextView) v.findViewById(R.id.friendFeedListItem_result);
        
        
        ProgressBar progressBar;
        
        // The spinner is created only the first time a row view is bound; without this check each
        // rebind would stack another spinner into the frame.
        if (v.findViewById(PROGRESS_BAR_ID) == null){
        	progressBar = new ProgressBar(LivePokerApplication.getContext(), null, android.R.attr.progressBarStyleSmall);
     	    progressBar.setId(PROGRESS_BAR_ID);
     	   
     	    frameLayout.addView(progressBar, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
		        FrameLayout.LayoutParams.WRAP_CONTENT,
		        Gravity.CENTER_VERTICAL | Gravity.RIGHT));
     	    
     	    FrameLayout.MarginLayoutParams progressBarMargins = (FrameLayout.MarginLayoutParams) progressBar.getLayoutParams();
    		// The right margin is converted from 65 dp to pixels, which keeps the spinner away
    		// from the right edge of the frame.
    		progressBarMargins.rightMargin = PokerUtil.dpToPx(LivePokerApplication.getContext(), 65);
     	    progressBar.setVisibility(View.INVISIBLE);
        }
        else {
        	progressBar = (ProgressBar) v.findViewById(PROGRESS_BAR_ID);
        	// Hidden on every rebind, and the state branch below shows it again only for
        	// PROCESSING items.
        	progressBar.setVisibility(View.INVISIBLE);
        }
        
        // A new listener is made on each bind, so a tap acts on the item now in this row, not on
        // one it showed before recycling.
        button.setOnClickListener(new FriendFeedButtonClickListener(this, button, progressBar, item, friendFeedsResult));
        
        if(item != null) {
        	profileImage.setVisibility(View.VISIBLE);
        	itemImage.setVisibility(View.VISIBLE);
        	description.setText(item.getDescription());
        	description.setVisibility(View.VISIBLE);
        	
    		BitmapHelper.displayImageWithPlaceholder(profileImage, item.getProfileImageUrl(), R.drawable.profilepic);
    		
    		// The button shows only when the experiment is on, the item is NEW and no gift has yet
    		// been sent to this zid.
    		if (ExperimentManager.getInstance().isZmcEnabled() && 
    				item.getState() == LivePokerNotificationFriendFeed.FeedState.NEW &&
    				!Device.getInstance().getChipGiftsUserData().wasSentTo(item.getZid())){
    			
    			button.setVisibility(View.VISIBLE); 
    			progressBar.setVisibility(View.INVISIBLE);
    			friendFeedsResult.setVisibility(View.INVISIBLE);
    		}
    		else if (ExperimentManager.getInstance().isZmcEnabled() 
    				&& item.getState() == FeedState.PROCESSING){
    			button.setVisibility(View.INVISIBLE); 
    			progressBar.setVisibility(View.VISIBLE);
    			friendFeedsResult.setVisibility(View.INVISIBLE);
    		}
    		else {
    			button.setVisibility(View.INVISIBLE);
    			progressBar.setVisibility(View.INVISIBLE);
    			friendFeedsResult.setVisibility(View.VISIBLE);
    		}
    		AppLog.logDebug(TAG, "Feed type: " + item.getType());
    		AppLog.logDebug(TAG, "Feed state: " + item.getState());
    		// The type sets the button label, button colour, icon and background. GIFT, PLAY,
    		// CONGRATULATE and unmatched types hide the icon and use the plain cell background.
    		if(item.getType() == FeedType.GIFT) {
    			button.setText(R.string.FriendFeed_TypeGift);
        		button.setBackgroundResource(R.drawable.btn_social_green_selector);
    			itemImage.setVisibility(View.INVISIBLE);
    			itemBackground.setImageResource(R.drawable.tablecell);
    		}
    		else if(item.getType() == FeedType.PLAY) {
    			button.setText(R.string.FriendFeed_TypePlay);
        		button.setBackgroundResource(R.drawable.btn_social_green_selector);
    			itemImage.setVisibility(View.INVISIBLE);
    			itemBackground.setImageResource(R.drawable.tablecell);
    		}
    		else if(item.getType() == FeedType.CONGRATULATE) {
    			button.setText(R.string.FriendFeed_TypeCongratulate);
        		button.setBackgroundResource(R.drawable.btn_social_green_selector);
    			itemImage.setVisibility(View.INVISIBLE);
    			itemBackground.setImageResource(R.drawable.tablecell);
    		}
    		else if(item.getType() == FeedType.ALL_IN) {
    			// The chip types share the TypeChips label and differ only in button colour, icon
    			// and row background.
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_teal_selector);
    			itemImage.setImageResource(R.drawable.icon_friendallinbig);
    			itemBackground.setImageResource(R.drawable.row_friendallinbig);
    		}
    		else if(item.getType() == FeedType.BIG_HAND_LOSS) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_grey_selector);
    			itemImage.setImageResource(R.drawable.icon_friendbighandloss);
    			itemBackground.setImageResource(R.drawable.row_friendbighandloss);
    		}
    		else if(item.getType() == FeedType.BIG_HAND_WIN) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_blue_selector);
    			itemImage.setImageResource(R.drawable.icon_friendbighandwin);
    			itemBackground.setImageResource(R.drawable.row_friendbighandwin);
    		}
    		else if(item.getType() == FeedType.BIG_POT_WIN) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_orange_selector);
    			itemImage.setImageResource(R.drawable.icon_friendbigpotwin);
    			itemBackground.setImageResource(R.drawable.row_friendbigpotwin);
    		}
    		else if(item.getType() == FeedType.LEVEL_CHANGE) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_green_selector);
    			itemImage.setImageResource(R.drawable.icon_friendlevelchange);
    			itemBackground.setImageResource(R.drawable.row_friendlevelchange);
    		}
    		else if(item.getType() == FeedType.REACTIVATED) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_red_selector);
    			itemImage.setImageResource(R.drawable.icon_friendreactivated);
    			itemBackground.setImageResource(R.drawable.row_friendreactivated);
    		}
    		else if(item.getType() == FeedType.NEW_BUDDY) {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_orange_selector);
    			itemImage.setImageResource(R.drawable.icon_newbuddy);
    			itemBackground.setImageResource(R.drawable.row_newbuddy);
    		}
    		else {
    			button.setText(R.string.FriendFeed_TypeChips);
        		button.setBackgroundResource(R.drawable.btn_social_green_selector);
    			itemImage.setVisibility(View.INVISIBLE);
    			itemBackground.setImageResource(R.drawable.tablecell);
    		}
        }
        else {
        	profileImage.setVisibility(View.INVISIBLE);
        	itemImage.setVisibility(View.INVISIBLE);
        	description.setVisibility(View.INVISIBLE);
        	button.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
			friendFeedsResult.setVisibility(View.INVISIBLE);
        }
        
        return v;
    }
	
	public void replaceFeeds(List<LivePokerNotificationFriendFeed> feedList) {
        // A null list keeps the current items but still notifies. A non-null list, even an empty
        // one, clears the adapter first.
        if(feedList != null) {
	        this.clear();	
	        for (int i=0; i<feedList.size(); i++) {
	        	this.add(feedList.get(i));
	        }
        }
        notifyDataSetChanged();
	}

	@Override
	public void onDeleteSuccess(LivePokerNotificationFriendFeed feed) {
		if (feed != null) {
			this.remove(feed);
			notifyDataSetChanged();
			SocialNewsFeedManager.getInstance().removeFeed(feed);
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			AppLog.logDebug(TAG, "successfully removed item with timestamp: "+feed.getTimestamp());
			presenter.updateFriendFeedsCount();
		}
	}

	@Override
	public void onDeleteFailure(LivePokerNotificationFriendFeed feed) {
		AppLog.logDebug(TAG, "Failed to remove item with timestamp: "+feed.getTimestamp());
		// On failure the item stays in the list; the dialog is closed and a long toast is shown,
		// built from the application context.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		Context context = LivePokerApplication.getContext();
		Toast.makeText(context,context.getResources().getString(R.string.SocialScreen_Tab_Delete_Error), Toast.LENGTH_LONG).show();
	}
}
