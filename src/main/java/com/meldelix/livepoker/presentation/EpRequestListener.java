/*
 * Turns the multi-section JSON answer of the EP server call, made while LoadingActivity loads,
 * into client state. onSuccess reads each keyed section in a fixed order and writes the parsed
 * values into the shared SessionData, the UserProfile, the poker service, Device and Settings,
 * then calls startLoading on the activity. Most sections are skipped when their key is absent, but
 * some keys are required once their parent is present. Any JSONException or ClientException stops
 * the remaining sections, records a failed EP timing and shows a connection error; onError does
 * the same for request failures. Table and chip image downloads go to background loaders.
 */
package com.meldelix.livepoker.presentation;

import android.util.SparseIntArray;
import android.widget.Toast;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.HttpEndpoint;
import com.meldelix.livepoker.TrackedEndpoint;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.rtl.RtlBaseConditional;
import com.meldelix.livepoker.rtl.RtlConditionalParser;
import com.meldelix.livepoker.socialnetwork.SocialNetworkType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BackgroundExecutor;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;
import com.meldelix.livepoker.oneonone.data.BuyInConfig;
import com.meldelix.livepoker.payments.GetItemsResponseParser;
import com.meldelix.livepoker.smartlobby.SmartLobbyConfig;
import com.meldelix.livepoker.zlib.CountResponse;
import com.meldelix.livepoker.zlib.DialogInfo;
import com.meldelix.livepoker.zlib.Friend;
import com.meldelix.livepoker.zlib.FriendList;
import com.meldelix.livepoker.zlib.OptInSettings;
import com.meldelix.livepoker.zlib.PlayerStats;
import com.meldelix.livepoker.zlib.ScratcherData;
import com.meldelix.livepoker.zlib.TableOptions;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.ZIncentive;
import com.meldelix.livepoker.zlib.ZTable;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.util.ServerConfig;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepoker.zlib.ztrack.util.ZTrackUtil;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbandonStatus;
import unnamed.ClientException;
import unnamed.CounterEventBuilder;
import unnamed.FbViralInfo;
import unnamed.HiLoStatus;
import unnamed.OfferState;

/**
 * Holds no parsed data of its own. Every section of the response is written straight into objects
 * reached through Device, so the only fields are the activity link and the social network type
 * used to tag EP timing events.
 */
class EpRequestListener implements HTTPRequestForJSON.HTTPRequestForJSONListener {
    /**
     * Weak reference to the activity, so a pending request does not keep it alive.
     */
    WeakReference<LoadingActivity> activityRef;
    /**
     * Passed to ZTrackEnums.Phylum.fromSocialNetworkType when the success or failure counter is
     * sent.
     */
    private SocialNetworkType socialNetworkType;

    public EpRequestListener(LoadingActivity context, SocialNetworkType snType) {
        activityRef = new WeakReference<LoadingActivity>(context);
        this.socialNetworkType = snType;
    }

