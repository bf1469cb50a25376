/*
 * Orders FacebookFriend objects by full name, ignoring case. Null friends or names sort first, and
 * results are reduced to -1, 0 or 1.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compares names without using last name.
 */
final class NameComparator implements Comparator {
    
    @Override
    public int compare( Object o1, Object o2 ) {
        FacebookFriend fb1 = (FacebookFriend) o1;
        FacebookFriend fb2 = (FacebookFriend) o2;
        return compareNames( fb1, fb2 );
    }
    
    public int compareNames(FacebookFriend f1, FacebookFriend f2)
    {
        // Stays 1 when f1 has a name and f2 is null, has no name, or sorts earlier; for example,
        // "bob" against "Alice" gives 1.
        int retVal = 1;
        
        if ( (f1 == null) || (f1.name == null) ) {
            retVal = ( (f2 == null) || (f2.name == null) ) ? 0 : -1;
        } else if ( (f2 != null) && (f2.name != null) && (f1.name.compareToIgnoreCase(f2.name) <= 0) ) {
            if ( f1.name.compareToIgnoreCase(f2.name) < 0 ) {
                retVal = -1;
            } else {
                retVal = 0;
            }
        }
        
        return retVal;
    }
}
