/*
 * Shows the support screen through a SupportViewController, which first decides what a back press
 * does. The activity's own back handling runs only when the controller returns true, so the
 * controller can handle the press itself.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepokerclassic.R;

public class SupportActivity extends ScreenActivity
{
    SupportViewController supportController = new SupportViewController();

    @Override
    protected int getLayoutResId()
    {
        return R.layout.support;
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();
        supportController.bindViews(findViewById(R.id.supportview), this);
    }

    @Override
    public void backButtonOnClick(View view)
    {
        if (supportController.backButtonOnClick(view) == true)
        {
            super.backButtonOnClick(view);
        }
    }
}
