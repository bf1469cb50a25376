package com.meldelix.livepoker.survey.controller.listeners;

import android.widget.FrameLayout;

import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.survey.presentation.customviews.GenericIconPopupView;
import com.meldelix.livepokerclassic.R;

import unnamed.SurveyModel;

/**
 * Implements basic popup functionality 
 * 
 *
 */
public class PopupListenerBase {

	/**
	 * The survey model this popup belongs to; subclasses set it to null once the user has
	 * answered.
	 */
	private SurveyModel listener = null;
	
	/**
	 * Class constructor.
	 */
	public PopupListenerBase(SurveyModel survey){
		this.setListener(survey);
	}
	
	/** Set the listener
	 * 
	 * @param survey
	 */
	public void setListener(SurveyModel survey){
		this.listener = survey;
	}

	/** Get survey model as listener
	 * 
	 * @return
	 */
	public SurveyModel getListener(){
		return this.listener;
	}

	/**
     * Remove the popup.
     */
    protected void removePopup(GenericIconPopupView popup) {
    	getPopupFrame().removeView(popup);
        popup.setPopupListener(null);
    }

    /**
     * Returns the root frame of the popup.
     * @return
     */
    protected FrameLayout getPopupFrame() {
        LobbyActivity activity = (LobbyActivity) LivePokerGameContext.getInstance().getActivity();
        FrameLayout popupFrame = (FrameLayout) activity.findViewById(R.id.lobby_popup_frame);
        return popupFrame;
    }
	
}
