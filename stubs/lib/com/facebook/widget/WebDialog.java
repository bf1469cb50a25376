// Stand-in for the Facebook SDK 3.x requests dialog: no Facebook to send to, so showing it fails at once.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
  private OnCompleteListener listener;

  public WebDialog(Context c) { super(c); }

  /**
   * Never displays anything and reports a FacebookException to the listener at once.
   */
  @Override
  public void show() { if (listener != null) listener.onComplete(new Bundle(), new FacebookException()); }

  public static class RequestsDialogBuilder {
    private final Context context;
    private OnCompleteListener listener;

    public RequestsDialogBuilder(Context c, Session s, Bundle params) { context = c; }

    public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener l) { listener = l; return this; }

    public WebDialog build() {
      WebDialog d = new WebDialog(context);
      d.listener = listener;
      return d;
    }
  }

  public interface OnCompleteListener { void onComplete(Bundle values, FacebookException error); }
}
