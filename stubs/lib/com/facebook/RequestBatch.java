// Stand-in for the Facebook SDK 3.x: a batch of graph requests.
package com.facebook;

import java.util.ArrayList;

public class RequestBatch extends ArrayList<Request> {
  public final void executeAsync() { for (Request r : this) r.executeAsync(); }
}
