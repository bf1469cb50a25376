/*
 * Drives the settings screen. bindViews looks up the option buttons and help frames in an inflated
 * layout, attaches one small listener object per control, and sets each button's selected state
 * from the shared Settings instance. The listener objects call back into the toggle and open
 * methods here, which flip the button, write the matching Settings value and mostly send a
 * tracking event. Help, about and support open as fragments in a side container on tablets and as
 * separate activities otherwise, and at most one fragment is shown at a time. bindViews must run
 * before any toggle or open method, because those use the views and references it stores.
 */
package com.meldelix.livepoker.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.LivePokerNotificationService;
import com.meldelix.livepoker.Settings;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.listeners.ApplicationLogoutListener;
import com.meldelix.livepoker.presentation.customviews.HSMInfoPopupView;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.SaveSettingsRequestListener;
import com.meldelix.livepoker.util.TabletHelper;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.lang.ref.WeakReference;

import unnamed.CounterEventBuilder;
import unnamed.FacebookClient;

public class SettingsPanel implements SaveSettingsRequestListener {

    /**
     * Host for the hand strength meter info popup; bindViews picks the fragment root view on
     * tablets and the settings view otherwise.
     */
    protected FrameLayout contentFrame;
    private static final String TAG = "SettingsActivity";
    private View onlineButton;
    private View freeChipsButton;
    private View oooNotificationsButton;
    private View gameAlertsButton;
    private View hiloButton;
    private View vibrateButton;
    private View sfxButton;
    private View chatButton;
    private View dealerChatButton;
    private View facebookLogoutButton;
    private View controlsFrame;
    private View interfaceFrame;
    private View handRankFrame;
    private View aboutFrame;
    private View supportFrame;
    private View hsmOptionButton;
    private View hsmLearnFrame;

    /**
     * Set by showHsmInfo and cleared by HsmInfoPopupDismissListener; while it is non-null,
     * showHsmInfo will not add a second popup.
     */
    HSMInfoPopupView hsmInfoPopup;
    /**
     * Fragment now in the tablet side container, or null; showFragment and hideFragment keep it in
     * step with the transactions they commit.
     */
    protected Fragment fragment;
    /**
     * Held weakly so the panel does not keep the activity alive; startActivityOf and openSupport
     * read it, so bindViews or setActivity must have set it first.
     */
    WeakReference<Activity> activityRef;
    /**
     * May be unset or cleared, in which case logoutFacebook passes a null listener on.
     */
    WeakReference<ApplicationLogoutListener> logoutListenerRef;

    private FrameLayout settingsCloseFrame;
    private FragmentManager fragmentManager;
    /**
     * Set by enableLogoutOnSave; onSaveComplete logs out only while this is true.
     */
    private boolean pendingLogout = false;
    /**
     * Stays 0 on phones, which makes showFragment do nothing there; bindViews sets it only on
     * tablets.
     */
    private int fragmentContainerId = 0;

    /**
     * True only when the constructor finds a session whose lobby profile reports logged in;
     * bindViews and onSaveComplete branch on it through isGuest.
     */
    protected boolean guest = false;

    /**
     * Determines the user type.
     */
    public SettingsPanel() {
        // A missing session or missing profile both count as not logged in and leave guest false.
        UserProfile userProfile = Device.getInstance().getGameSession() != null
                ? Device.getInstance().getGameSession().getLobby() : null;
        if (userProfile != null && userProfile.isLoggedIn()) {
            guest = true;
        }
    }

    protected boolean isGuest() {
        return guest;
    }

