// Stand-in for Google Play games services.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface Requests {
  Intent a(GoogleApiClient c, int type, byte[] payload, int lifetimeDays, Bitmap icon, String description);
  PendingResult<LoadRequestsResult> a(GoogleApiClient c, int requestDirection, int requestTypes, int sortOrder);
  PendingResult<UpdateRequestsResult> a(GoogleApiClient c, String requestId);
  PendingResult<UpdateRequestsResult> a(GoogleApiClient c, List<String> requestIds);
  ArrayList<GameRequest> a(Intent i);
  ArrayList<GameRequest> a(Bundle b);
  void a(GoogleApiClient c);
  void a(GoogleApiClient c, OnRequestReceivedListener l);
  Intent b(GoogleApiClient c);
  PendingResult<UpdateRequestsResult> b(GoogleApiClient c, String requestId);
  PendingResult<UpdateRequestsResult> b(GoogleApiClient c, List<String> requestIds);
  int c(GoogleApiClient c);
  int d(GoogleApiClient c);
  interface LoadRequestSummariesResult extends Result { void release(); }
  interface LoadRequestsResult extends Result { a a(int requestType); void release(); }
  interface SendRequestResult extends Result {}
  interface UpdateRequestsResult extends Result { int a(String requestId); Set<String> a(); void release(); }
}
