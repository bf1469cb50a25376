/*
 * Holds the experiment variant numbers returned by the mobile web service and turns them into
 * feature switches, limits and prices for the rest of the app through one shared instance.
 * fetchExperiments executes the request on the calling thread, takes the expVar2Command object out
 * of the reply and hands it to applyExperimentData. That method copies each named experiment into
 * a field, updates chip-gift permission and the A2U flag, and sends a zmcEnabled request. Replies
 * to requests registered with MWNotifications, such as user properties and zmcEnabled, return
 * through onNotificationReceived, which routes them by notification name and then deregisters. The
 * getters compare the stored integers with OPTION_A (3) and values next to it; until data is
 * applied the int fields hold 0, or -1 for the two tournament prices, so most checks answer false.
 */
package com.meldelix.livepoker.mobileweb;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LoginInfo;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.PokerUtil;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.UserProfile;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.A2uExperiment;
import unnamed.TimeoutException;

public class ExperimentManager implements MWNotifications.MWNotificationObserver
{
    private static final String TAG = "ExperimentManager";

    /**
     * Created on the first getInstance call and then shared, including by static helpers such as
     * isPlayerInTestGroupOne that reach it through getInstance.
     */
    private static ExperimentManager instance;

    /**
     * Raw experiment flag as received; isZmcEnabled can still report true when this is false, and
     * applyExperimentData passes this raw value, not isZmcEnabled, to the chip gifts data.
     */
    private boolean zmcChipEnabled;

    /**
     * Variant numbers as the service sends them; most checks below treat 3 as the first enabled
     * variant and reach neighbouring variants by arithmetic on it, so OPTION_A + 1 is 4 and
     * OPTION_A + 2 is 5.
     */
    public static final int OPTION_A = 3;
    public static final int OPTION_B = 6;
    public static final int OPTION_C = 7;

    public int secureRoomListSitngo;
    
    /**
     * Same value as OPTION_A (3); ALT_ENABLED is 4, and isScratchersFtueLootEnabled sums them with
     * OPTION_A, giving 7 and 8 as further accepted variants.
     */
    private static final int DEFAULT_ENABLED = OPTION_A;
    private static final int ALT_ENABLED = OPTION_A + 1;

    private int cgPromptOptimize;
    private int lobbyPromptTime;
    private int incentivizedRating;
    private int incentivizedShortcut;
    private int tipTheDealer;
    private int fbNotifs;
    private int guestAggressiveUpsell;
    private int hiloEnable;
    private int hiloShow;
    private int refreshLobbyCards;
    private int fbGifting;
    private int facebookReferral;
    private int chipExchange;
    private int oneOnOneToggleOn;
    private int  oneOnOneFtueAutoPop;
    private int accurateRaise;
    private int disconnectMessage;
    /**
     * Starts at -1 so that getBuyPrice, which only special-cases variant 3, returns the 4.99 price
     * before experiment data arrives.
     */
    private int speedTournamentPrice = -1;
    private int newBuyerPricingToggle;
    private int newBuyerPricing;
    private int buyPageNewThrottle;
    private int buyPageNewSorting;
    public int oneOnOnePracticeModalText;

    public int richPushNotif;
    public int scratcherToggle;
    public int rtlToggle;
    public int rtlEraseLoss;

    public int slotsDirectPurchaseDefault;
    public int slotsDirectPurchaseOverride;
    public int slotsBettingGold;
    public int slotsToggleOn;
    public int slotsGoldThrottle;

    public int lbTimer;
    public int lbPayoutTargeted;
    public int lbSpinButton;

    public int smsInvite;
    public int sweepstakes;
    public int ums;
    public int offerWall;
    public int dailyDrip;
    public int noCode;
    public int smartHammer;
    public int chat2;
    public int ftueOptimization;
    public int hyperJoin;

    /**
     * Starts at -1, which matches neither the value 2 of isPlayerInTestGroupOne nor the value 1 of
     * isPlayerInTestGroupTwo, so no one is in a test group before data is applied.
     */
    private int fastTournamentPrice = -1;
    /**
     * Boxed so it can stay null until applyExperimentData stores the raw value; callers of
     * getInAppBilling must handle null.
     */
    private Integer inAppBilling = null;
    private int hiloDirectSell = 0;
    private int hiloLobbyCard = 0;
    private int buyPageRedesign = 0; 
    
    /**
     * Both are computed from newBuyerPricing on first request and then reused; see
     * getNewBuyerRequirement and getNewBuyerMarketing for when a cached value is kept.
     */
    private VariantRange newBuyerRequirement = null;
    private NewBuyerMarketing newBuyerMarketing = null;
    
    private int iphoneSgsEnabled = 0;
    private int a2uCollect = 0;
    private int disconnectProtect = 0;
    private int reconnect = 0;
    private int scratchersFtueLoot = 0;
    private int incentedSlotsTest = 0;
    private int linkIncentives = 0;
    private int updatedLobbyCards;
    private int happyHours;
    private int holdemFlow;
    private int leaderboardsOneNHalf;
    private int iosLocalLotteryPn;
    private int qaTestLocalNotif;
    private int sitngoImprovements;
    private int connectionRetrial = 0;
    private int gcmMigration;
    private int leaderboards;
    private int shareButton;
    private int survey;
    private int marketingBanner;
    private int friendTableFlow;
    private int abandonment;
    private int maxBuyinConfirm;
    private int highStakesLimit;

    /**
     * Synchronized so that concurrent first calls still create exactly one instance.
     */
    public static synchronized ExperimentManager getInstance()
    {
        if (instance == null)
        {
            instance = new ExperimentManager();
        }
        return instance;
    }

