package com.meldelix.livepoker.smartlobby.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.happyhours.HappyHourDailyTracker;
import com.meldelix.livepoker.happyhours.HappyHourEvent;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.smartlobby.SmartLobbies;
import com.meldelix.livepoker.smartlobby.SmartLobbyItem;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepokerclassic.R;

/**
 * A bucket is a popup view that shows the children of a card. It contains a copy of the tapped
 * card and a row of icons representing each of the children.
 */
public class SmartLobbyBucketView extends FrameLayout {
    ViewGroup iconContainer;
    ImageView arrow;
    SmartLobbyCardView card;
    WeakViewAlignListener layoutListener;

    /**
     * Returns the view's horizontal center in screen pixels, using integer division. Example: left
     * edge at 100 and width 61 gives 130.
     */
    static int getCenterX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int width = view.getWidth();
        return location[0] + width / 2;
    }

    private static int[] getScreenLocation(View v) {
        int[] position = new int[2];
        v.getLocationOnScreen(position);
        return position;
    }

    /**
     * Create a bucket starting at anchorView and containing a card representing bucketConfig and
     * a collection of icons indicating the bucket's children.
     */
    public SmartLobbyBucketView(Context context, SmartLobbyItem card, View anchorView, SmartLobbyItem... children) {
        super(context);

        inflate(context, R.layout.view_smart_lobby_bucket, this);

        iconContainer = (ViewGroup) findViewById(R.id.smartLobby_iconContainer);
        arrow = (ImageView) findViewById(R.id.smartLobby_iconArrow);

        // Add the feature images to the copy card
        this.card = SmartLobbies.createLitCardView(getContext(), card, anchorView);
        ViewGroup container = (ViewGroup) findViewById(R.id.smartLobby_bucketCardContainer);
        // The copy is added with wrap_content, and the margins below then move it to the anchor's
        // position.
        container.addView(this.card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams lp = (LayoutParams) this.card.getLayoutParams();

        // Place the card at the anchor's screen position
        lp.gravity = Gravity.LEFT | Gravity.TOP;

        // This is the anchor's top-left corner on screen. The copy lines up with the anchor only
        // while this view's own origin is at the screen's top-left.
        int[] centerPoint = getScreenLocation(anchorView);

        lp.leftMargin = centerPoint[0];
        lp.topMargin = centerPoint[1];
        this.card.setLayoutParams(lp);

        // add the icons
        addIcons((card.getFeature() != null), children);

        // For "mini_games", the feature on the copy is shown only while happy hours are active.
        updateCardVisibility(this.card);

        // Align the arrow with the anchor view whenever the layout changes
        layoutListener = new WeakViewAlignListener(arrow, anchorView);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Forward taps on the bucket frame to the lobby activity
        findViewById(R.id.smartLobby_bucketFrame).setOnClickListener(new BucketClickListener(this, context));
    }

    private void updateCardVisibility(SmartLobbyCardView card) {
        SmartLobbyItem bucket = card.getBucket();
        String bucketName = bucket.getName();
        if (bucketName.equals("mini_games")) {
            boolean happyHoursOn = Boolean.valueOf(Device.getInstance().getGameSession().getLobby()
                    .getHappyHours().hasActiveEvent());
            if (happyHoursOn) {
                card.showFeature();
            } else {
                card.hideFeature();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Add an icon for each child to the container.
     */
    private void addIcons(boolean isLit, SmartLobbyItem... children) {
        Context context = getContext();
        for (SmartLobbyItem child : children) {
            boolean isScratchers = child.getName().equals("scratchers");
            boolean showingHappyHours = false;
            if (isScratchers) {
                // Ask the daily tracker whether the current happy hour event applies to this icon
                HappyHourEvent currentHappyHourEvent = Device.getInstance().getGameSession().getLobby()
                        .getHappyHours().findActiveEvent();
                // False when no happy hour event is running. Otherwise the daily tracker decides,
                // based on the event's activity and this child.
                boolean happyHourEventNotShownToday = currentHappyHourEvent != null && HappyHourDailyTracker.isNotShownToday(currentHappyHourEvent.getActivity().activityId, child);
                showingHappyHours = happyHourEventNotShownToday;
            }
            SmartLobbyIconView button = SmartLobbies.createIconView(context, child, isLit, showingHappyHours);
            if (button != null) {
                addIcon(button);
            }
            // The separator check runs for every child, including children whose icon could not be
            // created.
            addSeparator(child.getName());
        }
    }

    /**
     * Add a single icon button to the container.
     */
    private void addIcon(SmartLobbyIconView iconView) {
        iconContainer.addView(iconView);

        // Spread the buttons out evenly in the width of the icon container
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.gravity = Gravity.CENTER;
            // Zero width with weight 1 splits the container width evenly among the icons. If the
            // params are not LinearLayout params, the icon keeps its own size.
            llp.width = 0;
            llp.weight = 1f;
        }
    }

    private void addSeparator(String iconName) {
        // Add a separator after the hilo icon
        if (iconName.equals("hilo") && ExperimentManager.getInstance().isUpdatedLobbyCardsActive() && !TabletHelper.isTabletDevice()) {
            View separator = new View(getContext());
            // The separator is 3 raw pixels wide, not dp, and fills the container's height.
            separator.setLayoutParams(new FrameLayout.LayoutParams(3, FrameLayout.LayoutParams.MATCH_PARENT));

            separator.setBackgroundColor(Color.GRAY);

            iconContainer.addView(separator);
        }
    }

    /**
     * Run the bucket animation as it opens.
     */
    public void animateIn() {
        Animation animIn = AnimationUtils.loadAnimation(getContext(), R.anim.marketing_banner_container_tablet_in);
        animIn.setFillAfter(true);

        // Fade in the background shadow
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);

        // Show the lit card almost at once
        Animation litCardIn = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        // Lasting 1 ms, this makes the lit copy appear almost at once, and its listener fires
        // right after.
        litCardIn.setDuration(1);
        litCardIn.setFillAfter(true);
        litCardIn.setAnimationListener(new BucketAnimationListener(this));

        // Animate the bucket and lit card into place
        findViewById(R.id.smartLobby_bucketContainer).startAnimation(animIn);
        card.startAnimation(litCardIn);
        findViewById(R.id.smartLobby_bucketFrame).startAnimation(fadeIn);
    }

    /**
     * Run the bucket animation as it closes. The given listener is told when the fade out ends.
     */
    public void animateOut(Animation.AnimationListener listener) {
        Animation fadeOut = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        // The caller's listener is attached to the fade of the whole view, so it runs after the
        // 200 ms fade, not after the container's slide.
        fadeOut.setAnimationListener(listener);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(200);

        Animation animOut = AnimationUtils.loadAnimation(getContext(), R.anim.marketing_banner_container_tablet_out);
        animOut.setFillAfter(true);

        findViewById(R.id.smartLobby_bucketContainer).startAnimation(animOut);
        startAnimation(fadeOut);
    }
}
