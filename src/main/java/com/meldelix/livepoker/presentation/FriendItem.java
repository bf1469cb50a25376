/*
 * Pairs a display name with an arbitrary payload for the friend selector lists; toString returns
 * the name, which ArrayAdapter shows as each row's text.
 */
package com.meldelix.livepoker.presentation;

public class FriendItem {
    
    final FriendSelectorBase owner;
    private String name;
    private Object data;

    public FriendItem(FriendSelectorBase own, String name, Object data) {
        this.owner = own;
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return this.name;
    }

    public Object getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
