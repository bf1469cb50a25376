/*
 * Activity launched by AdManager.showAd; its onCreate only calls the superclass and sets no view.
 */
package com.meldelix.livepoker.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
