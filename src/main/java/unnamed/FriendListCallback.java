/*
 * Receives the SDK's friend list for the current user and stores it as the all-friends list of the
 * shared friend cache. Each GraphUser becomes a FacebookFriend with its numeric id and name.
 */
package unnamed;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class FriendListCallback implements Request.GraphUserListCallback {
    
    final MeRequestCallback owner;
    
    FriendListCallback( MeRequestCallback owner ) {
        this.owner = owner;
    }
    
    @Override
    public void onCompleted( List<GraphUser> users, Response response ) {
        // A null or empty result leaves the cache as it was, so earlier friends stay stored.
        if ( (users != null) && !users.isEmpty() ) {
            // save all the friends for later lookup
            ListIterator<GraphUser> itr = users.listIterator();
            List<FacebookFriend> friendList = new ArrayList<FacebookFriend>(users.size());
            while ( itr.hasNext() ) {
                GraphUser user = itr.next();
                // Long.parseLong throws if an id is not numeric, which ends the callback before
                // anything is stored.
                friendList.add(new FacebookFriend(Long.parseLong(user.getId()), user.getName()));
            }
            
            FacebookClient.friendCache.setAllFriends(friendList);
        }        
    }    
}
