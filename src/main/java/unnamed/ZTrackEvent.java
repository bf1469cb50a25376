package unnamed;

import com.meldelix.livepoker.util.UrlHelper;
import com.meldelix.livepoker.zlib.StringPair;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepoker.zlib.ztrack.enums.ZTrackEnums;

/**
 * Concrete zTrackEvent object. Used by ZTracker.
 *
 */
public class ZTrackEvent {
	private String snid;
	private String userId;
	private String value;
	private String gid;
	private ZTrackEnums.Counter counter;
	private ZTrackEnums.Kingdom kingdom;
	private ZTrackEnums.Phylum phylum;
	private ZTrackEnums.Family family;
	private ZTrackEnums.Genus genus;
	private ZTrackEnums.ZClass zClass;
	private ZTrackEnums.Milestone milestone;
	private ZTrackEnums.Action action;
	private String sendKey;
	private String uid;
	private String to;
	private ZTrackEnums.Channel channel;
	private ZTrackEnums.Category category;
	private ZTrackEnums.SubCategory subCategory;
	private ZTrackEnums.Creative creative;
	private String target;
	private ZTrackEnums.Verb verb;
	private ZTrackEnums.Object object;
	private ZTrackEnums.Location location;
	private String amount;
	private ZTrackEnums.CurrencyType currencyType;
	private String startTs;
	private String endTs;
	private String activeTime;
	private StringPair[] params;
	
	/**
	 * Primary constructor.
	 *
	 */
	public ZTrackEvent() {
		snid = null;
		userId = null;
		value = null;
		gid = null;
		counter = ZTrackEnums.Counter.NONE;
		kingdom = ZTrackEnums.Kingdom.NONE;
		phylum = ZTrackEnums.Phylum.NONE;
		family = ZTrackEnums.Family.NONE;
		genus = ZTrackEnums.Genus.NONE;
		zClass = ZTrackEnums.ZClass.NONE;
		milestone = ZTrackEnums.Milestone.NONE;
		action = ZTrackEnums.Action.NONE;
		sendKey = null;
		uid = null;
		to = null;
		channel = ZTrackEnums.Channel.NONE;
		category = ZTrackEnums.Category.NONE;
		subCategory = ZTrackEnums.SubCategory.NONE;
		creative = ZTrackEnums.Creative.NONE;
		target = null;
		verb = ZTrackEnums.Verb.NONE;
		object = ZTrackEnums.Object.NONE;
		location = ZTrackEnums.Location.NONE;
		amount = null;
		currencyType = ZTrackEnums.CurrencyType.NONE;
		startTs = null;
		endTs = null;
		activeTime = null;
		params = null;
		// Runs after the reset above, so snid always starts as the tracker's value rather than
		// null.
		snid = ZTracker.getSnid();
	}
	
	/**
	 * Sets the event global id (gid).
	 * @param gid The gid.
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	/**
	 * Sets the user id.
	 * @param userId The user id.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * Sets the event counter.
	 * @param counter The counter.
	 */
	public void setCounter(ZTrackEnums.Counter counter) {
		this.counter = counter;
	}
	
	/**
	 * Sets the value.
	 * @param value The value.
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Sets the kingdom.
	 * @param kingdom The kingdom.
	 */
	public void setKingdom(ZTrackEnums.Kingdom kingdom) {
		this.kingdom = kingdom;
	}
	
	/**
	 * Sets the phylum.
	 * @param phylum The phylum.
	 */
	public void setPhylum(ZTrackEnums.Phylum phylum) {
		this.phylum = phylum;
	}
	
	/**
	 * Sets the class.
	 * @param zClass The class.
	 */
	public void setZClass(ZTrackEnums.ZClass zClass) {
		this.zClass = zClass;
	}
	
	/**
	 * Sets the family.
	 * @param family The family.
	 */
	public void setFamily(ZTrackEnums.Family family) {
		this.family = family;
	}
	
	/**
	 * Sets the genus.
	 * @param genus The genus.
	 */
	public void setGenus(ZTrackEnums.Genus genus) {
		this.genus = genus;
	}
	
	/**
	 * Sets the event action.
	 * @param action The action.
	 */
	public void setAction(ZTrackEnums.Action action) {
		this.action = action;
	}

	/**
	 * Sets the channel type.
	 * @param channel The channel type.
	 */
	public void setChannel(ZTrackEnums.Channel channel) {
		this.channel = channel;
	}
	
	/**
	 * Sets the category.
	 * @param category The category.
	 */
	public void setCategory(ZTrackEnums.Category category) {
		this.category = category;
	}