    public void bindViews(View rootView, FragmentManager fragmentManager, Activity argActivity,
            ApplicationLogoutListener listener) {

        // This group is hidden for every user type.
        rootView.findViewById(R.id.Settings_guestGroup).setVisibility(View.GONE);

        if (TabletHelper.isTabletDevice()) {
            contentFrame = (FrameLayout) rootView.findViewById(R.id.SettingsFragment_rootview);
        } else {
            contentFrame = (FrameLayout) rootView.findViewById(R.id.settings);
        }

        vibrateButton = (ImageButton) rootView.findViewById(R.id.settings_vibrate_btn);
        vibrateButton.setOnClickListener(new VibrateClickListener(this));
        sfxButton = rootView.findViewById(R.id.settings_sfx_btn);
        sfxButton.setOnClickListener(new SfxClickListener(this));
        chatButton = rootView.findViewById(R.id.settings_chat_btn);
        chatButton.setOnClickListener(new ChatClickListener(this));
        dealerChatButton = rootView.findViewById(R.id.settings_dealer_chat_btn);
        dealerChatButton.setOnClickListener(new DealerChatClickListener(this));

        freeChipsButton = rootView.findViewById(R.id.free_chips_btn);
        freeChipsButton.setOnClickListener(new FreeChipsClickListener(this));

        onlineButton = rootView.findViewById(R.id.settings_online_btn);
        onlineButton.setOnClickListener(new LogoutClickListener(this));
        oooNotificationsButton = rootView.findViewById(R.id.ooo_notifications_btn);
        oooNotificationsButton.setOnClickListener(new CloseClickListener(this));

        gameAlertsButton = rootView.findViewById(R.id.game_alerts_notifications_btn);
        // The game alerts button may be absent from the layout, so it is null-checked here, below
        // and in toggleGameAlerts.
        if (gameAlertsButton != null) {
            gameAlertsButton.setOnClickListener(new HelpClickListener(this));
        }

        // The logout button is wired only when isGuest is false; when the device's active flag is
        // set, its icon is hidden and the title shows the Settings_SinaWeibo string instead.
        if (!isGuest()) {
            facebookLogoutButton = rootView.findViewById(R.id.facebook_logout_btn);
            facebookLogoutButton.setOnClickListener(new PasswordClickListener(this));

            if (Device.getInstance().isActiveFlag()) {
                View facebookLogoutIcon = rootView.findViewById(R.id.facebook_logout_btn_icon);
                facebookLogoutIcon.setVisibility(View.GONE);
                TextView facebookTitleView = (TextView) rootView.findViewById(R.id.facebook_title);
                if (facebookTitleView != null) {
                    facebookTitleView.setText(LivePokerApplication.getContext().getResources()
                            .getString(R.string.Settings_SinaWeibo));
                }
            }
        }

        controlsFrame = rootView.findViewById(R.id.ControlsFrame);
        controlsFrame.setOnClickListener(new ControlsClickListener(this));
        interfaceFrame = rootView.findViewById(R.id.InterfaceFrame);
        interfaceFrame.setOnClickListener(new InterfaceClickListener(this));
        handRankFrame = rootView.findViewById(R.id.HandRankFrame);
        handRankFrame.setOnClickListener(new HandRankClickListener(this));
        aboutFrame = rootView.findViewById(R.id.AboutFrame);
        aboutFrame.setOnClickListener(new AboutClickListener(this));
        supportFrame = rootView.findViewById(R.id.SupportFrame);
        supportFrame.setOnClickListener(new SupportClickListener(this));

        hsmOptionButton = rootView.findViewById(R.id.settings_hsm_option_btn);
        hsmLearnFrame = rootView.findViewById(R.id.HSMLearnFrame);

        hsmOptionButton.setOnClickListener(new HsmOptionClickListener(this));
        hsmLearnFrame.setOnClickListener(new HsmLearnClickListener(this));

        // Selected means the meter is hidden, the same meaning toggleHsm uses.
        hsmOptionButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isHideHandStrengthMeter());

        // The hi-lo frame is always hidden, although its button may still be wired below.
        View hiLoFrame = rootView.findViewById(R.id.NotificationHiLoGameFrame);
        hiLoFrame.setVisibility(View.GONE);

        if (TabletHelper.isTabletDevice()) {
            rootView.findViewById(R.id.Settings_hsmGroup).setVisibility(View.GONE);
        }

        // When isGuest is false the button is always wired; otherwise the lobby's snid flag
        // decides, and the session and lobby read here were present when the constructor set
        // guest.
        if (!isGuest() || Device.getInstance().getGameSession().getLobby().hasSnidFlag()) {
            hiloButton = rootView.findViewById(R.id.hilo_enable_btn);
            hiloButton.setOnClickListener(new HiloClickListener(this));
            // The state is inverted: selected means hi-lo is disabled, so toggleHiLo stores the
            // opposite of the new selected state.
            hiloButton.setSelected(!Settings.getInstance(LivePokerApplication.getContext())
                    .isHiloEnabled());
        }

