/*
 * Carries a request-ID array from RequestsImpl's accept path. When run, it hands itself plus those
 * IDs to the games client's b method, and UpdateRequestsCallBase supplies its result.
 */
package unnamed;

class AcceptRequestsCall extends UpdateRequestsCallBase
{
  final String[] requestIds;
  final RequestsImpl requests;

  AcceptRequestsCall(RequestsImpl requests, String[] requestIds)
  {
    this.requests = requests;
    this.requestIds = requestIds;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.b(this, this.requestIds);
  }
}
