/*
 * Tracks one scratch region as a map of sample points to scratched flags. Once no point is false,
 * it reports the region's index to a weakly held listener. A region is complete only when it has a
 * map with no unscratched point.
 */
package com.meldelix.livepoker.scratchers.customviews;

import android.graphics.Point;

import com.meldelix.livepoker.scratchers.customviews.listeners.ScratchStatusListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class ScratchRegion
{
    WeakReference<ScratchStatusListener> listenerRef;
    HashMap<Point, Boolean> pointStates;
    int index;

    public ScratchRegion(HashMap<Point, Boolean> pointStates, int index, ScratchStatusListener listener)
    {
        this.listenerRef = new WeakReference<>(listener);
        this.pointStates = pointStates;
        this.index = index;
    }

    public void markPointScratched(Point point)
    {
        if(pointStates != null) {
            pointStates.put(point, true);
            // This is checked after every put, so marking a point on a region that is already full
            // notifies the listener again; callers avoid this by testing isComplete first.
            if (!pointStates.containsValue(false)) {
                if (listenerRef != null && listenerRef.get() != null)
                    listenerRef.get().onRevealed(index);
            }
        }
    }

    public boolean isComplete()
    {
        return pointStates != null && !pointStates.containsValue(false);
    }

    public HashMap<Point, Boolean> getPoints()
    {
        return pointStates;
    }
}
