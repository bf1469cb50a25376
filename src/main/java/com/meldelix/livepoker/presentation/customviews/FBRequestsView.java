/*
 * Shows progress toward the next milestone of Facebook friend requests. It uses a non-interactive
 * progress bar whose thumb image changes every 20 requests, plus a sparkle animation. The
 * CustomView constructor calls initViews, which reads the sent count from Settings and sets up the
 * bar, the thumb and the counter text. Later updates go through package-private helpers such as
 * advanceThumb, setupThumbLayer, playSparkle and refreshAsync. sendFriendRequests needs
 * setParentContex to have been called, and recycle releases the thumb arrays and the milestone
 * frame.
 */
package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.MobileWebMessage;
import com.meldelix.livepoker.mobileweb.MobileWebRequests;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.util.Map;

import unnamed.FacebookClient;

/** Displays a progress bar and a plate thumb depending on the number of friend requests sent. */
public class FBRequestsView extends CustomView
{

    private static final String LOG_TAG = "FBRequestsView";
    /** Context used to show the friend request dialog. */
    private static WeakReference<Context> parentContextRef;    
	/**
	 * A milestone is 20 requests, and each request moves the bar by progressStep units, so the bar
	 * runs from 0 to 200.
	 */
	static int milestoneSize = 20;
	static int progressStep = 10;
	public static int defaultSize = 35;
	public static int defaultCount = 10; 
	public static double scaleFactor = 0.75;
	Settings settings;
	/**
	 * No instance field here has an initializer. initViews runs from the CustomView constructor,
	 * before this class's initializers, so an initializer would overwrite what initViews stored.
	 */
	private TextView progressCountView;
	private FrameLayout progressLayout;
	FBProgressBar progressBar;	
	ImageView milestoneFrame;
	private AnimationDrawable milestoneAnimation;
	/**
	 * progressInMilestone is the count within the current milestone, totalProgress modulo 20 at
	 * init. It is package-private, so other code in this package can set it before calling
	 * updateProgressText.
	 */
	int progressInMilestone, totalProgress;
	/**
	 * After advanceThumb, thumbIndex is one past the thumb it just applied. animationDuration is
	 * the sparkle length in ms and is computed once in initViews.
	 */
	private int thumbIndex, animationDuration;
	private TypedArray thumbDrawables, thumbAnimations;
	private AnimationDrawable thumbAnimation;
	private LayerDrawable thumbLayer;
	private String userName;
	/** Number of thumb images the progress bar cycles through. */
	private static int thumbLimit = 3;
	
	/** Constructor for non-declarative instantiation. */
	public FBRequestsView(Context context) {
		super(context);
	}
	/** Constructor for declarative instantiation - MUST be present! */
	public FBRequestsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/** 
	 * Sets the context that is holding this view. */
	public void setParentContex(WeakReference<Context> contextRef){
		// Stored statically, so the latest call applies to every FBRequestsView instance.
		FBRequestsView.parentContextRef = contextRef;
	}
	
    /** Initializes the Views based on layout. */    
    @Override
    protected void initViews()
    {
        super.initViews();
        // Both TypedArrays stay open until recycle releases them and sets them to null.
        thumbDrawables = LivePokerApplication.getContext().getResources().obtainTypedArray(R.array.progressBarThumbs);        
        thumbAnimations = getResources().obtainTypedArray(R.array.progressBarThumbAnimations);
        settings = Settings.getInstance(LivePokerApplication.getContext());
        progressCountView = (TextView) findViewById(R.id.fbRequests_progressCount);
        progressLayout = (FrameLayout) findViewById(R.id.fbRequests_progressLayout);
        progressBar = (FBProgressBar) findViewById(R.id.fbRequests_progressBar);
        milestoneFrame = (ImageView) this.findViewById(R.id.fbRequests_Milestone_AnimationFrame);        
        // The drawable in the layout's milestone frame must be an AnimationDrawable, or this cast
        // fails.
        milestoneAnimation = (AnimationDrawable) milestoneFrame.getDrawable();
        if ( ExperimentManager.getInstance().isFbNotifsEnabled() ) {
        	progressLayout.setVisibility(VISIBLE);
        }
		progressCountView.setShadowLayer(1.5f, 1.5f, 1.5f, Color.BLACK);
		// Sums every frame duration, then adds a second. For example, 10 frames of 50ms give
		// 500ms, which becomes 1500ms.
		for (int i = 0; i < milestoneAnimation.getNumberOfFrames(); i++) {
			animationDuration = animationDuration + milestoneAnimation.getDuration(i);
		}
		// Keep the sparkle frame up one second longer than the animation itself.
		animationDuration = animationDuration + 1000;
		totalProgress = settings.getFbRequestsSentCount();
		// The thumb is chosen from the lifetime count: below 20 gives 0, 20 to 39 gives 1, and 40
		// or more gives 2. Example: 45 sent gives thumb 2, progressInMilestone 5, the bar at 50 of
		// 200 and the text 5/20.
		if (totalProgress >= milestoneSize * 2) {
			thumbIndex = 2;
		} else if (totalProgress >= milestoneSize) {
			thumbIndex = 1;
		} else {
			thumbIndex = 0;
		}			
		progressInMilestone = totalProgress % milestoneSize;
		progressBar.setMax(milestoneSize * progressStep);
		progressBar.setEnabled(false); // Progress indicator should not be interactive		
		progressBar.setProgress(progressInMilestone * progressStep);
		// advanceThumb applies the thumb at thumbIndex and then increments it. setupThumbLayer
		// relies on this by reading thumbIndex - 1.
		advanceThumb();
		updateProgressText();
		SessionData gs = Device.getInstance().getGameSession();
		// userName stays null when there is no game session or lobby profile. It is then passed as
		// null into the request message.
		UserProfile userData = (gs == null)?null:gs.getLobby();
		if(userData != null) {
			userName = userData.getName();
		}		
	}
    