    /**
     * Does nothing at all when the activity has already been collected. Otherwise one try block
     * covers every section, so a single missing required key aborts all later sections, including
     * startLoading, and goes to the failure path instead.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(HTTPRequestForJSON request, JSONObject result) {
        LoadingActivity context = activityRef.get();
        if (context != null) {
            try {
                // Every session section below writes into this object, fetched once from Device.
                SessionData zgs = Device.getInstance().getGameSession();

                if (result.has("GET_PLAYER_COUNT")) {
                    // Stored first, so it stays set even if a later section throws and aborts the
                    // load.
                    zgs.setSettings(new CountResponse(result.getJSONObject("GET_PLAYER_COUNT")));
                }

                // May be null. Several sections below run only with a non-null profile, and
                // TABLELIST throws JSONException when it is null.
                UserProfile zUser = zgs.getLobby();

                if ((zUser != null) && (result.has("GET_ITEMS"))) {
                    // The parsed item map replaces the profile's purchase items; this is skipped
                    // without a profile.
                    zUser.setPurchaseItems(GetItemsResponseParser.parseItemMap(result.getJSONObject("GET_ITEMS")));
                }

                // Either avatar key is enough. loadAvatars checks each key on its own and rebuilds
                // the pending request list for each one it finds.
                if (result.has("GUEST_AVATAR_LIST") || result.has("GET_AVATARS")) {
                    loadAvatars(result, zUser);
                }

                if (zUser != null && result.has("GET_USER_PROFILE")) {
                    JSONObject profileResObject = result.getJSONObject("GET_USER_PROFILE");

                    if (profileResObject.has("res")) {
                        // zUser is known to be non-null here, so requireNonNull does not throw.
                        PlayerStats playerStats = new PlayerStats(Objects.requireNonNull(zUser), profileResObject.getJSONObject("res"));

                        zUser.setStats(playerStats);

                        // The timestamp is static on UserProfile and is set only when a res object
                        // was present.
                        UserProfile.setProfileLastUpdated(System.currentTimeMillis());
                    }
                }

                if (result.has("GOLDEN_SCRATCHER_GET")) {
                    JSONObject scratcherResObject = result.getJSONObject("GOLDEN_SCRATCHER_GET");

                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logDebug("LoadingActivity", "scratcherResObject=" + scratcherResObject);
                    }

                    // getInt throws when err is missing, which aborts the whole load. Only err
                    // equal to 1 builds the scratcher; any other value skips it.
                    int err = scratcherResObject.getInt("err");
                    if (err == 1) {
                        JSONObject jsonObj = scratcherResObject.getJSONObject("res");

                        ScratcherData scratcherData = new ScratcherData(jsonObj);

                        // loadBitmaps is given the same res object that was passed to the
                        // constructor.
                        scratcherData.loadBitmaps(jsonObj);

                        // The application context is passed rather than the activity, and it
                        // outlives the activity.
                        zgs.createSessionHandler(scratcherData, context.getApplicationContext());
                    }
                }

                // one-on-one buy-in configs from the EP call
                if (result.has("1ON1_BUYIN_CONFIG_V2")) {
                    JSONObject resObject = result.getJSONObject("1ON1_BUYIN_CONFIG_V2");

                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logDebug("LoadingActivity", "1ON1_BUYIN_CONFIG_V2 resObject=" + resObject);
                    }

                    // Unlike most sections, both a non-1 err and a missing key only show a long
                    // toast; the load continues without buy-in data.
                    int err = resObject.getInt("err");
                    if (err == 1) {
                        BuyInConfig buyInConfig = BuyInConfig.fromJson(resObject.getJSONObject("res"));
                        zgs.setOneOnOneData(buyInConfig);
                    } else {
                        Toast.makeText(context, "1-on-1 buy-in config is missing! Error: " + err, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "1-on-1 buy-in config is missing!", Toast.LENGTH_LONG).show();
                }

                if (result.has("RTL_CONDITIONALS")) {
                    JSONObject conditionalRes = result.getJSONObject("RTL_CONDITIONALS");
                    // Only err 1 is read. An empty list, or one whose entries all fail to parse,
                    // leaves the session's conditionals untouched, because setConditionals is
                    // called only with at least one parsed entry.
                    if (conditionalRes.getInt("err") == 1) {
                        JSONArray res = conditionalRes.getJSONArray("res");
                        if (res != null && res.length() > 0) {
                            LinkedList<RtlBaseConditional> conditionals = new LinkedList<>();
                            for (int i = 0; i < res.length(); i++) {
                                JSONObject rawConditional = res.getJSONObject(i);
                                if (rawConditional != null) {
                                    final RtlBaseConditional c =
                                            RtlConditionalParser.parse(rawConditional);
                                    // Null parser results and null array entries are dropped, so
                                    // the list can be shorter than res.
                                    if (c != null) {
                                        conditionals.add(c);
                                    }
                                }
                            }
                            if (conditionals.size() > 0) {
                                zgs.setConditionals(conditionals);
                            }
                        }
                    }
                }

                // Once TABLELIST is present, the SFX section is also required, with res.sfxlist
                // (sfx, sfxtype, port), phpToSfxVars, playnow, point and sitngo. Any one of them
                // missing throws JSONException and fails the load.
                if (result.has("TABLELIST")) {
                    JSONObject tablelist = result.getJSONObject("TABLELIST");
                    JSONObject res = tablelist.getJSONObject("res");

                    // list of cash tables
                    LinkedList<ZTable> tables = new LinkedList<>();
                    // The normal and sitngo arrays are both required. Each raw entry becomes a
                    // ZTable, kept in response order.
                    JSONArray normalTabs = res.getJSONArray("normal");
                    for (int i = 0; i < normalTabs.length(); i++) {
                        JSONObject rawTable = normalTabs.getJSONObject(i);
                        ZTable realTable = new ZTable(rawTable);
                        tables.add(realTable);
                    }
                    // Cash tables replace the session table list; sit and go tables are stored
                    // through setFastTables below.
                    zgs.setTables(tables);

                    // list of sit and go tables
                    LinkedList<ZTable> tourneyTables = new LinkedList<>();
                    JSONArray tourneyTabs = res.getJSONArray("sitngo");
                    for (int i = 0; i < tourneyTabs.length(); i++) {
                        JSONObject rawTable = tourneyTabs.getJSONObject(i);
                        ZTable realTable = new ZTable(rawTable);
                        tourneyTables.add(realTable);
                    }
                    zgs.setFastTables(tourneyTables);

                    // The three sfxlist children are stored in order through setProfileJson,
                    // setStatsJson and setLobbyJson.
                    zgs.setProfileJson(result.getJSONObject("SFX").getJSONObject("res")
                            .getJSONObject("sfxlist").getJSONObject("sfx"));

                    zgs.setStatsJson(result.getJSONObject("SFX").getJSONObject("res")
                            .getJSONObject("sfxlist").getJSONObject("sfxtype"));

                    zgs.setLobbyJson(result.getJSONObject("SFX").getJSONObject("res")
                            .getJSONObject("sfxlist").getJSONObject("port"));

                    zgs.setTournamentJson(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("phpToSfxVars"));

                    // playnow is stored as the server JSON and read back below for the balance.
                    zgs.setServerJson(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("playnow"));
                    //hide these items and highlight these items
                    if (result.getJSONObject("SFX").getJSONObject("res").has("gifts")) {
                        // gifts is optional, but when it is present both the hide and highlight
                        // arrays must exist.
                        zgs.setItemsJson(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("gifts").getJSONArray("hide"));
                        zgs.setBannersJson(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("gifts").getJSONArray("highlight"));
                    }
                    // findRoomParams is optional. Its array becomes a TableOptions stored through
                    // setNotifications.
                    if (result.getJSONObject("SFX").getJSONObject("res").has("findRoomParams")) {
                        JSONArray params = result.getJSONObject("SFX").getJSONObject("res").getJSONArray("findRoomParams");
                        TableOptions tableOptions = new TableOptions(params);
                        zgs.setNotifications(tableOptions);
                    }

                    if (zUser != null) {
                        // The balance comes from the buyin field of the playnow object stored
                        // above. optDouble returns NaN when buyin is missing, so no exception is
                        // raised here.
                        zUser.setBalance(zgs.getServerJson().optDouble("buyin"));

                        // point and sitngo are required. shootout is read only for a profile that
                        // is neither logged in nor ad-flagged.
                        zUser.readServerInfo(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("point"));

                        // sit and go information
                        zUser.readSitNGoInfo(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("sitngo"));

                        // shoot out information
                        try {
                            // This has its own catch, so a missing shootout object is only logged
                            // and the load continues.
                            if (!zUser.isLoggedIn() && !zUser.isAdFlag()) {
                                zUser.readCounts(result.getJSONObject("SFX").getJSONObject("res").getJSONObject("shootout"));
                            }
                        } catch (JSONException ex) {
                            AppLog.logError("LoadingActivity", "Exception after JSON Response trying to load shootout server info", ex);
                        }
                    } else {
                        // Reaching TABLELIST without a profile is turned into a JSON failure,
                        // which sends the load to the error path.
                        throw new JSONException("No ZUser logged in.");
                    }
                }
                // Smart lobby
                SmartLobbyConfig smartLobbyConfig = null;
                if (result.has("GET_SMART_LOBBYCARDS")) {
                    JSONObject response = result.getJSONObject("GET_SMART_LOBBYCARDS");
                    // This log is not guarded by DEBUG_BUILD, unlike the scratcher, buy-in and
                    // opt-in logs.
                    AppLog.logDebug("LoadingActivity", "GET_SMART_LOBBYCARDS resp: " + response.toString());
                    smartLobbyConfig = new SmartLobbyConfig(response);
                }

                if (smartLobbyConfig == null) {
                    // A missing key falls back to the default lobby, so a lobby config is always
                    // initialised and registered.
                    smartLobbyConfig = SmartLobbyConfig.defaultLobby();
                }

                // The content manager is initialised with the application context before it is
                // attached and the config is registered.
                smartLobbyConfig.initContentManager(context.getApplicationContext());
                smartLobbyConfig.attachContentManager();
                smartLobbyConfig.register();

                MarketingBannerManager marketingBannerManager = null;
                if (result.has("GET_MARKETING_BANNERS")) {
                    JSONObject response = result.getJSONObject("GET_MARKETING_BANNERS");
                    marketingBannerManager = new MarketingBannerManager(response);
                }

                if (marketingBannerManager == null) {
                    // With no banners key, an empty-constructed manager is used, so the session
                    // always receives one.
                    marketingBannerManager = new MarketingBannerManager();
                }

                // Initialised and told to load all images before it is stored in the session.
                marketingBannerManager.initialize(context.getApplicationContext());

                marketingBannerManager.loadAllImages();

                Device.getInstance().getGameSession().setMarketingBannerManager(marketingBannerManager);

                // Request images for table view and chip lobby.
                if (result.has("GET_IMAGES")) {
                    try {
                        // The base URL comes from the current server config, not from the
                        // response, and image names are appended after a slash.
                        String baseImgUrl = ServerConfig.getCurrent().getStaticsUrl();

                        JSONObject imgResultJson = result.getJSONObject("GET_IMAGES");

                        // optJSONObject gives null for a missing or non-object res. That case is
                        // only logged and does not fail the load.
                        JSONObject images = imgResultJson.optJSONObject("res");
                        if (images != null) {
                            // Images are fetched only when the profile is not logged in or has the
                            // snid flag. The profile must be non-null here.
                            if (!zUser.isLoggedIn() || zUser.hasSnidFlag()) {
                                String tableImg = images.optString("table_image");

                                if (tableImg != null) {
                                    // For base B and table_image t.png the URL is B/t.png. It is
                                    // built here, so a MalformedURLException goes to the outer
                                    // catch and skips the chip loader as well.
                                    final URL tableImgUrl = new URL(baseImgUrl + "/" + tableImg);
                                    // The download runs on BackgroundExecutor, and the loader
                                    // stores the bitmap as the poker service background.
                                    BackgroundExecutor.execute(new TableImageLoader(this, tableImgUrl));

                                }

                                String chipLobImg = images.optString("chip_lobby_image");

                                if (chipLobImg != null) {
                                    // The chip loader gets the base and name separately and builds
                                    // its URL itself. A malformed chip URL is therefore caught
                                    // inside the loader, not here.
                                    BackgroundExecutor.execute(new ChipImageLoader(this, baseImgUrl, chipLobImg));
                                }
                            }
                        } else {
                            AppLog.logError("LoadingActivity", "Image resources do not exist");
                        }
                    } catch (final MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                if (result.has("ZOOM") && result.getJSONObject("ZOOM").has("res")) {
                    // Host info is read only when res exists, and it needs a non-null profile.
                    zUser.readHostInfo(result.getJSONObject("ZOOM").getJSONObject("res"));
                }

                FriendList list = new FriendList();
                // A new empty FriendList is stored on each load, before the leaderboard section
                // may fill it.
                zgs.setStats(list);

                if (result.has("LEADERBOARD") && result.getJSONObject("LEADERBOARD").has("res")) {
                    // Once res is present, friends, ageFilteredFriends and allusers are all
                    // required.
                    JSONObject leaderboard = result.getJSONObject("LEADERBOARD").getJSONObject("res");

                    // full list of friends
                    JSONArray friends = leaderboard.getJSONArray("friends");
                    // For friends ["a","b","c"] this gives "a,b,c". No comma follows the last
                    // entry, and an empty array gives an empty string.
                    StringBuffer allFriendsIds = new StringBuffer();
                    for (int i = 0; i < friends.length(); i++) {
                        allFriendsIds.append(friends.getString(i));
                        if (i < friends.length() - 1) {
                            allFriendsIds.append(",");
                        }
                    }
                    zgs.setSessionId(allFriendsIds.toString());

                    // age-filtered friends
                    JSONArray ageFilteredFriends = leaderboard.getJSONArray("ageFilteredFriends");
                    // Same join as above; the result is stored through setToken instead of
                    // setSessionId.
                    StringBuffer filteredFriendsIds = new StringBuffer();
                    for (int i = 0; i < ageFilteredFriends.length(); i++) {
                        filteredFriendsIds.append(ageFilteredFriends.getString(i));
                        if (i < ageFilteredFriends.length() - 1) {
                            filteredFriendsIds.append(",");
                        }
                    }
                    zgs.setToken(filteredFriendsIds.toString());

                    // basic info of all listed users
                    Map<String, Friend> friendMap = new LinkedHashMap<>();
                    JSONArray basicInfo = leaderboard.getJSONArray("allusers");
                    for (int i = 0; i < basicInfo.length(); i++) {
                        Map<String, String> friendInfo = new HashMap<>();
                        @SuppressWarnings("unchecked")
                        Iterator<String> it = basicInfo.getJSONObject(i).keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            friendInfo.put(key, basicInfo.getJSONObject(i).getString(key));
                        }

                        // now create a Friend object to store
                        Friend friend = new Friend(friendInfo);
                        // LinkedHashMap keeps the allusers order. A repeated id replaces the
                        // earlier Friend but keeps its first position.
                        friendMap.put(friend.getId(), friend);
                    }
                    // The map is written into the FriendList read back from the session.
                    zgs.getStats().setFriends(friendMap);
                }

                /* Load hi/lo game status */
                HiLoStatus hiLo = HiLoStatus.parse(result.optJSONObject("HILO_STATUS"));
                Device.getInstance().getPokerService().setRewardState(hiLo);

