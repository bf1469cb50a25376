/*
 * Shows one lobby card: a background image button with top and bottom text, an optional feature
 * overlay with its own texts and images, and a number badge. Cards come either from layout XML,
 * where styled attributes supply the texts and background and no bucket is set, or from code with
 * a SmartLobbyItem bucket, which getBucket and updateBadgeNumber read. Both constructors call
 * initViews first, so the setters find their view fields bound; clicks go to the background
 * button, and a listener set before that button exists waits in pendingClickListener. The feature
 * overlay starts hidden and is shown by showFeature, setFeatureDrawable, setFeatureGenerate or
 * setFeatureView. Text fitting runs on each window focus change.
 */
package com.meldelix.livepoker.smartlobby.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.NumberBadgeView;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;


/**
 * The card is a large image with associated text. It is used to represent smart lobby buckets.
 */
public class SmartLobbyCardView extends FrameLayout {
    TextView topText;
    TextView bottomText;
    /**
     * Feature overlay container; the popover image and the front icon are looked up inside it.
     */
    View featureView;
    ImageView featureIcon;
    TextView featureTop;
    TextView featureBottom;
    ImageButton backgroundImage;
    LinearLayout textContainer;
    NumberBadgeView badge;
    /**
     * Null for cards built from XML; set only by the code constructor.
     */
    private SmartLobbyItem bucket;
    /**
     * Holds a listener set before initViews has assigned backgroundImage; initViews attaches it to
     * the button and then clears this field.
     */
    View.OnClickListener pendingClickListener;

    /**
     * Null or empty text hides the view. Returns whether text was set. Setting text makes the
     * view visible again.
     */
    private static boolean setTextOrHide(TextView tv, String text) {
        boolean hasText = false;
        if (text == null || text.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            hasText = true;
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }

        return hasText;
    }

    public void showFeature() {
        if (featureView != null) {
            featureView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBadge() {
        badge.setVisibility(View.GONE);
    }

    public void showBadge() {
        badge.setVisibility(View.VISIBLE);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_smart_lobby_card, this);
        topText = (TextView) findViewById(R.id.lobbyCard_textTop);
        bottomText = (TextView) findViewById(R.id.lobbyCard_textBottom);
        backgroundImage = (ImageButton) findViewById(R.id.lobbyCard_backgroundImage);
        textContainer = (LinearLayout) findViewById(R.id.lobbyCard_textContainer);
        featureView = findViewById(R.id.lobbyCard_feature);
        featureIcon = (ImageView) findViewById(R.id.smartLobby_featureIcon);
        featureTop = (TextView) findViewById(R.id.smartLobby_featureTop);
        featureBottom = (TextView) findViewById(R.id.smartLobby_featureBottom);
        badge = (NumberBadgeView) findViewById(R.id.lobbyCard_badge);
        badge.setAutoHide(true);

        if (pendingClickListener != null) {
            backgroundImage.setOnClickListener(pendingClickListener);
        }
        pendingClickListener = null;
        // Every card starts with its feature overlay hidden, since a null drawable takes the hide
        // branch.
        setFeatureDrawable(null);
    }

    public SmartLobbyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        // Index 0 is the background, 1 the top text and 2 the bottom text. These must follow the
        // order of R.styleable.SmartLobbyCardView. The array is recycled even when a read
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.SmartLobbyCardView,
                0, 0
        );

        String topText = null;
        String bottomText = null;
        int backgroundResourceId = 0;
        try {
            topText = a.getString(1);
            bottomText = a.getString(2);
            backgroundResourceId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }

