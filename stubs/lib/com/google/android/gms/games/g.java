// Stand-in for Google Play games services.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api$a;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.internal.c;

public abstract class g implements PendingResult<Result> {
  protected void a(Api$a client) { a((c) client); }
  protected abstract void a(c client);
  protected abstract Result c(Status status);
}
