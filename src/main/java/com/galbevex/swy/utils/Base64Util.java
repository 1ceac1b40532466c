/*
 * Converts between byte arrays and standard Base64 text using the alphabet A–Z, a–z, 0–9, '+', '/'
 * with '=' padding. A static initializer fills a 64-entry encode table and a 128-entry decode
 * table before either public method runs. encode turns each three input bytes into four characters
 * and pads the final partial group. decode strips spaces, tabs and line breaks in place and checks
 * that what remains splits into quartets. It returns null on malformed input instead of throwing.
 */
package com.galbevex.swy.utils;

public final class Base64Util {

    private static final int DECODE_TABLE_SIZE = 128;
    private static final int ENCODE_TABLE_SIZE = 64;
    private static final int GROUP_BITS = 24;
    private static final int BYTE_BITS = 8;
    private static final int TWO_BYTE_BITS = 16;
    private static final int QUAD_CHARS = 4;

    /**
     * Equal to 0x80 as an int. ANDing a byte with it is non-zero exactly when the byte is
     * negative, which decides whether the sign-extended bits from an arithmetic shift must be
     * cleared.
     */
    private static final int SIGN_MASK = -128;

    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code. Entries for characters outside the alphabet stay -1, and
     * isBase64Char uses that value to reject them.
     */
    private static byte[] DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
    /**
     * The index is a 6-bit value from 0 to 63, and each entry is the Base64 character for that
     * value.
     */
    private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE];

    static
    {
        // Every slot starts at -1, so only the 64 alphabet characters assigned below decode to a
        // value. For example, 'c' maps to 2 + 26 = 28 and '5' maps to 5 + 52 = 57.
        byte[] decodeTable = DECODE_TABLE;
        for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
            decodeTable[i] = -1;
        }

        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // The encode table is the inverse of the decode table: positions 0–25 hold 'A'–'Z', 26–51
        // hold 'a'–'z', 52–61 hold '0'–'9', then come '+' and '/'.
        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);

        int i = 0;
        for (int j = 26; j <= 51; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }

        i = 0;
        for (int j = 52; j <= 61; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }

    private static boolean isBase64Char(char ch)
    {
        // The range check comes first, so characters at or above 128 never index past the table.
        return ch < DECODE_TABLE_SIZE && DECODE_TABLE[ch] != -1;
    }

    private static boolean isPadChar(char ch) {
        return ch == PAD_CHAR;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }

        // Works in bits. The remainder mod 24 is 0, 8 or 16, which tells whether the last group
        // holds zero, one or two leftover bytes.
        int dataBitSize = BYTE_BITS * data.length;

        if (dataBitSize == 0) {
            return "";
        }

        int fewerThan24bits = dataBitSize % GROUP_BITS;
        int numberTriplets = dataBitSize / GROUP_BITS;

        // A partial last group still needs a full four-character quartet, padded with '='. For
        // example, 4 bytes = 32 bits gives one triplet plus a remainder of 8, so 2 quartets and 8
        // characters.
        int numberQuartet = (fewerThan24bits != 0) ? numberTriplets + 1 : numberTriplets;

        int sumChars = QUAD_CHARS * numberQuartet;

        int dataIndex = 0;
        char[] target = new char[sumChars];
        int i = 0;
        for (int l = 0; l < numberTriplets; l++) {
            byte b1 = data[(dataIndex++)];
            byte b2 = data[(dataIndex++)];
            byte b3 = data[(dataIndex++)];

            byte l1 = (byte) (b2 & 0xF);
            byte k1 = (byte) (b1 & 0x3);

            // Java's >> sign-extends, so for a negative byte the XOR clears the copied top bits.
            // For example, 0xFF >> 2 is all ones, and after ^ 0xC0 and the byte cast it leaves
            // 0x3F = 63.
            byte i1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
            byte j1 = (b2 & SIGN_MASK) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xF0);
            byte i2 = (b3 & SIGN_MASK) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xFC);

            // Three bytes become four 6-bit indices: the top 6 bits of b1; the low 2 bits of b1
            // with the top 4 of b2; the low 4 bits of b2 with the top 2 of b3; and the low 6 bits
            // of b3.
            target[(i++)] = ENCODE_TABLE[i1];
            target[(i++)] = ENCODE_TABLE[(k1 << 4 | j1)];
            target[(i++)] = ENCODE_TABLE[(l1 << 2 | i2)];
            target[(i++)] = ENCODE_TABLE[(b3 & 0x3F)];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BYTE_BITS) {
            // One leftover byte. For example, 'M' = 77 = 01001101 gives index 19, which is 'T',
            // and its low bits 01 shifted to 16 give 'Q', so the output ends "TQ==".
            byte b1 = data[dataIndex];
            byte k1 = (byte) (b1 & 0x3);
            byte i1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
            target[(i++)] = ENCODE_TABLE[i1];
            target[(i++)] = ENCODE_TABLE[(k1 << 4)];
            target[(i++)] = PAD_CHAR;
            target[(i++)] = PAD_CHAR;
        } else if (fewerThan24bits == TWO_BYTE_BITS) {
            // Two leftover bytes give 16 bits, which are padded with two zero bits to 18 and
            // encoded as three characters plus one '='.
            byte b1 = data[dataIndex];
            byte b2 = data[(dataIndex + 1)];
            byte l1 = (byte) (b2 & 0xF);
            byte k1 = (byte) (b1 & 0x3);

            byte i1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xC0);
            byte j1 = (b2 & SIGN_MASK) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xF0);

            target[(i++)] = ENCODE_TABLE[i1];
            target[(i++)] = ENCODE_TABLE[(k1 << 4 | j1)];
            target[(i++)] = ENCODE_TABLE[(l1 << 2)];
            target[(i++)] = PAD_CHAR;
        }

        return new String(target);
    }

    public static byte[] decode(String encoded) {
        if (encoded == null) {
            return null;
        }

        // Working on a copy lets removeWhiteSpace compact the characters in place. len then counts
        // only the kept prefix, and the stale characters after it are never read.
        char[] base64Data = encoded.toCharArray();

        int len = removeWhiteSpace(base64Data);

        // The stripped length must be a multiple of four or the input is rejected with null. Empty
        // or all-whitespace input yields an empty array.
        if (len % 4 != 0) {
            return null;
        }

        int numberQuadruple = len / 4;

        if (numberQuadruple == 0) {
            return new byte[0];
        }

        byte[] decodedData = null;
        byte b1 = 0;byte b2 = 0;byte b3 = 0;byte b4 = 0;
        char d1 = ' ';char d2 = ' ';char d3 = ' ';char d4 = ' ';

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;
        // Sized for a full 3 bytes per quartet. Only the unpadded path returns this array; the
        // padded paths copy into a shorter one.
        decodedData = new byte[3 * numberQuadruple];

        // No quartet before the last may contain '=', because isBase64Char rejects it. Padding is
        // handled only in the final quartet.
        for (; i < numberQuadruple - 1; i++) {
            d1 = base64Data[(dataIndex++)];
            if (!isBase64Char(d1))
                return null;
            d2 = base64Data[(dataIndex++)];
            if (!isBase64Char(d2))
                return null;
            d3 = base64Data[(dataIndex++)];
            if (!isBase64Char(d3))
                return null;
            d4 = base64Data[(dataIndex++)];
            if (!isBase64Char(d4))
                return null;
            b1 = DECODE_TABLE[d1];
            b2 = DECODE_TABLE[d2];
            b3 = DECODE_TABLE[d3];
            b4 = DECODE_TABLE[d4];

            // Rebuilds 24 bits from four 6-bit values. The byte casts drop any bits shifted past
            // position 7.
            decodedData[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
            decodedData[(encodedIndex++)] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);
            decodedData[(encodedIndex++)] = (byte) (b3 << 6 | b4);
        }

        // The first two characters of the last quartet can never be padding.
        if (!isBase64Char(base64Data[dataIndex])) {
            return null;
        }

        if (!isBase64Char(base64Data[(dataIndex + 1)])) {
            return null;
        }

        d1 = base64Data[(dataIndex++)];
        d2 = base64Data[(dataIndex++)];
        b1 = DECODE_TABLE[d1];
        b2 = DECODE_TABLE[d2];

        d3 = base64Data[(dataIndex++)];
        d4 = base64Data[(dataIndex++)];
        if ((!isBase64Char(d3)) || (!isBase64Char(d4))) {
            // "xx==" carries one byte, and the low four bits of the second value must be zero. For
            // example, "TQ==" decodes to 19 << 2 | 16 >> 4 = 77, while "TR==" (17 & 0xF = 1)
            // returns null.
            if ((isPadChar(d3)) && (isPadChar(d4))) {
                if ((b2 & 0xF) != 0) {
                    return null;
                }

                byte[] tmp = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
                return tmp;
            }
            // "xxx=" carries two bytes, and the low two bits of the third value must be zero.
            if ((!isPadChar(d3)) && (isPadChar(d4))) {
                b3 = DECODE_TABLE[d3];
                if ((b3 & 0x3) != 0) {
                    return null;
                }

                byte[] tmp = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, tmp, 0, i * 3);
                tmp[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
                tmp[encodedIndex] = (byte) (b3 >> 2 & 0xF | (b2 & 0xF) << 4);
                return tmp;
            }

            // An '=' in the third slot followed by a non-'=' character ends here with null.
            return null;
        }

        b3 = DECODE_TABLE[d3];
        b4 = DECODE_TABLE[d4];

        decodedData[(encodedIndex++)] = (byte) (b1 << 2 | b2 >> 4);
        decodedData[(encodedIndex++)] = (byte) ((b2 & 0xF) << 4 | b3 >> 2 & 0xF);

        decodedData[(encodedIndex++)] = (byte) (b3 << 6 | b4);

        return decodedData;
    }

    /**
     * Moves every non-whitespace character left over the removed ones and returns the new logical
     * length. Characters past that length are stale.
     */
    private static int removeWhiteSpace(char[] data) {
        if (data == null) {
            return 0;
        }
        int newSize = 0;int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhiteSpace(data[i])) {
                data[(newSize++)] = data[i];
            }
        }
        return newSize;
    }

    private static boolean isWhiteSpace(char octect) {
        // Only space, CR, LF and tab count as whitespace. Other whitespace stays in the text and
        // then fails the alphabet check.
        return (octect == ' ') || (octect == '\r') || (octect == '\n') || (octect == '\t');
    }
}