                // Viral fb share status
                if (result.has("VIRAL_STATUS_GET")) {
                    JSONObject fbObj = result.getJSONObject("VIRAL_STATUS_GET");
                    if (fbObj.has("res")) {
                        // fbObj is replaced by its res child. err is read again from the outer
                        // object and compared as the string "1".
                        fbObj = JsonUtils.getJSONObject(fbObj, "res");
                        final String errorCode = JsonUtils.getString(result.getJSONObject("VIRAL_STATUS_GET"), "err");
                        if (errorCode.equals("1")) {
                            FbViralInfo viralInfo = new FbViralInfo();
                            viralInfo.parse(fbObj);
                            Device.getInstance().getPokerService().setGameSettings(viralInfo);
                        }
                    }
                }

                if (result.has("GET_OPT_IN")) {
                    if (AppLog.DEBUG_BUILD) {
                        AppLog.logDebug("LoadingActivity", "result.getJSONObject(\"GET_OPT_IN\")=" + result.getJSONObject("GET_OPT_IN"));
                    }

                    // The res array must exist when GET_OPT_IN is present. The parsed settings are
                    // stored on Device through setConnectionCallback.
                    Device.getInstance().setConnectionCallback(new OptInSettings(result.getJSONObject("GET_OPT_IN").getJSONArray("res")));
                }

