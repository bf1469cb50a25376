/*
 * Wraps a SharedPreferences editor commit in a Runnable, so the synchronous commit runs on
 * whichever thread executes the task.
 */
package com.meldelix.livepoker;

import android.content.SharedPreferences;

/**
 * Commits a {@link Settings} preferences editor.
 */
class SettingsCommitTask implements Runnable {
    final Settings settings;

    private volatile SharedPreferences.Editor editor;

    public SettingsCommitTask(Settings settings, SharedPreferences.Editor editor) {
        this.settings = settings;
        this.editor = editor;
    }
    
    @Override
    public void run() {
        editor.commit();
    }
}
