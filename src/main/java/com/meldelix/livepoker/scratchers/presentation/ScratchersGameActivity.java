/*
 * Runs one scratch-ticket round at a time. setUpNewGame reads the ScratcherData held by the game
 * session, fills the number grid and shows the intro prize text. When the scratch surface reports
 * completion, claimGoldenBonus sends a claim request; onSuccess stores the returned ScratcherData
 * as the new session handler, and resolveGameStatus picks WON or LOST so updateGameTable can show
 * the result, play the chip animation or highlight cells, and refresh the ticket count. The
 * play-again, switch-to-gold and purchase paths each rebuild the scratch and chip surfaces before
 * starting a new round. Flags such as isGoldenScratcher, comingFromSilver, isSilverHappyHour and
 * ftue are shared across these steps and change the texts, the prize multiplier and the tracked
 * events.
 */
package com.meldelix.livepoker.scratchers.presentation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.happyhours.HappyHourActivity;
import com.meldelix.livepoker.happyhours.HappyHourData;
import com.meldelix.livepoker.payments.ItemProductsRequest;
import com.meldelix.livepoker.presentation.LobbyActivity;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepoker.scratchers.customviews.ScratchSurfaceView;
import com.meldelix.livepoker.scratchers.customviews.ScratcherTextView;
import com.meldelix.livepoker.scratchers.customviews.SpriteSurfaceView;
import com.meldelix.livepoker.scratchers.customviews.listeners.ScratchStatusListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.util.UiHandler;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FacebookClient;
import unnamed.TextListAdapter;

public class ScratchersGameActivity extends MenuBarActivity implements ScratchStatusListener, HTTPRequestForJSONListener
{
    /**
     * Frame delay given to both sprite surfaces, on resume and on every rebuild of the chip
     * surface.
     */
    private static final int THREAD_DELAY_MS = 20;
    /**
     * Sprites requested per particle bitmap at each scratch point; with three particle bitmaps
     * loaded, one scratch event asks for 60 sprites.
     */
    private static final int PARTICLE_COUNT = 20;
    
    private static final int MAX_CHIP_BURST = 50;
    
    /**
     * Server err codes read in onSuccess: ERR_RETRY reposts the happy hour dialog and a fresh GET,
     * while ERR_ALREADY_CLAIMED takes the same path as err 1.
     */
    private static final int ERR_RETRY = -11;
    private static final int ERR_ALREADY_CLAIMED = -12;
    /**
     * Prize amounts shown on the NEW screen: GOLDEN for a normal ticket (and as the struck-out
     * amount during a silver happy hour), SILVER when isGoldenScratcher is set, and BOOSTED during
     * a silver happy hour on a normal ticket.
     */
    private static final long GOLDEN_CHIPS_AMOUNT = 100000000L;
    private static final long SILVER_CHIPS_AMOUNT = 1000000L;
    private static final long BOOSTED_CHIPS_AMOUNT = 150000000L;
    /**
     * One MiB, compared by hasEnoughMemory against Runtime.freeMemory(), which counts only unused
     * space in the currently allocated heap.
     */
    private static final long MIN_FREE_MEMORY_BYTES = 1024*1024*1;

    /**
     * Static, so it is shared by every instance; onCreate resets it to false and
     * onPurchaseSucceeded logs it.
     */
    public static boolean purchaseSucceeded = false;
    static String TAG12 = "ScratchersGameActivity";

    /**
     * Appended as the type parameter of the claim URL whenever isGoldenScratcher is set.
     */
    private static String HAPPY_HOUR_TYPE = "happy_hour_silver";

    ProgressBar progressBar;
    private TextView ticketsCountText;
    
    private Button playAgainButton;
    private Button playNowButton;
    private Button toGoldButton;
    private Button dimView;
    private TextView redeemBottomText;
    private View buyMoreButtonView;
    
    private TextView detailText;
    private TextView footerText;
    private TextView strikethruText;
    private ImageView strikethruImage;
    
    /**
     * One text view per ticket cell, looked up by the same indices that getWinningIndices and
     * onRevealed supply; setUpNewGame replaces it with an empty list each round.
     */
    ArrayList<ScratcherTextView> scratcherTexts;
    SpriteSurfaceView chipsSurface;
    private SpriteSurfaceView particleSurface;
    GridView ticketGrid;
    /**
     * ScratcherData of the current round; it is reread from the session in setUpNewGame and again
     * at the end of every updateGameTable.
     */
    private ScratcherData gameData;
    
    /**
     * Stays NEW until a claim resolves to WON or LOST; updateGameTable then moves it to END, and
     * onComplete checks for END so that one round is claimed only once.
     */
    private ScratcherGameStatus gameStatus;
    
    /**
     * Tickets left, taken from getCardNum at the end of each updateGameTable; when it is zero, the
     * replay and switch-to-gold buttons open the purchase flow instead of a new round.
     */
    private int ticketCount;
    /**
     * Prize shown for the round, read from getWinAmount in setUpNewGame; the WON and LOST branches
     * multiply it by 1.5 during a silver happy hour on a normal ticket.
     */
    private long chipsWon;
    
    /**
     * Set once in onCreate when free memory is under the threshold; it then keeps the particle
     * surface stopped and hidden and skips particle spawning for the life of the activity.
     */
    private boolean lowMemory = false;
    /**
     * Assigned in onSuccess, where it ends up true only when the previous handler was in its
     * first-time flow and the new one is not; it adds the ftue label to happy hour finish events.
     */
    private boolean ftue;
    /**
     * True when this onCreate was the one that marked the scratchers first-time flow complete in
     * Settings; paid rounds then log the ftue finish event instead of won or lost.
     */
    private boolean firstPaidGame = false;
    /**
     * Set after a campaign round ends, so that the next play-again click also logs a continue_play
     * event.
     */
    private boolean freeGamePlayed = false;
    private boolean isSilverHappyHour = false;
    
    private TextView hhBannerText1;
    private TextView hhBannerText2;
    private View happyHourView;
    
    /**
     * Set in onSuccess for the response just received and cleared at the end of every
     * updateGameTable, so it only shapes the result screen built from that response.
     */
    private boolean comingFromSilver;  
    /**
     * True when the session handler reports a silver happy hour ticket. It chooses the fallback
     * asset set, adds the type parameter to the claim URL and picks the displayed prize, and it is
     * refreshed from each claim response.
     */
    private boolean isGoldenScratcher = false;
    /**
     * First-time flag of the last known session handler; onSuccess compares it with the new
     * handler to detect when that flow has just ended.
     */
    private boolean previousFtue = false;
    
    /**
     * Chip images for the 1, 10, 100 and 1000 denominations, decoded in onCreate in that order.
     */
    ArrayList<Bitmap> chipBitmaps;
    /**
     * Up to three particle bitmaps, one per slot, appended by loadParticle and replaced in place
     * by setParticleBitmap when a downloaded asset arrives later.
     */
    private ArrayList<Bitmap> particleBitmaps;   
      
    /**
     * Width given to every rebuilt chip surface, which is centered in the left frame and fills its
     * height.
     */
    int spriteWidth;
    float spriteHeight;
    
