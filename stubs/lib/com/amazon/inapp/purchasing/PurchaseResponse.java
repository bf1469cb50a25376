// Stand-in for Amazon In-App Purchasing: the answer to a purchase; FAILED unless a test set a purchase.
package com.amazon.inapp.purchasing;

public final class PurchaseResponse {
  private final String requestId;
  private final Receipt receipt;

  PurchaseResponse(String requestId, String token, String sku) {
    this.requestId = requestId;
    receipt = token == null ? null : new Receipt(token, sku);
  }

  public String getRequestId() { return requestId; }

  public PurchaseRequestStatus getPurchaseRequestStatus() { return receipt == null ? PurchaseRequestStatus.FAILED : PurchaseRequestStatus.SUCCESSFUL; }

  public Receipt getReceipt() { return receipt; }

  public enum PurchaseRequestStatus { SUCCESSFUL, FAILED, INVALID_SKU }
}