    @Override
    protected int getLayoutId()
    {
        return R.layout.fb_requests;
    }
    
	/** Releases the milestone animation frame and the thumb arrays. */
    @Override
    public void recycle() {
    	// The milestone frame and thumb arrays are cleared here. After this call playSparkle does nothing.
    	AppLog.logDebug(LOG_TAG, "Unbind Drawables");
		if (thumbDrawables != null) {
			thumbDrawables.recycle();
			thumbDrawables = null;
		}
		if (thumbAnimations != null) {
			thumbAnimations.recycle();
			thumbAnimations = null;
		}
		if (this.milestoneFrame != null) {
			milestoneFrame.clearAnimation();
			milestoneFrame = null;
		}
    }
	/** Callback for the "Ask Friends!" button tap event. */
	public void sendFriendRequests() {
        SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.button_click);
        // parentContextRef must already be set through setParentContex, and the weakly held
        // context may have been collected. The user's name fills both placeholders in the message
        // text.
        FacebookClient.showRequestDialog(parentContextRef.get(), null, null,
                getResources().getString(R.string.FB_Request_Message_Text, userName, userName), 
                new FBRequestsCallback(this));
	}
	
		
	/** Delays progress bar actions by 1 and a half seconds. */
	public void scheduleDelayedUpdate(int updatedProgress) {
		// The FBRequestsUpdater holds this view and the new progress value until the UI handler
		// runs it.
		UiHandler.getInstance().postDelayed(new FBRequestsUpdater(this, updatedProgress), 1500);
	}
	
	public int getTotalProgress() {
		return totalProgress;
	}
		
	final void updateProgressText() {
		// The count label appears only for 3 to 20 requests within the milestone. Example: 2 shows
		// an empty label and 7 shows 7/20.
		if ( progressInMilestone >= 3 
				&& progressInMilestone <= milestoneSize ) {
			progressCountView.setText(progressInMilestone + "/" + milestoneSize);
		} else {
			progressCountView.setText("");
		}			
	}

	final void playSparkle() {
		// Needs the experiment flag and a frame that recycle has not cleared. The animation is
		// stopped before it is started, so a running one restarts from its first frame.
		if (ExperimentManager.getInstance().isFbNotifsEnabled()
				&& milestoneFrame != null) {
			milestoneFrame.setVisibility(VISIBLE);
			milestoneFrame.bringToFront();
			SoundManager.playOnce(LivePokerApplication.getContext(), R.raw.sparkle_audio);
			if (milestoneAnimation != null) {
				milestoneAnimation.stop();
				milestoneAnimation.start();
			}
			// The countdown timer receives animationDuration as both its total time and its tick
			// interval.
			new FBRequestsCountdownTimer(this, animationDuration, animationDuration).start();
		}
	}
		
	final void restartThumbAnimation() {
		// thumbAnimation is set only by setupThumbLayer, so this does nothing before that has run.
		if ( thumbAnimation != null ) {
			thumbAnimation.stop();
			thumbAnimation.start();
		}		
	}
		
	final void refreshAsync() {
		if ( ExperimentManager.getInstance().isFbNotifsEnabled() ) {
			// The progress task is started only when the experiment flag is on.
			new FBRequestsProgressTask(this).execute();
		}
	}
	
	public void saveUserProperties() {
		AppLog.logDebug(LOG_TAG, "Saving User Properties");		
		// Sends the stored count and FTU flag from Settings, not this view's totalProgress.
		Map<String, String> params = MobileWebRequests.userPropertiesSetRequest(settings.getFbRequestsSentCount(), settings.isFbRequestsFtu());
		MobileWebMessage message = new MobileWebMessage(params);
		message.send();
	}
	
	final void advanceThumb() {
		if (ExperimentManager.getInstance().isFbNotifsEnabled() && thumbDrawables != null) {
			// A thumbIndex of 3 or more is pulled back to 2, so every call after the third thumb
			// re-applies that thumb. The bounds are set to the drawable's own size before it
			// becomes the thumb.
			if(thumbIndex >= thumbLimit) {
				// Past the last thumb, keep reusing the third one
				thumbIndex = 2;
			}
			Drawable curThumb = thumbDrawables.getDrawable(thumbIndex);
			curThumb.setBounds(0, 0, curThumb.getIntrinsicWidth(), curThumb.getIntrinsicHeight());
			progressBar.setThumb(curThumb);
			thumbIndex++;
		}		
	}

	final void setupThumbLayer() {
		if (thumbAnimations == null) {
			return;
		}
		// Reads thumbIndex - 1, the thumb advanceThumb last applied, so advanceThumb must run
		// first. Layer 1 of that LayerDrawable must be the AnimationDrawable that
		// restartThumbAnimation plays.
		thumbLayer = (LayerDrawable)thumbAnimations.getDrawable(thumbIndex - 1);
		thumbLayer.setBounds(
				0, 0, thumbLayer.getIntrinsicWidth(), thumbLayer.getIntrinsicHeight());
		thumbAnimation = (AnimationDrawable)thumbLayer.getDrawable(1);
		progressBar.setThumb(thumbLayer);		
	}


}