    @Override
    protected ViewGroup inflateContentView() {
        // Inflated with no parent, so inflate ignores any layout params on the XML root element.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) inflater.inflate(getLayoutResId(), null);
        return vg;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tablets use a 336 by 150 sprite area and phones 278 by 125; one of the two branches
        // always overwrites the defaults set just above.
        spriteWidth = 336;
        spriteHeight = 150;
        if ( TabletHelper.isTabletDevice() )
        {
            spriteWidth = 336;
            spriteHeight = 150;
        }
        else {
        	spriteWidth = 278;
        	spriteHeight = 125;
        }
        purchaseSucceeded = false;
        // Marks the lobby as visible; dismissIfLobbyHidden in onResume closes this screen if the
        // lobby later clears the flag.
        LobbyActivity.lobbyVisible = true;
        SessionData session = Device.getInstance().getGameSession();
        // A missing session or user is only logged, which leaves isSilverHappyHour and
        // isGoldenScratcher false.
        if (session != null) {
        	UserProfile user = session.getLobby();
	        if ( user != null )
	    	{
	    		HappyHourData hhData = user.getHappyHours();
	            if ( hhData != null )
	        	{
	    	        if ( hhData.isActive( HappyHourActivity.SilverScratchers ) )
	    	        {
	    	            isSilverHappyHour = true;
	    	        }
	        	}
	    	}
			else
			{
				AppLog.logError(TAG12, "ZUser was null in onCreate!");
			}
            ScratcherData sessionHandler = session.getSessionHandler();
            if (sessionHandler != null) {
            	if (sessionHandler.isHappyHourSilver())
            		isGoldenScratcher = true;        		        	
            }
            if ( sessionHandler != null )
            {
                // Seeds previousFtue so that the first claim response can detect the end of the
                // first-time flow.
                previousFtue = sessionHandler.isFtue();
            }
        }
		else
		{
			AppLog.logError(TAG12, "ZContent was null in onCreate!");
		}
		
        Settings settings = Settings.getInstance(getApplicationContext());
        // The paid FTUE start is tracked once per install: the flag is saved right away, so later
        // launches skip this block while this instance keeps firstPaidGame set.
        if ( settings.isScratchersFtueComplete() == false )
        {
               ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", "ftue", null, null, "start", null, "count");  
               firstPaidGame = true;
               settings.setScratchersFtueComplete(true);
               settings.save();
        }
        
        // Purgeable, input-shareable options let older Android versions drop the decoded pixels
        // under memory pressure and decode them again when needed.
        BitmapFactory.Options bmpFac = new BitmapFactory.Options();
        bmpFac.inPurgeable = true;
        bmpFac.inInputShareable = true;
        chipBitmaps = new ArrayList<Bitmap>();
        chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_1, bmpFac));
        chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_10, bmpFac));
        chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_100, bmpFac));
        chipBitmaps.add(BitmapHelper.decodeRawResource(getResources(), R.drawable.chip_1000, bmpFac));  
        
        if (!hasEnoughMemory())
        {
            lowMemory = true;
        }
        
        // setUpNewGame ends in updateGameTable, which sets ticketCount; the hidden button and
        // happy hour checks below read that value.
        setUpNewGame();
        
        Button hiddenButton = (Button) findViewById( R.id.scratchers_hiddenBtn );
		if ( hiddenButton != null )
		{
		    // With no tickets, the hidden button is shown and its clicks go to
		    // ActivityClickListener; otherwise it is removed from layout and made unclickable.
		    if (ticketCount==0) {
		        hiddenButton.setVisibility(View.VISIBLE);
	            hiddenButton.setClickable(true);
	            hiddenButton.setOnClickListener(new ActivityClickListener( this ));
		    } 
		    else
		    {
		        hiddenButton.setVisibility(View.GONE);
		        hiddenButton.setClickable(false);
		    }
		}
             
        AppLog.logDebug(TAG12, "isShowIAP " + MenuBarActivity.sLoginFlowActive);
        LobbyActivity.scratchersVisible = true;
        // The dim overlay is made visible here in both cases, whereas onResume hides it unless the
        // login flow is active.
        playNowButton.setVisibility(View.GONE);
        dimView.setVisibility(View.VISIBLE); 
        if ( MenuBarActivity.sLoginFlowActive ) {
            playNowButton.setVisibility(View.VISIBLE);
            dimView.setVisibility(View.VISIBLE); 
        }

        // The happy hour dialog and a fresh bonus GET are posted only when tickets remain, the
        // ticket is a silver happy hour one, and the silver scratchers happy hour is not active.
        if (ticketCount>0 && isGoldenScratcher && isSilverHappyHour==false)
            postHappyHourDialog();
    }

	@Override
	public void onPlayerFolded(ZPlayer player) {
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// Stops the scratch timer and both sprite threads; onResume starts them again, and the
		// particle thread is started only when memory was not low.
		if (scratchSurface != null)
        {
            scratchSurface.stopTimer();
        }
        if ( chipsSurface != null )
        {
            chipsSurface.stop();		
        }
        if ( particleSurface != null )
        {
            particleSurface.stop();	
        }
	}

	private void postHappyHourDialog () {
	    // The dialog is posted to the UI handler, then a bonus GET is sent without the retry flag,
	    // so a failed GET response leads to one retry through retryBonusGet.
	    HappyHourDialogRunnable happyHourRunnable = new HappyHourDialogRunnable(this, this);
        UiHandler.getInstance().post(happyHourRunnable);
        requestBonusGet(false); // retryBonus
	}
	
	private void dismissIfLobbyHidden () {
	    // dismiss if lobby goes down
        if (LobbyActivity.lobbyVisible==false)
        {
            AppLog.logDebug(TAG12, "dismiss the scratcher");
            // Uses the base class back handling to leave this screen.
            super.backButtonOnClick(null);
        }
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();

		dismissIfLobbyHidden();
		
		// The scratch timer is started only while more than the free memory threshold is
		// available; otherwise the surface stays idle until a later resume or rebuild.
		if ((scratchSurface != null) && hasEnoughMemory())
		{
			scratchSurface.startTimer();
		}
        if ( chipsSurface != null )
        {
            // The chip surface runs hidden; playWinningAnimation makes it visible only when a
            // round is won.
            chipsSurface.setVisibility(View.INVISIBLE);
            chipsSurface.setThreadDelay(THREAD_DELAY_MS);
            chipsSurface.start();
        }
        if ( particleSurface != null )
        {
            if ( lowMemory == false )
            {
                particleSurface.setThreadDelay(THREAD_DELAY_MS);
                particleSurface.start();    
            }
            else
            {
                particleSurface.setVisibility(View.INVISIBLE);
            }
        }
        
        // Unlike onCreate, the dim overlay is hidden on resume unless the login flow is active.
        playNowButton.setVisibility(View.GONE);
        dimView.setVisibility(View.GONE); 
        if ( MenuBarActivity.sLoginFlowActive ) {
            playNowButton.setVisibility(View.VISIBLE);
            dimView.setVisibility(View.VISIBLE); 
        }
	}
	
    @Override
    protected void onStart()
    {
        super.onStart();
    }
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		LobbyActivity.scratchersVisible = false;
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
        
		// Drops references and unbinds drawables so that decoded images are released with the
		// views; both sprite threads are stopped before their surfaces are released.
		if (progressBar != null)
		{
		    progressBar = null;
		}
		if (scratcherTexts != null)
		{
		    for (ScratcherTextView textView : scratcherTexts)
		    {
		        unbindViewDrawables(textView);
		    }
		    scratcherTexts = null;
		}
		if (ticketGrid != null)
		{
			unbindViewDrawables(ticketGrid);
			ticketGrid = null;
		}
		if (scratchSurface != null)
		{
			// Detaches this activity as the scratch listener before the surface is released.
			scratchSurface.setListener(null);
			unbindViewDrawables(scratchSurface);
			scratchSurface = null;
		}
        if ( particleSurface != null )
        {
            particleSurface.stop();
            unbindViewDrawables(particleSurface);
            particleSurface = null;
        }
		if (chipsSurface != null)
		{
			chipsSurface.stop();
			unbindViewDrawables(chipsSurface);
			chipsSurface = null;
		}
		
		LobbyActivity.scratchersVisible = false;
	}

    /**
     * Replaced by a new ScratchSurfaceView on every play-again, switch-to-gold or purchase, after
     * the old one is removed from the right frame.
     */
    ScratchSurfaceView scratchSurface;
	private TextView titleText;
    
	
	@Override
	protected void setupViews() 
	{
		super.setupViews();

		scratchSurface = (ScratchSurfaceView) findViewById(R.id.Scratchers_scratchArea_surface);        
		particleSurface = (SpriteSurfaceView) findViewById(R.id.Scratchers_particleArea);
		chipsSurface = (SpriteSurfaceView) findViewById(R.id.Scratchers_chipsArea);		
		ticketGrid = (GridView) findViewById(R.id.Scratchers_Panel_content);
		
		ticketsCountText = (TextView) findViewById(R.id.Scratchers_TicketsCount);
		ticketsCountText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-Bold.otf"));

		TextView buyText = (TextView) findViewById(R.id.Scratchers_btnGetTickets_text_1);
		buyText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-Bold.otf"));
		
		TextView playText = (TextView) findViewById(R.id.Scratchers_btnGetTickets_text_2);
		playText.setTypeface(PokerUtil.loadTypefaceFromApp("MyriadPro-Bold.otf"));		
		
		titleText = (TextView) findViewById(R.id.Scratchers_Text_1);        
		detailText = (TextView)findViewById(R.id.Scratchers_Text_2);
		strikethruText = (TextView)findViewById(R.id.Scratchers_Strikethru_Text);
		strikethruImage = (ImageView)findViewById(R.id.Scratchers_Strikethru);
		
		footerText = (TextView)findViewById(R.id.Scratchers_Text_3);
		
		playAgainButton = (Button)findViewById(R.id.Scratchers_PlayAgain);
		playNowButton = (Button)findViewById(R.id.Scratchers_PlayNow);
		toGoldButton = (Button)findViewById(R.id.Scratchers_ToGold);
		dimView= (Button)findViewById(R.id.Scratcher_Dim_View);
		
		
		progressBar = (ProgressBar)findViewById(R.id.Scratchers_progress_bar);

        
        hhBannerText1 = (TextView)findViewById(R.id.hh_banner_text1);
        hhBannerText2 = (TextView)findViewById(R.id.hh_banner_text2);
        happyHourView = findViewById(R.id.Scratchers_HH_view);  
        
        buyMoreButtonView = findViewById(R.id.buyMoreButton);
        redeemBottomText = (TextView)findViewById(R.id.Scratchers_redeemBottomText);
        
        
        loadAssets();
	}
	
    /**
     * Each asset is taken from the downloaded set when it is cached; otherwise a cached listener
     * is registered for it, and the bundled fallback set is drawn instead.
     */
    private void loadAssets() {
        
        // fallback assets for when nothing has been downloaded
        BaseScratchersAssets assets = null;

        // Fallback choice: SilverScratchersAssets when isGoldenScratcher is set,
        // GoldScratchersAssets otherwise.
        if (isGoldenScratcher)
            assets = new SilverScratchersAssets(LivePokerApplication.getContext());  
        else
            assets = new GoldScratchersAssets(LivePokerApplication.getContext());      

        ScratchersAssets scratchersAssets = ScratchersAssets.getInstance();
        setScratchBackground(scratchersAssets, assets);
        setCardBackground(scratchersAssets, assets);
        setLogo(scratchersAssets, assets);
        // A new list is built each time, so after a replay slots 0 to 2 are filled again from
        // scratch rather than added on top of the old bitmaps.
        particleBitmaps = new ArrayList<Bitmap>(); 
        loadParticle(0, scratchersAssets, assets);
        loadParticle(1, scratchersAssets, assets);
        loadParticle(2, scratchersAssets, assets);
       
    }

    /**
     * The downloaded drawable is preferred, and a null result means it is not cached yet; the
     * listener tagged SCRATCH_BG is handed over at that point, and the fallback drawable is used
     * until then.
     */
    private void setScratchBackground(ScratchersAssets scratchersAssets, ScratchersAssets assets) 
    {
        Drawable scratchAreaDrawable = null;
        
        if (scratchersAssets != null)
        {
            ScratchersAssets.ScratchersAssetDownloadedListener downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.SCRATCH_BG);
            scratchAreaDrawable = scratchersAssets.getScratchAreaGrey(downloadListener); //  scratchAreaDrawable is null if not downloaded yet   
        }
        
        if (scratchAreaDrawable == null)
        {
            scratchAreaDrawable = assets.getScratchAreaGrey(null);
        }        
        
        // If both sources return null, the current background is left unchanged.
        if (scratchAreaDrawable != null)  
        {
            setScratchAreaBackground(scratchAreaDrawable);
        }
    }

    public void setScratchAreaBackground(Drawable drawable) 
    {        
        ImageView scratchAreaImageView = (ImageView)findViewById( R.id.Scratchers_scratchAreaBack);
        scratchAreaImageView.setImageDrawable(drawable);         
    }
    
    
    private void setCardBackground(ScratchersAssets scratchersAssets, ScratchersAssets assets) {

        Drawable drawable = null;
        
        if (scratchersAssets != null)
        {
            ScratchersAssets.ScratchersAssetDownloadedListener downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.CARD_BG);
            drawable = scratchersAssets.getBackground(downloadListener); //  drawable is null if not downloaded yet
        }
        
        if (drawable == null)
        {
            drawable = assets.getBackground((ScratchersAssets.ScratchersAssetDownloadedListener) null);
        }        
        
        if (drawable != null)  //if it still is null, which it shouldn't, don't change 
        {
            //assigning the frame background
            setMainFrameBackground(drawable);
        }
    }


    public void setMainFrameBackground(Drawable drawable) 
    {        
        View mainFrame = findViewById( R.id.Scratchers_mainFrame);
        mainFrame.setBackgroundDrawable(drawable);        
    }
    
    private void setLogo(ScratchersAssets scratchersAssets, ScratchersAssets assets) 
    {
        Drawable drawable = null;
                
        if (scratchersAssets != null)
        {
            ScratchersAssets.ScratchersAssetDownloadedListener downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.LOGO);
            drawable = scratchersAssets.getLogo(downloadListener); //  drawable is null if not downloaded yet
        }
        
        if (drawable == null)
        {
            drawable = assets.getLogo(null);
        }        
        
        if (drawable != null)  
        {
            setLogoImage(drawable);
        }
    }

    public void setLogoImage(Drawable drawable) {
        ImageView logoImageView = (ImageView)findViewById(R.id.scratchersLogo);
        logoImageView.setImageDrawable(drawable);        
    }

    /**
     * Index 0, 1 or 2 maps to PARTICLE1, PARTICLE2 or PARTICLE3, first from the downloaded set and
     * then from the fallback set; any other index yields null and adds nothing.
     */
    private void loadParticle(int i, ScratchersAssets scratchersAssets, ScratchersAssets assets) 
    {
        Drawable drawable = null;
                
        if (scratchersAssets != null)
        {
            ScratchersAssets.ScratchersAssetDownloadedListener downloadListener = null;
            switch (i) {
              case 0:
                  downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.PARTICLE1);
                  drawable = scratchersAssets.getParticle1(downloadListener); //  drawable is null if not downloaded yet  
                  break;
              case 1:
                  downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.PARTICLE2);
                  drawable = scratchersAssets.getParticle2(downloadListener); //  drawable is null if not downloaded yet  
                  break;
              case 2:
                  downloadListener = new ScratchersGameAssetCachedListener(this, AssetType.PARTICLE3);
                  drawable = scratchersAssets.getParticle3(downloadListener); //  drawable is null if not downloaded yet  
                  break; 
              default:
                  drawable = null;
                  break;
            }
        }
        
        if (drawable == null)
        {
            switch (i) {
            case 0:
                drawable = assets.getParticle1(null); 
                break;
            case 1:
                drawable = assets.getParticle2(null); 
                break;
            case 2:
                drawable = assets.getParticle3(null); 
                break;
            default:
                break;
          }
        }        
        
        if (drawable != null)  
        {
            setParticleBitmap(i, drawable, true);
        }
    }

    /**
     * With append false, only an existing slot can be replaced; an index past the end is logged
     * and ignored. With append true, a missing slot is added at the end of the list, so if
     * particle 0 yields no drawable, particle 1 ends up at index 0.
     */
    public void setParticleBitmap(int i, Drawable drawable, boolean append)
    {    
        if (!append && particleBitmaps.size() <= i)
        {
            AppLog.logError(TAG12, "Cannot swap particle idx, because the array doesn't have the index!");
            return;
        }
        
        if (drawable != null) {
            // The drawable must be a BitmapDrawable; any other type throws ClassCastException
            // here.
            BitmapDrawable draw = (BitmapDrawable) drawable;
            if (particleBitmaps.size() <= i)
            {
                particleBitmaps.add(draw.getBitmap());
            }
            else
            {
                particleBitmaps.set(i, draw.getBitmap());
            }
        } else {
            AppLog.logError(TAG12, "drawable is null");
        }        
    }
    
    /**
     * A null or empty message is only logged, and the view keeps its previous text and color.
     */
    private void setColoredText (TextView textView, String message, int color)
    {        
        if (message != null && !message.equals("")) {
            textView.setText(message);
            
            textView.setTextColor(color);
        } else {
            AppLog.logDebug(TAG12, "text is empty");
        }
    }
    
    /**
     * The banner end time falls back to -1 when the session, the user or the happy hour data is
     * missing; formatHappyHourTime renders -1 as 0:00 AM.
     */
    private void showHappyHourBanner(Boolean show) {
       
        if (show.booleanValue()) {
            happyHourView.setVisibility(View.VISIBLE);            
            
            int happyHourEndSeconds = -1;            
            
            SessionData session = Device.getInstance().getGameSession();
    		if (session != null) {
    			
    			UserProfile user = session.getLobby();
    	        if ( user != null )
    	    	{
    	        	HappyHourData happyHourHandler= user.getHappyHours();
	                if ( happyHourHandler != null )
	                {    
	                	happyHourEndSeconds = happyHourHandler.getEndSeconds(HappyHourActivity.SilverScratchers);		    	                
	                }
    	    	}
	    		else
	    		{
	    			AppLog.logError(TAG12, "ZUser was null in showHappyHourBanner!");
	    		}
    		}
    		else
    		{
    			AppLog.logError(TAG12, "ZContent was null in showHappyHourBanner!");
    		}
            
            
            final String endTimeText = formatHappyHourTime(happyHourEndSeconds);            
            
            final String bannerText1 = getResources().getString(R.string.Scratchers_HappyHour_Banner_Text_Title);
            final String bottomText = getResources().getString(R.string.Scratchers_HappyHourRedeemable, endTimeText); 
            final String bannerText2 = getResources().getString(R.string.Scratchers_HappyHour_Banner_Text_Time, endTimeText);
                
            setColoredText(redeemBottomText, bottomText, getResources().getColor(R.color.Scratchers_HappyHour_Redeem_Warning));
            setColoredText(hhBannerText1, bannerText1, getResources().getColor(R.color.Scratchers_HappyHour_Banner_Title));
            setColoredText(hhBannerText2, bannerText2, getResources().getColor(R.color.Scratchers_HappyHour_Banner_Time));
        } else {
            happyHourView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Converts seconds since midnight to a 12-hour clock. For example, 50400 gives hours 14 and
     * minutes 0, so the result is 2:00 PM, and 45000 gives 12:30 PM because only hours above 12
     * are reduced.
     */
    private static String formatHappyHourTime(int happyHourEndSeconds)  
    {   
        int hours = happyHourEndSeconds / 3600;      
        int minutes = (happyHourEndSeconds %= 3600) / 60;   

        return (hours > 12 ? (hours % 12) : hours) + ":" +    
               (minutes < 10 ? "0" : "") + minutes +   
               " " + (hours >= 12? "PM" : "AM");                 		
    }
    
	/**
	 * Starts a round. It shows or hides the happy hour banner, loads the session's ScratcherData
	 * and prize, resets the status to NEW, binds the numbers to the grid and draws the NEW screen
	 * through updateGameTable.
	 */
	private void setUpNewGame()
	{
        boolean happyHourActive = false;
        
        SessionData session = Device.getInstance().getGameSession();
		if (session != null) {
			UserProfile user = session.getLobby();	        
	        if ( user != null )
	    	{
	        	HappyHourData hhData = user.getHappyHours();
                if ( hhData != null )
            	{
            		if (hhData.isActive(HappyHourActivity.SilverScratchers))
            			happyHourActive = true;
            	}
	    	}
			else
			{
				AppLog.logError(TAG12, "ZUser was null in setUpNewGame!");
			}
		}
		else
		{
			AppLog.logError(TAG12, "ZContent was null in setUpNewGame!");
		}
       
        showHappyHourBanner(happyHourActive);
        
		// gameData stays null when there is no session; the grid adapter then gets a null list and
		// the prize stays 0.
		this.gameData = null;
		if (session != null) {
            this.gameData = session.getSessionHandler();
		}
		
		this.chipsWon = 0;
		if ( this.gameData != null )
		{
			this.chipsWon = this.gameData.getWinAmount();
		}
		
		this.gameStatus = ScratcherGameStatus.NEW;
			
		scratcherTexts = new ArrayList<ScratcherTextView>();
		
		ArrayList<String> ticketNumbers = null;
		if ( gameData != null )
		{
			ticketNumbers = gameData.getNumbers();
		}
		
		ticketGrid.setAdapter(new TextListAdapter(getApplicationContext(),ticketNumbers));

        // A new layout listener is added on every call, which gives each round its own
        // ScratchersLayoutListener.
        ViewTreeObserver observer = ticketGrid.getViewTreeObserver();
        
        if (observer != null)
        {
    		observer.addOnGlobalLayoutListener(new ScratchersLayoutListener(this));
        }
        
		// Stops any chip animation left over from the previous round.
		if ( this.chipsSurface != null )
		{
			this.chipsSurface.stop();	
		}
		
		updateGameTable();
        // Exactly one start or view event is tracked: happy hour first, then a campaign, and
        // otherwise a paid round.
        if (gameData!=null && isSilverHappyHour){
            ZTracker.getInstance().trackEvent("game_action", 
                    "1",
                    "hh_scratchers",
                    isGoldenScratcher ? "scratcher_silver" : "scratcher_golden",
                    null, "view", ((gameData.isFtue()) && isGoldenScratcher==false) ? "ftue" : null, null,
                    "count");

        } else if (gameData!=null && gameData.hasCampaign()){
            ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_free",
                    "view", null, null, null, null, 
                    "count");
        } else {
            ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", 
                    "start", null, null, null, null, 
                    "count");
        }
        
	}
	
	/**
	 * Draws the screen for the current gameStatus. WON and LOST also play sound, track events and
	 * move the status to END. It always ends by rereading the session handler, updating the ticket
	 * count and clearing comingFromSilver.
	 */
	private void updateGameTable()
	{
	    
		// Normal tickets outside a silver-to-gold switch show the buy more button; silver tickets,
		// and results just after one, show the redeem text instead.
		if (isGoldenScratcher == false && comingFromSilver == false) {
		    buyMoreButtonView.setVisibility(View.VISIBLE);
		    redeemBottomText.setVisibility(View.GONE); 
		} else {
		    buyMoreButtonView.setVisibility(View.GONE);
		    redeemBottomText.setVisibility(View.VISIBLE);
		}
					
		int textColor = 0;
		
		AppLog.logDebug(TAG12, "comingFrom Silver "  + comingFromSilver);
		if (isGoldenScratcher == true || comingFromSilver == true)
		{
		    textColor = getResources().getColor(R.color.HappyHourSilverScratchersText);
		}
		else
		{
		    textColor = getResources().getColor(R.color.PlayerStatsPopupText);
		}
		
		switch (gameStatus)
		{
		case NEW:
			
		    titleText.setText(getResources().getString(R.string.Scratchers_Game_Description));
		    titleText.setTextColor(textColor);
		    
            detailText.setTextColor(textColor);
            // During a silver happy hour on a normal ticket, the boosted amount is shown and the
            // golden amount is drawn struck through.
            if (isSilverHappyHour == true && isGoldenScratcher==false)
            {
                setStrikethru(true);
                detailText.setText(getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.abbreviateNumberWithUnits(BOOSTED_CHIPS_AMOUNT)));
                String chipAmount = getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.abbreviateNumberWithUnits(BOOSTED_CHIPS_AMOUNT));
                AppLog.logError(TAG12, "chips text: " + chipAmount);
            }
            else {
                setStrikethru(false);
                if (isGoldenScratcher) {
                    detailText.setText(getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.abbreviateNumberWithUnits(SILVER_CHIPS_AMOUNT))); 
                }                    
                else
                    detailText.setText(getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.abbreviateNumberWithUnits(GOLDEN_CHIPS_AMOUNT)));       
            }

			footerText.setVisibility(View.VISIBLE);
				
			playAgainButton.setVisibility(View.GONE);
			toGoldButton.setVisibility(View.GONE);
			
	        // Japanese and French detail text get fixed sizes so that the localized strings fit.
	        if (PokerUtil.isLanguageLocalized()) {
	            //  Make sure localized texts display with correct text size
	            if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.JAPANESE.getLanguage())){
	                detailText.setTextSize(14);
	            }  
	            if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.FRENCH.getLanguage())){
	                detailText.setTextSize(18);
	            } 
	        }
			
			break;
			
		case WON:
		    
		    AppLog.logDebug(TAG12, "win isSilverScratcher " + isGoldenScratcher);
		    // The 1.5 multiplier applies only to normal tickets during a silver happy hour; for
		    // example, a win amount of 2000001 becomes 3000001 after the cast truncates 3000001.5.
		    if (isSilverHappyHour == true && isGoldenScratcher==false && comingFromSilver == false) {
		        AppLog.logDebug(TAG12, "win times 1.5");
		        chipsWon = (long) (chipsWon * 1.5);
		    }
			SoundManager.playOnce(getApplicationContext(), R.raw.hilo_jackpot);
			
			titleText.setText(getResources().getString(R.string.DailyChipBonus_YouWon));
            detailText.setText(getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.formatDollars(chipsWon))); 
            titleText.setTextColor(textColor);
            detailText.setTextColor(textColor);
            setStrikethru(false);
			footerText.setVisibility(View.VISIBLE);
			
			// After a silver result the switch-to-gold button replaces play-again;
			// toGoldButtonOnClick then starts the next round.
			if ( this.comingFromSilver == true ) {
			    toGoldButton.setVisibility(View.VISIBLE);
			    playAgainButton.setVisibility(View.GONE);
			    ZTracker.getInstance().trackEvent("game_action", "1",
                        "hh_scratchers",
                        "scratcher_silver", "won",
                        "view", "play_golden", null, 
                        "count");
			}
			else {
			    toGoldButton.setVisibility(View.GONE);
			    playAgainButton.setVisibility(View.VISIBLE);
			    if (isSilverHappyHour) {
			        ZTracker.getInstance().trackEvent("game_action", Integer.toString(ticketCount),
	                        "hh_scratchers",
	                        "scratcher_golden", null,
	                        "view", "play_again", null, 
	                        "count");
			    }
			}
            
            if (PokerUtil.isLanguageLocalized()) {
                //  Make sure localized texts display with correct text size
                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.JAPANESE.getLanguage())){
                    detailText.setTextSize(12);
                    }
                
                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase("es") || PokerUtil.getCurrentLanguage().equalsIgnoreCase("pt")) {
                    detailText.setTextSize(16);
                }

                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.GERMAN.getLanguage())){
                    titleText.setTextSize(14);                        	
                }
            }      
            
            // playWinningAnimation runs before the status moves to END; from then on onComplete
            // will not claim again.
            playWinningAnimation();  
            gameStatus = ScratcherGameStatus.END;            
            
            // Result tracking: a campaign round logs a free play, a normal paid round logs a
            // finish event (with the ftue variant on the first paid game), and happy hour rounds
            // log the payout as the event value.
            if (gameData.hasCampaign()) {
                ZTracker.getInstance().trackEvent("game_action", "1",
                        "scratchers_free", "play", null, null, null, null, 
                        "count");
                this.freeGamePlayed = true;
            }
            else if ( isSilverHappyHour == false &&  comingFromSilver == false ) {
                if ( firstPaidGame == true )
                {
                       ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", 
                       "ftue", null, null, "finish", null, 
                       "count");
                }
                else
                {                            
                       ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid",
                       "finish", null, null, "won", null, 
                       "count");
                       this.freeGamePlayed = false;
                }
            } else {
                ZTracker.getInstance().trackEvent("game_action", 
                        Long.toString(gameData.getPayout().longValue()),
                        "hh_scratchers",
                        comingFromSilver ? "scratcher_silver" : "scratcher_golden", "won",
                        "finish", ((ftue && comingFromSilver == false) ? "ftue" : null), null,
                        "count");
                this.freeGamePlayed = false;

            }
			break;
			
		case LOST:
		    AppLog.logDebug(TAG12, "lost isSilverScratcher " + isGoldenScratcher);
		    
			SoundManager.playOnce(getApplicationContext(), R.raw.hilo_incorrect);
			
			titleText.setText(getResources().getString(R.string.Scratchers_Game_AlmostWon));
			titleText.setTextColor(getResources().getColor(R.color.ScratcherLost));
			if (isSilverHappyHour == true && isGoldenScratcher==false && comingFromSilver == false) {
                AppLog.logDebug(TAG12, "almost win times 1.5");
                chipsWon = (long) (chipsWon * 1.5);
			}
			
			// The lost screen still shows the win amount, multiplied under the same rule as a win,
			// next to the almost-won title.
			String chipAmount2 = getResources().getString(R.string.Scratchers_Game_Chips, PokerUtil.formatDollars(chipsWon));

			detailText.setText(chipAmount2);
			detailText.setTextColor(getResources().getColor(R.color.ScratcherLost));
	
			setStrikethru(false);
			footerText.setVisibility(View.VISIBLE);
			
			if ( this.comingFromSilver == true ) {
			    toGoldButton.setVisibility(View.VISIBLE);
			    playAgainButton.setVisibility(View.GONE);
			    ZTracker.getInstance().trackEvent("game_action", "1",
                        "hh_scratchers",
                        "scratcher_silver", "lost",
                        "view", "play_golden", null, 
                        "count");
			}
			else {
			    toGoldButton.setVisibility(View.GONE);
			    playAgainButton.setVisibility(View.VISIBLE);
			    if (isSilverHappyHour) {
			        ZTracker.getInstance().trackEvent("game_action", Integer.toString(ticketCount),
	                        "hh_scratchers",
	                        "scratcher_golden",
	                        null, "view", "play_again", null, 
	                        "count");
			    }
			}
            
            if (PokerUtil.isLanguageLocalized()) {
                //  Make sure localized texts display with correct text size
                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.JAPANESE.getLanguage())){
                    detailText.setTextSize(12);
                }
                
                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase("es") || PokerUtil.getCurrentLanguage().equalsIgnoreCase("pt")) {
                    detailText.setTextSize(16);
                }

                if (PokerUtil.getCurrentLanguage().equalsIgnoreCase(Locale.FRENCH.getLanguage()) || PokerUtil.getCurrentLanguage().equalsIgnoreCase("pt")) {
                    titleText.setTextSize(14);
                }            	
            }                   
            
            // No chip animation plays on a loss; the winning cells are highlighted instead.
            revealWinningCells();
            gameStatus = ScratcherGameStatus.END;            
            if (gameData.hasCampaign()) {
                ZTracker.getInstance().trackEvent("game_action", "1",
                        "scratchers_free", "play", null, null, null, null, 
                        "count");
                this.freeGamePlayed = true;
            }
            else if (isSilverHappyHour == false && comingFromSilver == false && isGoldenScratcher == false) {
                if ( firstPaidGame == true )
                {
                       ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", 
                       "ftue", null, null, "finish", null, 
                       "count");
                }
                else
                {                            
                       ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid",
                       "finish", null, null, "lost", null, 
                       "count");
                       this.freeGamePlayed = false;
                }
            } else {
                ZTracker.getInstance().trackEvent("game_action", 
                        Long.toString(gameData.getPayout().longValue()),
                        "hh_scratchers",
                        comingFromSilver ? "scratcher_silver" : "scratcher_golden", "lost",
                        "finish", ((ftue && comingFromSilver == false) ? "ftue" : null), null,
                        "count");
                this.freeGamePlayed = false;
            }
			break;

		default:
			break;
		}
		
		// The handler is reread because onSuccess may have replaced it, so ticketCount reflects
		// the count reported by the server after the claim.
		SessionData session = Device.getInstance().getGameSession();
		
		if (session != null) {
            this.gameData = session.getSessionHandler();   	
		} else {
		    this.gameData = null;
		    AppLog.logError(TAG12, "ZContent was null in updateGameTable!");
		}
		
		this.ticketCount = 0;
		if ( this.gameData != null )
		{
			this.ticketCount = this.gameData.getCardNum().intValue();
		}
		
		ticketsCountText.setText(getResources().getString(R.string.Scratchers_Game_Tickets, Integer.valueOf(this.ticketCount)));		
		
		titleText.setVisibility(View.VISIBLE);
		
		detailText.setVisibility(View.VISIBLE);
		
		// Cleared so that a later NEW screen draws as a normal ticket unless the next claim
		// response sets it again.
		comingFromSilver = false;
	}
	
	/**
	 * Every winning index must fall within scratcherTexts, since ArrayList.get throws for any
	 * index outside it.
	 */
	private void revealWinningCells()
	{
		if ( this.gameData != null )
		{
			ArrayList<Integer> winning = this.gameData.getWinningIndices();
			for ( Integer i : winning )
			{
			    if (scratcherTexts != null) 
				{
				    ScratcherTextView textView = scratcherTexts.get(i);
				    
				    if (textView != null)
				    {
				        textView.highlight();
				    }
				}
			}
		}
	}
	
	private void playWinningAnimation()
	{
	    // Sets the surface ID to 1, highlights the winning cells and then starts the surface
	    // before the background burst begins.
	    if ( chipsSurface != null )
	    {
	    	chipsSurface.setID(1);
			
	    	ArrayList<Integer> winning = this.gameData.getWinningIndices();
	    	for ( Integer i : winning )
	    	{
	    		AppLog.logDebug(TAG12, "winning integer " + i);
	    		scratcherTexts.get(i).highlight();
	    	}
	    	
        	if ( chipsSurface != null )
        	{
            	chipsSurface.setVisibility(View.VISIBLE);
                chipsSurface.start();

                Random rndObj = new Random();
                Random rndObj2 = new Random();
                int maxchipcount;
                // The chip cap depends on screen density: 17 for low, 21 for medium, and 25 for
                // any other density.
                switch (getResources().getDisplayMetrics().densityDpi) {
	                case DisplayMetrics.DENSITY_LOW:
	                    maxchipcount = 17;
	                    break;              
	                case DisplayMetrics.DENSITY_MEDIUM:
	                	maxchipcount = 21;
	                	break;
	                default:
	                	maxchipcount = 25;
	                	break;
                
                }
                // The chip burst runs off the UI thread through WinAnimationRunnable, which
                // receives this activity, two Random instances and the cap.
                BackgroundExecutor.execute(new WinAnimationRunnable(this, rndObj, rndObj2, maxchipcount));
        	}
	    	
	    }
	}
	
	public void buyTicketsButtonOnClick(View v) 
	{
		// The purchase flow always starts; only a real button click (non-null view) during a
		// silver happy hour adds the buy_more event.
		startPurchaseFlow();
		
		if (v!=null && isSilverHappyHour)
		    ZTracker.getInstance().trackEvent("game_action", Integer.toString(ticketCount),
	            "hh_scratchers",
	            "scratcher_golden", null, "click", "buy_more", null, 
	            "count");

        ZTracker.getInstance().trackEvent("dialog", Integer.toString(ticketCount),
                "iap", "scratchers_paid", null, null, "click", 
                null, "count");

	}
	
	public void playNowButtonOnClick (View v ) {
	     AppLog.logError(TAG12, "Play now clicked");
	     // Passes a null view, so the happy hour buy_more event is skipped.
	     buyTicketsButtonOnClick(null);
	}
	
	public void playAgainButtonOnClick(View v) {
		
	    // Ignored while the round is still NEW; it acts only after a result has been shown.
	    if (!gameStatus.equals(ScratcherGameStatus.NEW))
	    {
	        if (this.freeGamePlayed==true)
	            ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", 
	                    "continue_play", null, null, null, null, 
	                    "count");

	        if (isSilverHappyHour) {
	            ZTracker.getInstance().trackEvent("game_action", Integer.toString(ticketCount),
	                    "hh_scratchers",
	                    "scratcher_golden", null, "click", "play_again", null, 
	                    "count");
	        }
	        else {
	            ZTracker.getInstance().trackEvent("game_action", "1", "scratchers_paid", 
	                    "play_again", null, null, null, null, 
	                    "count");
	        }

		// With no tickets left, the purchase flow starts instead of a new round.
		if ( this.ticketCount == 0 )
		{
			buyTicketsButtonOnClick(null);
		}
		else
		{           
			if (scratchSurface != null)
			{
			    scratchSurface.stopTimer();
			}	    
	        
			((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).removeView(scratchSurface);
			scratchSurface = new ScratchSurfaceView(getApplicationContext(),null);
	    	((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).addView(scratchSurface);
			
			scratchSurface.setListener(this);
			      
			if (hasEnoughMemory())
			{
				scratchSurface.startTimer();
			}
	
			// The old chip surface is stopped and unbound, and a new SpriteSurfaceView sized
			// spriteWidth by the frame height is added, left hidden and stopped until a win.
			if ( chipsSurface != null )
			{
			    chipsSurface.setVisibility(View.INVISIBLE);
			    chipsSurface.stop();
			    unbindViewDrawables(chipsSurface);
			    chipsSurface = null;
			}
            
            SurfaceView chipsSurfaceParent =  new SpriteSurfaceView(this, null);	            
            
            chipsSurfaceParent.setLayoutParams(new FrameLayout.LayoutParams(  spriteWidth, LayoutParams.FILL_PARENT, Gravity.CENTER ));                     
            ((FrameLayout)findViewById( R.id.Scratchers_leftFrame)).addView(chipsSurfaceParent);
            
            chipsSurface = (SpriteSurfaceView)chipsSurfaceParent;             
			chipsSurface.stop();
			chipsSurface.setVisibility(View.INVISIBLE);
			chipsSurface.setThreadDelay(THREAD_DELAY_MS);
			    			
			// setUpNewGame runs before loadAssets, because loadAssets reads isGoldenScratcher,
			// which the last claim response updated.
			setUpNewGame();
			
			loadAssets();	
		}
	    }
	}
		
	public void toGoldButtonOnClick(View v)
	{
	    // Same guard as play-again; its click event reports won or lost based on the current
	    // session payout being above zero.
	    if (!gameStatus.equals(ScratcherGameStatus.NEW))
	    {
	        boolean hasWonAnything = false;
            SessionData session = Device.getInstance().getGameSession();            
            if ( session != null )
            {
	        if (session.getSessionHandler().getPayout().longValue() > 0)
	            hasWonAnything = true;
            }else
            {
                AppLog.logError(TAG12, "ZContent was null in toGoldButtonOnClick!");
            }
	        
	        ZTracker.getInstance().trackEvent("game_action", Integer.toString(ticketCount),
	                "hh_scratcher",
	                "scratcher_silver", hasWonAnything ? "won" : "lost",
                "click", "play_golden", null, 
                        "count");
		if ( this.ticketCount == 0 )
		{
			buyTicketsButtonOnClick(null);
		}
		else
		{
	        if (scratchSurface != null)
	        {
	            scratchSurface.stopTimer();
	        }
	            
	        ((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).removeView(scratchSurface);
			// Rebuilt the same way as in playAgainButtonOnClick, so the golden round starts with
			// fresh scratch and chip surfaces.
			scratchSurface = new ScratchSurfaceView(getApplicationContext(), null);
	    	((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).addView(scratchSurface);
			
			scratchSurface.setListener(this);
							
			if (hasEnoughMemory())
			{
				scratchSurface.startTimer();
			}

			if ( chipsSurface != null )
			{
			    chipsSurface.setVisibility(View.INVISIBLE);
			    chipsSurface.stop();
			    unbindViewDrawables(chipsSurface);
			    chipsSurface = null;

			}
	        
	        SurfaceView chipsSurfaceParent =  new SpriteSurfaceView(this, null);                
	        
	        chipsSurfaceParent.setLayoutParams(new FrameLayout.LayoutParams( spriteWidth, LayoutParams.FILL_PARENT, Gravity.CENTER ));                     
	        ((FrameLayout)findViewById( R.id.Scratchers_leftFrame)).addView(chipsSurfaceParent);
	        
	        chipsSurface = (SpriteSurfaceView)chipsSurfaceParent;   
			chipsSurface.stop();
			chipsSurface.setVisibility(View.INVISIBLE);
			chipsSurface.setThreadDelay(THREAD_DELAY_MS);
			
			setUpNewGame();
            
            loadAssets();
            
		}
	    }
            
	}

	@Override
	protected int getLayoutResId() 
	{
		return R.layout.scratchers_game;
	}

	@Override
	public void onRevealed(int idx) 
	{
	    // The revealed index must exist in scratcherTexts; the cell is then shown in black text.
	    ScratcherTextView textView = scratcherTexts.get(idx);
	    
	    textView.showBlackText();

	}
	
	@Override
	public void onComplete() 
	{
		// claim the bonus unless the game has already ended
	    if (!gameStatus.equals(ScratcherGameStatus.END))
	    {
	        claimGoldenBonus();
	    }
	}
	
	/**
	 * A payout above zero gives WON; a null gameData or a payout of zero or less gives LOST. For
	 * example, a payout of 500 shows the win screen and a payout of 0 shows the almost-won screen.
	 */
	final void resolveGameStatus() 
	{
		if (this.gameData != null && this.gameData.getPayout() > 0)
		{
			this.gameStatus = ScratcherGameStatus.WON;
		}
		else
		{
			this.gameStatus = ScratcherGameStatus.LOST;
		}
	
		updateGameTable();
	}

	@Override
	public void onScratched(float touchX, float touchY) 
	{
	    // Nothing is spawned when memory was low at creation, and each particle bitmap spawns
	    // PARTICLE_COUNT sprites at the touch point.
	    if (particleSurface != null && lowMemory == false)
	    {
		    for (Bitmap bitmap : particleBitmaps)
		    {
		        particleSurface.spawnSprite(touchX, touchY, bitmap, PARTICLE_COUNT, true, true);
		    }
		}
	}
	
	private void retryBonusGet() {
	    requestBonusGet(true);
	}
	
	/**
	 * First calls createSessionHandler with null, then builds the GET URL from one of three
	 * credentials: a nonce or Facebook token when not logged in, the ipid and session key when
	 * logged in without the snid flag, and the guest token otherwise. With no usable credential,
	 * no request is sent.
	 */
	private void requestBonusGet(boolean retryBonus) {
	    UserProfile user = null;
	    SessionData sessionData = Device.getInstance().getGameSession();
	    
	    String url = null;
	    if(sessionData!=null){
	        sessionData.createSessionHandler(null, getApplicationContext());
	        user = sessionData.getLobby();
	        if (user != null)
	        {
	            if (!user.isLoggedIn()) {
	                String networkAccessToken = user.isAdFlag() ? Device.getInstance().getSessionNonce() : FacebookClient.getEncodedAccessToken();

	                if (networkAccessToken != null){
	                    url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_GET") + (user.isAdFlag() ? "&wb_access_token=" : "&access_token=") + networkAccessToken;
	                }
	            } else if (!user.hasSnidFlag()) {
	                url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_GET");
	                String ipid = Device.getInstance().getIpid();
	                if (ipid != null) {
	                    url += "&ipid=" + ipid;
	                }

	                String ugToken = Device.getInstance().getSessionKey();
	                if (ugToken != null && !ugToken.equals("")){
	                    url += "&ug_access_token=" + ugToken;
	                }
	            } else {
	                String token = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
	                if (token != null && !token.equals("")){
	                    url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_GET") + "&sg_access_token=" + token;
	                }
	            }

	            
	            if(url!=null){
	                if (progressBar != null)
                    {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    AppLog.logDebug(TAG12, "In onClaimError, attempting GET");
                    HTTPRequestForJSON request = new HTTPRequestForJSON(url, null, true);
                    // The response goes to ScratchersFetchListener along with the retry flag,
                    // which marks whether this is already a retry.
                    request.executeAsync(new ScratchersFetchListener(this, retryBonus));   
	            }
	        }
	    }
        if (user == null)
        {
            AppLog.logError(TAG12, "User is null!");
            
        }
	}
	
	/**
	 * Sends the claim for a finished round using the same three credential paths as
	 * requestBonusGet, adding the happy hour type and the campaign id when they apply. onSuccess
	 * or onError on this activity then resolves the round.
	 */
	private void claimGoldenBonus() {

	    UserProfile user = null;
	    String url = null;
        SessionData sessionData = Device.getInstance().getGameSession();
        if (sessionData != null)
	    {
            
            user = sessionData.getLobby();
            if ( user != null )
            {
                if (!user.isLoggedIn()){
                    String networkAccessToken = user.isAdFlag() ? Device.getInstance().getSessionNonce() : FacebookClient.getEncodedAccessToken();

                    if (networkAccessToken != null){
                        url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_BONUS_CLAIM") + (user.isAdFlag() ? "&wb_access_token=" : "&access_token=") + networkAccessToken;
                    }
	            } else if (!user.hasSnidFlag()) {
	                url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_BONUS_CLAIM");
	                String ipid = Device.getInstance().getIpid();
	                if (ipid != null){
	                    url += "&ipid=" + ipid;
	                }

	                String ugToken = Device.getInstance().getSessionKey();
	                if (ugToken != null && !ugToken.equals("")){
	                    url += "&ug_access_token=" + ugToken;
	                }
	            } else {
	                String token = Settings.getInstance(LivePokerApplication.getContext()).getSguestToken();
	                if (token != null && !token.equals("")){
	                    url = UrlHelper.getScriptUrl("GOLDEN_SCRATCHER_BONUS_CLAIM") + "&sg_access_token=" + token;
	                }
                }
            

            if (url != null && isGoldenScratcher)
            {
                url += "&type="+HAPPY_HOUR_TYPE;
            }
            
            if(url!=null){

                // access tokens are masked before logging
                AppLog.logVerbose(TAG12, "URL Request: " + url.replaceAll("access_token=[^&]*", "access_token=***"));
                
                ScratcherData scratcherData = sessionData.getSessionHandler();
                // Campaign rounds add their campaign id, so the claim is tied to that campaign.
                if (scratcherData.hasCampaign()) {
                    int campaignId = scratcherData.getCampaignId();
                    url += "&campaign_id="+campaignId;
                }
                
                if (progressBar != null)
		    	{
		    		progressBar.setVisibility(View.VISIBLE);
		     	}
    
		    	// Clear the titles for next
			    titleText.setVisibility(View.INVISIBLE);
			    detailText.setVisibility(View.INVISIBLE);
			    setStrikethru(false);
			    footerText.setVisibility(View.INVISIBLE);
			    
			    HTTPRequestForJSON request = new HTTPRequestForJSON(url, null, true);
	            request.executeAsync(this);
	            
                }
            }
	    }
        
        if (user == null)
        {
            AppLog.logError(TAG12, "User is null!");
        }
	}

	private void setStrikethru(boolean enable)
	{
	    // When both views exist, they are shown or hidden together, and the golden amount is set
	    // only when enabling; when only the text exists, it is hidden.
	    if (strikethruText != null && strikethruImage != null)
	    {
	        if (enable)
	        {
	            strikethruText.setText(PokerUtil.abbreviateNumberWithUnits(GOLDEN_CHIPS_AMOUNT));
	        }
	        strikethruText.setVisibility(enable ? View.VISIBLE : View.GONE);
	        strikethruImage.setVisibility(enable ? View.VISIBLE : View.GONE);
	    } 
	    else if ( strikethruText != null )
	    {
	        strikethruText.setVisibility(View.GONE);
	        AppLog.logDebug(TAG12, "strikethruImg is null");
	    }
	    else
	    {
	        strikethruImage.setVisibility(View.GONE);
	        AppLog.logDebug(TAG12, "strikethruText is null");
	    }
	}
	
    /**
     * handle purchases triggered by user or internal code.
     */
    final void startPurchaseFlow()
    {
        int itemId = 7;

        AppLog.logDebug(TAG12, "In initiateScratchersPurchaseFlow. itemId ="+String.valueOf(itemId));   
        // Any earlier loading dialog is dismissed first, and a failure to dismiss is logged, so
        // that only one dialog is held at a time.
        if (loadingDialog != null)
        {
            try
            {
                loadingDialog.dismiss();
            }
            catch (Throwable t)
            {
                AppLog.logError(TAG12, "Exception caught in mLoadingDialog.dismiss()", t);
            }
            
            loadingDialog = null;
        }
        // Indeterminate and cancelable, with an empty title.
        loadingDialog = ProgressDialog.show(ScratchersGameActivity.this, "", getString(R.string.loading), true, true);        

        new ItemProductsRequest(this,itemId).requestItemProducts();
    }
	
	public void onPurchaseSucceeded(){
		
		// With zero tickets before the purchase, a round is set up and assets are loaded at once;
		// the surface rebuild below then sets up a round again in every case.
		if (ticketCount==0) 
		{
		    setUpNewGame();
		    loadAssets();
		} 
		    
		    Button hiddenButton = (Button) findViewById(R.id.scratchers_hiddenBtn);
			if ( hiddenButton != null )
			{
			    hiddenButton.setVisibility(View.GONE);
			    hiddenButton.setClickable(false);
			}
	        AppLog.logDebug(TAG12, "purchase_success on resume "+purchaseSucceeded);
	        if (scratchSurface != null)
	        {
	            scratchSurface.stopTimer();
	        }
	            
	        ((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).removeView(scratchSurface);
	        scratchSurface = new ScratchSurfaceView(getApplicationContext(),null);
	        ((FrameLayout)findViewById( R.id.Scratchers_rightFrame)).addView(scratchSurface);
	        
	        scratchSurface.setListener(this);
	                        
	        if (hasEnoughMemory())
	        {
	            scratchSurface.startTimer();
	        }
	
	        if ( chipsSurface != null )
	        {
	            chipsSurface.setVisibility(View.INVISIBLE);
	            chipsSurface.stop();
	            unbindViewDrawables(chipsSurface);
	            chipsSurface = null;
	        }
	        
	        SurfaceView chipsSurfaceParent =  new SpriteSurfaceView(this, null);                
	        
	        chipsSurfaceParent.setLayoutParams(new FrameLayout.LayoutParams(  spriteWidth, LayoutParams.FILL_PARENT, Gravity.CENTER ));                     
	        ((FrameLayout)findViewById( R.id.Scratchers_leftFrame)).addView(chipsSurfaceParent);
	        
	        chipsSurface = (SpriteSurfaceView)chipsSurfaceParent;   
	        chipsSurface.stop();
	        chipsSurface.setVisibility(View.INVISIBLE);
	        chipsSurface.setThreadDelay(THREAD_DELAY_MS);

	        
	        setUpNewGame();
	        
	        loadAssets();
	        
	        // Hides the play-now prompt and dim overlay once tickets are bought.
	        playNowButton.setVisibility(View.GONE);
	        dimView.setVisibility(View.GONE); 
        
	}
	
	
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject responseObject) 
    {
        AppLog.logVerbose(TAG12, "onSuccess: " + responseObject);

        try 
        {
            SessionData sessionData =  Device.getInstance().getGameSession();
            // err stays -1 when the claim key is missing; such a response only hides the progress
            // bar and leaves the round unresolved.
            int err = -1;   
            if (progressBar != null)
            {
                progressBar.setVisibility(View.GONE);
            }
            
            if (responseObject.has("GOLDEN_SCRATCHER_BONUS_CLAIM")) {
                JSONObject scratcherJson = responseObject.getJSONObject("GOLDEN_SCRATCHER_BONUS_CLAIM");
                err = scratcherJson.getInt("err");
                // On success or already claimed, the response's res object becomes the new
                // ScratcherData, and a non-negative total_chip is written to the login info.
                if(err == 1 || err == ERR_ALREADY_CLAIMED){ // ERR_ALREADY_CLAIMED is handled the same as success
                    JSONObject scratcherResJson = scratcherJson.getJSONObject("res");
                    
                    if (scratcherResJson.has("total_chip"))
                    {
                        long totalChips = scratcherResJson.getLong("total_chip");
                        
                        LoginInfo loginInfo = null;
                        if(Device.getInstance().getPokerService() != null){
                            loginInfo = Device.getInstance().getPokerService().getGameInfo();
                        }
                       
                        if (loginInfo != null && totalChips >= 0)
                        {
                            if ( AppLog.DEBUG_BUILD )
                            {
                                AppLog.logDebug( TAG12, "In onSuccess GOLDEN_SCRATCHER_BONUS_CLAIM, setPoints to " + totalChips );
                            }
                            loginInfo.setPoints(totalChips);
                            refreshMenuBar();
                        }
                    }
                    
                    // ftue is first read from the old handler but is always overwritten by the
                    // previousFtue comparison below.
                    ftue = sessionData.getSessionHandler().isFtue();
                    ScratcherData scratcherData = new ScratcherData(scratcherResJson);
                    sessionData.createSessionHandler(scratcherData, getApplicationContext());
                    
                    // comingFromSilver is true only when a silver ticket's response no longer
                    // reports a silver happy hour ticket; in every other combination it is false.
                    if (isGoldenScratcher && scratcherData.isHappyHourSilver()==true) {
                        comingFromSilver = false; 
                    } else if (isGoldenScratcher){
                        comingFromSilver = true;
                    } else {
                        comingFromSilver = false; 
                    }
                    // For example, previousFtue true with a new handler not in ftue gives ftue
                    // true; all other cases give false.
                    if (previousFtue && scratcherData.isFtue()==false) {
                        ftue = true; 
                    } else {
                        ftue = false; 
                    }
                    
                    // These are updated only after the comparisons above, which need their old
                    // values.
                    isGoldenScratcher = scratcherData.isHappyHourSilver();
                    previousFtue = scratcherData.isFtue();
                    
                     
        	        // resolveGameStatus then uses the handler just stored, whose payout decides
        	        // WON or LOST.
        	        resolveGameStatus();
                } else if (err == ERR_RETRY) {
                    postHappyHourDialog();
                } else{
                    // Any other err code triggers a retried GET, and the round stays unresolved
                    // until a later response comes in.
                    retryBonusGet();
                }   
            }
            
        } catch (JSONException e) {
            
            AppLog.logError(TAG12, "Exception caught in onSuccess.", e);
            
            // A malformed response still ends the round, using whatever gameData is currently
            // held.
            resolveGameStatus();
        } 
       
    }        
    
    
    @Override
    public void onError(HTTPRequestForJSON request, RequestError error) 
    {
        AppLog.logVerbose(TAG12, "onFailure: " + error);
        AppLog.logError(TAG12, "Failure to get Scratchers Bonus",error);
        
        if (progressBar != null)
        {
            progressBar.setVisibility(View.GONE);
        }
                
        // A failed request ends the round using the payout of the unchanged gameData.
        resolveGameStatus();
    }
    
    private boolean hasEnoughMemory()
    {
        // Checked at creation and before every start of the scratch timer.
        return (Runtime.getRuntime().freeMemory() > MIN_FREE_MEMORY_BYTES);
    }
}
