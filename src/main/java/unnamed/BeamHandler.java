/*
 * Supplies the Android Beam payload that invites a nearby device to a game. When NFC asks for a
 * message, it packs the room id, server, login type and friend id into four MIME records, followed
 * by an application record. The four values live in fields set by the constructor and the setters,
 * so a change made before a push goes into the next message. Each attempt and each completed push
 * is reported to ZTracker as an nfc_invite event, with attempt or success as the distinguishing
 * value. The class implements both NFC callback interfaces, so one instance can be registered for
 * message creation and for push completion.
 */
package unnamed;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.meldelix.livepoker.LoginType;
import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.zlib.ZTracker;

import java.nio.charset.Charset;

public class BeamHandler implements NfcAdapter.CreateNdefMessageCallback, NfcAdapter.OnNdefPushCompleteCallback {
    
    // Extras for nfc handling
    public static final String ROOM_ID_EXTRA = "beamRoomId";
    public static final String SERVER_EXTRA = "beamServer";
    public static final String LOGIN_TYPE_EXTRA = "loginType";
    public static final String LOGIN_TYPE_KEY = "loginType";
    public static final String FRIEND_ID_EXTRA = "beamFriendId";    
    public static final String MIME_TYPE = "application/com.meldelix.livepoker";

    private static final String LOG_TAG = "BeamHandler";
    private int roomId;
    private int server;
    private LoginType loginType;    
    private String friendId;

    public BeamHandler(int roomId, int server, LoginType loginType,
            String friendId) {
        super();
        this.roomId = roomId;
        this.server = server;
        this.loginType = loginType;
        this.friendId = friendId;
    }    

    /**
     * Builds a MIME-media record with an empty id. The MIME type is encoded as US-ASCII, and the
     * payload bytes are stored as given.
     */
    public NdefRecord createRecord(String mimeType, byte[] payload) {
        byte[] mimeBytes = mimeType.getBytes(Charset.forName("US-ASCII"));
        NdefRecord mimeRecord = new NdefRecord(
                NdefRecord.TNF_MIME_MEDIA, mimeBytes, new byte[0], payload);
        return mimeRecord;
    }

    @Override
    public void onNdefPushComplete(NfcEvent event) {
        // Runs only after a push has gone through; it records the success event and changes no
        // fields.
        AppLog.logError(LOG_TAG,"push complete");
        ZTracker.getInstance().trackEvent(
                "game_action",
                "1", 
                "nfc_invite", 
                "send_invite", 
                null, "success",null,null,"count");

    };

    @Override
    public NdefMessage createNdefMessage(NfcEvent event) {
        AppLog.logError(LOG_TAG,"in createNdefMessage");
        //ZTracker
        ZTracker.getInstance().trackEvent(
                        "game_action",
                        "1", 
                        "nfc_invite", 
                        "send_invite", null, "attempt",null,null,"count");
        // All four value records share one MIME type, so a reader can tell them apart only by
        // their position: room id, server, login type, friend id. Numbers are written as decimal
        // text in the platform default charset; for example, room 42 becomes the bytes of "42". A
        // null loginType or friendId throws a NullPointerException here.
        NdefRecord mimeRecord0 = createRecord(MIME_TYPE,
                Integer.toString(roomId).getBytes());
        NdefRecord mimeRecord1 = createRecord(MIME_TYPE,
                Integer.toString(server).getBytes());
        NdefRecord mimeRecord2 = createRecord(MIME_TYPE,
                loginType.toString().getBytes());
        NdefRecord mimeRecord3 = createRecord(MIME_TYPE, friendId.getBytes());
        // Android Application Record so the receiving device starts this app
        NdefRecord mimeRecord4 = NdefRecord
                .createApplicationRecord("com.meldelix.livepokerclassic");

        NdefMessage msg = new NdefMessage(new NdefRecord[] {
                                mimeRecord0, 
                                mimeRecord1, 
                                mimeRecord2,
                                mimeRecord3, 
                                mimeRecord4 });
        return msg;
    }

    /**
     * @param roomId the roomId to set
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * @return the roomId
     */
    public int getRoomId() {
        return roomId;
    }

    /**
     * @param toPlay the toPlay to set
     */
    public void setFriendId(String toPlay) {
        this.friendId = toPlay;
    }

    /**
     * @return the toPlay
     */
    public String getFriendId() {
        return friendId;
    }   

    /**
     * @param server the server to set
     */
    public void setServer(int server) {
        this.server = server;
    }

    /**
     * @return the server
     */
    public int getServer() {
        return server;
    }
    
    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }
    
    public LoginType getLoginType() {
        return loginType;
    }
}
