package unnamed;

import java.util.Comparator;

/**
 * Describes a Facebook friend.  Basically holds some basic id, name and photo url data about the
 * friend.
 *
 */
public class FacebookFriend {
    // ---------------------------------------------------------------------------------------------
    // Member Constants    
    
    /** the tag of this class */
    private static final String CLASS_TAG = "FacebookFriend";
    
    // ---------------------------------------------------------------------------------------------
    // Public Operations
    
    public static String abbreviateName( String name ) {
        // Only the first space counts: "John Smith" becomes "John S.", "Mary Ann Lee" becomes
        // "Mary A.", "John " becomes "John", and "Cher" is unchanged. A null name throws.
        int spaceIdx = name.indexOf(' ');
        
        if ( spaceIdx != -1 ) {
            String lastName = null;
            String first = name.substring(0, spaceIdx);
            // A letter exists after the space only if the space is not the last character.
            if ( spaceIdx <= (name.length() - 2) ) {
                lastName = name.substring(spaceIdx + 1, spaceIdx + 2);
            }
            
            if ( lastName == null ) {
                name = first;
            } else {
                name = String.format("%s %s.", first, lastName);
            }
        }
        
        return name;
    }
    
    // ---------------------------------------------------------------------------------------------
    // Data
    
    /** the facebook id */
    private long id;    
      
    /** the name */
    String name;    
      
    /** the photo url of the friend */
    private String photoUrl;
    
    /** flag to see if they have played before */
    private boolean installed;
    
    /** a comparator for names */
    public static final Comparator<FacebookFriend> NAME_COMPARATOR = new NameComparator();
    
    /** a comparator for names by using the last name */
    public static final Comparator<FacebookFriend> LAST_NAME_COMPARATOR = new LastNameComparator();
    
    // ---------------------------------------------------------------------------------------------
    // Operations
    
    /** ctor */
    public FacebookFriend(long id, String name) {
        this.id = id;
        this.name = name;
        // photoUrl starts as an empty string, never null, and installed starts false.
        photoUrl = "";
        installed = false;
    }
    
    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    
    /**
     * @return the short name
     */
    public String getShortName() {
        return abbreviateName(name);
    }
    
    /**
     * @return the photoUrl
     */
    public String getPhotoUrl() {
        return photoUrl;
    }
    
    public void setInstalled( boolean flag ) {
        installed = flag;
    }
    
    public boolean isInstalled() {
        return installed;
    }

    @Override
    public String toString() {
        return String.format( "<FacebookFriend id:%d name:%s>", id, name );
    }
    
    /**
     * Equality and hashCode use only the id, so two friends with the same id but different names
     * are equal; removeAll and hash-based collections rely on this.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( (o == null) || !(o instanceof FacebookFriend) ) {
            return false;
        }
       
        final FacebookFriend other = ( FacebookFriend ) o;
        
        return ( id == other.id );
    }

    @Override
    public int hashCode()
    {
        return Long.valueOf(id).hashCode();
    }
}
