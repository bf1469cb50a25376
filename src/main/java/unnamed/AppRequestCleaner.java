package unnamed;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes, in one batch, the current user's app requests that came from this app and whose message
 * contains requestType.
 */
final class AppRequestCleaner implements Request.Callback {
    final String requestType;
    
    AppRequestCleaner(String requestMessageType) {
        requestType = requestMessageType;
    }
    
    @Override
    public void onCompleted(Response response) {
        
        // A missing graph object or data array, or a malformed entry, ends in a handler below
        // before the batch is sent, so nothing is deleted.
        try {
            JSONObject graphResult = response.getGraphObject().getInnerJSONObject();
            JSONArray dataArray = graphResult.getJSONArray( FacebookClient.DATA_KEY );
            final int numRequests = dataArray.length();
            // Requests are treated as this app's when their application id equals
            // the active session's application id.
            final String pokerAppId = Session.getActiveSession().getApplicationId();
            int i = 0;
            // Delete this app's requests of the given type
            RequestBatch requestBatch = new RequestBatch();
            
            for ( i = 0; i < numRequests; i++ ) {
                JSONObject singleObject = dataArray.getJSONObject( i );
                JSONObject applicationObject = singleObject.getJSONObject(FacebookClient.APPLICATION_KEY );
                String appId = applicationObject.getString( FacebookClient.ID_KEY );

                // If the appId isn't this app's, it was sent by other apps and we don't want to delete
                if(!appId.equals(pokerAppId)) {
                    continue;
                }
                
                // There isn't always a message key. We only delete our requests, so if there's no message, it's not ours
                String msgFromRequest = singleObject.optString( FacebookClient.MESSAGE_KEY );

                if(msgFromRequest == null || !msgFromRequest.contains(requestType)) {
                    continue;
                }

                // The path to delete is the request id joined to the current user's id
                String messageId = singleObject.getString( FacebookClient.ID_KEY );
                // Example: request id 123 and user id 456 give the path "123_456". Until the user
                // is loaded the cached id is 0.
                String appRequestPath = messageId + "_"+ FacebookClient.getFriendCache().getId();
                
                Request deleteRequest = new Request(Session.getActiveSession(), appRequestPath, null, HttpMethod.DELETE);
                requestBatch.add(deleteRequest);
            }
            // An empty batch is not sent.
            if(!requestBatch.isEmpty()) {
                requestBatch.executeAsync();   
            }
        }
        catch ( JSONException e ) {
            AppLog.logDebug( FacebookClient.LOG_TAG, "Clearing user's app requests of type '" + requestType + "' failed with exception: " + e );
        }
        catch ( NullPointerException e ) {
            AppLog.logDebug( FacebookClient.LOG_TAG, "Clearing user's app requests of type '" + requestType + "' failed with exception: " + e );
        }
    }
}
