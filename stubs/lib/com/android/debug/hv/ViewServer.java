// Stand-in for the ViewServer debugging tool: a server that serves nothing.
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

public class ViewServer {
  private static final ViewServer server = new ViewServer();

  public static ViewServer get(Context c) { return server; }

  public void addWindow(Activity a) {}

  public void removeWindow(Activity a) {}

  public void setFocusedWindow(Activity a) {}
}