	/**
	 * Sets the sub-category.
	 * @param subCategory The sub-category.
	 */
	public void setSubCategory(ZTrackEnums.SubCategory subCategory) {
		this.subCategory = subCategory;
	}
	
	/**
	 * Sets the creative type.
	 * @param creative The creative type.
	 */
	public void setCreative(ZTrackEnums.Creative creative) {
		this.creative = creative;
	}
	
	/**
	 * Sets the send key.
	 * @param sendKey The send key.
	 */
	public void setSendKey(String sendKey) {
		this.sendKey = sendKey;
	}
	
	/**
	 * Sets the recipient.
	 * @param to The recipient.
	 */
	public void setTo(String to) {
		this.to = to;
	}
	
	/**
	 * Sets the uid.
	 * @param uid The uid.
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	/**
	 * Sets the milestone.
	 * @param milestone The milestone.
	 */
	public void setMilestone(ZTrackEnums.Milestone milestone) {
		this.milestone = milestone;
	}
	
	/**
	 * Sets the verb.
	 * @param verb The verb.
	 */
	public void setVerb(ZTrackEnums.Verb verb) {
		this.verb = verb;
	}
	
	/**
	 * Sets the target.
	 * @param target The target.
	 */
	public void setTarget(String target) {
		this.target = target;
	}
	
	/**
	 * Sets the object.
	 * @param object The object.
	 */
	public void setObject(ZTrackEnums.Object object) {
		this.object = object;
	}
	
	/**
	 * Sets the location.
	 * @param location The location.
	 */
	public void setLocation(ZTrackEnums.Location location) {
		this.location = location;
	}
	
	/**
	 * Sets the amount.
	 * @param amount The amount.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	/**
	 * Sets the currency type.
	 * @param currencyType The currency type.
	 */
	public void setCurrencyType(ZTrackEnums.CurrencyType currencyType) {
		this.currencyType = currencyType;
	}
	
	/**
	 * Sets the start timestamp.
	 * @param startTs The start timestamp.
	 */
	public void setStartTs(String startTs) {
		this.startTs = startTs;
	}
	
	/**
	 * Sets the end timestamp.
	 * @param endTs The end timestamp.
	 */
	public void setEndTs(String endTs) {
		this.endTs = endTs;
	}
	
