/*
 * Classic table picker panel where the player and speed controls are plain buttons whose state
 * lives in their label text and, for speed, in the button tag. Each control gets a listener class
 * that calls togglePlayers or toggleSpeed or reports to the shared TableSelectorViewListener
 * field. Toggling rewrites the label, updates the wifi label for fast play and then reports the
 * new value. setPlayerButtons sets the same state directly and reports both values, and the slider
 * listener keeps sliderValue current for player-count reports.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.presentation.customviews.SliderView;
import com.meldelix.livepoker.presentation.customviews.listeners.TableSelectorViewListener;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;
import com.meldelix.livepokerclassic.R;


public class TableSelectorOptionsView extends TableSelectorOptionsBaseView {

	private SliderView<ZTable> slider;
	private Button playersButton;
	private Button speedButton;
	private ViewGroup playNowGroup;
	protected TextView wifiLabel;
	TableSelectorViewListener listener;
	/**
	 * Last scroll position, written by TableSelectorSliderListener; 0 before the first scroll.
	 */
	float sliderValue;

    public TableSelectorOptionsView(Context context) {
        super(context);
    }

    public TableSelectorOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableSelectorOptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

	@Override
	protected int getLayoutId() {
		return R.layout.table_selector;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void initViews() {
		slider = (SliderView<ZTable>) findViewById(R.id.tableSelector_slider);
		slider.setListener(new TableSelectorSliderListener(this));
		playersButton = (Button) findViewById(R.id.tableSelector_playersBtn);
		playersButton.setOnClickListener(new TableSelectorPlayersClickListener(this));
		speedButton = (Button) findViewById(R.id.tableSelector_speedBtn);
		speedButton.setOnClickListener(new TableSelectorSpeedClickListener(this));
		playNowGroup = (ViewGroup) findViewById(R.id.tableSelector_playNowBtnGroup);
		// The play-now listener is attached once; enabling and disabling only change the enabled
		// state, never the listener.
		findViewById(R.id.tableSelector_playNowBtn).setOnClickListener(new TableSelectorPlayNowClickListener(this));
		wifiLabel = (TextView) findViewById(R.id.tableSelector_wifiLabel);
	}

	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		super.readAttributes(context, attrs);
		context.obtainStyledAttributes(attrs, R.styleable.TableSelectorOptionsView).recycle();
	}

	private CharSequence getPlayersText() {
		TextView label = (TextView) findViewById(R.id.tableSelector_playersBtnText);
		return label.getText();
	}

	final void togglePlayers() {
		// Reads the label, not a field: text equal to FIVE becomes NINE, and any other text,
		// including empty, becomes FIVE.
		if (getPlayersText().equals(NumberOfPlayers.FIVE.toString())) {
			setPlayersText(NumberOfPlayers.NINE.toString());
		} else {
			setPlayersText(NumberOfPlayers.FIVE.toString());
		}

		if (listener != null) {
			// Parses the new label back to an int, so the NumberOfPlayers names have to be numeric
			// text or this throws NumberFormatException.
			listener.onPlayersChanged(Integer.valueOf(getPlayersText().toString()).intValue(), getSelectedIndex(), sliderValue);
		}
	}

	// The speed button's tag holds the currently selected speed
	final void toggleSpeed() {
		// Assumes the tag already holds a speed string, as setPlayerButtons stores; a null tag
		// would throw here, and case is ignored in the comparison.
		if (((String)speedButton.getTag()).equalsIgnoreCase(TableSpeed.FAST.toString())) {
			// The wifi label is visible only while fast speed is selected.
			wifiLabel.setVisibility(View.INVISIBLE);
			setSpeedText(LivePokerApplication.getContext().getString(R.string.HoldemTable_NormalSpeed));
			// The tag, not the label, is what the next toggle and fromLabel read.
			speedButton.setTag(TableSpeed.NORMAL.toString());
		} else {
			wifiLabel.setVisibility(View.VISIBLE);
			setSpeedText(LivePokerApplication.getContext().getString(R.string.HoldemTable_FastSpeed));
			speedButton.setTag(TableSpeed.FAST.toString());
		}
		if (listener != null) {
			listener.onSpeedChanged(TableSpeed.fromLabel((String)speedButton.getTag()));
		}
	}

	public Button getSpeedButton() {
		return speedButton;
	}


	@Override
	public void disablePlayNow() {
    	// Dims the whole group and also disables the inner button, since its click listener stays
    	// attached.
    	playNowGroup.startAnimation(dimAnimation);
    	playNowGroup.setEnabled(false);
    	findViewById(R.id.tableSelector_playNowBtn).setEnabled(false);
	}

	@Override
	public void enablePlayNow() {
    	playNowGroup.startAnimation(brightAnimation);
       	playNowGroup.setEnabled(true);
       	findViewById(R.id.tableSelector_playNowBtn).setEnabled(true);
	}

	@Override
	public void hidePlayersButton() {
		findViewById(R.id.tableSelector_playersBtnLayout).setVisibility(View.GONE);
	}

	private void setSpeedText(String msg) {
		TextView label = (TextView) findViewById(R.id.tableSelector_speedBtnText);
		label.setText(msg);
	}

	private void setPlayersText(String msg) {
		TextView label = (TextView) findViewById(R.id.tableSelector_playersBtnText);
		label.setText(msg);
	}
	
	@Override
	public void setPlayerButtons(NumberOfPlayers players, TableSpeed speed) {
		
		// Mirrors toggleSpeed, so a pushed speed shows the same wifi label state as a tapped one.
		if(speed.equals(TableSpeed.FAST)) {
			wifiLabel.setVisibility(View.VISIBLE);
		} else {
			wifiLabel.setVisibility(View.INVISIBLE);
		}
			
		setPlayersText(players.toString());

		// Any speed other than NORMAL is shown and tagged as fast.
		if (speed.equals(TableSpeed.NORMAL)) {
			setSpeedText(LivePokerApplication.getContext().getString(R.string.HoldemTable_NormalSpeed));
			speedButton.setTag(TableSpeed.NORMAL.toString());
		} else {
			setSpeedText(LivePokerApplication.getContext().getString(R.string.HoldemTable_FastSpeed));
			speedButton.setTag(TableSpeed.FAST.toString());
		}
		// Both values are reported even though the user did nothing, keeping the listener in step
		// with the pushed state.
		if (listener != null) {
			listener.onSpeedChanged(speed);
			listener.onPlayersChanged(players.getPlayerCount(), getSelectedIndex(), sliderValue);
		}
	}
    
	@Override
	public SliderView<ZTable> getSlider() {
		return slider;
	}
	
	@Override
	public void setListener(TableSelectorViewListener listener) {
		this.listener = listener;
	}
	
	@Override
	public TableSelectorViewListener getListener() {
		return listener;
	}
}
