/*
 * Queues analytics events as JSON object strings in one shared text buffer and posts them in
 * batches to a tracking endpoint. Events come in through addStat, which takes prebuilt ZTrackEvent
 * objects, or through the track* helpers, which read the device session name and pass the fields
 * to trackMain, where buildPayload formats them. pendingBatch is guarded by batchLock and holds an
 * unterminated JSON array; sendBatch takes it, adds the closing bracket, posts it, and puts it
 * back ahead of newer events if the post throws. saveUnsent, loadUnsent and deleteUnsent keep a
 * copy of the buffer in a file on external storage, which the constructor reloads. The single
 * instance comes from getInstance, and its constructor schedules a TrackerTask on a Timer every
 * two minutes.
 */
package com.meldelix.livepoker.zlib;

import android.os.Environment;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.KeyDerivation;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.util.ServerConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

import unnamed.ZTrackEvent;

public class ZTracker {
    /**
     * The public string constants from here on are field values that callers pass as counter,
     * kingdom, phylum, class, family, genus, action and similar arguments. Many names share one
     * value, for example giftsKey, giftsTabKey and giftsSecondKey are all "gifts". Matching is by
     * string content, so those names are interchangeable in the JSON that is sent.
     */
    public static final String      giftsKey                        = "gifts";
    public static final String      tournamentKey                   = "tournament";
    public static final String      tableKey                        = "table";
    public static final String      userInfoKey                     = "user_info";
    public static final String      pageViewsKey                    = "page_views";
    public static final String      playWithFriendsKey              = "play_with_friends";
    public static final String      skuKey                          = "SKU";
    public static final String      connectionErrorKey              = "connection_error";
    public static final String      invitesKey                      = "invites";
    public static final String      optOutKey                       = "opt_out";
    public static final String      textKey                         = "text";
    public static final String      appEmailKey                     = "appemail";
    public static final String      sendFreeChipsKey                = "send_free_chips";
    public static final String      requestsKey                     = "requests";
    public static final String      promptKey                       = "prompt";
    public static final String      notifKey                        = "notif";
    public static final String      dialogBoxKey                    = "dialog_box";
    public static final String      chipStackKey                    = "chip_stack";
    public static final String      socialNewsFeedKey               = "social_news_feed";
    public static final String      alToRemoveKey                   = "al_to_remove";
    public static final String      purchasesKey                    = "purchases";
    public static final String      fbPromptKey                     = "fb_prompt";
    public static final String      guestModeKey                    = "guest_mode";
    public static final String      dialogKey                       = "dialog";
    public static final String      settingsKey                     = "settings";
    public static final String      fbAppKey                        = "fb_app";
    /**
     * Path relative to the external storage root; saveUnsent, loadUnsent and deleteUnsent each
     * join it with infoFileName to reach the file that persists the pending batch.
     */
    public static final String      zcachePath                      = "Android/data/com.meldelix.livepoker/.zcache";
    /**
     * The buy_in_* constants are the values buyInKeyForAmount returns, one per supported chip
     * amount; the number in each value matches the amount in its case label.
     */
    public static final String      buyIn40Key                      = "buy_in_40";
    public static final String      buyIn400Key                     = "buy_in_400";
    public static final String      buyIn2000Key                    = "buy_in_2000";
    public static final String      buyIn40000Key                   = "buy_in_40000";
    public static final String      playNowKey                      = "play_now";
    public static final String      dailyLotteryKey                 = "daily_lottery";
    public static final String      sessionStartKey                 = "session_start";
    public static final String      sessionEndKey                   = "session_end";
    public static final String      friendCountKey                  = "friend_count";
    public static final String      buddyTableInviteKey             = "buddy_table_invite";
    public static final String      buddyInviteAcceptedKey          = "buddy_invite_accepted";
    public static final String      buyDrinksKey                    = "buy_drinks";
    public static final String      viewBuddyProfileKey             = "view_buddy_profile";
    public static final String      getMoreChipsKey                 = "get_more_chips";
    public static final String      getMoreChipsAltKey              = "get_more_chips";
    public static final String      slowForIdealPlayKey             = "slow_for_ideal_play";
    public static final String      lostConnectionKey               = "lost_connection";
    public static final String      clickedJoinKey                  = "clicked_join";
    public static final String      friendsAtTablesKey              = "friends_at_tables";
    public static final String      inviteFriendsIconKey            = "invite_friends_icon";
    public static final String      leaderboardKey                  = "leaderboard";
    public static final String      badgeCountKey                   = "[badge count]";
    public static final String      friendsSelectedKey              = "friends_selected";
    public static final String      acceptedKey                     = "accepted";
    public static final String      fromLeaderboardKey              = "from_leaderboard";
    public static final String      chipsKey                        = "chips";
    public static final String      volumeLevelKey                  = "volume_level";
    public static final String      externalLinkKey                 = "external_link";
    public static final String      sessionStatsKey                 = "session_stats";
    public static final String      mfsKey                          = "mfs";
    public static final String      toasterKey                      = "toaster";
    public static final String      playerKey                       = "player";
    public static final String      deviceLaunchKey                 = "device_launch";
    public static final String      deviceSessionKey                = "device_session";
    public static final String      deviceLoginKey                  = "device_login";
    public static final String      deviceLoginClickKey             = "device_login_click";
    public static final String      deviceStartKey                  = "device_start";
    public static final String      chipGiftKey                     = "chip_gift";
    public static final String      lotteryKey                      = "lottery";
    public static final String      gameActionKey                   = "game_action";
    public static final String      serverPerformanceTrackingKey    = "server_performance_tracking";
    public static final String      gameStatsKey                    = "game_stats";
    public static final String      loginKey                        = "login";
    public static final String      lobbyVersionKey                 = "lobby_2.0";
    public static final String      flowKey                         = "flow";
    public static final String      currentKey                      = "current";
    public static final String      editProfileKey                  = "edit_profile";
    public static final String      giftsTabKey                     = "gifts";
    public static final String      giftsTrayKey                    = "gifts_tray";
    public static final String      invitesTabKey                   = "invites_tab";
    public static final String      pushNotifKey                    = "push_notif";
    public static final String      sitAndGoKey                     = "sit_and_go";
    public static final String      socialKey                       = "social";
    public static final String      oneOnOneKey                     = "1on1";
    public static final String      nfcInviteKey                    = "nfc_invite";
    public static final String      incentedInviteKey               = "incented_invite";
    public static final String      toolTipKey                      = "tool_tip";
    public static final String      iapKey                          = "iap";
    public static final String      scratchersPaidKey               = "scratchers_paid";
    public static final String      scratchersFreeKey               = "scratchers_free";
    public static final String      hhScratcherKey                  = "hh_scratcher";
    public static final String      tableAltKey                     = "table";
    public static final String      userInfoAltKey                  = "user_info";
    public static final String      tableInviteKey                  = "\ttable_invite";
    public static final String      appLaunchKey                    = "app_launch";
    public static final String      interstitialKey                 = "interstitial";
    public static final String      disconnectKey                   = "disconnect";
    public static final String      toastKey                        = "toast";
    public static final String      luckyBonusFreeKey               = "lucky_bonus_free";
    public static final String      luckyBonusPaidKey               = "lucky_bonus_paid";
    public static final String      luckyBonusInGameKey             = "lucky_bonus_in_game";
    public static final String      sinaKey                         = "sina";
    public static final String      gameLoadKey                     = "game_load";
    public static final String      marketBannerKey                 = "market_banner";
    public static final String      tableBannerKey                  = "table_banner";
    public static final String      sweepstakesKey                  = "sweepstakes";
    public static final String      sessionLengthKey                = "session_length";
    public static final String      bucketKey                       = "bucket";
    public static final String      subBucketKey                    = "sub_bucket";
    public static final String      chipGiftAltKey                  = "chip_gift";
    public static final String      chipGiftMfsKey                  = "chip_gift_mfs";
    public static final String      chatKey                         = "chat";
    public static final String      currencyTranslatorKey           = "currency_translator";
    public static final String      typeChatKey                     = "type_chat";
    public static final String      simpleMessageKey                = "simple_message";
    public static final String      appStoreRatingKey               = "app_store_rating";
    public static final String      tournamentsKey                  = "tournaments";
    public static final String      holdEmTablesKey                 = "hold_em_tables";
    public static final String      stateKey                        = "state";
    public static final String      homescreenShortcutKey           = "homescreen_shorcut";
    public static final String      viewKey                         = "view";
    public static final String      clickedKey                      = "clicked";
    public static final String      socialFeedTabKey                = "social_feed_tab";
    public static final String      lobbyKey                        = "lobby";
    public static final String      androidClientKey                = "android_client";
    public static final String      hsmKey                          = "hsm";
    public static final String      shootOutsKey                    = "shoot_outs";
    public static final String      avatarLobbyCardKey              = "avatar_lobby_card";
    public static final String      lobbyCardKey                    = "lobbycard";
    public static final String      tournamentAltKey                = "tournament";
    public static final String      ttdKey                          = "ttd";
    public static final String      dogButtonKey                    = "dog_button";
    public static final String      fbRequestKey                    = "fb_request";
    public static final String      popUpKey                        = "pop_up";
    public static final String      hiLoKey                         = "hi_lo";
    /**
     * Besides its use as a caller-supplied value, trackCount and trackCountWithParams send this as
     * their action, and trackMain substitutes it whenever the action argument is null.
     */
    public static final String      countKey                        = "count";
    public static final String      buyIn4000Key                    = "buy_in_4000";
    public static final String      buyIn5000Key                    = "buy_in_5000";
    public static final String      buyIn10000Key                   = "buy_in_10000";
    public static final String      buyIn20000Key                   = "buy_in_20000";
    public static final String      buyIn25000Key                   = "buy_in_25000";
    public static final String      buyIn50000Key                   = "buy_in_50000";
    public static final String      buyIn100000Key                  = "buy_in_100000";
    public static final String      buyIn200000Key                  = "buy_in_200000";
    public static final String      buyIn400000Key                  = "buy_in_400000";
    public static final String      buyIn500000Key                  = "buy_in_500000";
    public static final String      buyIn1000000Key                 = "buy_in_1000000";
    public static final String      buyIn2000000Key                 = "buy_in_2000000";
    public static final String      buyIn4000000Key                 = "buy_in_4000000";
    public static final String      buyIn5000000Key                 = "buy_in_5000000";
    public static final String      buyIn10000000Key                = "buy_in_10000000";
    public static final String      buyIn20000000Key                = "buy_in_20000000";
    public static final String      handWonKey                      = "hand_won";
    public static final String      secondsPlayedKey                = "seconds_played";
    public static final String      homePageKey                     = "home_page";
    public static final String      optionsPageKey                  = "options_page";
    public static final String      sitKey                          = "sit";
    public static final String      userClickedLobbyKey             = "user_clicked_lobby";
    public static final String      userClickedTableKey             = "user_clicked_table";
    public static final String      smsKey                          = "sms";
    public static final String      emailKey                        = "email";
    public static final String      attemptsKey                     = "attempts";
    public static final String      offerWallPageKey                = "offer_wall_page";
    public static final String      goldKey                         = "gold";
    public static final String      getChipsKey                     = "get_chips";
    public static final String      noCodeTestKey                   = "no_code_test";
    public static final String      sendChipsKey                    = "send_chips";
    public static final String      newBuyerPricingKey              = "new_buyer_pricing";
    public static final String      newBuyerPricingPurchasesKey     = "new_buyer_pricing_purchases";
    public static final String      badBeatKey                      = "bad_beat";
    public static final String      hhScratchersKey                 = "hh_scratchers";
    public static final String      crashInfoKey                    = "crash_info";
    public static final String      acceptBuddyKey                  = "accept_buddy";
    public static final String      addBuddyKey                     = "add_buddy";
    public static final String      friendInviteKey                 = "friend_invite";
    public static final String      dailyFriendInviteKey            = "daily_friend_invite";
    public static final String      chipGiftThirdKey                = "chip_gift";
    public static final String      chipPromoKey                    = "chip_promo";
    public static final String      dailyBonusKey                   = "daily_bonus";
    public static final String      phoneSettingsKey                = "phone_settings";
    public static final String      gameKey                         = "game";

