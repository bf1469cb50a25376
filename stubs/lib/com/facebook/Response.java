// Stand-in for the Facebook SDK 3.x: a graph response; null graph object when nothing was served.
package com.facebook;

import com.facebook.model.GraphObject;

public class Response {
  private final GraphObject graphObject;

  Response(GraphObject o) { graphObject = o; }

  public final GraphObject getGraphObject() { return graphObject; }

  public final <T extends GraphObject> T getGraphObjectAs(Class<T> c) { return c.isInstance(graphObject) ? c.cast(graphObject) : null; }
}
