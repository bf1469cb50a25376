/*
 * Handles a popup shown on the loading screen that may carry a link. Closing removes the popup
 * from the loading layout and tells it that it was hidden. The neutral button first closes the
 * popup, then opens the link in another app and finishes the loading activity. The activity and
 * popup are both held weakly, and the link is read once from the DialogInfo at construction.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

class LoadingNewsPopupListener implements GamePopupViewListener
{
    WeakReference<LoadingActivity> activityRef;
    WeakReference<GamePopupView> viewRef;
    /**
     * Stays null when no DialogInfo was given; in that case the neutral action only closes the
     * popup.
     */
    String newsUrl;

    public LoadingNewsPopupListener(LoadingActivity activity, GamePopupView view, DialogInfo dialogInfo)
    {
        this.activityRef = new WeakReference<>(activity);
        this.viewRef = new WeakReference<>(view);
        if (dialogInfo != null)
        {
            this.newsUrl = dialogInfo.getButtonUrl();
        }
    }

    @Override
    public void onPlayOneOnOne()
    {

    }

    @Override
    public void onOptionChanged(boolean confirmed)
    {

    }

    @Override
    public void onClose()
    {
        LoadingActivity activity = activityRef.get();
        GamePopupView popup = viewRef.get();

        // Nothing happens if either the activity or the popup has already been collected.
        if (activity != null && popup != null)
        {
            // remove any existing popup view
            FrameLayout content = (FrameLayout) activity.findViewById(R.id.loading);
            if (content != null)
            {
                content.removeView(popup);
            }
            if (popup != null)
            {
                popup.onHidden();
                // Clearing viewRef releases the popup view from this listener once it has been
                // hidden.
                viewRef = null;
            }
        }
    }

    @Override
    public void onBuyChips()
    {

    }

    @Override
    public void onNeutralAction()
    {
        // The popup is closed before the link is followed, so it is gone whether or not opening
        // the link succeeds.
        onClose();

        LoadingActivity activity = activityRef.get();
        if (this.newsUrl != null && activity != null)
        {
            // send the user to the news url, then close the loading screen
            try
            {
                // ACTION_VIEW with the parsed URI lets the system choose the app that opens it. If
                // startActivity throws, finish is skipped and the loading screen stays open.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newsUrl)));

                activity.finish();
            }
            catch(Exception e)
            {
                AppLog.logError("LoadingActivity", "Exception following News Link", e);
            }
        }
    }

    @Override
    public void onReturnToMenu()
    {

    }
}
