/*
 * Lists the three rounds of a shootout tournament and lets the player enter the current one.
 * setupViews collects the views of each round into five parallel lists, where index 0 is round 1.
 * onStart then reads the player's round from the session and gives each round one of three looks:
 * active, locked, or finished with its trophy. Tracking events are sent when the screen is viewed,
 * closed or clicked. A click on a round starts the game activity with a shootout join request and
 * closes this screen.
 */
package com.meldelix.livepoker.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelix.livepoker.GameType;
import com.meldelix.livepoker.LivePokerService.JoinMethod;
import com.meldelix.livepoker.LivePokerService;
import com.meldelix.livepoker.TableJoinRequest;
import com.meldelix.livepoker.ZPlayer;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.payments.IabHelper;
import com.meldelix.livepoker.util.IntentExtras;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Counter;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Genus;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Kingdom;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.Phylum;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums.ZClass;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;
import com.meldelix.livepokerclassic.R;

import java.util.ArrayList;

import unnamed.CounterEventBuilder;

public class ShootoutSelectionActivity extends SelectionActivity
{
    /**
     * The five lists are filled in setupViews and read in onStart, so setupViews has to run first;
     * each list holds rounds 1 to 3 at indices 0 to 2.
     */
    private ArrayList<FrameLayout> roundFrames;
    private ArrayList<ImageView> roundTrophies;
    private ArrayList<TextView> roundDescriptions;
    private ArrayList<TextView> roundResults;
    private ArrayList<View> roundPlayButtons;

    /**
     * Round number from 1 to 3 when the session supplies one and the bonus check passes, otherwise
     * 0; it is also sent with the tracking events and used as the table size.
     */
    private int roundState;

    private AlphaAnimation fadeOutAnimation;
    private AlphaAnimation fadeInAnimation;

    @Override
    protected int getLayoutResId()
    {
        return R.layout.shootout_tournament;
    }

