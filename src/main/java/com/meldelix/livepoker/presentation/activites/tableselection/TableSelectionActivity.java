/*
 * Base activity for picking a poker table and joining it. onCreate reads the game type and an
 * optional force-play-now flag from the intent. It restores speed and player count from private
 * preferences, except for tournaments, which use normal speed and nine players. populateTables
 * filters the session's tables by seat count through getTablesForStakes and hands them to the
 * selector view together with the last affordable index, judged by the subclass's hasEnoughChips.
 * onBuyChipsPopupDismissed records tracking events, builds a TableJoinRequest from the selected
 * table, lets subclasses add extras through addIntentExtras, starts LivePokerGameActivity and
 * finishes this screen.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.LivePokerGameActivity;
import com.meldelix.livepoker.presentation.SelectionActivity;
import com.meldelix.livepoker.presentation.customviews.holdem.options.TableSelectorOptionsBaseView;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class TableSelectionActivity
    extends SelectionActivity
{
    // debug.
    private static final String TAG10 = "TableSelectionActivity";

    /**
     * Private preference file holding the speed label and player count that onCreate reads back.
     */
    private static final String PREFERENCES_NAME = "TablePreferences";
    public static final String SPEED_PREF_KEY = "speedv6.62";
    public static final String PLAYERS_PREF_KEY = "numberOfPlayersv6.62";

    /*
     * Whether the play now button is enabled
     */
    boolean playNowEnabled;

    /*
     * Preference settings
     */
    SharedPreferences preferences;

    /*
     * Selected table options
     */
    protected ZTable.TableSpeed tableSpeed;
    protected ZTable.NumberOfPlayers numberOfPlayers;


    private GameType gameType;
    public static final long DEFAULT_DELAY_MS = 2500;

    /**
     * Set only from the forcePlayNow intent extra; when it is true, every onResume goes straight
     * to joining the selected table.
     */
    private boolean forcePlayNow;

    boolean tablesHidden = false;

    /*
     * Root of the screen's content, found in setupViews and emptied in onDestroy
     */
    protected int contentLayoutId;
    protected ViewGroup contentLayout;

    /*
     * Views
     */
    protected TableSelectorOptionsBaseView tableSelector;

    @Override
    protected void onCreate(Bundle b)
    {
        // Both extras are read before super.onCreate; forcePlayNow stays false when its extra is
        // absent.
        gameType = (GameType) IntentExtras.get(getIntent(), "gameType");

        Object forcePlayNowObj = IntentExtras.get(getIntent(), "forcePlayNow");
        if (forcePlayNowObj != null)
        {
            forcePlayNow = (Boolean) forcePlayNowObj;
        }

        playNowEnabled = true;
        preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Assigned before super.onCreate; setupViews uses it to look up contentLayout.
        contentLayoutId = R.id.table_back;
        super.onCreate(b);
        if (gameType != null && gameType.equals(GameType.TOURNAMENT))
        {
            tableSpeed = ZTable.TableSpeed.NORMAL;
            numberOfPlayers = ZTable.NumberOfPlayers.NINE;
        } else
        {
            // When nothing is saved, speed defaults to FAST and the player count to five.
            tableSpeed = ZTable.TableSpeed.fromLabel(preferences.getString(SPEED_PREF_KEY, ZTable.TableSpeed.FAST.toString()));
            numberOfPlayers = ZTable.NumberOfPlayers.fromPlayerCount(preferences.getInt(PLAYERS_PREF_KEY,
                ZTable.NumberOfPlayers.FIVE.getPlayerCount()));
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Refreshes the subclass's stakes display for whatever table the selector currently holds.
        updateTableInfo(getSelectedTable());

        // Force leaving the room if the user isn't at the lobby.
        AppLog.logDebug(TAG10, "Checking if user is at lobby");
        // A leave is sent only when a poker service exists and reports that it is in a room.
        if (Device.getInstance().getPokerService() != null && !Device.getInstance().getPokerService().isNotInRoom())
        {
            AppLog.logDebug(TAG10, "Forcing leave room");
            Device.getInstance().getPokerService().sendLeaveRoom();
        }

        if (forcePlayNow)
        {
            // Joins at once, which starts the game screen and finishes this one.
            onBuyChipsPopupDismissed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Unbinding views
        try
        {
            // Each reference is checked for null, and the slider listener is dropped before the
            // views are removed. Any exception is printed and swallowed so that destruction still
            // completes.
            if (contentLayout != null) {
                contentLayout.removeAllViews();
                contentLayout = null;
            }
            if (tableSelector != null) {
                if (tableSelector.getSlider() != null) {
                    tableSelector.getSlider().setListener(null);
                }
                tableSelector.removeAllViews();
                tableSelector = null;
            }
        }
        catch (Exception e)
        {
            // We are just unbinding...
            e.printStackTrace();
        }

    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        contentLayout = (ViewGroup) findViewById(contentLayoutId);
        tableSelector = (TableSelectorOptionsBaseView) findViewById(R.id.tableSelection_tableSelector);
        tableSelector.setListener(new TableSelectorListener(this, this));
    }

    /*
     * Methods
     */
    protected long updateScratcherData()
    {
        // Falls back to 0 when there is no poker service or no login info, so a missing session
        // reads as an empty balance.
        long playerChips = 0;
        if (Device.getInstance().getPokerService() != null)
        {
            LoginInfo loginInfo = Device.getInstance().getPokerService().getGameInfo();
            if (loginInfo != null)
            {
                playerChips = loginInfo.getPoints();
            }
        }
        return playerChips;
    }

    protected List<ZTable> getAvailableTables()
    {
        List<ZTable> tables = null;

        // Only CHALLENGE uses getTables; every other type, including a null gameType, uses
        // getFastTables.
        if (gameType == GameType.CHALLENGE)
        {
            tables = Device.getInstance().getGameSession().getTables();
        }
        else
        {
            tables = Device.getInstance().getGameSession().getFastTables();
        }

        return tables;
    }

    protected void addIntentExtras(Intent i)
    {
        // Nothing to do here.
    }

    protected ZTable getSelectedTable()
    {
        return tableSelector.getSelectedTable();
    }

    protected void populateTables(int numPlayers)
    {
        List<ZTable> tableList = getTablesForStakes(numPlayers);
        Iterator<ZTable> iter = tableList.iterator();

        int counter = 0;

        // Counts only the leading run of affordable tables. Example: with three tables where the
        // first two pass hasEnoughChips and the third fails, counter ends at 2 and later tables
        // are not checked.
        while(iter.hasNext())
        {
            ZTable currTable = iter.next();

            if(hasEnoughChips(currTable))
            {
                counter++;
            } else
            {
                break;
            }
        }
        
        if (tableList != null && tableList.size() > 0)
        {
            // Passes the index of the last table in that run, which is 1 in the example, or -1
            // when the very first table already fails.
            tableSelector.setTables(tableList, counter - 1);
        }
    }

    protected abstract void updateTableInfo(ZTable table);

    protected abstract boolean hasEnoughChips(ZTable table);

    public List<ZTable> getTablesForStakes(int players)
    {
        List<ZTable> tablesForStakes = new LinkedList<ZTable>();

        try
        {
            SessionData session = Device.getInstance().getGameSession();

            UserProfile lobby = null;

            if (session != null)
            {
                lobby = session.getLobby();
            }

            if (lobby != null) {
                lobby.isLoggedIn();
            }

            List<ZTable> availableTables = getAvailableTables();

            // Keeps only tables whose seat count equals the requested players. Any exception, such
            // as a missing game session, is logged, and the tables gathered so far are returned,
            // which may be none.
            for (ZTable table: availableTables)
            {
                if(table.getSize() == players)
                {
                    tablesForStakes.add(table);
                }
            }
        }
        catch (Exception e)
        {
            AppLog.logError( "TableSelectionActivity", "Error retrieving Table Info", e );
        }

        return tablesForStakes;
    }

    protected void setTableSpeed(ZTable.TableSpeed tableSpeed)
    {
        this.tableSpeed = tableSpeed;
    }

    protected void setNumberOfPlayers(ZTable.NumberOfPlayers numberOfPlayers)
    {
        this.numberOfPlayers = numberOfPlayers;
    }

    protected abstract void isSocialNewsFeedServiceRunning();
    protected abstract void refreshPushNotificationState();

    public void isGoogleBillingWorking()
    {
        // The playNowEnabled guard means the selector is told only on a change from enabled to
        // disabled; showOptions is the mirror for the opposite change.
        if(playNowEnabled)
        {
            playNowEnabled = false;
            tableSelector.disablePlayNow();
        }
    }

    public void showOptions()
    {
        if(!playNowEnabled)
        {
            playNowEnabled = true;
            tableSelector.enablePlayNow();
        }
    }

    protected void onBuyChipsPopupDismissed()
    {
        SoundManager.playOnce(getApplication(), R.raw.button_click);
        
        // Avoids a crash if the selected table is null. If so no analytics will be reported..
        Integer tableSize = null;
        // Without a selected table the method returns here, so there is no tracking, no join and
        // no finish.
        try {
            tableSize = getSelectedTable().getSize();
        } catch (NullPointerException e) {
            AppLog.logError("TableSelectionActivity", "No selected table", e);
            return;
        }  

        // Both events carry the seat count formatted with the default locale's NumberFormat; a
        // null speed is reported as NORMAL.
        ZTracker.getInstance().trackEvent("play_and", NumberFormat.getNumberInstance().format(tableSize) ,"table", "player_total", null, null, null, null, "count");

        ZTracker.getInstance().trackEvent("game_action", "1", "table", "holdem",
                tableSpeed != null ? tableSpeed.toString() : ZTable.TableSpeed.NORMAL.toString(),
                 NumberFormat.getNumberInstance().format(tableSize),
                 "options_selected", null, "count");

        // start activity.
        Intent i = new Intent(getApplicationContext(), LivePokerGameActivity.class);

        // join info.
        LivePokerService.JoinMethod joinMethod;

        // TOURNAMENT joins as TOURNEY, while CHALLENGE and every other type join as CHALLENGE.
        switch (gameType) {
            case CHALLENGE:
                joinMethod = LivePokerService.JoinMethod.CHALLENGE;
                break;
            case TOURNAMENT:
                joinMethod = LivePokerService.JoinMethod.TOURNEY;
                break;
            default:
                joinMethod = LivePokerService.JoinMethod.CHALLENGE;
                break;
        }

        // A new request is created on each call and filled from the selected table below.
        TableJoinRequest joinInfo = TableJoinRequest.create(joinMethod);

        // fill in join info from selected table.
        ZTable selectedTable = getSelectedTable();

        // Setting tableSpeed
        joinInfo.setTableSpeed(tableSpeed);
        
        int minPlayers = selectedTable.getSize();
        long buyIn = selectedTable.getBigBlind();

        // put info in the intent
        joinInfo.setMinPlayers(minPlayers);
        joinInfo.setSmallBlind(selectedTable.getSmallBlind());
        joinInfo.setEntryFee(buyIn);
        joinInfo.setBigBlind(selectedTable.getBuyIn());
        joinInfo.setTurnTimeout(selectedTable.getFee());
        IntentExtras.putExtra(i, "pendingRoomJoin", joinInfo);
        IntentExtras.putExtra(i, "gameType", gameType);

        //addInfo to base..
        addIntentExtras(i);

        // start activity.
        startActivity(i);

        // stop tables.
        finish();
    }
}
