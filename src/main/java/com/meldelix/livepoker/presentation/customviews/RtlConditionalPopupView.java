/*
 * Shows a popup whose title and description come from an RtlBaseConditional's popup bean.
 * initViews finds the two text views, so setConditional must be called after it. setConditional
 * stores the conditional for getConditional and fills the texts only when the bean is non-null.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.widget.TextView;

import com.meldelix.livepoker.rtl.RtlBaseConditional;
import com.meldelix.livepoker.rtl.RtlPopupBean;
import com.meldelix.livepokerclassic.R;

public class RtlConditionalPopupView extends CustomView {

    private TextView titleText;
    private TextView descriptionText;
    private RtlBaseConditional conditional;

    public RtlConditionalPopupView(Context context) {
        super(context);
    }

    @Override
    // The layout resource Id must be defined to return this layout.
    protected int getLayoutId() {
        return R.layout.rtl_popup;
    }

    public void setConditional(RtlBaseConditional condi) {
        conditional = condi;
        // The conditional is dereferenced directly, so a null argument throws. A null bean leaves
        // any earlier texts in place.
        RtlPopupBean rtlPopupBean = conditional.getPopupBean();
        if (null != rtlPopupBean) {
            titleText.setText(rtlPopupBean.getTitle());
            descriptionText.setText(rtlPopupBean.getDescription());
        }
    }
    
    public RtlBaseConditional getConditional() {
        return conditional;
    }

    @Override
    protected void initViews(){
        super.initViews();
        titleText = (TextView) findViewById(R.id.rtl_title);
        descriptionText = (TextView) findViewById(R.id.rtl_description);
    }
}
