/*
 * A row with a text label and a checkbox, inflated in the constructor; the checked state and the
 * change listener pass straight through to the checkbox.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;

public class OptionCellView extends FrameLayout
{
	private TextView label;
	private CheckBox checkBox;
	
	public OptionCellView(Context context)
	{
		super(context);
		
		// Inflated into this view itself, so the lookups below find the children just added.
		LayoutInflater.from(context).inflate(R.layout.options_cell_view, this);
		label = (TextView)this.findViewById(R.id.Options_Cell_Text);
		checkBox = (CheckBox)this.findViewById(R.id.Options_Cell_Checkbox);
	}
	
	public boolean isChecked()
	{
		return checkBox.isChecked();
	}	
	
	public void setCheckboxStatus(boolean value)
	{
		checkBox.setChecked(value);
	}
	
	public void setText(String pString)
	{
		label.setText(pString);
	}
	
	public void setOnCheckListener(CompoundButton.OnCheckedChangeListener pOnCheckListener)
	{
		checkBox.setOnCheckedChangeListener(pOnCheckListener);
	}
}
