/*
 * Handles the first survey popup. Both buttons record a tracking event named after the survey and
 * remove the popup. Accepting also opens a follow-up notify popup handled by
 * NotifyDialogPopupListener.
 */
package com.meldelix.livepoker.survey.controller.listeners;

import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;
import com.meldelix.livepoker.zlib.ZTracker;

import unnamed.SurveyModel;

/**
 * Generic popup listener that fires on user responses to survey popups 
 * 
 *
 */
public class FeaturePopupListener extends PopupListenerBase
		implements GenericPopupListener {
	
	public FeaturePopupListener(SurveyModel survey){
		super(survey);
	}
	
	@Override
	public void onDismiss(GenericIconPopupView popup) {
		ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", this.getListener().name, "", "dismiss", "feature_dialog", "", "count");
        removePopup(popup);
        // Once the survey is cleared, a second dismiss or accept on this listener would throw on
        // getListener().name.
        setListener(null);
	}

	/**
	 * Triggers a follow-up notify dialog.
	 */
	@Override
	public void onAccept(GenericIconPopupView popup) {
		ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", this.getListener().name, "", "accept", "feature_dialog", "", "count");
		this.removePopup(popup);
		// The new popup and its listener read the survey before setListener(null) below. Moving
		// that call earlier would make getListener() return null here.
		NotifyDialogPopupListener listener = new NotifyDialogPopupListener(this.getListener());
		GenericIconPopupView popup2 = GenericIconPopupView.create(
		        this.getListener().notifyHeadline, 
		        this.getListener().notifyText, 
		        this.getListener().buttonLabel, 
		        null);
        popup2.setType(GamePopupType.SURVEY_NOTIFY);
        popup2.setPopupListener(listener);
        getPopupFrame().addView(popup2);
        popup2.show();
		setListener(null);
	}

}
