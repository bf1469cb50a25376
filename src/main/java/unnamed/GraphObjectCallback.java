/*
 * Request callback that passes the graph object of each completed response to the app-request
 * tracker.
 */
package unnamed;

import com.facebook.Request;
import com.facebook.Response;
import com.meldelix.livepoker.zlib.FacebookRequestTracker;

final class GraphObjectCallback implements Request.Callback
{
    @Override
    public void onCompleted(Response response)
    {
        FacebookRequestTracker.trackSentAppRequests(response.getGraphObject());
    }
}
