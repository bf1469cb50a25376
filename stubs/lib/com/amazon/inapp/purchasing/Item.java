// Stand-in for Amazon In-App Purchasing: item types.
package com.amazon.inapp.purchasing;

public final class Item {
  public enum ItemType { CONSUMABLE }
}
