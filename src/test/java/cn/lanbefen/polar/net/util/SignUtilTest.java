/*
 * Pins the outputs of SignUtil. signRequest gives a 32-digit upper-case hex digest of the sorted
 * pairs wrapped in the secret. signSHA256 gives a lower-case HMAC-SHA256 of the sorted pairs, with
 * non-ASCII values signed as UTF-8. checkTimestamp accepts a formatted time only inside a window
 * of minutes on either side of now.
 */
package cn.lanbefen.polar.net.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignUtilTest {

    @Test
    public void signRequestSortsKeysSkipsEmptyValuesAndWrapsInTheSecret() throws Exception {
        Map<String, String> vals = new HashMap<>();
        vals.put("b", "2");
        vals.put("a", "1");
        // An empty value is left out of the signed string, so adding this pair must not change the
        // expected digest.
        vals.put("c", "");
        assertEquals("DB08FDC3F25263430791ACF66D2DE0C9", SignUtil.signRequest(vals, "S"));
    }

    @Test
    public void signSha256IsTheHmacOfTheSortedPairsInLowercaseHex() throws Exception {
        // RFC 4231 test case 2: key "Jefe", data "what do ya want for nothing?".
        Map<String, String> vals = new HashMap<>();
        // The key ends in a space, so the key and value joined together give the message of the
        // known HMAC vector.
        vals.put("what do ya want ", "for nothing?");
        // A null value is skipped, so only the one non-null pair is signed and the result equals
        // that vector's HMAC.
        vals.put("skipped", null);
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                SignUtil.signSHA256(vals, "Jefe"));
        // hmacHex returns null, rather than throwing, when the data is null.
        assertEquals(null, HmacSHA256Util.hmacHex(null, "Jefe"));
    }

    @Test
    public void signSha256SignsNonAsciiValuesAsUtf8WhateverTheDefaultCharset() throws Exception {
        Map<String, String> vals = new HashMap<>();
        vals.put("name", "张三");
        assertEquals("11daca93fb0a91f6c32338fb858e4dd1f04b575ecb16aa4ad77e1915197c7352",
                SignUtil.signSHA256(vals, "Jefe"));
    }

    @Test
    public void checkTimestampAcceptsOnlyReadableTimesInsideTheWindow() {
        SimpleDateFormat f = new SimpleDateFormat(SignUtil.DATE_TIME_FORMAT);
        long now = System.currentTimeMillis();
        // One minute old falls inside a 5-minute window. Ten minutes before or after now falls
        // outside, so the window applies in both directions.
        assertTrue(SignUtil.checkTimestamp(f.format(new Date(now - 60_000)), 5));
        assertFalse(SignUtil.checkTimestamp(f.format(new Date(now - 10 * 60_000)), 5));
        assertFalse(SignUtil.checkTimestamp(f.format(new Date(now + 10 * 60_000)), 5));
        // Null, empty and unparseable strings give false instead of an exception.
        assertFalse(SignUtil.checkTimestamp(null, 5));
        assertFalse(SignUtil.checkTimestamp("", 5));
        assertFalse(SignUtil.checkTimestamp("not a time", 5));
    }
}
