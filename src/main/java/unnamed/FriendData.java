/*
 * Holds the signed-in user's profile and two friend lists, all friends and friends with the app
 * installed, filled in by the Graph request callbacks. The lists start empty, become null after
 * reset, and are replaced whole by the setters. Readers therefore check the has methods, or use
 * the id and count methods, which treat a missing list as empty. Methods that touch the lists are
 * synchronized on the instance, while the profile getters are not. Non-installed friends are
 * derived on demand as all friends minus installed ones, matched by FacebookFriend.equals, which
 * compares ids only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FriendData {
    private long id;
    private String firstName;
    private String lastName;
    private String pictureUrl;
    /**
     * Becomes true at the first setUser call.
     */
    private boolean loaded = false; 
    
    private List<FacebookFriend> allFriends = new ArrayList<FacebookFriend>();
    private List<FacebookFriend> installedFriends = new ArrayList<FacebookFriend>();
    
    
    public String getFullName() {
        // A missing part prints as the word null through String.format. For example, first name
        // Ann with no last name gives "Ann null".
        return String.format("%s %s", firstName, lastName);
    }
    
    public String getShortName() {
        String shortName;
        
        // With a last name, only its initial is kept, so Ann Lee becomes "Ann L."; otherwise the
        // full name is returned.
        if (lastName == null || lastName.length() <= 0) {
            shortName = getFullName();
        } else {
            shortName = String.format("%s %s.", firstName, lastName.substring(0,1));
        }
        
        return shortName;
    }
    
    public long getId() {
        return id;
    }
    
    public String getPictureUrl() {
        return pictureUrl;
    }
    
    public String getFirstName() {
        return firstName;
    }
    
    public String getLastName() {
        return lastName;
    }
    
    public synchronized List<FacebookFriend> getInstalledFriends() {
        // Returns the stored list itself rather than a copy, so a caller's changes alter the
        // cache. It may be null after reset.
        return installedFriends;
    }
    
    public synchronized List<FacebookFriend> getNonInstalledFriends() {
    	List<FacebookFriend> nonInstalledFriends;
    	
    	// The copy lets removeAll leave allFriends untouched. For example, all friends 1, 2, 3
    	// with installed friend 2 gives 1 and 3. The result is null when the all-friends list is
    	// missing.
    	nonInstalledFriends = (getAllFriends() == null) ? null : new ArrayList<FacebookFriend>(getAllFriends());
    	if ((nonInstalledFriends != null) && (getInstalledFriends() != null)) {
    		nonInstalledFriends.removeAll(getInstalledFriends());
    	}
    	
    	return nonInstalledFriends;
    }

    public synchronized List<Long> getInstalledFriendIds() {
    	List<Long> installedIds;

    	// Never returns null; a missing list gives an empty id list.
    	if (installedFriends == null) {
    		installedIds = new ArrayList<Long>();
    	} else {
    		installedIds = new ArrayList<Long>(installedFriends.size());
    	
    		for(FacebookFriend f : installedFriends) {
    			installedIds.add(f.getId());
    		}
    	}
    	
    	return installedIds;
    }
    
    public void setUser(long id, String first, String last, String picUrl) {
        this.firstName = first;
        this.lastName = last;
        this.id = id;
        this.pictureUrl = picUrl;      
        loaded = true;
    }
    
    public boolean isLoaded() {
        return loaded;
    }
    
    public synchronized void reset() {
        // Clears the profile through setUser and drops both lists. The has methods then return
        // false and the counts 0 until the setters run again.
        setUser(0, null, null, null);
        allFriends = null;
        installedFriends = null;
    }
    
    public synchronized void setAllFriends(List<FacebookFriend> allFriends) {
        this.allFriends = allFriends;
    }
    
    public synchronized void setInstalledFriends(List<FacebookFriend> installedFriends) {
        this.installedFriends = installedFriends;
    }
    
    public synchronized boolean hasAllFriends() {
        return (allFriends != null);
    }
    
    public synchronized boolean hasInstalledFriends() {
        return (installedFriends != null);
    }

    public synchronized List<FacebookFriend> getAllFriends() {
        return allFriends;
    }
    
    public synchronized List<Long> getAllFriendIds() {
    	List<Long> allIds;
    	
    	if (allFriends == null) {
    		allIds = new ArrayList<Long>();
    	} else {
    		allIds = new ArrayList<Long>(allFriends.size());
    	
    		for(FacebookFriend f : allFriends) {
    			allIds.add(f.getId());
    		}
    	}
    	
    	return allIds;
    }
    
    public synchronized boolean hasAllFriend(long id) {
    	if (allFriends != null) {
    		for (FacebookFriend f : allFriends) {
    			if (id == f.getId()) {
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }
    
    public synchronized boolean hasInstalledFriend(long id) {
    	if (installedFriends != null) {
    		for (FacebookFriend f : installedFriends) {
    			if (id == f.getId()) {
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }

    public synchronized int getAllFriendCount() {
    	if (hasAllFriends()) {
    		return allFriends.size();
    	} else {
    		return 0;
    	}
    }
    
    public synchronized int getInstalledFriendCount() {
    	if (hasInstalledFriends()) {
    		return installedFriends.size();
    	} else {
    		return 0;
    	}
    }
    
    /**
     * Searches all friends in order and returns the first with the id, or null when none matches
     * or the list is missing.
     */
    public synchronized FacebookFriend getFriend(long id) {
    	if (allFriends != null) {
    		for (FacebookFriend f : allFriends) {
    			if (id == f.getId()) {
    				return f;
    			}
    		}
    	}
    	return null;
    }
    
    @Override
    public String toString() {
        return String.format("<%s: %d - '%s %s' (%s)>", this.getClass().getName(), 
        		id, firstName, lastName, pictureUrl);
    }
    public String toIdListString() {
    	// Lists the non-installed ids as text: ids 5 and 7 give "[5,7]", and a missing or empty
    	// list gives "[]".
    	List<FacebookFriend> friends = getNonInstalledFriends();
    	String s = "[";
    	String end = "]";
    	if(friends != null) {    		
    		for(int i =0;i<friends.size();i++) {
    			Long l = friends.get(i).getId();
    			String id = Long.toString(l);
    			if (i > 0) {
    				s += ",";
    			}
    			s += id;
    		}
    	}
    	return s+end;
    }
}
