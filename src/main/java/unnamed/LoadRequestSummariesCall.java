/*
 * Forwards itself, playerId and requestTypes to the games client's f method; both fields default
 * to null and 0 until assigned.
 */
package unnamed;

class LoadRequestSummariesCall extends LoadRequestSummariesCallBase
{
  String playerId;
  int requestTypes;

  @Override
  protected void a(com.google.android.gms.games.internal.c gamesClient)
  {
    gamesClient.f(this, this.playerId, this.requestTypes);
  }

  protected LoadRequestSummariesCall()
  {
  }
}
