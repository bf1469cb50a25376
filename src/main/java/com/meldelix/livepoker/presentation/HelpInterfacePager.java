/*
 * Supplies the two pages of the interface help, inflated with the flipper's context and no parent,
 * for HelpPagerBase to place in its flipper.
 */
package com.meldelix.livepoker.presentation;

import android.view.View;

import com.meldelix.livepokerclassic.R;

public class HelpInterfacePager extends HelpPagerBase
{
    @Override
    protected View[] createHelpViews( View toClone )
    {
        View helpScreen1 = View.inflate(toClone.getContext(), R.layout.help_interface_1, null);
        View helpScreen2 = View.inflate(toClone.getContext(), R.layout.help_interface_2, null);
        return new View[] { helpScreen1, helpScreen2 };
    }
}
