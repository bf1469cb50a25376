package com.meldelix.livepoker.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.LivePokerGameContext;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.util.Locale;

/**
 * The custom android menu bar view showed at the top of most screens in the
 * game.  This view contains information regarding the current level of the
 * player, their chip count, profile picture, etc.
 * 
 */
public class MenuBarView extends CustomView {
    private final static int LEVEL_LIMIT = 10;
    private final static int XP_LIMIT    = 11;
    
    private ImageView profileImage;
    private TextView playerNameText, playerLevelText, chipCountText;
    private ProgressBar xpBar;
    private PlayerStatsPopupView playerStatsPopup;
    private NumberBadgeView giftsBadge;
       
    /**
     * This constructor will be called instead of MenuBarView(Context context, AttributeSet attrs)
     * if the object is instantiated programmatically instead of from XML.
     * @param context
     */
    public MenuBarView(Context context) {
        super(context);
    }
    
    /**
     * This constructor will be called before anything else when being inflated from XML.
     * @param context
     */
    public MenuBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }    
    
    /**
     * @see com.meldelix.livepoker.presentation.customviews.CustomView#getLayoutId()
     */
    @Override
    protected int getLayoutId() {
        return R.layout.menu_bar;
    }
    
    /**
     * @see com.meldelix.livepoker.presentation.customviews.CustomView#initViews()
     */
    @Override
    protected void initViews() {
        super.initViews();
        profileImage = (ImageView) findViewById(R.id.MenuBar_profileImg);
        playerNameText = (TextView) findViewById(R.id.MenuBar_playerName);
        playerLevelText = (TextView) findViewById(R.id.MenuBar_playerLevel);
        xpBar = (ProgressBar) findViewById(R.id.MenuBar_xpBar);
        chipCountText = (TextView) findViewById(R.id.MenuBar_txtChipCount);
        playerStatsPopup = (PlayerStatsPopupView) findViewById(R.id.player_stats_popup_view);
        
        // Bind gifts badge and hide automatically when count < 1
        giftsBadge = (NumberBadgeView)findViewById(R.id.MenuBar_giftsCounter);
        if (giftsBadge != null) {
        	giftsBadge.setAutoHide(true);
        }
        
        // Show the proper state of the user in the MenuBar
        if (Device.getInstance().getGameSession().getLobby() != null) {
            setGuestMode(false);
        }
        
        // Set text size smaller for language pack
        TextView getChipsTextLine1 = (TextView) findViewById(R.id.MenuBar_btnGetChips_text_1);
        TextView getChipsTextLine2 = (TextView) findViewById(R.id.MenuBar_btnGetChips_text_2);
        if (PokerUtil.isLanguageLocalized()) {
            // On phones at or below medium density, localized text shrinks to 10sp and the first
            // line gets a 26dp right margin so both lines fit.
            if (((LivePokerApplication.getContext().getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) && !TabletHelper.isTabletDevice())) {
                getChipsTextLine1.setTextSize((float) 10);
                ViewGroup.MarginLayoutParams getChipsTextLine1Params = (ViewGroup.MarginLayoutParams)getChipsTextLine1.getLayoutParams();
                getChipsTextLine1Params.rightMargin = PokerUtil.dpToPx(LivePokerApplication.getContext(), 26);
                getChipsTextLine2.setTextSize((float) 10);
            }
            String currentLanguage = PokerUtil.getCurrentLanguage();
            // Korean uses only the first line, filled with the full get-chips string, and hides
            // the second.
            if (currentLanguage.equalsIgnoreCase(java.util.Locale.KOREAN.getLanguage())) {
                getChipsTextLine2.setVisibility(View.INVISIBLE);
                getChipsTextLine1.setText(getResources().getString(R.string.misc_get_chips));
            }
        }
    }
    
    /**
     * Refresh the profile picture, name, level, XP and chip count.
     */
    public void refreshPlayerInfo() {
    	UserProfile lobby = Device.getInstance().getGameSession().getLobby();
    	// Nothing refreshes without a picture view and a lobby profile. The name, level, XP and
    	// chips change only while in game.
    	if (profileImage != null && lobby != null) {
    		
    		BitmapHelper.displayImageWithPlaceholder(profileImage, lobby.getPictureUrl(), R.drawable.profilepic);
    		
    		// Load the game info when we are in game
    		if (LivePokerGameContext.getInstance().isInGame()){
    			playerNameText.setText(lobby.getName());
    			LoginInfo gameInfo = null;
    			if (Device.getInstance().getPokerService() != null) {
    				gameInfo = Device.getInstance().getPokerService().getGameInfo();
    			}
    			
    			// Without game info, max 1 and progress 0 give an empty bar beside the loading
    			// text.
    			if (gameInfo == null) {
    				playerLevelText.setText(R.string.loading);
    				xpBar.setMax(1);
    				xpBar.setProgress(0);
    				chipCountText.setText(R.string.loading);
    			} else {
					// Level, XP maximum and XP progress come from getTableIndex, getRoundCount and
					// getPendingBonus, in that order.
					playerLevelText.setText(String.valueOf(gameInfo.getTableIndex()));
					xpBar.setMax(gameInfo.getRoundCount());
					xpBar.setProgress(gameInfo.getPendingBonus());

    				chipCountText.setText(PokerUtil.formatWholeNumberUs(gameInfo.getPoints()));
    			}
    			
    			// Throws if the layout has no stats popup, since the field is then null.
    			playerStatsPopup.populate();
    		}
    	}
    }
    
	/**
	 * Refresh the Chip Count
	 */
	public void refreshChipCount() {
     	LivePokerService service = Device.getInstance().getPokerService();
     	// The previous chip text stays when the service or its game info is missing.
     	if (service != null) {
	     	LoginInfo info = service.getGameInfo();
	     	if (info != null) {
	    		this.chipCountText.setText(PokerUtil.formatWholeNumberUs(info.getPoints()));
	     	}
     	}
    }
	
	/**
	 * Set the badge number 
	 * 
	 * @param badgeCount
	 */
	public void setBadgeCount(int badgeCount) {
		// Tracked on every call, before the badge null check. A count of -2 shows 0.
		ZTracker.getInstance().trackEvent("requests", "1", "[badge count]", "state", null, null, null, null, "count");
		
		if (giftsBadge != null) {
			// Making sure the badge counter does not go negative
			giftsBadge.setNumber(Math.max(0, badgeCount));
		}
	}
    
	/**
	 * Hide/show elements and properly set the widgets for guest mode
	 * 
	 */
	public void setGuestMode(boolean guestModeOn) {
		// On tablets, hide the add friends frame
		if (TabletHelper.isTabletDevice()) {
			SessionData data = Device.getInstance().getGameSession();
			if (data != null) {
				UserProfile lobby = data.getLobby();
				if (lobby != null) {
					// On tablets the add-friends frame is hidden whenever a lobby profile exists,
					// whatever the guest mode.
					View addFriendsFrame = (View) findViewById(R.id.MenuBar_AddFriendsFrame);
					if (addFriendsFrame != null) {
						// Hidden regardless of the login state
						if (lobby.isLoggedIn()) {}
						addFriendsFrame.setVisibility(View.GONE);
					}
				}
			}			
		}
		
		// Enable menu items in guest mode
		if (guestModeOn) {
    		// Turning guest mode off does not reverse these settings.
    		ImageButton getMoreChips = (ImageButton) findViewById(R.id.MenuBar_btnGetChips);
    		getMoreChips.setEnabled(true);
    		this.playerLevelText.setVisibility(View.VISIBLE);
    		this.playerNameText.setVisibility(View.VISIBLE);
    		this.xpBar.setVisibility(View.VISIBLE);
		}
    }
}
