/*
 * Horizontal slider that draws its image drawable as a thumb and maps the thumb's x offset to an
 * index in a list of items. setObjects supplies the list and a starting index, which is held in
 * pendingIndex and converted to an offset at the next onDraw using the step from the latest
 * measurement. Dragging the thumb, selectNext and selectPrevious all move offsetX and work out the
 * index. When the index changes, they call the listener's onSelectionChanged with the old and new
 * items and play a tick sound. Drags also report the clamped x through onScrollChanged.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.customviews.listeners.SliderViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import java.util.List;

import unnamed.LivePokerException;

public class SliderView<T> extends ImageView {
    private Drawable thumb;
    private float offsetX;
    private float top;
    private int viewWidth;
    private int count;
    /**
     * Pixel distance between neighbouring items, (viewWidth - thumbWidth) / (count - 1); for a 300
     * px view, a 60 px thumb and 5 items it is 240 / 4 = 60.
     */
    private float step;
    private int thumbWidth;
    private int thumbHeight;
    /**
     * Touch x last applied to offsetX during a drag.
     */
    private float downX;
    private boolean dragging;
    private List<T> items;
    private int selectedIndex;
    /**
     * Index still to be turned into offsetX by onDraw; -1 means none is pending.
     */
    private int pendingIndex;
    private SliderViewListener<T> listener;

    private String tag = "SliderView";

    public SliderView(final Context context) {
        super(context);
        init(context);
    }

    public SliderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        // A drawable must already be set on the ImageView when the constructor runs, and its
        // intrinsic size fixes the thumb size.
        thumb = getDrawable();
        thumbWidth = thumb.getIntrinsicWidth();
        thumbHeight = thumb.getIntrinsicHeight();
        // The view has no layout yet at construction, so this reads 0 and the thumb is drawn from
        // the top edge.
        top = getTop();
        dragging = false;
        count = 1;
        offsetX = 0;
        pendingIndex = 0;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Height is always the thumb's height whatever the parent asks; width takes the spec's
        // size, and step is refreshed for that width.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, thumbHeight);
        step = (viewWidth - thumbWidth) / (float) (count - 1);
    }

    private void playTickSound() {
        Context context = LivePokerApplication.getContext();
        SoundManager.playOnce(context, R.raw.betting_wheel_tick);
    }

    public void setObjects(final List<T> objects, final int index, final float offsetX) {
        this.offsetX = offsetX;
        // Keeps the caller's offsetX and skips the pending index, then passes -1 so the
        // two-argument call leaves both alone.
        pendingIndex = -1;
        selectedIndex = index;
        setObjects(objects, -1);
    }

    public void setObjects(final List<T> objects, final int index) {
        if (objects != null) {
            items = objects;
            count = objects.size();
            step = (viewWidth - thumbWidth) / (float) (count - 1);
            // A negative index changes nothing, so selectedIndex and pendingIndex keep their earlier
            // values.
            if (index >= 0) {
                pendingIndex = index;
                selectedIndex = pendingIndex;
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // With pendingIndex 2 and step 60 the thumb lands at x 120. Resetting the index to -1
        // stops later draws from snapping the thumb back over a drag.
        if (pendingIndex >= 0) {
            offsetX = pendingIndex * step;
            pendingIndex = -1;
        }
        thumb.setBounds((int) offsetX, (int) top, (int) (thumbWidth + offsetX), (int) (thumbHeight + top));
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A drag starts only when the press falls on the thumb's current span, just past
            // offsetX up to offsetX + thumbWidth. Other presses start nothing, yet every event is
            // still consumed.
            if ((x - offsetX) > 0 && (x - offsetX) <= thumbWidth) {
                dragging = true;
                downX = x;
            } else {
                dragging = false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            onDrag(x);
        }
        return true;
    }

    private void onDrag(final float x) {
        // The thumb moves by the finger's travel since downX and is clamped to the range 0 to
        // viewWidth - thumbWidth.
        float newX = offsetX + x - downX;
        if (newX > viewWidth - thumbWidth) {
            newX = viewWidth - thumbWidth;
        } else if (newX < 0) {
            newX = 0;
        }
        if (listener != null) {
            listener.onScrollChanged(newX);
        }
        // downX advances only when no clamping happened. While the thumb is held at an edge, the
        // finger has to come back past the old downX before the thumb moves again.
        if (newX == (offsetX + x - downX)) {
            downX = x;
        }
        offsetX = newX;
        // The index is offsetX / step rounded down: with step 60, offsetX 119 gives 1 and 120
        // gives 2, so an item is selected only once the thumb reaches its full position.
        final int newIdx = (int) (offsetX / step);
        onIndexChanged(selectedIndex, newIdx);
        invalidate();
    }

    private void onIndexChanged(final int previousIdx, final int newIdx) {
        AppLog.logDebug(tag, "idx = " + newIdx);
        if (previousIdx != newIdx) {
            selectedIndex = newIdx;
            try {
                // Indices beyond the list skip the callback, but selectedIndex is still updated
                // and the tick still plays. Any exception from the lookup or the listener is
                // rethrown as LivePokerException carrying both indices and the list.
                if (listener != null && previousIdx < items.size() && newIdx < items.size()) {
                    listener.onSelectionChanged(items.get(previousIdx), items.get(newIdx));
                }
            } catch (Exception e) {
                final String msg = "Caught " + e + ": previousIdx=" + previousIdx + ", " + "newIdx=" + newIdx
                        + ", mObjects=" + items;
                throw new LivePokerException(msg);
            }
            playTickSound();
        }
    }

    public void setListener(final SliderViewListener<T> listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public T getSelectedItem() {
        // Returns null before any list is set; otherwise selectedIndex must lie within the list.
        return items == null ? null : items.get(selectedIndex);
    }

    public void selectNext() {
        int index = selectedIndex + 1;
        if (index <= items.size() - 1) {
            float x = index * step;
            // The last item is pinned to the right edge, the same limit that onDrag clamps to,
            // instead of index * step.
            if (index == items.size() - 1) {
                x = viewWidth - thumbWidth;
            }
            offsetX = x;
            onIndexChanged(selectedIndex, index);
            invalidate();
        }
    }

    public void selectPrevious() {
        int index = selectedIndex - 1;
        if (index >= 0) {
            float x = index * step;
            if (index == 0) {
                x = 0;
            }
            offsetX = x;
            onIndexChanged(selectedIndex, index);
            invalidate();
        }
    }
}