    /**
     * Runs the request on the calling thread and applies the reply before returning; isBackground
     * only shapes the request built by MobileWebRequests.
     */
    public void fetchExperiments(boolean isBackground)
    {
        Map<String, String> requestParams;
        try
        {
            requestParams = MobileWebRequests.buildExperimentsRequest(isBackground);

            MobileWebMessage message = new MobileWebMessage(requestParams);
            // The reply is taken from the return value of execute; the experiment values sit
            // inside it under the expVar2Command key.
            JSONObject response = message.execute();

            // org.json's getJSONObject throws JSONException when the key is absent or not an
            // object, which the catch below turns into TimeoutException.
            response = response.getJSONObject(MobileWebRequests.expVar2Command);

            // Called inside the try, so failures while applying, including from the zmcEnabled
            // request it sends, also come out as TimeoutException.
            applyExperimentData(response);
        }
        catch (MobileWebException mwe)
        {
            // Every catch logs the message and rethrows the failure wrapped in TimeoutException,
            // so callers deal with a single exception type whatever went wrong; the last catch
            // also takes runtime exceptions.
            AppLog.logError(TAG, mwe.getMessage());
            throw new TimeoutException(mwe);
        }
        catch (MessageFailureException mfe)
        {
            AppLog.logError(TAG, mfe.getMessage());
            throw new TimeoutException(mfe);
        }
        catch (JSONException e)
        {
            AppLog.logError(TAG, e.getMessage());
            throw new TimeoutException(e);
        }
        catch (Exception e)
        {
            AppLog.logError(TAG, e.getMessage());
            throw new TimeoutException(e);
        }
    }

    /**
     * The reply is not returned here; it is handled by handleUserPropertiesResponse once the
     * userPropertiesGetCommand notification reaches onNotificationReceived.
     */
    public void loadUserProperties()
    {
        try
        {
            Map<String, String> requestParams = MobileWebRequests.userPropertiesGetRequest();
            MobileWebMessage message = new MobileWebMessage(requestParams);

            // Registered before send so the observer is already in place whenever the reply is
            // dispatched; onNotificationReceived removes it again after one reply.
            MWNotifications.getInstance().addObserver( MobileWebRequests.userPropertiesGetCommand, this );
            message.send();

        }
        catch (Exception e)
        {
            // If send fails after registration, the observer is left registered, so a later
            // userPropertiesGetCommand notification would still reach this instance.
            AppLog.logError(TAG, e.getMessage());
            throw new TimeoutException(e);
        }
    }

    /**
     * Reads the experiment flag but returns true regardless whenever the device active flag is
     * set.
     */
    public boolean isZmcEnabled()
    {
        boolean ret = zmcChipEnabled;

        if (Device.getInstance().isActiveFlag())
        {
            ret = true;
        }
        return ret;
    }

    public int getLeaderboardsOneNHalf()
    {
        return leaderboardsOneNHalf;
    }

    /**
     * Decided by refreshLobbyCards, true only for exactly variant 3.
     */
    public boolean isPromptEnabled()
    {
        return refreshLobbyCards == OPTION_A;
    }

    public int getBuyPageNewThrottle()
    {
        return buyPageNewThrottle;
    }

    public int getBuyPageNewSorting()
    {
        return buyPageNewSorting;
    }

    public int getCgPromptOptimize()
    {
        return cgPromptOptimize;
    }

    public int getUpdatedLobbyCards()
    {
        return updatedLobbyCards;
    }

    public int getLobbyPromptTime()
    {
        return lobbyPromptTime;
    }

    public int getIncentivizedRating()
    {
        return incentivizedRating;
    }

    /**
     * Null until applyExperimentData has stored a value.
     */
    public Integer getInAppBilling()
    {
        return inAppBilling;
    }

    public int getIncentivizedShortcut()
    {
        return incentivizedShortcut;
    }

    public int getFastTournamentPrice()
    {
        return fastTournamentPrice;
    }

    public int getSpeedTournamentPrice()
    {
        return speedTournamentPrice;
    }
    
    /**
     * A threshold test: 3 and every higher variant count as enabled, e.g. 5 gives true and 2 gives
     * false.
     */
    public boolean isIphoneSgsEnabled()
    {
    	return iphoneSgsEnabled >= OPTION_A;
    }
    
    public boolean isA2uCollectEnabled()
    {
        return a2uCollect >= OPTION_A;
    }

    public int getTipTheDealer()
    {
        return tipTheDealer;
    }
    
    /**
     * True for variants 5 and up; 3 and 4 give false here even though isTipTheDealerActive accepts
     * them.
     */
    public boolean isTipTheDealerAbove4()
    {
    	return (tipTheDealer > 4);
    }

    /**
     * chipExchange has three outcomes: 3 means enabled, 0 means disabled, and any other value,
     * e.g. 4, makes both isChipExchangeEnabled and isChipExchangeDisabled return false.
     */
    public boolean isChipExchangeEnabled()
    {
        return OPTION_A == chipExchange;
    }

    public boolean isChipExchangeDisabled()
    {
        return chipExchange == 0;
    }

    public boolean isTipTheDealerEnabled()
    {
        return OPTION_A == tipTheDealer;
    }

    /**
     * Accepts variants 3 and 4, whereas isTipTheDealerEnabled accepts only 3.
     */
    public boolean isTipTheDealerActive()
    {
        return OPTION_A == tipTheDealer || (DEFAULT_ENABLED + 1) == tipTheDealer;
    }

    /**
     * Enabled for 3 or 4, alternate for 3 or 5, so variant 3 makes both methods true and variant 4
     * only this one.
     */
    public boolean isFbNotifsEnabled()
    {
        return fbNotifs == OPTION_A || DEFAULT_ENABLED + 1 == fbNotifs;
    }

    public boolean isFbNotifsAlternate()
    {
        return fbNotifs == OPTION_A || fbNotifs == 5;
    }

    public boolean isGuestAggressiveUpsell()
    {
        return guestAggressiveUpsell == OPTION_A;
    }