        // Only tablets set the container id, the close frame and fragmentManager, all of which
        // showFragment and hideFragment need; on phones the fragmentManager argument is not kept.
        if (TabletHelper.isTabletDevice()) {
            fragmentContainerId = R.id.settings_fragment_frame;

            settingsCloseFrame = (FrameLayout) rootView
                    .findViewById(R.id.settings_fragment_closeframe);
            settingsCloseFrame.setOnClickListener(new FragmentCloseClickListener(this));

            this.fragmentManager = fragmentManager;

            if (TabletHelper.isKindleFire()) {
                rootView.findViewById(R.id.Settings_notificationsGroup).setVisibility(View.GONE);
                rootView.findViewById(R.id.NotificationTitle).setVisibility(View.GONE);
            }

            View oooFrame = rootView.findViewById(R.id.OneOnOneNotificationsFrame);
            oooFrame.setVisibility(View.GONE);
        }

        // A null argument leaves any earlier reference in place rather than clearing it.
        if (argActivity != null) {
            activityRef = new WeakReference<Activity>(argActivity);
        }

        if (listener != null) {
            logoutListenerRef = new WeakReference<ApplicationLogoutListener>(listener);
        }

        // Each button is synced from stored settings so the screen opens showing current values.
        onlineButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isNotifyBuddyOnline());
        if (gameAlertsButton != null) {
            gameAlertsButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                    .isGameAlerts());
        }

        freeChipsButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isNotifyFreeChips());
        oooNotificationsButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isNotifyOneOnOne());

        vibrateButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isVibrateEnabled());

        sfxButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isSoundFxEnabled());

        chatButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isChatEnabled());
        
        dealerChatButton.setSelected(Settings.getInstance(LivePokerApplication.getContext())
                .isDealerChatEnabled());

        // Check whether the platform supports vibration; if not, disable it and
        // hide the option.
        boolean vibrateSupported = true;
        try {
            int currentApiVersion = android.os.Build.VERSION.SDK_INT;
            AppLog.logDebug(TAG, "currentApiVerson=" + String.valueOf(currentApiVersion));

            // && binds tighter than ||, so this reads: Kindle Fire, or API level at least
            // Honeycomb with no vibrator. Below Honeycomb the short circuit skips hasVibrator, so
            // an API 10 phone keeps vibration.
            if (TabletHelper.isKindleFire()
                    || currentApiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB
                    && !((Vibrator) LivePokerApplication.getContext()
                            .getSystemService(LivePokerApplication.getContext().VIBRATOR_SERVICE))
                            .hasVibrator()) {
                // Turning the setting off keeps a stored true value from taking effect on a device
                // that cannot vibrate.
                Settings.getInstance(LivePokerApplication.getContext()).setVibrateEnabled(false);
                vibrateSupported = false;
            }
        } catch (NoSuchMethodError e) {
            // hasVibrator() is not available on this platform.
            vibrateSupported = false;
            AppLog.logError(TAG, "hasVibrator not supported on this Android version");
        }

        // The frame is hidden both when the check finds no vibrator and when hasVibrator is
        // missing.
        if (!vibrateSupported) {
            View vibFrame = rootView.findViewById(R.id.VibrateFrame);
            vibFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier activity reference, for callers that need startActivityOf without
     * rebinding views.
     */
    public void setActivity(Activity argActivity) {
        activityRef = new WeakReference<Activity>(argActivity);
    }

    /**
     * Runs after Settings finishes a save once enableLogoutOnSave has registered this panel; the
     * result flag is not consulted, and when isGuest is true nothing happens.
     */
    @Override
    public void onSaveComplete(boolean result) {
        if (!isGuest() && pendingLogout) {
            logoutFacebook();
        }

    }

    /**
     * Logout waits for the next save to finish: this marks it pending and registers the panel as
     * the save listener, so onSaveComplete performs it afterwards.
     */
    public void enableLogoutOnSave(View v) {
        pendingLogout = true;
        Settings.getInstance(LivePokerApplication.getContext()).setSaveListener(this);
    }

    /**
     * Selected means free chips notifications are on; each press flips the button, stores the new
     * value and tracks on or off.
     */
    public void toggleFreeChips(View v) {
        if (freeChipsButton.isSelected()) {
            freeChipsButton.setSelected(false);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyFreeChips(false);
            ZTracker.getInstance().trackEvent("options", "1",
                    "push_notif", "free_chips", null,
                    null, "off", null, "count");

            // The notification service is stopped only once both free chips and buddy online
            // notifications are off; turning either back on does not start it here.
            if (Settings.getInstance(LivePokerApplication.getContext()).isNotifyBuddyOnline() == false) {
                stopNotificationService();
            }
        } else {
            freeChipsButton.setSelected(true);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyFreeChips(true);
            ZTracker.getInstance().trackEvent("options", "1",
                    "push_notif", "free_chips", null,
                    null, "on", null, "count");

        }
    }

    /**
     * Unlike the other toggles, this one sends a counter event built after the flip, so its genus
     * reflects the new state: turning alerts on sends ON.
     */
    public void toggleGameAlerts(View v) {
        if (gameAlertsButton != null) {
            if (gameAlertsButton.isSelected()) {
                gameAlertsButton.setSelected(false);
                Settings.getInstance(LivePokerApplication.getContext()).setGameAlerts(false);
            } else {
                gameAlertsButton.setSelected(true);
                Settings.getInstance(LivePokerApplication.getContext()).setGameAlerts(true);
            }

            CounterEventBuilder countBuilder = new CounterEventBuilder(ZTrackEnums.Counter.PLAYER,
                    ZTrackEnums.Kingdom.SETTINGS, ZTrackEnums.Phylum.LOCAL_NOTIF);
            countBuilder.withZClass(ZTrackEnums.ZClass.TOGGLE);
            countBuilder.withGenus(gameAlertsButton.isSelected() ? ZTrackEnums.Genus.ON
                    : ZTrackEnums.Genus.OFF);
            countBuilder.send();
        }

    }

    /**
     * @param v view to handle hi/lo toggle action
     */
    void toggleHiLo(View v) {
        // Example: a selected button (hi-lo off) becomes unselected, setHiloEnabled(true) is
        // stored and "on" is tracked.
        if (hiloButton.isSelected()) {
            hiloButton.setSelected(false);
            Settings.getInstance(LivePokerApplication.getContext()).setHiloEnabled(true);
            ZTracker.getInstance().trackEvent("settings", "1",
                    "hi_lo", null, null, "on", "click", null,
                    "count");
        } else {
            hiloButton.setSelected(true);
            Settings.getInstance(LivePokerApplication.getContext()).setHiloEnabled(false);
            ZTracker.getInstance().trackEvent("settings", "1",
                    "hi_lo", null, null, "off", "click", null,
                    "count");
        }
    }

    /**
     * Mirrors toggleFreeChips: turning buddy online off stops the service only if free chips
     * notifications are off too.
     */
    public void toggleBuddyOnline(View v) {
        if (onlineButton.isSelected()) {
            onlineButton.setSelected(false);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyBuddyOnline(false);
            ZTracker.getInstance().trackEvent("options", "1",
                    "push_notif", "buddy_online", null,
                    null, "off", null, "count");

            if (Settings.getInstance(LivePokerApplication.getContext()).isNotifyFreeChips() == false) {
                stopNotificationService();
            }
        } else {
            onlineButton.setSelected(true);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyBuddyOnline(true);
            ZTracker.getInstance().trackEvent("options", "1",
                    "push_notif", "buddy_online", null,
                    null, "on", null, "count");

        }
    }

    /**
     * Flips and stores the one-on-one notification choice; this toggle sends no tracking event.
     */
    public void toggleOooNotifications(View v) {
        if (oooNotificationsButton.isSelected()) {
            oooNotificationsButton.setSelected(false);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyOneOnOne(false);
        } else {
            oooNotificationsButton.setSelected(true);
            Settings.getInstance(LivePokerApplication.getContext()).setNotifyOneOnOne(true);
        }
    }

    public void doNothing(View v) {

    }

    /**
     * Tracks the new state before writing the setting, the reverse order of the notification
     * toggles.
     */
    public void toggleVibrate(View v) {
        if (vibrateButton.isSelected()) {
            vibrateButton.setSelected(false);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "vibrate", "num_off", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setVibrateEnabled(false);

        } else {
            vibrateButton.setSelected(true);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "vibrate", "num_on", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setVibrateEnabled(true);
        }
    }

    /**
     * Same flip, track, then store order as toggleVibrate, for sound effects.
     */
    public void toggleSfx(View v) {
        if (sfxButton.isSelected()) {
            sfxButton.setSelected(false);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "sound_FX", "num_off", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setSoundFxEnabled(false);
        } else {
            sfxButton.setSelected(true);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "sound_FX", "num_on", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setSoundFxEnabled(true);
        }
    }

    /**
     * Same flip, track, then store order as toggleVibrate, for table chat.
     */
    public void toggleChat(View v) {
        if (chatButton.isSelected()) {
            chatButton.setSelected(false);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "chat", "num_off", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setChatEnabled(false);
        } else {
            chatButton.setSelected(true);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "chat", "num_on", null, null, null, null,
                    "count");
            Settings.getInstance(LivePokerApplication.getContext()).setChatEnabled(true);
        }
    }
    
    /**
     * Same flip, track, then store order as toggleVibrate, for dealer chat.
     */
    public void toggleDealerChat(View v){
        if (dealerChatButton.isSelected()) {
            dealerChatButton.setSelected(false);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "dealer_chat", "num_off", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setDealerChatEnabled(false);
        } else {
            dealerChatButton.setSelected(true);
            ZTracker.getInstance().trackEvent("options_and", "1",
                    "dealer_chat", "num_on", null, null, null,
                    null, "count");
            Settings.getInstance(LivePokerApplication.getContext()).setDealerChatEnabled(true);
        }
    }

    /**
     * Shows the given fragment. If a fragment is already shown, it is hidden first and the given
     * one is only shown when its class differs from the hidden one.
     * 
     * @param fragment the fragment to show
     */
    protected void showFragment(Fragment fragment) {
        if (this.fragment == null) {
            // A zero id means a phone layout, so the call does nothing and fragment stays null.
            if (fragmentContainerId != 0) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.setCustomAnimations(R.anim.help_fragment_in, R.anim.help_fragment_out);
                transaction.add(fragmentContainerId, fragment);
                transaction.commit();

                this.fragment = fragment;

                // Shows the close frame, wired to FragmentCloseClickListener, so tapping it hides
                // this fragment.
                settingsCloseFrame.setVisibility(View.VISIBLE);
            }
        } else {
            // The class comparison decides between toggle and swap: pressing Controls while the
            // About fragment shows hides About and shows Controls, but pressing Interface while
            // Controls shows only hides it, since both are HelpFrameFragment.
            boolean isNew = !this.fragment.getClass().equals(fragment.getClass());
            hideFragment();
            // Recursive call.
            if (isNew) {
                // hideFragment has just cleared this.fragment, so the recursive call takes the
                // first branch and goes at most one level deep.
                showFragment(fragment);
            }
        }
    }

    /**
     * Hides the shown fragment.
     */
    protected void hideFragment() {
        // Does nothing when no fragment is shown; otherwise removes it with the same animations
        // and hides the close frame again.
        if (this.fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.setCustomAnimations(R.anim.help_fragment_in, R.anim.help_fragment_out);
            transaction.remove(fragment);
            transaction.commit();

            this.fragment = null;

            settingsCloseFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the controls help.
     */
    public void openControlsHelp(View v) {

        // Tablets show a HelpFrameFragment with the controls pager; phones start the controls help
        // activity instead.
        if (TabletHelper.isTabletDevice()) {
            HelpFrameFragment frame = new HelpFrameFragment();
            frame.setHelpPager(new HelpControlsPager());
            frame.setCloseListener(new HelpControlsCloseListener(this));
            showFragment(frame);
        } else {
            startActivityOf(HelpControlsActivity.class);
        }
    }

    /**
     * Opens the interface help.
     */
    public void openInterfaceHelp(View v) {
        // Tablets show a HelpFrameFragment with the interface pager; phones start the interface
        // help activity instead.
        if (TabletHelper.isTabletDevice()) {
            HelpFrameFragment frame = new HelpFrameFragment();
            frame.setHelpPager(new HelpInterfacePager());
            frame.setCloseListener(new HelpInterfaceCloseListener(this));
            showFragment(frame);
        } else {
            startActivityOf(HelpInterfaceActivity.class);
        }
    }

    /**
     * Opens the hand rank help.
     */
    public void openHandRankHelp(View v) {
        // Tablets show the hand ranks fragment in the side container; phones start its activity
        // instead.
        if (TabletHelper.isTabletDevice()) {
            HelpHandRanksFragment frame = new HelpHandRanksFragment();
            frame.setCloseListener(new HelpHandRanksCloseListener(this));
            showFragment(frame);
        } else {
            startActivityOf(HelpHandRanksActivity.class);
        }
    }

    /**
     * Opens the about section.
     */
    public void openAbout(View v) {
        // Tablets show the about fragment in the side container; phones start the about activity
        // instead.
        if (TabletHelper.isTabletDevice()) {
            AboutFragment frame = new AboutFragment();
            frame.setCloseListener(new AboutCloseListener(this));
            showFragment(frame);
        } else {
            startActivityOf(AboutActivity.class);
        }
    }

    /**
     * Opens the support section.
     */
    public void openSupport(View v) {
        if (TabletHelper.isTabletDevice()) {
            // The support fragment takes the activity from activityRef, so the panel needs an
            // activity set before this runs.
            SupportFragment frame = new SupportFragment(activityRef.get());
            frame.setCloseListener(new SupportCloseListener(this));
            showFragment(frame);
        } else {
            startActivityOf(SupportActivity.class);
        }
    }

    /**
     * Hiding the meter also turns hsmEnabled off; showing it again leaves hsmEnabled unchanged.
     */
    public void toggleHsm(View v) {
        if (hsmOptionButton.isSelected()) {
            hsmOptionButton.setSelected(false);
            Settings.getInstance(LivePokerApplication.getContext()).setHideHandStrengthMeter(false);
            ZTracker.getInstance().trackEvent("settings", "1",
                    "hsm", "hidden", null,
                    "disabled", "click", null, "count");
        } else {
            hsmOptionButton.setSelected(true);
            Settings.getInstance(LivePokerApplication.getContext()).setHideHandStrengthMeter(true);
            Settings.getInstance(LivePokerApplication.getContext()).setHsmEnabled(false);
            ZTracker.getInstance().trackEvent("settings", "1",
                    "hsm", "hidden", null,
                    "enabled", "click", null, "count");
        }
    }

    /**
     * @param v view that triggers showing hsm info
     */
    public void showHsmInfo(View v) {
        // A press while a popup is already shown does nothing, so at most one popup exists.
        if (hsmInfoPopup == null) {
            hsmInfoPopup = new HSMInfoPopupView(LivePokerApplication.getContext());
            hsmInfoPopup.setListener(new HsmInfoPopupDismissListener(this));
            contentFrame.addView(hsmInfoPopup);
        }
    }

    /**
     * Builds an explicit intent with the application context but starts it from the referenced
     * activity, which must still be alive.
     */
    protected void startActivityOf(@SuppressWarnings("rawtypes") Class argClass) {
        Intent intent = new Intent();
        intent.setClass(LivePokerApplication.getContext(), argClass);
        activityRef.get().startActivity(intent);
    }

    /**
     * Resets the last session type, asks the Facebook client to log out with the listener
     * (possibly null), then tracks the logout.
     */
    private void logoutFacebook() {

        ApplicationLogoutListener listener = null;

        if (logoutListenerRef != null) {
            listener = logoutListenerRef.get();
        }

        Device.getInstance().resetLastSessionType();
        FacebookClient.logout(listener);
        ZTracker.getInstance()
                .trackEvent(
                        "tap_and",
                        "1",
                        "facebook_logout",
                        "num_fb_logout",
                        "facebook_logout",
                        null, null, null, "count");
    }

    // stop notification service
    private void stopNotificationService() {
        // Stops the notification service through the application context, so it does not depend on
        // the activity reference.
        AppLog.logInfo(TAG, "Stopping service.");
        LivePokerApplication.getContext().stopService(
                new Intent(LivePokerApplication.getContext(), LivePokerNotificationService.class));
    }

    /**
     * The toggle methods call Settings setters but not save(), so this call is what persists their
     * changes from this panel.
     */
    public void onActivityStop() {
        AppLog.logDebug(TAG, "In onStop");
        Settings.getInstance(LivePokerApplication.getContext()).save();
    }

}
