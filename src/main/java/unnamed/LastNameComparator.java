package unnamed;

import java.util.Comparator;

/**
 * Compares names by using the last name.
 */

final class LastNameComparator implements Comparator {
    
    @Override
    public int compare( Object o1, Object o2 ) {
        // Both names are dereferenced directly, so a null friend or a null name throws.
        FacebookFriend fb1 = ( FacebookFriend ) o1;
        FacebookFriend fb2 = ( FacebookFriend ) o2;
        return compareLastNames( fb1, fb2 );
    }
    
    /**
     * Compares last names.
     * 
     * @param f1 one friend to compare against
     * @param f2 the other to compare
     * @return +ve is f1 > f2, -ve if f1 < f2 and 0 otherwise
     */
    public int compareLastNames(FacebookFriend f1, FacebookFriend f2)
    {
        // names without a space are compared whole
        int space1 = f1.name.lastIndexOf( " " );
        int space2 = f2.name.lastIndexOf( " " );
        // The substring skips the space, so "Ann Lee" compares as "Lee". Because
        // lastIndexOf is used, "Mary Ann Lee" also compares as "Lee".
        String s1 = ( space1 < 0 ) ? f1.name : f1.name.substring( space1 + 1 );
        String s2 = ( space2 < 0 ) ? f2.name : f2.name.substring( space2 + 1 );
        
        return ( s1.compareToIgnoreCase( s2 ) > 0 ) ? 1 :
                            ( s1.compareToIgnoreCase( s2 ) < 0 ) ? -1 : 0;
    }
    
}
