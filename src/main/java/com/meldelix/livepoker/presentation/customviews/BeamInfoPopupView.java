package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.ImageButton;

import com.meldelix.livepoker.presentation.customviews.listeners.BeamInfoPopupListener;
import com.meldelix.livepokerclassic.R;

/**
 * Popup that explains inviting a friend to the table with Android Beam. The close button tells
 * the listener, which removes the popup.
 */
public class BeamInfoPopupView extends CustomView
{
    BeamInfoPopupListener closeListener;

    public BeamInfoPopupView(Context context, BeamInfoPopupListener listener)
    {
        super(context);
        closeListener = listener;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.beam_info_popup_view;
    }

    public void setListener(BeamInfoPopupListener listener)
    {
        closeListener = listener;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        ((ImageButton) findViewById(R.id.BeamInfoPopup_closeButton)).setOnClickListener(new BeamInfoCloseListener(this));
    }

    /**
     * Detaches the close button's listener, then releases the views under the root.
     */
    @Override
    public void recycle()
    {
        ImageButton closeButton = (ImageButton) findViewById(R.id.BeamInfoPopup_closeButton);
        if (closeButton != null)
        {
            closeButton.setOnClickListener(null);
        }
        releaseViews(findViewById(R.id.beam_info_popup_view_root));
    }
}