                // Site messages for the player
                if (result.has("NEWS")) {
                    JSONObject newsObj = result.getJSONObject("NEWS");
                    if (newsObj != null) {
                        JSONArray messages = newsObj.getJSONArray("res");
                        if (messages != null && messages.length() > 0) {
                            // An empty res array stores no messages and leaves the saved news id
                            // alone.
                            LinkedList<DialogInfo> pendingMessages = new LinkedList<>();
                            int maxId = 0;
                            for (int i = 0; i < messages.length(); i++) {
                                JSONObject rawNews = messages.getJSONObject(i);
                                DialogInfo info = new DialogInfo(rawNews);
                                // For ids 3, 7 and 5, maxId ends as 7. Ids at or below zero leave
                                // it at 0.
                                maxId = (info.getId() > maxId) ? info.getId() : maxId;
                                // addFirst reverses the order, so the last entry in the response
                                // ends up first in the pending list.
                                pendingMessages.addFirst(info);
                            }
                            zgs.setPendingItems(pendingMessages);

                            // The highest id is saved and persisted straight away, before the rest
                            // of the sections run.
                            Settings.getInstance(context.getApplicationContext()).setLatestNewsId(maxId);
                            Settings.getInstance(context.getApplicationContext()).save();
                        }
                    }
                }

