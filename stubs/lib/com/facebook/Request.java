// Stand-in for the Facebook SDK 3.x graph requests: "me" is the local user, who has no friends; other paths serve nothing.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.facebook.model.GraphUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class Request {
  private final Session session;
  private Callback callback;
  private GraphUserCallback userCallback;
  private GraphUserListCallback listCallback;

  public Request(Session s, String graphPath, Bundle params, HttpMethod m) { session = s; }

  public Request(Session s, String graphPath, Bundle params, HttpMethod m, Callback cb) { this(s, graphPath, params, m); callback = cb; }

  /**
   * Ignores the graph path and parameters and sends nothing to Facebook: it posts to the main
   * thread a fixed local user when the session is open, an empty friend list, or a response with
   * no graph object.
   */
  public final void executeAsync() {
    new Handler(Looper.getMainLooper()).post(new Runnable() { public void run() {
      GraphUser me = session != null && session.isOpened() ? new LocalUser() : null;
      if (userCallback != null) userCallback.onCompleted(me, new Response(me));
      else if (listCallback != null) listCallback.onCompleted(me == null ? null : new ArrayList<GraphUser>(), new Response(null));
      else if (callback != null) callback.onCompleted(new Response(null));
    } });
  }

  public static void executeMeRequestAsync(Session s, GraphUserCallback cb) {
    Request r = new Request(s, "me", null, null);
    r.userCallback = cb;
    r.executeAsync();
  }

  public static void executeGraphPathRequestAsync(Session s, String graphPath, Callback cb) { new Request(s, graphPath, null, null, cb).executeAsync(); }

  public static Request newMyFriendsRequest(Session s, GraphUserListCallback cb) {
    Request r = new Request(s, "me/friends", null, null);
    r.listCallback = cb;
    return r;
  }

  public interface Callback { void onCompleted(Response r); }

  public interface GraphUserCallback { void onCompleted(GraphUser u, Response r); }

  public interface GraphUserListCallback { void onCompleted(List<GraphUser> users, Response r); }

  private static final class LocalUser implements GraphUser {
    public String getId() { return "1000000001"; }

    public String getName() { return getFirstName() + " " + getLastName(); }

    public String getFirstName() { return "Local"; }

    public String getLastName() { return "Player"; }

    public JSONObject getInnerJSONObject() {
      Map<String, String> m = new HashMap<String, String>();
      m.put("id", getId());
      m.put("name", getName());
      m.put("first_name", getFirstName());
      m.put("last_name", getLastName());
      return new JSONObject(m);
    }
  }
}
