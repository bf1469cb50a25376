package com.meldelix.livepoker.payments;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;

import java.lang.reflect.Method;

/**
 * Receives purchase events. The post methods hand them to the handler, so subclasses see them on
 * the handler's thread in posting order.
 */
public abstract class PurchaseObserver {
  private static final String TAG = "PurchaseObserver";

  private Method sendMethod ;
  private Object[] sendArgs = new Object[5];
  /**
   * Every posted callback runs on this handler's looper thread.
   */
  private final Handler handler;

  private static final Class[] sendArgTypes = {
      IntentSender.class, Intent.class,
      int.class, int.class, int.class
  };

  /**
   * Creates a PurchaseObserver associated with the given Handler.
   * @param handler the Handler object to post incoming purchase events to
   */
  public PurchaseObserver(Handler handler)
  {
    this.handler = handler;
  }

  /**
   * Posts a request to the Handler to call {@link #onPurchaseStateChanged(Consts.PurchaseState,
   * String, int, long, String)} with the given arguments.
   * Safe to call from a worker thread.
   */
  void postPurchaseState(Consts.PurchaseState purchaseState,
          String signedData, int requestId, long nonce, String signature) {
      // The arguments are captured in a runnable so the calling worker thread can return
      // immediately.
      handler.post(new PurchaseStateRunnable(this,
      		purchaseState, signedData, requestId, nonce, signature));
  }

  /**
   * Posts a request to the Handler to call {@link #onItemPurchased(PurchaseItem)}
   * with the given item.
   * Safe to call from a worker thread.
   */
  void postItem(PurchaseItem responseItem)
  {
      handler.post(new ItemPurchaseRunnable(this, responseItem));
  }

  /**
   * Posts a request to the Handler to call {@link #onRestoreStarted()}.
   * Safe to call from a worker thread.
   */
  public void postRestore()
  {
      handler.post(new RestoreRunnable(this));
  }

  /**
   * Called on the Handler's thread after {@link #postRestore()} has been invoked.
   */
  public abstract void onRestoreStarted();

  /**
   * Called with the result of a restore request.
   */
  public abstract void onRestoreResponse(long timestamp, long requestId, boolean restoreSuccessful, boolean willSendDetails, PurchaseFlags errorCode);
  /**
   * Like onRestoreResponse, this is called directly by ResponseHandler on the caller's thread and
   * is not posted to the handler.
   */
  public abstract void onRestoreFailed();

  /**
   * Notifies the observer of a change in the state of a purchase.
   * @param purchaseState the new state of the purchase
   */
  public abstract void onPurchaseStateChanged(Consts.PurchaseState purchaseState,
          String signedData, int requestId, long nonce, String signature);

  /**
   * Called when a purchased item is delivered to the application.
   * @param responseItem the purchased item
   */
  public abstract void onItemPurchased(PurchaseItem responseItem);
}
