/*
 * Fills the slice spinner when a host is chosen in the host spinner. For an enabled host the slice
 * labels come from SliceHostListCache when that host is cached; otherwise the spinner gets an
 * empty list while an HTTP JSON request for the host's slice list runs. For a disabled entry the
 * server URL for its name is added to ServerConfig and the list stays empty. Every path ends in
 * initSliceSpinner.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.livepoker.application.SliceHost;
import com.meldelix.livepoker.application.SliceHostListCache;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

class AdminItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final AdminActivity activity;
    
    AdminItemSelectedListener(AdminActivity adminActivity) {
        activity = adminActivity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LabelFlag lf = (LabelFlag)parent.getItemAtPosition( position );
        List<String>list = null;
        if ( lf.isEnabled()) {
            SliceHost sliceHost = activity.getSliceHost( lf );
            // On a cache hit the labels show at once; on a miss the slice spinner stays empty
            // until the request returns.
            if ( SliceHostListCache.containsHost( sliceHost )){
                list = SliceHostListCache.getHostList( sliceHost );
            } else {
                // the slice list is requested asynchronously; the activity receives the result
                list = new ArrayList<String>();
                new HTTPRequestForJSON( sliceHost.getSliceListUrl(), false ).executeAsync( (HTTPRequestForJSONListener) activity.activityRef.get());
            }          
        } else {
            list = new ArrayList<String>();
            // No slice lookup is made for a disabled entry; the server is chosen by looking up a
            // URL for the entry's name.
            ServerConfig.addServer( ServerConfig.getUrlForName( lf.getName() ) );
        }
        activity.initSliceSpinner( list );
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent1) {
    }
}
