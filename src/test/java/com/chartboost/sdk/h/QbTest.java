/*
 * Feeds a qb made with 1 single chars, a byte slice and a long array, then checks the bytes that
 * m() and toString() give back and the exception for a slice that runs past its array.
 */
package com.chartboost.sdk.h;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class QbTest {
    @Test
    public void bytesAcrossBuffersComeBackWhole() {
        qb out = new qb(1);
        for (char c : "abcd".toCharArray()) {
            out.write(c);
        }
        // Offset 1 with length 6 skips the leading x and takes efghij, which completes abcdefghij.
        out.write("xefghij".getBytes(), 1, 6);
        assertArrayEquals("abcdefghij".getBytes(), out.m());
        assertEquals("abcdefghij", out.toString());
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void emptyLongAndOutOfBoundsWrites() {
        qb out = new qb(1);
        assertEquals(0, out.m().length);
        out.write(new byte[20], 0, 20);
        assertEquals(20, out.m().length);
        // Offset 1 plus length 2 ends at index 3, past this two-byte array, so this write must
        // throw.
        out.write(new byte[2], 1, 2);
    }
}