    /**
     * Maps the raw variant to a display mode: 3 gives 2, 4 gives 3, 5 gives 4, and anything else
     * gives 0.
     */
    public int getHiloShow()
    {
        int hiloShowCombined = 0;

        if (hiloShow == OPTION_A)
        {
            hiloShowCombined = 2;
        }
        else if (hiloShow == DEFAULT_ENABLED + 1)
        {
            hiloShowCombined = OPTION_A;
        }
        else if (hiloShow == 5)
        {
            hiloShowCombined = OPTION_A + 1;
        }

        return hiloShowCombined;
    }

    /**
     * Only variant 4 enables it; variant 3 returns false.
     */
    public boolean isHiloEnable()
    {
        return hiloEnable == OPTION_A + 1;
    }

    public int getFbGifting()
    {
        return this.fbGifting;
    }

    public int getFacebookReferral()
    {
        return this.facebookReferral;
    }

    /**
     * Variants below 3 collapse to 0 and the rest pass through unchanged, e.g. 2 returns 0 and 5
     * returns 5; getHiloLobbyCard follows the same rule.
     */
    public int getHiloDirectSell()
    {
        return this.hiloDirectSell < OPTION_A ? 0 : this.hiloDirectSell;
    }

    public int getHiloLobbyCard()
    {
        return this.hiloLobbyCard < OPTION_A ? 0 : this.hiloLobbyCard;
    }
    
    /**
     * Exactly 3 only, unlike isReconnect which accepts any value from 3 up.
     */
    public boolean isDisconnectProtect()
    {
    	return (disconnectProtect == OPTION_A);
    }

    public boolean isReconnect()
    {
        return (reconnect >= OPTION_A);
    }

    /**
     * Returns milliseconds: 5000 for variant 3, 7000 for 4, 10000 for 5, and 1000 * 60 * 30 =
     * 1,800,000 (30 minutes) for any other value, including variants 6 and up that isReconnect
     * still treats as enabled.
     */
    public long getReconnectDelay()
    {
        long delay = 1000 * 60 * 30;
        switch( reconnect )
        {
            case OPTION_A:
            {
                delay = 1000 * 5;
            }
                break;
            case OPTION_A + 1:
            {
                delay = 1000 * 7;
            }
                break;
            case OPTION_A + 2:
            {
                delay = 1000 * 10;
            }
                break;
            default:
                break;
        }
        return delay;
    }

    /**
     * Only speedTournamentPrice 3 selects 2.99; every other value, including the initial -1, keeps
     * 4.99, and the chosen number is formatted by PokerUtil.formatDecimalCurrency.
     */
    public String getBuyPrice()
    {
        double buyPrice = 4.99;

        switch (getSpeedTournamentPrice())
        {
            case OPTION_A:
                buyPrice = 2.99;
                break;
            default:
                break;
        }

        return PokerUtil.formatDecimalCurrency(buyPrice);
    }

