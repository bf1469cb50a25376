// Stand-in for the legacy AdMob mediation API.
package com.google.ads;

public class AdRequest {
  public enum ErrorCode { INTERNAL_ERROR, NO_FILL }
}
