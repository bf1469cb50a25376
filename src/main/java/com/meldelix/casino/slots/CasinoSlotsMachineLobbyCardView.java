/*
 * One tappable lobby card showing a machine summary's image and name. A tap sends a feature
 * request for the machine's full info. The response arrives in onBannerTapped, which parses it
 * into SlotMachineData, stores it in the game session, registers this card with the poker service
 * and asks the service to join the machine. startMachine then clears that registration and opens
 * CasinoSlotMachineActivity with the machine id and table id. That activity reads the stored
 * machine data back from the session, so the data must be stored before startMachine runs.
 */
package com.meldelix.casino.slots;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ajax.FeatureRequestSender;
import com.meldelix.livepoker.mobileweb.ajax.FeatureResponse;
import com.meldelix.livepoker.mobileweb.ajax.OnFeatureRequestResponseListener;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.BitmapHelper;
import com.meldelix.livepokerclassic.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CasinoSlotsMachineLobbyCardView extends FrameLayout implements View.OnClickListener,OnFeatureRequestResponseListener {

    private static final String TAG = "CasinoSlotsLobbyActivity";

    private ImageView machineImage;
    private TextView machineName;
    private SlotMachineSummary machineData;

    /**
     * Placeholder drawable handed to BitmapHelper together with the machine's image URL.
     */
    private static final int DEFAULT_IMAGE = R.drawable.card_a_s;

    public CasinoSlotsMachineLobbyCardView(Context context) {
        super(context);
        init(context);
    }

    public CasinoSlotsMachineLobbyCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CasinoSlotsMachineLobbyCardView(Context context, SlotMachineSummary slotMachineData) {
        super(context);
        init(context);
        // The lobby uses this constructor. The other two leave machineData null until
        // setupWithSlotMachine is called.
        setupWithSlotMachine(slotMachineData);
    }

    private void init(Context context) {
        // The layout is inflated into this FrameLayout itself, so the image and name views are
        // children of the card and the whole card is the click target.
        inflate(context, R.layout.casino_slots_lobby_card_view, this);
        machineImage = (ImageView) this.findViewById(R.id.machine_image);
        machineName = (TextView) this.findViewById(R.id.machine_name);

        setClickable(true);
        setOnClickListener(this);
    }

    public void setupWithSlotMachine(SlotMachineSummary slotMachineData)
    {
        this.machineData = slotMachineData;

        // A null summary leaves the inflated views as they are, and a later tap only shows a
        // toast.
        if (this.machineData != null) {
            if (machineImage != null) {
                BitmapHelper.displayImageWithPlaceholder(machineImage, machineData.getImageUrl(), DEFAULT_IMAGE);
            }

            if (machineName != null) {
                machineName.setText(machineData.getName());
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The card is its own click listener, so only taps on the card itself are handled.
        if (this.equals(v))
        {
            if (machineData != null) {
                try{
                    JSONObject data = new JSONObject();
                    // The request body carries only the numeric machine id, for example
                    // {"machineId": 7}.
                    data.put ("machineId", machineData.getMachineKey().getValue() );
                    String path = "CasinoSlots_GetMachineInfo.php";
                    FeatureRequestSender requestSender = new FeatureRequestSender (path, data);
                    requestSender.sendWithListener ( this );

                }catch (Exception ex){
                    AppLog.logError(TAG, "Error onClick of slotMachine " + ex);
                }
            } else {
                Toast.makeText(this.getContext(), "You interacted with an unassigned machine view!",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBannerTapped(FeatureResponse featureResponse) {
        String cmd = featureResponse.getAction();
        // Any other action is logged and ignored, so it never stores a machine or joins one.
        if ( cmd.equals ( "CasinoSlots_GetMachineInfo" ) )  {
            try{
                JSONObject data = featureResponse.getData().getJSONObject("MachineInfo");
                // JSONException and the IllegalStateException thrown for a machine with no bets
                // are both caught and logged here.
                SlotMachineData slotMachineData = new SlotMachineData(data);
                // Storing the machine in the session before joining is what lets
                // CasinoSlotMachineActivity find it later by id.
                Device.getInstance().getGameSession().setSlotMachine(slotMachineData);
                // The card stays registered with the service from here until startMachine clears
                // the registration.
                Device.getInstance().getPokerService().setSlotsMachineLobbyCardView(this);
                Device.getInstance().getPokerService().joinSlotsGame(CasinoSlotsLobbyActivity.MACHINE_ACTION,this.machineData.getMachineId());
            }catch (JSONException | IllegalStateException e) {
                AppLog.logError(TAG, "Error onFeatureRequestResponseListener: slot machine not found. ", e);
            }
        }else {
            AppLog.logError(TAG, "Error onFeatureRequestResponseListener: response action type=" + featureResponse.getAction());
        }
    }

    /**
     * The card must still hold its summary, and its context must be an Activity, because the
     * context is cast to Activity to start the machine screen.
     */
    public void startMachine(int tableId)
    {
        AppLog.logInfo(TAG, "***start Machine with tableId="+tableId+" ****");
        // Clears the registration made in onBannerTapped before the machine screen is launched.
        Device.getInstance().getPokerService().setSlotsMachineLobbyCardView(null);

        Intent intent = new Intent(getContext().getApplicationContext(), CasinoSlotMachineActivity.class);
        intent.putExtra("machineId",machineData.getMachineId().getValue());
        intent.putExtra("tableId",tableId);

        ((Activity)getContext()).startActivity(intent);
    }


}