                if (result.has("INCENTIVE_HISTORY")) {
                    AppLog.logDebug("LoadingActivity", "INCENTIVE_HISTORY ep.php response");
                    JSONObject incentiveHistory = result.getJSONObject("INCENTIVE_HISTORY");
                    if (incentiveHistory != null) {
                        JSONArray history = incentiveHistory.getJSONArray("res");
                        if (history != null && history.length() > 0) {
                            for (int i = 0; i < history.length(); i++) {
                                ZIncentive inc = new ZIncentive(history.getJSONObject(i));
                                // Each history entry is appended to the profile, which must be
                                // non-null here. The eligibility checks below read the profile
                                // after this.
                                zUser.addIncentive(inc);
                            }
                        }
                    }
                }

                // Abandonment.
                if (result.has("ABANDONMENT")) {
                    JSONObject abandonRes = result.getJSONObject("ABANDONMENT");
                    // optInt gives 0 for a missing err, so only an explicit 1 sets offer
                    // readiness.
                    final int error = abandonRes.optInt("err");
                    if (error == 1) {
                        AbandonStatus status = new AbandonStatus();
                        // res may be null through optJSONObject and is passed to readFrom as it
                        // is.
                        status.readFrom(abandonRes.optJSONObject("res"));

                        // Offer readiness is static and follows the abandoned flag.
                        OfferState.setOfferReady(status.isAbandoned());
                    }
                }