    public static final String      buyIn20Key                      = "buy_in_20";
    public static final String      buyIn100Key                     = "buy_in_100";
    public static final String      buyIn200Key                     = "buy_in_200";
    public static final String      buyIn250Key                     = "buy_in_250";
    public static final String      buyIn500Key                     = "buy_in_500";
    public static final String      buyIn1000Key                    = "buy_in_1000";
    public static final String      buyIn2500Key                    = "buy_in_2500";
    public static final String      economyKey                      = "economy";
    public static final String      playActionKey                   = "play";
    public static final String      changeKey                       = "change";
    public static final String      currentAltKey                   = "current";
    public static final String      arrowKey                        = "arrow";
    public static final String      popupKey                        = "popup";
    public static final String      trialKey                        = "trial";
    public static final String      activeKey                       = "active";
    public static final String      directClickKey                  = "direct_click";
    public static final String      hideKey                         = "hide";
    public static final String      purchaseTableKey                = "purchase_table";
    public static final String      purchaseOneKey                  = "purchase_one";
    public static final String      clickActionKey                  = "click";
    public static final String      closeKey                        = "close";
    public static final String      openKey                         = "open";
    public static final String      sitAndGoAltKey                  = "sit_and_go";
    public static final String      clickDealerKey                  = "click_dealer";
    public static final String      clickDealerFollowerKey          = "click_dealer_follower";
    public static final String      endOfHandKey                    = "end_of_hand";
    public static final String      notEnoughKey                    = "not_enough";
    public static final String      sendKey                         = "send";
    public static final String      requestedTableKey               = "requested_table";
    public static final String      requestedTournamentKey          = "requested_tournament";
    public static final String      shootoutKey                     = "shootout";
    public static final String      viewProfileKey                  = "view_profile";
    public static final String      upsellKey                       = "upsell";
    public static final String      disconnectAltKey                = "disconnect";
    public static final String      acceptedAltKey                  = "accepted";
    public static final String      stateAltKey                     = "state";
    public static final String      sendBackGiftKey                 = "send_back_gift";
    public static final String      lobbyAltKey                     = "lobby";
    public static final String      mfsAltKey                       = "mfs";
    public static final String      surfacedKey                     = "surfaced";
    public static final String      clickedYesKey                   = "clicked_yes";
    public static final String      clickedCloseKey                 = "clicked_close";
    public static final String      viewAltKey                      = "view";
    public static final String      clickedAltKey                   = "clicked";
    public static final String      confirmKey                      = "confirm";
    public static final String      timeoutKey                      = "timeout";
    public static final String      reconnectKey                    = "reconnect";
    public static final String      tableLoadFailKey                = "table_load_fail";
    public static final String      buyPageKey                      = "buy_page";
    public static final String      buyPageRedesignKey              = "buy_page_redesign";
    public static final String      noChipsAvailKey                 = "no_chips_avail";
    public static final String      noGoldAvailKey                  = "no_gold_avail";
    public static final String      buyClickKey                     = "buy_click";
    public static final String      incentivizedKey                 = "incentivized";
    public static final String      nonIncentivizedKey              = "non_incentivized";
    public static final String      cardChangeKey                   = "card_change";
    public static final String      cardClickKey                    = "card_click";
    public static final String      feedClickKey                    = "feed_click";
    public static final String      feedDismissKey                  = "feed_dismiss";
    /**
     * Values are compared and sent with their case intact, so "FTUE" here and "ftue" in ftueAltKey
     * produce different field values.
     */
    public static final String      ftueKey                         = "FTUE";
    public static final String      messageClickKey                 = "message_click";
    public static final String      totalLossesKey                  = "total_losses";
    public static final String      gameOverKey                     = "game_over";
    public static final String      feedKey                         = "feed";
    public static final String      notifAltKey                     = "notif";
    public static final String      bookmarkOrSearchKey             = "bookmark_or_search";
    public static final String      rtlKey                          = "rtl";
    public static final String      tableThirdKey                   = "table";
    public static final String      luckyBonusFreeAltKey            = "lucky_bonus_free";
    public static final String      luckyBonusPaidAltKey            = "lucky_bonus_paid";
    public static final String      luckyBonusKey                   = "lucky_bonus";
    public static final String      spinKey                         = "spin";
    public static final String      authButtonKey                   = "auth_button";
    public static final String      enterLobbyKey                   = "enter_lobby";
    public static final String      rateKey                         = "rate";
    public static final String      durationKey                     = "duration";
    public static final String      openGraphKey                    = "open_graph";
    public static final String      iapPackageKey                   = "iap_package";
    public static final String      offerWallKey                    = "offer_wall";
    public static final String      sendAllKey                      = "send_all";
    public static final String      singleGiftKey                   = "single_gift";
    public static final String      allGiftKey                      = "all_gift";
    public static final String      selectFriendsKey                = "select_friends";
    public static final String      cancelKey                       = "cancel";
    public static final String      sendChipsAltKey                 = "send_chips";
    public static final String      noMarketingKey                  = "no_marketing";
    public static final String      seeMoreOffersKey                = "see_more_offers";
    public static final String      allInDpKey                      = "all_in_dp";
    public static final String      buttonKey                       = "button";
    public static final String      forcedReturnKey                 = "forced_return";
    public static final String      sendInviteKey                   = "send_invite";
    public static final String      receiveInviteKey                = "receive_invite";
    public static final String      bonusCollectedKey               = "bonus_collected";
    public static final String      incentedInviteAltKey            = "incented_invite";
    public static final String      friendsNeededKey                = "friends_needed";
    public static final String      hsmIntroKey                     = "hsm_intro";
    public static final String      hsmUpsellKey                    = "hsm_upsell";
    public static final String      hiddenKey                       = "hidden";
    public static final String      chipSunkKey                     = "chip_sunk";
    public static final String      chipWonKey                      = "chip_won";
    public static final String      abandonKey                      = "abandon";
    public static final String      guestConvertKey                 = "guest_convert";
    public static final String      ftueAltKey                      = "ftue";
    public static final String      startKey                        = "start";
    public static final String      finishKey                       = "finish";
    public static final String      playAgainKey                    = "play_again";
    public static final String      continuePlayKey                 = "continue_play";
    public static final String      buyMoreKey                      = "buy_more";
    public static final String      holdemKey                       = "holdem";
    public static final String      playNowAltKey                   = "play_now";
    public static final String      chatClicksKey                   = "chat_clicks";
    public static final String      activeGamesKey                  = "active_games";
    public static final String      totalWinsKey                    = "total_wins";
    public static final String      messageFromToKey                = "message_from_to";
    public static final String      thirtyKey                       = "30";
    public static final String      fortyFiveKey                    = "45";
    public static final String      viewTrayKey                     = "view";
    public static final String      enableKey                       = "enable";
    public static final String      ignoreKey                       = "ignore";
    public static final String      stateTrayKey                    = "state";
    public static final String      trayKey                         = "tray";
    public static final String      itemKey                         = "item";
    public static final String      optOutAltKey                    = "opt_out";
    public static final String      failedToSeatKey                 = "failed_to_seat";
    public static final String      normalCapKey                    = "Normal";
    public static final String      normalKey                       = "normal";
    public static final String      fastKey                         = "fast";
    public static final String      freeKey                         = "free";
    public static final String      paidKey                         = "paid";
    public static final String      oneSbKey                        = "1SB";
    public static final String      oneBbKey                        = "1BB";
    public static final String      twoBbKey                        = "2BB";
    public static final String      timeoutAltKey                   = "timeout";
    public static final String      openAltKey                      = "open";
    public static final String      closeAltKey                     = "close";
    public static final String      chipsBoughtKey                  = "chips_bought";
    public static final String      chipsBoughtErrorKey             = "chips_bought_error";
    public static final String      lobbyClickKey                   = "lobby_click";
    public static final String      lobbyCardAltKey                 = "lobbycard";
    public static final String      optionsSelectedKey              = "options_selected";
    public static final String      noWelcomeKey                    = "no_welcome";
    public static final String      learnMoreKey                    = "learn_more";
    public static final String      welcomeKey                      = "welcome";
    public static final String      winnerKey                       = "winner";
    public static final String      firstPlaceKey                   = "first_place";
    public static final String      secondPlaceKey                  = "second_place";
    public static final String      allOthersKey                    = "all_others";
    public static final String      scratcherSilverKey              = "scratcher_silver";
    public static final String      scratcherGoldenKey              = "scratcher_golden";
    public static final String      hhLobbyMiniGameKey              = "hh_lobby_mini_game";
    public static final String      hhLobbyScratcherKey             = "hh_lobby_scratcher";
    public static final String      onKey                           = "on";
    public static final String      offKey                          = "off";
    public static final String      handWonAltKey                   = "hand_won";
    public static final String      placeFirstKey                   = "place_first";
    public static final String      placeSecondKey                  = "place_second";
    public static final String      placeThirdKey                   = "place_third";
    public static final String      quitEarlyKey                    = "quit_early";
    public static final String      secondsPlayedAltKey             = "seconds_played";
    public static final String      friendsSelectedAltKey           = "friends_selected";
    public static final String      message1Key                     = "message_1";
    public static final String      message2Key                     = "message_2";
    public static final String      smsAltKey                       = "sms";
    public static final String      emailAltKey                     = "email";
    public static final String      clickThirdKey                   = "click";
    public static final String      clickedThirdKey                 = "clicked";
    /**
     * When the action equals this value, buildPayload writes the counter argument under the JSON
     * name "key" instead of "counter"; trackAssociate is the shown caller that sends it.
     */
    public static final String      associateKey                    = "associate";
    public static final String      buyNowKey                       = "buy_now";
    public static final String      convertKey                      = "convert";
    public static final String      finishAltKey                    = "finish";
    public static final String      buyInKey                        = "buy_in";
    public static final String      speedModeKey                    = "speed_mode";
    public static final String      promptAltKey                    = "prompt";
    public static final String      ownKey                          = "own";
    public static final String      opponentKey                     = "opponent";
    public static final String      viewProfileAltKey               = "view_profile";
    public static final String      outOfGoldKey                    = "out_of_gold";
    public static final String      respinKey                       = "respin";
    public static final String      toastAltKey                     = "toast";
    public static final String      standardKey                     = "standard";
    public static final String      selectAllKey                    = "select_all";
    public static final String      incentedKey                     = "incented";
    public static final String      noIncentiveKey                  = "no_incentive";
    public static final String      attemptKey                      = "attempt";
    public static final String      succeedKey                      = "succeed";
    public static final String      failureKey                      = "failure";
    public static final String      errorKey                        = "error";
    public static final String      guestKey                        = "guest";
    public static final String      securedGuestKey                 = "secured_guest";
    public static final String      facebookKey                     = "facebook";
    public static final String      weiboKey                        = "weibo";
    public static final String      eligibleViewKey                 = "eligible_view";
    public static final String      noOfferWallKey                  = "no_offer_wall";
    public static final String      helpKey                         = "help";
    public static final String      wonKey                          = "won";
    public static final String      lostKey                         = "lost";
    public static final String      startAltKey                     = "start";
    public static final String      backButtonKey                   = "back_button";
    public static final String      helpButtonKey                   = "help_button";
    public static final String      helpScreenKey                   = "help_screen";
    public static final String      buyChipsKey                     = "buy_chips";
    public static final String      goToLobbyKey                    = "go_to_lobby";
    public static final String      playKey                         = "play";
    public static final String      jackpotKey                      = "jackpot";
    public static final String      highKey                         = "high";
    public static final String      lowKey                          = "low";
    public static final String      correctKey                      = "correct";
    public static final String      incorrectKey                    = "incorrect";
    public static final String      milestoneKey                    = "milestone";
    public static final String      lossKey                         = "loss";
    public static final String      winKey                          = "win";
    public static final String      multiplierKey                   = "multiplier";
    public static final String      changeSettingsKey               = "change_settings";
    public static final String      loginAltKey                     = "login";
    public static final String      ftueUpsellKey                   = "ftue_upsell";
    public static final String      directUpsellKey                 = "direct_upsell";
    public static final String      confirmAltKey                   = "confirm";
    public static final String      cancelAltKey                    = "cancel";
    public static final String      cancelledKey                    = "cancelled";
    public static final String      milestoneAltKey                 = "milestone";
    public static final String      continueKey                     = "continue";
    public static final String      notSuccessfulKey                = "not_successful";
    public static final String      playAgainAltKey                 = "play_again";
    public static final String      purchasedKey                    = "purchased";
    public static final String      returnLobbyKey                  = "return_lobby";
    public static final String      incentedInviteThirdKey          = "incented_invite";
    public static final String      learnMoreAltKey                 = "learn_more";
    public static final String      acceptKey                       = "accept";
    public static final String      cancelledAltKey                 = "cancelled";
    public static final String      cornerKey                       = "corner";
    public static final String      getChipsAltKey                  = "get_chips";
    public static final String      hitLimitKey                     = "hit_limit";
    public static final String      placeFirstAltKey                = "place_first";
    public static final String      placeSecondAltKey               = "place_second";
    public static final String      placeThirdAltKey                = "place_third";
    public static final String      quitEarlyAltKey                 = "quit_early";
    public static final String      openThirdKey                    = "open";
    public static final String      selectKey                       = "select";
    public static final String      deselectKey                     = "deselect";
    public static final String      selectAllAltKey                 = "select_all";
    public static final String      deselectAllKey                  = "deselect_all";
    public static final String      sendAltKey                      = "send";
    public static final String      directKey                       = "direct";
    public static final String      cachedKey                       = "cached";
    public static final String      featuredKey                     = "featured";
    public static final String      lobbyThirdKey                   = "lobby";
    public static final String      earnChipsKey                    = "earn_chips";
    public static final String      noMarketingAltKey               = "no_marketing";
    public static final String      dailyDripBuyPageKey             = "daily_drip_buy_page";
    public static final String      marketingBannerKey              = "marketing_banner";
    public static final String      featureDialogKey                = "feature_dialog";
    public static final String      notifyDialogKey                 = "notify_dialog";
    public static final String      sendFourthKey                   = "send";
    public static final String      acceptAltKey                    = "accept";
    public static final String      riskRejectKey                   = "risk_reject";
    public static final String      claimErrorKey                   = "claim_error";
    public static final String      stopShowingKey                  = "stop_showing";
    public static final String      keepShowingKey                  = "keep_showing";
    public static final String      learnMoreThirdKey               = "learn_more";
    public static final String      successKey                      = "success";
    public static final String      playAgainThirdKey               = "play_again";
    public static final String      playGoldenKey                   = "play_golden";
    public static final String      buyMoreAltKey                   = "buy_more";
    public static final String      ftueThirdKey                    = "ftue";
    public static final String      tableFourthKey                  = "table";
    public static final String      settingsAltKey                  = "settings";
    public static final String      viewFourthKey                   = "view";
    public static final String      clickFourthKey                  = "click";
    public static final String      yesKey                          = "yes";
    public static final String      noThanksKey                     = "no_thanks";
    public static final String      fbBuddyKey                      = "fb_buddy";
    public static final String      walkAwayKey                     = "walk_away";
    public static final String      optionsKey                      = "options";
    public static final String      onAltKey                        = "on";
    public static final String      offAltKey                       = "off";
    public static final String      impressionKey                   = "impression";
    public static final String      xpKey                           = "xp";
    public static final String      chipsAltKey                     = "chips";
    public static final String      levelGateKey                    = "level_gate";
    public static final String      installGateKey                  = "install_gate";
    public static final String      dailyLimitKey                   = "daily_limit";
    public static final String      abandonTimeLimitKey             = "abandon_time_limit";
    public static final String      abandonCountLimitKey            = "abandon_count_limit";
    public static final String      winBadBeatKey                   = "win_bad_beat";
    public static final String      wonAltKey                       = "won";
    public static final String      lostAltKey                      = "lost";
    public static final String      startThirdKey                   = "start";
    public static final String      finishThirdKey                  = "finish";
    public static final String      requestKey                      = "request";
    public static final String      inviteUserKey                   = "invite_user";
    public static final String      tableSponsorImpressionKey       = "Table_Sponsor_Impression";
    public static final String      getMoreChipsThirdKey            = "get_more_chips";
    public static final String      payToDownloadKey                = "pay_to_download";
    /**
     * oneKeyA, oneKeyB and oneKeyC all hold "1", so any of them yields the same field value.
     */
    public static final String      oneKeyA                        = "1";
    public static final String      oneKeyB                         = "1";
    public static final String      oneKeyC                         = "1";
    public static final String      threeKey                        = "3";
    public static final String      countAltKey                     = "count";
    public static final String      zeroKey                         = "0";
    public static final String      buyAbandonKey                   = "buy_abandon";
    public static final String      rtlAltKey                       = "rtl";
    public static final String      wonThirdKey                     = "won";
    public static final String      lostThirdKey                    = "lost";
    public static final String      badBeatAltKey                   = "bad_beat";
    public static final String      wonBadBeatKey                   = "won_bad_beat";
    public static final String      viewFifthKey                    = "view";
    public static final String      clickFifthKey                   = "click";
    public static final String      acceptThirdKey                  = "accept";
    public static final String      dismissKey                      = "dismiss";
    public static final String      attemptAltKey                   = "attempt";
    public static final String      successAltKey                   = "success";
    public static final String      sendFifthKey                    = "send";
    public static final String      failKey                         = "fail";
    public static final String      tableFifthKey                   = "table";
    public static final String      lobbyFourthKey                  = "lobby";

