/*
 * Parses the response of the me/friends request made with the installed and name fields, and
 * stores the friends as the all-friends list of the shared friend cache. Each user becomes a
 * FacebookFriend built from id and name only. FriendListCallback writes the same list, so
 * whichever of the two responses arrives last decides what is kept.
 */
package unnamed;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphMultiResult;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

class InstalledFriendsCallback implements Request.Callback {
    
    final MeRequestCallback owner;
    
    InstalledFriendsCallback( MeRequestCallback owner ) {
        this.owner = owner;
    }
    
    @Override
    public void onCompleted(Response response) {
        
        GraphMultiResult result = response.getGraphObjectAs(GraphMultiResult.class);
        List<GraphUser> users = null;

        // A null result or null data leaves users null, so the cache is not touched.
        if (result != null) {
            GraphObjectList<GraphObject> data = result.getData();
            if( data != null ) {
                users = data.castToListOf(GraphUser.class);
            }
        }
        
        if ( (users != null) && !users.isEmpty()) {
            // save all the friends for later lookup
            ListIterator<GraphUser> itr = users.listIterator();
            List<FacebookFriend> friendList = new ArrayList<FacebookFriend>(users.size());
            while ( itr.hasNext() ) {
                GraphUser user = itr.next();
                // A non-numeric id throws here, and then nothing from this response is stored.
                long id = Long.parseLong(user.getId());
                friendList.add(new FacebookFriend(id, user.getName()));
            }
            
            FacebookClient.friendCache.setAllFriends(friendList);
        }            
    }
}
