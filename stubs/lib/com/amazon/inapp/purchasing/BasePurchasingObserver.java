// Stand-in for Amazon In-App Purchasing: the observer the SDK calls back.
package com.amazon.inapp.purchasing;

import android.content.Context;

public abstract class BasePurchasingObserver {
  public BasePurchasingObserver(Context c) {}

  public void onSdkAvailable(boolean isSandboxMode) {}

  public void onGetUserIdResponse(GetUserIdResponse r) {}

  public void onPurchaseResponse(PurchaseResponse r) {}
}
