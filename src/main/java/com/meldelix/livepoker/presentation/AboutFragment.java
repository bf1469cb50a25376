/*
 * Builds the About screen as a fragment that shows the current session name and the device
 * identifier, and hands clicks on its close button to a listener supplied by the host. The host
 * has to call setCloseListener before the view is created, because onCreateView reads the field
 * only once.
 */
package com.meldelix.livepoker.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepokerclassic.R;

public class AboutFragment extends Fragment
{
    /**
     * Set through setCloseListener and attached at inflation time, so changing it afterwards does
     * not affect a view that already exists.
     */
    View.OnClickListener closeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.about_frame, container, false);

        ((TextView)view.findViewById(R.id.about_account)).setText(Device.getInstance().getSessionName());
        ((TextView)view.findViewById(R.id.about_device)).setText(Device.getInstance().getIpid());

        view.findViewById(R.id.about_closebutton).setOnClickListener(closeListener);

        return view;
    }

    public void setCloseListener(View.OnClickListener closeListener)
    {
        this.closeListener = closeListener;
    }
}
