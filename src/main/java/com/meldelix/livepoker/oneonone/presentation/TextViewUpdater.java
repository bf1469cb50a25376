/*
 * A runnable that asks the activity to blink the text view captured at construction, so the blink
 * can be posted and run later.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.widget.TextView;

class TextViewUpdater implements Runnable {
    final OOOTableActivity activity;
    final TextView textView;

    TextViewUpdater(OOOTableActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        activity.blinkText(textView);
    }
}
