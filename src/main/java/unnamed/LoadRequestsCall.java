/*
 * Captures direction, type and sort values from RequestsImpl's load overload. When run, it
 * forwards them in that order, with itself first, to the games client's a method.
 */
package unnamed;

class LoadRequestsCall extends LoadRequestsCallBase
{
  final int requestDirection;
  final int requestTypes;
  final int sortOrder;
  final RequestsImpl requests;

  LoadRequestsCall(RequestsImpl requests, int requestDirection, int requestTypes, int sortOrder)
  {
    this.requests = requests;
    this.requestDirection = requestDirection;
    this.requestTypes = requestTypes;
    this.sortOrder = sortOrder;
  }

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.a(this, this.requestDirection, this.requestTypes, this.sortOrder);
  }
}