    /**
     * Copies the parsed experiments into fields, then applies side effects that depend on them; an
     * errorCode of 0 or below only logs and leaves every field and side effect untouched, keeping
     * values from any earlier successful call.
     */
    private void applyExperimentData(JSONObject rawData)
    {
        ExperimentData experiment = new ExperimentData(rawData);

        if (experiment.errorCode <= 0)
        {
            AppLog.logError(TAG, "Experiment data error " + experiment.errorCode);
        }
        else
        {
        	updatedLobbyCards = experiment.getValue("mobile_poker_updated_lobby_cards");
            zmcChipEnabled = experiment.isEnabled("android_poker_zmc_chip");
            cgPromptOptimize = experiment.getValue("android_poker_cg_promptoptimize");
            lobbyPromptTime = experiment.getValue("android_poker_lobbyprompttime");
            incentivizedRating = experiment.getValue("android_poker_incentivized_rating");
            inAppBilling = experiment.getRawValue("android_poker_in_app_billing");
            incentivizedShortcut = experiment.getValue("android_poker_incentivized_homescreen_shortcut");
            tipTheDealer = experiment.getValue("androidpoker_tip_the_dealer");
            fastTournamentPrice = experiment.getValue("android_poker_fast_tournament_price");
            iphoneSgsEnabled = experiment.getValue("iphone_sgs_enabled");
            a2uCollect = experiment.getValue("mobile_poker_a2u_collect");
            chipExchange = experiment.getValue("android_poker_chipexchange");
            fbNotifs = experiment.getValue("androidpoker_fbnotifs");
            guestAggressiveUpsell = experiment.getValue("mobile_poker_guest_aggressive_upsell");
            hiloShow = experiment.getValue("mobile_poker_hilo_show");
            hiloEnable = experiment.getValue("mobile_poker_hilo_enable");
            disconnectProtect = experiment.getValue("mobile_poker_disconnect_protect");
            reconnect = experiment.getValue("mobile_poker_reconnect");
            reconnect = experiment.getValue("mobile_poker_reconnect");
            refreshLobbyCards = experiment.getValue("mobile_poker_refresh_lobbycards");
            fbGifting = experiment.getValue("mobile_poker_fb_gifting");
            facebookReferral = experiment.getValue("mobile_poker_facebook_referral");
            hiloDirectSell = experiment.getValue("mobile_poker_hilo_direct_sell");
            hiloLobbyCard = experiment.getValue("mobile_poker_hi_lo_lobbycard");
            scratchersFtueLoot = experiment.getValue("mobile_poker_scratchers_ftue_loot");
            incentedSlotsTest = experiment.getValue("mobile_poker_incented_slots_test");
            linkIncentives = experiment.getValue("mobile_poker_linkincentives");
            accurateRaise = experiment.getValue("mobile_poker_accurate_raise");
            disconnectMessage = experiment.getValue("mobile_poker_disconnect_message");
            speedTournamentPrice = experiment.getValue("android_poker_speed_tournament_price");
            oneOnOneToggleOn = experiment.getValue("mobile_poker_1on1_toggleon");
            oneOnOneFtueAutoPop = experiment.getValue("mobile_poker_1on1_ftue_auto_pop");
            oneOnOnePracticeModalText = experiment.getValue("mobile_poker_1on1_practice_mode_modal_text");
            richPushNotif = experiment.getValue("mobile_poker_rich_push_notif");
            scratcherToggle = experiment.getValue("mobile_poker_scratcher_toggle");
            buyPageRedesign = experiment.getValue("mobile_poker_buy_page_redesign");
            newBuyerPricingToggle = experiment.getValue("mobile_poker_new_buyer_pricing_toggle");
            newBuyerPricing = experiment.getValue("mobile_poker_new_buyer_pricing");
            buyPageNewThrottle = experiment.getValue("mobile_poker_buy_page_new_throttle");
            buyPageNewSorting = experiment.getValue("mobile_poker_buy_page_new_sorting");
			// Hands this instance to an ExperimentRefreshTask through BackgroundExecutor before
			// the fields below are assigned, so code in that task cannot count on those later
			// fields holding the new values.
			BackgroundExecutor.execute(new ExperimentRefreshTask(this));

            leaderboardsOneNHalf = experiment.getValue("mobile_poker_leaderboards_one_n_half");
            rtlToggle = experiment.getValue("mobile_poker_rtl_toggle");
            rtlEraseLoss = experiment.getValue("mobile_poker_rtl_erase_loss");

            slotsDirectPurchaseDefault = experiment.getValue("mobile_poker_slots_direct_purchase_default");
            slotsDirectPurchaseOverride = experiment.getValue("mobile_poker_slots_direct_purchase_lobby_override");
            slotsBettingGold = experiment.getValue("mobile_poker_slots_betting_gold");
            slotsToggleOn = experiment.getValue("mobile_poker_slots_toggleon");
            slotsGoldThrottle = experiment.getValue("mobile_poker_slots_gold_throttle");

            lbTimer = experiment.getValue("mobile_poker_LB_timer");
            lbPayoutTargeted = experiment.getValue("mobile_poker_lb_payout_targeted");
            lbSpinButton = experiment.getValue("mobile_poker_lb_spinbutton");

            smsInvite = experiment.getValue("mobile_poker_sms_invite");
            sweepstakes = experiment.getValue("mobile_poker_sweepstakes");
            ums = experiment.getValue("mobile_poker_UMS");
            offerWall = experiment.getValue("mobile_poker_offer_wall");
            noCode = experiment.getValue("mobile_poker_no_code");
            smartHammer = experiment.getValue("mobile_poker_smarthammer");
            leaderboards = experiment.getValue("mobile_poker_leaderboards");
            dailyDrip = experiment.getValue("mobile_poker_daily_drip_v1");
            chat2 = experiment.getValue("mobile_poker_chat2");
            ftueOptimization = experiment.getValue("mobile_poker_ftue_optimization");
            hyperJoin = experiment.getValue("mobile_poker_hyper_join");
            secureRoomListSitngo = experiment.getValue("mobile_poker_secure_room_list_sitngo");
            happyHours = experiment.getValue("mobile_poker_happy_hours");
            holdemFlow = experiment.getValue("mobile_poker_holdem_flow");
            iosLocalLotteryPn = experiment.getValue("iOS_local_lottery_pn");
            qaTestLocalNotif = experiment.getValue("QA_test_localnotif");
            holdemFlow = experiment.getValue("mobile_poker_holdem_flow");
            sitngoImprovements = experiment.getValue("mobile_poker_sitngo_improvements");
            marketingBanner = experiment.getValue("mobile_poker_marketing_banner");
            friendTableFlow = experiment.getValue("mobile_poker_friend_table_flow");
            abandonment = experiment.getValue("mobile_poker_abandonment");
            maxBuyinConfirm = experiment.getValue("mobile_poker_max_buyin_confirm");
            highStakesLimit = experiment.getValue("mobile_poker_high_stakes_limit");
            connectionRetrial = experiment.getValue("mobile_poker_connection_retrial_android");
            gcmMigration = experiment.getValue("mobile_poker_gcm_migration");
            shareButton = experiment.getValue("mobile_poker_share_button");
            survey = experiment.getValue("mobile_poker_survey");

            // Runs after zmcChipEnabled is assigned and uses the raw flag, so the device active
            // flag override in isZmcEnabled does not apply to chip gift permission here.
            Device.getInstance().getChipGiftsUserData().setAllowed(zmcChipEnabled);


            AppLog.logInfo(TAG, "ZMCEnabled: "+zmcChipEnabled+" PromptType: "+cgPromptOptimize+" PromptTime: "+lobbyPromptTime+" RateVariant: "+incentivizedRating);
            
            // Uses the a2uCollect value assigned above, so this call must stay after that
            // assignment.
            A2uExperiment.setA2uEnabled( isA2uCollectEnabled() );

            // The observer is registered before execute, and the return value of execute is not
            // read, so chip gift permission is only widened when the zmcEnabled notification
            // reaches onNotificationReceived and handleCreditResponse.
            Map<String, String> requestParams = MobileWebRequests.zmcEnabledRequest();
            MobileWebMessage message = new MobileWebMessage(requestParams);

            MWNotifications.getInstance().addObserver( MobileWebRequests.zmcEnabledCommand, this );
            try
            {
                message.execute();
            }
            catch (MessageFailureException e)
            {
                // Only MessageFailureException is caught here; it is printed and the fields set
                // above stay applied.
                e.printStackTrace();
            }

        }
    }

