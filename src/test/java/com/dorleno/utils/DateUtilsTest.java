/*
 * Checks DateUtils.getDuration under Robolectric: a string count of seconds becomes
 * hours:minutes:seconds, and a string with a letter gives zero.
 */
package com.dorleno.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void durationFormatsSecondsAndRejectsNonDigits() {
        // 3725 seconds is 1 × 3600 + 2 × 60 + 5, so it reads 1:02:05.
        assertEquals("1:02:05", DateUtils.getDuration("3725"));
        assertEquals("0:00:00", DateUtils.getDuration("12a"));
    }
}
