/*
 * Implements the game-requests API. Operations that complete later build a call object and return
 * its PendingResult: LoadRequestsCall goes through client.a, while AcceptRequestsCall and
 * DismissRequestsCall go through client.b. The other methods forward directly to the object from
 * com.google.android.gms.games.d.a(client). The intent and bundle readers rebuild typed lists from
 * the "requests" extra and never return null.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.OnRequestReceivedListener;
import com.google.android.gms.games.request.Requests;

import java.util.ArrayList;
import java.util.List;

public final class RequestsImpl
  implements Requests
{
  @Override
  public Intent a(GoogleApiClient client, int type, byte[] payload, int lifetimeDays, Bitmap icon, String description)
  {
    return com.google.android.gms.games.d.a(client).a(type, payload, lifetimeDays, icon, description);
  }

  @Override
  public PendingResult<Requests.LoadRequestsResult> a(GoogleApiClient client, int requestDirection, int requestTypes, int sortOrder)
  {
    return client.a(new LoadRequestsCall(this, requestDirection, requestTypes, sortOrder));
  }

  @Override
  public PendingResult<Requests.UpdateRequestsResult> a(GoogleApiClient client, String requestId)
  {
    // Wraps the one ID in a single-element list and reuses the list overload, so both forms share
    // its array conversion.
    ArrayList<String> requestIdList = new ArrayList<String>();
    requestIdList.add(requestId);
    return a(client, requestIdList);
  }

  @Override
  public PendingResult<Requests.UpdateRequestsResult> a(GoogleApiClient client, List<String> requestIdList)
  {
    // A null list becomes a null array that is passed on, not rejected; a list of three IDs
    // becomes a three-element array in the same order.
    String[] requestIds = requestIdList == null ? null : requestIdList.toArray(new String[requestIdList.size()]);
    return client.b(new AcceptRequestsCall(this, requestIds));
  }

  @Override
  public ArrayList<GameRequest> a(Intent intent)
  {
    if (intent == null)
      return new ArrayList<GameRequest>();
    // A null intent gives an empty list; otherwise its extras go to the bundle overload, which
    // also handles null extras.
    return a(intent.getExtras());
  }

  @Override
  public ArrayList<GameRequest> a(Bundle extras)
  {
    if ((extras == null) || (!extras.containsKey("requests")))
      return new ArrayList<GameRequest>();
    // Stored elements are cast to GameRequest while copying, so other contents fail with
    // ClassCastException; a stored list of two requests yields a new list of those two, in order.
    ArrayList storedRequests = (ArrayList)extras.get("requests");
    ArrayList<GameRequest> gameRequests = new ArrayList<GameRequest>();
    int count = storedRequests.size();
    for (int i = 0; i < count; i++)
      gameRequests.add((GameRequest)storedRequests.get(i));
    return gameRequests;
  }

  @Override
  public void a(GoogleApiClient client)
  {
    com.google.android.gms.games.d.a(client).l();
  }

  @Override
  public void a(GoogleApiClient client, OnRequestReceivedListener listener)
  {
    com.google.android.gms.games.d.a(client).a(listener);
  }

  @Override
  public Intent b(GoogleApiClient client)
  {
    return com.google.android.gms.games.d.a(client).r();
  }

  @Override
  public PendingResult<Requests.UpdateRequestsResult> b(GoogleApiClient client, String requestId)
  {
    ArrayList<String> requestIdList = new ArrayList<String>();
    requestIdList.add(requestId);
    // Same single-ID wrapping as the accept path, ending in a DismissRequestsCall.
    return b(client, requestIdList);
  }

  @Override
  public PendingResult<Requests.UpdateRequestsResult> b(GoogleApiClient client, List<String> requestIdList)
  {
    String[] requestIds = requestIdList == null ? null : requestIdList.toArray(new String[requestIdList.size()]);
    return client.b(new DismissRequestsCall(this, requestIds));
  }

  @Override
  public int c(GoogleApiClient client)
  {
    return com.google.android.gms.games.d.a(client).s();
  }

  @Override
  public int d(GoogleApiClient client)
  {
    return com.google.android.gms.games.d.a(client).t();
  }
}
