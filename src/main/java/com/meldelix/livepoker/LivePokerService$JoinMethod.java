package com.meldelix.livepoker;

public enum LivePokerService$JoinMethod {
    LIVEJOIN("liveJoin"),
    PLAYNOW("playNow"),
    CHALLENGE("challenge"),
    TOURNEY("tourney"),
    SHOOTOUT("shootout");
    
    private String label;
    /**
     * toString returns the label rather than the constant name, so PLAYNOW gives playNow.
     */
    private LivePokerService$JoinMethod(String label) {
        this.label = label;
    }
    
    @Override
    public String toString() {
        return label;
    }
}
