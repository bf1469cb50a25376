/*
 * Round states: NEW until the claim resolves, then WON or LOST, then END.
 */
package com.meldelix.livepoker.scratchers.presentation;

enum ScratcherGameStatus
{
    NEW,
    WON,
    LOST,
    END
    
}