    public static final String      abandonAltKey                   = "abandon";
    public static final String      enabledKey                      = "enabled";
    public static final String      disabledKey                     = "disabled";
    public static final String      createKey                       = "create";
    public static final String      fbKey                           = "fb";
    public static final String      ownerKey                        = "owner";
    public static final String      yesAltKey                       = "yes";
    public static final String      noKey                           = "no";
    public static final String      closeThirdKey                   = "close";
    public static final String      timeoutThirdKey                 = "timeout";
    public static final String      fbPromptAltKey                  = "fb_prompt";
    public static final String      associateAltKey                 = "associate";

    private static final String     logTag                          = "ZTracker";
    /**
     * Used as both the initial delay and the repeat period of flushTimer, so the first TrackerTask
     * run comes 120000 ms after construction and each later run follows 120000 ms after the
     * previous one's scheduled time.
     */
    private static final int        flushIntervalMs                 = 2 * 60 * 1000;       // 2
                                                                                            // Mins
    private static final int        connectTimeoutMs                = 10 * 1000;
    /**
     * Applied with setReadTimeout in sendBatch, so a server that accepts the connection but takes
     * longer than 30000 ms to answer makes the post throw and the batch is restored; the connect
     * phase has its own 10000 ms limit.
     */
    private static final int        readTimeoutMs                   = 30 * 1000;
    /**
     * Name of the single file inside the zcachePath directory that holds the persisted batch text.
     */
    private static final String     infoFileName                    = "z-info";
    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * appends to the same pendingBatch.
     */
    private static ZTracker         instance;

