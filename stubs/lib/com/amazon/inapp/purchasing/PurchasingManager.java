// Stand-in for Amazon In-App Purchasing: purchases fail unless a test has called setPurchase (used once).
package com.amazon.inapp.purchasing;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers requests on the main looper; a purchase succeeds only when setPurchase staged a token,
 * which the next purchase request consumes.
 */
public final class PurchasingManager {
  private static BasePurchasingObserver observer;
  private static String purchaseToken;
  private static int requests;

  public static void setPurchase(String token) { purchaseToken = token; }

  public static void registerObserver(final BasePurchasingObserver o) {
    observer = o;
    post(new Runnable() { public void run() { o.onSdkAvailable(true); } });
  }

  public static String initiateGetUserIdRequest() {
    final String id = "request-" + ++requests;
    post(new Runnable() { public void run() { observer.onGetUserIdResponse(new GetUserIdResponse(id, "local-amazon-user")); } });
    return id;
  }

  public static String initiatePurchaseRequest(final String sku) {
    final String id = "request-" + ++requests;
    final String token = purchaseToken;
    purchaseToken = null;
    post(new Runnable() { public void run() { observer.onPurchaseResponse(new PurchaseResponse(id, token, sku)); } });
    return id;
  }

  private static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
