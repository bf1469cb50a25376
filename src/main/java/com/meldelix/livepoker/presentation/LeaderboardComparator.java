/*
 * Orders friends for the leaderboard by score, highest first.
 */
package com.meldelix.livepoker.presentation;

import com.meldelix.livepoker.zlib.Friend;

import java.util.Comparator;

class LeaderboardComparator implements Comparator 
{
    final SocialScreen owner;

    LeaderboardComparator(SocialScreen social) {
        this.owner= social;
    }
    
    @Override
    public int compare(Object i, Object j) 
    {
        return compareByScore((Friend) i, (Friend) j);
    }
    public int compareByScore(Friend friend1, Friend friend2) 
    {
        // Returns -1 when the first score is larger, so a score of 900 sorts before 400; equal
        // scores give 0 and keep their order under the stable Collections.sort.
        return friend1.getScore() > friend2.getScore() ? -1 : (friend1.getScore() < friend2.getScore()) ? +1 : 0;
    }
    
}