	/**
	 * Sets the active time.
	 * @param activeTime The active time.
	 */
	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}
	
	/**
	 * Sets the event parameters.
	 * @param params The params.
	 */
	public void setParams(StringPair[] params) {
		this.params = params;
	}
	
	/**
	 * Serializes the object into JSON format (string).
	 * @return The object in JSON format.
	 */
	public String toJson() {
		// Builds the JSON by hand. Every entry ends with a comma except "client", so "client" must
		// stay the last entry.
		String platformId=  UrlHelper.getPlatformId();
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("{");
		
		// snid is always written. A null snid appears as the text null inside quotes.
		buffer.append("\"snid\":\"").append(snid).append("\",");
				
		if(userId != null) {
			// Drops everything up to and including the first colon unless the id starts with '-'.
			// For example, "1:12345" is sent as "12345", while "-7:12345" and "12345" are sent
			// unchanged. An empty id is not accepted, because charAt(0) throws.
			int delimiterIndex = userId.indexOf(":");
			if(userId.charAt(0) == '-' || delimiterIndex == -1) {
				buffer.append("\"user_id\":\"").append(userId).append("\",");
			} else {
				if (delimiterIndex != -1) {
					buffer.append("\"user_id\":\"").append(userId.substring(delimiterIndex + 1)).append("\",");
				}
			}
		}
		
		if(gid != null) {
			buffer.append("\"gid\":\"").append(gid).append("\",");
		}
		
		if(value != null) {
			buffer.append("\"value\":\"").append(value).append("\",");
		}

		// For an associate action the counter value goes out under "key" instead of "counter".
		if (action!= null && (action.getValue().compareTo("associate") == 0)){
			buffer.append("\"key\":\"").append(counter.getValue()).append("\",");
		} else 	if(counter.getValue() != null) {
			buffer.append("\"counter\":\"").append(counter.getValue()).append("\",");
		}
		
		// Each enum field below is written only when its getValue() is not null.
		if(kingdom.getValue() != null) 
			buffer.append("\"kingdom\":\"").append(kingdom.getValue()).append("\",");
		
		if(phylum.getValue() != null) 
			buffer.append("\"phylum\":\"").append(phylum.getValue()).append("\",");
		
		if(family.getValue() != null) 
			buffer.append("\"family\":\"").append(family.getValue()).append("\",");
		
		if(genus.getValue() != null) 
			buffer.append("\"genus\":\"").append(genus.getValue()).append("\",");
		
		if(zClass.getValue() != null) 
			buffer.append("\"class\":\"").append(zClass.getValue()).append("\",");
		
		if(milestone.getValue() != null) 
			buffer.append("\"milestone\":\"").append(milestone.getValue()).append("\",");
		
		if(location.getValue() != null) 
			buffer.append("\"location\":\"").append(location.getValue()).append("\",");

		if(verb.getValue() != null) 
			buffer.append("\"verb\":\"").append(verb.getValue()).append("\",");
		
		if(object.getValue() != null) 
			buffer.append("\"object\":\"").append(object.getValue()).append("\",");
		
		if(amount != null) 
			buffer.append("\"amount\":\"").append(amount).append("\",");
		
		if(target != null) 
			buffer.append("\"target\":\"").append(target).append("\",");
		
		// A send key always comes with isSendkeyHashed set to "0".
		if(sendKey != null) {
			buffer.append("\"sendkey\":\"").append(sendKey).append("\",");
			buffer.append("\"isSendkeyHashed\":\"").append("0").append("\",");
		}
		
		if(startTs != null) 
			buffer.append("\"start_ts\":\"").append(startTs).append("\",");
		
		if(endTs != null) 
			buffer.append("\"end_ts\":\"").append(endTs).append("\",");
		
		if(activeTime != null) 
			buffer.append("\"active_time\":\"").append(activeTime).append("\",");

		if(uid != null) {
			// Uses the same prefix rule as user_id above: cut at the first colon unless the id
			// starts with '-'.
			int delimiterIndex = uid.indexOf(":");

			if(uid.charAt(0) == '-' || delimiterIndex == -1) {
				buffer.append("\"uid\":\"").append(uid).append("\",");
			} else {
				if (delimiterIndex != -1) {
					buffer.append("\"uid\":\"").append(uid.substring(delimiterIndex + 1)).append("\",");
				}
			}
		}
		
		if(to != null) 
			buffer.append("\"to\":\"").append(to).append("\",");

		if(channel.getValue() != null) 
			buffer.append("\"channel\":\"").append(channel.getValue()).append("\",");
			
		if(category.getValue() != null) 
			buffer.append("\"category\":\"").append(category.getValue()).append("\",");
		
		if(subCategory.getValue() != null) 
			buffer.append("\"subcategory\":\"").append(subCategory.getValue()).append("\",");
		
		if(creative.getValue() != null) 
			buffer.append("\"creative\":\"").append(creative.getValue()).append("\",");
		
		if(params != null && params.length > 0) {
			for(int i = 0; i < params.length; i++) {
				// A pair is skipped when either its name or its value is empty. Null names or
				// values are not accepted.
				if(params[i].first.length() > 0 && params[i].second.length() > 0) {
					buffer.append("\"").append(params[i].first).append("\":\"").append(params[i].second).append("\",");
				}
			}
		}
	
		// action is always written and has no null check.
		buffer.append("\"action\":\"").append(action.getValue()).append("\",");
		
		buffer.append("\"client\":\"").append(platformId).append("\"");
		
		buffer.append('}');
		
		return buffer.toString();
	}

	/**
	 * Displays debug information for the fields that are set.
	 * @return The debug information, one field per line.
	 */
	public String toDebugString() {
		// Lists only enum fields that differ from NONE. value is listed unless it is the empty
		// string, so an unset value shows as null.
		StringBuilder sb = new StringBuilder();

			if (counter != ZTrackEnums.Counter.NONE) {
				sb.append("counter" + ": " + counter.getValue() + "\n");
			}
	
			if (kingdom != ZTrackEnums.Kingdom.NONE) {
				sb.append("kingdom" + ": " + kingdom.getValue() + "\n");
			}
	
			if (phylum != ZTrackEnums.Phylum.NONE) {
				sb.append("phylum" + ": " + phylum.getValue() + "\n");
			}
	
			if (zClass != ZTrackEnums.ZClass.NONE) {
				sb.append("class" + ": " + zClass.getValue() + "\n");
			}
	
			if (family != ZTrackEnums.Family.NONE) {
				sb.append("family" + ": " + family.getValue() + "\n");
			}
	
			if (genus != ZTrackEnums.Genus.NONE) {
				sb.append("genus" + ": " + genus.getValue() + "\n");
			}
	
			if (!"".equals(value)) {
				sb.append("value" + ": " + value + "\n");
			}
			
			if (milestone != ZTrackEnums.Milestone.NONE) {
				sb.append("milestone" + ": " + milestone.getValue() + "\n");
			}
		return sb.toString();
	}
}