    /**
     * Can only grant chip gifts: a positive res sets allowed to true, while 0 or a negative res
     * leaves the value set earlier by applyExperimentData; a missing or non-integer res is printed
     * and ignored.
     */
    private void handleCreditResponse(JSONObject response)
    {
        try
        {
            int result = response.getInt("res");
            if ( result > 0)
            {
                Device.getInstance().getChipGiftsUserData().setAllowed(true);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Stores the request count and first-time flag from the FBRequest20 entry in Settings; when
     * err is 0 or below, the defaults count 0 and ftu true are saved instead. A null response
     * changes nothing.
     */
    private void handleUserPropertiesResponse(JSONObject response)
    {
        if (response != null)
        {
            try
            {
            	AppLog.logDebug(TAG, "USER_PROPERTIES_GET response");

                int errCode = response.getInt("err");
                int count = 0;
                boolean ftu = true;
                if(errCode > 0)
                {
                    // getJSONObject throws when res or FBRequest20 is missing, which jumps to the
                    // catch and skips the Settings writes entirely, unlike the err <= 0 case that
                    // saves defaults.
                    JSONObject res = response.getJSONObject("res");
                    JSONObject fbRequest20 = res.getJSONObject( "FBRequest20");
                    if(fbRequest20 != null)
                    {
                        count = fbRequest20.getInt("c");
                        ftu = fbRequest20.getBoolean("f");
                        AppLog.logDebug(TAG, "[USER_PROPERTIES_GET] ftu:" + ftu + ", count=" + count);
                    }
                }

                Settings.getInstance(LivePokerApplication.getContext()).setFbRequestsSentCount(count);
                Settings.getInstance(LivePokerApplication.getContext()).setFbRequestsFtu(ftu);
                Settings.getInstance(LivePokerApplication.getContext()).save();
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes by notification name to the matching handler and then deregisters this instance for
     * that name, so each addObserver call serves one reply and a later request must register
     * again.
     */
    @Override
    public void onNotificationReceived(MobileWebMessage message, String notification, JSONObject response)
    {
        if (notification.equals(MobileWebRequests.expVar2Command))
        {
            applyExperimentData(response);
        }

        if (notification.equals(MobileWebRequests.zmcEnabledCommand))
        {
            handleCreditResponse(response);
        }

        if (notification.equals(MobileWebRequests.userPropertiesGetCommand))
        {
            handleUserPropertiesResponse( response );
        }

        // Runs after the handler; MWNotifications iterates over a copy of its observer list, so
        // removing this instance during dispatch does not disturb that loop.
        MWNotifications.getInstance().removeObserver(notification, this);

    }

    /**
     * Only prints the error; the observer stays registered for this notification because removal
     * happens only in onNotificationReceived.
     */
    @Override
    public void onNotificationError(MobileWebMessage message, String notification, Exception error)
    {
        error.printStackTrace();
    }

    /**
     * Same as updatedLobbyCards >= 3.
     */
    public boolean isUpdatedLobbyCardsActive()
    {
    	return (getUpdatedLobbyCards() > OPTION_A - 1);
    }

    /**
     * Requires fastTournamentPrice 2 and a device with neither the connected nor the active flag
     * set; group two below is identical except it needs value 1, so a player is in at most one
     * group.
     */
    public static boolean isPlayerInTestGroupOne()
    {
    	return (ExperimentManager.getInstance().getFastTournamentPrice() == 2
    			&& !Device.getInstance().isConnected() && !Device.getInstance().isActiveFlag());
    }

    public static boolean isPlayerInTestGroupTwo()
    {
    	return (ExperimentManager.getInstance().getFastTournamentPrice() == 1 && !Device.getInstance().isConnected()
    			&& !Device.getInstance().isActiveFlag());
    }

    /**
     * False on tablets even when the player is in one of the groups.
     */
    public static boolean shouldShowExperiment()
    {
    	return (isPlayerInTestGroupOne() || isPlayerInTestGroupTwo()) && !TabletHelper.isTabletDevice();
    }

    /**
     * Static shortcut through the shared instance to getBuyPrice.
     */
    public static String getBuyPriceText()
    {
    	return getInstance().getBuyPrice();
    }

    /**
     * Accepts variants 3, 4, 7 and 8: DEFAULT_ENABLED + 1 is 4, ALT_ENABLED + OPTION_A is 4 + 3 =
     * 7, and ALT_ENABLED + 4 is 8.
     */
    public boolean isScratchersFtueLootEnabled()
    {
    	return (scratchersFtueLoot == OPTION_A || scratchersFtueLoot == DEFAULT_ENABLED + 1
                || scratchersFtueLoot == ALT_ENABLED + OPTION_A || scratchersFtueLoot == ALT_ENABLED + 4);
    }

    /**
     * The double negative reduces to accurateRaise == 3, and tablets are always excluded.
     */
    public boolean isAccurateRaiseEnabled()
    {
    	return (!(accurateRaise != OPTION_A) && !TabletHelper.isTabletDevice());
    }

    /**
     * The three 1on1 checks each accept only variant 4; 3 and 5 give false.
     */
    public boolean isOneOnOneToggleOn(){
    	return (oneOnOneToggleOn == 4);
    }

    public boolean isOneOnOneFtueAutoPop(){
    	return (oneOnOneFtueAutoPop == 4);
    }
    
    public int getDisconnectMessage()
    {
        return disconnectMessage;
    }

    public boolean isOneOnOnePracticeModalText(){
    	return (oneOnOnePracticeModalText == 4);
    }
    
    /**
     * Tablets always get false. A positive experiment value takes precedence; otherwise the value
     * held by Device is used, and either source must reach 3, e.g. experiment 0 with a device
     * value of 4 gives true.
     */
    public boolean isRichPushNotif()
    {
    	boolean result = false;
    	if ( TabletHelper.isTabletDevice() == false )
    	{
            int richPnControl;
            if( richPushNotif > 0 )
            {
            	richPnControl = richPushNotif;
            }
            else
            {
            	richPnControl = Device.getInstance().getRichPnExperiment();
            }
            if( AppLog.DEBUG_BUILD )
            {
            	AppLog.logDebug( TAG, "In isRichPushNotif, mRichPNControl=" + richPushNotif + ", resulting richPNControl=" + richPnControl );
            }

            result = (richPnControl >= OPTION_A);
        }
    	return result;
    }

    public boolean isScratcherToggleEnabled()
    {
    	boolean result = (scratcherToggle >= OPTION_A);
    	return result;
    }

    public boolean isRtlToggleEnabled()
    {
    	boolean result = (rtlToggle >= OPTION_A);
    	return result;
    }

    /**
     * Logs on every call, then accepts only exactly 3.
     */
    public boolean isNewBuyerPricingToggled(){
    	AppLog.logDebug(TAG, "mNewBuyerPricingToggle is 3? mNewBuyerPricingToggle = " + newBuyerPricingToggle);
        return (newBuyerPricingToggle == OPTION_A);
    }

    /**
     * Starts at 4, unlike most toggles here that start at 3.
     */
    public boolean isSlotsToggleOn()
    {
    	boolean result = (slotsToggleOn >= OPTION_A + 1);
    	return result;
    }

    public int getSlotsBettingGold()
    {
    	return slotsBettingGold;
    }

    /**
     * Returns 50 for variant 4, 75 for variant 5, and 150 for every other value, including 0 and
     * 3.
     */
    public int getSlotsBettingGoldLimit()
    { 
        int result = 150;
    	
        switch( slotsBettingGold )
        {
            case DEFAULT_ENABLED + 1:
                result = 50;
                break;
            case DEFAULT_ENABLED + 2:
                result = 75;
                break;
        }

        return result;
    }

    public int getSlotsDirectPurchaseDefault()
    {
        return slotsDirectPurchaseDefault;
    }

    public int getSlotsDirectPurchaseOverride()
    {
        return slotsDirectPurchaseOverride;
    }

    public int getSlotsGoldThrottle()
    {
        return slotsGoldThrottle;
    }

    /**
     * True for variants 3, 4 and 5 only.
     */
    public Boolean isLbTimerEnabled()
    {
        Boolean result;

        switch( lbTimer )
        {
            case DEFAULT_ENABLED:
            case DEFAULT_ENABLED + 1:
            case DEFAULT_ENABLED + 2:
                result = true;
                break;
            default:
                result = false;
        }

        return result;
    }

    /**
     * Only variant 2 counts.
     */
    public Boolean isLbSpinButtonVariant()
    {
        return lbSpinButton == 2;
    }

    /**
     * Checks eligibility without the table requirement that applies when gameState is true.
     */
    public Boolean isSweepstakesEnabled()
    {
        return isSweepstakesEligible( false );
    }

    /**
     * Devices with the connected-only flag or the active flag are never eligible. With gameState
     * true, the poker service must exist and report game info with a table index of at least 4;
     * only then, or directly when gameState is false, does the sweepstakes variant decide, with 3
     * or 4 eligible, e.g. table index 3 gives false whatever the variant.
     */
    public Boolean isSweepstakesEligible( boolean gameState )
    {
        Boolean result;

        if( Device.getInstance().isConnectedOnly() )
        {
            result = false;
        }
        else if( Device.getInstance().isActiveFlag() )
        {
            result = false;
        }
        else
        {
            if( gameState )
            {
                LoginInfo pokerServiceLoginInfo = null;

                if( Device.getInstance().getPokerService() != null )
                {
                    pokerServiceLoginInfo = Device.getInstance().getPokerService().getGameInfo();
                }

                if( pokerServiceLoginInfo == null )
                {
                    result = false;
                }
                else if( pokerServiceLoginInfo.getTableIndex() < OPTION_A + 1 )
                {
                    result = false;
                }
                else
                {
                    switch( sweepstakes )
                    {
                        case OPTION_A:
                        case OPTION_A + 1:
                            result = true;
                            break;
                        default:
                            result = false;
                    }
                }
            }
            else
            {
                switch( sweepstakes )
                {
                    case OPTION_A:
                    case OPTION_A + 1:
                        result = true;
                        break;
                    default:
                        result = false;
                }
            }
        }

        return result;
    }

    /**
     * Maps rtlToggle 3 to 12 onto amounts 1 to 10, then 13 to 18 onto 20, 30, 40, 50, 60, 70, and
     * 19, 20, 21 onto 100, 500, 1000; any other value, including 0, gives 0. For example variant
     * 15 is DEFAULT_ENABLED + 12 and returns 40.
     */
    public int getRtlChipAmount()
    {
    	int  result = 0;

        switch( rtlToggle )
        {
            case DEFAULT_ENABLED:
                result = 1;
                break;
            case DEFAULT_ENABLED + 1:
                result = 2;
                break;
            case DEFAULT_ENABLED + 2:
                result = 3;
                break;
            case DEFAULT_ENABLED + 3:
                result = 4;
                break;
            case DEFAULT_ENABLED + 4:
                result = 5;
                break;
            case DEFAULT_ENABLED + 5:
                result = 6;
                break;
            case DEFAULT_ENABLED + 6:
                result = 7;
                break;
            case DEFAULT_ENABLED + 7:
                result = 8;
                break;
            case DEFAULT_ENABLED + 8:
                result = 9;
                break;
            case DEFAULT_ENABLED + 9:
                result = 10;
                break;
            case DEFAULT_ENABLED + 10:
                result = 20;
                break;
            case DEFAULT_ENABLED + 11:
                result = 30;
                break;
            case DEFAULT_ENABLED + 12:
                result = 40;
                break;
            case DEFAULT_ENABLED + 13:
                result = 50;
                break;
            case DEFAULT_ENABLED + 14:
                result = 60;
                break;
            case DEFAULT_ENABLED + 15:
                result = 70;
                break;
            case DEFAULT_ENABLED + 16:
                result = 100;
                break;
            case DEFAULT_ENABLED + 17:
                result = 500;
                break;
            case DEFAULT_ENABLED + 18:
                result = 1000;
                break;
        }

        return result;
    }

    /**
     * Maps rtlEraseLoss 3 through 8 to 0.15, 0.2, 0.3, 0.4, 0.5 and 0.75; other values give 0,
     * e.g. variant 6 returns 0.4.
     */
    public float getRtlEraseLossRate()
    {
        float result = 0.0f;

        switch( rtlEraseLoss )
        {
            case DEFAULT_ENABLED:
                result = 0.15f;
                break;
            case DEFAULT_ENABLED + 1:
                result = 0.2f;
                break;
            case DEFAULT_ENABLED + 2:
                result = 0.3f;
                break;
            case DEFAULT_ENABLED + 3:
                result = 0.4f;
                break;
            case DEFAULT_ENABLED + 4:
                result = 0.5f;
                break;
            case DEFAULT_ENABLED + 5:
                result = 0.75f;
                break;
        }

        return result;
    }
    
    public int getSmsInvite()
    {
    	return smsInvite;
    }

    public int getIncentedSlotsTest()
    {
    	return incentedSlotsTest;
    }

    /**
     * Like the other threshold tests here, any value from 3 upward enables it.
     */
    public boolean isLinkIncentivesEnabled()
    {
    	return linkIncentives>=OPTION_A;
    }
    
    public boolean isUmsEnabled()
    {
    	return ums >= OPTION_A;
    }

    public boolean isBuyPageRedesign()
    {
    	return buyPageRedesign == OPTION_A;
    }

    public boolean isHappyHours()
    {
        return happyHours >= OPTION_A;
    }
    
    /**
     * Computed once from newBuyerPricing and then returned from the cache; applyExperimentData
     * does not clear the cache, so a later change in newBuyerPricing does not alter the result for
     * this instance.
     */
    public NewBuyerMarketing getNewBuyerMarketing()
    {
    	if (newBuyerMarketing!=null)
    	{
    		AppLog.logDebug(TAG, "getNewBuyerMarketing = " + newBuyerMarketing.getValue());
    		return newBuyerMarketing;
    	}
    	
    	// Values of 1 or below mean no marketing, variants 2, 6, 10 and 14 the three-option buy
    	// page, and every other value, e.g. 3 or 7, the upsell.
    	List<Integer> threeOptionList = Arrays.asList(DEFAULT_ENABLED-1, DEFAULT_ENABLED+3, DEFAULT_ENABLED+7, DEFAULT_ENABLED+11);
    	
    	if ( newBuyerPricing <= DEFAULT_ENABLED-2 )
    	{
    		newBuyerMarketing = NewBuyerMarketing.NO_MARKETING;
    	}
    	else if (threeOptionList.contains(newBuyerPricing))
    	{
    		newBuyerMarketing = NewBuyerMarketing.THREE_OPTION_BUY_PAGE;
    	}
    	else
    	{
    		newBuyerMarketing = NewBuyerMarketing.NEW_BUYER_UPSELL; 
    	}
        AppLog.logDebug(TAG, "mNewBuyerPricing exp = " + newBuyerPricing + " getNewBuyerMarketing = " + newBuyerMarketing.getValue());

    	return newBuyerMarketing;	
    }
    
    /**
     * Only a non-null result is cached, so when newBuyerPricing matches no list the lookup runs
     * again on each call and returns null; once a range is cached, later changes in
     * newBuyerPricing do not affect it.
     */
    public VariantRange getNewBuyerRequirement()
    {
    	if (newBuyerRequirement!=null)
    	{
    		return newBuyerRequirement;
    	}
    	
    	// val 1 list is related to level::installDays, which is 20::75
    	List<Integer> val1List = Arrays.asList(DEFAULT_ENABLED-1, DEFAULT_ENABLED, DEFAULT_ENABLED+1, DEFAULT_ENABLED+2);
    	List<Integer> val2List = Arrays.asList(DEFAULT_ENABLED+3, DEFAULT_ENABLED+4, DEFAULT_ENABLED+5, DEFAULT_ENABLED+6);
    	List<Integer> val3List = Arrays.asList(DEFAULT_ENABLED+7, DEFAULT_ENABLED+8, DEFAULT_ENABLED+9, DEFAULT_ENABLED+10);
    	List<Integer> val4List = Arrays.asList(DEFAULT_ENABLED+11, DEFAULT_ENABLED+12, DEFAULT_ENABLED+13, DEFAULT_ENABLED+14);

        // The lists cover variants 2 to 5, 6 to 9, 10 to 13 and 14 to 17, passing 20/75, 12/18,
        // 5/3 and 0/0 to VariantRange in that order, e.g. variant 7 falls in the second list and
        // passes 12 and 18.
        if ( val1List.contains(newBuyerPricing) )
            newBuyerRequirement = new VariantRange( this, 20, 75 );
        else if ( val2List.contains(newBuyerPricing) )
            newBuyerRequirement = new VariantRange( this, 12, 18 );
        else if ( val3List.contains(newBuyerPricing) )
            newBuyerRequirement = new VariantRange( this, 5, 3 );
        else if ( val4List.contains(newBuyerPricing) )
            newBuyerRequirement = new VariantRange( this, 0, 0 );
        else
            newBuyerRequirement = null;
        if ( newBuyerRequirement != null )
        {
        	AppLog.logDebug(TAG, "mNewBuyerRequirement level::installdays " + String.valueOf(newBuyerRequirement.low) + "::" + String.valueOf(newBuyerRequirement.high));
        }
        return newBuyerRequirement;	
    }

    public int getOfferWall()
    {
    	return this.offerWall;
    }
    
    public boolean isSmartHammerEnabled()
    {
        return smartHammer >= OPTION_A;
    }

    public int getLeaderboards()
    {
        return this.leaderboards;
    }

    /**
     * A missing profile leaves the player eligible; a present one blocks it when logged in or
     * carrying the snid or ad flag. The leaderboards variant must also be 3 or higher.
     */
    public boolean isLeaderboardsEligible()
    {
        boolean result = true;

        UserProfile profile = Device.getInstance().getGameSession().getLobby();

        if( profile != null )
        {
            if( profile.isLoggedIn() || profile.hasSnidFlag() || profile.isAdFlag() )
            {
                result = false;
            }
        }

        return (getLeaderboards() >= OPTION_A) && result;
    }

    /**
     * Any non-zero value, including a negative one, enables it.
     */
    public Boolean isNoCodeEnabled()
    {
        return (noCode != 0);
    }

    public int getDailyDrip()
    {
        return this.dailyDrip;
    }

    public boolean isChat2Enabled()
    {
        return chat2 == OPTION_A;
    }

    public int getHoldemFlow()
    {
        return this.holdemFlow;
    }
    
    /**
     * holdemFlow 3 enables the flow and 4 or higher selects the full flow, which
     * isBuyInExperimentActive additionally requires.
     */
    public boolean isHoldemFlowEnabled()
    {
    	return this.getHoldemFlow() >= OPTION_A;
    }

    public boolean isHoldemFlowFull()
    {
    	return this.getHoldemFlow() >= OPTION_A + 1;
    }

    /**
     * The full flow's buy-in for the most the player can afford, while the player keeps the table
     * selection's max buy-in setting on.
     */
    public boolean isBuyInExperimentActive()
    {
    	return isHoldemFlowFull() && Device.getInstance().shouldAutoBuyInForMax();
    }

    public int getFtueOptimization()
    {
        return this.ftueOptimization;
    }

    /**
     * Number of attempts for a request. The default is 3. Variant 3 gives 6, variant 4 gives 12
     * and variant 5 gives 18.
     */
    public int getConnectionRetrialAttempts()
    {
        // Values outside 3 to 5, including 0 before data is applied, keep the default.
        int delay = 3;
        switch( connectionRetrial )
        {
            case OPTION_A:
            {
            	delay = 6;
            }
                break;
            case OPTION_A + 1:
            {
            	delay = 12;
            }
                break;
            case OPTION_A + 2:
            {
            	delay = 18;
            }
                break;
            default:
                break;
        }
        return delay;
    }

    /**
     * > OPTION_A - 1 is the same as >= 3; isSecureRoomListSitngo and isGcmMigrationEnabled use the
     * same test.
     */
    public boolean isHyperJoinEnabled()
    {
        return hyperJoin > OPTION_A - 1;
    }
    
    public boolean isSecureRoomListSitngo()
    {
    	return secureRoomListSitngo > OPTION_A - 1;
    }

    public Boolean isShareButtonEnabled()
    {
        return shareButton >= OPTION_A;
    }

    public boolean isSurveyExperimentEnabled()
    {
        return survey >= OPTION_A;
    }

    public boolean isGcmMigrationEnabled()
    {
        return gcmMigration > OPTION_A - 1;
    }

    /**
     * Returns 7 for variant 3, 1 for variant 4 and 9 for variant 5; any other value gives 0.
     */
    public int getIosLocalLotteryPn()
    { 
        int result = 0;
        switch( iosLocalLotteryPn )
        {
            case OPTION_A:
            {
                result = 3 * 2 + 1;
            }
                break;
            case OPTION_A + 1:
            {
                result = 1;
            }
                break;
            case OPTION_A + 2:
            {
                result =  3 * 3;
            }
                break;
        }
        return result;
    }

    /**
     * Any positive value enables it, not only variants from 3.
     */
    public boolean isQaTestLocalNotif()
    {
    	return qaTestLocalNotif > 0;
    }

    public int getSitngoImprovements()
    {
    	return this.sitngoImprovements;
    }

    public boolean isMarketingBannerEnabled()
    {
        return marketingBanner >= OPTION_A;
    }

    public boolean isFriendTableFlowEnabled()
    {
        return friendTableFlow >= OPTION_A;
    }

    public boolean isAbandonmentEnabled()
    {
        return abandonment >= OPTION_A;
    }

    public boolean shouldConfirmMaxBuyInOff()
    {
        return maxBuyinConfirm >= OPTION_A;
    }

    /**
     * Level needed for high stakes tables; 0 when the experiments do not set one.
     */
    public int getHighStakesLimit()
    {
        return highStakesLimit;
    }

    /**
     * sitngoImprovements 3 or 5 counts as enabled and 4 or 5 as alternate, so 5 makes both true
     * and 4 makes only the alternate true.
     */
    public boolean isSitngoImprovementsEnabled()
    {
        return this.sitngoImprovements == OPTION_A || sitngoImprovements == DEFAULT_ENABLED+2;
    }

    public boolean isSitngoImprovementsAlt()
    {
        return sitngoImprovements == DEFAULT_ENABLED + 1 || sitngoImprovements == DEFAULT_ENABLED + 2;
    }

    /**
     * Outcome of getNewBuyerMarketing; each constant carries the string that getValue returns and
     * that the debug logs print.
     */
    public static enum NewBuyerMarketing
    {
    	NO_MARKETING("no_marketing"),
    	THREE_OPTION_BUY_PAGE("three_option_buypage"),
    	NEW_BUYER_UPSELL("new_buyer_upsell");
    	
    	private String value;
    	
    	private NewBuyerMarketing(String value)
    	{
    		this.value = value;
    	}
    	
    	public String getValue()
    	{
    		return this.value;
    	}
    	
    	public boolean isThreeOptionBuyPage()
    	{
    		return this.equals(THREE_OPTION_BUY_PAGE);
    	}
    	
    	public boolean isNewBuyerUpsell()
    	{
    		return this.equals(NEW_BUYER_UPSELL);
    	}
    	
    	/**
    	 * Gives a distinct name for the two marketing constants and an empty string for
    	 * NO_MARKETING.
    	 */
    	public String getPricingExperimentName(){
    		String res = "";
    		
    		if(this.equals(THREE_OPTION_BUY_PAGE))
    			res = "new_buyer_pricing_purchases";
    		else if(this.equals(NEW_BUYER_UPSELL))
    			res = "new_buyer_pricing";
    			
			return res;
    	}
    	
    }
}
