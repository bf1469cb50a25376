// Stand-in for the Facebook SDK 3.x: session states.
package com.facebook;

public enum SessionState {
  CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

  public boolean isOpened() { return this == OPENED; }

  public boolean isClosed() { return this == CLOSED || this == CLOSED_LOGIN_FAILED; }
}
