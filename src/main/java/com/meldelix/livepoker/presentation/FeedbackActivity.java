/*
 * Opens the customer support page in a browser, with the player's device and account details in
 * the query string. onCreate takes a stored support path from Device and, if there is one, opens
 * it at once. It also starts an asynchronous request for the path, whose listener is given this
 * activity. openFeedbackUrl joins the path, a question mark and the URL-encoded parameters from
 * onLobbyLeft, then launches an ACTION_VIEW Intent.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity class that responds to ContactSupport/Feedback.
 *
 * */
public class FeedbackActivity extends ScreenActivity
{
    private static final String LOG_TAG = "FeedbackActivity";

    /**
     * Set from Device in onCreate and replaceable through setFeedbackUrl; it may be null.
     */
    private String feedbackUrl;
    
    @Override
	protected int getLayoutResId()
	{
    	return R.layout.feedback;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        feedbackUrl = Device.getInstance().getCsApiPath();

        // Request the feedback path from the server
        this.onTournamentUpdated();
        if( feedbackUrl != null ) {
            this.openFeedbackUrl( feedbackUrl );
        }
    }

    void openFeedbackUrl(String urlPath)
    {
        // A call made while the activity is being destroyed launches nothing.
        if( this.isDestroying()) {
            return;
        }

        final StringBuilder queryStringBuilder = new StringBuilder(2048);

        queryStringBuilder.append(urlPath);

        final String queryStringBody = this.buildQueryString( this.onLobbyLeft() );
        if( queryStringBody != null && queryStringBody.length() > 0 ) {
            queryStringBuilder.append( "?" ).append( queryStringBody );
        }

        final String launchUrl = queryStringBuilder.toString();

        AppLog.logDebug(LOG_TAG, "Loading URL, " + launchUrl);

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(
                Uri.parse(launchUrl));

        this.startActivity( browserIntent );
    }

    private String buildQueryString( final Map<String,String> params )
    {
        final StringBuilder sb = new StringBuilder(512);

        int keyIdx = 0;
        // Pairs are joined with '&' in HashMap order, which is not fixed, and only the values are
        // encoded. For sn 5 and locale en_US the result contains sn=5 and locale=en_US. A null
        // value is appended as the text null, and an empty value gives the key and '=' with
        // nothing after them.
        for( Map.Entry<String,String> entry : params.entrySet() ) {
            final String key = entry.getKey();
            String value = entry.getValue();

            if( keyIdx++ > 0 ) {
                sb.append( '&' );
            }

            if( value != null ) {
                try {
                    // Ensure that proper URL encoding is used
                    value = URLEncoder.encode( value, "UTF-8" );
                } catch( UnsupportedEncodingException uee ) {
                    AppLog.logError(LOG_TAG, "UnsupportedEncodingException for " + value, uee);
                    // If encoding fails, the literal value error is sent and the pair is still
                    // kept.
                    value = "error";
                }
            }

            sb.append( key ).append( '=' ).append( value );
        }

        return sb.toString();
    }

    private Map<String,String> onLobbyLeft() {
        final Map<String,String> params = new HashMap<String,String>(20);

        final UserProfile connInfo = Device.getInstance().getConnectionInfo();

        // Without connection info the three profile-based entries are null, so they appear as null
        // in the URL.
        params.put("sn", connInfo == null ? null : Integer.toString(connInfo.getDefaultServerId()));
        params.put("gameusername", connInfo == null ? null : connInfo.getName());
        params.put("fn", connInfo != null ? connInfo.getName() : null);
        params.put("uid", Device.getInstance().getSessionUserId());
        params.put("ln", "");
        params.put("deviceid", Device.getInstance().getDeviceId());
        params.put("devicemake", "Android");
        params.put("devicemodel", Device.getInstance().getDeviceModelName());
        // At SDK level 30 this gives "Android 30", which the encoder sends as Android+30.
        params.put("clientos", "Android " + Integer.toString(android.os.Build.VERSION.SDK_INT));
        params.put("locale", Locale.getDefault().toString());
        params.put("gameid", "2" );

        return params;
    }

    private void onTournamentUpdated()
    {
        final StringBuffer sbGetCsLitePathUri = new StringBuffer( UrlHelper.appendIpid("GET_CSLITE_PATH".toString()) );

        final HTTPRequestForJSON requestCsLitePath = new HTTPRequestForJSON(
                sbGetCsLitePathUri.toString(),
                null,
                true);

        // The request runs asynchronously, so the immediate open in onCreate uses only the path
        // Device already held.
        requestCsLitePath.executeAsync(new FeedbackRequestListener( this ));
    }
    
    final String onBlindsIncreased()
    {
    	return this.feedbackUrl;
    }
    
    final void setFeedbackUrl(String url)
    {
    	this.feedbackUrl = url;
    }
}
