package com.meldelix.livepoker.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepoker.listeners.BustOutModalBuyChipsListener;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import org.json.JSONObject;

import unnamed.CounterEventBuilder;

/**
 * Base of the "you busted out" modals. The layout is inflated and bound in the constructor; the
 * modal data is applied by the subclass. The modal stays up for the show time, and the countdown
 * in its timer views covers the last part of it.
 */
public abstract class BustOutModalView extends FrameLayout {

    private static final long DEFAULT_SHOW_SECONDS = 60;

    BustOutModalBuyChipsListener buyChipsListener;
    boolean dismissed;
    long showTimeMillis = DEFAULT_SHOW_SECONDS * 1000;
    long countDownMillis = DEFAULT_SHOW_SECONDS * 1000;
    private long bigBlind;
    private BustOutCountdownTimer timer;

    public BustOutModalView(Context context) {
        super(context);
        init(context);
    }

    public BustOutModalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BustOutModalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResId(), this);
        initViews();
    }

    /** The modal's name, used as the tracking phylum. */
    protected abstract String inflateLayout();

    protected abstract int getLayoutResId();

    protected abstract void initViews();

    public abstract void applyData(JSONObject modalData);

    public void setCallBackListener(BustOutModalBuyChipsListener listener) {
        buyChipsListener = listener;
    }

    public void setBigBlind(long bigBlind) {
        this.bigBlind = bigBlind;
    }

    /**
     * "showTime" and "countdownTime" are in seconds; a missing countdown runs for the whole show
     * time.
     */
    public void parseData(JSONObject modalData) {
        showTimeMillis = modalData.optLong("showTime", DEFAULT_SHOW_SECONDS) * 1000;
        countDownMillis = Math.min(showTimeMillis, modalData.optLong("countdownTime", showTimeMillis / 1000) * 1000);
        applyData(modalData);
    }

    public void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        dismissed = false;
        timer = new BustOutCountdownTimer(this, showTimeMillis, 1000,
                (TextView) findViewById(R.id.BustOutModalTimerMinutes), (TextView) findViewById(R.id.BustOutModalTimerSeconds));
        timer.start();
    }

    /** Stops the countdown, so an expiry is no longer reported. */
    public void dismiss() {
        dismissed = true;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Sends a bust-out counter for this modal, valued at the table's big blind. */
    public void trackEvent(String modalName, ZTrackEnums.ZClass zClass, ZTrackEnums.Family family, ZTrackEnums.Genus genus) {
        CounterEventBuilder event = new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.BUST_OUT,
                ZTrackEnums.Phylum.ofCustom(modalName));
        if (zClass != null) {
            event.withZClass(zClass);
        }
        if (family != null) {
            event.withFamily(family);
        }
        event.withGenus(genus).withValue(bigBlind).send();
    }
}
