/*
 * Checks EncodeHMACSHA256, called with the message first and the key second, against a published
 * HMAC-SHA256 vector given as lowercase hex.
 */
package com.rxhmacsha256;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RXHMACSHA256Test {

    @Test
    public void matchesRfc4231TestCase2AsLowercaseHex() {
        // RFC 4231, test case 2: key "Jefe"
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                RXHMACSHA256.EncodeHMACSHA256("what do ya want for nothing?", "Jefe"));
    }
}
