// Stand-in for the Facebook SDK 3.x: a session that logs in one local user with a local token.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class Session {
  static final String TOKEN = "local-user-token";
  private static Session active;
  private static String cachedToken;
  private String applicationId;
  private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
  private String token = cachedToken;
  private SessionState state = token == null ? SessionState.CREATED : SessionState.CREATED_TOKEN_LOADED;

  public static Session getActiveSession() { return active; }

  public static void setActiveSession(Session s) { active = s; }

  public static Session restoreSession(Context c, Object cachingStrategy, StatusCallback cb, Bundle b) { return null; }

  public final String getAccessToken() { return token; }

  public final String getApplicationId() { return applicationId; }

  public final boolean isOpened() { return state.isOpened(); }

  public final SessionState getState() { return state; }

  /**
   * Opens at once with a fixed token and shows no login dialog, where the SDK starts a login flow
   * and opens asynchronously.
   */
  public final void openForRead(OpenRequest r) {
    if (r != null && r.cb != null) addCallback(r.cb);
    token = cachedToken = TOKEN;
    set(SessionState.OPENED);
  }

  public final void addCallback(StatusCallback cb) { callbacks.add(cb); }

  public final void closeAndClearTokenInformation() {
    token = cachedToken = null;
    set(SessionState.CLOSED);
  }

  private void set(final SessionState s) {
    if (state == s) return;
    state = s;
    for (final StatusCallback cb : new ArrayList<StatusCallback>(callbacks))
      new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() { cb.call(Session.this, s, null); } });
  }

  public static final class Builder {
    private String applicationId;

    public Builder(Context c) {}

    public Builder setApplicationId(String id) { applicationId = id; return this; }

    public Session build() { Session s = new Session(); s.applicationId = applicationId; return s; }
  }

  public static final class OpenRequest {
    StatusCallback cb;

    public OpenRequest(Activity a) {}

    public OpenRequest setCallback(StatusCallback cb) { this.cb = cb; return this; }

    /**
     * The requested permissions are ignored in this stub.
     */
    public OpenRequest setPermissions(List<String> p) { return this; }
  }

  public interface StatusCallback { void call(Session session, SessionState state, Exception exception); }
}
