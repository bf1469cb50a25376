/*
 * Shared base for secured-guest screens that sign in with an email and password. onCreate keeps
 * the launch extras and the FROM_LOADING_ACTIVITY flag. Subclasses must create popupContainer and
 * spinner and fill pendingEmail and pendingPassword before any auth callback arrives. On success
 * it dismisses the spinner, resets an existing game session, saves the credentials in Settings and
 * forwards the launch extras and the secured guest info to LoadingActivity. A failure reports the
 * elapsed login time and shows an error popup, and an upgrade notice shows a news popup.
 */
package com.meldelix.livepoker.presentation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.guest.GetSecuredGuestAuthRequestListener;
import com.meldelix.livepoker.guest.SecuredGuest;
import com.meldelix.livepoker.presentation.customviews.GamePopupView;
import com.meldelix.livepoker.presentation.customviews.GamePopupView.GamePopupType;
import com.meldelix.livepoker.presentation.customviews.GenericPopupView;
import com.meldelix.livepoker.presentation.customviews.listeners.GamePopupViewListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Family;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil.ZTrackTimeKey;

import unnamed.CounterEventBuilder;

//
// SecuredGuestBaseConnectionActivity
//
public abstract class SecuredGuestBaseConnectionActivity 
	extends ScreenActivity 
	implements GetSecuredGuestAuthRequestListener, GamePopupViewListener
{
    /**
     * Extras of the launching intent, kept so onSuccess can forward them to LoadingActivity; stays
     * null when the intent has none.
     */
    protected	Bundle			launchExtras;
    /**
     * True only when the intent carried FROM_LOADING_ACTIVITY=true; it makes back navigation
     * return to LoadingActivity.
     */
    protected	boolean			fromLoadingActivity;
    /**
     * Parent of every popup shown here; this class never assigns it, so a subclass must set it
     * before a popup is shown or closed.
     */
    protected FrameLayout popupContainer;
    /**
     * Credentials captured by the subclass when it sends the request; onSuccess writes these, not
     * server data, to Settings.
     */
    protected String pendingEmail;
    protected String pendingPassword;
    /**
     * Progress dialog created by the subclass; the callbacks here dismiss it.
     */
    protected ProgressDialog spinner;
    protected	Settings				settings;

    /**
     * Popup currently attached to popupContainer; each new popup overwrites it and onClose removes
     * it.
     */
    protected GamePopupView popupView;

	
	/* (non-Javadoc)
	 * @see com.meldelix.livepoker.presentation.ScreenActivity#needsRestart()
	 */
	@Override
	protected boolean needsRestart() {
		return false;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent 	i 			= getIntent();
        
        if (i != null){
        	launchExtras = i.getExtras();
        	fromLoadingActivity  	= i.getBooleanExtra("FROM_LOADING_ACTIVITY", false);
        }
		
		settings = Settings.getInstance(this.getApplicationContext());
    }
	
    protected void showErrorPopup(String resultMessage) {
		if (AppLog.DEBUG_BUILD) AppLog.logDebug("ScreenActivity", "In handleMessage, resultMessage=" + resultMessage);
		// This activity is the listener, so closing the popup reaches onClose; the message is
		// applied only when the created view is a GenericPopupView.
		popupView = GamePopupView.create(getApplicationContext(), this, GamePopupView.GamePopupType.CUSTOM_ERROR, (Object[]) null);
		if (popupView instanceof GenericPopupView) 
			((GenericPopupView) popupView).setMessage(resultMessage);
        popupContainer.addView(popupView);
        popupView.show();
	}

	@Override
	public void onBuyChips() {}
	@Override
	public void onReturnToMenu() {}
	@Override
	public void onClose() {
	    popupContainer.removeView(popupView);
	}
	@Override
	public void onOptionChanged(boolean isLoading) {}
	@Override
	public void onNeutralAction() {}
	
    @Override
    public void backButtonOnClick(View view) 
    {
    	// Coming from the loading screen, back opens a new LoadingActivity and finishes this one
    	// instead of the default back handling.
    	if (fromLoadingActivity){
			Intent lobbyIntent = new Intent(getApplicationContext(), LoadingActivity.class);
			startIntentWithTransition(lobbyIntent, ScreenActivity.TransitionAnimationType.NONE);
    		finish();
        } else {
        	super.backButtonOnClick(view);
        }
    }

    @Override
	public void onSuccess(SecuredGuest sguestInfo) 
	{
        AppLog.logDebug("ScreenActivity", "In notifyGetSecuredGuestAuthRequestFinished");
        
        // Any exception from dismiss is logged and swallowed so that saving credentials and
        // navigation still run.
        try{
        	spinner.dismiss();
        }catch(Exception e){
        	AppLog.logError("ScreenActivity", "Exception caught in _spinner.dismiss()!", e);
        }
        // A game session that already exists is reset before the secured guest's login continues.
        if(Device.getInstance().isGameSessionCreated()) {
			Device.getInstance().reset();
		}
		
		// Save the account information
		settings.setSguestHasSignedUp(true);
		settings.setUnsecGuestLocked(true);
		settings.setSguestEmail(pendingEmail);
		settings.setSguestPassword(pendingPassword);
		settings.save();
		
    	Intent lobbyIntent = new Intent(getApplicationContext(), LoadingActivity.class);
    	// Launch extras are copied first, so LOGIN_SECURED_GUEST and SECURED_GUEST_INFO, added
    	// after them, win over any same keys.
    	if (launchExtras != null){
    		AppLog.logDebug("ScreenActivity","beam intent roomId: " + launchExtras.getInt("beamRoomId", -1));
    		lobbyIntent.putExtras(launchExtras);
    	} else {
    		AppLog.logDebug("ScreenActivity","nothing in _extras to add to the intent");
    	}
    	lobbyIntent.putExtra("LOGIN_SECURED_GUEST", true);
    	IntentExtras.putExtra(lobbyIntent, "SECURED_GUEST_INFO", sguestInfo);
    	
		startIntentWithTransition(lobbyIntent, ScreenActivity.TransitionAnimationType.NONE);
		finish();
	}

    @Override
	public void onFailure(String resultMessage){ 
    	// Report how long the failed secure guest login took
    	long elapsed = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.GUEST_SECURE_LOGIN);
    	// stop returns the elapsed login time; a zero or negative result sends no event.
    	if (elapsed > 0L) {
    		new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.GUEST_SECURE)
    				.withZClass(ZTrackEnums.ZClass.LOADING_TIME).withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion()))
    				.withGenus(ZTrackEnums.Genus.FAIL).withValue(elapsed).send();
    	}
      	spinner.dismiss();
      	showErrorPopup(resultMessage);
	}

    @Override
	public void onUpgradeReceived(DialogInfo dialogInfo) {

		spinner.dismiss();
		// Created with a null listener and then given a SecuredGuestNewsLinkPopupListener carrying
		// the dialog's button URL, so this popup's events do not reach this activity's onClose.
		popupView = GamePopupView.create(getApplicationContext(), null, GamePopupView.GamePopupType.NEWS, dialogInfo);
		popupView.setListener(new SecuredGuestNewsLinkPopupListener(this, popupView, dialogInfo.getButtonUrl()));
		popupContainer.addView(popupView);
		popupView.show();
	}

}
