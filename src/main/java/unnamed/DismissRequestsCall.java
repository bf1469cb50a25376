/*
 * Carries a request-ID array from RequestsImpl's dismiss path. When run, it passes itself plus
 * those IDs to the games client's c method, and UpdateRequestsCallBase supplies the result.
 */
package unnamed;

class DismissRequestsCall extends UpdateRequestsCallBase
{
  final String[] requestIds;
  final RequestsImpl requests;

  DismissRequestsCall(RequestsImpl requests, String[] requestIds)
  {
    this.requests = requests;
    this.requestIds = requestIds;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.c(this, this.requestIds);
  }
}
