/*
 * Pins how joinCollection handles null elements, empty input and a null collection, and the output
 * form of md5.
 */
package app.util;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class StringUtilsTest {

    @Test
    public void joinKeepsSeparatorsForNullElements() {
        assertEquals("a,,b", StringUtils.joinCollection(Arrays.asList("a", null, "b"), ","));
        assertEquals("", StringUtils.joinCollection(Collections.emptyList(), ","));
        // A lone null element joins to an empty string, just like an empty list.
        assertEquals("", StringUtils.joinCollection(Collections.singletonList(null), ","));
        assertNull(StringUtils.joinCollection(null, ","));
    }

    @Test
    public void md5IsPaddedLowerHex() {
        // The expected digest starts with a zero, so a result that dropped leading zeros would be
        // one character short.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", StringUtils.md5("a"));
    }
}
