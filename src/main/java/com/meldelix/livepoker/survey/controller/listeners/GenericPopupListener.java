package com.meldelix.livepoker.survey.controller.listeners;

import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;

/**
 * Interface should be implemented by callback listeners.
 */
public interface GenericPopupListener {

    /**
     * Called when user triggers dismiss action.
     * @param popup
     */
    public void onDismiss(GenericIconPopupView popup);

    /**
     * Called when user triggers accept action.
     * @param popup
     */
    public void onAccept(GenericIconPopupView popup);

}
