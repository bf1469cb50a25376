/*
 * A full-screen overlay with a message, a play button, a leave-table note and a close button.
 * Callers fetch the play and close buttons to attach their own actions. setCloseOnClickListener
 * puts one listener on both the overlay and its close button, so a tap on any uncovered part of
 * the overlay closes it too.
 */
package com.meldelix.livepoker.oneonone.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

public class OOOFutePopupView extends CustomView {
    TextView ftueMessageView;
    Button playButton;
    TextView leaveTableNoteView;
    ImageButton closeButton;

    public OOOFutePopupView(Context context) {
        super(context);
    }

    public OOOFutePopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ooo_ftue_popup;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A translucent black background dims the screen beneath. Being clickable makes the
        // overlay consume taps instead of passing them to views underneath.
        setBackgroundColor(getResources().getColor(R.color.black_transparency_2));
        setClickable(true);
        setEnabled(true);

        ftueMessageView = (TextView) findViewById(R.id.ooo_ftue_message);
        playButton = (Button) findViewById(R.id.play_button);
        leaveTableNoteView = (TextView) findViewById(R.id.ooo_leave_table_note);
        closeButton = (ImageButton) findViewById(R.id.closeButton);
        ftueMessageView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        leaveTableNoteView.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        playButton.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
        // The subtitle gets the same font but is not kept in a field, so it cannot be changed
        // after initViews.
        TextView subTitle = ((TextView)findViewById(R.id.ooo_fute_subtitle));
        subTitle.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-SemiboldSemiCn.otf"));
    }

    public void setCloseOnClickListener(OnClickListener onClickListener) {
        // The overlay itself gets the listener as well, so a tap outside any child also counts as
        // closing.
        this.setOnClickListener(onClickListener);
        closeButton.setOnClickListener(onClickListener);
    }

    public View getCloseButton() {
        return closeButton;
    }

    public Button getPlayButton() {
        return playButton;
    }

    /**
     * Only makes the leave-table note visible. Nothing in this class hides it again.
     */
    public void inflateLayout() {
            leaveTableNoteView.setVisibility(View.VISIBLE);
    }
}
