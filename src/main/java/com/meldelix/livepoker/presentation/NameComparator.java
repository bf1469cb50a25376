/*
 * Sorts friend items with String.compareTo on their names, which is case-sensitive: 'Zed' comes
 * before 'alice' because uppercase letters have lower codes.
 */
package com.meldelix.livepoker.presentation;

import java.util.Comparator;

class NameComparator implements Comparator<FriendItem> {
    final FriendSelectorBase selectorBase;

    NameComparator(FriendSelectorBase a) {
        this.selectorBase = a;
    }

    @Override
    public int compare(FriendItem a1, FriendItem a2) {
        return a1.getName().compareTo(a2.getName());
    }
}
