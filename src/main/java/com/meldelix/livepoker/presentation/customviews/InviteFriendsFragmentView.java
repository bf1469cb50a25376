package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;

import com.meldelix.livepokerclassic.R;

/**
 * Custom android view that contains all of the view elements for the invite friends
 * fragment.
 *
 */
public class InviteFriendsFragmentView extends FragmentPopoverFrameLayout {

    int friendCount;
    
    /**
     * Constructor
     * 
     * @param context 
     */
    public InviteFriendsFragmentView(Context context) {
        super(context);
        // Inflates the invite layout and attaches it as a child of this view.
        inflate(context, R.layout.mfs_fragment, this); 
    }    
}
