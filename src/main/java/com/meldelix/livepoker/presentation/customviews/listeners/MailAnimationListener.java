package com.meldelix.livepoker.presentation.customviews.listeners;

import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meldelix.livepoker.util.UiHandler;

/**
 * Removes the mail icon from its container once its flight to the buddy's seat ends.
 */
public class MailAnimationListener implements Animation.AnimationListener {
    final FrameLayout container;
    final ImageView mail;

    public MailAnimationListener(FrameLayout container, ImageView mail) {
        this.container = container;
        this.mail = mail;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posted, because a view cannot be removed while its animation is still being drawn.
        UiHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                container.removeView(mail);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