    @Override
    protected void setupViews()
    {
        super.setupViews();

        popupFrame = (FrameLayout)findViewById(R.id.popup_frame);

        roundFrames = new ArrayList<FrameLayout>(3);
        roundFrames.add((FrameLayout)findViewById(R.id.shootout_tournament_round1));
        roundFrames.add((FrameLayout)findViewById(R.id.shootout_tournament_round2));
        roundFrames.add((FrameLayout)findViewById(R.id.shootout_tournament_round3));

        roundTrophies = new ArrayList<ImageView>(3);
        roundTrophies.add((ImageView)findViewById(R.id.shootout_tournament_trophy_round1));
        roundTrophies.add((ImageView)findViewById(R.id.shootout_tournament_trophy_round2));
        roundTrophies.add((ImageView)findViewById(R.id.shootout_tournament_trophy_round3));

        roundDescriptions = new ArrayList<TextView>(3);
        roundDescriptions.add((TextView)findViewById(R.id.shootout_tournament_description_round1));
        roundDescriptions.add((TextView)findViewById(R.id.shootout_tournament_description_round2));
        roundDescriptions.add((TextView)findViewById(R.id.shootout_tournament_description_round3));

        roundResults = new ArrayList<TextView>(3);
        roundResults.add((TextView)findViewById(R.id.shootout_tournament_result_round1));
        roundResults.add((TextView)findViewById(R.id.shootout_tournament_result_round2));
        roundResults.add((TextView)findViewById(R.id.shootout_tournament_result_round3));

        roundPlayButtons = new ArrayList<View>(3);
        roundPlayButtons.add(findViewById(R.id.shootout_tournament_play_round1));
        roundPlayButtons.add(findViewById(R.id.shootout_tournament_play_round2));
        roundPlayButtons.add(findViewById(R.id.shootout_tournament_play_round3));

        // A zero duration with setFillAfter applies the alpha at once and keeps it, dimming a
        // round to half opacity; the fade-in animation restores full opacity in the same way.
        fadeOutAnimation = new AlphaAnimation(1, 0.5f);
        fadeOutAnimation.setDuration(0);
        fadeOutAnimation.setFillAfter(true);

        fadeInAnimation = new AlphaAnimation(0.5f, 1);
        fadeInAnimation.setDuration(0);
        fadeInAnimation.setFillAfter(true);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (popupFrame != null)
        {
            popupFrame.removeAllViews();
            popupFrame = null;
        }

        // Background drawable callbacks and click listeners are detached so the drawables and
        // listeners no longer reference this activity's views once it is destroyed.
        if (roundPlayButtons != null)
        {
            for (View v : roundPlayButtons)
            {
                if(v.getBackground() != null)
                    v.getBackground().setCallback(null);
                v.setOnClickListener(null);
            }
            roundPlayButtons = null;
        }

        if (roundTrophies != null)
        {
            for (ImageView iv : roundTrophies)
            {
                if(iv.getBackground() != null)
                    iv.getBackground().setCallback(null);
                iv.setOnClickListener(null);
            }
            roundTrophies = null;
        }

        if (roundFrames != null)
        {
            for (FrameLayout fl : roundFrames)
            {
                fl.removeAllViews();
            }
            roundFrames = null;
        }

        if (popupFrame != null)
        {
            popupFrame.removeAllViews();
            popupFrame = null;
        }


        roundResults = null;
        roundDescriptions = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        fragmentContainerId = R.id.table_back;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        /* 1 for round 1
           2 for round 2 &
           3 for round 3 */

        if (Device.getInstance().getGameSession() != null &&
                Device.getInstance().getGameSession().getLobby() != null &&
                Device.getInstance().getGameSession().getLobby().getSession() != null &&
                Device.getInstance().getGameSession().getLobby().getSession().getRound() != null &&
                Device.getInstance().getPokerService() != null &&
                Device.getInstance().getPokerService().getGameInfo() != null &&
                Device.getInstance().getPokerService().getGameInfo().getPendingBonus() >= 2000)
        {
            roundState = Device.getInstance().getGameSession().getLobby().getSession().getRound();
        }
        else
        {
            roundState = 0;
        }

        // For example, when roundState is 2, round 2 is active, round 3 is locked, round 1 shows
        // its result, and round 2's description changes to the playing text; a state of 0 or any
        // other value locks all three rounds.
        switch (roundState)
        {
            case 1 :
                // first is playing, others are still locked
                activateRound(0);
                lockRound(1);
                lockRound(2);
                break;
            case 2 :
                // second is playing, first 'gets his trophy' with the result
                activateRound(1);
                lockRound(2);
                showRoundResult(0);
                roundDescriptions.get(1).setText(R.string.ShootoutTournament_Description_Round2_Playing);
                break;
            // No round is locked in this case because round 3 is the last round.
            case 3 :
                activateRound(2);
                // Last round states
                showRoundResult(0);
                showRoundResult(1);
                roundDescriptions.get(2).setText(R.string.ShootoutTournament_Description_Round3_Playing);
                break;
            default :
                // Still locked, or should not be here
                lockRound(0);
                lockRound(1);
                lockRound(2);
                break;
        }

        // Sent before the profile check below, so the event reports the computed round even when
        // that check then locks every round.
        new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.SHOOTOUT_JOIN, ZTrackEnums.Phylum.SHOOTOUT)
                .withZClass(ZTrackEnums.ZClass.ofCustom(Integer.toString(roundState)))
                .withGenus(ZTrackEnums.Genus.VIEW)
                .send();

