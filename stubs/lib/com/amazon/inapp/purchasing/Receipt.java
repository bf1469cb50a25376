// Stand-in for Amazon In-App Purchasing: the receipt of a completed purchase.
package com.amazon.inapp.purchasing;

public final class Receipt {
  private final String token, sku;

  Receipt(String token, String sku) { this.token = token; this.sku = sku; }

  public String getPurchaseToken() { return token; }

  public Item.ItemType getItemType() { return Item.ItemType.CONSUMABLE; }

  public String getSku() { return sku; }

  public Object getSubscriptionPeriod() { return null; }
}
