/*
 * Parses the "OnGoing" array of a server reply into GameInfo objects. It splits them into games
 * where it is the user's turn and games waiting on the opponent, and orders both lists. For the
 * user's-turn games it also checks the online friends controller to flag whether the opponent is
 * online, which the sort then uses. sortGames sorts the lists in place, so both must be set first;
 * fromJson does this before calling it. getAllOpponentUids collects distinct uids across both
 * lists.
 */
package com.meldelix.livepoker.oneonone.data;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.onlinefriends.OnlineFriend;
import com.meldelix.livepoker.onlinefriends.OnlineFriendsController;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.PokerUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameList {

    private static final String LOG_TAG = "OOOGameList";

    private List<GameInfo> myTurnGames;
    private List<GameInfo> theirTurnGames;

    public GameList() {
    }

    public List<GameInfo> getMyTurnGames() {
        return myTurnGames;
    }

    public List<GameInfo> getTheirTurnGames() {
        return theirTurnGames;
    }

    public void setMyTurnGames(List<GameInfo> myTurnGames) {
        this.myTurnGames = myTurnGames;
    }

    public void setTheirTurnGames(List<GameInfo> theirTurnGames) {
        this.theirTurnGames = theirTurnGames;
    }

    /**
     * Sort based on a) online status (online opponents first), then b) time (recent games first)
     */
    public void sortGames() {
        // Collections.sort is stable, so sorting by time and then by online status keeps each
        // status group in recent-first order. Example: A online t=5, B offline t=9, C online t=7
        // sorts to B,C,A by time, then to C,A,B. The other list is sorted by time only, because
        // its online flags are never set.
        Collections.sort(myTurnGames, new RecentFirstComparator());
        Collections.sort(myTurnGames, new OnlineFirstComparator());

        Collections.sort(theirTurnGames, new RecentFirstComparator());
    }

    /**
     * A missing "OnGoing" key gives two empty lists. Each entry needs gameId, opponent.name,
     * status.msg and status.timestamp; any one missing throws JSONException and the whole list is
     * lost. myTurn and newChat are true only for the string "1", and an entry without myTurn goes
     * to the opponent's list.
     */
    public static GameList fromJson(JSONObject jsonObj) throws JSONException {
        GameList gameList = new GameList();
        List<GameInfo> mineList = new LinkedList<GameInfo>();
        List<GameInfo> theirList = new LinkedList<GameInfo>();

        if (jsonObj.has("OnGoing")) {
            JSONArray array = jsonObj.getJSONArray("OnGoing");
            int len = array.length();

            for (int i = 0; i < len; i++) {
                GameInfo game = new GameInfo();
                JSONObject _obj = array.getJSONObject(i);
                game.setGameId(_obj.getString("gameId"));
                if (_obj.has("myTurn")) {
                    game.setMyTurn("1".equals(_obj.getString("myTurn")));
                }
                if (_obj.has("newChat")) {
                    game.setNewChat("1".equals(_obj.getString("newChat")));
                }
                
                game.setOpponentName(_obj.getJSONObject("opponent").getString("name"));
                if (_obj.getJSONObject("opponent").has("uid")) {
                    game.setOpponentUid(_obj.getJSONObject("opponent").getString("uid"));
                }
                game.setStatusMessage(_obj.getJSONObject("status").getString("msg"));
                String timestampStr = _obj.getJSONObject("status").getString("timestamp");
                // A bad timestamp is logged and left at 0 so one entry cannot abort the parse.
                try {
                    game.setStatusTimestamp(Long.parseLong(timestampStr));
                } catch (NumberFormatException ex) {
                    AppLog.logError(LOG_TAG, "Invalid status timestamp, " + timestampStr, ex);
                }

                if (game.isMyTurn()) {
                    mineList.add(game);

                    // Set whether opponent is online or not
                    OnlineFriendsController onlineFlistCtrlr = Device.getOnlineFriends();
                    // With no controller the flag keeps its default of false.
                    if (onlineFlistCtrlr != null) {
                        java.util.Collection<OnlineFriend> onlineFriends = onlineFlistCtrlr.getFriends();
                        if (onlineFriends == null || onlineFriends.size() == 0) {
                            game.setOpponentOnline(false);
                        } else {
                            // Each non-match sets false and the first match sets true and breaks,
                            // so the flag ends true exactly when some online friend matches,
                            // ignoring case. The comparison uses the part of the friend's user id
                            // that PokerUtil.getSecondPart returns. A null opponent uid makes
                            // equalsIgnoreCase false, so that game stays offline.
                            for (OnlineFriend onlineFriend : onlineFlistCtrlr.getFriends()) {
                                String opponentUid = PokerUtil.getSecondPart(onlineFriend.getUserId());
                                if (opponentUid.equalsIgnoreCase(game.getOpponentUid())) {
                                    game.setOpponentOnline(true);
                                    break;
                                } else {
                                    game.setOpponentOnline(false);
                                }
                            }
                        }
                    }
                } else {
                    theirList.add(game);
                }
            }
        }
        gameList.setMyTurnGames(mineList);
        gameList.setTheirTurnGames(theirList);
        gameList.sortGames();

        return gameList;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder(1024);
        sb.append("mMyMoves=").append(this.myTurnGames)
            .append(", mTheirMoves=").append(this.theirTurnGames);
        return sb.toString();
    }

    /**
     * The HashSet removes duplicates, so an opponent in several games appears once; null lists and
     * null uids are skipped. 20 is only the initial capacity.
     */
    public HashSet<String> getAllOpponentUids() {
        HashSet<String> opponentUids = new HashSet<String>(20);
        if (myTurnGames != null) {
            for (GameInfo gameInfo : myTurnGames) {
                if (gameInfo.getOpponentUid() != null) {
                    opponentUids.add(gameInfo.getOpponentUid());
                }
            }
        }
        if (theirTurnGames != null) {
            for (GameInfo gameInfo : theirTurnGames) {
                if (gameInfo.getOpponentUid() != null) {
                    opponentUids.add(gameInfo.getOpponentUid());
                }
            }
        }
        return opponentUids;
    }

}
