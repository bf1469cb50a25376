/*
 * Rebuilds two hexadecimal key strings from encoded constants, and computes a salted double MD5
 * hash of a message. Each derive method passes one constant through chunkByEight, interleave,
 * unzipPairs and decodeHex, in that order. Each step consumes the array the previous step
 * returned. All steps run on the single shared INSTANCE, which holds no state. md5Salted does not
 * use that chain; it hashes the salted input twice and returns uppercase hex.
 */
package com.meldelix.livepoker.application;

import com.meldelix.livepoker.util.AppLog;

import java.security.MessageDigest;

public class KeyDerivation {
	
    /**
     * Each constant is 64 characters, read later as 32 two-digit decimal values. decodeHex turns
     * each value v into the hex form of 16 - v, so only values from 1 to 16 give a single digit.
     */
    final private static String ENCODED_KEY_A = "0811081512110704090415070912041609041101131412020312081407061212";
    final private static String ENCODED_KEY_B = "0502081215140101120911110715151012150113071412061406121411131412";
    
    private static final String ENCODED_KEY_C = "08090I0T060201070Y0Y0T098003040S020Q09010I0P010Y03010U020I0Z0803";
    
    /**
     * Block length used by chunkByEight.
     */
    private static final int BLOCK_SIZE = 8;

    private static final int[] OFFSETS = { 7, 14, 21, 27 };
    
    /**
     * Shared instance that the static derive methods call, since the transform steps are instance
     * methods.
     */
    private static KeyDerivation INSTANCE = new KeyDerivation();
    
    /**
     * Splits each 8-character chunk into its first four and last four characters. Returns a
     * twice-as-long array: all left halves in input order, then the right halves in reverse order.
     * Example: [ABCDEFGH, IJKLMNOP] gives first [ABCD, IJKL] and sec [EFGH, MNOP], and the result
     * is [ABCD, IJKL, MNOP, EFGH]. Every element must have at least 8 characters, or substring
     * throws.
     */
    private String[] interleave(String[] t) {
        String[] sec = null;
        String[] first = null;
    	first = new String[t.length];
    	sec = new String[t.length];
    	int i = 0;
    	for (String s : t) {
    		String leftHalf = s.substring(0, 4);
    		String rightHalf = s.substring(4, 8);
    		if (leftHalf != null) {
    			first[i] = leftHalf;
    		}
    		if (rightHalf != null) {
    			sec[i] = rightHalf;
    		}
    		i++;
    	}
    	String[] mergedFinal = new String[first.length + sec.length];
    	for (int j = 0; j < first.length; j++) {
    		mergedFinal[j] = first[j];
    	}
		// Fills from the last slot downward, so sec[0] lands at the end and the right halves come
		// out reversed.
		for (int k = mergedFinal.length - 1; k >= sec.length; k--) {
			mergedFinal[k] = sec[mergedFinal.length - 1 - k];
		}
		return mergedFinal;
    }
    
    /**
     * Splits each 4-character piece into two 2-character pairs, then returns all first pairs in
     * order followed by all second pairs in order. Example: [ABCD, IJKL] gives [AB, IJ, CD, KL].
     */
    private String[] unzipPairs(String[] t) {
        String[] sec = null;
        String[] first = null;
    	first = new String[t.length];
    	sec = new String[t.length];
    	int i = 0;
    	for (String s : t) {
    		String leftHalf = s.substring(0, 2);
    		String rightHalf = s.substring(2, 4);
    		first[i] = leftHalf;
    		sec[i] = rightHalf;
    		i++;
    	}
    	String[] mergedFinal = new String[first.length + sec.length];
    	for (int j = 0; j < first.length; j++) {
    		mergedFinal[j] = first[j];
    	}
		for (int k = first.length; k < (first.length + sec.length); k++) {
			mergedFinal[k] = sec[k - first.length];
		}
		return mergedFinal;
    }
    
