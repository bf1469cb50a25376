/*
 * Handles the follow-up notify popup shown after a survey is accepted. Each button records a
 * tracking event under notify_dialog and removes the popup.
 */
package com.meldelix.livepoker.survey.controller.listeners;

import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;
import com.meldelix.livepoker.zlib.ZTracker;

import unnamed.SurveyModel;

/**
 * Generic popup listener that fires on user responses to survey popups 
 * 
 *
 */
public class NotifyDialogPopupListener extends PopupListenerBase
		implements GenericPopupListener {

	public NotifyDialogPopupListener(SurveyModel survey){
		super(survey);
	}
	
	@Override
	public void onDismiss(GenericIconPopupView popup) {
		ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", this.getListener().name, "", "dismiss", "notify_dialog", "", "count");
        // Unlike onAccept, dismissing keeps the survey reference, so getListener() still returns
        // it afterwards.
        removePopup(popup);
	}

	@Override
	public void onAccept(GenericIconPopupView popup) {
		ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", this.getListener().name, "", "accept", "notify_dialog", "", "count");
		this.removePopup(popup);
		setListener(null);
	}

}
