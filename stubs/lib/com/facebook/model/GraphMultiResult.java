// Stand-in for the Facebook SDK 3.x: a paged graph result.
package com.facebook.model;

public interface GraphMultiResult extends GraphObject {
  GraphObjectList<GraphObject> getData();
}
