/*
 * Shows one slot machine screen. onCreate reads the machine id and table id from the launching
 * intent's extras, looks up that machine's SlotMachineData in the game session, and sets the
 * themed background through ImageManager. It also wires the back and bet buttons through small
 * listener classes. The point total is copied from the poker service's game info at creation,
 * changed locally by addPoints and written back there. betIndex picks the current stake from the
 * machine's bet list, and that stake is sent with each spin. The activity registers itself with
 * the poker service from onStart until onStop.
 */
package com.meldelix.casino.slots;

import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.presentation.ScreenActivity;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepokerclassic.R;

import unnamed.ImageManager;

public class CasinoSlotMachineActivity extends ScreenActivity {
    private final static String TAG2 = "CasinoSlotsMachineActivity";
    private MachineId machineId;
    private ImageView backgroundImage;
    private int betIndex;
    private TextView chipsView;
    private TextView betView;
    private long points;
    private Button backButton;
    private Button increaseBetButton;
    private Button decreaseBetButton;
    private SlotMachineData slotMachineData;
    private int tableId;
    /**
     * Static flag that other code can read. It is true after onResume and false after onStop or
     * onDestroy.
     */
    public static boolean resumed = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        if (getIntent().getExtras() != null)
        {
            machineId = new MachineId(getIntent().getExtras().getInt("machineId"));
            slotMachineData = Device.getInstance().getGameSession().getSlotMachine(machineId);
            if (slotMachineData == null) {
                AppLog.logError(TAG2, "onCreate: slotMachineData is null!");
                // Creation stops here for an unknown machine, because refreshLabels and
                // sendMessage both read its bet list.
                throw new IllegalStateException("slotMachineData is null");
            }
            tableId = getIntent().getExtras().getInt("tableId");
            backgroundImage = (ImageView)this.findViewById(R.id.machine_background);
            String bgImage = slotMachineData.getTheme().getBackground();
            // SlotMachineTheme registered this background name with ImageManager when the machine
            // data was parsed, so the lookup here resolves to that registered URI.
            Uri bgImageUri = ImageManager.getInstance().getImageUri(bgImage);
            backgroundImage.setImageURI(bgImageUri);
        }
        else {
            AppLog.logError(TAG2, "Missing machine id!");
        }
        // Every machine screen opens on the first entry of the bet list.
        betIndex = 0;
        // When the service or its game info is unavailable, points keeps the field default of 0.
        if (Device.getInstance().getPokerService() != null && Device.getInstance().getPokerService().getGameInfo() != null)
            points = Device.getInstance().getPokerService().getGameInfo().getPoints();
        else
            AppLog.logError(TAG2, "Cannot get LivePokerService or loginInfo.");
        betView = (TextView)findViewById(R.id.casino_slot_bet);
        chipsView = (TextView)findViewById(R.id.casino_slot_chips_view);
        backButton = (Button)findViewById(R.id.casino_slot_machine_backButton);
        backButton.setOnClickListener(new SlotMachineBackClickListener(this));
        increaseBetButton = (Button)findViewById(R.id.casino_slot_increase_bet);
        increaseBetButton.setOnClickListener(new IncreaseBetClickListener(this));
        decreaseBetButton = (Button)findViewById(R.id.casino_slot_decrease_bet);
        decreaseBetButton.setOnClickListener(new DecreaseBetClickListener(this));
        refreshLabels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // While the screen is visible, the poker service holds a reference to this activity;
        // onStop clears it again.
        Device.getInstance().getPokerService().setCasinoSlotMachineActivity(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
        Device.getInstance().getPokerService().setCasinoSlotMachineActivity(null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.casino_slots_machine_view;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // For this key code the activity finishes through onBackButtonClicked, and the event
            // is still passed to super afterwards.
            case 4:
                View view = getCurrentFocus();
                onBackButtonClicked(view);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onBackButtonClicked(View view) {
        finish();
    }

    public void sendMessage(View view) {
        Toast.makeText(getApplicationContext(), "Send for machine id " + machineId, Toast.LENGTH_SHORT).show();
        // The stake sent is the bet list entry at betIndex, with the lobby's shared action code
        // and the table id from the intent. For example, bets [10, 50, 100] with betIndex 1 sends
        // 50.
        Device.getInstance().getPokerService().sendSpinSlot(CasinoSlotsLobbyActivity.MACHINE_ACTION, machineId, slotMachineData.getBets().get(betIndex), tableId);
    }

    /**
     * The argument is a delta added to the local total, so a negative value lowers it. The new
     * total is written back to the service's game info so both hold the same figure.
     */
    public void addPoints(long points) {
        this.points += points;

        // update current  user points on local client
        Device.getInstance().getPokerService().getGameInfo().setPoints(this.points);

        refreshLabels();
    }

    public void refreshLabels() {
        chipsView.setText("Points: " + points);
        betView.setText("Bet: " + slotMachineData.getBets().get(betIndex));
    }

    public void onIncreaseBetClicked(View view) {
        // The index wraps forward. With three bets, index 2 becomes (2 + 1) % 3 = 0.
        betIndex = (betIndex + 1) % slotMachineData.getBets().size();
        refreshLabels();
    }

    public void onDecreaseBetClicked(View view) {
        // Java's % keeps the sign of the dividend. With three bets, index 0 gives (0 - 1) % 3 =
        // -1, and the next line adds 3 to land on 2, the last bet.
        betIndex = (betIndex - 1) % slotMachineData.getBets().size();
        if (betIndex < 0) betIndex += slotMachineData.getBets().size();
        refreshLabels();
    }
}
