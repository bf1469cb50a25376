// Stand-in for the C2DM client library: the service that hands registration results and messages on.
package com.google.android.c2dm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class C2DMBaseReceiver extends IntentService {
  public C2DMBaseReceiver(String senderId) { super(senderId); }

  @Override
  protected void onHandleIntent(Intent i) {
    String id = i.getStringExtra("registration_id"), error = i.getStringExtra("error");
    if (id != null) b(this, id);
    else if (error != null) a(this, error);
    else a(this, i);
  }

  protected void a(Intent i) {}

  public abstract void a(Context c, String errorId);

  protected abstract void a(Context c, Intent i);

  public void b(Context c, String registrationId) {}
}
