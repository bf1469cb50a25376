// Stand-in for the Facebook SDK 3.x: a graph user.
package com.facebook.model;

public interface GraphUser extends GraphObject {
  String getId();

  String getName();

  String getFirstName();

  String getLastName();
}
