package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

/**
 * In-game prompt that a player wants to be the user's buddy, with confirm and cancel buttons.
 */
public class AddBudyPopupView extends CustomView
{
    public AddBudyPopupView(Context context)
    {
        super(context);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.add_buddy_popup_view;
    }

    /**
     * Shows the request from the named player.
     */
    public void setMessage(String userName)
    {
        ((TextView) findViewById(R.id.AddBuddyPopup_Message)).setText(getResources().getString(R.string.GamePopupView_BuddyConfirm_Text, userName));
    }

    public void setConfirmListener(OnClickListener listener)
    {
        findViewById(R.id.AddBuddyPopup_Confirm).setOnClickListener(listener);
    }

    public void setCancelListener(OnClickListener listener)
    {
        findViewById(R.id.AddBuddyPopup_Close).setOnClickListener(listener);
    }
}
