/*
 * Comparator that populateLeaderboard uses to rank friends.
 */
package com.meldelix.livepoker.presentation;

import java.util.Comparator;

import com.meldelix.livepoker.zlib.Friend;

class LeaderboardScoreComparator implements Comparator<Friend> {
    final FriendsActivityView friendsActivity;

    LeaderboardScoreComparator(FriendsActivityView a) {
        friendsActivity = a;
    }

    // highest score first
    @Override
    public int compare(Friend g1, Friend g2) {
        // Three-way comparison: scores 500 and 300 give -1, so 500 sorts first; equal scores keep
        // their input order, because Collections.sort is stable.
        return g1.getScore() > g2.getScore() ? -1 : (g1.getScore() < g2.getScore() ? 1 : 0);
    }
}
