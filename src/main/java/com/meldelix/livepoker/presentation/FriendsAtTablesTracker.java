/*
 * Runs as a Runnable that registers the activity as listener on the lobby's online friends
 * controller. It then counts the friends whose room is not solo and reports that count as a
 * "play_with_friends" tracking value. Any exception, including a null controller or room, is
 * logged rather than thrown.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.UserProfile;

import java.util.HashSet;
import java.util.Set;

class FriendsAtTablesTracker implements Runnable {

	final LobbyActivity activity;

	FriendsAtTablesTracker(LobbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			UserProfile profile = null;
			SessionData sesh = Device.getInstance().getGameSession();
			if(sesh != null) { 
				profile = sesh.getLobby();
			}
			if(profile != null){
				OnlineFriendsController friendsController = profile.getOnlineFriendsController();
				if (friendsController != null)
				{
					friendsController.setListener(activity);
				}

				// A HashSet counts friends equal under equals only once.
				Set<OnlineFriend> friendsAtTables = new HashSet<OnlineFriend>();
				// If friendsController is null, this call throws and the catch below logs it, so
				// no count is sent.
				for (OnlineFriend friend : friendsController.getFriends()) {
					if (!friend.getRoom().isSolo()) {
						friendsAtTables.add(friend);
					}
				}

				ZTracker.getInstance().trackCount("play_with_friends",
						String.valueOf(friendsAtTables.size()),
						"friends_at_tables", null, null);
			}
		} catch (Exception e) {
			AppLog.logError("LobbyActivity", "error tracking friends at tables",
					e);
		}
	}
}
