/*
 * Pins the small string, URL and layout helpers of CommonUtils to fixed inputs and their expected
 * results.
 */
package com.calvazo.layar21.util;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void rootDomainKeepsTwoPartsForGenericAndThreeForCountryDomains() {
        // A generic domain keeps its last two labels, while a country domain under co keeps three.
        // A bare example.id has only two labels and keeps both.
        assertEquals("example.com", CommonUtils.getRootDomain(Uri.parse("https://cdn.video.example.com/a.mp4")));
        assertEquals("movies.co.id", CommonUtils.getRootDomain(Uri.parse("https://www.movies.co.id/a")));
        assertEquals("example.id", CommonUtils.getRootDomain(Uri.parse("https://example.id/a")));
    }

    @Test
    public void textHelpers() {
        // truncate keeps at most the given number of characters, so "Adventure" cut to 6 gives
        // "Advent". A shorter string and null come back as they are.
        assertEquals("Advent", CommonUtils.truncate("Adventure", 6));
        assertEquals("Drama", CommonUtils.truncate("Drama", 6));
        assertNull(CommonUtils.truncate(null, 6));
        // The delimiters are regular expressions, so the parentheses are escaped. The result is
        // null when they are absent.
        assertEquals("Linux; U", CommonUtils.extractBetween("Dalvik (Linux; U) x", "\\(", "\\)"));
        assertNull(CommonUtils.extractBetween("no parentheses", "\\(", "\\)"));
        // The encoded text ends with a newline, and every caller receives that newline too.
        assertEquals("aHR0cDovL2Eu\n", CommonUtils.encodeBase64("http://a."));
        assertEquals("Actor", CommonUtils.capitalize("actor"));
        assertEquals("", CommonUtils.capitalize(""));
    }

    @Test
    @Config(qualifiers = "w360dp-mdpi")
    public void spanCountFitsWholeItemsInTheScreenWidth() {
        assertEquals(3, CommonUtils.getSpanCount(RuntimeEnvironment.getApplication()));
    }
}
