/*
 * Listens to game-service events while the loading screen is up and acts on only three of them. A
 * table state change opens the game screen when there is a room to rejoin, or the lobby otherwise.
 * A table opening records tournament or shootout details and switches to the game screen. A dealer
 * change shows a server connection error. The listener shares the activity's
 * lobbyStartedOrAppClosed flag, setting it after it launches the lobby or switches to the game, so
 * a later event does not open a second screen.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerListener;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.PlayerIdList;
import com.meldelix.livepoker.Winner;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.smartfox.SmartFoxTableSettings;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ShootoutData;
import com.meldelix.livepoker.zlib.TournamentData;

import java.lang.ref.WeakReference;
import java.util.Collection;

import unnamed.Offer;
import unnamed.OfferGroup;
import unnamed.PlayerHoleCards;

class LoadingLivePokerListener implements LivePokerListener
{
    /**
     * A weak reference, so the listener does not keep a finished activity alive; every callback
     * that uses it checks for null first.
     */
    WeakReference<LoadingActivity> activityRef;

    public LoadingLivePokerListener(LoadingActivity activity)
    {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onTableStateChanged(LoginInfo info)
    {
        // Read once per callback; null means the activity has been collected and the event is
        // dropped.
        LoadingActivity activity = activityRef.get();

        if (activity != null)
        {
            AppLog.logDebug("LoadingActivity", "6b. connected");
            AppLog.logDebug("LoadingActivity", "isLobbyStartedOrAppClosed = " + activity.lobbyStartedOrAppClosed);

            // Reports loading step 6 to the activity; the first debug line above tags this point
            // as connected.
            activity.updateLoadingStep(6);

            // A room to rejoin goes straight to the game screen. This branch neither reads nor
            // sets lobbyStartedOrAppClosed and passes no extras.
            if (info.hasRejoinRoom())
            {
                Intent intent = new Intent(activity.getApplicationContext(), LivePokerGameActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
            else
            {
                // Allows one lobby launch per loading activity: once the flag is set, a repeated
                // table-state event does nothing here.
                if (!activity.lobbyStartedOrAppClosed)
                {
                    Intent intent = new Intent(activity.getApplicationContext(), LobbyActivity.class);

                    // Extras the loading screen was launched with are forwarded to the lobby when
                    // present.
                    if (activity.launchExtras != null)
                    {
                        intent.putExtras(activity.launchExtras);
                    }

                    // The lobby also receives the stored facebookData, the data URI of the Intent
                    // that launched this activity, and a comingFromLoading marker.
                    intent.putExtra("FacebookData", activity.facebookData);
                    intent.setData(activity.getIntent().getData());
                    intent.putExtra("comingFromLoading", true);

                    activity.startActivity(intent);
                    // The flag is set after startActivity and before finish, so any later event on
                    // this activity cannot launch a second lobby.
                    activity.lobbyStartedOrAppClosed = true;
                    activity.playScreenAppearSound();
                    activity.finish();
                }
            }
        }
    }

    /**
     * This and the other empty callbacks do nothing; the loading screen reacts only to
     * onTableStateChanged, onDealerChanged and onTableOpened.
     */
    @Override
    public void onLobbyEntered()
    {

    }

    @Override
    public void onTimeUpdated(Long time)
    {

    }

    @Override
    public void onBetUpdated(int bet)
    {

    }

    @Override
    public void onPlayerJoined(ZPlayer player)
    {

    }

    @Override
    public void onPlayerLeft(ZPlayer player)
    {

    }

    @Override
    public void onTurnChanged(int seat)
    {

    }

    @Override
    public void onPlayerChecked(ZPlayer user)
    {

    }

    @Override
    public void onPlayerSatIn(ZPlayer user)
    {

    }

    @Override
    public void onPlayerBetChanged(ZPlayer user, long amount)
    {

    }

    @Override
    public void onPlayerCalled(ZPlayer user, long amount)
    {

    }

    @Override
    public void onPlayerRaised(ZPlayer user, long raiseAmount)
    {

    }

    @Override
    public void onStackUpdated(int seat, int newStack)
    {

    }

    @Override
    public void onPotUpdated(long pot, long mins)
    {

    }

    @Override
    public void onHoleCardsUpdated(Collection<Card> holes)
    {

    }

    @Override
    public void onCardDealt(Card com)
    {

    }

    @Override
    public void onCardRemoved(Card card)
    {

    }

    @Override
    public void onCommunityCardsUpdated(Collection<Card> communityCards)
    {

    }

    @Override
    public void onBoardUpdated(Collection<Card> cards)
    {

    }

    @Override
    public void onTimerTick(long seconds)
    {

    }

    @Override
    public void onAnteUpdated(long ante, long anteBB)
    {

    }

    @Override
    public void onPlayerFolded(ZPlayer user)
    {

    }

    @Override
    public void onPlayerSatOut(ZPlayer user)
    {

    }

    @Override
    public void onPlayerChipsChanged(ZPlayer user, long chips)
    {

    }

    @Override
    public void onPlayerAllIn(ZPlayer user, long chips)
    {

    }

    @Override
    public void onRoomChanged(PlayerIdList playerIdList)
    {

    }

    @Override
    public void onRoundUpdated(OfferGroup round, Collection<Offer> offers)
    {

    }

    @Override
    public void onHandResult(Offer holdPair, ZPlayer player0, ZPlayer player1)
    {

    }

    @Override
    public void onBlindUpdated(long curBlind)
    {

    }

    @Override
    public void onPlayersUpdated(Collection<PlayerHoleCards> otherPlayers)
    {

    }

    @Override
    public void onScoresUpdated(Integer level, Integer holePoints, Integer comPoints, Integer tgtPoints,
                                Integer streak, Integer sessionPoints)
    {

    }

    @Override
    public void onNotificationReceived(int levelAdv, String opponent, String tgtOpponent)
    {

    }

    @Override
    public void onHandEnded()
    {

    }

    @Override
    public void onWinnersUpdated(Collection<Winner> winners)
    {

    }

    @Override
    public void onChatMessage(int towid, String message)
    {

    }

    @Override
    public void onStarted()
    {

    }

    @Override
    public void onTimeout()
    {

    }

    @Override
    public void onStopped()
    {

    }

    @Override
    public void onPlayerWon(ZPlayer user)
    {

    }

    @Override
    public void onRoundsUpdated(Collection<OfferGroup> rounds)
    {

    }

    @Override
    public void onRoundEnded(int round)
    {

    }

    @Override
    public void onBlindsIncreased()
    {

    }

    @Override
    public void onDealerChanged()
    {
        LoadingActivity activity = activityRef.get();
        if (activity != null)
        {
            // A dealer change during loading is handled as a lost connection: the activity shows
            // its server connection error, tagged smartfoxConnection.
            activity.showServerConnectionError("smartfoxConnection");
        }
    }

    @Override
    public void onTableOpened()
    {

        AppLog.logDebug("LoadingActivity", "notifyJoinedToRoom");
        LoadingActivity activity = activityRef.get();
        if (activity != null)
        {
            AppLog.logDebug("LoadingActivity", "isLobbyStartedOrAppClosed = " + activity.lobbyStartedOrAppClosed);

            // For tournaments, the lobby's getSitNGoId value is saved as the last tourney server.
            // The game type is fetched from the poker service again for each comparison.
            if (Device.getInstance().getPokerService().getGameType() == GameType.TOURNAMENT)
            {
                Device.getInstance().setLastTourneyServer(
                              Device.getInstance().getGameSession().getLobby().getSitNGoId());
            }
            else if (Device.getInstance().getPokerService().getGameType() == GameType.SHOOTOUT)
            {
                // For shootouts, the current round and the wall-clock time in milliseconds are
                // recorded together; other game types record nothing.
                Device.getInstance().setLastShootoutRound(Device.getInstance().getPokerService().getShootoutRound());
                Device.getInstance().setLastShootoutTime(System.currentTimeMillis());
            }

            // Switch to the game screen unless the lobby was already started or the app was closed
            if (!activity.lobbyStartedOrAppClosed)
            {
                // Switches with no transition animation. Unlike onTableStateChanged, this path
                // does not call finish itself.
                activity.switchTo(LivePokerGameActivity.class, ScreenActivity.TransitionAnimationType.NONE);
                activity.lobbyStartedOrAppClosed = true;
            }
        }
    }

    @Override
    public void onLobbyLeft()
    {
    }

    @Override
    public void onTableClosed()
    {

    }

    @Override
    public void onTournamentUpdated()
    {

    }

    @Override
    public void onErrorReceived(TournamentData data)
    {

    }

    @Override
    public void onResponseReceived(ShootoutData shootoutData)
    {

    }

    @Override
    public void onCountUpdated(Integer count)
    {

    }

    @Override
    public void onSeatChanged(int seatId, int seatIndex)
    {

    }

    @Override
    public void onHandStarted()
    {

    }

    @Override
    public void onSeatsUpdated(int[] seatIds)
    {

    }

    @Override
    public void onPropertyUpdated(String property, String value)
    {

    }

    @Override
    public void onMessageUpdated(String messageType, String message)
    {

    }

    @Override
	public void onTableUpdated(int tableId, long ante, int occupiedSeatCount, long winLimit, long lossLimit)
	{

	}

    @Override
    public void onTableSettingsUpdated(SmartFoxTableSettings settings)
    {

    }

    @Override
    public void onUpdateFinished()
    {

    }

    @Override
    public void onRefresh()
    {

    }

    public void onTimeout(String property, String message)
    {

    }

	@Override
	public void onReconnected()
	{

	}

	@Override
	public void onCasinoLoggedIn()
	{

	}
}
