/*
 * Shows one child item of a bucket as an image button with a caption, a number badge, an optional
 * icon and a happy hour glow image, with the badge and glow view both set to auto hide. Both
 * constructors inflate and bind through initViews; the code constructor then sets caption and
 * image, where empty text hides the caption and a zero resource keeps the layout's image. Clicks
 * and touches go to the inner button, and a click listener set before it exists is held in
 * pendingClickListener and attached by initViews.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.HHFeatureGlowView;
import com.meldelix.livepoker.presentation.customviews.NumberBadgeView;
import com.meldelix.livepoker.presentation.customviews.TypefaceTextView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

/**
 * Display an icon button representing a child smart lobby item.
 */
public class SmartLobbyIconView extends FrameLayout {
    /**
     * Black at alpha 0x33 (51 of 255, about 20%); SRC_ATOP draws it only over the button image's
     * opaque pixels.
     */
    private static final int DIM_COLOR = 0x33000000;

    TextView textView;

    ImageButton button;

    private NumberBadgeView badge;
    private ImageView icon;
    private HHFeatureGlowView glowView;
    private Context context;

    View.OnClickListener pendingClickListener;

    static void setButtonDimmed(ImageButton view, boolean dimmed) {
        view.setColorFilter(dimmed ? 0 : DIM_COLOR, PorterDuff.Mode.SRC_ATOP);
    }

    private void initViews(Context context) {
        inflate(getContext(), R.layout.view_smart_lobby_icon, this);

        textView = (TypefaceTextView) findViewById(R.id.smartLobby_iconText);

        badge = (NumberBadgeView) findViewById(R.id.lobbyCard_badge);
        badge.setAutoHide(true);

        icon = (ImageView) findViewById(R.id.lobbyCard_icon);
        icon.setVisibility(View.VISIBLE);

        glowView = (HHFeatureGlowView) findViewById(R.id.lobbyCard_glowView);
        glowView.setAutoHide(true);

        button = (ImageButton) findViewById(R.id.smartLobby_iconButton);


        // A touch listener handles the dimming on press and release
        setButtonDimmed(button, true);
        button.setOnTouchListener(new IconTouchListener(this));

        if (pendingClickListener != null) {
            button.setOnClickListener(pendingClickListener);
        }
        pendingClickListener = null;
    }

    public SmartLobbyIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public SmartLobbyIconView(Context context, String text, int buttonImage) {
        super(context);
        this.context = context;
        initViews(context);
        setText(text);
        setButtonResource(buttonImage);
    }

    /**
     * Null or empty text hides the caption; other text is set without touching visibility.
     */
    public void setText(String text) {
        if (textView != null) {
            if (text == null || text.equals("")) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(text);
            }
        }
    }

    public void setButtonResource(int resourceId) {
        if (resourceId != 0) {
            button.setImageResource(resourceId);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (button == null) {
            // views not created yet
            pendingClickListener = listener;
        } else {
            button.setOnClickListener(listener);
        }
    }

    public void setBadgeNumber(int badgeNumber) {
        if (badge != null) {
            badge.setNumber(badgeNumber);
        }
    }

    public void setIconVisible(Boolean isVisible) {
        if(isVisible){
            icon.setVisibility(View.VISIBLE);
        }
        else {
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setIconVisible, setting any drawable, even null, also makes the icon visible.
     */
    public void setIconDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
        icon.setVisibility(VISIBLE);
    }

    /**
     * The feature's image in the glow slot and its count on the badge.
     */
    public void setFeatureBadge(Drawable drawable, int count) {
        // The glow image may be missing from the layout; the badge count is set either way.
        ImageView imageView = (ImageView) findViewById(R.id.hh_glow_image);
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
        setBadgeNumber(count);
    }

    /**
     * A null drawable is only logged. Otherwise the glow view's auto hide is turned off, the image
     * is tinted by multiplying each pixel with the given color, and the tween animation is started
     * on it with the context saved at construction.
     */
    public void showGlow(Drawable iconDrawable, int cyanColor) {
        if (iconDrawable == null) {
            AppLog.logDebug("SLIcon", "glowImage drawable is null");
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.hh_glow_image);
            if (imageView != null) {
                glowView.setAutoHide(false);
                imageView.setImageDrawable(iconDrawable);
                imageView.setColorFilter(cyanColor, PorterDuff.Mode.MULTIPLY);
                Animation glowTweenAnimation = AnimationUtils.loadAnimation(context, R.anim.tween);
                imageView.startAnimation(glowTweenAnimation);
            } else {
                AppLog.logDebug("SLIconView", "glow image view is null");
            }
        }

    }
}
