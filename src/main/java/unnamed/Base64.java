package unnamed;

import java.util.Arrays;

/**
 * Utility class for Base64 decoding.
 */
public class Base64
{
    /**
     * Padding character
     */
    private static final char PADDING = '=';

    public static final char[] ALPHABET = new char[]{
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', //
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', //
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', //
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', //
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', //
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v', //
            'w', 'x', 'y', 'z', '0', '1', '2', '3', //
            '4', '5', '6', '7', '8', '9', '+', '/'
    };

    /**
     * Indexed by char code. -1 marks chars outside the alphabet, and '=' maps to 0 so padding
     * contributes zero bits.
     */
    public static final int[] DECODE_TABLE = new int[256];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0, n = ALPHABET.length; i < n; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }
        DECODE_TABLE[PADDING] = 0;
    }

    /**
     * Decodes Base64 data. Leading and trailing non-alphabet characters are
     * skipped.
     *
     * @param chars  Chars to parse and decode
     * @param start  start index
     * @param length number of chars to decode
     * @return bytes decoded from chars
     */
    public static final byte[] decodeChars(final char[] chars,
                                           final int start, final int length) {

        if (length == 0) {
            return new byte[]{};
        }

        int offset = start;
        int lastIndex = start + length - 1;

        // Trims non-alphabet chars from both ends before decoding.
        while (offset < lastIndex && DECODE_TABLE[chars[offset]] < 0) {
            offset++;
        }
        while (lastIndex > 0 && DECODE_TABLE[chars[lastIndex]] < 0) {
            lastIndex--;
        }

        // Determine how many padding chars ('=') are at the end of the input.
        int padding = 0;
        if (chars[lastIndex] == PADDING) {
            padding = chars[lastIndex - 1] == PADDING ? 2 : 1;
        }

        // Count '\r', '\n' characters and compute number of required bytes.
        final int tail = lastIndex - offset + 1;
        int nCR = 0;

        // Line breaks are assumed only when the char at index start + 76 is '\r', meaning 76-char lines
        // joined by CRLF. For example, a tail of 154 chars gives 154/78 = 1 break, which is 2
        // chars.
        if (length > 76) {
            if (chars[start + 76] == '\r') {
                nCR = tail / 78;
            }
            nCR = nCR << 1;
        }
        // Each 4 chars give 3 bytes, minus one byte per '='. For example, a tail of 4 chars with
        // one '=' gives (4*6)>>3 - 1 = 2 bytes.
        final int oLength = (((tail - nCR) * 6) >> 3) - padding;
        final byte[] out = new byte[oLength];

        int sIx = 0, oCount = 0;
        // Whole 3-byte groups are decoded first; limit rounds oLength down to a multiple of 3.
        final int limit = oLength / 3 * 3;

        while (sIx < limit) {
            final int mask =
                    (DECODE_TABLE[chars[offset++]] << 18)
                            | (DECODE_TABLE[chars[offset++]] << 12)
                            | (DECODE_TABLE[chars[offset++]] << 6)
                            | (DECODE_TABLE[chars[offset++]]);

            out[sIx++] = (byte) (mask >> 16);
            out[sIx++] = (byte) (mask >> 8);
            out[sIx++] = (byte) mask;

            // 19 groups of 4 chars make one 76-char line, and the CRLF after it is skipped.
            if (nCR > 0 && ++oCount == 19) {
                offset += 2; // Skip CR & LF
                oCount = 0;
            }
        }
        // The last 1 or 2 bytes come from the remaining non-padding chars, placed at the top of a
        // 24-bit mask.
        if (sIx < oLength) {
            int mask = 0;
            for (int i = 0; offset <= lastIndex - padding; i++) {
                mask |= DECODE_TABLE[chars[offset++]] << (18 - (i * 6));
            }
            for (int i = 16; sIx < oLength; i -= 8) {
                out[sIx++] = (byte) (mask >> i);
            }
        }
        return out;
    }


    /**
     * Decodes Base64 data. Leading and trailing non-alphabet characters are
     * skipped.
     *
     * @param input String to decode
     * @return bytes decoded from String
     */
    public static final byte[] decode(final String input) {

        final int length = input.length();

        if (length == 0) {
            return new byte[]{};
        }

        int offset = 0;
        int last = length - 1;

        // The mask keeps these lookups inside the 256-entry table for any char.
        while (offset < last && DECODE_TABLE[input.charAt(offset) & 0xFF] < 0) {
            offset++;
        }
        while (last > 0 && DECODE_TABLE[input.charAt(last) & 0xFF] < 0) {
            last--;
        }

        // Determine how many padding chars ('=') are at the end of the input.
        int padding = 0;
        if (input.charAt(last) == PADDING) {
            padding = input.charAt(last - 1) == PADDING ? 2 : 1;
        }

        // Count '\r', '\n' characters and compute number of required bytes.
        final int tail = last - offset + 1;
        int nCR = 0;

        if (length > 76) {
            if (input.charAt(76) == '\r') {
                nCR = tail / 78;
            }
            nCR = nCR << 1;
        }
        final int oLength = (((tail - nCR) * 6) >> 3) - padding;
        final byte[] out = new byte[oLength];

        int sIx = 0, oCount = 0;
        final int limit = oLength / 3 * 3;

        while (sIx < limit) {
            final int mask =
                    (DECODE_TABLE[input.charAt(offset++)] << 18)
                  | (DECODE_TABLE[input.charAt(offset++)] << 12)
                  | (DECODE_TABLE[input.charAt(offset++)] << 6)
                  | (DECODE_TABLE[input.charAt(offset++)]);

            out[sIx++] = (byte) (mask >> 16);
            out[sIx++] = (byte) (mask >> 8);
            out[sIx++] = (byte) mask;

            if (nCR > 0 && ++oCount == 19) {
                offset += 2; // Skip CR & LF
                oCount = 0;
            }
        }
        if (sIx < oLength) {
            int mask = 0;
            for (int i = 0; offset <= last - padding; i++) {
                mask |= DECODE_TABLE[input.charAt(offset++)] << (18 - (i * 6));
            }
            for (int i = 16; sIx < oLength; i -= 8) {
                out[sIx++] = (byte) (mask >> i);
            }
        }
        return out;
    }
}
