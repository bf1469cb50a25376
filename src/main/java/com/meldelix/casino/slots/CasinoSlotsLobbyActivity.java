/*
 * Lists the available slot machines. onCreate takes the SlotsGame from the game session and adds
 * one CasinoSlotsMachineLobbyCardView per machine summary to a container. Each card then handles
 * its own tap and machine launch. Leaving by the back button or the back key clears the slots
 * session on the poker service before finishing. A static resumed flag tracks whether the lobby is
 * in the foreground.
 */
package com.meldelix.casino.slots;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.application.SoundManager;
import com.meldelix.livepoker.presentation.MenuBarActivity;
import com.meldelix.livepokerclassic.R;

public class CasinoSlotsLobbyActivity extends MenuBarActivity
{
    private static final String TAG4 = "CasinoSlotsLobbyActivity";
    private ViewGroup cardsContainer;
    private Button backButton;
    public static boolean resumed = false;
    /**
     * Action code passed to the poker service both when a card joins a machine and when the
     * machine screen sends a spin.
     */
    public static final String MACHINE_ACTION = "4";

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // resumed is set here as well as in onResume, and cleared in onStop and onDestroy.
        resumed = true;
        setContentView(getLayoutResId());
        cardsContainer = (ViewGroup)findViewById(R.id.casino_slots_cards_container);
        backButton = (Button)findViewById(R.id.casino_slots_backButton);
        backButton.setOnClickListener(new LobbyBackClickListener(this));
        SlotsGame slotMachines = Device.getInstance().getGameSession().getSlotsGame();
        onErrorResponse(slotMachines);
    }

    private void onErrorResponse(SlotsGame slotMachines) {
        // Clearing first means a repeated call rebuilds the list instead of adding duplicate
        // cards. If getMachines returns null, the container is left empty.
        cardsContainer.removeAllViews();

        if(slotMachines.getMachines() != null) {

            for(SlotMachineSummary data : slotMachines.getMachines()) {
                View lobbyCard = new CasinoSlotsMachineLobbyCardView(this,data);
                cardsContainer.addView(lobbyCard);
            }

        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.casino_slots_lobby_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public void onBackButtonClicked(View view) {
        // The slots session is cleared before the click sound and finish, whether the back button
        // or the back key led here.
        Device.getInstance().getPokerService().clearSlotsSession();
        SoundManager.playOnce(this.getApplication(), R.raw.button_click);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                View view = getCurrentFocus();
                onBackButtonClicked(view);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
