/*
 * Handles the /me response. It stores the user's id and names in the shared friend cache, then
 * starts two asynchronous friend requests whose callbacks fill the all-friends list.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

final class MeRequestCallback implements Request.GraphUserCallback {
    
    @Override
    public void onCompleted(GraphUser user, Response response) {
        // if a valid user
        if ( user != null ) {
            // save friend info and load friend list
            FacebookClient.friendCache = FacebookClient.getFriendCache();
            // The picture URL is stored as null.
            FacebookClient.friendCache.setUser(Long.parseLong(user.getId()), user.getFirstName(), user.getLastName(), null);
        }

        Session session = Session.getActiveSession();
        // The friend requests start whenever a session is active, even when the user is null.
        if (session != null) {
        	// get friends
            Request friendRequest = Request.newMyFriendsRequest(session, new FriendListCallback(this));
            friendRequest.executeAsync();
            
            // get all friends with their installed field
            Request.Callback requestCallback = new InstalledFriendsCallback( this );
            Bundle params = new Bundle();
            // Asks for the installed and name fields of each friend; the response goes to
            // InstalledFriendsCallback.
            params.putString("fields", "installed,name");
            Request request = new Request(session, "me/friends", params, null, requestCallback);
            request.executeAsync();
        }
        
    }
}