    public static final String      chipLimitKey                    = "chip_limit";
    public static final String      avatarKey                       = "avatar";
    public static final String      chipLimitAltKey                 = "chip_limit";
    public static final String      usernameKey                     = "username";
    public static final String      holdemTablesKey                 = "holdem_tables";
    public static final String      fbLoginKey                      = "fb_login";
    public static final String      getChipsThirdKey                = "get_chips";
    public static final String      sendChipsThirdKey               = "send_chips";
    public static final String      giftsSecondKey                  = "gifts";
    public static final String      leaderboardAltKey               = "leaderboard";
    public static final String      inviteKey                       = "invite";
    public static final String      sweepsAppEntryKey               = "sweeps_app_entry";
    public static final String      sweepsRtlKey                    = "sweeps_rtl";
    public static final String      sweepsBuyAbandonKey             = "sweeps_buy_abandon";
    public static final String      sweepsMarketingBannerKey        = "sweeps_marketing_banner";
    public static final String      optionsSecondKey                = "options";

    /**
     * Static and shared by all calls: buildPayload reads it when an event is formatted, while
     * sendBatch reads it again when building the URL. A change through setSnid therefore applies
     * to the URL of the next send, but events queued earlier keep the value they were formatted
     * with. It starts as "1" until setSnid is called.
     */
    private static String           snid                            = "1";

