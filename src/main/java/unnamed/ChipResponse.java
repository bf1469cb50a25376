/*
 * Holds a chip-grant reply read from a JSON object. parse fills the message, a flag for whether
 * the granted key exists, the granted amount and a total chip value, and the getters return them
 * afterwards.
 */
package unnamed;

import org.json.JSONObject;

/***
 * Simple helper class to capture chip reward response.
 */
public class ChipResponse
{
	private static final String GRANTED_KEY = "granted";
	private static final String TOTAL_CHIP_KEY = "total_chip";
	private static final String MSG_KEY = "msg";
	
	private long granted;
    /**
     * -1 means the total is unknown. It stays -1 when the key is absent, and parse also turns a
     * zero total into -1.
     */
    private long totalChip = -1;
    private boolean isGrantedFlag;
    private String msg;

    /***
     * Parse method to parse server response object.
     * E.g.
     *
     * val = {
     *   "granted": '12345',
     *   "msg": 'success'
     *   ...
     * }
     * @param val
     */
    public void parse(JSONObject val)
    {
        // A null object leaves the defaults: granted 0, total -1, flag false, msg null.
        if (val != null)
        {
            msg = val.optString(MSG_KEY);
            // Only the key's presence sets the flag, so a granted value of 0 still counts as
            // granted.
            isGrantedFlag = val.has(GRANTED_KEY);
            granted = val.optLong(GRANTED_KEY);
            if (val.has(TOTAL_CHIP_KEY))
            {
                totalChip = val.optLong(TOTAL_CHIP_KEY);
                if (0 == totalChip)
                {
                    totalChip = -1;
                }
            }
        }
    }

    public long getGrantedAmount() {
		return granted;
	}

	public long getTotalChip() {
		return totalChip;
	}

	public String getMsg() {
        return msg;
    }
    
    public boolean isGranted() {
        return isGrantedFlag;
    }
}
