// Stand-in for the Google Play billing v3 AIDL: a local store that sells nothing; owned items are only those a test adds.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService extends IInterface {
  int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

  Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

  Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

  Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

  int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

  public static abstract class Stub extends Binder implements IInAppBillingService {
    static final ArrayList<String> skus = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();

    /**
     * Ignores the binder and always returns a new in-process store, where the real Stub wraps the
     * bound Play billing service in a proxy.
     */
    public static IInAppBillingService asInterface(IBinder b) { return new LocalStore(); }

    public static synchronized void addPurchase(String sku, String purchaseData, String signature) {
      skus.add(sku);
      data.add(purchaseData);
      signatures.add(signature);
    }

    public IBinder asBinder() { return this; }
  }
}

class LocalStore extends IInAppBillingService.Stub {
  public int isBillingSupported(int apiVersion, String packageName, String type) { return 0; }

  public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
    Bundle b = code(0);
    b.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
    return b;
  }

  /**
   * Returns response code 1 with no BUY_INTENT pending intent, so no purchase flow can start,
   * where Play returns a pending intent on success.
   */
  public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) { return code(1); }

  public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
    synchronized (Stub.class) {
      Bundle b = code(0);
      b.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(skus));
      b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(data));
      b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
      return b;
    }
  }

  public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
    synchronized (Stub.class) {
      for (int i = 0; i < data.size(); i++) {
        if (tokenOf(data.get(i)).equals(purchaseToken)) {
          skus.remove(i);
          data.remove(i);
          signatures.remove(i);
          return 0;
        }
      }
      return 8;
    }
  }

  private static String tokenOf(String purchaseData) {
    try {
      return new JSONObject(purchaseData).optString("purchaseToken");
    } catch (JSONException e) {
      return "";
    }
  }

  private static Bundle code(int c) {
    Bundle b = new Bundle();
    b.putInt("RESPONSE_CODE", c);
    return b;
  }
}
