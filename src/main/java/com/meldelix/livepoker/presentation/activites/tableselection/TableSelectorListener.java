/*
 * Passes table selector events to the selection activity. Selection, player count and speed
 * changes update the host's fields, preferences and table lists. Play-now acts on the host and
 * also on secondActivity, which may be a different activity.
 */
package com.meldelix.livepoker.presentation.activites.tableselection;

import android.content.SharedPreferences;

import com.meldelix.livepoker.presentation.customviews.listeners.TableSelectorViewListener;
import com.meldelix.livepoker.zlib.ZTable;

import java.util.List;

class TableSelectorListener implements TableSelectorViewListener {
   final TableSelectionActivity hostActivity;
   final TableSelectionActivity secondActivity;

   TableSelectorListener(TableSelectionActivity tsa, TableSelectionActivity secondActivity) {
       hostActivity = tsa;
       this.secondActivity = secondActivity;
   }

   @Override
   public void onPlayNow() {
       // Ignored unless the host has play-now enabled, and the CLICK tracking call goes to the
       // second activity.
       if (hostActivity.playNowEnabled) {
           hostActivity.onBuyChipsPopupDismissed();
           secondActivity.isSocialNewsFeedServiceRunning();
       }
   }

   @Override
   public void onTableSelected(ZTable t) {
       hostActivity.updateTableInfo(t);
       // the view event is tracked only for the first selected table
       if (t != null && !hostActivity.tablesHidden) {
           hostActivity.refreshPushNotificationState();
           // Setting the flag stops later selections from sending the view event again; a null
           // table still reaches updateTableInfo above.
           hostActivity.tablesHidden = true;
       }
   }

   @Override
   public void onPlayersChanged(int numberOfPlayers, int position, float helpBubbleYPosition) {
       SharedPreferences.Editor editor = hostActivity.preferences.edit();
       // The saved count comes back from the enum, so only counts that fromPlayerCount maps get
       // stored; commit writes synchronously before the tables are rebuilt.
       hostActivity.numberOfPlayers = ZTable.NumberOfPlayers.fromPlayerCount( numberOfPlayers );
       editor.putInt("numberOfPlayersv6.62", hostActivity.numberOfPlayers.getPlayerCount());
       editor.commit();

       hostActivity.populateTables( numberOfPlayers );
       List<ZTable> list = hostActivity.getTablesForStakes( numberOfPlayers );
       // Tables are rebuilt and fetched in every case, but the selector is refreshed only when a
       // positive bubble position is given.
       if (helpBubbleYPosition > 0.0) {
           hostActivity.tableSelector.setTables(list, position, helpBubbleYPosition);
       }
   }

   @Override
   public void onSpeedChanged(ZTable.TableSpeed speed) {
       SharedPreferences.Editor editor = hostActivity.preferences.edit();
       hostActivity.tableSpeed = speed;
       // A null speed is still stored on the host but not saved, so the last saved speed stays in
       // preferences.
       if (hostActivity.tableSpeed != null) {
           editor.putString("speedv6.62", hostActivity.tableSpeed.toString());
           editor.commit();
       }
   }
   
    @Override
    public void onEmptyAction() {
    }

}