                // SmartHammer
                if (result.has("SMART_HAMMER")) {
                    JSONObject resObject = result.getJSONObject("SMART_HAMMER");
                    if (resObject != null) {
                        JSONArray res = resObject.getJSONArray("res");
                        if (res != null) {
                            final int len = res.length();
                            // Each res entry is an array whose index 0 is the key and index 1 the
                            // value, and getInt throws if either is missing. For [[2,2],[6,3]],
                            // key 2 maps to 2 and key 6 to 3; a repeated key keeps the last value.
                            SparseIntArray requirementArray = new SparseIntArray(len);

                            for (int i = 0; i < len; i++) {
                                JSONArray requirement = res.getJSONArray(i);
                                requirementArray.put(requirement.getInt(0), requirement.getInt(1));
                            }

                            // An empty res leaves the table minimums unchanged.
                            if (requirementArray.size() > 0) {
                                com.meldelix.livepoker.TableInfo.setMinPlayersBySize(requirementArray);
                            }
                        }
                    }
                }

                // Load happy hour status
                if (result.has("HAPPY_HOUR_STATUS")) {
                    JSONObject rawCamps = result.getJSONObject("HAPPY_HOUR_STATUS");
                    AppLog.logDebug("LoadingActivity", "loading happy hour " + rawCamps.toString());
                    // Any positive err is accepted here, not just 1, and res must be an array.
                    if (rawCamps.optInt("err") > 0 && rawCamps.has("res")) {
                        zUser.setHappyHours(rawCamps.getJSONArray("res"));
                    }
                }

