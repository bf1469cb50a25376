package com.meldelix.livepoker.payments;

import com.meldelix.livepoker.util.AppLog;
import com.meldelix.livepoker.util.HTTPRequestForJSON;
import com.meldelix.livepoker.util.HTTPRequestForJSON.HTTPRequestForJSONListener;
import com.meldelix.livepoker.util.JsonUtils;
import com.meldelix.livepoker.util.RequestError;
import com.meldelix.livepoker.util.UrlHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the chip packages for one item id and reports them to the listener. On success the
 * listener gets a list, possibly empty; on request failure it gets null.
 */
public class ItemProductsRequest implements HTTPRequestForJSONListener
{
	  private ItemProductsRequestListener listener;
	  private int itemId;
	  
	  private static String TAG = "ItemProductsRequest";
	  
	  // Request types
	  private static final String ITEM_PRODUCTS_KEY = "ITEM_PRODUCTS";    
	    
	  // JSON response keys
	  private static final String ERROR_KEY = "err";
	  private static final String RESULT_KEY= "res";
	  private static final String PRICE_KEY = "price";
	  private static final String PID_KEY = "pid";
	  private static final String EXPIRE_KEY = "expire";
	  private static final String CHIPS_KEY = "chips";
	  private static final String NAME_KEY = "name";
	  private static final String ITEM_ID_KEY = "item_id";
	  
	  // Message from the online service when the request is successful. If the request 
	  // returned a different code something went wrong
	  private static final String SUCCESS_CODE = "1";
	  
	  public ItemProductsRequest(ItemProductsRequestListener listener, int itemId)
	  {
		    this.itemId = itemId;
		    this.listener = listener;
	  }
	  
	  /**
	   * Returns at once. The listener is called later, once, from onSuccess or onError.
	   */
	  public void requestItemProducts()
	  {
		    HTTPRequestForJSON req = new HTTPRequestForJSON(buildRequestUrl(), null, true);
		    req.executeAsync(this);
	  }
	  
	  /**
	   * Called when the asynchronous http request succeeds. Response JSON is of the format:
	   * { "ITEM_PRODUCTS": 
	   * 			{
	   * 			"err": "1",
	   * 			"res": [
	   * 						{"item_id": ...,
	   * 					 	 "expire": ...,
	   * 					 	 "name": ...,
	   * 						 "chips": ...,
	   * 					 	 "pid": ...,
	   * 						 "price": ...
	   * 						},
	   * 						...
	   * 				 ]
	   * 			}
	   * }
	   */
	  @Override
	  public void onSuccess(HTTPRequestForJSON sender, JSONObject response) 
	  {
		  AppLog.logDebug(TAG, "response: " + response);
		    ArrayList<ChipPackage2> itemProducts = new ArrayList<ChipPackage2>();
		    // A missing key, a non-success code or a missing result array all end with an empty,
		    // non-null list.
		    if (response.has(ITEM_PRODUCTS_KEY))
		    {
		    	JSONArray arr = null;
		    	JSONObject obj = null;
		      
				try 
				{
					obj = response.getJSONObject(ITEM_PRODUCTS_KEY);
					// Only the exact string "1" counts as success; any other code is treated as no
					// products.
					if( JsonUtils.getString(obj, ERROR_KEY).compareTo(SUCCESS_CODE) == 0)
					{
						if(obj.has(RESULT_KEY))
						{
							arr = obj.getJSONArray(RESULT_KEY);

							JSONObject result = null;
							int itemId = 0, expire = 0;
							String chips = null, name = null, pid = null, price = null;
							ChipPackage2 item = null;
							// If an entry fails to parse, the loop stops there and the entries
							// already added are still delivered.
							for(int i = 0; i < arr.length(); i++)
							{
								result = arr.getJSONObject(i);
								itemId = result.getInt(ITEM_ID_KEY);
								expire = result.getInt(EXPIRE_KEY);
								name = result.getString(NAME_KEY);
								chips = result.getString(CHIPS_KEY);
								pid = result.getString(PID_KEY);
								price = result.getString(PRICE_KEY);
								
								// Prices arrive as strings and are parsed straight to BigDecimal,
								// so no binary rounding is introduced.
								item = new ChipPackage2(pid, itemId, name, chips, new BigDecimal(price), expire);
								itemProducts.add(item);
							}

						}				
					}
					
				} catch (JSONException e) 
				{
					AppLog.logError(TAG, "There was an error parsing the ITEM_PRODUCTS request response");
					e.printStackTrace();
				}
		    }
		    
		    listener.onItemProductsLoaded(itemProducts);
	  }

	  /**
	   * Called when the asynchronous http request invoked by requestItemProducts() fails. 
	   * 
	   * @param error The error object that contains more information about the request 
	   * failure
	   */
	  @Override
	  public void onError(HTTPRequestForJSON sender, RequestError error) 
	  {
		  	if (error != null)
		  	{
		  		AppLog.logError(TAG, "Item products request failed: " + error.getMessage());
		  	}
		    // Null, unlike the empty list from onSuccess, tells the listener the request itself
		    // failed.
		    listener.onItemProductsLoaded(null);
	  }

	  /**
	   * Builds the HTTP URL that fetches the ITEM_PRODUCTS using the provided item id.
	   *  
	   * @return The URL that can be used to fetch an ITEM_PRODUCTS call
	   */
	  private String buildRequestUrl()
	  {
		  // With itemId 42 this gives the ipid-appended ITEM_PRODUCTS URL followed by
		  // "&item_id=42".
		  return UrlHelper.appendIpid(ITEM_PRODUCTS_KEY).concat("&")
				  		.concat(ITEM_ID_KEY).concat("=")
				  		.concat(Integer.toString(itemId));
	  }
}