    /**
     * Guards every read-modify-write of pendingBatch: the appends in addStatDataToBatch and
     * trackMain, the take-and-clear in sendBatch, and the put-back after a failed post.
     */
    private Object                  batchLock                       = new Object();
    /**
     * The batch buffer is null when nothing is queued; otherwise it is "[" followed by
     * comma-separated event objects with no closing bracket. For example, after two events it
     * reads "[{...},{...}". The closing "]" is added only to the copy that sendBatch posts, which
     * is why appends can simply add "," plus the next object.
     */
    String                          pendingBatch                    = null;

    /**
     * Set by saveUnsent after it writes the file and cleared by deleteUnsent. sendBatch checks it
     * after a successful post, so the file is removed only when events may still be sitting on
     * disk.
     */
    private boolean                 hasUnsentData                   = false;
    /**
     * Kept as a field so the scheduled task stays tied to the instance; it is never cancelled in
     * this class.
     */
    private Timer                   flushTimer;

    /**
     * Scheduling the timer first and then restoring persisted events means events from an earlier
     * run are already in pendingBatch when the first flush runs 120000 ms later.
     */
    private ZTracker() {
        TrackerTask task = new TrackerTask();
        flushTimer = new Timer();
        flushTimer.scheduleAtFixedRate(task,
                flushIntervalMs, flushIntervalMs);

        // loadUnsent returns the literal "" when no file exists, so nothing is restored in that
        // case. Because pendingBatch is still null at this point, the restored text becomes the
        // whole buffer and later events are appended after it with a comma.
        String unsentBatch = loadUnsent();
        if (unsentBatch != "") {
            pendingBatch = unsentBatch;
            // Once its contents live in pendingBatch, the file is removed so the same events are
            // not restored again on the next start. If the post later fails, they stay in memory
            // until saveUnsent writes them out again.
            deleteUnsent();
        }
    }

    /**
     * Synchronized so two threads calling it at once cannot construct two instances, each with its
     * own timer and its own buffer.
     */
    public static synchronized ZTracker getInstance() {
        if (null == instance) {
            instance = new ZTracker();
        }
        return instance;
    }

    /**
     * Returns the value that the next payload and the next send URL will use.
     */
    public static String getSnid() {
        return ZTracker.snid;
    }

    /**
     * Logs the new value and replaces it for all later payloads and send URLs; events already in
     * pendingBatch keep the old value inside their JSON.
     */
    public static void setSnid(String snid) {
        AppLog.logDebug(logTag, "setting snid for tracking: " + snid);
        ZTracker.snid = snid;
    }

