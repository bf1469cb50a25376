/*
 * Lets the player pick friends from the list held in the poker service's game settings and sends
 * them an invite through the Facebook request dialog. setupViews loads and resets that list, hands
 * it to the adapter, which is built with this activity, and wires up the search field and the send
 * button. selectFriend and deselectFriend keep selectedFriends, the button label and the button's
 * enabled state in step. sendInvites turns a list of friends into comma-separated ids, tracks each
 * one, opens the dialog and may also report the ids to the server. onStart fills in or hides the
 * free-chip header using the launching Intent's extras.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.FacebookViralsRequest;
import com.meldelix.livepoker.presentation.customviews.FbFriendInviteAdapter;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FacebookClient;
import unnamed.FacebookFriend;
import unnamed.FbViralInfo;

public class FbFriendInviteActivity extends ScreenActivity
{
	// Intent "extra" data to specify the bonus amount to show in the UI
	public static final String BONUS_AMOUNT_EXTRA = "bonusamount";

	// Intent "extra" data to specify the bonus target to show in the UI
	public static final String BONUS_TARGET_EXTRA = "bonustarget";

	public static final String LOG_TAG = "FbFriendInviteActivity";

    private TextView freeChipTitle;
    private TextView freeChipText;
    private EditText searchField;
    FbFriendInviteAdapter friendListAdapter;
    private Button inviteButton; 
    /**
     * Holds the friends currently picked. It is created in setupViews, added to by selectFriend,
     * removed from by deselectFriend and emptied by onBlindsIncreased. onTournamentUpdated hands
     * out this same list.
     */
    private List <FacebookFriend> selectedFriends;
    TextView inviteMessage;
    FacebookViralsRequest requestSender;
    
    /**
     * Holds the ids from the most recent sendInvites call and is replaced in full on each call.
     */
    private String[] invitedUserIds;
    
	@Override
	protected int getLayoutResId()
	{
		return R.layout.invite_friends;
	}

	@Override
	protected void setupViews()
	{
		super.setupViews();
		this.freeChipTitle = (TextView) this.findViewById(R.id.invfriends_freechip_title);
        this.freeChipText = (TextView) this.findViewById(R.id.invfriends_freechip_text);
		this.searchField = (EditText) this.findViewById(R.id.invfriends_search);
		ListView friendListView = (ListView) this.findViewById(R.id.invfriends_friendlist);
		this.inviteButton = (Button) this.findViewById(R.id.invfriends_send_button);
		inviteMessage = (TextView) findViewById(R.id.invfriends_message);
		selectedFriends = new ArrayList<FacebookFriend>();
		this.requestSender = new FacebookViralsRequest();

		// Create and assign the adapter for the friend list
		this.friendListAdapter = new FbFriendInviteAdapter(this.getApplicationContext(), R.layout.invite_friends_list_item, this);
		// onLobbyLeft returns the game settings' friend list, which can be null. A null list is
		// replaced here by an empty one so that the reset, the adapter and the isEmpty check all
		// have a list.
		List<FacebookFriend> eligibleFriends = this.onLobbyLeft();
		if (eligibleFriends == null)
		{
			eligibleFriends = new ArrayList<FacebookFriend>();
		}

		// Clear flags left set from a previous visit
		eligibleFriends = this.resetInvitedFlags(eligibleFriends);
		this.friendListAdapter.setFriends(eligibleFriends);
		
        if (eligibleFriends.isEmpty()) 
        {
        	inviteMessage.setVisibility(View.VISIBLE);
        	inviteMessage.setText(LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_InviteMessage_NoFriendsText));
        }
        else 
        {
        	inviteMessage.setVisibility(View.GONE);
        }
        
		// Setup all the interaction listening "stuff"
                
		this.searchWatcher = new FriendSearchWatcher(this);
		this.searchField.addTextChangedListener(this.searchWatcher);
		friendListView.setAdapter(this.friendListAdapter);
		friendListView.setBackgroundResource(R.drawable.tablebg);
		// The button starts disabled. It is enabled only by selectFriend, or by deselectFriend
		// while some selection remains.
		this.inviteButton.setEnabled(false);
		this.inviteButton.setOnClickListener(new FbInviteClickListener(this));
		
		// Track the user clicking to launch the Friend Invite activity
		ZTracker.getInstance().trackCount("game_action", null, "incented_invite", "click", null);
	}

	public void sendInvites(List <FacebookFriend> friendsToInvite)
	{
		String message = LivePokerApplication.getContext().getResources().getString(R.string.app_name);
		
		UserProfile profile = Device.getInstance().getGameSession().getLobby();
		
		String invitees;
		
		// Make the invite request
		{
			invitees = "";
	
			// For friends with ids 11, 22 and 33 the loop yields invitees "11,22,33" and
			// invitedUserIds {"11","22","33"}, with no comma after the last id. An empty list
			// gives an empty string and an empty array.
			this.invitedUserIds = new String[friendsToInvite.size()];
			
			for (int idx=0; idx<friendsToInvite.size(); ++idx)
			{
				String users = Long.toString(friendsToInvite.get(idx).getId());
				
				invitees = invitees.concat(users);
				this.invitedUserIds[idx] = users;
				if (idx < friendsToInvite.size() - 1)
				{
					invitees = invitees.concat(",");
				}
				// One tracking message is sent for each invited id, and all of them go out before
				// the dialog is shown.
				ZTracker.getInstance().trackMessageFromTo(
				        null, 
				        users,
				        "request",
				        "invite_user", 
				        null, 
				        null, 
				        "incented_invite", 
				        null);
			}
	
			FacebookClient.showRequestDialog(
				this,
				invitees,
				message,
				LivePokerApplication.getContext().getResources().getString(R.string.FBVirals_App_InviteText,
						profile.getName()),
				null
				);
		}

		// Whether the ids go to the server depends on two game-settings flags; the Facebook dialog
		// above is shown in either case.
		FbViralInfo viralInfo = Device.getInstance().getPokerService().getGameSettings();
		// Invites are logged to the server only while the referral counts are known and the bonus
		// is not yet collectable.
		if( !viralInfo.isMessageMode() && !viralInfo.isCollect() )
		{
			// Send the invited user ids
			this.requestSender.sendInvites(this.invitedUserIds);
		}
		
		// Clean up the UI, no more need for it if the invites went out
		this.inviteButton.setText(this.getResources().getString(R.string.FBVirals_InviteButton_DefaultText));
		this.inviteButton.setEnabled(false);	// Only re-enabled if the user picks an item from the list again
	}
	
	/**
	 * Returns the game settings' friend list as is, which may be null or empty; logging an error
	 * is the only reaction to that case here.
	 */
	protected List<FacebookFriend> onLobbyLeft()
	{
		final FbViralInfo inviteInfo = Device.getInstance().getPokerService().getGameSettings();
		List<FacebookFriend> friends = inviteInfo.getFriends();
		if (friends == null || friends.size() == 0)
		{
			AppLog.logError(LOG_TAG, "friends list in getEligibleInviteFriends() is null or empty!");
		}

		return friends;
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		String bonusAmount = null;
		String bonusTarget = null;
		Intent launcher = this.getIntent();
		if (launcher != null && launcher.getExtras() != null)
		{
			bonusAmount = launcher.getExtras().getString(BONUS_AMOUNT_EXTRA);
			bonusTarget = launcher.getExtras().getString(BONUS_TARGET_EXTRA);
		}

		// Hide title elements unless a bonus amount and target are given
		if ( bonusAmount == null ||
			 bonusAmount.equalsIgnoreCase("") ||
			 ExperimentManager.getInstance().getFacebookReferral() < 3 ||
			 bonusAmount.equalsIgnoreCase("0") ||
			 bonusTarget == null ||
			 bonusTarget.equalsIgnoreCase("") ||
			 bonusTarget.equalsIgnoreCase("0") )
		{
			// The header is hidden when either extra is missing, empty or "0", or when the
			// Facebook referral experiment value is below 3. For example, amount "500", target "3"
			// and an experiment value of 3 fill in both texts. INVISIBLE keeps the views' space in
			// the layout.
			this.freeChipTitle.setVisibility(View.INVISIBLE);
			this.freeChipText.setVisibility(View.INVISIBLE);
		}
		else
		{
			this.freeChipTitle.setText(this.getResources().getString(R.string.FBVirals_FreeChips_Title, bonusAmount));

			this.freeChipText.setText(this.getResources().getString(R.string.FBVirals_FreeChips_Text, bonusTarget));
		}


		//tracker
		
		String amt = Integer.toString((Device.getInstance().getPokerService().getGameSettings().getRemainingReferrals()));
		// The remaining referral count from the game settings is tracked as a decimal string.
		ZTracker.getInstance().trackCount(
		        "game_action", 
		        amt,
		        "incented_invite", 
		        "friends_needed", 
		        null);		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
        // Relies on setupViews having set searchField and searchWatcher.
        this.searchField.removeTextChangedListener(this.searchWatcher);
        
		// Track the user clicking to exit the Friend Invite activity
		ZTracker.getInstance().trackCount("game_action", null, "incented_invite", "close", null);
	}

	private TextWatcher searchWatcher;

    public void selectFriend(FacebookFriend friend, ImageView invitedBadge)
    {
        // The add does not check for an existing entry, so a friend passed in twice is counted
        // twice in the button label.
        this.selectedFriends.add(friend);
        this.updateInviteButton();
    	this.inviteButton.setEnabled(true);
    }
    
    public void deselectFriend(FacebookFriend friend)
    {
    	// Removal uses FacebookFriend equality and drops only the first match. The friend's flag
    	// is then cleared, and the adapter is reloaded with the settings' list without passing it
    	// through resetInvitedFlags.
    	this.selectedFriends.remove(friend);
    	friend.setInstalled(false);
    	
    	List<FacebookFriend> friends = this.onLobbyLeft();
		this.friendListAdapter.setFriends(friends);
		
		// With nothing left selected, the button goes back to its default text and is disabled,
		// the same state sendInvites leaves it in.
		if (this.selectedFriends.size() > 0)
		{
			this.updateInviteButton();
			this.inviteButton.setEnabled(true);
		}
		else
		{
			this.inviteButton.setText(this.getResources().getString(R.string.FBVirals_InviteButton_DefaultText));
			this.inviteButton.setEnabled(false);
		}
    }
    
    private void updateInviteButton()
    {
    	if (this.selectedFriends != null)
    	{
    		// Counts above one use the plural string, while one and zero use the singular string;
    		// each has the count filled in.
    		if (this.selectedFriends.size() > 1)
    		{
    			this.inviteButton.setText(this.getResources().getString(R.string.FBVirals_InviteButton_Text_Plural, selectedFriends.size()));
    		}
    		else
    		{
		        this.inviteButton.setText(this.getResources().getString(R.string.FBVirals_InviteButton_Text, selectedFriends.size()));
    		}
    	}
    }

    public List <FacebookFriend >onTournamentUpdated()
    {
        // The field itself is returned, so callers see later changes, and their own changes affect
        // this activity.
        return this.selectedFriends;
    }
    
    private List<FacebookFriend> resetInvitedFlags(List<FacebookFriend> friends)
    {
    	// Changes the elements of the given list and returns the same list object.
    	for (int idx=0;idx<friends.size();idx++)
    	{
        	if (friends.get(idx).isInstalled()) 
        	{
        		friends.get(idx).setInstalled(false);
        	}
    	}
		return friends;
    }

	public void onBlindsIncreased()
	{
		// Empties the selection without changing the invite button's text or enabled state.
		selectedFriends.clear();
		
	}
	
	
}
