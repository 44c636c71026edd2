/*
 * Pins down how AndroidInteger.tryParse behaves. Well-formed text in the given radix, both int
 * extremes included, gives the value. Empty, sign-only, stray-character, plus-signed or
 * out-of-range text gives null. A radix outside Character.MIN_RADIX..MAX_RADIX throws
 * IllegalArgumentException.
 */
package com.google.common.primitives;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AndroidIntegerTest
{
    @Test
    public void parsesWithinRangeAndAtBothEnds()
    {
        assertEquals(Integer.valueOf(-42), AndroidInteger.tryParse("-42", 10));
        // "ff" in base 16 is 15×16+15 = 255.
        assertEquals(Integer.valueOf(255), AndroidInteger.tryParse("ff", 16));
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), AndroidInteger.tryParse("2147483647", 10));
        // -2147483648 is one beyond MAX_VALUE in magnitude, so the negative end is checked on its
        // own.
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), AndroidInteger.tryParse("-2147483648", 10));
    }

    @Test
    public void malformedTextGivesNull()
    {
        assertNull(AndroidInteger.tryParse("", 10));
        assertNull(AndroidInteger.tryParse("-", 10));
        assertNull(AndroidInteger.tryParse("12a", 10));
        // A leading '-' is accepted but a leading '+' is not.
        assertNull(AndroidInteger.tryParse("+1", 10));
    }

    @Test
    public void overflowAtBothEndsGivesNull()
    {
        // 2147483648 is MAX_VALUE+1 and -2147483649 is MIN_VALUE-1; overflow gives null, not a
        // wrapped value.
        assertNull(AndroidInteger.tryParse("2147483648", 10));
        assertNull(AndroidInteger.tryParse("-2147483649", 10));
        assertNull(AndroidInteger.tryParse("99999999999", 10));
    }

    @Test(expected = IllegalArgumentException.class)
    public void radixAboveMaximumIsRefused()
    {
        // MAX_RADIX is 36, so radix 37 is refused.
        AndroidInteger.tryParse("1", Character.MAX_RADIX + 1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void radixBelowMinimumIsRefused()
    {
        // MIN_RADIX is 2, so radix 1 is refused.
        AndroidInteger.tryParse("1", Character.MIN_RADIX - 1);
    }
}
