/*
 * Pins the app's MD5 helper to lower-case hex and its Base64 helper to the JDK encoder, including
 * rejection of malformed input.
 */
package com.galbevex.swy.utils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's own hex and Base64 writing of digests and bytes (pay passwords go out as md5). */
public class CodecTest {

    @Test
    public void md5IsLowerCaseHexWithTwoDigitsPerByte() {
        // Each digest must be 32 lower-case characters, two hex digits per byte; the empty string
        // still hashes.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Util.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        // md5 of a string must equal md5 of its default-charset bytes, so both paths encode text
        // the same way.
        assertEquals(Md5Util.md5("支付密码"), Md5Util.md5OfBytes("支付密码".getBytes()));
    }

    @Test
    public void base64RoundTripsEveryPaddingAndRefusesMalformedText() {
        byte[] data = "商城 Base64!".getBytes(StandardCharsets.UTF_8);
        // Lengths 0 to the full length cover every remainder mod 3, so each padding case is
        // checked against java.util.Base64 and decoded back.
        for (int length = 0; length <= data.length; length++) {
            byte[] part = java.util.Arrays.copyOf(data, length);
            String encoded = Base64Util.encode(part);
            assertEquals(Base64.getEncoder().encodeToString(part), encoded);
            assertArrayEquals(part, Base64Util.decode(encoded));
        }
        // Spaces and CRLF inside the text are skipped when decoding.
        assertArrayEquals("ab".getBytes(StandardCharsets.UTF_8), Base64Util.decode("Y W\r\nI="));
        // Three characters are not a whole 4-character group, so decoding gives null rather than a
        // partial result.
        assertNull(Base64Util.decode("YWI"));
        // An unknown character makes the whole decode null.
        assertNull(Base64Util.decode("Y*I="));
    }
}