        setTopText(topText);
        setBottomText(bottomText);
        // Resource id 0 is the default when the attribute is absent, and then the layout's own
        // image stays.
        if (backgroundResourceId != 0) {
            backgroundImage.setImageResource(backgroundResourceId);
        }
    }

    /**
     * Same defaults as the XML path: null or empty text hides its row and 0 keeps the layout's
     * background; the bucket is stored last.
     */
    public SmartLobbyCardView(
            Context context,
            String topText,
            String bottomText,
            int backgroundResourceId,
            SmartLobbyItem bucket) {
        super(context);
        initViews(context);

        setTopText(topText);
        setBottomText(bottomText);
        if (backgroundResourceId != 0) {
            backgroundImage.setImageResource(backgroundResourceId);
        }

        this.bucket = bucket;
    }


    /**
     * Overridden so taps register on the background button rather than on the frame; before
     * initViews has run the listener is parked in pendingClickListener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        if (backgroundImage == null) {
            // views not created yet
            pendingClickListener = listener;
        } else {
            backgroundImage.setOnClickListener(listener);
        }
    }

    public void setTopText(String topText) {
        setTextOrHide(this.topText, topText);
    }

    public void setBottomText(String bottomText) {
        setTextOrHide(this.bottomText, bottomText);
    }

    public Drawable getFeatureDrawable() {
        // The drawable is read from the popover image inside featureView.
        return featureView != null ? ((ImageView) featureView.findViewById(R.id.SmartLobby_featurePopover)).getDrawable() : null;
    }

    /**
     * Null hides the whole overlay without clearing the old image; a drawable shows the overlay
     * and goes into the popover image.
     */
    public void setFeatureDrawable(Drawable featureDrawable) {
        if (featureDrawable == null) {
            featureView.setVisibility(View.GONE);
        } else {
            featureView.setVisibility(View.VISIBLE);
            ImageView image = (ImageView) featureView.findViewById(R.id.SmartLobby_featurePopover);
            image.setImageDrawable(featureDrawable);
        }
    }

    /**
     * Passing true shows the overlay; false hides it and leaves its contents as they were. Empty
     * texts hide their rows and a drawable id of 0 hides the icon, so (true, "Bonus", null, 0)
     * shows only the top text.
     */
    public void setFeatureGenerate(boolean hidden, String top, String bottom, int drawable) {
        if (!hidden) {
            featureView.setVisibility(View.GONE);
        } else {
            featureView.setVisibility(View.VISIBLE);

            boolean hasTop = setTextOrHide(featureTop, top);
            if (hasTop) {
                // Selecting the text is what lets a TextView with marquee ellipsizing scroll, if
                // the layout sets it.
                featureTop.setSelected(true);
            }

            setTextOrHide(featureBottom, bottom);

            if (drawable == 0) {
                featureIcon.setVisibility(View.GONE);
            } else {
                featureIcon.setVisibility(View.VISIBLE);
                featureIcon.setImageResource(drawable);
            }
        }
    }

    /**
     * Same rule as setTextOrHide, but the color is applied when text is shown; a hidden row keeps
     * its old color.
     */
    private static boolean setTextOrHideWithColor(TextView tv, String text, int topColor) {
        boolean hasText = false;
        if (text == null || text.equals("")) {
            tv.setVisibility(View.GONE);
        } else {
            hasText = true;
            tv.setText(text);
            tv.setTextColor(topColor);
            tv.setVisibility(View.VISIBLE);
        }

        return hasText;
    }

    /**
     * Shows the overlay with colored texts, the popover background and the front icon. A null
     * image is logged under the tag SLCard and then set as given.
     */
    public void setFeatureView(String top, String bottom, int topColor, int botColor, Drawable bgImage, Drawable front) {
        featureView.setVisibility(View.VISIBLE);

        boolean hasTop = setTextOrHideWithColor(featureTop, top, topColor);
        if (hasTop) {
            featureTop.setSelected(true);
        }

        setTextOrHideWithColor(featureBottom, bottom, botColor);

        if (bgImage == null) {
            featureView.setVisibility(View.GONE);
            AppLog.logDebug("SLCard", "bgImage is null");
        }

        if (front == null) {
            featureView.setVisibility(View.GONE);
            AppLog.logDebug("SLCard", "iconImage is null");
        }

        featureView.setVisibility(View.VISIBLE);

        ImageView bgImageView = (ImageView) featureView.findViewById(R.id.SmartLobby_featurePopover);
        bgImageView.setImageDrawable(bgImage);

        ImageView frontImageView = (ImageView) featureView.findViewById(R.id.smartLobby_featureIcon);
        frontImageView.setImageDrawable(front);
    }


    /** Hide the feature view */
    public void hideFeature() {
        if (featureView != null) {
            featureView.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every focus change, gained or lost, and fitTextToView only ever shrinks text, never
     * enlarges it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        fitTexts();
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Shrinks a text wider than three quarters of the parent, scaling its size and vertical
     * margins by one factor. Example: a 400 px parent and 500 px text give 300 / 500 = 0.6, so 20
     * px text becomes 12 px and a 10 px margin 6 px. A factor of 1 or more changes nothing; a zero
     * text width gives an infinite factor whose reciprocal is 0, so nothing changes either. The
     * cast needs LinearLayout params, as the text container is a LinearLayout.
     */
    private static void fitTextToView(TextView textView, View parent) {

        float scaleFactor = parent.getWidth() * 0.75f / textView.getWidth();
        if (1 / scaleFactor > 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scaleFactor);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
            lp.topMargin = (int) (lp.topMargin * scaleFactor);
            lp.bottomMargin = (int) (lp.bottomMargin * scaleFactor);
            textView.setLayoutParams(lp);
        }
    }

    public void fitTexts() {
        // Loop through the children of the text container, finding TextView instances, and fit
        // them to the width of the background
        for(int i = 0; i < textContainer.getChildCount(); i++) {
            View child = textContainer.getChildAt(i);
            if (child instanceof TextView) {
                fitTextToView((TextView)child, backgroundImage);
            }
        }
    }

    /**
     * Freezes the background in its pressed look: the state list is set to a pressed state, and if
     * that changed its selection, the current drawable replaces the list so later touches cannot
     * switch it back; clicks are then disabled. If the selection did not change, the list itself
     * stays as the image. A background that is not a StateListDrawable is left alone and stays
     * clickable.
     */
    public void setLitMode() {
        Drawable background = backgroundImage.getDrawable();
        if (background instanceof StateListDrawable) {
            StateListDrawable stateList = (StateListDrawable) background;
            if (stateList.setState(new int[] {android.R.attr.state_pressed, -android.R.attr.state_focused})) {
                stateList.invalidateSelf();
                background = stateList.getCurrent();
            }
            backgroundImage.setImageDrawable(background);
            backgroundImage.setClickable(false);
        }
    }

    public void setBadgeNumber(int badgeNumber) {
        if (badge != null) {
            badge.setNumber(badgeNumber);
        }
    }

    /**
     * Reads the count from the bucket, so it needs a card made by the code constructor;
     * LobbyLayout.updateBadgeNumbers calls it for each card in the strip.
     */
    public void updateBadgeNumber() {
        setBadgeNumber(bucket.getBadgeNumber(getContext()));
    }

    public SmartLobbyItem getBucket() {
        return bucket;
    }

    /**
     * Returns a View visibility constant, e.g. View.GONE after hideFeature.
     */
    public int getFeatureVisibility() {
        return featureView.getVisibility();
    }

    public void setFeatureVisibility(int visibility) {
        featureView.setVisibility(visibility);
    }
}
