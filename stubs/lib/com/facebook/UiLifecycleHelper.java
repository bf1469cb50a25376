// Stand-in for the Facebook SDK 3.x: activity lifecycle hooks; nothing to do here.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
  public UiLifecycleHelper(Activity a, Session.StatusCallback cb) {}

  public void onResume() {}

  public void onPause() {}

  public void onActivityResult(int requestCode, int resultCode, Intent data) {}

  public void onSaveInstanceState(Bundle outState) {}

  public void onDestroy() {}
}
