/*
 * Read-only playing card exposing rank, suit and whether it lies face down.
 */
package com.meldelix.livepoker;

public interface Card
{
    int getRank();
    Suit getSuit();
    boolean isFaceDown();
}
