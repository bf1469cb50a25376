package com.meldelix.sdk.msc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepokerclassic.R;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Cross Promotion Dog Button that provides both a visual representation of the
 * Dog and an indication that there are "unviewed" promos available. There are
 * several methods provided that manage it.
 */
public class XPromoButton extends FrameLayout implements XPromoBadgeCountListener,
	XPromoCountListener
{
	/**
	 * Tag for log lines; the connection listeners log under MSCCounter.TAG instead.
	 */
	private static final String TAG = XPromoButton.class.getSimpleName();

	/**
	 * Any value other than BUTTON_SMALL selects the large image in setButtonImage.
	 */
	public static final int BUTTON_LARGE = 0;
	public static final int BUTTON_SMALL = 1;

	/**
	 * Keys in the "XPromoActivity_Prefs" preferences file; values are stored as strings, and a
	 * missing key is read as null.
	 */
	private static final String MSC_BADGE_PRE_MOD_KEY = "prevModifyTime";
	private static final String MSC_BADGE_PRE_VIEWED_KEY = "prevViewedModifyTime";
	private static final String MSC_INBOX_VIEWED_KEY = "lastViewed";
	
	/**
	 * Static, so switching to inbox mode changes the polling of every button, including ones
	 * already created.
	 */
	private static boolean sInboxMode = false;

	private final XPromoActivity.PromoWebView mWebView = null;

	// 15 second delay by default
	private static long INITIAL_LOAD_DELAY = 15000;
	/**
	 * Both delays are in milliseconds; the first poll waits INITIAL_LOAD_DELAY, later polls repeat
	 * at this period.
	 */
	private static long BADGE_UPDATE_FREQ = 60000; // 60 seconds
	
	// MultiSource Config
	private String mGameId = null;
	private String mUid = null;
	private String mAccessToken = null;
	private String mExpires = null;
	private String mZid = null;
	private String mMasterZid = null;
	private String mAppId = null;
	private String mUuid = null;
	
	// UI Elements
	private ImageButton mButton = null;
	private TextView mCounter = null;
	private TextView mText = null;

	// Timer to track hitting the badge count
	private Timer mTimer = null;

	// True when the timer was stopped because the button left its window
	private boolean mStoppedByDetach = false;

	// List of button click listeners
	private static ArrayList<WeakReference<OnClickListener>> sClickListeners = null;

	/**
	 * With the defaults, polls run 15 s, 75 s and 135 s after the button is created, and so on.
	 */
	private void init(Context context)
	{	
		// Create the view
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must come before the findViewById calls, which look up views from this layout.
		inflater.inflate(R.layout.x_promo_button, this);
		
		// Run the Bridge Test
		XPromoActivity.runBridgeTest(context);
				
		// Find the view elements
		mCounter = (TextView) this.findViewById(R.id.x_promo_button_counter);
		mButton = (ImageButton) this.findViewById(R.id.x_promo_image_button);
		mText = (TextView) this.findViewById(R.id.x_promo_text);

		// Configure the elements
		setButtonCount(0);
		mText.setVisibility(View.GONE);
		mButton.setOnClickListener(new PromoButtonClickListener(this));
		
		// Alloc the list of button click listeners
		if(sClickListeners == null)
		{
			// One list is shared by all buttons, so a click on any button notifies every
			// registered listener.
			sClickListeners = new ArrayList<WeakReference<OnClickListener>>();
		}
		
		// Kick off the count timer task
		mTimer = new Timer();
		// The Timer thread keeps this button reachable and polling until cleanUp or detaching
		// from the window cancels it.
		mTimer.schedule(new BadgeCountTimerTask(this), INITIAL_LOAD_DELAY, BADGE_UPDATE_FREQ);
	}
	
    /**
     * delay is in seconds. Negative values are ignored and results below 100 ms are raised to 100
     * ms, so 0 gives 100 ms and 3 gives 3000 ms. Only buttons created afterwards use the new
     * value.
     */
    public static void setPageLoadDelay(long delay)
    {
    	if(delay >= 0)
    	{
    		INITIAL_LOAD_DELAY = delay * 1000;
    		if(INITIAL_LOAD_DELAY < 100)
    		{
    			INITIAL_LOAD_DELAY = 100;
    		}
    	}
    }
    
	public static long getPageLoadDelay()
	{
		return INITIAL_LOAD_DELAY;
	}
	
	/**
	 * Runs on the Timer thread. The identity values are re-sent to XPromoActivity on every poll
	 * and read when the poll runs, so setValues calls take effect at the next tick.
	 */
	final void getBadgeCount()
	{
		// Setup the Extras for non-cookie authenticated access
		Bundle extras = new Bundle();

		extras.putString("gid", mGameId);
		extras.putString("uid", mUid);
		extras.putString("aToken", mAccessToken);
		extras.putString("exp", mExpires);
		extras.putString("zid", mZid);
		extras.putString("mzid", mMasterZid);
		extras.putString("appId", mAppId);
		extras.putString("uuid", mUuid);

		XPromoActivity.setExtras(extras);
		
		MSCCounter msc = new MSCCounter();

		// In INBOX mode poll for the inbox count, otherwise for the badge count
		int authMode = XPromoActivity.getAuthMode();
		if(sInboxMode)
		{
			// Errors are caught and logged because an exception escaping a TimerTask stops the
			// Timer and ends all further polling.
			try
			{
				// Get the last viewed time stamp if it exists
				String lastViewedTime = null; 
				SharedPreferences prefs = this.getContext().getSharedPreferences("XPromoActivity_Prefs", 0);
				if(prefs.contains(MSC_INBOX_VIEWED_KEY))
				{
					lastViewedTime = prefs.getString(MSC_INBOX_VIEWED_KEY, null);
				}

				// Auth modes 2 and 3 pass the user's access token along
				if(authMode != 3 && authMode != 2)
				{
					msc.getInboxCount(mGameId, mZid, mMasterZid, lastViewedTime, this);
				}
				else
				{
					msc.getInboxCount(mGameId, mUid, mAccessToken, mExpires, mZid, mMasterZid, lastViewedTime, this);
				}
			}
			catch(Throwable t)
			{
				Log.e(TAG, "Error trying to poll for inbox count", t);
			}
		}
		else
		{
			try
			{
				// Get the last seen badge count time if it exists
				String prevModifyTime = null;
				String prevViewedModifyTime = null;
				SharedPreferences prefs = this.getContext().getSharedPreferences("XPromoActivity_Prefs", 0);
				// On first run the keys are absent and both times are passed as null.
				if(prefs.contains(MSC_BADGE_PRE_MOD_KEY))
				{
					prevModifyTime = prefs.getString(MSC_BADGE_PRE_MOD_KEY, null);
				}
				if(prefs.contains(MSC_BADGE_PRE_VIEWED_KEY))
				{
					prevViewedModifyTime = prefs.getString(MSC_BADGE_PRE_VIEWED_KEY, null);
				}
				
				// Make a request to MSC for an update on the badge count
				msc.getBadgeCount(mGameId, prevModifyTime, prevViewedModifyTime, this);
			}
			catch(Exception e)
			{
				Log.e(TAG, "Error trying to poll for badge count", e);
			}
		}
	}

	/**
	 * Overrides the promo URL and switches the button to polling the inbox count
	 */
	public static void setInboxMode(String promoUrl)
	{
		// Debug mode is switched on only for the URL override and then restored to its previous
		// value.
		boolean origDebug = XPromoActivity.getDebugMode();
		XPromoActivity.setDebugMode(true);
		XPromoActivity.overridePromoUrl(promoUrl);
		XPromoActivity.setDebugMode(origDebug);
		sInboxMode = true;
	}

	/**
	 * Constructor used when inflating the button from a layout
	 */
	public XPromoButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.init(context);
	}

	/**
	 * Constructor with the defined multisource values
	 */

	public XPromoButton(Context context, AttributeSet attrs, String gameId, String uid, String accessToken, String expires, String uuid, String appId)
	{
		super(context, attrs);
		this.init(context);

		// Values are set after init has scheduled the timer. This works because the poll reads the
		// fields when it runs, not when it is scheduled.
		setValues(gameId, uid, accessToken, expires, null, null, uuid, appId);
	}

	public XPromoButton(Context context, AttributeSet attrs, String gameId, String zid, String masterZid, String uuid, String appId)
	{
		super(context, attrs);
		this.init(context);

		setValues(gameId, null, null, null, zid, masterZid, uuid, appId);
	}

	/**
	 * Constructor with only the game id
	 */
	public XPromoButton(Context context, AttributeSet attrs, String gameId)
	{
		super(context, attrs);
		this.init(context);

		setValues(gameId, null, null, null, null, null, null, null);
	}

	/**
	 * Constructor with the standard MSC parameters for access
	 */
	public XPromoButton(Context context, AttributeSet attrs, String gameId, String uid, String accessToken, String expires, String zid, String mzid, String uuid, String appId)
	{
		super(context, attrs);
		this.init(context);
		
		setValues(gameId, uid, accessToken, expires, zid, mzid, uuid, appId);
	}

	public void setValues(String gameId, String uid, String accessToken, String expires, String uuid, String appId)
	{
		setValues(gameId, uid, accessToken, expires, null, null, uuid, appId);
	}
	
	public void setValues(String gameId, String zid, String mzid, String uuid, String appId)
	{
		setValues(gameId, null, null, null, zid, mzid, uuid, appId);
	}
	
	public void setValues(String gameId)
	{
		setValues(gameId, null, null, null, null, null);
	}
	
	/**
	 * Empty strings are stored as null, so "" and null behave the same in the poll extras and in
	 * the promo intent.
	 */
	public void setValues(String gameId, String uid, String accessToken, String expires, String zid, String mzid, String uuid, String appId)
	{
		mGameId = (gameId == null ? null : (gameId.equals("") ? null : gameId));
		mUid = (uid == null ? null : (uid.equals("") ? null : uid));
		mAccessToken = (accessToken == null ? null : (accessToken.equals("") ? null : accessToken));
		mExpires = (expires == null ? null : (expires.equals("") ? null : expires));
		mZid = (zid == null ? null : (zid.equals("") ? null : zid));
		mMasterZid = (mzid == null ? null : (mzid.equals("") ? null : mzid));
		mUuid = (uuid == null ? null : (uuid.equals("") ? null : uuid));
		mAppId = (appId == null ? null : (appId.equals("") ? null : appId));
	}
	
	/**
	 * Stops polling for this button. A second call does nothing because the timer has been
	 * cleared.
	 */
	public void cleanUp()
	{
		if(mTimer != null)
		{
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if(mStoppedByDetach && mTimer == null)
		{
			mTimer = new Timer();
			mTimer.schedule(new BadgeCountTimerTask(this), INITIAL_LOAD_DELAY, BADGE_UPDATE_FREQ);
		}
		mStoppedByDetach = false;
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if(mTimer != null)
		{
			cleanUp();
			mStoppedByDetach = true;
		}
		super.onDetachedFromWindow();
	}
	
	/**
	 * After the activity starts, the badge is cleared through a posted runnable. This only changes
	 * the display, and the next poll may show a count again.
	 */
	public void showXPromo(Context context)
	{
		if(mWebView != null)
		{
			mWebView.getSettings().setLoadWithOverviewMode(true);
			mWebView.getSettings().setUseWideViewPort(true);
			XPromoActivity.setWebView(mWebView);
		}
		
		// Uses the same extra keys as the Bundle built in getBadgeCount.
		Intent intent = new Intent(context, XPromoActivity.class);
		// Set the multisource params
		intent.putExtra("gid", mGameId);
		intent.putExtra("uid", mUid);
		intent.putExtra("aToken", mAccessToken);
		intent.putExtra("exp", mExpires);
		intent.putExtra("zid", mZid);
		intent.putExtra("mzid", mMasterZid);
		intent.putExtra("appId", mAppId);
		intent.putExtra("uuid", mUuid);
		
		// Start the activity
		context.startActivity(intent);

		// Now reset the number to zero
		this.post(new ResetCountRunnable(this));
	}
	
	/**
	 * Must run on the UI thread; background callers go through SetCountRunnable. A count of 0 or
	 * -3 hides the counter, 7 shows "7", and 150 shows "99+". INVISIBLE keeps the counter's space
	 * in the layout.
	 */
	final void setButtonCount(int count)
	{
		Log.i(TAG, "New Count: " + count);

		if(count <= 0)
		{
			mCounter.setVisibility(View.INVISIBLE);
		}
		else if(count > 99)
		{
			mCounter.setVisibility(View.VISIBLE);
			mCounter.setText("99+");
		}
		else
		{
			mCounter.setVisibility(View.VISIBLE);
			mCounter.setText("" + count);
		}
	}

	/**
	 * This sets the background, while setCustomButtonImage sets the foreground image, so both can
	 * show at once.
	 */
	public void setButtonImage(int buttonSize)
	{
		switch(buttonSize)
		{
			case BUTTON_SMALL:
				mButton.setBackgroundResource(R.drawable.sgs_x_promo_dog_small);
				break;
			default:
				mButton.setBackgroundResource(R.drawable.sgs_x_promo_dog_large);
				break;
		}
	}
	
	public void setCustomButtonImage(int resId)
	{
		mButton.setImageResource(resId);
	}

	public void setCustomButtonImage(Drawable image)
	{
		mButton.setImageDrawable(image);
	}
	
	/**
	 * Removing first prevents duplicate entries. Listeners are held weakly, so the caller must
	 * keep its own reference or the listener silently stops receiving clicks.
	 */
	public void addClickListener(OnClickListener listener)
	{
		removeClickListener(listener);
		sClickListeners.add(new WeakReference<OnClickListener>(listener));
	}
	
	/**
	 * Matches by identity and removes only the first match; cleared references are left in the
	 * list.
	 */
	public void removeClickListener(OnClickListener listener)
	{
		for(int index = 0; index < sClickListeners.size(); index++)
		{
			WeakReference<OnClickListener> ref= sClickListeners.get(index);
			if(ref != null)
			{
				OnClickListener existing = ref.get();
				if(existing != null && existing == listener)
				{
					sClickListeners.remove(index);
					break;
				}
			}
		}
	}
	
	/**
	 * The listeners receive this button as the clicked view, not the inner ImageButton. A listener
	 * that throws is logged, and the remaining listeners still run.
	 */
	final void notifyClickListeners()
	{
		for(int index = 0; index < sClickListeners.size(); index++)
		{
			WeakReference<OnClickListener> ref = sClickListeners.get(index);
			if(ref != null)
			{
				OnClickListener listener = ref.get();
				if(listener != null)
				{
					try
					{
						listener.onClick(this);
					}
					catch(Throwable t)
					{
						Log.e(TAG, "Error notifying listeners of Dog button click", t);
					}
				}
			}
		}
	}

	/** Call back from the MSCCounter for the new badge count */
	@Override
	public void updateCount(int count)
	{
		// Make sure to update the count on the UI thread
		this.post(new SetCountRunnable(this, count));
	}

	/** Callback from MSCCounter to update the count and timestamp */
	@Override
	public void updateCount(int badgeCount, String lastModifyTime)
	{
		// The count update is posted to the UI thread before the modify time is committed, so the
		// next poll sends back this time.
		updateCount(badgeCount);

		// Store the last badge count time for comparison later on
		SharedPreferences prefs = this.getContext().getSharedPreferences("XPromoActivity_Prefs", 0);
		prefs.edit().putString(MSC_BADGE_PRE_MOD_KEY, lastModifyTime).commit();
	}

	/** Label color, default is the default color */
	public void setButtonLabelColor(int color)
	{
		mText.setTextColor(color);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(String label)
	{
		if(label == null || label.equals(""))
		{
			mText.setVisibility(View.GONE);
		}
		else
		{
			mText.setText(label);
			mText.setVisibility(View.VISIBLE);
		}
	}
	
	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(int labelID)
	{
		// Resource ids are positive, so 0 or a negative id hides the label.
		if(labelID > 0)
		{
			mText.setText(labelID);
			mText.setVisibility(View.VISIBLE);
		}
		else
		{
			mText.setVisibility(View.GONE);
		}
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(String label, Typeface typeface, int textStyle)
	{
		setButtonLabel(label);
		mText.setTypeface(typeface, textStyle);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(int labelID, Typeface typeface, int textStyle)
	{
		setButtonLabel(labelID);
		mText.setTypeface(typeface, textStyle);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(String label, float textSize, int color)
	{
		setButtonLabel(label);
		mText.setTextSize(textSize);
		setButtonLabelColor(color);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(int labelID, float textSize, int color)
	{
		setButtonLabel(labelID);
		mText.setTextSize(textSize);
		setButtonLabelColor(color);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(String label, Typeface typeface, int textStyle, float textSize)
	{
		setButtonLabel(label, typeface, textStyle);
		mText.setTextSize(textSize);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(int labelID, Typeface typeface, int textStyle , float textSize)
	{
		setButtonLabel(labelID, typeface, textStyle);
		mText.setTextSize(textSize);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(String label, Typeface typeface, int textStyle , float textSize, int color)
	{
		setButtonLabel(label, typeface, textStyle, textSize);
		setButtonLabelColor(color);
	}

	/** Visual Attributes - Font Size, Color, Style */
	public void setButtonLabel(int labelID, Typeface typeface, int textStyle , float textSize, int color)
	{
		setButtonLabel(labelID, typeface, textStyle, textSize);
		setButtonLabelColor(color);
	}
}
