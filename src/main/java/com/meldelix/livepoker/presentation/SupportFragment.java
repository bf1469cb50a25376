/*
 * Hosts the support screen: each onCreateView inflates the legal layout, binds a fresh support
 * controller to the host activity, and wires the close button so the controller closes any open
 * panels first. setCloseListener must be called before the close button can close the fragment.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

public class SupportFragment extends Fragment {

    View.OnClickListener closeListener;
    SupportViewController supportController;
    WeakReference<Activity> activityRef;

    public SupportFragment(Activity activity)
    {
      this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Used by the framework when it re-creates the fragment; the host activity is then taken from
     * getActivity().
     */
    public SupportFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        supportController = new SupportViewController();
        View view = layoutinflater.inflate(R.layout.legal_frame, viewgroup, false);
        // activityRef is used whenever the first constructor set it, even if it has been cleared,
        // and getActivity() otherwise; the activity must be a ScreenActivity.
        supportController.bindViews(view, (ScreenActivity)(activityRef != null ? activityRef.get() : getActivity()));
        view.findViewById(R.id.legal_closebutton).setOnClickListener(new SupportCloseClickListener(this));
        return view;
    }

    public void setCloseListener(View.OnClickListener onclicklistener)
    {
        closeListener = onclicklistener;
    }

}
