package com.meldelix.livepoker.zlib;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Response base encapsulates a Java Map of String, String objects
 * representing a hash table of key-value pairs.
 * 
 */
public class ResponseBase implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Held by reference, so putString changes the caller's map. Serializing needs a serializable
     * map implementation.
     */
    private Map<String, String> values;

    /**
     * Response base constructor that receives the Map of key-value pairs, where
     * the key is a String, and the value is also a String.
     * 
     * @param values
     */
    public ResponseBase(Map<String, String> values) {
        this.values = values;
    }

    /**
     * @param key
     *        the key of interest in the Map.
     * @return true if the value for the given key, read as an integer, is
     *         not zero.
     */
    protected boolean hasNonZero(String key) {
        // A missing key counts as zero.
        return (getInt(key) != 0);
    }

    /**
     * @param key
     *        the key of interest in the Map.
     * @return the value (String type) in the Map associated to the key.
     */
    protected String getString(String key) {
        return this.values.get(key);
    }

    /**
     * @param key
     *        the key of interest in the Map.
     * @return the value (integer type) in the Map associated to the key.
     */
    protected int getInt(String key) {
        String value = getString(key);
        // A missing key gives 0, the same as "0". Text such as "12a" throws NumberFormatException,
        // unlike getLong, which returns 0.
        return value != null ? Integer.parseInt(value) : 0;
    }

    /**
     * Associates the given value to the given key, and stores it in the Map.
     * Null values are ignored.
     * @param key the key of to be stored.
     * @param value the value to be stored, where only one value can be stored 
     *            for each key, thus overwriting the old one.
     */
    protected void putString(String key, String value) {
        if (value != null) {
            this.values.put(key, value);
        }
    }
    
    /**
     * @param key
     *        the key of interest in the Map.
     * @return the value (long type) in the Map associated to the key.
     */
    protected long getLong(String key) {
        String value = getString(key);
        long ret;
        if (value != null) {
            // Any parse failure is logged and returns 0, so "abc" and a missing key read the same.
            try {
                ret = Long.parseLong(value);            
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            ret = 0;  
        }
        return ret;
    }

    /**
     * @param key
     *        the key of interest in the Map.
     * @return the value (URL type) in the Map associated to the key.
     */
    protected URL getUrl(String key) {
        final String value = getString(key);
        final URL url;

        if (value != null) {
            try {
                // A malformed URL is logged and returns null, the same as a missing key.
                url = new URL(value);
            } catch (MalformedURLException mue) {
                mue.printStackTrace();
                return null;
            }
        } else {
            url = null;
        }

        return url;
    }
}