        // Runs after the switch and overrides it: with no profile data, every round is locked even
        // if a round number was found.
        if (Device.getInstance().getGameSession() == null ||
                Device.getInstance().getGameSession().getLobby() == null ||
                Device.getInstance().getGameSession().getLobby().getProfileData() == null)
        {
            lockRound(0);
            lockRound(1);
            lockRound(2);
        }
    }

    @Override
    public void backButtonOnClick(View view)
    {
        // The close event is sent before super.backButtonOnClick runs.
        new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.SHOOTOUT_JOIN, ZTrackEnums.Phylum.SHOOTOUT)
                .withZClass(ZTrackEnums.ZClass.ofCustom(Integer.toString(roundState)))
                .withGenus(ZTrackEnums.Genus.CLOSE)
                .send();

        super.backButtonOnClick(view);
    }

    /**
     * Changes the enabled state of a view and of all its descendants, depth first, so nested
     * controls inside a play button are switched along with it.
     */
    private void setViewEnabledRecursive(View v, boolean enabled)
    {
        v.setEnabled(enabled);

        if (v instanceof ViewGroup)
        {
            ViewGroup group = (ViewGroup)v;

            for (int i = 0; i < group.getChildCount(); i++)
            {
                setViewEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * An active round is shown at full opacity with its description and an enabled play button;
     * the result and trophy are hidden.
     */
    private void activateRound(int index)
    {
        roundFrames.get(index).startAnimation(fadeInAnimation);
        roundResults.get(index).setVisibility(View.INVISIBLE);
        roundPlayButtons.get(index).setVisibility(View.VISIBLE);
        setViewEnabledRecursive(roundPlayButtons.get(index), true);
        roundDescriptions.get(index).setVisibility(View.VISIBLE);
        roundTrophies.get(index).setVisibility(View.INVISIBLE);
    }

    /**
     * A locked round has the same visible parts as an active one, but it is dimmed and its play
     * button is disabled.
     */
    private void lockRound(int index)
    {
        roundFrames.get(index).startAnimation(fadeOutAnimation);
        roundResults.get(index).setVisibility(View.INVISIBLE);
        roundPlayButtons.get(index).setVisibility(View.VISIBLE);
        setViewEnabledRecursive(roundPlayButtons.get(index), false);
        roundDescriptions.get(index).setVisibility(View.VISIBLE);
        roundTrophies.get(index).setVisibility(View.INVISIBLE);
    }

    /**
     * A finished round is dimmed, shows its result and trophy, and hides its description and play
     * button, which is also disabled.
     */
    private void showRoundResult(int index)
    {
        roundFrames.get(index).startAnimation(fadeOutAnimation);
        roundResults.get(index).setVisibility(View.VISIBLE);
        roundPlayButtons.get(index).setVisibility(View.INVISIBLE);
        setViewEnabledRecursive(roundPlayButtons.get(index), false);
        roundDescriptions.get(index).setVisibility(View.INVISIBLE);
        roundTrophies.get(index).setVisibility(View.VISIBLE);
    }

    public void infoButtonOnClick(View view)
    {
        ZTracker.getInstance().trackEvent("game_action", "1",
                "tournament", "shootout", null, null, "help", null, "count");

        SoundManager.playOnce(getApplication(), R.raw.button_click);
        Intent intent = new Intent(this.getApplicationContext(), ShootoutInfoActivity.class);
        startActivity(intent);

        // This screen is not finished, so returning from the info screen comes back to the round
        // list.
        applyExitAnimation(transitionAnimationType);
        SoundManager.playOnce(getApplication(), R.raw.screen_disappear);
    }

    public void roundOnClick(View view)
    {
        new CounterEventBuilder(ZTrackEnums.Counter.TABLE, ZTrackEnums.Kingdom.SHOOTOUT_JOIN, ZTrackEnums.Phylum.SHOOTOUT)
                .withZClass(ZTrackEnums.ZClass.ofCustom(Integer.toString(roundState)))
                .withGenus(ZTrackEnums.Genus.CLICK)
                .send();

        // Two tracking calls are made for the same click: a counter event, and a trackEvent call
        // that carries the round number as text.
        ZTracker.getInstance().trackEvent("game_action", "1",
                "tournament", "shootout", String.valueOf(roundState), null, "options_selected", null, "count");

        IabHelper.setTrackingPhylum(ZTrackEnums.Phylum.SHOOTOUT);
        Intent intent = new Intent(getApplicationContext(), LivePokerGameActivity.class);
        TableJoinRequest request = TableJoinRequest.create(LivePokerService.JoinMethod.SHOOTOUT);
        // The round number is used as the table size, so round 2 asks for a table of size 2.
        request.setTableSize(roundState);
        IntentExtras.putExtra(intent, "gameType", GameType.SHOOTOUT);
        IntentExtras.putExtra(intent, "pendingRoomJoin", request);
        startActivity(intent);
        // This screen is finished so that leaving the game does not return to it.
        finish();
    }

    @Override
    public void onPlayerFolded(ZPlayer player)
    {
    }
}
