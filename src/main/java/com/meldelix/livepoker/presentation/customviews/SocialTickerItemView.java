/*
 * One item of the news ticker: a CustomView built from social_ticker_item_view. initViews binds
 * its icon and label, and callers then fill them through getIcon and setLabelText.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

class SocialTickerItemView extends CustomView {
    final SocialNewsTicker ticker;
    private ImageView icon;
    private TextView text;

    public SocialTickerItemView(SocialNewsTicker newsTicker, Context context) {
        super(context);
        ticker = newsTicker;
    }

    public SocialTickerItemView(SocialNewsTicker newsTicker, Context context, AttributeSet attributeset) {
        super(context, attributeset);
        ticker = newsTicker;
    }

    @Override
    protected void initViews() {
        // Both lookups must run before inflateLayout or setLabelText, which use these fields
        // directly.
        icon = (ImageView)findViewById(R.id.social_banner_view_image);
        text = (TextView)findViewById(R.id.social_banner_view_text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_ticker_item_view;
    }

    /**
     * Despite its name, this inflates nothing. It cancels any animation on the view and blanks the
     * label and image, so the item can show a new entry.
     */
    public void inflateLayout() {
        clearAnimation();
        text.setText("");
        icon.setImageBitmap(null);
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setLabelText(String s) {
        text.setText(s);
    }
}
