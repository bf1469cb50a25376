/*
 * Shows and hides a modal, indeterminate loading dialog for the activity. The dialog is stored in
 * the activity's progressDialog field so that hideLoading dismisses the same one.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;

import com.meldelix.livepoker.presentation.customviews.listeners.ProgressDialogListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

class LoadingDialogListener implements ProgressDialogListener {
    final LivePokerGameActivity activity;

    LoadingDialogListener(LivePokerGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        try {
            // Any exception while showing is printed and swallowed, and the field keeps its
            // previous value.
            activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loading), true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        try {
            try {
                // Any Throwable here is logged rather than rethrown, including a null field when
                // showLoading never succeeded.
                activity.progressDialog.dismiss();
            } catch (Throwable t) {
                AppLog.logError("LivePokerGameActivity", "Exception caught in loadingDialog.dismiss()", t);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