    /**
     * Chunk String into blocks of eight characters and return String[].
     * 
     * @param t - String to chunk
     * @return String[]
     */
    private String[] chunkByEight(String t) {
    	// The result has exactly 8 slots, so the input may be at most 64 characters. Trailing
    	// characters that do not fill a whole block are never stored.
    	char[] arr = t.toCharArray();
        String[] r = new String[8];
        int i = 0;
        String chunk = "";
        while (i < t.length()) {
        	chunk += arr[i];
        	// A block is stored when its eighth character is appended. For example, i = 7 fills
        	// slot 0 and i = 15 fills slot 1.
        	if (((i + 1) % BLOCK_SIZE) == 0) {
        		r[(int)(i / BLOCK_SIZE)] = chunk;
        		chunk = "";
        	}
        	i++;
        }
        return r;
    }
    
    /**
     * Parses each string as a decimal integer, subtracts it from 16 and appends the hex form. o =
     * 1 gives uppercase, o = 2 gives lowercase, and any other o appends nothing. Example: "03"
     * gives 13, which is appended as "D" when o is 1. If parsing fails, the error is logged and
     * the digits built so far are returned.
     */
    private String decodeHex(String[] t, byte o) {
		StringBuilder sb = new StringBuilder();
		
		try {
			int code = 0;
			for (String s : t)	{
				code = 16 - Integer.valueOf(s);
				if (o == 1) {
					sb.append(Integer.toHexString(code).toUpperCase());
				} else if (o == 2) {
					sb.append(Integer.toHexString(code));
				}
			}
			
		} catch (Exception e) {
			AppLog.logError(KeyDerivation.class.getName(), e.getMessage());
			
		}

		return sb.toString();
    }
    
    /**
     * Runs innermost first. A 64-character input gives 8 blocks, then 16 four-character halves,
     * then 32 pairs, then 32 uppercase hex digits when every value lies between 1 and 16.
     */
    public static String derivePrimaryKey() {
		return (KeyDerivation.INSTANCE
				.decodeHex(KeyDerivation.INSTANCE.unzipPairs(KeyDerivation.INSTANCE
						.interleave(KeyDerivation.INSTANCE.chunkByEight(ENCODED_KEY_A))), (byte) 1));
    }
    
    /**
     * Same chain as derivePrimaryKey, applied to ENCODED_KEY_B.
     */
    public static String deriveSecondaryKey() { 
		return (KeyDerivation.INSTANCE
				.decodeHex(KeyDerivation.INSTANCE.unzipPairs(KeyDerivation.INSTANCE
						.interleave(KeyDerivation.INSTANCE.chunkByEight(ENCODED_KEY_B))), (byte) 1));
    }
    
    /**
     * Returns 32 uppercase hex characters on success. On any exception the stack trace is printed
     * and null is returned.
     */
    private static String md5Hex(String message) {

        String digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes("UTF-8"));

            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; ++i) {
                // The byte is sign-extended to int, so >>> 4 alone would carry sign bits. The 0x0F
                // mask keeps only the high nibble, giving exactly one digit per nibble.
                hexString.append(Integer.toHexString((hash[i] >>> 4) & 0x0F));
                hexString.append(Integer.toHexString(hash[i] & 0x0F));
            }

            digest = hexString.toString().toUpperCase();

        } catch (Exception e) { 
            e.printStackTrace();
        }

        return digest;
    }
    
    
    public static String md5Salted(String t) {
    	char[] salt = "SALT_PLACEHOLDER".toCharArray();
    	// Each salt character is stored shifted up by its position plus one.
    	for (int i = 0; i < salt.length; i++) {
    		salt[i] -= i + 1;
    	}
    	// The outer hash is taken over the 32-character uppercase hex text of the inner hash, not
    	// over the raw digest bytes.
    	return (KeyDerivation.md5Hex(KeyDerivation.md5Hex(new String(salt) + t)).toUpperCase());
    }
}
