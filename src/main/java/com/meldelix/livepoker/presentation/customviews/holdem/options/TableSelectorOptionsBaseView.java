/*
 * Shared base for the table picker panels. A subclass supplies the slider of tables, the listener,
 * and the play-now, players and speed controls, and this class drives them through those abstract
 * accessors. setTables loads the slider and at once reports the resulting selection to the
 * listener, while the two getters read the selection back. The dim and bright animations live here
 * so subclasses can fade their play-now control.
 */
package com.meldelix.livepoker.presentation.customviews.holdem.options;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import com.meldelix.livepoker.presentation.customviews.CustomView;
import com.meldelix.livepoker.presentation.customviews.SliderView;
import com.meldelix.livepoker.presentation.customviews.listeners.TableSelectorViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.ZTable.NumberOfPlayers;
import com.meldelix.livepoker.zlib.ZTable.TableSpeed;

import java.util.List;

public abstract class TableSelectorOptionsBaseView extends CustomView {

	private static final String TAG = "TableSelectorOptionsBaseView";

	public TableSelectorOptionsBaseView(Context context) {
		super(context);
		initAnimations();
	}

	public TableSelectorOptionsBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public TableSelectorOptionsBaseView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initAnimations();
	}


	@Override
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * These initialisers run after the superclass constructor returns, so both fields are null
	 * until each constructor body calls initAnimations.
	 */
	protected AlphaAnimation dimAnimation = null;
	protected AlphaAnimation brightAnimation = null;

	// Zero-duration fades used to dim and restore the play-now control
	private void initAnimations()
	{
		dimAnimation = new AlphaAnimation(1, 0.5f);
		dimAnimation.setDuration(0);
		dimAnimation.setFillAfter(true);

		brightAnimation = new AlphaAnimation(0.5f, 1);
		brightAnimation.setDuration(0);
		brightAnimation.setFillAfter(true);
	}

	public abstract SliderView<ZTable> getSlider();

	public abstract void setListener(TableSelectorViewListener listener);

	public abstract TableSelectorViewListener getListener();

	public abstract void disablePlayNow();

	public abstract void enablePlayNow();

	public abstract void hidePlayersButton();

	public abstract void setPlayerButtons(NumberOfPlayers players, TableSpeed speed);

	public void setTables(List<ZTable> tables, int selectedIndex) {
		try {
			// Indexes below 1 become 0, so -1 or 0 select the first table and 3 stays 3; the
			// listener then hears the slider's actual selection.
			getSlider().setObjects(tables, selectedIndex < 1 ? 0 : selectedIndex);
			if (getListener() != null) {
				getListener().onTableSelected((ZTable) getSlider().getSelectedItem());
			}
		} catch (Exception e) {
			AppLog.logError(TAG, e.getMessage());
		}
	}

	public void setTables(List<ZTable> tables, int selectedIndex, float heightAvailable) {
		try {
			getSlider().setObjects(tables, selectedIndex < 1 ? 0 : selectedIndex, heightAvailable);
			if (getListener() != null) {
				getListener().onTableSelected((ZTable) getSlider().getSelectedItem());
			}
		} catch (Exception e) {
			AppLog.logError(TAG, e.getMessage());
		}
	}

	public ZTable getSelectedTable() {
		return getSlider() != null ? (ZTable) getSlider().getSelectedItem() : null;
	}

	public int getSelectedIndex() {
		// -1 signals that no slider exists yet.
		return getSlider() != null ? getSlider().getSelectedIndex() : -1;
	}
}