    /**
     * Converts the event with toJson outside the lock, so the lock is held only for the string
     * append. A null event is skipped without any log. The append follows the same rule as
     * trackMain: a null buffer starts with "[" plus the object, otherwise "," plus the object is
     * added, so "[{a}" becomes "[{a},{b}".
     */
    private void addStatDataToBatch(ZTrackEvent statsDesc) {
        if (statsDesc != null) {
            String statsDescStr = statsDesc.toJson();
            synchronized (batchLock) {
                if (pendingBatch == null)
                    pendingBatch = "[" + statsDescStr;
                else
                    pendingBatch += "," + statsDescStr;
            }
            AppLog.logInfo(logTag, "Adding through addStatDataToBatch: " + statsDescStr);
        }
    }

    /**
     * Public entry point for prebuilt events. Unlike the track* helpers, it does not check the
     * session name, so events are queued even when no user is signed in.
     */
    public void addStat(ZTrackEvent statsDesc) {
        addStatDataToBatch(statsDesc);
    }

    // HELPER FUNCTIONS TO GENERATE THE Z_TRACK DICTIONARY
    private String buildPayload(String gid, String tid, String counter, String val, String kingdom,
            String phylum, String family, String genus, String class_, String milestone,
            String action, String location, String sendkey, String uid, String to, String channel,
            String category, String subcategory, String creative, StringPair params[]) {

        // Builds one JSON object by hand, with every value written as a quoted string. snid comes
        // first, then each non-null optional field followed by a comma, then params, and finally
        // action and client. client is the only field with no trailing comma, so the object always
        // closes cleanly. The client value comes from UrlHelper.getPlatformId each time an event
        // is built.
        String client = UrlHelper.getPlatformId();

        StringBuffer sbuf = new StringBuffer("{");
        // snid is read at format time, so the value embedded here is the one in effect when the
        // event was queued, not when it is sent.
        sbuf.append("\"snid\":\"").append(ZTracker.snid).append("\",");
        // ids of the form "prefix:id" are sent without the prefix unless they start with '-'
        if (tid != null) {
            // Only the part after the first colon is kept, unless the id starts with '-' or has no
            // colon. For example, "fb:123" goes out as "123", "a:b:c" as "b:c", "-7:xyz" as
            // "-7:xyz" unchanged, and "abc" as "abc".
            int index = tid.indexOf(":");
            if (tid.charAt(0) == '-' || index == -1) {
                sbuf.append("\"user_id\":\"").append(tid).append("\",");
            } else {
                if (index != -1) {
                    sbuf.append("\"user_id\":\"").append(tid.substring(index + 1)).append("\",");
                }
            }
        }
        // The value is always sent as a JSON string, so a numeric count such as "5" goes out as
        // "5" in quotes.
        if (val != null) {
            sbuf.append("\"value\":\"").append(val).append("\",");
        }
        // For any action other than associateKey, the counter goes out as "counter" and only when
        // it is non-null. For the associate action it is written as "key" even when null, and
        // StringBuffer then appends the text null. trackMain has already replaced a null action
        // with countKey, so on that path action is never null here.
        if (action == null || action.compareTo(associateKey) != 0) {
            if (counter != null) {
                sbuf.append("\"counter\":\"").append(counter).append("\",");
            }
        } else {
            sbuf.append("\"key\":\"").append(counter).append("\",");
        }
        if (gid != null) {
            sbuf.append("\"gid\":\"").append(gid).append("\",");
        }
        if (kingdom != null) {
            sbuf.append("\"kingdom\":\"").append(kingdom).append("\",");
        }
        if (phylum != null) {
            sbuf.append("\"phylum\":\"").append(phylum).append("\",");
        }
        if (family != null) {
            sbuf.append("\"family\":\"").append(family).append("\",");
        }
        if (genus != null) {
            sbuf.append("\"genus\":\"").append(genus).append("\",");
        }
        if (class_ != null) {
            sbuf.append("\"class\":\"").append(class_).append("\",");
        }
        if (milestone != null) {
            sbuf.append("\"milestone\":\"").append(milestone).append("\",");
        }
        if (location != null) {
            sbuf.append("\"location\":\"").append(location).append("\",");
        }
        // Whenever a sendkey is present, a companion "isSendkeyHashed" field with the string "0"
        // is added right after it; without a sendkey, neither field appears.
        if (sendkey != null) {
            sbuf.append("\"sendkey\":\"").append(sendkey).append("\",");
            sbuf.append("\"isSendkeyHashed\":\"").append("0").append("\",");
        }
        if (uid != null) {
            // The uid field gets the same prefix rule as user_id above: for example, "fb:42"
            // becomes "42", while an id starting with '-' or without a colon is sent whole.
            int index = uid.indexOf(":");
            if (uid.charAt(0) == '-' || index == -1)
                sbuf.append("\"uid\":\"").append(uid).append("\",");
            else {
                if (index != -1)
                    sbuf.append("\"uid\":\"").append(uid.substring(index + 1)).append("\",");
            }
        }
        if (to != null) {
            sbuf.append("\"to\":\"").append(to).append("\",");
        }
        if (channel != null) {
            sbuf.append("\"channel\":\"").append(channel).append("\",");
        }
        if (category != null) {
            sbuf.append("\"category\":\"").append(category).append("\",");
        }
        if (subcategory != null) {
            sbuf.append("\"subcategory\":\"").append(subcategory).append("\",");
        }
        if (creative != null) {
            sbuf.append("\"creative\":\"").append(creative).append("\",");
        }
        // Each pair is written as its own top-level field after the fixed fields, and a pair whose
        // first or second string is empty is skipped. A param whose name matches a fixed field
        // such as "value" therefore gives the object two members with that name.
        if (params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                if (params[i].first.length() > 0 && params[i].second.length() > 0) {
                    sbuf.append("\"").append(params[i].first).append("\":\"")
                            .append(params[i].second).append("\",");
                }
            }
        }

