/*
 * Unwraps a reply whose single outer key holds an object with err and res. parse keeps that key,
 * the error code and the result object, and isSuccess compares the code with 1.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class ServerResponse
{
	private static final int SUCCESS_CODE = 1;

	private static final String ERR_KEY = "err";
	private static final String RES_KEY = "res";

	private int errorCode;
	private JSONObject result;
	private String key;

	/**
	 * Parse method to parse server response object.
	 * val = {
	 *  "innerKey" =
	 *  {
	 *  	"err": 1,
	 *  	"res":
	 *  	{
	 *  	 ...	
	 *  	}
	 *  }
	 *   
	 * }
	 * 
	 * @param val - JSON object representing our base result.
	 */
	public void parse(JSONObject val)
	{
		if (null != val)
		{
			Iterator<String> iterator = val.keys();
			// Only the first key the iterator yields is read. With several keys, which one that is
			// depends on JSONObject's iteration order.
			if (null != iterator && iterator.hasNext())
			{
				key = iterator.next();
				if (key != null)
				{
					JSONObject sub = val.optJSONObject(key);
					if (sub != null)
					{
						// A missing err reads as 0, so isSuccess is false.
						errorCode = sub.optInt(ERR_KEY);
						// Stays null when res is absent or is not an object.
						result = sub.optJSONObject(RES_KEY);
					}
				}
			}
		}
	}

	public boolean isSuccess()
	{
		return (errorCode == SUCCESS_CODE);
	}

	public int getErrorCode()
	{
		return errorCode;
	}

	public JSONObject getResult()
	{
		return result;
	}

	public String getKey()
	{
		return key;
	}

}
