package com.meldelix.livepoker.presentation.customviews;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelix.livepoker.presentation.FbFriendInviteActivity;
import com.meldelix.livepokerclassic.R;

import java.util.List;

import unnamed.FacebookFriend;

/** Popup that is shown when the player has finished selecting friends to invite to play poker. */
public class FBViralsConfirmationPopup extends CustomView
{
	
	/** Activity that created us. */
    FbFriendInviteActivity inviteActivity;
    
    /** Interface to the live list of friends we are using to invite. */
    List<FacebookFriend> friends;
    
    /** List of friends we are inviting. */
    private ListView friendList;
    
    /** Adapter that generates the list items. */
    private FBViralsInviteAdapter friendAdapter;
    
    /** The confirm button to disable when user removes last friend. */
    View confirmButton;
    
    /** Main dialog for this view. */
    private Dialog dialog;
    
	public FBViralsConfirmationPopup(Context context, FbFriendInviteActivity inviteActivity)
	{
		super(context);
		this.inviteActivity = inviteActivity;
		// Runs after super() because inviteActivity is needed, and it is still null while
		// CustomView's initViews runs.
		setupViews();
	}
	
	/** Once we are constructed, setup internal views with the data we were given. */
	private void setupViews() {
		friends = inviteActivity.onTournamentUpdated();
		findViewById(R.id.fbvirals_confirmation_close_button).setOnClickListener(
				new ConfirmationCancelClickListener(this));
		confirmButton = findViewById(R.id.fbvirals_confirmation_button);
		confirmButton.setOnClickListener(
				new ConfirmationConfirmClickListener(this));
		friendList = (ListView) findViewById(R.id.fbvirals_confirmation_friendlist);		
		friendAdapter = new FBViralsInviteAdapter(inviteActivity, R.layout.invite_friends_list_item,
                this);
        friendAdapter.setInvites(friends);
        friendList.setAdapter(friendAdapter);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fbvirals_confirmation_view;
	}

	/** Adapters ask this View to remove a given friend from its invitation list. */
	public void removeFriend(FacebookFriend friend) {
		// The size is checked before removal, so a size of 1 means the list will be empty and
		// confirming is disabled.
		if (friends.size() == 1) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
		friends.remove(friend);
		inviteActivity.deselectFriend(friend);
		friendAdapter.setInvites(friends);
		// Setting the adapter again rebuilds the rows after the removal.
		friendList.setAdapter(friendAdapter);
	}
	
	/** Shows the dialog to the user. */
	public void show() {
		// Any earlier dialog is closed first, without notifying the parent, so only one dialog is
		// open at a time.
		dismiss(false);
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		dialog = new Dialog(getContext(), R.style.CustomDialogTheme);
        dialog.setContentView(this);
		dialog.show();
	}
	
	/** Closes the dialog. */
	public void dismiss(boolean dismissParent) {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.cancel();
				// The parent is notified only when a dialog that was actually showing gets closed.
				if(dismissParent) {
					inviteActivity.onBlindsIncreased();
				}
			}
			dialog = null;
		}
	}
}
