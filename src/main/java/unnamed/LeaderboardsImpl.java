/*
 * Leaderboard entry points. The intent getters and the void score submission call d.a(client)
 * directly. Every other call builds an op holding its arguments and passes it to the client, which
 * returns the PendingResult. Shorter overloads fill in defaults and delegate: false for the last
 * flag of score loads, and null for score metadata.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.leaderboard.Leaderboards$LeaderboardMetadataResult;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadPlayerScoreResult;
import com.google.android.gms.games.leaderboard.Leaderboards$LoadScoresResult;
import com.google.android.gms.games.leaderboard.Leaderboards$SubmitScoreResult;

public final class LeaderboardsImpl implements Leaderboards {

   @Override
   public Intent a(GoogleApiClient apiClient) {
      return com.google.android.gms.games.d.a(apiClient).e();
   }

   @Override
   public Intent a(GoogleApiClient apiClient, String leaderboardId) {
      return com.google.android.gms.games.d.a(apiClient).a(leaderboardId);
   }

   /**
    * The filter and the two ints are stored in a LoadScoresFromBufferOp, which passes them to the
    * games client in the same order.
    */
   @Override
   public PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient leaderboardsImpl, com.google.android.gms.games.leaderboard.d leaderboardOp, int scoreSpan, int pageDirection) {
      return leaderboardsImpl.a(new LoadScoresFromBufferOp(this, leaderboardOp, scoreSpan, pageDirection));
   }

   @Override
   public PendingResult<Leaderboards$LoadPlayerScoreResult> a(GoogleApiClient apiClient, String leaderboardId, int invalidationSpan, int invalidationPageDirection) {
      // LoadPlayerScoreOp later passes null as its second argument, ahead of this id.
      return apiClient.a(new LoadPlayerScoreOp(this, leaderboardId, invalidationSpan, invalidationPageDirection));
   }

   @Override
   public PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient leaderboardsImpl, String leaderboardId, int scoreSpan, int forceReload, int leaderboardSpan) {
      // Arguments keep their positions. The three ints go through unchanged and false is added as
      // the last flag, so this equals the six-argument call with false.
      return this.a(leaderboardsImpl, leaderboardId, scoreSpan, forceReload, leaderboardSpan, false);
   }

   @Override
   public PendingResult<Leaderboards$LoadScoresResult> a(GoogleApiClient leaderboardsImpl, String leaderboardId, int scoreSpan, int topLeaderboardSelection, int topLeaderboardPageDirection, boolean updateScoresInternal) {
      // Builds a LoadTopScoresOp. The six-argument b overload differs only in building a
      // LoadOtherTopScoresOp, which calls the games client's b instead of a.
      return leaderboardsImpl.a(new LoadTopScoresOp(this, leaderboardId, scoreSpan, topLeaderboardSelection, topLeaderboardPageDirection, updateScoresInternal));
   }

   @Override
   public PendingResult<Leaderboards$LeaderboardMetadataResult> a(GoogleApiClient leaderboardsImpl, String leaderboardId, boolean forceReload) {
      return leaderboardsImpl.a(new LoadLeaderboardMetadataOp(this, leaderboardId, forceReload));
   }

   @Override
   public PendingResult<Leaderboards$LeaderboardMetadataResult> a(GoogleApiClient leaderboardsImpl, boolean forceReload) {
      return leaderboardsImpl.a(new LoadAllLeaderboardsMetadataOp(this, forceReload));
   }

   @Override
   public void a(GoogleApiClient googleApiClient, String leaderboardId, long score) {
      // Same as calling the four-argument version with null metadata.
      this.a(googleApiClient, leaderboardId, score, null);
   }

   @Override
   public void a(GoogleApiClient scoreResult, String leaderboardId, long score, String metadata) {
      // Returns nothing, so the caller gets no PendingResult for this submission. Null goes in as
      // the first argument, ahead of the id, score and metadata.
      com.google.android.gms.games.d.a(scoreResult).a(null, leaderboardId, score, metadata);
   }

   @Override
   public PendingResult<Leaderboards$LoadScoresResult> b(GoogleApiClient leaderboardsImpl, String leaderboardId, int scoreSpan, int forceReload, int leaderboardSpan) {
      return this.b(leaderboardsImpl, leaderboardId, scoreSpan, forceReload, leaderboardSpan, false);
   }

   @Override
   public PendingResult<Leaderboards$LoadScoresResult> b(GoogleApiClient leaderboardsImpl, String leaderboardId, int scoreSpan, int topLeaderboardSelection, int topLeaderboardPageDirection, boolean updateScoresInternal) {
      return leaderboardsImpl.a(new LoadOtherTopScoresOp(this, leaderboardId, scoreSpan, topLeaderboardSelection, topLeaderboardPageDirection, updateScoresInternal));
   }

   @Override
   public PendingResult<Leaderboards$SubmitScoreResult> b(GoogleApiClient googleApiClient, String leaderboardId, long score) {
      return this.b(googleApiClient, leaderboardId, score, null);
   }

   @Override
   public PendingResult<Leaderboards$SubmitScoreResult> b(GoogleApiClient googleApiClient, String leaderboardId, long score, String metadata) {
      // Unlike the loads, this hands the op to the client's b method. When SubmitScoreOp runs, it
      // sends the id, score and tag to the games client.
      return googleApiClient.b(new SubmitScoreOp(this, leaderboardId, score, metadata));
   }
}
