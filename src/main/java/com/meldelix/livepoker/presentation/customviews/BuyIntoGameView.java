/*
 * Buy-in dialog where the player picks an amount between a table's minimum and maximum on a
 * 21-step slider. setTableInfo builds the steps and preselects one. Slider moves arrive through a
 * listener into updateBuyin, which refreshes the value text, toggles buying and forwards the
 * change. inflateLayout and notifyCancel hand the slider's current item to the
 * TableBuyinViewListener as a confirm or a cancel.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.TableInfo;
import com.meldelix.livepoker.presentation.customviews.listeners.TableBuyinViewListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.List;

public class BuyIntoGameView extends CustomView
{

    protected SliderView<Long> slider;
    protected TextView         captionText;
    protected TextView         minimumText;
    protected TextView         maximumText;
    protected TextView         valueText;
    protected TextView accountBalanceText;
    long minimumBuyin;
    private TableBuyinViewListener< Long> listener;
    private Button buyButton;
    private ImageButton cancelButton;
    private View plusButton;
    private View minusButton;
    private AlphaAnimation disabledAnimation;
    /**
     * Amount shown in the account-balance text; any slider value above it disables buying.
     */
    protected long selectedBuyin;

    public void setListener(TableBuyinViewListener<Long> listener)
    {
        this.listener = listener;

    }

    public BuyIntoGameView(Context context)
    {
        super(context);
    }

    public BuyIntoGameView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public BuyIntoGameView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews()
    {
        plusButton= findViewById(R.id.table_buyin_plus_button);
        plusButton.setOnClickListener(new BuyIntoGameSubmitClickListener(this));
        minusButton= findViewById(R.id.table_buyin_minus_button);
        minusButton.setOnClickListener(new BuyIntoGameRefreshClickListener(this));


        slider = (SliderView< Long>) findViewById(R.id.table_buyin_slider);
        slider.setListener(new BuyIntoGameSliderListener(this));
        captionText = (TextView) findViewById(R.id.table_buyin_caption_text_view);
        minimumText = (TextView) findViewById(R.id.table_buyin_minimum_text_view);
        maximumText = (TextView) findViewById(R.id.table_buyin_maximum_text_view);
        valueText = (TextView) findViewById(R.id.table_buyin_value_text_view);
        accountBalanceText = (TextView) findViewById(R.id.table_buyin_account_balance_text_view);

        buyButton = (Button) findViewById(R.id.table_buyin_buy_into_game_button);
        buyButton.setOnClickListener(new BuyIntoGameClickListener(this));
        cancelButton = (ImageButton) findViewById(R.id.table_buyin_cancel_button);
        cancelButton.setOnClickListener(new BuyIntoGameCloseListener(this));
        // Zero-duration animation with fillAfter that holds views at half alpha to mark buying as
        // disabled, until clearAnimation removes it.
        disabledAnimation = new AlphaAnimation(1f, .5f);
        disabledAnimation.setDuration(0);
        disabledAnimation.setFillAfter(true);
    }

    public void setTableInfo(TableInfo tableInfo, long selectedBuyin){
        this.selectedBuyin = selectedBuyin;
        minimumBuyin = tableInfo.getMinBuyIn();

        minimumText.setText(PokerUtil.abbreviateCountWithUnits(tableInfo.getMinBuyIn()));
        maximumText.setText(PokerUtil.abbreviateCountWithUnits(tableInfo.getMaxBuyIn()));
        accountBalanceText.setText(PokerUtil.formatWholeNumberUs(selectedBuyin));

        int selected = 10;
        List<Long> buyinList = new ArrayList<Long>();
        // Builds 21 evenly spaced amounts from min to max inclusive. With min 1000 and max 3000,
        // the steps are 1000, 1100, up to 3000. Multiplying before dividing by 20 makes the last
        // step land exactly on the max.
        for (int i = 0; i <= 20; i++)
        {
            buyinList.add(Long.valueOf(tableInfo.getMinBuyIn() + i * (tableInfo.getMaxBuyIn() - tableInfo.getMinBuyIn()) / 20L));
        }

        // The default is the middle step, 2000 in that example. A balance below it instead selects
        // the highest of steps 0 to 4 that it covers: 1250 picks step 2 (1200), 1700 picks step 4
        // (1400), and a balance under the minimum falls back to step 0.
        if (selectedBuyin < buyinList.get(10))
        {
            selected = 0;
            for (int i = 4; i >= 0; --i)
            {
                if (selectedBuyin >= buyinList.get(i))
                {
                    selected = i;
                    break;
                }
            }
        }
        slider.setObjects(buyinList, selected);
        valueText.setText(PokerUtil.abbreviateCountWithUnits(slider.getSelectedItem()));
        // Buying starts enabled only when the balance covers the preselected amount.
        setBuyEnabled(selectedBuyin >= slider.getSelectedItem());
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs)
    {
        super.readAttributes(context, attrs);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.buy_into_game_view;
    }

    final void notifyCancel()
    {
        if (listener != null)
        {
            // The listener gets the amount the slider shows at the moment of cancelling.
            listener.onCancel( slider.getSelectedItem());
        }
    }

    public void inflateLayout()
    {
        if (listener != null)
        {
            // Confirms with the slider's current amount; nothing happens while no listener is set.
            listener.onConfirm( slider.getSelectedItem());
        }
    }

    void updateBuyin( Long minimum, Long value)
    {
        // The same balance rule as setTableInfo is applied on every slider change, so the button
        // follows the knob.
        boolean buyEnabled = selectedBuyin >= value;
        valueText.setText(PokerUtil.abbreviateCountWithUnits(value));
        setBuyEnabled(buyEnabled);

        if (listener != null)
        {
            // The listener is told about the change after the text and button are updated.
            listener.onChange(minimum, value);
        }
    }

    public void setBuyEnabled(boolean enabled)
    {
        buyButton.setEnabled(enabled);
        if (enabled)
        {
            // Enabling removes the half-alpha hold from the value text and the button group, and
            // disabling applies it to both.
            valueText.clearAnimation();
            findViewById(R.id.table_buyin_buy_into_game_buttonGroup).clearAnimation();

        }
        else
        {
            valueText.startAnimation(disabledAnimation);
            findViewById(R.id.table_buyin_buy_into_game_buttonGroup).startAnimation(disabledAnimation);

        }
    }
    @Override
    public void recycle()
    {
        releaseViews(findViewById(R.id.table_buyin_root));
    }

    public Long getSelectedBuyin()
    {
        return slider.getSelectedItem();
    }

    public void setSubHeaderText(String text)
    {
        // A null or empty caption is hidden with GONE, so it takes no space in the layout.
        if (text == null || text.length() == 0)
        {
            captionText.setVisibility(View.GONE);
            captionText.setText("");
        }
        else
        {
            captionText.setVisibility(View.VISIBLE);
            captionText.setText(text);
        }
    }
}