                // Are we eligible for home button shortcut?
                final boolean homeShortCutEligible = zUser.lacksHomeButtonIncentive();
                AppLog.logDebug("LoadingActivity", "homeShortCut eligible: " + homeShortCutEligible);

                Settings.getInstance(context.getApplicationContext()).setHomeShortCutEligible(homeShortCutEligible);

                final boolean hsmTrialEligible = zUser.lacksHsmIncentive();
                AppLog.logDebug("LoadingActivity", "hsmTrialEligible eligible: " + hsmTrialEligible);

                Settings.getInstance(context.getApplicationContext()).setHandStrengthMeterTrialAvailable(hsmTrialEligible);

                Settings.getInstance(context.getApplicationContext()).save();

                /* Off we go into the game */
                trackEpSuccess(socialNetworkType);
                context.startLoading();
            } catch (ClientException ex) {
                AppLog.logError("LoadingActivity", "ZAuthenticationErrorException in EP_RequestsListener.onSuccess", ex);
                trackEpFailure(socialNetworkType);
                context.trackGameLoadFailure();
                context.showUnexpectedError(R.string.server_connection_error_message_title, ex);
            } catch (JSONException ex) {
                AppLog.logError("LoadingActivity", "Exception after JSON Response on EP Request", ex);
                trackEpFailure(socialNetworkType);
                context.trackGameLoadFailure();
                context.showUnexpectedError(R.string.server_connection_error_message_title, ex);
            }
        }
    }

    @Override
    public void onError(HTTPRequestForJSON request, RequestError e) {
        trackEpFailure(socialNetworkType);
        // The RequestError is passed to the log only when it has a cause.
        if (e.getCause() != null) {
            AppLog.logError("LoadingActivity", "Exception executing JSON Request on EP Response", e);
        } else {
            AppLog.logError("LoadingActivity", "Exception executing JSON Request on EP Response");
        }

        LoadingActivity context = activityRef.get();
        if (context != null) {
            context.showUnexpectedError(R.string.server_connection_error_message_title, e);
        }
    }

    private void trackEpSuccess(SocialNetworkType snType) {
        // ZTrackUtil.stop returns the elapsed SERVER_EP_CALL time. A non-positive value sends no
        // event.
        long responseTime = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.SERVER_EP_CALL);

        if(responseTime > 0) {
            // The counter is tagged with the login kingdom, the social network phylum, the app
            // version family and the SUCCESS genus.
            new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.fromSocialNetworkType(snType), responseTime).withZClass(ZTrackEnums.ZClass.SERVER_EP_CALL).withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).withGenus(ZTrackEnums.Genus.SUCCESS).send();
        }
    }

    /**
     * Same as trackEpSuccess, but the counter carries the FAIL genus.
     */
    private void trackEpFailure(SocialNetworkType snType) {
        long responseTime = ZTrackUtil.stop(ZTrackUtil.ZTrackTimeKey.SERVER_EP_CALL);

        if(responseTime > 0) {
            new CounterEventBuilder(ZTrackEnums.Counter.FLOW, ZTrackEnums.Kingdom.LOGIN, ZTrackEnums.Phylum.fromSocialNetworkType(snType), responseTime).withZClass(ZTrackEnums.ZClass.SERVER_EP_CALL).withFamily(ZTrackEnums.Family.ofCustom(LivePokerApplication.getAppVersion())).withGenus(ZTrackEnums.Genus.FAIL).send();
        }
    }

    /**
     * Each present key replaces the poker service's pending request list with a new Vector before
     * filling it. When both keys exist, only the GET_AVATARS entries remain.
     */
    private void loadAvatars(JSONObject result, UserProfile zUser) throws JSONException {
        if (result.has("GUEST_AVATAR_LIST")) {
            JSONObject resultObject = result.getJSONObject("GUEST_AVATAR_LIST");

            Vector<HttpEndpoint> avatarList = new Vector<HttpEndpoint>();
            // The list is installed before parsing, so it stays empty when res is missing.
            Device.getInstance().getPokerService().setPendingRequests(avatarList);

            if (resultObject.has("res")) {
                JSONObject list = resultObject.getJSONObject("res");
                if (list != null) {
                    @SuppressWarnings("unchecked")
                    Iterator<String> keys = list.keys();

                    while (keys.hasNext()) {
                        // Each key of res is an avatar name mapped to its URL string.
                        String avatarName = keys.next();

                        AppLog.logDebug("LoadingActivity", "Parsing avatar: " + avatarName);

                        URL avatarURL = null;
                        try {
                            String urlString = result.getJSONObject("GUEST_AVATAR_LIST").getJSONObject("res").getString(avatarName);
                            // A malformed URL is only logged and that avatar is skipped; the
                            // remaining keys are still parsed.
                            avatarURL = new URL(urlString);

                            Device.getInstance().getPokerService().getPendingRequests().add(new HttpEndpoint(avatarName, avatarURL));

                        } catch (MalformedURLException e) {
                            AppLog.logDebug("LoadingActivity", "Error parsing avatar URL for avatar: " + avatarName);
                        }
                    }

                    // refreshPictureUrl runs only when the profile exists and has an active server
                    // id.
                    Integer activeCharacterName = (zUser == null) ? null : zUser.getActiveServerId();

                    if (activeCharacterName != null) {
                        zUser.refreshPictureUrl();
                    }
                }
            }
        }

        if (result.has("GET_AVATARS")) {
            JSONObject resultObject = result.getJSONObject("GET_AVATARS");

            Vector<HttpEndpoint> avatarList = new Vector<HttpEndpoint>();
            Device.getInstance().getPokerService().setPendingRequests(avatarList);

            if (resultObject.has("res")) {
                JSONObject list = resultObject.getJSONObject("res");
                // allavatars is required once res is present.
                JSONArray avatars = list.getJSONArray("allavatars");

                if(avatars != null) {
                    final int len = avatars.length();

                    for(int i = 0; i < len; i++) {
                        JSONObject avatarObj = avatars.getJSONObject(i);

                        String avatarName = avatarObj.getString("name");
                        URL avatarURL = null;

                        try {
                            // Every occurrence of /mobile is removed from the statics URL and a
                            // slash is appended. For statics S/mobile and img a.png, the URL is
                            // S/a.png.
                            final String baseUrl = ServerConfig.getCurrent().getStaticsUrl().replace("/mobile", "").concat("/");
                            final String urlString = baseUrl + avatarObj.getString("img");
                            avatarURL = new URL(urlString);
                        }catch(MalformedURLException e) {
                            // After a malformed URL the endpoint is still built, with a null URL.
                            AppLog.logDebug("LoadingActivity", "Error parsing avatar URL for avatar: " + avatarName);
                        }

                        TrackedEndpoint avatarEndpoint = new TrackedEndpoint(avatarName, avatarURL);
                        // Avatar fields are stored in endpoint setters: avatarid in token, method in title,
                        // cost in label, productid in caption, highlight in secure, displayorder
                        // in retryCount and owned in offline. Any missing key fails the load.
                        avatarEndpoint.setToken(avatarObj.getString("avatarid"));
                        avatarEndpoint.setTitle(avatarObj.getJSONObject("purchase").getString("method"));
                        avatarEndpoint.setLabel(avatarObj.getJSONObject("purchase").getString("cost"));
                        avatarEndpoint.setCaption(avatarObj.getJSONObject("purchase").getString("productid"));
                        avatarEndpoint.setSecure(avatarObj.getBoolean("highlight"));
                        avatarEndpoint.setRetryCount(avatarObj.getInt("displayorder"));
                        avatarEndpoint.setOffline(avatarObj.getBoolean("owned"));

                        // Endpoints are added in array order. displayorder is stored but does not
                        // sort anything here.
                        Device.getInstance().getPokerService().getPendingRequests().add(avatarEndpoint);
                    }
                }
            }
        }
    }

}