        // The action is always written, even when null, in which case it would appear as the text
        // null. Through trackMain it has already defaulted to countKey.
        sbuf.append("\"action\":\"").append(action).append("\",");
        // client is the last member, and its missing trailing comma is what lets the closing brace
        // follow directly.
        sbuf.append("\"client\":\"").append(client).append("\"");
        sbuf.append('}');
        return sbuf.toString();
    }

    /**
     * Tries to post whatever is still queued before the object is reclaimed. If sendBatch throws,
     * the finally block still calls super.finalize before the exception leaves this method.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            sendBatch();
        } finally {
            super.finalize();
        }
    }

    /**
     * Records a message click with messageClickKey as the action. The argument order puts
     * messageType into the sendkey slot, not location, so the payload carries it as "sendkey"
     * together with "isSendkeyHashed":"0". Like the other helpers, it drops the event when there
     * is no session name.
     */
    public void trackMessageClick(String messageType) {
        trackEventWithParams(null, null, null, null, null, null, null, null, messageClickKey, null,
                messageType, null);
    }

    /**
     * Uses trackMain directly so the session name goes out as "uid" instead of "user_id", with the
     * same colon-prefix rule. gender fills the family field, age the genus field, and messageType
     * the sendkey field. When Device reports no session name, the event is only logged and never
     * queued.
     */
    public void trackMessageFromTo(String messageType, String to, String channel, String category,
            String subcategory, String creative, String gender, String age) {
        String userID = Device.getInstance().getSessionName();
        if (userID == null) {
            AppLog.logInfo(logTag, "userId is null, Ignoring ZTracker call.");
        } else {
            trackMain("1", null, null, null, null, null, gender, age, null, null, messageFromToKey,
                    null, messageType, userID, to, channel, category, subcategory, creative, null);
        }
    }

    /**
     * Shorthand for a count event: action countKey, and family, genus, milestone, location,
     * sendkey and params all null, so those fields are left out of the JSON.
     */
    public void trackCount(String counter, String kingdom, String phylum, String class_, String val) {
        trackEventWithParams(counter, kingdom, phylum, class_, null, null, val, null, countKey,
                null, null, null);
    }

    /**
     * Same as trackCount but passes extra name/value pairs, which buildPayload appends as
     * top-level fields after skipping any pair with an empty name or value.
     */
    public void trackCountWithParams(String counter, String kingdom, String phylum, String class_,
            String val, StringPair params[]) {
        trackEventWithParams(counter, kingdom, phylum, class_, null, null, val, null, countKey,
                null, null, params);
    }

    /**
     * General event without location, sendkey or params. A null action here still becomes countKey
     * in trackMain.
     */
    public void trackEvent(String counter, String kingdom, String phylum, String class_,
            String family, String genus, String val, String milestone, String action) {
        trackEventWithParams(counter, kingdom, phylum, class_, family, genus, val, milestone,
                action, null, null, null);
    }

    /**
     * Maps a chip amount to its buy-in constant after narrowing it to int. Only the listed amounts
     * match; anything else, such as 300, returns "" and not null. A caller that passes the result
     * on as a field therefore sends an empty string instead of omitting the field.
     */
    public static String buyInKeyForAmount(long amount) {
        switch ((int) amount) {
            case 20:
                return buyIn20Key;
            case 40:
                return buyIn40Key;
            case 100:
                return buyIn100Key;
            case 200:
                return buyIn200Key;
            case 250:
                return buyIn250Key;
            case 400:
                return buyIn400Key;
            case 500:
                return buyIn500Key;
            case 1000:
                return buyIn1000Key;
            case 2000:
                return buyIn2000Key;
            case 2500:
                return buyIn2500Key;
            case 4000:
                return buyIn4000Key;
            case 5000:
                return buyIn5000Key;
            case 10000:
                return buyIn10000Key;
            case 20000:
                return buyIn20000Key;
            case 25000:
                return buyIn25000Key;
            case 40000:
                return buyIn40000Key;
            case 50000:
                return buyIn50000Key;
            case 100000:
                return buyIn100000Key;
            case 200000:
                return buyIn200000Key;
            case 400000:
                return buyIn400000Key;
            case 500000:
                return buyIn500000Key;
            case 1000000:
                return buyIn1000000Key;
            case 2000000:
                return buyIn2000000Key;
            case 4000000:
                return buyIn4000000Key;
            case 5000000:
                return buyIn5000000Key;
            case 10000000:
                return buyIn10000000Key;
            case 20000000:
                return buyIn20000000Key;

            // The empty-string result is a non-null value, so buildPayload writes it out with its
            // field name rather than leaving the field out.
            default:
                return "";
        }
    }

    /**
     * Returns the place constant for ranks 1 to 3, for example 2 gives "place_second". Any other
     * rank gives null, and a null field is simply left out of the payload by buildPayload.
     */
    public static String placeKeyForRank(int r) {
        switch (r) {
            case 1:
                return placeFirstKey;
            case 2:
                return placeSecondKey;
            case 3:
                return placeThirdKey;
            default:
                return null;
        }
    }

    /**
     * Central helper for the user-scoped track* methods. It reads the session name and sends it as
     * user_id, so "fb:123" becomes "123" in buildPayload. The event is dropped with a log line
     * when the name is null, and it is tagged with a gid of "1".
     */
    public void trackEventWithParams(String counter, String kingdom, String phylum, String class_,
            String family, String genus, String val, String milestone, String action,
            String location, String sendkey, StringPair params[]) {
        String userID = Device.getInstance().getSessionName();
        if (userID == null) {
            AppLog.logInfo(logTag, "userId is null, Ignoring ZTracker call.");
        } else {
            trackMain("1", userID, counter, val, kingdom, phylum, family, genus, class_, milestone,
                    action, location, sendkey, null, null, null, null, null, null, params);
        }
    }

    /**
     * Formats the event outside the lock and then appends it to pendingBatch under batchLock, with
     * the same "[" or "," rule as addStatDataToBatch. Both paths feed one buffer, so prebuilt
     * events and helper-built events interleave in call order.
     */
    private void trackMain(String gid, String userId, String counter, String val, String kingdom,
            String phylum, String family, String genus, String class_, String milestone,
            String action, String location, String sendkey, String uid, String to, String channel,
            String category, String subcategory, String creative, StringPair[] params) {

        // A null action defaults to countKey here, before buildPayload sees it, so the action
        // field in the JSON always holds text from a caller or that default.
        String str = buildPayload(gid, userId, counter, val, kingdom, phylum, family, genus,
                class_, milestone, action == null ? countKey : action, location, sendkey, uid, to,
                channel, category, subcategory, creative, params);
        synchronized (batchLock) {
            if (pendingBatch == null)
                pendingBatch = "[" + str;
            else
                pendingBatch += "," + str;
        }
        AppLog.logInfo(logTag, "Adding through trackMain: " + str);
    }

    /**
     * Unlike the other helpers, this never drops the event: with no session name it falls back to
     * Device's negative hash id, which buildPayload keeps whole if it starts with '-'. A missing
     * raw device id is replaced by "1". The event is sent with kingdomId as kingdom, "Android" as
     * phylum and the device model as class. Because the action is associateKey, the counter goes
     * out under "key", and the device id under "value".
     */
    public void trackAssociate(String counter, String kingdomId) {
        String userID = Device.getInstance().getSessionName();
        if (userID == null) {
            userID = Device.getInstance().getNegativeHashId();
        }
        String deviceId = Device.getInstance().getRawDeviceId();
        if (deviceId == null) {
            deviceId = "1";
        }
        trackMain("1", userID, counter, deviceId, kingdomId, "Android", null, null,
                Device.getInstance().getDeviceModelName(), null, associateKey, null,
                null, null, null, null, null, null, null, null);

        // The log puts "counter:" straight after the user id with no separator, so the two run
        // together in the log text.
        AppLog.logInfo(logTag, "Tracking via Associate - userId: " + userID + "counter: " + counter);
    }

    /**
     * Takes the whole buffer under batchLock, closes the JSON array, and POSTs it to a signed URL
     * built from the current server config. If anything throws, the events are put back in front
     * of any events queued meanwhile, and only IOExceptions are rethrown to the caller. It is
     * called from finalize and is public for other callers.
     */
    public void sendBatch() throws IOException {
        // This check runs outside batchLock; an event appended concurrently just waits for the
        // next call, because the take below happens under the lock.
        if (pendingBatch == "[" || pendingBatch == null) {
            AppLog.logInfo(logTag, "sendString is null, ignoring ZTracker call.");
            return;
        }
        String str;

        // After this swap pendingBatch is null, so events queued during the network call start a
        // new "[" buffer of their own instead of being lost or sent twice.
        synchronized (batchLock) {
            str = pendingBatch;
            pendingBatch = null;
        }

        // The signature is computed over the URL up to and including the snid value, then appended
        // as zsig. Any change to the base URL, path or snid position changes the signed text. The
        // snid used is the current one, which can differ from the values embedded in older events.
        StringBuilder strBuild = new StringBuilder(ServerConfig.getCurrent().getBaseUrl()
                + "/track/ZTrack.php?snid=");
        strBuild.append(ZTracker.snid);
        String sig = KeyDerivation.md5Salted(strBuild.toString());
        strBuild.append("&zsig=" + sig);

        // Closes the array only in this local copy; for example, "[{a},{b}" becomes "[{a},{b}]".
        // The restore code below strips that final character again.
        str += ']';
        AppLog.logInfo(logTag, "Sending Ztrack call: " + str);
        AppLog.logInfo(logTag, "Sending Ztrack call To URL: " + strBuild.toString());
        HttpURLConnection connection = null;
        OutputStream os = null;
        try {
            URL url = new URL(strBuild.toString());
            connection = (HttpURLConnection) url.openConnection();
            // Setup HTTP Request
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);
            // Content-Length is the UTF-8 byte count, not the character count; for example, "é" is
            // one char but two bytes.
            byte[] data = str.getBytes("UTF-8");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/json");
            connection.setRequestProperty("Content-Length",
                    String.format("%d", Integer.valueOf(data.length)));
            // Trigger HTTP Request
            connection.connect();
            // Writing and flushing the body only buffers it on the connection; the status line is
            // read next.
            os = connection.getOutputStream();
            os.write(data);
            os.flush();
            // getResponseCode completes the exchange and returns the HTTP status, which is only
            // logged. Any status, including an error status, reaches the code below as a completed
            // send, and the batch is not put back.
            AppLog.logInfo(logTag, "Response code from Ztrack server: "
                    + connection.getResponseCode());

            // A completed post makes the persisted copy redundant. It is deleted only when
            // saveUnsent wrote it since the last delete, so a normal send does no file work.
            if (hasUnsentData) {
                deleteUnsent();
            }
        } catch (Exception e) {
            // The closing "]" is removed, and the old events are joined in front of anything
            // queued since. For example, str "[{a}]" with a new buffer of "[{b}" becomes
            // "[{a},{b}". If nothing new arrived, the old text becomes the whole buffer again.
            synchronized (batchLock) {
                // put the unsent ztrack events back in front of any events added since
                String unsent = str.substring(0, str.length() - 1);
                if (pendingBatch == null)
                    pendingBatch = unsent;
                else
                    pendingBatch = unsent + "," + pendingBatch.substring(1);
            }

            // MalformedURLException and socket timeouts are IOExceptions and reach the caller.
            // Other exceptions end here after the events are restored.
            if (e instanceof IOException)
                throw (IOException) e;
        } finally {
            // The stream is closed before disconnect; both steps run whether the post completed or
            // threw.
            if (os != null) {
                os.close();
            }
            if (connection != null) {
                connection.disconnect();
                AppLog.logInfo(logTag, "Closing ZTrack connection");
            }
        }

    }

    /**
     * Writes pendingBatch to the cache file without clearing it, so the events stay queued in
     * memory as well. In overwrite mode the file is replaced with the buffer. In append mode a
     * non-empty file gets "," plus the buffer without its leading "[", so "[{a}" on disk plus
     * "[{b}" queued becomes "[{a},{b}". Returns at once when nothing is queued.
     */
    public void saveUnsent(boolean appendMode) {
        if (pendingBatch == null || pendingBatch == "[") {
            return;
        }
        // The directory is created on demand so that FileWriter can create the file inside it.
        File zcacheDir = new File(Environment.getExternalStorageDirectory() + "/" + zcachePath + "/");
        if (!zcacheDir.exists()) {
            zcacheDir.mkdirs();
        }
        File infoFile = new File(Environment.getExternalStorageDirectory() + "/" + zcachePath + "/",
                infoFileName);

        // Read first so append mode can tell whether the file already starts a JSON array;
        // loadUnsent gives the literal "" when no file exists.
        String unsentEvents = loadUnsent();

        FileWriter fwter = null;

        try {
            fwter = new FileWriter(infoFile, appendMode);
            // In both modes the full buffer, including its leading "[", is what gets written when
            // there is no earlier content to join.
            String ztrackData = pendingBatch;

            if (appendMode)
                fwter.append((unsentEvents != "" && unsentEvents != "[") ? ","
                        + pendingBatch.substring(1) : ztrackData);
            else
                fwter.write(ztrackData);
            AppLog.logVerbose(logTag, "Saving unsent tracker info");
            // Only set after a write that threw nothing, so a failed save leaves sendBatch with no
            // reason to delete the file.
            hasUnsentData = true;

        } catch (IOException e) {
            // A failed save is only printed; pendingBatch is unchanged, so the events remain
            // queued in memory.
            e.printStackTrace();
        } finally {
            if (fwter != null) {
                try {
                    fwter.flush();
                    fwter.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Returns the whole cache file as text, or "" when the file is absent or cannot be opened or
     * read. The result is still an unterminated array such as "[{a},{b}", ready to serve directly
     * as pendingBatch. Bytes are decoded with the platform default charset. Reading also creates
     * the directory when it is missing.
     */
    public String loadUnsent() {
        // Creating the directory here means even a read leaves the zcachePath folder in place on
        // external storage.
        File zcacheDir = new File(Environment.getExternalStorageDirectory() + "/" + zcachePath + "/");
        if (!zcacheDir.exists()) {
            zcacheDir.mkdirs();
        }
        File infoFile = new File(Environment.getExternalStorageDirectory() + "/" + zcachePath + "/",
                infoFileName);
        if (!infoFile.exists()) {
            return "";
        }
        BufferedInputStream bufStrm = null;
        byte[] bytes = null;
        String str = "";
        try {
            FileInputStream inStrm = new FileInputStream(infoFile);
            bytes = new byte[(int) infoFile.length()];
            bufStrm = new BufferedInputStream(inStrm);
            bufStrm.read(bytes);
            str = new String(bytes);
            AppLog.logVerbose(logTag, "Read ZTrack Data from SD Card: " + str);
        } catch (FileNotFoundException e1) {
            // nothing saved, return an empty batch
        } catch (IOException e) {
            // unreadable data, return an empty batch
        } finally {
            if (bufStrm != null) {
                try {
                    bufStrm.close();
                } catch (IOException e) {
                }
            }
        }

        // str stays "" unless the read succeeded, so both exception branches above fall through to
        // an empty result.
        return str;
    }

    /**
     * Removes the cache file if it exists and clears hasUnsentData; when the file is already
     * absent, the flag is left as it was. Called from the constructor after a restore and from
     * sendBatch after a completed post.
     */
    public void deleteUnsent() {
        File infoFile = new File(Environment.getExternalStorageDirectory() + "/" + zcachePath + "/",
                infoFileName);
        if (infoFile.exists()) {
            infoFile.delete();
            hasUnsentData = false;

            AppLog.logVerbose(logTag, "Deleting unsent tracking data.");
        }
    }
}
