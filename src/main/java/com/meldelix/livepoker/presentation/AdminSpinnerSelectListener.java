/*
 * On a slice choice, builds the mobile URL from the selected host and slice label and adds it to
 * ServerConfig.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;
import android.widget.AdapterView;

import com.meldelix.livepoker.application.SliceHost;
import com.meldelix.livepoker.zlib.util.ServerConfig;

class AdminSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final AdminActivity activity;

    AdminSpinnerSelectListener(AdminActivity adminActivity) {
        activity = adminActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads both spinners' current selections instead of the position passed in, so the host
        // spinner must hold LabelFlag items and the slice spinner must hold strings.
        SliceHost sliceHost = activity.getSliceHost( (LabelFlag) activity.hostSpinner.getSelectedItem() );
        String sliceLabel = (String)activity.sliceSpinner.getSelectedItem();
        String url = sliceHost.getMobileUrl( sliceLabel );
        ServerConfig.addServer( url );    
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent1) {
        
    }

}
